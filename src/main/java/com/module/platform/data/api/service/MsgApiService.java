/*
 * Declares the Retrofit calls for the message center: official messages and their read state,
 * interaction messages, and comment notices with their read state. Each returns a ResultBody of
 * String through an RxJava 3 Observable.
 */
package com.module.platform.data.api.service;

import com.module.platform.data.api.ResultBody;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * getMsgList and modifyMsgReadState share the Transaction/{name} form. They differ only in the
 * name and in sending either a page or an id. getInteractMsgList posts an empty body.
 */
public interface MsgApiService {

    /**
     * 官方消息列表
     */
    @FormUrlEncoded
    @POST("Transaction/{name}")
    Observable<ResultBody<String>> getMsgList(
            @Path("name") String name,
            @Field("page") int page);

    /**
     * 官方消息设置已读
     */
    @FormUrlEncoded
    @POST("Transaction/{name}")
    Observable<ResultBody<String>> modifyMsgReadState(
            @Path("name") String name,
            @Field("id") int id);

    /***
     * 互动消息列表
     */
    @POST("forum/forumReadList")
    Observable<ResultBody<String>> getInteractMsgList();

    /**
     * 评论通知列表
     */
    @FormUrlEncoded
    @POST("forum/{name}")
    Observable<ResultBody<String>> getCommentNoticeList(
            @Path("name") String name,
            @Field("page") int page);

    /**
     * 评论消息设置已读
     */
    @FormUrlEncoded
    @POST("forum/replyRead")
    Observable<ResultBody<String>> modifyCommentMsgReadState(
            @Field("forum_id") String forum_id);

}
