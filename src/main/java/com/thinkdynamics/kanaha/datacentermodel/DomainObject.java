/*
 * update is a fixed entry point that forwards to the subclass's doUpdate with the same connection.
 */
package com.thinkdynamics.kanaha.datacentermodel;

import java.sql.Connection;

/**
 * A persistent object of the data center model.
 */
public abstract class DomainObject {

    public void update(Connection conn) {
        doUpdate(conn);
    }

    protected abstract void doUpdate(Connection conn);
}
