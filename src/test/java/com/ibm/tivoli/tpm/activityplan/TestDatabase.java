/*
 * Builds a fresh in-memory H2 database loaded with the schema script and inserts plan, task and
 * target rows through one parameterised helper, so tests seed exactly the rows the conditions
 * read. Callers open a connection first, then pass it to plan and task.
 */
package com.ibm.tivoli.tpm.activityplan;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * A new H2 database in Oracle mode with the shipped schema, and the rows that the library's
 * callers write themselves.
 */
public class TestDatabase {

    public static Connection open() throws SQLException {
        // The nanoTime suffix gives each call its own database name, so tests never share rows; H2
        // drops an in-memory database once its last connection closes.
        return DriverManager.getConnection("jdbc:h2:mem:plan" + System.nanoTime()
                + ";MODE=Oracle;INIT=RUNSCRIPT FROM 'classpath:/activityplan.sql'");
    }

    public static void plan(Connection conn, long id, String condition) throws SQLException {
        execute(conn, "INSERT INTO activity_plan_instance (id, condition) VALUES (?, ?)", id, condition);
    }

    /**
     * A task instance with one target in each of the given statuses.
     */
    public static void task(Connection conn, long id, String status, String... targetStatuses)
            throws SQLException {
        execute(conn, "INSERT INTO task_instance (id, status) VALUES (?, ?)", id, status);
        for (int i = 0; i < targetStatuses.length; i++) {
            // Target ids are id * 100 + i, so task 2 with three targets gets 200, 201 and 202;
            // they stay distinct only while a task has fewer than 100 targets.
            execute(conn, "INSERT INTO task_target (id, task_instance_id, status) VALUES (?, ?, ?)",
                    id * 100 + i, id, targetStatuses[i]);
        }
    }

    private static void execute(Connection conn, String sql, Object... values) throws SQLException {
        PreparedStatement ps = conn.prepareStatement(sql);
        try {
            for (int i = 0; i < values.length; i++) {
                ps.setObject(i + 1, values[i]);
            }
            ps.executeUpdate();
        } finally {
            ps.close();
        }
    }
}
