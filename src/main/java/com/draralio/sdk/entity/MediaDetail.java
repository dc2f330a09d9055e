package com.draralio.sdk.entity;

/**
 * Answer of the video detail call.
 */
public class MediaDetail {

    private MediaInfo data;

    public MediaInfo getData() {
        return data;
    }
}
