/*
 * Declares the storage of activity rows: lookups by id, by task instance and by plan instance,
 * optionally filtered on the final flag, plus insert and delete by id.
 */
package com.ibm.tivoli.tpm.activityplan.dao;

import com.ibm.tivoli.tpm.activityplan.Activity;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface ActivityDAO {

    Activity findByPrimaryKey(Connection conn, long id) throws SQLException;

    /**
     * Finds the activity bound to one task instance id.
     */
    Activity findByTaskId(Connection conn, long taskInstanceId) throws SQLException;

    Collection findByActivityPlanInstance(Connection conn, long planId) throws SQLException;

    /**
     * isFinal picks either the final or the non-final activities of the plan.
     */
    Collection findByActivityPlanInstanceAndIsFinal(Connection conn, long planId, boolean isFinal)
            throws SQLException;

    /**
     * Returns the id of the new row.
     */
    long insert(Connection conn, Activity activity) throws SQLException;

    void delete(Connection conn, long id) throws SQLException;
}
