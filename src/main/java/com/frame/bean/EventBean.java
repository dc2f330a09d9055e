package com.frame.bean;

/**
 * Message sent over the EventBus: a code saying what happened, and optional data for it.
 */
public class EventBean<T> {

    private int code;
    private T data;

    public EventBean(int code) {
        this.code = code;
    }

    public EventBean(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
