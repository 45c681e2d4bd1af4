/*
 * Runs a form screen where the user applies for a game rebate, with the game passed in as a
 * GameDetailsBean under the intent extra "gameItem". initData requests the user's sub-account
 * list, and getLittleNumberLists fills two parallel lists that the picker in setSelector shows.
 * Choosing a sub-account and a start date each sends a getGameBtAppApply request, and the returned
 * amount is written into the recharge money field. setSubmission checks the required fields and
 * posts setBtcreate. All three requests report back through the single netWorkCallback, which
 * tells them apart by the tag string passed as the last argument to HttpCom.POST.
 */
package com.xt3011.gameapp.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.GameDetailsBean;
import com.xt3011.gameapp.bean.LittleNumberBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.ActivityControl;
import com.xt3011.gameapp.uitls.DoubleClickListener;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ResponseCodeUtils;
import com.xt3011.gameapp.uitls.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.DensityUtil;

public class SelfRebateActivity extends BaseActivity {
    private final String TAG = "SelfRebateActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_selfname)//游戏名字
    TextView etSelfname;
    @BindView(R.id.Submission)//提交
    Button Submission;
    @BindView(R.id.et_game_service)//游戏区服
    EditText et_game_service;
    @BindView(R.id.et_role_name)//角色名字
    EditText et_role_name;
    @BindView(R.id.et_role_id)//角色id
    EditText et_role_id;
    @BindView(R.id.et_recharge_money)//充值金额
    TextView et_recharge_money;
    @BindView(R.id.et_prop)//申请道具
    EditText et_prop;
    @BindView(R.id.etremarks)//备注
    EditText etremarks;
    @BindView(R.id.et_recharge_little)//充值小号
    TextView spinner_RechargeLittle;
    @BindView(R.id.et_recharge_time1)//充值时间——选择起始时间
    TextView et_recharge_time1;
    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.iv_table_right)
    ImageView ivTableRight;
    @BindView(R.id.icon_mark)      //备注的mark
    ImageView icon_mark;
    @BindView(R.id.rel_limited)
    RelativeLayout rel_limited;
    @BindView(R.id.tv_constraint)
    TextView tvConstraint;
    @BindView(R.id.tv_remarks_constraint)
    TextView tvRemarksConstraint;
    @BindView(R.id.rel_daily)
    RelativeLayout rel_daily;

    private String game_name;
    private String game_id;
    /**
     * Read from the intent in initData; game_id and game_name are copied out of it there, so later
     * code uses those strings instead.
     */
    private GameDetailsBean gameDetailsBean;
    /**
     * Start time in whole seconds since the epoch, as a string; stays null until a date is picked
     * in setLimitedTimeSelector.
     */
    private String starttime;
    /**
     * uid of the chosen sub-account, set only in setSelector; null until the user picks one.
     */
    private String uid;
    /**
     * Nickname labels shown in the picker, in the same order as littleNumberLists, so one index
     * selects the label and its bean.
     */
    private ArrayList<String> littleTitles;
    /**
     * Null until a successful getSubList response, which is why the sub-account click checks for
     * null as well as size.
     */
    private ArrayList<LittleNumberBean> littleNumberLists;

    @Override
    public void initListener() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.rel_limited:
                        // The date can only be picked after a sub-account label is shown, because
                        // the amount request sends the uid that setSelector sets together with
                        // that label.
                        if (!TextUtils.isEmpty(spinner_RechargeLittle.getText())) {
                            setLimitedTimeSelector();
                        } else {
                            ToastUtil.showToast("请先选择小号~");
                        }

                        break;
                    case R.id.et_recharge_little:
                        if (littleNumberLists != null && littleNumberLists.size() > 0) {
                            setSelector();
                        } else {
                            ToastUtil.showToast("充值小号为空~");
                        }
                        break;

                    case R.id.iv_back:
                        finish();
                        break;

                    case R.id.icon_mark:
                        setPopWindow();
                        break;

                    case R.id.iv_table_right:
                        setPop();
                        break;
                }
            }
        };

        // Only the submit button uses this listener; clicks passed to onSingleClick submit, clicks
        // passed to onFastClick only show a warning, so one tap cannot send setBtcreate twice.
        DoubleClickListener doubleListener = new DoubleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                switch (v.getId()) {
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

        ivBack.setOnClickListener(listener);
        Submission.setOnClickListener(doubleListener);
        ivTableRight.setOnClickListener(listener);
        spinner_RechargeLittle.setOnClickListener(listener);
        icon_mark.setOnClickListener(listener);
        rel_limited.setOnClickListener(listener);
        // The two counters show the trimmed length, so "  ab " shows "2/200".
        et_prop.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String trim = editable.toString().trim();
                tvConstraint.setText(trim.length() + "/200");
            }
        });
        etremarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String trim = editable.toString().trim();
                tvRemarksConstraint.setText(trim.length() + "/200");
            }
        });
    }

    /**
     * Lets the user pick a start date, then asks the server for the recharge amount of the chosen
     * sub-account from that date.
     */
    private void setLimitedTimeSelector() {
        // 隐藏键盘
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        //时间选择器
        Calendar instance = Calendar.getInstance();
        int mYear = instance.get(Calendar.YEAR);
        int mMonth = instance.get(Calendar.MONTH);
        int mDay = instance.get(Calendar.DAY_OF_MONTH);
        Calendar calendar = Calendar.getInstance();
        calendar.set(2013, 0, 1);
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {//选中事件回调
                // The yyyy-MM-dd text is only for display; the request sends starttime instead.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String dateString = dateFormat.format(date);
                et_recharge_time1.setText(dateString);
                // getTime() is in milliseconds, and integer division drops the remainder, so
                // 12,345,678 ms becomes "12345".
                starttime = String.valueOf(date.getTime() / 1000);

                HashMap<String, String> params = new HashMap<>();
                params.put("token", AccountHelper.getToken());
                params.put("uid", uid);
                params.put("game_id", game_id);
                params.put("starttime", starttime + "");
                // The reply arrives in netWorkCallback under the tag "getGameBtAppApply" and is
                // handled by getRechargeMoney.
                HttpCom.POST(NetRequestURL.getGameBtAppApply, netWorkCallback, params, "getGameBtAppApply");
            }
        });
        // setDate(instance) opens the picker on today's date.
        timePickerBuilder.setTitleText("起始时间")
                .setSubmitColor(getResources().getColor(R.color.text_rou_people_item))
                .setCancelColor(getResources().getColor(R.color.tool_line_grey_e2))
                .setDate(instance)
                .build().show();
    }

    /**
     * Shows the explanation dialog for the remarks field, 300dp wide; its tv_back view closes it.
     */
    private void setPopWindow() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = View.inflate(this, R.layout.pop_mark, null);
        TextView tvback = inflate.findViewById(R.id.tv_back);
        builder.setView(inflate).create();
        // The dialog returned by show() is the one that is resized and later dismissed.
        AlertDialog alertDialog = builder.show();
        alertDialog.getWindow().setLayout(DensityUtil.dip2px(300), ViewGroup.LayoutParams.WRAP_CONTENT);
        tvback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Shows a small menu near the top of the screen with three links, each opening another screen.
     */
    private void setPop() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View rootView = View.inflate(this, R.layout.pop_top_layout, null);
        LinearLayout llrecord = rootView.findViewById(R.id.ll_record);
        LinearLayout llteachering = rootView.findViewById(R.id.ll_teachering);
        LinearLayout llproblem = rootView.findViewById(R.id.ll_problem);
        builder.setView(rootView).create();
        AlertDialog alertDialog = builder.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // x and y in WindowManager.LayoutParams are pixel offsets from the gravity edge, set to
        // TOP below.
        attributes.x = 500;// 设置x坐标
        attributes.y = 100;// 设置y坐标
        attributes.width = DensityUtil.dip2px(200);
        // 0.0f turns off the dimming behind the dialog, so the form stays fully visible.
        attributes.dimAmount = 0.0f;
        window.setAttributes(attributes);
        window.setGravity(Gravity.TOP);
        alertDialog.show();

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.ll_record:// 申请记录
                        // The menu is dismissed after each launch so it is gone when the user
                        // comes back.
                        startActivity(new Intent(SelfRebateActivity.this, ApplyRebateOrderActivity.class).putExtra("tag", "1"));
                        alertDialog.dismiss();
                        break;
                    case R.id.ll_teachering:// 福利说明
                        startActivity(new Intent(SelfRebateActivity.this, TeacheringActivity.class).putExtra("game_id", "" + game_id));
                        alertDialog.dismiss();
                        break;
                    case R.id.ll_problem:// 常见问题
                        startActivity(new Intent(SelfRebateActivity.this, ProblemActivity.class).putExtra("game_id", "" + game_id));
                        alertDialog.dismiss();
                        break;
                }
            }
        };
        llrecord.setOnClickListener(listener);
        llteachering.setOnClickListener(listener);
        llproblem.setOnClickListener(listener);
    }

    /**
     * Checks the form and, if complete, posts the rebate application.
     */
    private void setSubmission() {
        // Despite its name, game_id1 holds the game name; it is used only in the completeness
        // check.
        String game_id1 = game_name;
        String spinnerString = spinner_RechargeLittle.getText().toString();
        String gameServiceString = et_game_service.getText().toString();
        String roleName = et_role_name.getText().toString();
        String roleId = et_role_id.getText().toString();
        String rechargeMoney = et_recharge_money.getText().toString();
        String propertyApply = et_prop.getText().toString();
        String remarks = etremarks.getText().toString();
        String timeStart = et_recharge_time1.getText().toString();


        LogUtils.d(TAG, "提交时，获取的参数：充值小号：" + spinnerString + "---游戏区服" + gameServiceString + "---角色名字"
                + roleName + "---角色id" + roleId + "---充值金额" + rechargeMoney + "---申请道具" + propertyApply + "---备注" +
                remarks + "---startTime" + starttime);
        // Required fields are the game name, sub-account label, server, role name, date text and
        // recharge money; role id, requested items and remarks may be empty.
        if (!TextUtils.isEmpty(game_id1) && !TextUtils.isEmpty(spinnerString)
                && !TextUtils.isEmpty(gameServiceString)
                && !TextUtils.isEmpty(roleName)
                && !TextUtils.isEmpty(timeStart)
                && !TextUtils.isEmpty(rechargeMoney)
                ) {
            LogUtils.d(TAG, "提交时，参数都填写完整了~~");
            HashMap<String, String> params = new HashMap<>();
            // starttime is sent from the field set by the picker, not from the displayed timeStart
            // text.
            params.put("bt_status", "1");
            params.put("game_id", game_id);//游戏的id
            params.put("token", AccountHelper.getToken());
            params.put("uid", uid + "");//uid
            params.put("game_server", gameServiceString + "");//游戏的服务器
            params.put("role_id", roleId + "");//角色id
            params.put("role_name", roleName + "");//角色名字
            params.put("recharge_money", rechargeMoney + "");//充值金额
            params.put("apply_prop", propertyApply + "");//申请道具
            params.put("remarks", remarks + "");//备注
            params.put("starttime", starttime + "");//起始时间
            // An amount that does not parse, such as "abc", counts as 0; any value of 0 or below,
            // such as "-3", is refused, while "0.5" is posted.
            double money;
            try {
                money = Double.parseDouble(rechargeMoney);
            } catch (NumberFormatException e) {
                money = 0;
            }
            if (money > 0) {
                // The reply is handled under the tag "setBtcreate" in netWorkCallback.
                HttpCom.POST(NetRequestURL.setBtcreate, netWorkCallback, params, "setBtcreate");
            } else {
                ToastUtil.showToast("充值金额不能为0~");
            }

        } else {
            ToastUtil.showToast("请把必填项填写完整~~");
        }
    }

    /**
     * Opens a picker of sub-account nicknames; the chosen index is looked up in littleNumberLists
     * to get the uid and nickname.
     */
    private void setSelector() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                uid = littleNumberLists.get(options1).getUid();
                spinner_RechargeLittle.setText(littleNumberLists.get(options1).getNickname() + "");
                // When a date was already chosen, the amount is fetched again so it matches the
                // newly selected sub-account.
                if (!TextUtils.isEmpty(et_recharge_time1.getText().toString())) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("token", AccountHelper.getToken());
                    params.put("uid", uid);
                    params.put("game_id", game_id);
                    params.put("starttime", starttime + "");
                    HttpCom.POST(NetRequestURL.getGameBtAppApply, netWorkCallback, params, "getGameBtAppApply");
                }
                LogUtils.d(TAG, "获取当前选中的小号：" + littleTitles.get(options1));
                LogUtils.d(TAG, "获取当前选中的小号,所有的小号集合littleNumberLists获取：" + littleNumberLists.get(options1).getNickname());
            }

        }).build();
        // littleTitles and littleNumberLists are built in the same loop, so options1 is a valid
        // index into both.
        pvOptions.setPicker(littleTitles);//一级选择器
        pvOptions.setSelectOptions(1);//设置默认选中项
        pvOptions.show();
    }

    @Override
    public void initView() {
        // Registering with ActivityControl lets the success dialog close this screen through
        // closeAll.
        tvTableTitle.setText("申请福利");
        ActivityControl.getInstance().add(this);
    }

    /**
     * Loads the game from the intent, starts the sub-account request and sets up the form.
     */
    @Override
    public void initData() {
        // The cast is not checked for null, so the intent must carry "gameItem" for the next lines
        // to run.
        gameDetailsBean = (GameDetailsBean) getIntent().getSerializableExtra("gameItem");
        game_id = gameDetailsBean.getId() + "";
        game_name = gameDetailsBean.getName();

        HashMap<String, String> params = new HashMap<>();
        params.put("game_id", game_id);
        params.put("token", AccountHelper.getToken());
        // The response fills the sub-account lists through getLittleNumberLists; until it arrives,
        // tapping the sub-account field only shows a toast.
        HttpCom.POST(NetRequestURL.getSubList, netWorkCallback, params, "getSubList");
        etSelfname.setText(game_name);
        // Number input with the decimal flag allows amounts such as 12.5 to be typed.
        et_recharge_money.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Only the start-date row is used here; the rel_daily row is hidden.
        rel_limited.setVisibility(View.VISIBLE);
        rel_daily.setVisibility(View.GONE);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_self_rebate;
    }

    /**
     * Shown after a successful application; it cannot be dismissed by touching outside, so the
     * user must pick one of its two actions.
     */
    private void setSuccessPop() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.pop_success_apply_layout, null);
        TextView tvBack = view.findViewById(R.id.tv_back);
        RelativeLayout relItem = view.findViewById(R.id.rel_item);
        builder.setView(view).create();
        AlertDialog alertDialog = builder.show();
        alertDialog.setCanceledOnTouchOutside(false);
        //设置弹窗大小
        alertDialog.getWindow().setLayout(DensityUtil.dip2px(350), ViewGroup.LayoutParams.WRAP_CONTENT);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_back:
                        alertDialog.dismiss();
                        // closeAll acts on the activities registered with ActivityControl, which
                        // include this one since initView.
                        ActivityControl.getInstance().closeAll();
                        break;
                    case R.id.rel_item:
                        // rel_item closes only this screen.
                        alertDialog.dismiss();
                        finish();
                        break;
                }
            }
        };
        tvBack.setOnClickListener(listener);
        relItem.setOnClickListener(listener);
    }

    /**
     * Dispatches each response by the tag given to HttpCom.POST; a tag here must match the POST
     * call exactly or the reply is ignored.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String tag) {
            if (tag.equals("getSubList")) {
                LogUtils.d(TAG, result);
                getLittleNumberLists(result);
            } else if (tag.equals("getGameBtAppApply")) {
                LogUtils.d(TAG, result);
                getRechargeMoney(result);
            } else if (tag.equals("setBtcreate")) {//申请返利
                LogUtils.d(TAG, result);
                // msg stays null if the reply is not valid JSON, and that null is passed to the
                // toast.
                String msg = null;
                try {
                    JSONObject object = new JSONObject(result);
                    msg = object.optString("msg");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                ToastUtil.showToast(msg);
                // The success dialog appears only when msg equals this exact text; any other
                // server message is only shown as a toast.
                if ("上传成功".equals(msg)) {
                    setSuccessPop();
                }
            }
        }

        @Override
        public void onFailure(String error, String tag) {

        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String tag) {

        }
    };

    /**
     * Writes the amount from a getGameBtAppApply reply into the recharge money field.
     */
    private void getRechargeMoney(String result) {
        try {
            JSONObject object = new JSONObject(result);
            // The amount is read only when checkCode returns 1 for the reply's code and msg.
            int m = ResponseCodeUtils.checkCode(object.optInt("code"), object.optString("msg"), "getGameBtAppApply");
            if (m == 1) {
                JSONObject data = object.optJSONObject("data");
                // The value is parsed and printed back as a double, so a JSON 30 shows as "30.0"
                // and 12.5 stays "12.5".
                double money = Double.parseDouble(data.opt("money").toString());
                et_recharge_money.setText(money + "");
                LogUtils.d(TAG, "通过小号获取的double类型的充值金额：" + money);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the sub-account data from a getSubList reply.
     */
    private void getLittleNumberLists(String result) {
        try {
            JSONObject object = new JSONObject(result);
            int m = ResponseCodeUtils.checkCode(object.optInt("code"), object.optString("msg"), "getSubList");
            if (m == 1) {
                // Both lists are replaced, not appended to, so a repeated reply does not duplicate
                // entries.
                littleNumberLists = new ArrayList<>();
                littleTitles = new ArrayList<>();
                JSONObject data = object.optJSONObject("data");
                JSONArray subList = data.optJSONArray("subList");
                for (int i = 0; i < subList.length(); i++) {
                    JSONObject item = subList.optJSONObject(i);
                    LittleNumberBean littleNumberBean = new LittleNumberBean();
                    littleNumberBean.setGame_id(item.optInt("game_id"));
                    // optString gives "" for a missing nickname, so an entry without one still
                    // takes a slot and keeps the two lists aligned.
                    littleNumberBean.setNickname(item.optString("nickname"));
                    littleNumberBean.setUid(item.optString("uid"));
                    littleNumberBean.setStatus(item.optInt("status"));
                    littleNumberBean.setCreatetime(item.optString("createtime"));
                    littleTitles.add(item.optString("nickname"));
                    littleNumberLists.add(littleNumberBean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
