/*
 * Weekly window condition satisfied when the current local day of week and time of day both fall
 * inside configured ranges. Day and minute of day are checked independently, so the time range
 * applies on each day in the day range rather than running continuously from the start day to the
 * end day.
 */
package com.ibm.tivoli.tpm.activityplan.condition;

import com.ibm.tivoli.tpm.task.condition.TimeBaseCondition;

import java.sql.Connection;
import java.util.Calendar;

public class TimeWindowCondition extends TimeBaseCondition {

    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" + "5724-F75\n"
            + "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n"
            + "All Rights Reserved\n"
            + "US Government Users Restricted Rights -Use, duplication or \n"
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Days are compared directly with Calendar.DAY_OF_WEEK values, so they must use that
     * numbering.
     */
    private int startDay;
    private int endDay;
    private int startHour;
    private int endHour;
    private int startMin;
    private int endMin;

    public TimeWindowCondition(int sday, int shour, int smin, int eday, int ehour, int emin) {
        this.startDay = sday;
        this.startHour = shour;
        this.startMin = smin;
        this.endDay = eday;
        this.endHour = ehour;
        this.endMin = emin;
    }

    public int getStartDay() {
        return this.startDay;
    }

    public int getStartHour() {
        return this.startHour;
    }

    public int getStartMin() {
        return this.startMin;
    }

    public int getEndDay() {
        return this.endDay;
    }

    public int getEndHour() {
        return this.endHour;
    }

    public int getEndMin() {
        return this.endMin;
    }

    public boolean isSatisfied(Connection conn) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.DAY_OF_WEEK: 1 is Sunday
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);

        // Times are compared as minutes since midnight, inclusive at both ends: 9:30 to 17:00 is
        // 570 to 1020, so 12:15 (735) passes. With startDay 2 and endDay 6 only Monday to Friday
        // match; a start day after the end day, or a start time after the end time, matches no
        // moment.
        return (day >= startDay && day <= endDay && hour * 60 + min >= startHour * 60 + startMin && hour * 60 + min <= endHour
                * 60 + endMin);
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

    public long getNextEvaluationTime() {
        return DEFAULT_EVALUATION_TIME;
    }

    public String toString() {
        // Minutes print without zero padding, e.g. 9:05 appears as "9:5".
        return "TW(" + startDay + ", " + startHour + ":" + startMin + ", " + endDay + ", " + endHour + ":" + endMin + ")";
    }
}
