/*
 * Builds the account page: a header that switches between logged-in and logged-out layouts,
 * counters for wallet, gift bags and cards, and menu entries that open other screens, most of them
 * only after login. onResume picks the header and, when a token exists, sends two requests whose
 * replies come back by tag to two callbacks: the fragment itself and the netWorkCallback field.
 * Sharing runs as a chain: the menu opens a popup, a platform tap stores sharePlatformType and
 * requests the share link, and the reply stores the link and calls showShare. Views bound in
 * onCreateView are released in onDestroyView, so callbacks that arrive later check for null views
 * first.
 */
package com.xt3011.gameapp.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.mob.PrivacyPolicy;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.ApplyRebateOrderActivity;
import com.xt3011.gameapp.activity.login.LoginVerActivity;
import com.xt3011.gameapp.activity.messageNotification.NewsActivity;
import com.xt3011.gameapp.activity.mine.AboutActivity;
import com.xt3011.gameapp.activity.mine.CardRollActivity;
import com.xt3011.gameapp.activity.mine.CustomerActivity;
import com.xt3011.gameapp.activity.mine.EditUserInfoActivity;
import com.xt3011.gameapp.activity.mine.MyGameActivity;
import com.xt3011.gameapp.activity.mine.MyGiftActivity;
import com.xt3011.gameapp.activity.mine.PapersInvestigationActivity;
import com.xt3011.gameapp.activity.mine.SettingActivity;
import com.xt3011.gameapp.activity.wallet.WalletActivity;
import com.xt3011.gameapp.bean.UserInfoBean;
import com.xt3011.gameapp.callback.LoginCallBack;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.DeviceInfoUtils;
import com.xt3011.gameapp.uitls.FileUtils;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ResponseCodeUtils;
import com.xt3011.gameapp.uitls.TextHelper;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;
import com.xt3011.gameapp.views.CustomCircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 我的Fragment
 */

public class MineFragment extends Fragment implements NetWorkCallback {

    /**
     * Log tag shared by the lifecycle logging and by the response logging in both network
     * callbacks.
     */
    private static String TAG = "MineFragment";
    @BindView(R.id.mine_head_ll)
    RelativeLayout headLl;
    @BindView(R.id.mine_head_setting)
    ImageView headSetting;
    @BindView(R.id.mine_head_username)
    TextView username;
    @BindView(R.id.mine_head_icon)
    CustomCircleImageView icon;
    @BindView(R.id.mine_menu_share_ll)
    RelativeLayout menuShare;
    @BindView(R.id.mine_menu_game_ll)
    RelativeLayout menuGame;
    @BindView(R.id.mine_menu_customer_ll)
    RelativeLayout menuCustomer;
    @BindView(R.id.mine_menu_about_ll)
    RelativeLayout menuAbout;
    @BindView(R.id.mine_menu_applyRebate)
    RelativeLayout mine_menu_applyRebate;
    @BindView(R.id.mine_news)
    RelativeLayout mineNews;
    @BindView(R.id.mine_papersr_investigation_ll)
    RelativeLayout minePapersrInvestigationLl;
    /**
     * Shown instead of headLl when there is no auth token; onResume and the expired-login branch
     * of onSuccess switch between the two headers by toggling their visibility.
     */
    @BindView(R.id.mine_head_ll_not_login)
    RelativeLayout notLoginHeadLl;       //未登录时显示的头布局
    @BindView(R.id.mine_head_icon_not_login)
    CustomCircleImageView notLoginIcon;
    @BindView(R.id.mine_head_username_not_login)
    TextView notLoginUsername;

    @BindView(R.id.ll_title_bar)
    LinearLayout titleBar;

    @BindView(R.id.rl_wallet)
    RelativeLayout rlWallet;
    @BindView(R.id.rl_gift_bag)
    RelativeLayout rlGiftBag;
    @BindView(R.id.rl_card_roll)
    RelativeLayout rlCardRoll;

    @BindView(R.id.tv_wallet_num)
    TextView tvWalletNum;   //钱包
    @BindView(R.id.tv_gift_bag_num)
    TextView tvGiftBagNum;  //礼包
    @BindView(R.id.tv_card_roll_num)
    TextView tvCardRollNum; //卡卷

    /**
     * share_cover, url and fileurl are filled from the getShare reply just before showShare runs;
     * share_cover becomes the WeChat image and url the link for every platform.
     */
    private String share_cover;
    private String url;
    private String fileurl;
    /**
     * Set by a platform button in the share popup before goShare is called; showShare reads it
     * only after the network round trip, so it must already hold one of the four platform names by
     * then.
     */
    String sharePlatformType; //设置分享的平台

    /**
     * Kept as a field because the share listeners and the cancel button dismiss it later; each
     * showPopupwindow call replaces it with a new instance.
     */
    private PopupWindow popupWindow;

    /**
     * Holds the ButterKnife binding so onDestroyView can release the views; after that the bound
     * fields are null, which is why late network callbacks test them before touching the UI.
     */
    private Unbinder unbinder;

    /**
     * Views are bound before initListener runs, because initListener dereferences the bound fields
     * and would throw on null if called first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_mine, null);
        unbinder = ButterKnife.bind(this, view);
        //设置监听事件
        initListener();
        return view;
    }

    /**
     * Routes all thirteen clickable areas through the single myOnClickListener, which dispatches
     * on the view id.
     */
    private void initListener() {
        headSetting.setOnClickListener(myOnClickListener);
        notLoginHeadLl.setOnClickListener(myOnClickListener);
        headLl.setOnClickListener(myOnClickListener);
        menuShare.setOnClickListener(myOnClickListener);
        menuGame.setOnClickListener(myOnClickListener);
        menuCustomer.setOnClickListener(myOnClickListener);
        menuAbout.setOnClickListener(myOnClickListener);
        mine_menu_applyRebate.setOnClickListener(myOnClickListener);
        minePapersrInvestigationLl.setOnClickListener(myOnClickListener);
        mineNews.setOnClickListener(myOnClickListener);

        rlWallet.setOnClickListener(myOnClickListener);
        rlGiftBag.setOnClickListener(myOnClickListener);
        rlCardRoll.setOnClickListener(myOnClickListener);
    }

    /**
     * Created in the field initializer, so it exists before onCreateView calls initListener. For
     * most entries, when AccountHelper.isAuthToken() is false, LoginVerActivity opens instead of
     * the target; settings, the login header, customer service and about open without that check,
     * and the questionnaire entry handles login itself.
     */
    private View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.mine_head_setting:        //设置
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                    break;
                case R.id.mine_head_ll_not_login:   //登录布局
                    startActivity(new Intent(getActivity(), LoginVerActivity.class));
                    break;
                case R.id.mine_head_ll:             //用户信息布局
                    if (AccountHelper.isAuthToken()) {
                        // The edit screen receives the stored account from
                        // AccountHelper.getAccount() as the userInfoBean extra.
                        startActivity(new Intent(getActivity(), EditUserInfoActivity.class).putExtra("userInfoBean", AccountHelper.getAccount()));
                    } else {
                        startActivity(new Intent(getActivity(), LoginVerActivity.class));
                    }
                    break;
                case R.id.mine_menu_share_ll:       //分享
                    if (AccountHelper.isAuthToken()) {
                        // Sharing first opens the platform picker; the share link is fetched only
                        // after a platform is chosen there.
                        showPopupwindow();
                    } else {
                        startActivity(new Intent(getActivity(), LoginVerActivity.class));
                    }
                    break;
                case R.id.mine_menu_game_ll:        //我的游戏
                    if (AccountHelper.isAuthToken()) {
                        startActivity(new Intent(getActivity(), MyGameActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), LoginVerActivity.class));
                    }
                    break;
                case R.id.mine_menu_customer_ll:    //客服
                    startActivity(new Intent(getActivity(),CustomerActivity.class));
                    break;
                case R.id.mine_menu_about_ll:       //关于
                    startActivity(new Intent(getActivity(), AboutActivity.class));
                    break;
                case R.id.mine_menu_applyRebate:    //申请返利
                    if (AccountHelper.isAuthToken()){
                        startActivity(new Intent(getActivity(),ApplyRebateOrderActivity.class).putExtra("tag", "0"));

                    }else {
                        startActivity(new Intent(getActivity(), LoginVerActivity.class));
                    }
                    break;
                case R.id.mine_papersr_investigation_ll: //问卷调查
                    // No login check here; questiOnNaire itself decides between requesting the
                    // link and sending the user to log in.
                    questiOnNaire();
                    break;
                case R.id.mine_news:        //消息通知
                    //链接消息列表页
                    if (AccountHelper.isAuthToken()) {
                        startActivity(new Intent(getActivity(), NewsActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), LoginVerActivity.class));
                    }
                    break;
                case R.id.rl_wallet:        //钱包
                    if (AccountHelper.isAuthToken()) {
                        startActivity(new Intent(getActivity(), WalletActivity.class));
                    }else {
                        startActivity(new Intent(getActivity(), LoginVerActivity.class));
                    }
                    break;
                case R.id.rl_gift_bag:      //礼包
                    if (AccountHelper.isAuthToken()) {
                        startActivity(new Intent(getActivity(), MyGiftActivity.class));
                    }else {
                        startActivity(new Intent(getActivity(), LoginVerActivity.class));
                    }
                    break;
                case R.id.rl_card_roll:     //卡卷
                    if (AccountHelper.isAuthToken()) {
                        startActivity(new Intent(getActivity(), CardRollActivity.class));
                    }else {
                        startActivity(new Intent(getActivity(), LoginVerActivity.class));
                    }
                    break;
            }
        }
    };

    /**
     * 请求获取问卷调查链接
     */
    private void questiOnNaire() {
        String mac = DeviceInfoUtils.getMacDefault(getActivity());
        // The logged-in path posts the token, paper_type "8" and the device MAC; the reply reaches
        // netWorkCallback under the getPaperUrl tag, which opens the questionnaire on success.
        if (AccountHelper.isAuthToken()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("token", AccountHelper.getToken());
            params.put("paper_type", "8");
            params.put("mac", mac);
            HttpCom.POST(NetRequestURL.getPaperUrl, netWorkCallback, params, "getPaperUrl");
        } else {
            // The logged-out path opens login with isJumpComment set to 1 and registers a callback
            // through LoginVerActivity's static setter, so the same request is sent after login
            // without the user tapping again.
            startActivity(new Intent(getActivity(), LoginVerActivity.class).putExtra("isJumpComment", 1));
            LoginVerActivity.setLoginCallBack(new LoginCallBack() {
                @Override
                public void onSuccess(int isLoginSuccess) {
                    String mac = DeviceInfoUtils.getMacDefault(getActivity());
                    //登录成功后有token时再请求
                    if (AccountHelper.isAuthToken()) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("token", AccountHelper.getToken());
                        params.put("paper_type", "8");
                        params.put("mac", mac);
                        HttpCom.POST(NetRequestURL.getPaperUrl, netWorkCallback, params, "getPaperUrl");
                    }
                }

                @Override
                public void onFail(int isLoginFail) {

                }
            });
        }
    }

    /**
     * 调取分享
     */
    private void goShare() {
        //这里需要调取接口，获取分享的地址
        if (AccountHelper.isAuthToken()) {
            // An empty promote id, null or "", is sent as "0"; otherwise the stored id is passed
            // through unchanged.
            String promote_id = new FileUtils().getPromoteId();
            HashMap<String, String> params = new HashMap<>();
            params.put("token", AccountHelper.getToken());
            if (TextUtils.isEmpty(promote_id)) {
                params.put("promote_id", "0");
            } else {
                params.put("promote_id", promote_id);
            }
            // The fragment itself is the callback, so the reply arrives in MineFragment.onSuccess
            // under the getShare tag, which stores the links and calls showShare.
            HttpCom.POST(NetRequestURL.getShare, this, params, "getShare");
        } else {
            // Only reachable if the token disappeared after the popup opened, since the share menu
            // entry already requires a login before the popup is shown.
            ToastUtil.showToast("请先登录！");
        }
    }

    /**
     * Reports the consent result to MobSDK; success and failure are only logged, and sharing goes
     * ahead either way.
     */
    private void submitPrivacyGrantResult(final boolean granted) {
        MobSDK.submitPolicyGrantResult(granted, new OperationCallback<Void>() {
            public void onComplete(Void data) {
                Log.d(TAG, "隐私协议授权结果提交：成功");
            }

            public void onFailure(Throwable t) {
                Log.d(TAG, "隐私协议授权结果提交：失败");
            }
        });
    }

    private void showPopupwindow() {
        // The policy fetch runs asynchronously and does not hold back the popup built below;
        // consent is submitted as granted only when a non-null policy comes back, and a failed
        // fetch submits nothing.
        MobSDK.getPrivacyPolicyAsync(2, new PrivacyPolicy.OnPolicyListener() {
                    public void onComplete(PrivacyPolicy data) {
                        if (data != null) {
                            data.getContent();
                            //提交隐私协议授权结果
                            submitPrivacyGrantResult(true);
                        }
                    }

                    public void onFailure(Throwable t) {
                    }
                }
        );

        // Inflated with no parent each time the share menu opens; the popup spans the full width
        // and wraps its content height.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_mine_share, null);
        //PopupWindow初始化高度为wrap_content
        popupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        RelativeLayout tQQ = (RelativeLayout) contentView.findViewById(R.id.pop_qq);
        RelativeLayout tQQSpace = (RelativeLayout) contentView.findViewById(R.id.pop_qqspace);
        RelativeLayout twechat = (RelativeLayout) contentView.findViewById(R.id.pop_wechat);
        RelativeLayout tfriend = (RelativeLayout) contentView.findViewById(R.id.pop_friend);
        TextView tCancel = (TextView) contentView.findViewById(R.id.pop_cancel);

        // Each platform button records its platform name before calling goShare, because showShare
        // reads sharePlatformType only after the share-link request returns. Cancel just dismisses
        // the popup.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.pop_qq:
                        sharePlatformType = QQ.NAME;
                        goShare();
                        break;
                    case R.id.pop_qqspace:
                        sharePlatformType = QZone.NAME;
                        goShare();
                        break;
                    case R.id.pop_wechat:
                        sharePlatformType = Wechat.NAME;
                        goShare();
                        break;
                    case R.id.pop_friend:
                        sharePlatformType = WechatMoments.NAME;
                        goShare();
                        break;
                    case R.id.pop_cancel:
                        popupWindow.dismiss();
                        break;
                }
            }
        };
        tQQ.setOnClickListener(click);
        tQQSpace.setOnClickListener(click);
        twechat.setOnClickListener(click);
        tfriend.setOnClickListener(click);
        tCancel.setOnClickListener(click);

        // 设置弹出窗体可点击
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // With a background drawable set, focusable plus outside-touchable let a tap outside the
        // popup or the back key close it, which also runs the dismiss listener installed by
        // popOutShadow.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Runs before showAtLocation so the dimming appears together with the popup; it also
        // installs the dismiss listener that undoes the dimming.
        popOutShadow(popupWindow);
        // 设置弹出窗体动画效果
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);

        //showAtLocation的第二个参数和第三个参数调整popupwindow的弹出的位置，可自己设置
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Dims the whole activity window to 70% opacity while the popup is open and restores full
     * opacity when it closes. Every dismiss path, whether the cancel button, an outside tap or a
     * share listener, ends in this listener; without it the screen would stay dimmed.
     */
    private void popOutShadow(PopupWindow pop) {
        final WindowManager.LayoutParams params = getActivity().getWindow()
                .getAttributes();
        params.alpha = 0.7f;
        getActivity().getWindow().setAttributes(params);

        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Fetches the window attributes again rather than reusing the captured params,
                // then sets alpha back to 1.
                WindowManager.LayoutParams params = getActivity().getWindow()
                        .getAttributes();
                params.alpha = 1f;
                getActivity().getWindow().setAttributes(params);
            }
        });
    }

    // 分享功能
    //分享完了，不管成功、失败还是取消都会回调PlatformActionListener，并关闭弹窗
    private void showShare() {
        // sharePlatformType must be non-null here; it is set by the popup before goShare. QQ and
        // QZone get a title link and text, WeChat and Moments get a webpage share with a cover
        // image; any other name shares nothing.
        if (sharePlatformType.equals(QQ.NAME) || sharePlatformType.equals(QZone.NAME)) {
            //QQ，QQ空间的分享
            final Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle("示例游戏");
            sp.setTitleUrl(url); // 标题的超链接

            sp.setText("示例游戏平台是以技术服务为主的手机游戏资源整合平台，为广大玩家用户提供手机游戏下载、游戏资讯、福利礼包等多样化服务，致力于打造成为国内一流的专业游戏平台。");
            // ShareSDK.getPlatform resolves whichever name was chosen, so this one block serves
            // both QQ and QZone.
            Platform qq = ShareSDK.getPlatform(sharePlatformType);
            // All three outcomes dismiss the popup, which in turn restores the window opacity
            // through the listener set in popOutShadow.
            qq.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    LogUtils.d("分享回调：", "失败的回调");
                    popupWindow.dismiss();
                }

                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    LogUtils.d("分享回调：", "分享成功的回调");
                    popupWindow.dismiss();
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    LogUtils.d("分享回调：", "取消分享的回调");
                    popupWindow.dismiss();
                }
            });

            // 执行分享
            qq.share(sp);
        }
        //微信好友和朋友的分享
        else if (sharePlatformType.equals(Wechat.NAME) || sharePlatformType.equals(WechatMoments.NAME)) {
            final Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle("示例游戏");

            // Shared as a webpage, so this branch supplies the link through setUrl and an image
            // from share_cover, whereas the QQ branch uses setTitleUrl and no image.
            sp.setShareType(Platform.SHARE_WEBPAGE);

            sp.setText("示例游戏平台是以技术服务为主的手机游戏资源整合平台，为广大玩家用户提供手机游戏下载、游戏资讯、福利礼包等多样化服务，致力于打造成为国内一流的专业游戏平台。");
            sp.setImageUrl(share_cover);

            sp.setUrl(url);
            Platform plat = ShareSDK.getPlatform(sharePlatformType);

            // Logs each outcome, including the thread id on error, and dismisses the popup just as
            // the QQ branch does.
            plat.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    Log.d("ShareSDK", "onError ----> " + " 分享失败" + throwable.toString());
                    Log.d("ShareSDK", "ThreadID -----> : " + Thread.currentThread().getId());
                    popupWindow.dismiss();
                }

                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    Log.d("ShareSDK", "onError ----> " + " 分享cg" + hashMap.toString());
                    popupWindow.dismiss();
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    Log.d("ShareSDK", "onError ----> " + " 分享xq");
                    popupWindow.dismiss();
                }
            });
            plat.share(sp);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d(TAG,"MineFragment的生命周期-------onResume()");
        // Runs on every resume so the header follows logins and logouts made in other screens.
        // When logged in, the cached nickname and avatar are shown at once, then getUserInfo
        // refreshes them and Total refreshes the three counters; their replies go to different
        // callbacks.
        if (AccountHelper.isAuthToken()) {
            //如果已经登录
            notLoginHeadLl.setVisibility(View.GONE);
            headLl.setVisibility(View.VISIBLE);
            username.setText(AccountHelper.getNickname());
            // An empty avatar falls back to the bundled logo; otherwise the URL is loaded into the
            // circular image view.
            if (TextUtils.isEmpty(AccountHelper.getAvatar())) {
                icon.setImageResource(R.drawable.icon_logo_iteration1);
            } else {
                Utils.loadCustomImageXUtils(AccountHelper.getAvatar(), icon);
            }
            //获取个人信息
            Map<String, String> params = new HashMap<String, String>();
            params.put("token", AccountHelper.getToken());
            // Reply handled by this fragment's onSuccess under the getUserInfo tag.
            HttpCom.POST(NetRequestURL.getUserInfo, this, params, "getUserInfo");

            //调用钱包礼包卡卷数量接口，获取数据
            HashMap<String, String> params1 = new HashMap<>();
            params1.put("token", AccountHelper.getToken());
            // Reply handled by netWorkCallback under the Total tag, not by the fragment's own
            // onSuccess.
            HttpCom.POST(NetRequestURL.Total, netWorkCallback, params1, "Total");
        } else {
            //如果没有登录
            notLoginHeadLl.setVisibility(View.VISIBLE);
            headLl.setVisibility(View.GONE);
            username.setText("请登录");
            icon.setImageResource(R.drawable.icon_logo_iteration1);

            // Counters are reset when logged out so figures from a previous account are not left
            // on screen.
            tvWalletNum.setText("0");   //钱包
            tvGiftBagNum.setText("0");  //礼包
            tvCardRollNum.setText("0"); //卡卷
        }
    }

    @Override
    public void onSuccess(String result, String tag) {
        // Dispatches on the tag given to HttpCom.POST; only getUserInfo and getShare are sent with
        // this fragment as the callback.
        if (tag.equals("getUserInfo")) {
            LogUtils.loger(TAG, "个人信息：" + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.optInt("code");
                int resultCode = ResponseCodeUtils.checkCode(code);
                // A checkCode result of 1 counts as success: the userInfo object is saved and
                // setAccountResult is passed in as the callback that receives the UserInfoBean and
                // redraws the header.
                if (resultCode == 1) {
                    AccountHelper.save(jsonObject.optJSONObject("data").optJSONObject("userInfo"), this::setAccountResult);
                } else if (resultCode == 1001) {
                    //账号过期
                    ToastUtil.showToast("登录信息过期");
                    // The views may already be unbound if the reply arrives after onDestroyView;
                    // then only the toast is shown.
                    if (notLoginHeadLl == null) return;
                    //显示未登录的头布局
                    notLoginHeadLl.setVisibility(View.VISIBLE);
                    headLl.setVisibility(View.GONE);
                    username.setText("");
                    icon.setImageResource(R.drawable.icon_logo_iteration1);
                }
            } catch (JSONException jsonE) {
                jsonE.printStackTrace();
            }
        } else if (tag.equals("getShare")) {
            LogUtils.d(TAG, "获取分享的url:" + result);
            try {
                JSONObject resultObj = new JSONObject(result);
                int resultCode = ResponseCodeUtils.checkCode(resultObj.optInt("code"));
                // Any other code leaves the popup open with no message; only on success are the
                // fields filled and showShare run.
                if (resultCode == 1) {
                    JSONObject dataObj = resultObj.optJSONObject("data");
                    fileurl = dataObj.optString("fileurl");
                    share_cover = dataObj.optString("cover");
                    url = dataObj.optString("url");
                    //这里是分享的时候调取的方法
                    showShare();
                }

            } catch (JSONException jsonE) {
                jsonE.printStackTrace();
            }
        }
    }

    /**
     * Posts the header update to the UI thread, so it works whichever thread AccountHelper.save
     * calls back on; a detached fragment (no activity) or unbound views (headLl null) skip the
     * update.
     */
    private void setAccountResult(UserInfoBean bean) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (headLl == null) return;
                //如果已经登录
                notLoginHeadLl.setVisibility(View.GONE);
                headLl.setVisibility(View.VISIBLE);
                username.setText(bean.nickname);
                if (TextUtils.isEmpty(bean.portrait)) {
                    icon.setImageResource(R.drawable.icon_logo_iteration1);
                } else {
                    Utils.loadCustomImageXUtils(bean.portrait, icon);
                }
            });
        }
    }

    /**
     * Cancelled and failed requests sent with this fragment as callback are ignored, so the header
     * keeps what onResume drew and a failed getShare leaves the popup open.
     */
    @Override
    public void onCancelled(Callback.CancelledException result, String tag) {

    }

    @Override
    public void onFailure(String result, String tag) {

    }

    /**
     * Second callback, for the questionnaire and counter requests; it uses the fragment's views,
     * so it must also cope with views that have already been unbound.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String tag) {
            if (tag.equals("getPaperUrl")) {
                try {
                    JSONObject resultJobj = new JSONObject(result);
                    //如果不正确的话，那么msg有返回信息
                    int resultCode = resultJobj.optInt("code");
                    int code = ResponseCodeUtils.checkCode(resultCode);
                    String msg = resultJobj.optString("msg");
                    // Any code other than success shows the server's msg text as a toast instead
                    // of opening the questionnaire.
                    if (code == 1) {
                        startActivity(new Intent(getActivity(), PapersInvestigationActivity.class).putExtra("paper_type", 8));
                    } else {
                        ToastUtil.showToast(msg);
                    }
                } catch (JSONException jsonE) {
                    jsonE.printStackTrace();
                }
            } else if (tag.equals("Total")) {
                LogUtils.d(TAG, "获取我的页面卡券钱包礼包数量：" + result);
                try {
                    JSONObject resultObj = new JSONObject(result);
                    int successfulCode = ResponseCodeUtils.checkCode(resultObj.optInt("code"));

                    JSONObject dataObj;
                    // A null tvWalletNum means the views were unbound after onDestroyView, so the
                    // update is dropped.
                    if (successfulCode == 1 && tvWalletNum != null) {
                        dataObj = resultObj.optJSONObject("data");
                        String money = dataObj.optString("money");//钱包金额
                        // optInt yields 0 for a missing count; below, counts above 99 display as
                        // "99+", so 150 shows "99+" while 99 shows "99".
                        int cardTotal = dataObj.optInt("cardtotal");//卡卷数量
                        int giftTotal = dataObj.optInt("gifttotal");//礼包数量
                        //钱包金额
                        tvWalletNum.setText(TextHelper.isEmpty(money)?"0":money);
                        //卡卷数量
                        if (cardTotal > 99) {
                            tvCardRollNum.setText("99+");
                        } else {
                            tvCardRollNum.setText(cardTotal + "");
                        }
                        //礼包数量
                        if (giftTotal > 99) {
                            tvGiftBagNum.setText("99+");
                        } else {
                            tvGiftBagNum.setText(giftTotal + "");
                        }
                    }
                } catch (JSONException js) {
                    js.printStackTrace();
                }
            }
        }

        // Errors for getPaperUrl and Total are ignored: no questionnaire opens and the counters
        // keep their previous values.
        @Override
        public void onCancelled(Callback.CancelledException result, String tag) {

        }

        @Override
        public void onFailure(String result, String tag) {

        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.d(TAG,"MineFragment的生命周期-------onDestroyView()");
        // Unbinding nulls the bound view fields, which the null checks in late callbacks rely on;
        // clearing unbinder keeps a second onDestroyView from unbinding again.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only logs visibility changes; all data refresh happens in onResume.
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.d(TAG,"MineFragment的生命周期-------setUserVisibleHint()"+isVisibleToUser);
    }
}
