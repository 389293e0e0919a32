/*
 * Holds one Properties object for the whole JVM; every getContext call returns that same instance,
 * so a write by one caller is seen by all.
 */
package com.ibm.tivoli.tpm.activityplan;

import java.util.Properties;

/**
 * The scheduler's context. The scheduler puts the start of its last execution there, in epoch
 * milliseconds, under LAST_EXECUTION_START_TIME.
 */
public class Scheduler {
    public static final String LAST_EXECUTION_START_TIME = "lastExecutionStartTime";

    private static Properties context = new Properties();

    public static Properties getContext() {
        return context;
    }
}
