/*
 * Seeds one task per case with targets in the given statuses, then checks how the CT, FT and ST
 * conditions for that task evaluate and judge possibility, and that they print with the task id.
 */
package com.ibm.tivoli.tpm.activityplan.condition;

import static org.junit.Assert.assertEquals;

import com.ibm.tivoli.tpm.activityplan.TestDatabase;

import java.sql.Connection;

import org.junit.Test;

public class TargetConditionTest {

    /**
     * Each row: the target statuses, then CT, FT, ST evaluate, then FT, ST possible.
     */
    private static final Object[][] CASES = {
        { new String[] { "SUCCEEDED", "SUCCEEDED" }, "true false true false true" },
        { new String[] { "FAILED", "PROGRESS" }, "false false false true true" },
        { new String[] { "FAILED", "CANCELLED", "TIMEOUT" }, "true false false true false" },
        { new String[] {}, "true true true false false" },
    };

    @Test
    public void targetConditionsOverTheTargetsOfTheTaskInstance() throws Exception {
        Connection conn = TestDatabase.open();
        for (int i = 0; i < CASES.length; i++) {
            // The case index doubles as the task id, so every case shares one database without
            // clashing rows.
            TestDatabase.task(conn, i, "PROGRESS", (String[]) CASES[i][0]);
            TargetComplete complete = new TargetComplete(i);
            TargetFailed failed = new TargetFailed(i);
            TargetSuccess success = new TargetSuccess(i);
            // With no targets at all every evaluate is true, yet neither FT nor ST can still be
            // satisfied, as the last row expects.
            assertEquals("case " + i, CASES[i][1], complete.evaluate(conn) + " " + failed.evaluate(conn)
                    + " " + success.evaluate(conn) + " " + failed.isPossibleToSatisfy(conn) + " "
                    + success.isPossibleToSatisfy(conn));
        }
        assertEquals("CT(4) FT(4) ST(4)", new TargetComplete(4) + " " + new TargetFailed(4) + " "
                + new TargetSuccess(4));
    }
}
