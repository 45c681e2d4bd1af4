/*
 * Shows the coupon list, lets the user claim a coupon or open the game list for its project, and
 * fades the app bar from transparent to white as the list scrolls. Requests go through
 * HttpCom.POST with a string tag, and onSuccess and onFailure dispatch on that tag. The list is
 * fetched in initData and again on every onRestart. A claim stores the coupon id in
 * currentReceiveId, and a successful response marks matching rows as received. The strategy link
 * from the list response is handed to NewWelfareStrategyActivity.
 */
package com.xt3011.gameapp.activity.welfare;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.util.Consumer;
import android.support.v4.util.Pair;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.GameSubjectListActivity;
import com.xt3011.gameapp.activity.login.LoginVerActivity;
import com.xt3011.gameapp.activity.welfare.adapter.NewWelfareAdapter;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.NewWelfareList;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.ColorHelper;
import com.xt3011.gameapp.uitls.ResponseCodeUtils;
import com.xt3011.gameapp.uitls.StatusBarHelper;
import com.xt3011.gameapp.uitls.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * @note 优惠券列表
 */
public class NewWelfareListActivity extends BaseActivity implements NetWorkCallback {

    /**
     * These view fields are filled by NewWelfareListActivity_ViewBinding and set back to null by
     * its unbind.
     */
    @BindView(R.id.new_welfare_appbar)
    public ConstraintLayout newWelfareAppbar;
    @BindView(R.id.new_welfare_toolbar)
    public Toolbar newWelfareToolbar;
    @BindView(R.id.new_welfare_title)
    public TextView newWelfareTitle;
    @BindView(R.id.new_welfare_strategy)
    public TextView newWelfareStrategy;
    @BindView(R.id.new_welfare_list)
    public RecyclerView newWelfareList;
    @BindView(R.id.new_welfare_refresh)
    public SmartRefreshLayout refreshLayout;

    //领取攻略链接
    private String receiveStrategyUri;
    /**
     * These two flags record which status bar appearance was last applied, so the scroll callback
     * calls setAppearanceLightStatusBars only when the alpha moves to the other side of 128, not
     * on every scroll event.
     */
    private boolean isStatusBarDarkChange = false;
    private boolean isStatusBarLightChange = false;
    private final NewWelfareAdapter adapter = new NewWelfareAdapter();
    /**
     * Holds the id of the last coupon sent for claiming; setDataChanged reads it when the claim
     * response succeeds, and a second click before that response replaces it.
     */
    private int currentReceiveId;

    @Override
    public void initView() {
        // Only registers the scroll listener, so the bar keeps its layout colors until the first
        // scroll event arrives.
        setToolbarBackgroundColor();
        setSupportActionBar(newWelfareToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        newWelfareToolbar.setNavigationOnClickListener(v -> finish());
        StatusBarHelper.translucent(this, 0);
        // Matches the appearance the scroll callback picks for low alpha, which fits the
        // transparent bar at the top.
        StatusBarHelper.setAppearanceLightStatusBars(this, true);

        newWelfareList.setLayoutManager(new LinearLayoutManager(this));
        newWelfareList.setAdapter(adapter);
        // Rows do not act directly; receiveNewWelfare decides between claiming and opening the
        // game list.
        adapter.setOnItemClickListener((adapter, view, position) -> receiveNewWelfare(position));

        // receiveStrategyUri is set only by a successful list response, so a tap before that
        // passes null as the extra.
        newWelfareStrategy.setOnClickListener(v -> {
            Intent intent = new Intent(this, NewWelfareStrategyActivity.class);
            intent.putExtra("content_uri", receiveStrategyUri);
            startActivity(intent);
        });
    }


    private void setToolbarBackgroundColor() {
        final int navigationColor = Color.parseColor("#666666");
        setToolbarChange(newWelfareList, pair -> {
            newWelfareAppbar.setBackgroundColor(pair.second);
            // Uses alpha/255 as the blend fraction between white and the gray, so alpha 51 passes
            // 0.2 and alpha 255 passes 1.0.
            int tintColor = ColorHelper.computeColor(Color.WHITE, navigationColor,
                    pair.first.floatValue() / 255f);
            // A new drawable is built on each scroll event because its stroke color follows the
            // tint.
            Drawable drawable = createStrategyBackgroundDrawable(tintColor);
            newWelfareStrategy.setBackground(drawable);
            newWelfareStrategy.setTextColor(tintColor);
            newWelfareToolbar.getNavigationIcon().setTint(tintColor);
            newWelfareTitle.setTextColor(tintColor);

            //状态栏颜色设置
            if (pair.first.intValue() >= 128 && !isStatusBarDarkChange) {
                StatusBarHelper.setAppearanceLightStatusBars(this, false);
                isStatusBarDarkChange = true;
                isStatusBarLightChange = false;
            } else if (pair.first.intValue() <= 128 && !isStatusBarLightChange) {
                StatusBarHelper.setAppearanceLightStatusBars(this, true);
                isStatusBarDarkChange = false;
                isStatusBarLightChange = true;
            }
        });
    }

    /**
     * Outline only: no fill is set, and the stroke width and corner radius are in pixels.
     */
    private Drawable createStrategyBackgroundDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(2, color);
        drawable.setCornerRadius(26);
        drawable.setDither(true);
        return drawable;
    }

    /**
     * Converts the list's scroll offset into an alpha and an app bar color, and passes both to the
     * callback as a pair.
     */
    private void setToolbarChange(RecyclerView recyclerView,
                                  final Consumer<Pair<Number, Integer>> callbacks) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running sum of dy for this listener; it is reset only when the list reaches the top.
            private int totalOffset = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A list that cannot scroll up is at the top, so the offset drops to 0 and any
                // drift in the summed dy values is cleared.
                if (!recyclerView.canScrollVertically(-1)) {
                    totalOffset = 0;
                } else {
                    totalOffset += dy;
                }
                //255代表不设置透明度 0-255
                int alpha = totalOffset * 255 / 300;

                if (callbacks != null) {
                    if (alpha >= 0 && alpha <= 255) {
                        int indexColor = ColorHelper.compositeARGBWithAlpha(Color.WHITE, alpha);
                        callbacks.accept(Pair.create(alpha, indexColor));
                    } else {
                        // Any alpha outside 0 to 255 is reported as fully opaque white.
                        callbacks.accept(Pair.create(255, Color.WHITE));
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        getNewWelfareList();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from another activity, such as the login screen, fetches the list again, now
        // with a token if one was saved.
        getNewWelfareList();
    }

    private void getNewWelfareList() {
        // Both endpoints share one tag, so onSuccess parses their responses the same way.
        if (AccountHelper.isAuthToken()) {
            Map<String, String> map = new HashMap<>();
            map.put("token", AccountHelper.getToken());
            HttpCom.POST(NetRequestURL.getNewWelfareList2, this, map,
                    "getNewWelfareList");
        } else {
            HttpCom.POST(NetRequestURL.getNewWelfareList, this, new HashMap<>(),
                    "getNewWelfareList");
        }
    }

    private void receiveNewWelfare(int position) {
        // Without a token the user is sent to log in; onRestart reloads the list when they come
        // back.
        if (!AccountHelper.isAuthToken()) {
            ToastUtil.showToast("您还未登录，请登录后再领取!");
            startActivity(new Intent(this, LoginVerActivity.class));
            return;
        }

        NewWelfareList data = adapter.getItem(position);
        if (data == null) {
            ToastUtil.showToast("领取失败");
        } else {
            // Only receive == 2 sends a claim request; any other value, including the 1 set after
            // a successful claim, opens GameSubjectListActivity for the coupon's project.
            if (data.getReceive() != 2) {
                //去玩游戏
                Intent intent = new Intent(this, GameSubjectListActivity.class);
                intent.putExtra("game_subject_id", data.getProjectId());
                startActivity(intent);
            } else {
                //点击领取
                currentReceiveId = data.getId();
                HashMap<String, String> map = new HashMap<>();
                map.put("token", AccountHelper.getToken());
                map.put("coupon_id", String.valueOf(data.getId()));
                HttpCom.POST(NetRequestURL.receiveNewWelfare, this, map,
                        "receiveNewWelfare");
            }
        }
    }

    @Override
    public void onSuccess(String result, String tag) {
        if (tag.equals("getNewWelfareList")) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Only code 1 is parsed; any other code shows the server's msg text.
                if (jsonObject.optInt("code") == 1) {
                    JSONObject data = jsonObject.optJSONObject("data");
                    receiveStrategyUri = data.optString("coupon_strategy_url");
                    JSONArray array = data.optJSONArray("list");
                    // A fresh list is built on each load; missing keys become 0 or an empty string
                    // through the opt getters.
                    List<NewWelfareList> diffData = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.optJSONObject(i);
                        NewWelfareList welfareList = new NewWelfareList();
                        welfareList.setId(obj.optInt("id"));
                        welfareList.setAmount(obj.optString("amount"));
                        welfareList.setThreshold(obj.optString("threshold"));
                        welfareList.setRange(obj.optString("range"));
                        welfareList.setTermOf(obj.optString("term_of"));
                        welfareList.setReceive(obj.optInt("receive"));
                        welfareList.setProjectId(obj.optInt("project_id"));

                        diffData.add(welfareList);
                    }

                    // The header view is inflated again on each load, and the diff callback lets
                    // the adapter update rows against the new list.
                    NewWelfareAdapter.ItemDiffCallback diffCallback = new NewWelfareAdapter.ItemDiffCallback(diffData);
                    adapter.setHeaderView(createHeaderView());
                    adapter.setNewDiffData(diffCallback);
                } else {
                    ToastUtil.showToast(jsonObject.optString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.showToast("网络异常");
            }
        } else if (tag.equals("receiveNewWelfare")) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = ResponseCodeUtils.checkCode((jsonObject.optInt("code")));
                if (code == 1) {
                    ToastUtil.showToast("领取成功");
                    // Updates the claimed row in place instead of fetching the whole list again.
                    setDataChanged();
                } else {
                    ToastUtil.showToast(jsonObject.optString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Scans every row, so each row with the claimed id is set to receive 1, and the next tap on it
     * opens the game list.
     */
    private void setDataChanged() {
        List<NewWelfareList> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId() == currentReceiveId) {
                adapter.getData().get(i).setReceive(1);
                adapter.refreshNotifyItemChanged(i);
            }
        }
    }

    private View createHeaderView() {
        View headerView = View.inflate(this, R.layout.item_new_welfare_header, null);
        AppCompatImageView imageView = headerView.findViewById(R.id.new_welfare_header);
        imageView.setImageResource(R.drawable.icon_welfare_background);
        return headerView;
    }

    @Override
    public void onFailure(String error, String tag) {
        // The tag tells which request failed, so each one shows its own message.
        if (tag.equals("getNewWelfareList")) {
            ToastUtil.showToast("网络异常");
        } else if (tag.equals("receiveNewWelfare")) {
            ToastUtil.showToast("领取失败");
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex, String tag) {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_new_welfare_list;
    }
}
