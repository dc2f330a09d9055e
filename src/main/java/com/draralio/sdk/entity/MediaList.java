package com.draralio.sdk.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the feed calls: a batch of videos.
 */
public class MediaList {

    private List<MediaInfo> data;

    /**
     * Never null: an answer without data gives an empty list.
     */
    public List<MediaInfo> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }
}
