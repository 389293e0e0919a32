/*
 * Stores the edges between activities in activity_assoc, whose rows hold only activity_id (the
 * child) and parent_id, so a row is identified by the pair. Reads return ActivityAssoc objects
 * built by toObject, ordered by the other column of the pair. Writes bind the two ids as longs
 * through the JdbcDAO helpers.
 */
package com.ibm.tivoli.tpm.activityplan.oracle;

import com.ibm.tivoli.tpm.activityplan.ActivityAssoc;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

public class ActivityAssocDAO extends JdbcDAO implements
        com.ibm.tivoli.tpm.activityplan.dao.ActivityAssocDAO {

    public Collection findByActivityId(Connection conn, long activityId) throws SQLException {
        // Ordered by parent_id, so the parents of one child come out in ascending id order.
        return find(conn, "SELECT activity_id, parent_id FROM activity_assoc WHERE activity_id = ? "
                + "ORDER BY parent_id", new long[] { activityId });
    }

    public Collection findByParent(Connection conn, long parent) throws SQLException {
        return find(conn, "SELECT activity_id, parent_id FROM activity_assoc WHERE parent_id = ? "
                + "ORDER BY activity_id", new long[] { parent });
    }

    public void insert(Connection conn, ActivityAssoc assoc) throws SQLException {
        // A plain insert: calling it twice for the same pair adds a second row unless the table's
        // constraints reject it.
        execute(conn, "INSERT INTO activity_assoc (activity_id, parent_id) VALUES (?, ?)",
                new long[] { assoc.getActivityId(), assoc.getParent() });
    }

    /**
     * Inserts the row unless a row with the same child and parent stands already.
     */
    public void update(Connection conn, ActivityAssoc assoc) throws SQLException {
        // The casts give the one-row source over dual typed columns to compare with. Because
        // matching uses both columns, an existing edge is left as it is. An edge whose parent was
        // changed in memory is added as a new row, and the old pair stays in the table.
        execute(conn, "MERGE INTO activity_assoc a USING (SELECT CAST(? AS NUMBER(19)) activity_id, "
                + "CAST(? AS NUMBER(19)) parent_id FROM dual) s "
                + "ON (a.activity_id = s.activity_id AND a.parent_id = s.parent_id) "
                + "WHEN NOT MATCHED THEN INSERT (activity_id, parent_id) VALUES (s.activity_id, s.parent_id)",
                new long[] { assoc.getActivityId(), assoc.getParent() });
    }

    /**
     * Removes only the edge with both ids; other parents of the same child stay.
     */
    public void delete(Connection conn, long activityId, long parent) throws SQLException {
        execute(conn, "DELETE FROM activity_assoc WHERE activity_id = ? AND parent_id = ?",
                new long[] { activityId, parent });
    }

    /**
     * Column order follows the SELECTs above: the child id first, then the parent id.
     */
    protected Object toObject(ResultSet rs) throws SQLException {
        ActivityAssoc assoc = new ActivityAssoc();
        assoc.setActivityId(rs.getLong(1));
        assoc.setParent(rs.getLong(2));
        return assoc;
    }
}
