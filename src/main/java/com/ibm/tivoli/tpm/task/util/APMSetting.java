/*
 * Holds one setting, read afresh from the system properties on every call.
 */
package com.ibm.tivoli.tpm.task.util;

/**
 * Settings of the activity plan engine, read from system properties.
 */
public class APMSetting {
    public static final String SCHEDULER_INTERVAL = "apm.scheduler.interval";

    /**
     * The scheduler interval in milliseconds, 5 minutes unless the system property is set.
     */
    public static long getSchedulerInterval() {
        // Long.getLong falls back to 300000 (5 * 60 * 1000) when the property is missing or is not
        // a parseable long.
        return Long.getLong(SCHEDULER_INTERVAL, 5 * 60 * 1000L).longValue();
    }
}
