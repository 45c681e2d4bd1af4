/*
 * Sends a "like" for a forum comment or reply to the forum support endpoint, but only when the
 * user holds an auth token. Without one, it opens the login activity instead. All five entry
 * points build the same form of token, game_id and id, and post it under the tag "forumsupport".
 * Each post gets a handler made by netWorkCallback, which reads the JSON reply and either hands
 * the new count to the caller's ZanCallBack or shows the server's message as a toast.
 */
package com.xt3011.gameapp.uitls;

import android.content.Context;
import android.content.Intent;

import com.xt3011.gameapp.activity.login.LoginVerActivity;
import com.xt3011.gameapp.bean.CommentBean;
import com.xt3011.gameapp.bean.CommentChildBean;
import com.xt3011.gameapp.bean.ICommentedBean;
import com.xt3011.gameapp.bean.ReplyToMyBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.callback.ZanCallBack;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * Each like request gets its own response handler bound to the caller's callback, so every
 * caller's callback is notified for its own request.
 */
public class ZanUtils {

    private static ZanCallBack callBack;

    /**
     * Top-level comments are identified by comment_id, unlike child comments, which use their own
     * id field.
     */
    public static void like(Context context,CommentBean bean,ZanCallBack callBack){
        ZanUtils.callBack = callBack;
        if (AccountHelper.isAuthToken()){
            HashMap<String,String> map = new HashMap<>();
            map.put("token", AccountHelper.getToken());
            map.put("game_id",bean.game_id);
            map.put("id",bean.comment_id);
            // The tag passed here must equal the one checked in onSuccess, or the response is
            // silently ignored.
            HttpCom.POST(NetRequestURL.forumsupport,netWorkCallback(callBack),map,"forumsupport");
        }else{
            // When there is no token, no request is made and the caller's callback is never
            // invoked.
            context.startActivity(new Intent(context, LoginVerActivity.class));
        }
    }

    /**
     * Child comments send bean.id as the id parameter, against comment_id for top-level comments.
     */
    public static void likeChild(Context context, CommentChildBean bean, ZanCallBack callBack){
        ZanUtils.callBack = callBack;
        if (AccountHelper.isAuthToken()){
            HashMap<String,String> map = new HashMap<>();
            map.put("token", AccountHelper.getToken());
            map.put("game_id",bean.game_id);
            map.put("id",bean.id);
            HttpCom.POST(NetRequestURL.forumsupport,netWorkCallback(callBack),map,"forumsupport");
        }else{
            context.startActivity(new Intent(context, LoginVerActivity.class));
        }
    }

    public static void likeNews(Context context, ReplyToMyBean bean, ZanCallBack callBack){
        ZanUtils.callBack = callBack;
        if (AccountHelper.isAuthToken()){
            HashMap map = new HashMap();
            map.put("token", AccountHelper.getToken());
            // Appending "" turns whatever the getters return into text, so an id of 42 is sent as
            // "42", as with the String-typed overloads.
            map.put("game_id",bean.getGame_id()+"");
            map.put("id",bean.getId()+"");
            HttpCom.POST(NetRequestURL.forumsupport,netWorkCallback(callBack),map,"forumsupport");
        }else{
            context.startActivity(new Intent(context, LoginVerActivity.class));
        }
    }


    public static void likeNewsComment(Context context, ICommentedBean bean, ZanCallBack callBack){
        ZanUtils.callBack = callBack;
        if (AccountHelper.isAuthToken()){
            HashMap map = new HashMap();
            map.put("token", AccountHelper.getToken());
            map.put("game_id",bean.getGame_id()+"");
            map.put("id",bean.getId()+"");
            HttpCom.POST(NetRequestURL.forumsupport,netWorkCallback(callBack),map,"forumsupport");
        }else{
            context.startActivity(new Intent(context, LoginVerActivity.class));
        }
    }

    /**
     * Sends raw ids from callers that have no bean. A null String argument becomes the text "null"
     * through the concatenation.
     */
    public static void likeNewsComment(Context context, String gameId, String commentId, ZanCallBack callBack){
        ZanUtils.callBack = callBack;
        if (AccountHelper.isAuthToken()){
            HashMap map = new HashMap();
            map.put("token", AccountHelper.getToken());
            map.put("game_id",gameId+"");
            map.put("id",commentId+"");
            HttpCom.POST(NetRequestURL.forumsupport,netWorkCallback(callBack),map,"forumsupport");
        }else{
            context.startActivity(new Intent(context, LoginVerActivity.class));
        }
    }

    private static NetWorkCallback netWorkCallback(final ZanCallBack callBack) {
        return new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String tag) {
            // Responses carrying any other tag pass through without effect.
            if (tag.equals("forumsupport")){
                LogUtils.loger("ZanUtils","点赞结果："+result);
                try {
                    JSONObject obj = new JSONObject(result);
                    // optInt yields 0 when code is absent or not numeric, so such replies take the
                    // toast branch.
                    int code = obj.optInt("code");
                    String msg = obj.optString("msg");
                    if (code == 1){
                        // The count sits one level down: {"code":1,"data":{"data":5}} leads to
                        // onZanCallback(1, 5). If the inner data field is missing, optInt passes
                        // 0.
                        int data = obj.optJSONObject("data").optInt("data");
                        callBack.onZanCallback(1,data);
                    }else{
                        ToastUtil.showToast(msg);
                    }
                } catch (JSONException e) {
                    // When the reply is not valid JSON, it is only logged, and the caller is not
                    // notified.
                    e.printStackTrace();
                    LogUtils.loger("ZanUtils","点赞结果数据解析异常："+result);
                }
            }
        }

        @Override
        public void onFailure(String result, String tag) {
        }

        @Override
        public void onCancelled(Callback.CancelledException result, String tag) {
        }
        };
    }

}
