/*
 * Shows a bottom popup for paying an amount from the account balance, with a password input view
 * above a custom digit keypad. The constructor inflates the layout and wires the keys, the close
 * area and the completion listener. show stores the price and order numbers, relabels the digit
 * keys and shows the popup. When the password is complete and a login token exists, it posts a
 * payParking request. The callback runs the response code through ResponseCodeUtils, shows the
 * server message, and on code 1 dismisses the popup and closes the transaction activity stack.
 */
package com.xt3011.gameapp.uitls;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.login.LoginVerActivity;
import com.xt3011.gameapp.activity.transaction.TransactionActivityStackHelper;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 账号余额支付时，使用自定义键盘输入支付密码
 */
public class KeyboardAndInputPopupWindowPayment extends PopupWindow {
    private static final String TAG = "KeyboardAndInputPopupWindowPayment";
    // 是否将键盘按钮进行随机排序
    private boolean isRandomSort = false;
    private View parentView;
    private Context context;
    private View anchorView;
    private RelativeLayout rel_no;
    private CustomPasswordInputView editText;
    private TextView tvPrice;
    private String price, ordernumberno, ordernumber;
    public KeyboardAndInputPopupWindowPayment(Context context, View anchorView, boolean isRandomSort) {
        this.context = context;
        this.anchorView = anchorView;
        this.isRandomSort = isRandomSort;
        // With a null context or anchor, neither the window config nor the views are set up, so
        // parentView and tvPrice stay null.
        if (context == null || anchorView == null) {
            return;
        }

        initConfig();
        initView();
    }

    private void initConfig() {
        // 设置键盘不可影响外部窗口点击
        setOutsideTouchable(false);
        // 设置PopupWindow不获取焦点
        setFocusable(false);
        // 背景透明
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // 禁止系统默认键盘弹出
        forbidDefaultSoftKeyboard();
    }

    /**
     * 禁止系统默认键盘弹出
     */
    private void forbidDefaultSoftKeyboard() {
        if (editText == null) {
            return;
        }

        // The method is looked up by reflection. Any failure is printed and ignored, which leaves
        // the system keyboard free to appear on focus.
        if (Build.VERSION.SDK_INT > 10) {
            try {
                Method  setShowSoftInputOnFocus = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editText, false);
            } catch ( Exception e ) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 刷新自定义键盘是否可影响外部窗口的touch事件
     * @param flag 是否可影响外部窗口
     */
    public void refreshKeyboardOutSideTouchable(boolean flag) {
        this.setOutsideTouchable(flag);
        // false means outside touches are blocked, so the keys are relabeled and the popup is
        // shown at the bottom of the anchor; true dismisses it.
        if (!flag) {
            doRandomSortOp();
            this.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        } else {
            this.dismiss();
        }
    }

    /**
     * 初始化自定义键盘
     */
    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        parentView = inflater.inflate(R.layout.keyboadviewandinputpayment, null);
        // This local shadows the field. The field must be assigned before initKeyboardView runs,
        // because the key lambdas read the field and not this local.
        CustomPasswordInputView editText = parentView.findViewById(R.id.custom_input);
        rel_no = parentView.findViewById(R.id.rel_no);
        tvPrice = parentView.findViewById(R.id.tv_price);
        this.editText = editText;

        initKeyboardView(parentView);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setContentView(parentView);
        this.setAnimationStyle(R.style.AnimBottom);
        // Only rel_no uses this listener: a single click dismisses the popup, and fast repeat
        // clicks do nothing.
        DoubleClickListener doubleClickListener = new DoubleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                if (view.getId() == R.id.rel_no){
                    dismiss();
                }
            }

            @Override
            protected void onFastClick(View view) {

            }
        };
        rel_no.setOnClickListener(doubleClickListener);
        // Runs once the password view reports completion. The order numbers and price come from
        // the last show call; with no auth token, the login screen opens and nothing is sent.
        editText.setOnCompleteListener(s -> {
            if (AccountHelper.isAuthToken()) {
                String password = editText.getPasswordString();
                HashMap<String, String> map = new HashMap<>();
                map.put("token", AccountHelper.getToken());
                map.put("ordernumberno", ordernumberno);
                map.put("ordernumber", ordernumber);
                map.put("pay_amount", "" + price);
                map.put("pay_password", password);
                HttpCom.POST(NetRequestURL.payParking, netWorkCallback, map, "payParking");
            } else {
                context.startActivity(new Intent(context, LoginVerActivity.class));
            }
        });

    }

    /**
     * 初始化键盘视图
     */
    private void initKeyboardView(View parentView) {
        LinearLayout dropdownLl = parentView.findViewById(R.id.dropdownLl);
        dropdownLl.setOnClickListener(v -> dismiss());

        // Each key inserts its current label, not a value fixed by its id, because doRandomSortOp
        // can reassign the labels.
        for (int i = 0; i < commonButtonIds.length; i++) {
            Button button = parentView.findViewById(commonButtonIds[i]);
            button.setOnClickListener(v -> {
                int start = editText.getSelectionStart();
                int length = editText.getText().toString().length();
                // 当光标不在最后一个位置时不追加，在指定位置插入
                if (start < length) {
                    String origin = editText.getText().toString();
                    String append = origin.substring(0, start) + button.getText() + origin.subSequence(start, length);
                    // 保持光标的位置不会越过新增的内容
                    editText.setText(append);
                    editText.setSelection(start + 1);
                } else {
                    editText.setText(editText.getText().toString() + button.getText());
                    // 光标位于所有数字后面
                    editText.setSelection(editText.getText().toString().length());
                }
            });
        }

        View buttonCross = parentView.findViewById(R.id.buttonCross);
        buttonCross.setOnClickListener(v -> {
            int length = editText.getText().toString().length();
            int start = editText.getSelectionStart();
            // 注意：光标的位置是从0开始的，而长度从1开始
            if (length > 0 && start > 0 && start <= length) {
                String origin = editText.getText().toString();
                String append = origin.substring(0, start - 1) + origin.subSequence(start, length);
                // 光标停在被删除字符的位置
                editText.setText(append);
                editText.setSelection(start - 1);
            }
        });
    }

    /**
     * 通过这里完成需求：将自定义键盘上面按钮的数字进行随机排序
     */
    private List<Integer> list = new ArrayList<>();

    /**
     * 将自定义键盘上面按钮的数字进行随机排序的操作
     */
    private void doRandomSortOp() {
        if (parentView == null) {
            return;
        }

        // Without shuffling, button00 through button09 get the labels 0 through 9 in array order.
        if (isRandomSort == false) {
            for (int i = 0; i < commonButtonIds.length; i++) {
                Button button = parentView.findViewById(commonButtonIds[i]);
                button.setText(i + "");
            }
            return;
        }

        list.clear();
        Random random = new Random();
        // Draws random indices and keeps only new ones until all ten are collected, so the list is
        // a permutation of 0 to 9 and key i shows list.get(i).
        while (list.size() < commonButtonIds.length) {
            int index = random.nextInt(commonButtonIds.length);
            if (list.contains(index) == false) {
                list.add(index);
            }
        }
        for (int i = 0; i < commonButtonIds.length; i++) {
            Button button = parentView.findViewById(commonButtonIds[i]);
            button.setText(list.get(i) + "");
        }
    }

    // 自定义无序键盘上面的数字按钮
    private int[] commonButtonIds = new int[] {
            R.id.button00, R.id.button01, R.id.button02, R.id.button03, R.id.button04, R.id.button05,
            R.id.button06, R.id.button07, R.id.button08, R.id.button09
    };

    /**
     * 释放资源
     */
    public void releaseResources() {
        // After release anchorView is null, so any later show call returns without doing anything.
        dismiss();
        context = null;
        anchorView = null;
        if (list != null) {
            list.clear();
            list = null;
        }
    }

    public void show(String price, String ordernumberno, String ordernumber) {
        // Repeated calls while the popup is showing are ignored, so the stored order data and the
        // key labels stay as they were.
        if (isShowing() || anchorView == null) {
            return;
        }

        tvPrice.setText(price);
        this.price = price;
        this.ordernumberno = ordernumberno;
        this.ordernumber = ordernumber;
        doRandomSortOp();
        this.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Only responses tagged payParking are handled. The server msg is toasted for every code, and
     * only action state 1 closes the popup and the transaction stack; failures and cancellations
     * leave it open.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String method) {
            LogUtils.d(TAG, result);
            if (method.equals("payParking")) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    int actionState = ResponseCodeUtils.checkCode(code);
                    ToastUtil.showToast(jsonObject.optString("msg"));
                    switch (actionState) {
                        case 1:
                            dismiss();
                            TransactionActivityStackHelper.getInstance().closeAll();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(String result, String method) {
        }

        @Override
        public void onCancelled(Callback.CancelledException e, String method) {
        }
    };

}
