/*
 * Renaming a constant makes valueOf fail on stored rows that still hold the old name.
 */
package com.ibm.tivoli.tpm.task.model;

/**
 * The status of a task instance or of one of its targets, stored by name.
 */
public enum TaskStatus {
    NOTSTARTED, SUBMITTED, PROGRESS, COMPLETED, SUCCEEDED, FAILED, TIMEOUT, CANCELLED
}
