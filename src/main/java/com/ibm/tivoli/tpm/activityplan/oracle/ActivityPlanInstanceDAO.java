package com.ibm.tivoli.tpm.activityplan.oracle;

import com.ibm.tivoli.tpm.activityplan.ActivityPlanInstance;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Reads one plan instance row, its id and its condition, and builds the ActivityPlanInstance in
 * toObject; it offers no write methods.
 */
public class ActivityPlanInstanceDAO extends JdbcDAO {

    /**
     * Returns null when there is no row with this id.
     */
    public ActivityPlanInstance findByPrimaryKey(Connection conn, long id) throws SQLException {
        return (ActivityPlanInstance) findFirst(conn,
                "SELECT id, condition FROM activity_plan_instance WHERE id = ?", new long[] { id });
    }

    /**
     * Only id and condition are set; the activities field stays null until getActivities is
     * called.
     */
    protected Object toObject(ResultSet rs) throws SQLException {
        ActivityPlanInstance plan = new ActivityPlanInstance();
        plan.setId(rs.getLong(1));
        plan.setCondition(rs.getString(2));
        return plan;
    }
}
