/*
 * Each getTIOLogger call wraps the java.util.logging logger named after the class's full name.
 * Messages pass through String.valueOf, so a null message logs as the text null.
 */
package com.thinkdynamics.kanaha.util.logging;

import java.util.logging.Logger;

/**
 * A logger over java.util.logging: warn logs at WARNING, debug at FINE.
 */
public class TIOLogger {
    private Logger logger;

    private TIOLogger(Logger logger) {
        this.logger = logger;
    }

    public static TIOLogger getTIOLogger(Class c) {
        return new TIOLogger(Logger.getLogger(c.getName()));
    }

    public void warn(Object message) {
        logger.warning(String.valueOf(message));
    }

    public void debug(Object message) {
        logger.fine(String.valueOf(message));
    }
}
