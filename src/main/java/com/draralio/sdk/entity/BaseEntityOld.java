package com.draralio.sdk.entity;

/**
 * Envelope of the comment answers: a result code and its message.
 */
public class BaseEntityOld {

    protected int code;
    protected String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
