/*
 * Shows a form for re-submitting a welfare application, prefilled from the AllStatesBean passed in
 * the "item" extra, and then requests the user's sub-account list. Picking a sub-account or a
 * start date posts getGameBtAppApply so the server can refill the recharge amount, and the submit
 * button posts setBtcreate with bt_status "2". Every request shares netWorkCallback, which routes
 * each response by its tag string to a parser. The fields token, uid, game_id and starttime are
 * written by initData and the pickers and read whenever a request is built. The sub-account picker
 * does nothing until the list response has filled littleNumberLists and littleTitles.
 */
package com.xt3011.gameapp.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.login.LoginVerActivity;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.AllStatesBean;
import com.xt3011.gameapp.bean.LittleNumberBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.ActivityFinished;
import com.xt3011.gameapp.uitls.DoubleClickListener;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ResponseCodeUtils;
import com.xt3011.gameapp.uitls.TimeUtil;
import com.xt3011.gameapp.uitls.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.DensityUtil;

public class ResubmissionActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.iv_table_right)
    ImageView iv_table_right;
    @BindView(R.id.et_selfname)
    TextView et_selfname;
    @BindView(R.id.et_recharge_little)
    TextView et_recharge_little;
    @BindView(R.id.et_game_service)
    EditText et_game_service;
    @BindView(R.id.et_role_name)
    EditText et_role_name;
    @BindView(R.id.et_role_id)
    EditText et_role_id;
    @BindView(R.id.et_recharge_money)
    TextView et_recharge_money;
    @BindView(R.id.et_prop)
    EditText et_prop;
    @BindView(R.id.etremarks)
    EditText etremarks;
    @BindView(R.id.icon_mark)
    ImageView icon_mark;
    @BindView(R.id.Submission)
    Button Submission;
    @BindView(R.id.et_recharge_time1)
    TextView et_recharge_time1;
    @BindView(R.id.rel_limited)
    RelativeLayout rel_limited;
    @BindView(R.id.rel_daily)
    RelativeLayout rel_daily;

    private final String TAG ="ResubmissionActivity";
    private String token; //token
    private int game_id; //游戏id
    private String uid; //用户id
    /**
     * Timestamp string: initData reads it with Integer.parseInt, the date picker replaces it with
     * TimeUtil.dateToStamp output, and it is sent as-is in requests.
     */
    private String starttime; //开始时间
    /**
     * Copied unchanged from the incoming bean into the setBtcreate request.
     */
    private String btordernumber; //申请单号
    private String title; //申请标题

    /**
     * Parallel to littleTitles, index for index, and null until the first successful sub-account
     * list response arrives.
     */
    private ArrayList<LittleNumberBean> littleNumberLists; //小号列表实体类集合
    /**
     * Plain nicknames fed to the options picker; a picked index is looked up in littleNumberLists
     * to get the matching bean.
     */
    private ArrayList<String> littleTitles;  //条目选择器 -- 小号名称集合

    @Override
    public int getLayout() {
        return R.layout.activity_resubmission;
    }

    @Override
    public void initView() {
        tvTableTitle.setText("申请福利");

        //activity统一管理
        ActivityFinished.getInstance().add(this);
    }

    @Override
    public void initListener() {
        // One shared listener for back, the top-right menu, the help icon, the sub-account field
        // and the date row, dispatched by view id.
        View.OnClickListener onClickListener = (v) -> {
            switch (v.getId()) {
                case R.id.iv_back:  //返回
                    this.finish();
                    break;
                case R.id.iv_table_right: //右上角 - 个人中心
                    setPop(v);
                    break;
                case R.id.icon_mark: //问号弹窗
                    setPopWindow();
                    break;
                case R.id.et_recharge_little:  //小号选择
                    setSelector();
                    break;
                case R.id.rel_limited:
                    setLimitedTimeSelector();
                    break;
            }
        };
        // Submit goes through DoubleClickListener: onSingleClick posts the request, onFastClick
        // only shows a toast.
        DoubleClickListener doubleClickListener = new DoubleClickListener() {
            @Override
            protected void onSingleClick(View v1) {
                switch (v1.getId()) {
                    case R.id.Submission:
                        setSubmission();
                        break;
                }
            }

            @Override
            protected void onFastClick(View v) {
                ToastUtil.showToast("请勿重复点击哦~");
            }
        };
        ivBack.setOnClickListener(onClickListener);
        iv_table_right.setOnClickListener(onClickListener);
        et_recharge_little.setOnClickListener(onClickListener);
        icon_mark.setOnClickListener(onClickListener);
        Submission.setOnClickListener(doubleClickListener);
        rel_limited.setOnClickListener(onClickListener);
    }

    @Override
    public void initData() {
        try {
            //先取出传过来的所有内容
            Intent intent = getIntent();
            // The passed bean supplies every prefilled value and also the ids that later requests
            // reuse.
            AllStatesBean bean = (AllStatesBean) intent.getSerializableExtra("item");

            //取出本地保存的token
            this.token = AccountHelper.getToken();
            //首先判断登陆状态是否有效
            if (AccountHelper.isAuthToken()) {  //有效
                this.uid = bean.getUid();
                String nickname = bean.getNickname();
                String game_server = bean.getGame_server();
                String role_id = bean.getRole_id();
                String role_name = bean.getRole_name();
                String recharge_money = bean.getRecharge_money();
                String apply_prop = bean.getApply_prop();
                String remarks = bean.getRemarks();
                this.title = bean.getTitle();
                this.btordernumber = bean.getBtordernumber();
                String game_name = bean.getGame_name();
                this.game_id = bean.getGame_id();
                this.starttime = bean.getStarttime();

                et_selfname.setText(game_name);
                et_recharge_little.setText(nickname);
                et_game_service.setText(game_server);
                et_role_name.setText(role_name);
                et_role_id.setText(role_id + "");
                // starttime must be an integer string; otherwise NumberFormatException jumps to
                // the outer catch, which skips the remaining fields and the sub-account request.
                String formatMMddHH = TimeUtil.StringToDateMMddHH(Integer.parseInt(starttime), "yyyy-MM-dd");
                et_recharge_time1.setText(formatMMddHH);
                // Only the limited-time date row is used here; the daily row is hidden, and
                // rel_daily has no listener.
                rel_limited.setVisibility(View.VISIBLE);
                rel_daily.setVisibility(View.GONE);
                et_recharge_money.setText(recharge_money);
                et_prop.setText(apply_prop);
                etremarks.setText(remarks);
            } else {  //无效
                startActivity(new Intent(ResubmissionActivity.this, LoginVerActivity.class));
            }

            Map<String, String> params = new HashMap<>();
            params.put("game_id", game_id + "");
            params.put("token", AccountHelper.getToken());
            // The tag "getSubListRemention" makes netWorkCallback hand the response to
            // getLittleNumberLists.
            HttpCom.POST(NetRequestURL.getSubList, netWorkCallback, params, "getSubListRemention");
        } catch (Exception e) {
            // Any failure during setup is only logged, so the form can stay partly filled.
            LogUtils.d(TAG, e.toString());
        }
    }

    /**
     * 功能：申请日期选择器 - 有时间限制
     */
    private void setLimitedTimeSelector() {
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden first so it does not cover the bottom picker; with no focused
        // view there is nothing to hide.
        View focusView = getCurrentFocus();
        if (focusView != null) {
            imm.hideSoftInputFromWindow(focusView.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        int year = selectedDate.get(Calendar.YEAR);
        int month = selectedDate.get(Calendar.MONTH);
        int day = selectedDate.get(Calendar.DAY_OF_MONTH);
        Calendar startDate = Calendar.getInstance();
        // startDate is a fixed lower bound; it still carries the current time of day because it
        // comes from Calendar.getInstance.
        startDate.set(2013, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // The upper bound is today, so future start dates cannot be picked.
        endDate.set(year, month, day);

        TimePickerView timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String s = sdf.format(date);
                et_recharge_time1.setText(s);
                try {
                    // If dateToStamp throws, the label already shows the new date but starttime
                    // and the amount stay as they were.
                    starttime = TimeUtil.dateToStamp(s);
                    LogUtils.d(TAG, "开始时间戳：" + starttime);
                    Map<String, String> params1 = new HashMap<>();
                    params1.put("token", token);
                    params1.put("uid", uid);
                    params1.put("game_id", game_id + "");
                    params1.put("starttime", starttime + "");
                    // The amount depends on both the sub-account and the start date, so each date
                    // change refreshes it through getRechargeMoney.
                    HttpCom.POST(NetRequestURL.getGameBtAppApply, netWorkCallback, params1, "getGameBtAppApply");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }).setTitleText("起始时间")
                .setSubmitColor(getResources().getColor(R.color.text_rou_people_item))
                .setCancelColor(getResources().getColor(R.color.tool_line_grey_e2))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .build();

        timePickerView.show();
    }

    /**
     * 功能：申请提交
     */
    private void setSubmission() {
        //读取各组件内容
        String selfname = et_selfname.getText().toString();
        String game_little = et_recharge_little.getText().toString();
        String game_service = et_game_service.getText().toString();
        String role_name = et_role_name.getText().toString();
        String role_id = et_role_id.getText().toString();
        String recharge_money = et_recharge_money.getText().toString();
        String prop = et_prop.getText().toString();
        String remarks = etremarks.getText().toString();
        String recharge_time = et_recharge_time1.getText().toString();

        //先进行判空操作
        if (TextUtils.isEmpty(selfname) || TextUtils.isEmpty(game_service) || TextUtils.isEmpty(game_little) || TextUtils.isEmpty(role_name)) {
            //内部存在空数据
            ToastUtil.showToast("请把必填项填写完整~~");
        } else if(TextUtils.isEmpty(recharge_money)||TextUtils.isEmpty(recharge_time)){
            //内部存在空数据
            ToastUtil.showToast("请把必填项填写完整~~");
        } else { //http请求
            Map<String, String> params = new HashMap<>();
            // Always sent as "2" for a re-submission; the rest of the form is sent alongside it.
            params.put("bt_status", "2");
            params.put("game_id", game_id + "");
            params.put("token", token);
            params.put("uid", uid);

            params.put("game_server", game_service);
            params.put("role_name", role_name);
            params.put("role_id", role_id);
            params.put("recharge_money", recharge_money);
            params.put("apply_prop", prop);
            params.put("remarks", remarks);
            // The stored timestamp is sent, not the yyyy-MM-dd text shown in et_recharge_time1.
            params.put("starttime", starttime);
            params.put("btordernumber", btordernumber);
            params.put("title", title);

            // The amount text is filled in by getRechargeMoney, for example "30.0", which parses
            // to 30.0 and is sent; "0.0" shows the zero-amount toast instead.
            double moneyNumber = Double.parseDouble(recharge_money);
            if(moneyNumber>0){
                HttpCom.POST(NetRequestURL.setBtcreate, netWorkCallback, params, "setBtcreate");
            }else{
                ToastUtil.showToast("充值金额不能为0~");
            }
        }
    }


    /**
     * 功能：问号弹窗
     */
    private void setPopWindow() {
        //对话框定制
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View rootView = View.inflate(this, R.layout.pop_mark, null);

        //绑定各组件
        TextView tv_back = rootView.findViewById(R.id.tv_back);  //返回按钮

        builder.setView(rootView)
                .create();
        AlertDialog dialog = builder.show();

        //对话框尺寸
        dialog.getWindow().setLayout(DensityUtil.dip2px(300), ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 功能: 选择器
     */
    private void setSelector() {
        // Until the list response arrives, tapping the field does nothing.
        if (littleNumberLists == null || littleTitles == null) {
            return;
        }
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes both lists, which works because getLittleNumberLists appends to
                // them in step.
                et_recharge_little.setText(littleNumberLists.get(options1).getNickname() + ""); //小号昵称
                // Replacing uid makes both the amount query and the final submission use the
                // chosen sub-account.
                uid = littleNumberLists.get(options1).getUid();
                //http请求 -- 申请福利 -- 充值金额
                Map<String, String> params = new HashMap<>();
                params.put("token", token);
                params.put("uid", uid);
                params.put("game_id", game_id + "");
                params.put("starttime", starttime + "");
                HttpCom.POST(NetRequestURL.getGameBtAppApply, netWorkCallback, params, "getGameBtAppApply");

            }
        }).build();
        //添加绑定数据
        pickerView.setPicker(littleTitles);
        //自动选中
        pickerView.setSelectOptions(1);
        //显示选择器
        pickerView.show();
    }

    /**
     * 功能：主页面右上角按钮
     *
     * @param v
     */
    private void setPop(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View rootView = View.inflate(this, R.layout.pop_top_layout, null);
        //绑定各个组件
        LinearLayout ll_record = rootView.findViewById(R.id.ll_record);
        LinearLayout ll_teachering = rootView.findViewById(R.id.ll_teachering);
        LinearLayout ll_problem = rootView.findViewById(R.id.ll_problem);

        builder.setView(rootView)
                .create();
        AlertDialog dialog = builder.show();
        //设置对话框参数
        Window window = dialog.getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // Offsets in pixels from the top-gravity position, which places the small 200dp menu near
        // the top-right icon; dimAmount 0 keeps the screen behind it undimmed.
        windowParams.x = 500;
        windowParams.y = 100;
        windowParams.width = DensityUtil.dip2px(200);

        windowParams.dimAmount = 0f;
        window.setAttributes(windowParams);
        window.setGravity(Gravity.TOP);
        dialog.show();

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_record:  //申请记录
                        Intent intent = new Intent(ResubmissionActivity.this, ApplyRebateOrderActivity.class);
                        // The "tag" extra "1" tells ApplyRebateOrderActivity which view to open.
                        intent.putExtra("tag", "1");
                        startActivity(intent);
                        dialog.dismiss();
                        break;
                    case R.id.ll_teachering: //游戏充值教程
                        Intent intent2 = new Intent(ResubmissionActivity.this, TeacheringActivity.class);
                        // game_id is passed as a string extra, the same way ProblemActivity
                        // receives it.
                        intent2.putExtra("game_id", game_id + "");
                        startActivity(intent2);
                        dialog.dismiss();
                        break;
                    case R.id.ll_problem: //常见问题
                        Intent intent3 = new Intent(ResubmissionActivity.this, ProblemActivity.class);
                        intent3.putExtra("game_id", game_id + "");
                        startActivity(intent3);
                        dialog.dismiss();
                        break;
                }
            }
        };

        ll_record.setOnClickListener(onClickListener);
        ll_teachering.setOnClickListener(onClickListener);
        ll_problem.setOnClickListener(onClickListener);
    }

    /**
     * 功能: 申请提交后 - 成功提示
     */
    private void setSuccessPop() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View rootView = View.inflate(this, R.layout.pop_success_apply_layout, null);

        //绑定各组件
        TextView tv_back = rootView.findViewById(R.id.tv_back);  //返回按钮
        RelativeLayout recode = rootView.findViewById(R.id.rel_item);  //申请记录

        //启动对话框
        builder.setView(rootView)
                .create();
        AlertDialog dialog = builder.show();
        //设置点击其他地方不会取消对话框
        dialog.setCanceledOnTouchOutside(false);

        //设置对话框参数
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setLayout(DensityUtil.dip2px(350), ViewGroup.LayoutParams.WRAP_CONTENT);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_back:
                        dialog.dismiss();
                        // closeAll finishes every activity registered with ActivityFinished, this
                        // one included.
                        ActivityFinished.getInstance().closeAll(); //返回到home
                        break;
                    case R.id.rel_item:
                        dialog.dismiss();
                        // The record item only dismisses and finishes this screen; it starts no
                        // new activity.
                        finish();
                        break;
                }
            }
        };

        tv_back.setOnClickListener(onClickListener); //返回button
        recode.setOnClickListener(onClickListener);  //申请记录button

    }


    /**
     * 功能: 通过小号获取充值金额
     *
     * @param result
     */
    private void getRechargeMoney(String result) {
        //输出返回结果
        try {
            //使用JSON解析
            JSONObject object = new JSONObject(result);
            //获取相应码
            int code = object.optInt("code");
            String msg = object.optString("msg");
            // checkCode may rewrite the raw code; only a result of 1 continues.
            code = ResponseCodeUtils.checkCode(code, msg, "getGameBtAppApply");
            if (code == 1) {
                JSONObject dataObject = object.optJSONObject("data");
                // Read with opt().toString(), so a numeric or a string "money" both work;
                // parseDouble then normalises it, for example "30" becomes 30.0 and shows as
                // "30.0".
                String money = dataObject.opt("money").toString();
                double v = Double.parseDouble(money);
                LogUtils.d(TAG, "通过小号获取的double类型的充值金额：" + v);
                et_recharge_money.setText(v + "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 功能: 解析返回的小号列表数据
     *
     * @param result
     */
    private void getLittleNumberLists(String result) {
        //输出返回结果
        try {
            //使用JSON解析
            JSONObject object = new JSONObject(result);
            //获取相应码
            int code = object.optInt("code");
            String msg = object.optString("msg");
            // As in getRechargeMoney, only a checked code of 1 fills the lists.
            code = ResponseCodeUtils.checkCode(code, msg, "getSubListRemention");
            if (code == 1) {
                // New lists replace any earlier ones, so a repeated response never duplicates
                // entries.
                littleNumberLists = new ArrayList<>();
                littleTitles = new ArrayList<>();
                //先取出data对象
                JSONObject dataObj = object.optJSONObject("data");
                //先取出大数组
                JSONArray listArray = dataObj.optJSONArray("subList");

                for (int i = 0; i < listArray.length(); i++) {
                    //取出小账号
                    JSONObject listObject = listArray.optJSONObject(i);
                    //将小账号字符串写入实体类
                    LittleNumberBean littleNumberBean = new LittleNumberBean();
                    littleNumberBean.setGame_id(listObject.optInt("game_id"));
                    littleNumberBean.setNickname(listObject.optString("nickname"));
                    littleNumberBean.setUid(listObject.optString("uid"));
                    littleNumberBean.setStatus(listObject.optInt("status"));
                    littleNumberBean.setCreatetime(listObject.optString("createtime"));
                    //添加信息到小号集合
                    littleTitles.add(listObject.optString("nickname"));
                    littleNumberLists.add(littleNumberBean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * One callback serves all three requests; the tag passed to HttpCom.POST picks the parser.
     */
    private final NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String tag) {
            if (tag.equals("getSubListRemention")) {     //小号列表
                //输出返回解析JSONObject字符串
                LogUtils.d(TAG, result);
                getLittleNumberLists(result);
            } else if (tag.equals("getGameBtAppApply")) { //通过小号获取充值金额
                //输出返回解析JSONObject字符串
                LogUtils.d(TAG, result);
                getRechargeMoney(result);
            }else if (tag.equals("setBtcreate")){
                //输出返回解析JSONObject字符串
                LogUtils.d(TAG, result);
                // msg stays null if the body is not valid JSON, and the toast is shown with that
                // value.
                String msg=null;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    msg = jsonObject.optString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ToastUtil.showToast(msg);
                // The success dialog appears only when msg exactly matches this text; any other
                // message only shows the toast.
                if ("上传成功".equals(msg)){
                    setSuccessPop();
                }
            }
        }

        // Cancelled and failed requests are ignored, so the form shows no error and keeps its
        // current values.
        @Override
        public void onCancelled(Callback.CancelledException cex, String tag) {

        }

        @Override
        public void onFailure(String ex, String tag) {

        }
    };
}
