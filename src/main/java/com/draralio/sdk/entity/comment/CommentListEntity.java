package com.draralio.sdk.entity.comment;

import com.draralio.sdk.entity.BaseEntityOld;

import java.util.List;

/**
 * Answer of the comment list: the comments of a video, each with its replies.
 */
public class CommentListEntity extends BaseEntityOld {

    private List<VideoCommentEntity> data;

    public List<VideoCommentEntity> getData() {
        return data;
    }
}
