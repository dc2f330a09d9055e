package com.draralio.sdk.entity.comment;

import com.draralio.sdk.entity.BaseEntityOld;

/**
 * Answer of adding a comment: the comment as stored.
 */
public class AddCommentEntity extends BaseEntityOld {

    private CommentEntity data;

    public CommentEntity getData() {
        return data;
    }
}
