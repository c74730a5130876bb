/*
 * An immutable pair of code and message, set in the constructor and read through its public final
 * fields.
 */
package com.ralbetec.jalnoren.network.bean;

/** A failed request: the server's status (-1 when no answer came) and its message. */
public class ErrorEntity {

    public final int code;
    public final String message;

    public ErrorEntity(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
