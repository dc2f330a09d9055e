package com.draralio.sdk.entity;

/**
 * One video channel (a tab of the video screen).
 */
public class Channel {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
