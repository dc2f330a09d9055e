/*
 * Holds one video as Gson parses it from a feed or detail answer, plus a local reported flag.
 * Fields are read by their snake_case names. Provider is Serializable as well, so a MediaInfo can
 * be written with Java serialization with its provider included.
 */
package com.draralio.sdk.entity;

import java.io.Serializable;

/**
 * One video of a feed.
 */
public class MediaInfo implements Serializable {

    private String video_id;
    private String log_id;
    private String title;
    private String image;
    private String h5_url;
    /** Length in seconds. */
    private long duration;
    private String referpage;
    private String prid;
    private Provider provider;

    /** Set once the show has been reported; local state, not part of the answer. */
    private transient boolean reported;

    public String getVideo_id() {
        return video_id;
    }

    public String getLog_id() {
        return log_id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getH5_url() {
        return h5_url;
    }

    /**
     * Zero when the answer leaves duration out, because Gson keeps a missing long at its default.
     */
    public long getDuration() {
        return duration;
    }

    public String getReferpage() {
        return referpage;
    }

    public String getPrid() {
        return prid;
    }

    public Provider getProvider() {
        return provider;
    }

    /**
     * Starts false on every parsed or deserialized object. The field is transient, so both Java
     * serialization and Gson skip it, and a copy never carries the flag.
     */
    public boolean isReported() {
        return reported;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    /**
     * The account that published the video.
     */
    public static class Provider implements Serializable {
        private String name;
        private String avatar;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
