package com.draralio.sdk.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the channel list.
 */
public class ChannelList {

    private List<Channel> data;

    /**
     * Never null: an answer without data gives an empty list.
     */
    public List<Channel> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }
}
