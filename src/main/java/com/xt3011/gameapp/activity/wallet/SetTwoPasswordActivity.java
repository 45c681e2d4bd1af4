/*
 * Collects a new payment password through a custom popup keyboard and passes it on to
 * ConfirmTwoPasswordActivity, together with the token, phone code and mobile taken from the
 * launching intent. The popup opens when the input is clicked and again on every window focus
 * change. The system soft keyboard is hidden whenever the input gains focus. The popup is released
 * in onDestroy.
 */
package com.xt3011.gameapp.activity.wallet;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.uitls.ActivityFinished;
import com.xt3011.gameapp.uitls.CustomPasswordInputView;
import com.xt3011.gameapp.uitls.KeyboardPopupWindow;

public class SetTwoPasswordActivity extends BaseActivity {


    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.iv_table_right)
    ImageView ivTableRight;
    @BindView(R.id.custom_input)
    CustomPasswordInputView customInput;
    private String mobile;
    private String phoneCode;
    private String token;

    /**
     * Stays false until the first onWindowFocusChanged call, so focus changes before then leave
     * the popup's outside-touch setting untouched.
     */
    private boolean isUiCreated = false;

    private KeyboardPopupWindow keyboardPopupWindow;

    @Override
    public int getLayout() {
        return R.layout.activity_set_two_password;
    }

    @Override
    public void initView() {

        tvTableTitle.setText("设置支付密码");
        ActivityFinished.getInstance().add(this);

        // Anchored to the decor view and wired to customInput, so the popup keyboard types into
        // this input.
        keyboardPopupWindow = new KeyboardPopupWindow(SetTwoPasswordActivity.this,
                getWindow().getDecorView(),
                customInput, false);


        customInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != keyboardPopupWindow) {
                    keyboardPopupWindow.show();
                }
            }
        });

        customInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (null != keyboardPopupWindow && isUiCreated) {
                    // Outside touches are allowed only while the input has lost focus.
                    keyboardPopupWindow.refreshKeyboardOutSideTouchable(!hasFocus);
                }
                //屏蔽系统键盘
                if (hasFocus) {
                    InputMethodManager imm = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
                    imm.hideSoftInputFromWindow(customInput.getWindowToken(), 0);
                }
            }
        });
    }

    @Override
    public void initData() {
        // A missing extra yields null, and that null is forwarded unchanged to the next screen.
        token = getIntent().getStringExtra("token");
        phoneCode = getIntent().getStringExtra("phoneCode");
        mobile = getIntent().getStringExtra("mobile");
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
        // Fires once input is complete; the password is read back from the view rather than from
        // the callback argument.
        customInput.setOnCompleteListener(s -> {

            String passwordString = customInput.getPasswordString();
            startActivity(new Intent(this, ConfirmTwoPasswordActivity.class)
                    .putExtra("pas", passwordString)
                    .putExtra("token", token)
                    .putExtra("phoneCode", phoneCode)
                    .putExtra("mobile", mobile)
            );

        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Set on both gaining and losing window focus.
        isUiCreated = true;
        if (null != keyboardPopupWindow) {
            // Called on every focus change, including loss, so the popup is re-shown whenever the
            // window regains focus.
            keyboardPopupWindow.show();
        }
    }

    @Override
    protected void onDestroy() {
        if (null != keyboardPopupWindow) {
            // Popup resources are released before the activity's own teardown.
            keyboardPopupWindow.releaseResources();
        }
        super.onDestroy();
    }
}
