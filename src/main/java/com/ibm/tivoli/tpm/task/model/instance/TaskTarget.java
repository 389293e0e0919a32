/*
 * Loads every target row of one task instance in id order, keeping only each target's status. SQL
 * failures become DataCenterSystemException.
 */
package com.ibm.tivoli.tpm.task.model.instance;

import com.ibm.tivoli.tpm.task.model.TaskStatus;
import com.thinkdynamics.kanaha.datacentermodel.DataCenterSystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

/**
 * One target of a task instance, with its own status.
 */
public class TaskTarget {
    /**
     * Set only by findByTaskInstanceId; there is no setter.
     */
    private TaskStatus status;

    /**
     * The targets of one task instance, as TaskTarget objects.
     */
    public static Collection findByTaskInstanceId(Connection conn, long taskInstanceId) {
        try {
            PreparedStatement ps = conn.prepareStatement(
                    "SELECT status FROM task_target WHERE task_instance_id = ? ORDER BY id");
            try {
                ps.setLong(1, taskInstanceId);
                ResultSet rs = ps.executeQuery();
                // No target rows give an empty list, never null.
                Collection result = new ArrayList();
                while (rs.next()) {
                    TaskTarget target = new TaskTarget();
                    // The stored name must match a TaskStatus constant exactly, or valueOf throws
                    // and the whole lookup fails.
                    target.status = TaskStatus.valueOf(rs.getString(1));
                    result.add(target);
                }
                return result;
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
}
