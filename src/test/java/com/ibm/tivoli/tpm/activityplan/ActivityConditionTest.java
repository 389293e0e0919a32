/*
 * Tests how activity conditions are parsed and evaluated under a plan whose own condition starts
 * in the past (plan 1) or in the far future (plan 2). Activity A of plan 1 runs task 10, whose
 * targets are FAILED, FAILED and CANCELLED. Each test adds an activity B on task 11 and reloads it
 * by id, so its condition comes from the stored row.
 */
package com.ibm.tivoli.tpm.activityplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.tivoli.tpm.activityplan.condition.ParseException;

import java.sql.Connection;

import org.junit.Before;
import org.junit.Test;

public class ActivityConditionTest {
    private Connection conn;

    private ActivityPlanInstance plan;

    @Before
    public void createPlan() throws Exception {
        conn = TestDatabase.open();
        TestDatabase.plan(conn, 1, "TC(2020-01-01 00:00,)");
        TestDatabase.plan(conn, 2, "TC(2999-01-01 00:00,)");
        TestDatabase.task(conn, 10, "FAILED", "FAILED", "CANCELLED");
        TestDatabase.task(conn, 11, "NOTSTARTED");
        plan = ActivityPlanInstance.findActivityPlanInstance(conn, 1);
        // A is the name that conditions such as ST(A) and FT(A) below refer to.
        Activity.createActivity(conn, "A", plan, 10, null, null, false);
    }

    private Activity create(long planId, String condition) {
        Activity created = Activity.createActivity(conn, "B", ActivityPlanInstance
                .findActivityPlanInstance(conn, planId), 11, null, condition, false);
        return Activity.findByPrimaryKey(conn, created.getId());
    }

    @Test
    public void targetConditionCountsAsSatisfied() {
        Activity success = create(1, "ST(A)");
        // The parsed form shows task instance id 10 in place of the name A.
        assertEquals("ST(10)", success.getParsedCondition(conn).toString());
        assertTrue(success.isConditionSatisfied(conn));
        // Over targets FAILED, FAILED and CANCELLED, ST(A) reports satisfied yet not possible to
        // satisfy, while FT(A) on the same targets is possible.
        assertFalse(success.isConditionisPossibleToSatisfy(conn));
        assertTrue(create(1, "FT(A)").isConditionisPossibleToSatisfy(conn));
    }

    @Test
    public void timeConditionHoldsOnlyInsideItsBounds() {
        // A window from the past to the far future holds now.
        assertTrue(create(1, "TC(2020-01-01 00:00,2999-01-01 00:00)").isConditionSatisfied(conn));
        Activity notYet = create(1, "TC(2999-01-01 00:00,)");
        // A start in the far future is not yet satisfied but still possible, while an end in the
        // past can never be satisfied.
        assertFalse(notYet.isConditionSatisfied(conn));
        assertTrue(notYet.isConditionisPossibleToSatisfy(conn));
        assertFalse(create(1, "TC(,2020-01-01 00:00)").isConditionisPossibleToSatisfy(conn));
    }

    @Test
    public void planConditionIsCheckedFirst() {
        // Plan 2's condition does not hold yet, so the activity fails before its own text is
        // parsed; the text not parsed would otherwise fail to parse.
        assertFalse(create(2, "not parsed").isConditionSatisfied(conn));
    }

    @Test
    public void blankConditionHolds() {
        Activity blank = create(1, "  ");
        // A whitespace-only condition parses to null and counts as both satisfied and possible.
        assertNull(blank.getParsedCondition(conn));
        assertTrue(blank.isConditionSatisfied(conn));
        assertTrue(blank.isConditionisPossibleToSatisfy(conn));
    }

    @Test
    public void unknownNameAndMalformedConditionFailToParse() {
        // Z names no activity of plan 1, and the message carries the code followed by the name.
        assertParseFails(create(1, "CT(Z)"), "COPAPM015EActivityReferredInConditionNotExist: Z");
        // A time condition with a non-date argument and the unknown function name XX must also
        // fail to parse.
        assertParseFails(create(1, "TC(1:0)"), "");
        assertParseFails(create(1, "XX(A)"), "");
    }

    private void assertParseFails(Activity activity, String message) {
        try {
            activity.getParsedCondition(conn);
            fail();
        } catch (RuntimeException e) {
            // The parse failure arrives wrapped in a RuntimeException, with the ParseException as
            // its cause.
            assertTrue(e.getCause() instanceof ParseException);
            assertTrue(e.getCause().getMessage().contains(message));
        }
    }
}
