/*
 * A MessageCode subtype with the one-String constructor that MessageCode.init looks up by
 * reflection.
 */
package com.thinkdynamics.kanaha.util.exception;

public class ErrorCode extends MessageCode {
    private static final long serialVersionUID = 1L;

    public ErrorCode(String name) {
        super(name);
    }
}
