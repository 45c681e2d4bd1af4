/*
 * Bottom-anchored popup holding a custom password field and an on-screen digit keypad, used to
 * confirm a cash withdrawal. show(price) works out a 1% fee, displays the net amount and the fee,
 * then shows the window; the digit buttons insert their label at the cursor and the cross button
 * deletes before it. When CustomPasswordInputView reports completion, a logged-in user's password,
 * amount and fee are posted to cashOrder and netWorkCallback handles the reply; otherwise the
 * login screen opens. Key labels may be reshuffled on each show. After releaseResources, show does
 * nothing because anchorView is null.
 */
package com.xt3011.gameapp.uitls;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.xt3011.gameapp.activity.mine.CashSubmittedActivity;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;

import java.lang.reflect.Method;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class KeyboardAndInputPopupWindow extends PopupWindow
{
    private static final String TAG = "KeyboardPopupWindow";

    private Context context;
    private View anchorView;
    private View parentView;
    //自定义的输入密码View
    private CustomPasswordInputView editText;
    private RelativeLayout rel_no;
    private TextView tv_price,tv_charge;

    /**
     * Fee, cut to two decimals, sent as server_fell_get and shown in tv_charge.
     */
    private double charge;
    /**
     * Gross amount passed to show, sent as money.
     */
    private double  Submit_money;

    /**
     * When true, digit labels are reshuffled each time the keypad is shown.
     */
    private boolean isRandomSort = false;
    private List<Integer> list = new ArrayList<>();

    //定义数字按键数组
    private int[] commonButtonIds = new int[]{ R.id.button00 , R.id.button01 , R.id.button02, R.id.button03,
            R.id.button04, R.id.button05, R.id.button06, R.id.button07, R.id.button08, R.id.button09};

    public KeyboardAndInputPopupWindow(Context context , View anchorView , boolean isRandomSort)
    {
        this.context = context;
        this.anchorView = anchorView;
        this.isRandomSort = isRandomSort;

        // Without a context or an anchor, no content view is built and show returns without
        // showing.
        if(context != null && anchorView != null)
        {
            initConfig();

            initView();
        }
    }

    private void initConfig()
    {
        setOutsideTouchable(false);
        setFocusable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        forbidDefaultSoftKeyboard();
    }

    /**
     * Calls setShowSoftInputOnFocus(false) through reflection so that focusing the field does not
     * raise the system keyboard; it returns early when editText is null, and a reflection failure
     * is only printed.
     */
    private void forbidDefaultSoftKeyboard()
    {
        if(editText == null) return;
        if (Build.VERSION.SDK_INT > 10) {
            try {
                Method setShowSoftInputOnFocus = EditText.class.getMethod(
                        "setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editText, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * false makes outside touches ignored, reshuffles the keys and shows the window at the bottom;
     * true allows outside touches and dismisses it.
     */
    public void refreshKeyboardOutSideTouchable(boolean isForce)
    {
        setOutsideTouchable(isForce);

        if(!isForce)
        {
            doRandomSortOp();

            showAtLocation( anchorView, Gravity.BOTTOM, 0, 0 );
        }
        else
        {
            dismiss();
        }
    }

    private void initView()
    {
        // Inflated with a null root, so the size comes from the setWidth and setHeight calls below
        // rather than from the layout's root parameters.
        parentView = LayoutInflater.from(context).inflate(R.layout.keyboadviewandinput, null);
        CustomPasswordInputView inputView = parentView.findViewById(R.id.custom_input);
        rel_no=parentView.findViewById(R.id.rel_no);
        tv_price= parentView.findViewById(R.id.tv_price);
        tv_charge= parentView.findViewById(R.id.tv_charge);
        editText=inputView;
        initKeyboardView( parentView );
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(parentView);


        // Only rel_no is wired to this listener, and a single click there closes the window;
        // onFastClick is empty, so clicks it reports do nothing.
        DoubleClickListener clickListener = new DoubleClickListener()
        {
            @Override
            protected void onSingleClick(View view)
            {
                if (view.getId()==R.id.rel_no) {
                    dismiss();
                }
            }
            @Override
            protected void onFastClick(View view) {

            }
        };
        rel_no.setOnClickListener(clickListener);


        // Runs when the password field reports its input complete, using the amounts stored by the
        // last show.
        inputView.setOnCompleteListener(input -> {
            //输入完成立即进行操作
            if(AccountHelper.isAuthToken()){
                String password=inputView.getPasswordString();

                HashMap<String , String> params = new HashMap<>();
                params.put("token" , AccountHelper.getToken());
                // Double text form, so a price of 100 is sent as "100.0".
                params.put("money" , Submit_money+"");
                params.put("pay_password" , password);
                params.put("server_fell_get" , charge+"");
                HttpCom.POST(NetRequestURL.cashOrder  , netWorkCallback , params , "cashOrder");
            }else{
                context.startActivity(new Intent( context , LoginVerActivity.class ));
            }

        });

    }


    private void initKeyboardView(View keyboard)
    {
        LinearLayout dropdownLl = (LinearLayout) keyboard.findViewById(R.id.dropdownLl);
        dropdownLl.setOnClickListener(v -> dismiss());


        for (int i = 0; i < commonButtonIds.length; i++)
        {
            Button button = (Button) keyboard.findViewById(commonButtonIds[i]);
            // Inserts the label read at click time, so shuffled keys enter the digit they show.
            // Example: text "12", cursor 1, key "5" gives "152" with the cursor at 2.
            button.setOnClickListener(v -> {
                //获取当前光标的位置
                int selectionStart = editText.getSelectionStart();
                int length = editText.getText().toString().length();
                if (selectionStart < length) {
                    String originalText = editText.getText().toString();
                    String after = originalText.substring(0, selectionStart) + button.getText() + originalText.subSequence(selectionStart, length);
                    editText.setText(after);
                    editText.setSelection(selectionStart + 1);
                } else {

                    editText.setText(editText.getText().toString() + button.getText());
                    editText.setSelection(editText.getText().toString().length());
                }
            });
        }

        View back_space = keyboard.findViewById(R.id.buttonCross);
        back_space.setOnClickListener(v -> {
            int length = editText.getText().toString().length();
            int selectionStart = editText.getSelectionStart();
            // Example: "152" with the cursor at 2 becomes "12" with the cursor at 1; a cursor at 0
            // or empty text leaves everything unchanged.
            if (length > 0 && selectionStart > 0 && selectionStart <= length) {
                String originalText = editText.getText().toString();
                String after = originalText.substring(0, selectionStart - 1) + originalText.subSequence(selectionStart, length);
                editText.setText(after);
                editText.setSelection(selectionStart - 1);
            }
        });
    }

    NetWorkCallback netWorkCallback = new NetWorkCallback() {

        @Override
        public void onSuccess(String result, String who) {

            // Only replies tagged "cashOrder", the tag passed to HttpCom.POST, are handled.
            if (who.equals("cashOrder")){
                LogUtils.d(TAG, "拿到提现：" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only a checked code of 1 counts as success: the popup closes and the
                    // submitted screen opens; any other code only shows msg.
                    int code = ResponseCodeUtils.checkCode(jsonObject.optInt("code"));
                    String msg = jsonObject.optString("msg");
                    if (code == 1) {
                        //成功
                        ToastUtil.showToast(msg);
                        dismiss();
                        context.startActivity(new Intent(context , CashSubmittedActivity.class));

                    } else {
                        //其他
                        ToastUtil.showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        }

        // Failures and cancellations are ignored, so the popup stays open with the entered
        // password.
        @Override
        public void onFailure(String error, String who) {

        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String who) {

        }
    };

    /**
     * Example: price 123.45 gives a fee of 123.45 × 0.01 = 1.2345, cut down to 1.23, and a net of
     * 122.2155, cut down to 122.21.
     */
    public void show(Double price)
    {
        // Calls made while the window is visible are ignored, so the stored amounts change only on
        // a show after a dismiss.
        if(!isShowing() && anchorView != null)
        {
            Submit_money=price;

            String currencySymbol=BigDecimalHelper.getCurrencySymbol();
            double chargeAccount = BigDecimalHelper.multiply(price,0.01);

            String priceAccount = BigDecimalHelper.formatAmount(BigDecimalHelper.subtract(price,chargeAccount),2, RoundingMode.DOWN);
            tv_price.setText(String.format("%s%s",currencySymbol,priceAccount));

            charge= BigDecimalHelper.format(chargeAccount,2,RoundingMode.DOWN).doubleValue();
            // charge is formatted as a double, so a fee of 1 appears as "1.0".
            tv_charge.setText(String.format("%s%s",currencySymbol,charge));

            doRandomSortOp();

            showAtLocation( anchorView, Gravity.BOTTOM, 0, 0 );
        }
    }

    private void doRandomSortOp()
    {
        if(parentView == null) return;

        //判断是否需要随机排序数字键盘
        if (isRandomSort)
        {//是的需求，则随机排列数字键盘

            //定义一个list数组存放随机的数字
            list.clear();
            // Draws values 0 to 9 and keeps only unseen ones until all ten are collected, giving a
            // permutation; button i then shows list.get(i).
            Random rand = new Random();//定义随机类
            //随机生成数字，并添加到集合
            while (list.size() < commonButtonIds.length)
            {
                int num = rand.nextInt(commonButtonIds.length);
                if (!list.contains(num)) {
                    list.add(num);
                }
            }

            for (int i = 0; i < commonButtonIds.length; i++)
            {
                Button button = parentView.findViewById( commonButtonIds[i] );
                button.setText( String.valueOf(list.get(i)));
            }

        }//不是的需求，直接排列数字键盘
        else
        {
            // Default layout: button0i is labelled i.
            for (int i = 0; i < commonButtonIds.length; i++)
            {
                Button button = parentView.findViewById( commonButtonIds[i] );
                button.setText( String.valueOf(i));
            }
        }
    }


    /**
     * Drops the Context, the anchor and the shuffle list so the window no longer holds them.
     */
    public void releaseResources()
    {
        //释放资源
        dismiss();
        context = null;
        anchorView = null;

        if(list != null)
        {
            list.clear();
            list = null;
        }

    }
}
