/*
 * Parses condition strings into time conditions and checks their bounds, computed end, round-trip
 * printing, the interval check against the scheduler's last run, and the weekly window. Interval
 * state lives in the shared scheduler context and a system property, so each test resets both
 * afterwards.
 */
package com.ibm.tivoli.tpm.activityplan.condition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.tivoli.tpm.activityplan.ActivityPlanInstance;
import com.ibm.tivoli.tpm.activityplan.Scheduler;
import com.ibm.tivoli.tpm.task.condition.Condition;
import com.ibm.tivoli.tpm.task.util.APMSetting;

import java.io.StringReader;
import java.util.Date;

import org.junit.After;
import org.junit.Test;

public class TimeConditionTest {

    private static Condition parse(String condition) throws ParseException {
        return new ConditionParser(new StringReader(condition)).parse(new ActivityPlanInstance());
    }

    @After
    public void clearSettings() {
        // Without this reset, a last-execution time or interval set in one test would change the
        // interval result in the next.
        Scheduler.getContext().clear();
        System.clearProperty(APMSetting.SCHEDULER_INTERVAL);
    }

    @Test
    public void timeConditionBoundsAndEnd() throws Exception {
        long now = System.currentTimeMillis();
        TimeCondition inside = new TimeCondition(new Date(now - 60000), new Date(now + 60000));
        assertTrue(inside.isSatisfied(null));
        assertEquals(now + 60000, inside.calculateEnd(null).getTime());
        TimeCondition later = new TimeCondition(new Date(now + 60000), null);
        assertFalse(later.isSatisfied(null));
        assertTrue(later.isPossibleToSatisfy(null));
        assertNull(later.calculateEnd(null));
        // An end bound already in the past means the condition can no longer be satisfied.
        assertFalse(new TimeCondition(null, new Date(now - 60000)).isPossibleToSatisfy(null));

        TimeCondition relative = (TimeCondition) parse("TC(2026-01-02 10:00,1:30)");
        // Here the second field is a duration rather than a date: 1:30 becomes 90 minutes, 5400000
        // ms, and the end is that span after the given start.
        assertEquals(5400000, relative.getRelativeTime());
        assertEquals(new Date(now + 5400000), relative.calculateEnd(new Date(now)));
        assertEquals("TC(,)", parse("TC(,)").toString());
    }

    @Test
    public void printedConditionsParseBackToTheSame() throws Exception {
        String[] conditions = { "TC(2026-01-02 10:00,2026-01-03 11:05)", "TC(,2026-01-03 11:05)",
            "TC(2026-01-02 10:00,1:30)", "TW(2, 9:0, 6, 17:0)" };
        for (int i = 0; i < conditions.length; i++) {
            assertEquals(conditions[i], parse(conditions[i]).toString());
        }
    }

    @Test
    public void intervalFollowsTheSchedulersLastExecution() throws Exception {
        Condition hourly = parse("TI(1:0)");
        assertTrue(hourly.isSatisfied(null));
        long now = System.currentTimeMillis();
        // A last start 63 minutes ago counts as due for a one-hour interval and 70 minutes does
        // not by default, yet 70 passes once the scheduler interval is set to 15 minutes.
        Scheduler.getContext().setProperty(Scheduler.LAST_EXECUTION_START_TIME, "" + (now - 63 * 60000));
        assertTrue(hourly.isSatisfied(null));
        Scheduler.getContext().setProperty(Scheduler.LAST_EXECUTION_START_TIME, "" + (now - 70 * 60000));
        assertFalse(hourly.isSatisfied(null));
        System.setProperty(APMSetting.SCHEDULER_INTERVAL, "" + 15 * 60000);
        assertTrue(hourly.isSatisfied(null));
    }

    @Test
    public void timeWindowChecksDaysAndTimeOfDay() throws Exception {
        assertTrue(parse("TW(1, 0:0, 7, 23:59)").isSatisfied(null));
        // Reversing the day range, start day 7 and end day 1, is expected to fail even though the
        // time span covers the whole day.
        assertFalse(parse("TW(7, 0:0, 1, 23:59)").isSatisfied(null));
    }
}
