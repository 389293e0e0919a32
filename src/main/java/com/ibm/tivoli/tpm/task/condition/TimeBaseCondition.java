package com.ibm.tivoli.tpm.task.condition;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * A condition on the clock.
 */
public abstract class TimeBaseCondition implements Condition {
    /**
     * Milliseconds until a time condition is evaluated again.
     */
    public static final long DEFAULT_EVALUATION_TIME = 5 * 60 * 1000L;

    /**
     * The format in which time conditions print their dates and the condition parser reads them.
     */
    public static final DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
}
