/*
 * Holds one comment or reply as Gson reads it from the comment-list, add-comment and reply-list
 * answers. Each field is named after its JSON key. Every field has a setter, so an entry can be
 * changed in place after parsing or built by hand. Java serialization needs no other class,
 * because every field is a string, a number or a boolean.
 */
package com.draralio.sdk.entity.comment;

import java.io.Serializable;

/**
 * One comment or reply.
 */
public class CommentEntity implements Serializable {

    private String user_id;
    private String nickname;
    private String avatar;
    private String comment_id;
    private String content;
    /**
     * A number missing from the answer stays 0, because Gson leaves absent primitives at their
     * defaults. So a zero like_num or reply_num can mean either none or not sent.
     */
    private int content_type;
    private int like_num;
    private int reply_num;
    private int is_like;
    private long create_time;
    /** Whether the signed-in user wrote it. */
    private boolean mine;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getContent_type() {
        return content_type;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getReply_num() {
        return reply_num;
    }

    public void setReply_num(int reply_num) {
        this.reply_num = reply_num;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    /**
     * The field is not transient, so Gson sets it only when the answer has a "mine" key. Otherwise
     * it stays false until setMine is called.
     */
    public boolean isMine() {
        return mine;
    }

    public void setMine(boolean mine) {
        this.mine = mine;
    }
}
