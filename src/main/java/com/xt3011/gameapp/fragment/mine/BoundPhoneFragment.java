/*
 * Shows the currently bound phone number masked by TextHelper.hidePhoneNumber and offers a link to
 * change it. Tapping the link swaps the contents of bind_phone_frame_layout in
 * EditPhoneNumActivity for a FormerPhoneFragment built with the same number. The network callbacks
 * do nothing here.
 */
package com.xt3011.gameapp.fragment.mine;

import android.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.mine.EditPhoneNumActivity;
import com.xt3011.gameapp.base.BaseFragment;
import com.xt3011.gameapp.uitls.TextHelper;

import org.xutils.common.Callback;

/**
 * 修改绑定手机号
 * */
public class BoundPhoneFragment extends BaseFragment {
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.tv_to_change_bind)
    TextView tvToChangeBind;
    /**
     * Set only by the one-argument constructor and not saved to the arguments, so an instance made
     * with the no-argument constructor has a null phone and leaves the label as laid out.
     */
    private String phone;

    public BoundPhoneFragment(String phone) {
        this.phone = phone;
    }

    public BoundPhoneFragment() {
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_bound_phone;
    }

    @Override
    public void initView() {
        if (!TextUtils.isEmpty(phone)) {
            tvPhoneNum.setText(TextHelper.hidePhoneNumber(phone));
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

        tvToChangeBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The transaction uses the framework fragment manager and is not added to the back
                // stack.
                FragmentTransaction transaction = ((EditPhoneNumActivity) getActivity()).getFragmentManager().beginTransaction();
                transaction.replace(R.id.bind_phone_frame_layout, new FormerPhoneFragment(phone));
                transaction.commit();
            }
        });
    }

    @Override
    public void onSuccess(String result, String call) {

    }

    @Override
    public void onFailure(String result, String call) {

    }

    @Override
    public void onCancelled(Callback.CancelledException cex, String call) {

    }
}
