/*
 * Condition satisfied while the current clock time lies between a start and an end date. The end
 * is either given as a fixed date or, in the relative form, derived by calculateEnd as an offset
 * from an actual start. Unset bounds default to the epoch and Long.MAX_VALUE, which act as open
 * ends and print as empty in toString.
 */
package com.ibm.tivoli.tpm.activityplan.condition;

import com.ibm.tivoli.tpm.task.condition.TimeBaseCondition;

import java.sql.Connection;
import java.util.Date;

public class TimeCondition extends TimeBaseCondition {

    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" + "5724-F75\n"
            + "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n"
            + "All Rights Reserved\n"
            + "US Government Users Restricted Rights -Use, duplication or \n"
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * These defaults mean no bound; a null constructor argument keeps them.
     */
    private Date start = new Date(0);
    private Date end = new Date(Long.MAX_VALUE);

    private long relativeTime;

    public TimeCondition(Date start, Date end) {
        if (start != null) {
            this.start = start;
        }

        if (end != null) {
            this.end = end;
        }
    }

    // relative constructor
    public TimeCondition(Date start, long relativeTime) {
        if (start != null) {
            this.start = start;
        }
        // end stays at Long.MAX_VALUE here, so isSatisfied and isPossibleToSatisfy treat the
        // relative form as open-ended; only calculateEnd and toString read relativeTime.
        this.relativeTime = relativeTime;
    }

    public Date getStart() {
        return start;
    }

    public Date getEnd() {
        return end;
    }

    public long getRelativeTime() {
        return relativeTime;
    }

    /**
     * With no relative time, returns the fixed end, or null when it is still the unbounded
     * default; otherwise adds relativeTime to actualStart, e.g. a start at 10:00 plus 5400000 ms
     * gives 11:30. actualStart is read only in the relative case.
     */
    public Date calculateEnd(Date actualStart) {
        if (relativeTime == 0) {
            if (end.getTime() != Long.MAX_VALUE) {
                return end;
            }
            else {
                return null;
            }
        }
        else {
            return new Date(actualStart.getTime() + relativeTime);
        }
    }

    public boolean isSatisfied(Connection conn) {
        long current = System.currentTimeMillis();
        // Both bounds are inclusive.
        return (current >= start.getTime() && current <= end.getTime());
    }

    public boolean isTargetCondition() {
        return false;
    }

    public boolean containTargetCondition() {
        return false;
    }

    public boolean isPossibleToSatisfy(Connection conn) {
        return (System.currentTimeMillis() <= end.getTime());
    }

    public long getNextEvaluationTime() {
        return DEFAULT_EVALUATION_TIME;
    }

    public String toString() {
        if (relativeTime != 0) {
            // Relative form prints whole hours and leftover minutes, e.g. 5400000 ms gives "1:30";
            // seconds are dropped and minutes are not zero-padded.
            return "TC(" + formatter.format(start) + "," + (int) (relativeTime / (60 * 60 * 1000)) + ":"
                    + (int) ((relativeTime % (60 * 60 * 1000)) / (60 * 1000)) + ")";
        }
        return "TC(" + (start.getTime() == 0 ? "" : formatter.format(start)) + ","
                + (end.getTime() == Long.MAX_VALUE ? "" : formatter.format(end)) + ")";
    }
}
