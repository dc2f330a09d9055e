package com.frame.bean;

/**
 * An answer whose data is one string, e.g. a chapter's text or a plain confirmation.
 */
public class StringBean extends BaseBean {

    public String data;
}
