/*
 * Maps the active_activity table, a registry of plan instance ids, onto ActiveActivity objects
 * through the JdbcDAO helpers. Ids come from the active_activity_seq sequence. Rows are read all
 * together or by plan instance id, and removed by their own id.
 */
package com.ibm.tivoli.tpm.activityplan.oracle;

import com.ibm.tivoli.tpm.activityplan.ActiveActivity;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

public class ActiveActivityDAO extends JdbcDAO {
    private static final String SELECT = "SELECT id, activity_plan_instance_id FROM active_activity";

    public Collection findAll(Connection conn) throws SQLException {
        // The empty array binds no parameters. Ordering by id gives a stable order across calls.
        return find(conn, SELECT + " ORDER BY id", new long[0]);
    }

    /**
     * Returns null when the plan instance is not in the registry.
     */
    public ActiveActivity findByActivityInstanceId(Connection conn, long activityInstanceId)
            throws SQLException {
        // The argument is compared with activity_plan_instance_id. If several rows share it,
        // findFirst keeps whichever the database yields first, since the query has no ORDER BY.
        return (ActiveActivity) findFirst(conn, SELECT + " WHERE activity_plan_instance_id = ?",
                new long[] { activityInstanceId });
    }

    /**
     * Returns the id of the new row.
     */
    public long insert(Connection conn, ActiveActivity act) throws SQLException {
        // The id is drawn before the insert, so a failed insert still consumes a sequence value.
        long id = nextId(conn, "active_activity_seq");
        execute(conn, "INSERT INTO active_activity (id, activity_plan_instance_id) VALUES (?, ?)",
                new long[] { id, act.getActivityInstanceId() });
        return id;
    }

    public void delete(Connection conn, long id) throws SQLException {
        execute(conn, "DELETE FROM active_activity WHERE id = ?", new long[] { id });
    }

    /**
     * Positions follow SELECT: 1 is the row id, 2 the plan instance id.
     */
    protected Object toObject(ResultSet rs) throws SQLException {
        ActiveActivity act = new ActiveActivity();
        act.setId(rs.getLong(1));
        act.setActivityInstanceId(rs.getLong(2));
        return act;
    }
}
