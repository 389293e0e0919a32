/*
 * States what a condition must answer: whether it holds now, whether it depends on task targets,
 * and whether it can still hold at all.
 */
package com.ibm.tivoli.tpm.task.condition;

import java.sql.Connection;

/**
 * Decides when an activity or a plan may run.
 */
public interface Condition {

    boolean isSatisfied(Connection conn);

    boolean isTargetCondition();

    boolean isPossibleToSatisfy(Connection conn);
}
