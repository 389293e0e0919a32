/*
 * Periodic condition that fires once per interval, measured from the last execution start stored
 * as a property in the Scheduler context. On each check it tests whether the time elapsed since
 * that start falls within the first scheduler-interval slice of the current period, so a scheduler
 * polling at that interval should see it satisfied about once per period.
 */
package com.ibm.tivoli.tpm.activityplan.condition;

import com.ibm.tivoli.tpm.activityplan.Scheduler;
import com.ibm.tivoli.tpm.task.condition.TimeBaseCondition;
import com.ibm.tivoli.tpm.task.util.APMSetting;
import com.thinkdynamics.kanaha.util.logging.TIOLogger;

import java.sql.Connection;
import java.util.Date;

public class TimeIntervalCondition extends TimeBaseCondition {

    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" + "5724-F75\n"
            + "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n"
            + "All Rights Reserved\n"
            + "US Government Users Restricted Rights -Use, duplication or \n"
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static TIOLogger log = TIOLogger.getTIOLogger(TimeIntervalCondition.class);

    private long interval;

    public TimeIntervalCondition(int hour, int min) {
        // hour*3600 + min*60 is computed in int, then widened by 1000L, e.g. 1 h 30 min gives 5400
        // s and 5400000 ms.
        this.interval = (hour * 3600 + min * 60) * 1000L;
    }

    private long getLastExecution() {
        // The property holds milliseconds as decimal text; when it is absent, 0 is returned to
        // mean no previous run.
        String time = Scheduler.getContext().getProperty(Scheduler.LAST_EXECUTION_START_TIME);
        if (time != null) {
            return Long.parseLong(time);
        }
        return 0;
    }

    public boolean isSatisfied(Connection conn) {
        long last = getLastExecution();
        log.debug("Current time:" + new Date() + " last execution: " + new Date(last) + " interval: " + this.interval / 60000);
        // With no previous run the condition is satisfied. Otherwise the remainder of elapsed time
        // over interval must be below the scheduler interval: with interval 3600000 and scheduler
        // interval 60000, 7230000 ms elapsed leaves 30000 and gives true, while 7300000 leaves
        // 100000 and gives false. With hour and min both 0 the interval is 0 and the modulo throws
        // ArithmeticException.
        return (last == 0 || ((System.currentTimeMillis() - last) % interval) < APMSetting.getSchedulerInterval());
    }

    public boolean isTargetCondition() {
        return false;
    }

    public boolean containTargetCondition() {
        return false;
    }

    public boolean isPossibleToSatisfy(Connection conn) {
        return true;
    }

    public long getInterval() {
        return interval;
    }

    public long getNextEvaluationTime() {
        return DEFAULT_EVALUATION_TIME;
    }

}
