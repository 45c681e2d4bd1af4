/*
 * Base for platform fragments. It caches the host activity in onCreate. In onCreateView it
 * inflates the layout from getLayout, binds ButterKnife fields, and then runs initView,
 * initListener and initData in that order before returning the root view. Subclasses supply those
 * hooks through UiInterface and the network callbacks through NetWorkCallback.
 */
package com.xt3011.gameapp.base;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.callback.UiInterface;

public abstract class BaseFragment extends Fragment implements UiInterface, NetWorkCallback {
    private View mView;
    public Activity mActivity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is attached before onCreate, so getActivity is available here.
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(getLayout(), null);
        // Binding must happen before initView so that annotated fields are set when the init hooks
        // use them.
        ButterKnife.bind(this, mView);
        initView();
        initListener();
        initData();
        return mView;
    }

    /**
     * Searches inside the inflated root. Calling it before onCreateView throws
     * NullPointerException, because mView is still null then.
     */
    public View findViewById(int id) {
        return mView.findViewById(id);
    }
}
