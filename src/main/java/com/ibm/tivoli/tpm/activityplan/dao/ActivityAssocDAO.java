/*
 * Declares the storage of edges between activities, each row pairing a child activity id with a
 * parent id.
 */
package com.ibm.tivoli.tpm.activityplan.dao;

import com.ibm.tivoli.tpm.activityplan.ActivityAssoc;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface ActivityAssocDAO {

    /**
     * The rows in which activityId is the child.
     */
    Collection findByActivityId(Connection conn, long activityId) throws SQLException;

    /**
     * The rows in which parent is the parent.
     */
    Collection findByParent(Connection conn, long parent) throws SQLException;

    /**
     * Adds one edge row for the child and parent ids held by assoc.
     */
    void insert(Connection conn, ActivityAssoc assoc) throws SQLException;

    /**
     * Writes the row back, so that it stands afterwards.
     */
    void update(Connection conn, ActivityAssoc assoc) throws SQLException;
}
