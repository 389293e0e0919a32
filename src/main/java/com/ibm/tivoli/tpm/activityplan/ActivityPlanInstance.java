/*
 * Loads a plan instance row through ActivityPlanInstanceDAO, keeps the plan's activities in memory
 * and decides whether the plan's own condition holds. getActivities fills the activities field,
 * and getActivity searches that field by name. isConditionSatisfied loads the field first when it
 * is still null, then parses the condition against this instance. SQL failures come out as
 * DataCenterSystemException.
 */
package com.ibm.tivoli.tpm.activityplan;

import com.ibm.tivoli.tpm.activityplan.condition.ConditionParser;
import com.ibm.tivoli.tpm.activityplan.condition.ParseException;
import com.ibm.tivoli.tpm.activityplan.oracle.ActivityPlanInstanceDAO;
import com.thinkdynamics.kanaha.datacentermodel.DataCenterSystemException;

import java.io.StringReader;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * A plan instance: its activities and its own condition. The caller creates the rows.
 */
public class ActivityPlanInstance {
    private long id;

    private String condition;

    /**
     * The activities of the last getActivities call. The condition parser looks names up here.
     */
    private Activity[] activities;

    /**
     * Returns null when no row has this id, as the DAO does. A SQLException is wrapped in an
     * unchecked exception, so callers need no throws clause.
     */
    public static ActivityPlanInstance findActivityPlanInstance(Connection conn, long id) {
        try {
            return new ActivityPlanInstanceDAO().findByPrimaryKey(conn, id);
        } catch (SQLException e) {
            throw new DataCenterSystemException(e);
        }
    }

    /**
     * Replaces the cached array on every call, so getActivity afterwards sees exactly the rows
     * just read.
     */
    public Activity[] getActivities(Connection conn) {
        activities = Activity.findByActivityPlanInstance(conn, this);
        return activities;
    }

    /**
     * Returns null when no loaded activity has this name.
     */
    public Activity getActivity(String name) {
        // The null check in the loop condition makes the lookup return null before getActivities
        // has ever been called.
        for (int i = 0; activities != null && i < activities.length; i++) {
            if (activities[i].getName().equals(name)) {
                return activities[i];
            }
        }
        return null;
    }

    /**
     * A null or blank condition is satisfied. A ParseException is rethrown as a RuntimeException.
     */
    public boolean isConditionSatisfied(Connection conn) {
        // Whitespace-only text counts as blank. For example, "  " trims to length 0 and returns
        // true without touching the database.
        if (condition == null || condition.trim().length() == 0) {
            return true;
        }
        // Loading first lets names in the condition resolve. An array loaded earlier is reused as
        // is, even if rows changed since.
        if (activities == null) {
            getActivities(conn);
        }
        try {
            // Parsing happens on every call; nothing parsed is cached.
            return new ConditionParser(new StringReader(condition)).parse(this).isSatisfied(conn);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }
}
