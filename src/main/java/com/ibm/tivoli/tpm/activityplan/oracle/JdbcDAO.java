/*
 * Shared JDBC steps: prepare a statement from SQL and a long array bound to parameters 1..n in
 * order, run it, and close it in a finally block. Subclasses supply toObject to map the current
 * row, which find calls once per row. findFirst, execute and nextId follow the same pattern.
 */
package com.ibm.tivoli.tpm.activityplan.oracle;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

/**
 * The JDBC work the DAOs of this package share. Each DAO maps its own rows.
 */
abstract class JdbcDAO {

    protected abstract Object toObject(ResultSet rs) throws SQLException;

    /**
     * The statement is closed even when toObject throws, and closing it closes its ResultSet as
     * JDBC requires. With no rows the result is an empty list, never null.
     */
    protected Collection find(Connection conn, String sql, long[] values) throws SQLException {
        PreparedStatement ps = prepare(conn, sql, values);
        try {
            ResultSet rs = ps.executeQuery();
            Collection result = new ArrayList();
            while (rs.next()) {
                result.add(toObject(rs));
            }
            return result;
        } finally {
            ps.close();
        }
    }

    /**
     * The first row found, or null when there is none.
     */
    protected Object findFirst(Connection conn, String sql, long[] values) throws SQLException {
        Collection result = find(conn, sql, values);
        // Reads the whole result and keeps the first element, so for a query without ORDER BY the
        // database picks which row that is.
        return result.isEmpty() ? null : result.iterator().next();
    }

    protected void execute(Connection conn, String sql, long[] values) throws SQLException {
        PreparedStatement ps = prepare(conn, sql, values);
        try {
            ps.executeUpdate();
        } finally {
            ps.close();
        }
    }

    protected long nextId(Connection conn, String sequence) throws SQLException {
        // The sequence name is concatenated into the SQL because identifiers cannot be bind
        // parameters.
        PreparedStatement ps = conn.prepareStatement("SELECT " + sequence + ".NEXTVAL FROM dual");
        try {
            ResultSet rs = ps.executeQuery();
            // Selecting from dual yields one row, whose single column is the next sequence value.
            rs.next();
            return rs.getLong(1);
        } finally {
            ps.close();
        }
    }

    private PreparedStatement prepare(Connection conn, String sql, long[] values) throws SQLException {
        PreparedStatement ps = conn.prepareStatement(sql);
        for (int i = 0; i < values.length; i++) {
            // JDBC parameters are 1-based, hence i + 1: values[0] binds the first ?.
            ps.setLong(i + 1, values[i]);
        }
        return ps;
    }
}
