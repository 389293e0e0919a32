/*
 * Reads and writes activity rows. All reads share one column list, which toObject maps back by
 * position, so SELECT and toObject must change together. The final flag is stored as the number 1
 * or 0. Inserts draw ids from activity_seq and bind name and condition as strings, which the
 * long-only helpers of JdbcDAO cannot do.
 */
package com.ibm.tivoli.tpm.activityplan.oracle;

import com.ibm.tivoli.tpm.activityplan.Activity;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

public class ActivityDAO extends JdbcDAO implements com.ibm.tivoli.tpm.activityplan.dao.ActivityDAO {
    /**
     * The column order fixes the positions toObject reads: 1 id, 2 name, 3 condition, 4 plan
     * instance, 5 task instance, 6 final flag.
     */
    private static final String SELECT = "SELECT id, name, condition, activity_plan_instance_id, "
            + "task_instance_id, final_activity FROM activity";

    public Activity findByPrimaryKey(Connection conn, long id) throws SQLException {
        return (Activity) findFirst(conn, SELECT + " WHERE id = ?", new long[] { id });
    }

    public Activity findByTaskId(Connection conn, long taskInstanceId) throws SQLException {
        // Returns null when no activity has this task id. If several have it, the first row the
        // database returns wins, as there is no ORDER BY.
        return (Activity) findFirst(conn, SELECT + " WHERE task_instance_id = ?",
                new long[] { taskInstanceId });
    }

    public Collection findByActivityPlanInstance(Connection conn, long planId) throws SQLException {
        return find(conn, SELECT + " WHERE activity_plan_instance_id = ? ORDER BY id",
                new long[] { planId });
    }

    public Collection findByActivityPlanInstanceAndIsFinal(Connection conn, long planId,
            boolean isFinal) throws SQLException {
        // For example, isFinal true binds 1, so only rows with final_activity 1 come back; false
        // binds 0.
        return find(conn, SELECT + " WHERE activity_plan_instance_id = ? AND final_activity = ? ORDER BY id",
                new long[] { planId, isFinal ? 1 : 0 });
    }

    public long insert(Connection conn, Activity activity) throws SQLException {
        long id = nextId(conn, "activity_seq");
        // Prepared here rather than through execute because name and condition are strings. The
        // finally block closes the statement even when a setter or the update throws.
        PreparedStatement ps = conn.prepareStatement("INSERT INTO activity (id, name, condition, "
                + "activity_plan_instance_id, task_instance_id, final_activity) VALUES (?, ?, ?, ?, ?, ?)");
        try {
            ps.setLong(1, id);
            ps.setString(2, activity.getName());
            ps.setString(3, activity.getCondition());
            ps.setLong(4, activity.getActivityPlanInstanceId());
            ps.setLong(5, activity.getTaskInstanceId());
            ps.setInt(6, activity.isFinalActivity() ? 1 : 0);
            ps.executeUpdate();
            return id;
        } finally {
            ps.close();
        }
    }

    public void delete(Connection conn, long id) throws SQLException {
        execute(conn, "DELETE FROM activity WHERE id = ?", new long[] { id });
    }

    protected Object toObject(ResultSet rs) throws SQLException {
        Activity activity = new Activity();
        activity.setId(rs.getLong(1));
        activity.setName(rs.getString(2));
        activity.setCondition(rs.getString(3));
        activity.setActivityPlanInstanceId(rs.getLong(4));
        activity.setTaskInstanceId(rs.getLong(5));
        // Any stored value other than 1, for example 0 or 2, reads as not final.
        activity.setFinalActivity(rs.getInt(6) == 1);
        return activity;
    }
}
