/*
 * Condition that holds when every target of the parent task has succeeded. evaluate requires
 * SUCCEEDED on each target loaded by getParentTaskTarget, while isPossibleToSatisfy asks whether
 * at least one target is already succeeded or has not finished yet.
 */
package com.ibm.tivoli.tpm.activityplan.condition;

import com.ibm.tivoli.tpm.task.condition.TargetCondition;
import com.ibm.tivoli.tpm.task.model.TaskStatus;
import com.ibm.tivoli.tpm.task.model.instance.TaskTarget;

import java.sql.Connection;
import java.util.Collection;
import java.util.Iterator;

public class TargetSuccess extends TargetCondition {

    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" + "5724-F75\n"
            + "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n"
            + "All Rights Reserved\n"
            + "US Government Users Restricted Rights -Use, duplication or \n"
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public TargetSuccess(long taskInstanceId) {
        super(taskInstanceId);
    }

    /**
     * Stops at the first target that is not SUCCEEDED; with no targets the loop never runs and the
     * result is true.
     */
    public boolean evaluate(Connection conn) {
        Collection targets = this.getParentTaskTarget(conn);
        Iterator iter = targets.iterator();
        while (iter.hasNext()) {
            TaskTarget element = (TaskTarget) iter.next();
            if (element.getStatus().equals(TaskStatus.SUCCEEDED)) {
                continue;
            }
            else {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true as soon as one target is SUCCEEDED, PROGRESS, SUBMITTED or NOTSTARTED, and
     * false when there are no targets or all are in other states. Only one target is checked, so
     * statuses SUCCEEDED and FAILED give true here while evaluate stays false.
     */
    public boolean isPossibleToSatisfy(Connection conn) {
        Collection targets = this.getParentTaskTarget(conn);
        Iterator iter = targets.iterator();
        while (iter.hasNext()) {
            TaskTarget element = (TaskTarget) iter.next();
            if (element.getStatus().equals(TaskStatus.SUCCEEDED) || element.getStatus().equals(TaskStatus.PROGRESS)
                    || element.getStatus().equals(TaskStatus.SUBMITTED) || element.getStatus().equals(TaskStatus.NOTSTARTED)) {
                return true;
            }
            else {
                continue;
            }
        }
        return false;
    }

    public String toString() {
        // Tags the condition with its task instance, e.g. id 7 gives "ST(7)".
        return "ST(" + taskInstanceId + ")";
    }

}
