/*
 * Singleton for the comment endpoints. Each method copies the base parameters from CommentParams,
 * adds the caller's map, signs the merged map and sends it as a GET through Request.request to the
 * comment URL for its path. The NSubscriber2 argument is passed on as the Request.Callback that
 * receives the raw response string or the error code on the main thread.
 */
package com.draralio.sdk.net.request;

import com.draralio.sdk.entity.BaseEntityOld;
import com.draralio.sdk.entity.comment.AddCommentEntity;
import com.draralio.sdk.entity.comment.CommentListEntity;
import com.draralio.sdk.entity.comment.CommentParams;
import com.draralio.sdk.entity.comment.ReplyListEntity;
import com.draralio.sdk.net.NSubscriber2;
import com.draralio.sdk.net.Path;
import com.draralio.sdk.net.Urls;

import java.util.Map;

public class YLCommentRequest extends Request{

    /**
     * volatile makes the double-checked locking in instance hand other threads a fully built
     * object.
     */
    private static volatile YLCommentRequest request;

    public static YLCommentRequest instance() {
        if (request == null) {
            synchronized (YLCommentRequest.class) {
                if (request == null) {
                    request = new YLCommentRequest();
                }
            }
        }
        return request;
    }


    private YLCommentRequest(){

    }

    public void commentList(Map params, NSubscriber2<CommentListEntity> callback) {
        Map<String, String> paras = CommentParams.getBaseParams();
        // The caller's entries go in after the base ones, so a caller key with the same name
        // replaces the base value.
        paras.putAll(params);
        // Signing comes after the merge, so the caller's parameters are part of what getSignedMap
        // signs, and its returned map is the one sent.
        paras = CommentParams.getSignedMap(paras);
        request(Urls.getCommentUrl(Path.COMMENT_COMMENT_LIST), paras, callback);
        return;
    }

    public void addComment(Map params, NSubscriber2<AddCommentEntity> callback) {
        Map<String, String> paras = CommentParams.getBaseParams();
        paras.putAll(params);
        paras = CommentParams.getSignedMap(paras);
        request(Urls.getCommentUrl(Path.COMMENT_ADD_COMMENT), paras, callback);
        return;
    }

    public void likeComment(Map params, NSubscriber2<BaseEntityOld> callback) {
        Map<String, String> paras = CommentParams.getBaseParams();
        paras.putAll(params);
        paras = CommentParams.getSignedMap(paras);
        request(Urls.getCommentUrl(Path.COMMENT_LIKE_COMMENT), paras, callback);
        return;
    }

    public void delComment(Map params, NSubscriber2<BaseEntityOld> callback) {
        Map<String, String> paras = CommentParams.getBaseParams();
        paras.putAll(params);
        paras = CommentParams.getSignedMap(paras);
        request(Urls.getCommentUrl(Path.COMMENT_DEL_COMMENT), paras, callback);
        return;
    }

    public void replyList(Map params, NSubscriber2<ReplyListEntity> callback) {
        Map<String, String> paras = CommentParams.getBaseParams();
        paras.putAll(params);
        paras = CommentParams.getSignedMap(paras);
        request(Urls.getCommentUrl(Path.COMMENT_REPLY_LIST), paras, callback);
        return;
    }

}
