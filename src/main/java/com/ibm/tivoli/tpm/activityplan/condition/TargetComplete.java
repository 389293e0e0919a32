/*
 * Condition that holds once every target of the parent task has reached an end state. evaluate
 * loads the targets through the inherited getParentTaskTarget and walks them, stopping at the
 * first one still open, while isPossibleToSatisfy never rules the condition out.
 */
package com.ibm.tivoli.tpm.activityplan.condition;

import com.ibm.tivoli.tpm.task.condition.TargetCondition;
import com.ibm.tivoli.tpm.task.model.TaskStatus;
import com.ibm.tivoli.tpm.task.model.instance.TaskTarget;

import java.sql.Connection;
import java.util.Collection;
import java.util.Iterator;

public class TargetComplete extends TargetCondition {

    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" + "5724-F75\n"
            + "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n"
            + "All Rights Reserved\n"
            + "US Government Users Restricted Rights -Use, duplication or \n"
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public TargetComplete(long taskInstanceId) {
        super(taskInstanceId);
    }

    /**
     * Returns false at the first target whose status is none of COMPLETED, FAILED, TIMEOUT,
     * CANCELLED or SUCCEEDED; an empty collection skips the loop and yields true.
     */
    public boolean evaluate(Connection conn) {
        Collection targets = this.getParentTaskTarget(conn);
        Iterator iter = targets.iterator();
        while (iter.hasNext()) {
            TaskTarget element = (TaskTarget) iter.next();
            if (element.getStatus().equals(TaskStatus.COMPLETED) || element.getStatus().equals(TaskStatus.FAILED)
                    || element.getStatus().equals(TaskStatus.TIMEOUT) || element.getStatus().equals(TaskStatus.CANCELLED)
                    || element.getStatus().equals(TaskStatus.SUCCEEDED)) {
                continue;
            }
            else {
                return false;
            }
        }
        return true;
    }

    public boolean isPossibleToSatisfy(Connection conn) {
        // should always return true.
        return true;
    }

    public String toString() {
        // Tags the condition with its task instance, e.g. id 42 gives "CT(42)".
        return "CT(" + taskInstanceId + ")";
    }

}
