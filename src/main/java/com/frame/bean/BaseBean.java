package com.frame.bean;

/**
 * Fields every answer of the app's server carries. error 0 means success, -100 an expired member
 * token, any other value a refusal whose reason is in msg. serverTime is the server's clock in
 * seconds.
 */
public class BaseBean {

    public String msg;
    public int error;
    public long serverTime;

    /**
     * Whether the answer holds nothing to show. Beans with a list override this; a bean without
     * one is never empty.
     */
    public boolean isEmpty() {
        return false;
    }
}
