/*
 * Shows the about screen of the settings flow. It reads an optional "back_type" flag from its
 * arguments, defaulting to false, and passes it to the back-press handler. It also wires the link
 * view to a ClickDispatcher.
 */
package com.xt3011.gameapp.setting;

import android.os.Bundle;

import app.gift.FragmentActionTask;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.FormatUtils;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentAboutAppllcationBinding;

import app.listener.ClickDispatcher;

/**
 * App信息
 */
public class AboutFragment
        extends BaseFragment<FragmentAboutAppllcationBinding> {

    public static final int defaultValue = 0;
    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_about_appllcation;
    }

    @Override
    public final void initData() {
        // getArguments returns null when the fragment was added without a bundle; falling back to
        // Bundle.EMPTY makes each lookup return its default value.
        Bundle bundle = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        boolean backType = bundle.getBoolean("back_type", false);

        //  处理后退事件.
        setOnHandleBackPressed(new FragmentActionTask(4, this, backType));

        binding.link.setOnClickListener(new ClickDispatcher(this, 4));
    }
}
