/*
 * Reads a task instance's status by id and deletes its row. Each operation uses its own prepared
 * statement, closed in a finally block, and rethrows SQL failures as DataCenterSystemException.
 */
package com.ibm.tivoli.tpm.task.model.instance;

import com.ibm.tivoli.tpm.task.model.TaskStatus;
import com.thinkdynamics.kanaha.datacentermodel.DataCenterSystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A task instance row. The task component creates the rows; this side reads and deletes them.
 */
public class TaskInstance {
    private long id;

    private TaskStatus status;

    /**
     * Returns null when there is no row with this id.
     */
    public static TaskInstance findById(Connection conn, int id) {
        try {
            PreparedStatement ps = conn.prepareStatement("SELECT status FROM task_instance WHERE id = ?");
            try {
                ps.setInt(1, id);
                ResultSet rs = ps.executeQuery();
                if (!rs.next()) {
                    return null;
                }
                TaskInstance instance = new TaskInstance();
                // Only id and status are filled; no other column is read.
                instance.id = id;
                // valueOf throws IllegalArgumentException for a name no TaskStatus constant has,
                // and NullPointerException for a null column.
                instance.status = TaskStatus.valueOf(rs.getString(1));
                return instance;
            } finally {
                ps.close();
            }
        } catch (SQLException e) {
            throw new DataCenterSystemException(e);
        }
    }

    public TaskStatus getStatus() {
        return status;
    }

    public void delete(Connection conn) {
        try {
            PreparedStatement ps = conn.prepareStatement("DELETE FROM task_instance WHERE id = ?");
            try {
                // Deleting an id with no row changes nothing and raises no error.
                ps.setLong(1, id);
                ps.executeUpdate();
            } finally {
                ps.close();
            }
        } catch (SQLException e) {
            throw new DataCenterSystemException(e);
        }
    }
}
