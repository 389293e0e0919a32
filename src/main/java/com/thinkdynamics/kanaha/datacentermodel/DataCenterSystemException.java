/*
 * Lets a checked cause pass through code whose signatures declare no exceptions; getCause returns
 * it.
 */
package com.thinkdynamics.kanaha.datacentermodel;

/**
 * Unchecked wrapper of a failure of the data center model, most often a SQLException.
 */
public class DataCenterSystemException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public DataCenterSystemException(Throwable cause) {
        super(cause);
    }
}
