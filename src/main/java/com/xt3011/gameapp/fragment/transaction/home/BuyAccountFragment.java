/*
 * Runs the account-buying tab of the trading screen: a vertical marquee of recent trades, above a
 * paged list of listings that can be sorted three ways. Every request goes through HttpCom.POST
 * with the shared netWorkCallback. The tag string sent with each request picks the branch that
 * parses its reply. dataFlag holds the chosen sort and hotNewLowPage the last page asked for.
 * Refresh and a new sort reset the page to 1 and replace the adapter's data, while load-more
 * raises the page and appends. showPop, called from outside, may fetch and show a centered
 * promotional popup.
 */
package com.xt3011.gameapp.fragment.transaction.home;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.login.LoginVerActivity;
import com.xt3011.gameapp.activity.transaction.TransactionListActivity;
import com.xt3011.gameapp.activity.transaction.TransactionWantSellActivity;
import com.xt3011.gameapp.adapter.adapter_transcction.TransactionHotNewLowAdapter;
import com.xt3011.gameapp.bean.HotTransactionBean;
import com.xt3011.gameapp.bean.PlugInScreenBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.config.Constant;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.dialog.PlugInScreenPop;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.provider.ApplicationProvider;
import com.xt3011.gameapp.uitls.DoubleClickListener;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;
import com.xt3011.gameapp.views.MyRefreshFooter;
import com.xt3011.gameapp.views.VerticalMarqueeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * @description: 交易商铺中间购号页面
 */

public class BuyAccountFragment extends Fragment {
    private String TAG = "BuyAccountFragment";
    /**
     * Set in onCreateView and released in onDestroyView. After unbind the bound view fields below
     * are null, which is why the network callback checks them before use.
     */
    Unbinder unbinder;
    @BindView(R.id.smart_transaction)
    SmartRefreshLayout smartRefreshTransaction;
    @BindView(R.id.rec_transaction)
    RecyclerView recTransaction;
    /**
     * Created once in initView and not cleared by unbind. Each list reply either replaces its data
     * (fresh load) or appends to it (load-more).
     */
    TransactionHotNewLowAdapter HotNewLowAdapter;
    @BindView(R.id.tv_choose_list)
    TextView tvChooseList;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;//跳转搜索所玩游戏的搜出列表来
    @BindView(R.id.marquee_root)
    VerticalMarqueeLayout marquee_root;//跑马灯
    @BindView(R.id.iv_release)
    ImageView ivRelease;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    /**
     * Raised before each load-more request, and set back to 1 by refresh and by a new sort. It is
     * lowered again when a load-more fails, is cancelled or returns a code other than 1. Example:
     * after page 1, load-more asks for page 2; an error reply returns it to 1, so the next pull
     * asks for page 2 again.
     */
    int hotNewLowPage = 1;//热门最低最新的页面 从小到大递加 默认是1
    /**
     * Chosen in the sort popup and read by refresh and load-more; its value is sent unchanged as
     * order_type.
     */
    private int dataFlag = 1;//热门最新或者最低标志 1:热门 2:最低 3：最新

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transaction_buy_account, null);
        // Binds the annotated fields through BuyAccountFragment_ViewBinding, which throws if the
        // layout lacks any of their ids.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field, so replies that arrive after this must test those fields
        // for null.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initView goes first so the header, footer and adapter exist before initData's replies
        // can reach the callback and before initListener attaches listeners.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        //一：下拉刷新 或 加载更多 布局设置
        ClassicsHeader classicsHeader = new ClassicsHeader(getActivity());
        // The header shows pull-to-refresh and the footer the load-more state; the callback ends
        // both with finishRefresh and finishLoadMore.
        smartRefreshTransaction.setRefreshHeader(classicsHeader);
        MyRefreshFooter myRefreshFooter = new MyRefreshFooter(getActivity());
        smartRefreshTransaction.setRefreshFooter(myRefreshFooter);
        //二：RecyclerView布局设置
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recTransaction.setLayoutManager(linearLayoutManager);//设置布局管理器
        HotNewLowAdapter = new TransactionHotNewLowAdapter();
        recTransaction.setAdapter(HotNewLowAdapter);//设置adapter
    }

    private void initData() {
        //获取跑马灯数据
        HashMap<String, String> params = new HashMap<>();
        // Empty body; the reply comes back under the payOrderAppRoll tag and fills the marquee.
        HttpCom.POST(NetRequestURL.payOrderAppRoll, netWorkCallback, params, "payOrderAppRoll");
        //默认 获取交易模块的banner和默认第一页显示热门数据的数据
        HashMap<String, String> params2 = new HashMap<>();
        params2.put("page", "" + 1);
        params2.put("order_type", "1");
        // Same request as a refresh with the default sort: page 1 and order_type 1, matching the
        // starting values of dataFlag and hotNewLowPage.
        HttpCom.POST(NetRequestURL.getTransactionBanner, netWorkCallback, params2, "getTransactionHotNewLow");
    }

    private void initListener() {
        // One listener shared by the search area and the release button. onSingleClick handles
        // accepted clicks, while onFastClick only shows a toast asking the user not to click
        // repeatedly.
        DoubleClickListener doubleClickListener = new DoubleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                switch (v.getId()) {
                    case R.id.rl_search:
                        startActivity(new Intent(getActivity(), TransactionListActivity.class));
                        break;
                    case R.id.iv_release:
                        // Releasing a listing needs a logged-in account, so without a token the
                        // user is sent to the login screen instead.
                        if (AccountHelper.isAuthToken()) {
                            startActivity(new Intent(getActivity(), TransactionWantSellActivity.class));
                        } else {
                            startActivity(new Intent(getActivity(), LoginVerActivity.class));
                        }
                        break;
                }
            }

            @Override
            protected void onFastClick(View view) {
                com.xt3011.gameapp.uitls.ToastUtil.showToast("请勿重复点击哦~");
            }
        };
        rlSearch.setOnClickListener(doubleClickListener);
        ivRelease.setOnClickListener(doubleClickListener);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // Opens the sort popup; picking an entry there reloads page 1 of that sort.
                    case R.id.tv_choose_list:
                        setDifferentData();
                        break;
                }
            }
        };
        tvChooseList.setOnClickListener(onClickListener);

        //下拉刷新 或者 加载更多分类别 获取不同数据
        smartRefreshTransaction.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Each branch resets the page to 1 and asks for page 1 with order_type equal to
                // dataFlag. The fresh-load tag makes the reply replace the list.
                switch (dataFlag) {
                    //1：热门
                    case 1:
                        hotNewLowPage = 1;
                        HashMap<String, String> params = new HashMap<>();
                        params.put("page", "" + 1);
                        params.put("order_type", "1");
                        HttpCom.POST(NetRequestURL.getTransactionBanner, netWorkCallback, params, "getTransactionHotNewLow");
                        break;
                    //2：最低
                    case 2:
                        hotNewLowPage = 1;
                        HashMap<String, String> params2 = new HashMap<>();
                        params2.put("page", "" + 1);
                        params2.put("order_type", "2");
                        HttpCom.POST(NetRequestURL.getTransactionBanner, netWorkCallback, params2, "getTransactionHotNewLow");
                        break;
                    //3：最新
                    case 3:
                        hotNewLowPage = 1;
                        HashMap<String, String> params3 = new HashMap<>();
                        params3.put("page", "" + 1);
                        params3.put("order_type", "3");
                        HttpCom.POST(NetRequestURL.getTransactionBanner, netWorkCallback, params3, "getTransactionHotNewLow");
                        break;
                }
            }
        });
        smartRefreshTransaction.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                switch (dataFlag) {
                    //1：热门
                    case 1:
                        // The page is raised before sending, so the first pull after page 1 asks
                        // for page 2. The LoadMore tag makes the reply append, and a failed reply
                        // lowers the page back.
                        hotNewLowPage++;
                        HashMap<String, String> params = new HashMap<>();
                        params.put("page", "" + hotNewLowPage);
                        params.put("order_type", "1");
                        HttpCom.POST(NetRequestURL.getTransactionBanner, netWorkCallback, params, "getTransactionHotNewLowLoadMore");
                        break;
                    //2：最低
                    case 2:
                        hotNewLowPage++;
                        HashMap<String, String> params2 = new HashMap<>();
                        params2.put("page", "" + hotNewLowPage);
                        params2.put("order_type", "2");
                        HttpCom.POST(NetRequestURL.getTransactionBanner, netWorkCallback, params2, "getTransactionHotNewLowLoadMore");
                        break;
                    //3：最新
                    case 3:
                        hotNewLowPage++;
                        HashMap<String, String> params3 = new HashMap<>();
                        params3.put("page", "" + hotNewLowPage);
                        params3.put("order_type", "3");
                        HttpCom.POST(NetRequestURL.getTransactionBanner, netWorkCallback, params3, "getTransactionHotNewLowLoadMore");
                        break;
                }
            }
        });
        //recyclerView监听
        recTransaction.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int i = recyclerView.computeVerticalScrollOffset();//计算recyclerView的距离
                LogUtils.d(TAG, "计算recyclerView的距离：" + i);
                // dy is this step's scroll delta and is positive while the content moves toward
                // later items, so the release button hides then. Zero or upward movement shows it
                // again.
                if (dy > 0) {//向下滑动
                    ivRelease.setVisibility(View.GONE);
                } else {
                    ivRelease.setVisibility(View.VISIBLE);
                }
                LogUtils.d(TAG, "计算recyclerView的滑动方向：" + dy);
            }
        });
    }

    private void setDifferentData() {
        //筛选条件
        View popView = View.inflate(getActivity(), R.layout.pop_transaction_choose_data_layout, null);
        // Sized WRAP_CONTENT both ways and focusable. With outside touch enabled, a tap elsewhere
        // closes the popup, which fires the dismiss listener.
        final PopupWindow pupWindow = new PopupWindow(popView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        pupWindow.setFocusable(true);
        pupWindow.setOutsideTouchable(true);//点击外接它消失
        //各种筛选条件
        final TextView tvHot = (TextView) popView.findViewById(R.id.tv_hot);
        final TextView tvNew = (TextView) popView.findViewById(R.id.tv_new);
        final TextView tvLow = (TextView) popView.findViewById(R.id.tv_low);
        pupWindow.showAsDropDown(tvChooseList);
        //更改向上 向下箭头
        final android.graphics.drawable.Drawable drawableUp = getResources().getDrawable(R.drawable.icon_transaction_select_up);
        final Drawable drawableDown = getResources().getDrawable(R.drawable.icon_transaction_select_down);
        drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
        drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
        tvChooseList.setCompoundDrawables(null, null, drawableUp, null);
        // However the popup closes, by a selection or by an outside tap, the arrow turns back to
        // pointing down.
        pupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvChooseList.setCompoundDrawables(null, null, drawableDown, null);
            }
        });

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_hot:
                        // Each choice stores its sort, relabels the selector, closes the popup and
                        // loads page 1 of that sort under the fresh-load tag. tv_new stores 3 and
                        // tv_low stores 2, the same order_type codes used by refresh and
                        // load-more.
                        dataFlag = 1;
                        tvChooseList.setText("热门推荐");
                        tvChooseList.setCompoundDrawables(null, null, drawableUp, null);
                        pupWindow.dismiss();
                        hotNewLowPage = 1;
                        HashMap<String, String> params = new HashMap<>();
                        params.put("page", "" + 1);
                        params.put("order_type", "1");
                        HttpCom.POST(NetRequestURL.getTransactionBanner, netWorkCallback, params, "getTransactionHotNewLow");
                        break;
                    case R.id.tv_new:
                        dataFlag = 3;
                        tvChooseList.setText("最新上架");
                        tvChooseList.setCompoundDrawables(null, null, drawableUp, null);
                        pupWindow.dismiss();
                        hotNewLowPage = 1;
                        HashMap<String, String> params1 = new HashMap<>();
                        params1.put("page", "" + 1);
                        params1.put("order_type", "3");
                        HttpCom.POST(NetRequestURL.getTransactionBanner, netWorkCallback, params1, "getTransactionHotNewLow");
                        break;
                    case R.id.tv_low:
                        dataFlag = 2;
                        tvChooseList.setText("价格最低");
                        tvChooseList.setCompoundDrawables(null, null, drawableUp, null);
                        pupWindow.dismiss();
                        hotNewLowPage = 1;
                        HashMap<String, String> params2 = new HashMap<>();
                        params2.put("page", "" + 1);
                        params2.put("order_type", "2");
                        HttpCom.POST(NetRequestURL.getTransactionBanner, netWorkCallback, params2, "getTransactionHotNewLow");
                        break;
                }
            }
        };
        tvHot.setOnClickListener(listener);
        tvNew.setOnClickListener(listener);
        tvLow.setOnClickListener(listener);
    }

    /**
     * One callback serves every request here, and the tag string given to HttpCom.POST selects the
     * branch. A new request needs a matching tag both where it is sent and here; a reply with any
     * other tag is ignored.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String tag) {
            // Builds one marquee row per data entry from game_name, title and price and hands the
            // whole list to the marquee. A code other than 1, or a destroyed view, leaves the
            // marquee as it is.
            if (tag.equals("payOrderAppRoll")) {
                LogUtils.d(TAG, "最新交易跑马灯：" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    if (code == 1 && marquee_root != null) {
                        JSONArray dataArray = jsonObject.optJSONArray("data");
                        //添加布局
                        LayoutInflater inflater = LayoutInflater.from(getActivity());
                        List<View> views = new ArrayList<>();
                        for (int i = 0; i < dataArray.length(); i++) {
                            View view = inflateView(inflater, marquee_root, dataArray.optJSONObject(i).optString("game_name"), dataArray.optJSONObject(i).optString("title"), dataArray.optJSONObject(i).optString("price"));
                            views.add(view);
                        }
                        marquee_root.setViewList(views);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (tag.equals("getTransactionHotNewLow")) {
                Log.e("页码", "" + hotNewLowPage);
                LogUtils.d(TAG, "请求的热门或最新或最低价格数据" + result);
                if (smartRefreshTransaction != null) {
                    smartRefreshTransaction.finishRefresh();
                    smartRefreshTransaction.finishLoadMore();
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    if (code == 1) {
                        JSONArray listArray = jsonObject.optJSONObject("data").optJSONArray("list");
                        ArrayList<HotTransactionBean> hotTransactionBeans = new ArrayList<>();
                        for (int i = 0; i < listArray.length(); i++) {
                            HotTransactionBean bean = new HotTransactionBean();
                            bean.setGame_name(listArray.optJSONObject(i).optString("game_name"));
                            bean.setIcon(listArray.optJSONObject(i).optString("icon"));
                            bean.setPrice(listArray.optJSONObject(i).optString("price"));
                            bean.setPayamount(listArray.optJSONObject(i).optString("payamount"));
                            bean.setTitle(listArray.optJSONObject(i).optString("title"));
                            bean.setCreatetime(listArray.optJSONObject(i).optString("createtime"));
                            bean.setOrdernumber(listArray.optJSONObject(i).optString("ordernumber"));
                            bean.setId(listArray.optJSONObject(i).optInt("id"));
                            bean.setGame_server(listArray.optJSONObject(i).optString("game_server"));
                            hotTransactionBeans.add(bean);
                        }
                        //第一页没有数据时清空列表
                        if (hotNewLowPage==1){
                            if (hotTransactionBeans.size()<=0){
                                HotNewLowAdapter.setNewData(new ArrayList<HotTransactionBean>());
                            }
                        }
                        if (hotTransactionBeans.size() > 0) {
                            HotNewLowAdapter.setNewData(hotTransactionBeans);
                        }
                    } else {
                        //----如果请求失败的状态下-----//
                        if (hotNewLowPage == 1) {
                            HotNewLowAdapter.setNewData(new ArrayList<HotTransactionBean>());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (tag.equals("getTransactionHotNewLowLoadMore")) {
                LogUtils.d(TAG, "请求的热门或最新或最低价格"+" 加载更多的数据" + result);
                if (smartRefreshTransaction != null) {
                    smartRefreshTransaction.finishRefresh();
                    smartRefreshTransaction.finishLoadMore();
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    if (code == 1) {
                        JSONArray listArray = jsonObject.optJSONObject("data").optJSONArray("list");
                        ArrayList<HotTransactionBean> hotTransactionBeans = new ArrayList<>();
                        for (int i = 0; i < listArray.length(); i++) {
                            HotTransactionBean bean = new HotTransactionBean();
                            bean.setGame_name(listArray.optJSONObject(i).optString("game_name"));
                            bean.setIcon(listArray.optJSONObject(i).optString("icon"));
                            bean.setPrice(listArray.optJSONObject(i).optString("price"));
                            bean.setPayamount(listArray.optJSONObject(i).optString("payamount"));
                            bean.setTitle(listArray.optJSONObject(i).optString("title"));
                            bean.setCreatetime(listArray.optJSONObject(i).optString("createtime"));
                            bean.setOrdernumber(listArray.optJSONObject(i).optString("ordernumber"));
                            bean.setId(listArray.optJSONObject(i).optInt("id"));
                            bean.setGame_server(listArray.optJSONObject(i).optString("game_server"));
                            hotTransactionBeans.add(bean);
                        }
                        if (hotTransactionBeans.size() > 0) {
                            HotNewLowAdapter.addData(hotTransactionBeans);
                        } else {
                            ToastUtil.showToast("没有更多了~");
                        }
                    } else {
                        // Undoes the increment made before the request, so the next pull asks for
                        // the same page again.
                        hotNewLowPage--;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }else if(tag.equals("SplashRecordTRANSAVTION_DETAILS")){
                try {
                    JSONObject object=new JSONObject(result);
                    int code=object.optInt("code");
                    String msg=object.optString("msg");
                    if (code==1){
                        JSONObject dataobj=object.optJSONObject("data");
                        int type=dataobj.optInt("type");
                        if (8==type && ll_root != null){
                            PlugInScreenBean bean=new PlugInScreenBean();

                            String imageurl=dataobj.optString("image");
                            int jumpType=dataobj.optInt("jump_type");
                            String url=dataobj.optString("url");
                            bean.setImage(imageurl);
                            bean.setJump_type(jumpType);
                            bean.setUrl(url);

                            PlugInScreenPop pop=new PlugInScreenPop(getActivity());
                            pop.setBean(bean);
                            pop.showAtLocation(ll_root,Gravity.CENTER,0,0);
                        }
                        //恢复为0
                        Constant.TRANSAVTION_DETAILS=0;
                    }else{
                        ToastUtil.showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(String result, String tag) {
            // Failure and cancellation stop both spinners, and after a load-more lower the page
            // again. The list keeps what it already shows.
            if (smartRefreshTransaction != null) {
                smartRefreshTransaction.finishRefresh();
                smartRefreshTransaction.finishLoadMore();
            }
            if ("getTransactionHotNewLowLoadMore".equals(tag)) hotNewLowPage--;
        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String tag) {
            if (smartRefreshTransaction != null) {
                smartRefreshTransaction.finishRefresh();
                smartRefreshTransaction.finishLoadMore();
            }
            if ("getTransactionHotNewLowLoadMore".equals(tag)) hotNewLowPage--;
        }
    };

    /**
     * Requests the promotion only while Constant.TRANSAVTION_DETAILS is 1; the reply branch
     * decides whether anything is shown.
     */
    public void showPop(){
        //弹出弹窗
        if (Constant.TRANSAVTION_DETAILS==1){
            HashMap<String, String> params = new HashMap<>();
            HttpCom.POST(NetRequestURL.PlaqueScreen, netWorkCallback, params, "SplashRecordTRANSAVTION_DETAILS");
        }
    }
    /**
     * Builds one marquee row. Inflating with parent and attachToRoot false gives the row the
     * parent's layout params without adding it; the marquee receives the rows later through
     * setViewList.
     */
    private View inflateView(LayoutInflater layoutInflater, VerticalMarqueeLayout parent, String game_name, String title, String price) {
        View view = null;
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(getActivity());
        }
        view = layoutInflater.inflate(R.layout.item_marquee_layout, parent, false);
        TextView marquee_name = (TextView) view.findViewById(R.id.marquee_name);
        TextView marquee_money = (TextView) view.findViewById(R.id.marquee_money);
        marquee_name.setText(game_name);
        // With an empty or missing price the money text keeps what the layout gives it.
        if (!TextUtils.isEmpty(price)) {
            String s = "￥" + price;
            SpannableString spannableString = new SpannableString(s);
            //字体大小
            int fontSize = Utils.sp2px(ApplicationProvider.getAppContext(), 10);
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(fontSize);
            // Both spans cover index 0 to 1, which is only the currency sign. For price 25 the
            // text is ￥25, and just the ￥ is drawn bold at 10sp converted to pixels, since
            // AbsoluteSizeSpan takes pixels. The digits keep the view's own size.
            spannableString.setSpan(absoluteSizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //货币符号加粗
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            spannableString.setSpan(styleSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            marquee_money.setText(spannableString);
        }
        return view;
    }
}
