/*
 * Base of conditions tied to one task instance id. isSatisfied delegates to the subclass's
 * evaluate, and getParentTaskTarget loads the targets that evaluate can inspect.
 */
package com.ibm.tivoli.tpm.task.condition;

import com.ibm.tivoli.tpm.task.model.instance.TaskTarget;

import java.sql.Connection;
import java.util.Collection;

/**
 * A condition on the targets of one task instance.
 */
public abstract class TargetCondition implements Condition {
    protected long taskInstanceId;

    public TargetCondition(long taskInstanceId) {
        this.taskInstanceId = taskInstanceId;
    }

    public abstract boolean evaluate(Connection conn);

    public boolean isSatisfied(Connection conn) {
        return evaluate(conn);
    }

    /**
     * True for every subclass that does not override it.
     */
    public boolean isTargetCondition() {
        return true;
    }

    /**
     * The TaskTargets of taskInstanceId.
     */
    protected Collection getParentTaskTarget(Connection conn) {
        return TaskTarget.findByTaskInstanceId(conn, taskInstanceId);
    }
}
