/*
 * Screen for writing and posting a comment on the game named by the "game_id" intent extra. A text
 * watcher cuts the trimmed input to 500 characters as it is typed. submit checks for a minimum of
 * six characters and then either posts with the login token or opens the login screen. A reply
 * with code 1 closes the screen, which sends the user back to the list.
 */
package com.xt3011.gameapp.activity.comment;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.login.LoginVerActivity;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.DoubleClickListener;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ToastUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 评论提交界面
 */
public class CommentSubmitActivity extends BaseActivity implements NetWorkCallback {
    private String TAG = "CommentSubmitActivity";
    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.iv_table_right)
    ImageView ivTableRight;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_comment_content)
    EditText etCommentContent;
    @BindView(R.id.tv_submit_comment)
    TextView tvSubmitComment;
    private String gameId;

    @Override
    public int getLayout() {
        return R.layout.activity_comment_submit;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        tvTableTitle.setText("发表评论");
        ivTableRight.setImageResource(R.drawable.icon_show_more);
        // The right icon gets an image but stays hidden, so its "更多" click handler cannot be
        // reached while it is GONE.
        ivTableRight.setVisibility(View.GONE);
        gameId = getIntent().getStringExtra("game_id");
    }

    @Override
    public void initListener() {
        // submit runs from onSingleClick; onFastClick shows a "do not click repeatedly" toast
        // instead of sending.
        tvSubmitComment.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                submit();
            }

            @Override
            protected void onFastClick(View v) {
                ToastUtil.showToast("请勿重复点击~~");
            }
        });

        etCommentContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed text is checked, so leading and trailing spaces do not count toward
                // the limit.
                String replyContent = s.toString().trim();
                if (!TextUtils.isEmpty(replyContent)) {
                    // Text over 500 characters is cut to its first 500 and written back; for
                    // example, 520 characters become 500. The setText call runs this watcher
                    // again, but the text is now at most 500, so it stops.
                    if (replyContent.length() > 500) {
                        replyContent = replyContent.substring(0, 500);
                        etCommentContent.setText(replyContent);
                        // Puts the cursor at the end of the shortened text.
                        etCommentContent.setSelection(replyContent.length());
                    }
                }
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivTableRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToast("更多");
            }
        });
    }

    /**
     * 评论提交
     */
    private void submit() {
        String commentContent = etCommentContent.getText().toString().trim();
        if (TextUtils.isEmpty(commentContent)) {
            ToastUtil.showToast("请输入评论内容");
            return;
        }
        // Counts trimmed characters: "abc de" is six and passes, while "  abc  " trims to three
        // and is refused.
        if (commentContent.length() < 6) {
            ToastUtil.showToast("请输入最少六个字符");
            return;
        }

        // Without a token nothing is sent; the login screen opens and the text stays in the field
        // for a later try.
        if (AccountHelper.isAuthToken()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("game_id", gameId);
            map.put("token", AccountHelper.getToken());
            map.put("content", commentContent);
            HttpCom.POST(NetRequestURL.forumAdd, this, map, "forumAdd");
        } else {
            startActivity(new Intent(CommentSubmitActivity.this, LoginVerActivity.class));
        }
    }

    @Override
    public void onSuccess(String result, String netTAG) {
        if (netTAG.equals("forumAdd")) {
            LogUtils.loger(TAG, "评论结果：" + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                String message = jsonObject.optString("msg");
                int code = jsonObject.optInt("code");
                // Either way the server's msg is shown; only code 1 also closes the screen.
                if (code == 1) {
                    ToastUtil.showToast(message);
                    finish();
                } else {
                    ToastUtil.showToast(message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // An unparsable reply may still mean the comment was saved, so the user is told to
                // check the comment list later.
                ToastUtil.showToast("服务器返回异常，请稍后在评论列表中查看");
            }
        }
    }

    @Override
    public void onFailure(String error, String netTAG) {
        if (netTAG.equals("forumAdd")) {
            // A network failure is only logged; the user sees nothing and the screen stays open.
            LogUtils.loger(TAG, "评论结果：" + error);
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cancelledException, String netTAG) {

    }
}
