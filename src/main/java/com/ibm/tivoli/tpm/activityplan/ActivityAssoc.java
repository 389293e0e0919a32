/*
 * Holds one parent-to-child link between two activities: parent is the id of the upstream activity
 * and activityId is the id of the activity that depends on it. delete removes a stored link
 * through ActivityAssocDAO and rethrows any SQLException unchecked.
 */
package com.ibm.tivoli.tpm.activityplan;

import com.ibm.tivoli.tpm.activityplan.oracle.ActivityAssocDAO;
import com.thinkdynamics.kanaha.datacentermodel.DataCenterSystemException;

import java.sql.Connection;
import java.sql.SQLException;

public class ActivityAssoc {
    public static final String IBM_COPYRIGHT = 
        "Licensed Materials - Property of Acme Systems\n" + 
        "5724-F75\n" + 
        "(C) Copyright Acme Systems  2003, 2004, 2005, 2006\n" + 
        "All Rights Reserved\n" + 
        "US Government Users Restricted Rights -Use, duplication or \n" + 
        "disclosure restricted by GSA ADP Schedule Contract with Acme Systems";

    private long activityId;
    
    private long parent;

    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public long getParent() {
        return parent;
    }

    public void setParent(long parent) {
        this.parent = parent;
    }
    
    /**
     * Deletes the link named by the arguments. The object's own activityId and parent fields are
     * not used.
     */
    public void delete(Connection conn, long activityId, long parent){
        ActivityAssocDAO dao = new com.ibm.tivoli.tpm.activityplan.oracle.ActivityAssocDAO();
        try {
            dao.delete(conn, activityId, parent);
        } catch (SQLException e) {
            throw new DataCenterSystemException(e);
        }
    }
    
    /**
     * Renders the link as "parent->child", for example "5->9".
     */
    public String toString(){
        return new StringBuffer().append(parent).append("->").append(activityId).toString();
    }
}
