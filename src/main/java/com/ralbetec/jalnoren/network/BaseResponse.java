/*
 * A generic envelope that Gson fills from a server answer; success depends on status alone, so
 * callers test isSuccess before reading data.
 */
package com.ralbetec.jalnoren.network;

/** A server's answer: Status 0 and Data, or another Status and the reason in Info. */
public class BaseResponse<T> {

    private int status;
    private String info;
    private T data;

    public boolean isSuccess() {
        return status == 0;
    }

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public T getData() {
        return data;
    }
}
