/*
 * Keeps a database registry of activity-plan instances that are currently active, one row per
 * instance id, accessed through a shared ActiveActivityDAO. Static helpers add, find and remove
 * entries by instance id and rethrow any SQLException as the unchecked DataCenterSystemException.
 * Adding is idempotent: an existing entry is returned instead of inserting a second row.
 */
package com.ibm.tivoli.tpm.activityplan;

import com.ibm.tivoli.tpm.activityplan.oracle.ActiveActivityDAO;
import com.ibm.tivoli.tpm.activityplan.oracle.ActivityPlanInstanceDAO;
import com.thinkdynamics.kanaha.datacentermodel.DataCenterSystemException;
import com.thinkdynamics.kanaha.util.logging.TIOLogger;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public class ActiveActivity {
    public static final String IBM_COPYRIGHT = 
        "Licensed Materials - Property of Acme Systems\n" + 
        "5724-F75\n" + 
        "(C) Copyright Acme Systems  2003, 2004, 2005, 2006\n" + 
        "All Rights Reserved\n" + 
        "US Government Users Restricted Rights -Use, duplication or \n" + 
        "disclosure restricted by GSA ADP Schedule Contract with Acme Systems";

    private static TIOLogger logger = TIOLogger.getTIOLogger(ActiveActivity.class);
    
    /**
     * A single DAO instance shared by every static method of this class.
     */
    private static ActiveActivityDAO dao = 
        new com.ibm.tivoli.tpm.activityplan.oracle.ActiveActivityDAO();

    /**
     * Stays -1 until the row is inserted; addActiveActivity then stores the id returned by the
     * insert.
     */
    private long id = -1;
    
    private long activityInstanceId;
    
    
    public long getActivityInstanceId() {
        return activityInstanceId;
    }

    public void setActivityInstanceId(long activityInstanceId) {
        this.activityInstanceId = activityInstanceId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
    
    /**
     * Returns every registry row as a Collection of ActiveActivity objects.
     */
    public static Collection findAllActiveActivity(Connection conn){
        try {
            return dao.findAll(conn);
        } catch (SQLException e) {
            throw new DataCenterSystemException(e);
        }
    }

    /**
     * Makes two lookups: first the registry row for the instance id, then the plan instance by the
     * id stored in that row. Returns null when the instance is not registered.
     */
    public static ActivityPlanInstance findActiveActivity(Connection conn,
            long activityInstanceId) {
        ActivityPlanInstanceDAO instDao = 
            new com.ibm.tivoli.tpm.activityplan.oracle.ActivityPlanInstanceDAO();
        try {
            ActiveActivity act = dao.findByActivityInstanceId(conn, activityInstanceId);
            return act == null ? null : instDao.findByPrimaryKey(conn, act.getActivityInstanceId());
        } catch (SQLException e) {
            throw new DataCenterSystemException(e);
        }
    }

    /**
     * Does nothing when no registry row exists for the instance, so removing an instance twice is
     * harmless.
     */
    public static void removeActiveActivity(Connection conn, ActivityPlanInstance instance){
        try {
            ActiveActivity act = dao.findByActivityInstanceId(conn, instance.getId());
            if (act != null) {
                dao.delete(conn, act.getId());
            }
        } catch (SQLException e) {
            throw new DataCenterSystemException(e);
        }
    }
    
    /**
     * Checks for an existing row first. A duplicate add only logs a warning and returns that row
     * with its stored id.
     */
    public static ActiveActivity addActiveActivity(Connection conn, ActivityPlanInstance instance){
        try {
            ActiveActivity act = dao.findByActivityInstanceId(conn, instance.getId());
            if (act != null) {
                logger.warn("Activity is in active activity registry already");
            }else{
                act = new ActiveActivity();
                act.setActivityInstanceId(instance.getId());
                // Inserts first, then stores the generated key on the object returned to the
                // caller.
                act.setId(dao.insert(conn, act));
            }
            return act;
        } catch (SQLException e) {
            throw new DataCenterSystemException(e);
        }
    }
}
