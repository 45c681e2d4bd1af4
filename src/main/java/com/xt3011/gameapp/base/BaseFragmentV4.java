/*
 * Does the same as BaseFragment but for the support library Fragment. onCreate caches the
 * activity. onCreateView inflates getLayout, binds ButterKnife fields, and calls initView,
 * initListener and initData in that fixed order. findViewById resolves ids within the root view it
 * inflated.
 */
package com.xt3011.gameapp.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.callback.UiInterface;

public abstract class BaseFragmentV4 extends Fragment implements UiInterface, NetWorkCallback {
    public Activity mActivity;
    private View mView;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The support Fragment is attached before onCreate, so this is the host activity.
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(getLayout(), null);
        // Must come before the init hooks, or they would see unbound, null view fields.
        ButterKnife.bind(this, mView);
        initView();
        initListener();
        initData();
        return mView;
    }
    /**
     * Only valid after onCreateView; earlier, mView is null and the lookup throws.
     */
    public View findViewById(int id) {
        return mView.findViewById(id);
    }
}
