/*
 * Shows one of two fragments in the frame layout, chosen from the UserInfoBean passed as the
 * Serializable extra "userInfoBean". With no bean, or with an empty mobile number,
 * BindPhoneFragment is shown. Otherwise BoundPhoneFragment receives the stored number.
 */
package com.xt3011.gameapp.activity.mine;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.UserInfoBean;
import com.xt3011.gameapp.fragment.mine.BindPhoneFragment;
import com.xt3011.gameapp.fragment.mine.BoundPhoneFragment;

/**
 * 绑定手机号
 */
public class EditPhoneNumActivity extends BaseActivity {
    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.iv_table_right)
    ImageView ivTableRight;
    @BindView(R.id.bind_phone_frame_layout)
    FrameLayout bindPhoneFrameLayout;

    /**
     * These are the framework (android.app) fragment manager and the single transaction opened in
     * initData. A transaction can be committed only once, so each branch commits it exactly once.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;



    @Override
    public void initView() {
        tvTableTitle.setText("绑定手机号");

    }

    @Override
    public void initListener() {
       // The back icon is looked up directly, because this class has no bound field for it.
       findViewById(R.id.iv_back).setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    public void initData() {
        UserInfoBean userInfoBean = (UserInfoBean) getIntent().getSerializableExtra("userInfoBean");
        fragmentManager = getFragmentManager();
        transaction = fragmentManager.beginTransaction();
        if (userInfoBean != null){
            // TextUtils.isEmpty treats null and "" alike, so either value leads to the fragment
            // for binding a new number.
            if (TextUtils.isEmpty(userInfoBean.mobile)){
               transaction.replace(R.id.bind_phone_frame_layout,new BindPhoneFragment());
                transaction.commit();
            }else {
                transaction.replace(R.id.bind_phone_frame_layout,new BoundPhoneFragment(userInfoBean.mobile));
                transaction.commit();
            }
        }else {
            // When the screen is opened without the extra, it also defaults to binding a new
            // number.
            transaction.replace(R.id.bind_phone_frame_layout,new BindPhoneFragment());
            transaction.commit();
        }

    }

    @Override
    public int getLayout() {
        return R.layout.activity_edit_phone_num;
    }

}
