package com.draralio.sdk.entity.comment;

import com.draralio.sdk.entity.BaseEntityOld;

import java.util.List;

/**
 * Answer of the reply list: the replies to one comment.
 */
public class ReplyListEntity extends BaseEntityOld {

    private List<CommentEntity> data;

    public List<CommentEntity> getData() {
        return data;
    }
}
