/*
 * Represents a top-level comment carrying its replies and the id of the video it belongs to, built
 * on CommentEntity. contain() copies a plain comment's fields into a new instance whose reply list
 * and video id start empty. getReply() creates the list on demand, so callers never receive null
 * from it.
 */
package com.draralio.sdk.entity.comment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 有回复的评论
 */
public class VideoCommentEntity extends CommentEntity implements Serializable {
    /**
     * 该条评论下的回复
     */
    private List<CommentEntity> reply;

    /**
     * 所属视频的id
     */
    private String videoId = "";

    /**
     * 使用普通评论创建
     */
    public static VideoCommentEntity contain(CommentEntity commentEntity) {
        // Copies the eleven fields listed below. reply stays null until the first getReply(), and
        // videoId stays "".
        VideoCommentEntity entity = new VideoCommentEntity();
        entity.setUser_id(commentEntity.getUser_id());
        entity.setNickname(commentEntity.getNickname());
        entity.setAvatar(commentEntity.getAvatar());
        entity.setComment_id(commentEntity.getComment_id());
        entity.setContent(commentEntity.getContent());
        entity.setContent_type(commentEntity.getContent_type());
        entity.setLike_num(commentEntity.getLike_num());
        entity.setReply_num(commentEntity.getReply_num());
        entity.setIs_like(commentEntity.getIs_like());
        entity.setCreate_time(commentEntity.getCreate_time());
        entity.setMine(commentEntity.isMine());
        return entity;
    }

    /**
     * 该评论下的所有回复
     */
    public List<CommentEntity> getReply() {
        // Even after setReply(null), the next call returns a fresh empty list.
        if (reply == null) {
            reply = new ArrayList<>();
        }
        return reply;
    }

    /**
     * Stores the given list itself, so later changes through getReply() or clearReply() affect the
     * caller's list too.
     */
    public void setReply(List<CommentEntity> reply) {
        this.reply = reply;
    }

    /**
     * 该评论在哪个视频下
     */
    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * 清空回复
     */
    public void clearReply() {
        // Goes through getReply() so a null list is created rather than failing. The reply count
        // is then set to 0 to match the emptied list.
        getReply().clear();
        setReply_num(0);
    }
}
