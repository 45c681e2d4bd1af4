package com.xt3011.gameapp.recommend;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.d_2;

import com.android.basis.base.BaseActivity;
import com.android.basis.helper.FragmentNavigator;
import com.android.basis.helper.NumberFormatHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ActivityRecommendGameListBinding;

import callbacks.ActionListener;

import app.callback5.BundleCallback;

public class RecommendGameListActivity extends BaseActivity<ActivityRecommendGameListBinding>
        implements BundleCallback {

    public static final int defaultMode = 0;

    public final FragmentNavigator navigator = FragmentNavigator.of(this);

    @Override
    public int getLayoutResId() {
        return R.layout.activity_recommend_game_list;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // With no extras, the empty bundle makes the lookups below return their defaults: an empty
        // title and mode 0.
        extras = (Bundle) NumberFormatHelper.defaultIfNull(extras, Bundle.EMPTY);

        binding.toolbar
                .setTitle(extras.getString("game_list_title", ""));

        int mode = extras.getInt("game_list_mode", defaultMode);
        onEvent(mode, extras);
    }

    @Override
    public void onEvent(int mode, Bundle bundle) {
        // The title is read back from the toolbar, so initData must set it before calling onEvent.
        String title = binding.toolbar
                .getTitle()
                .toString();
        // Mode 1 shows today's releases, 2 the today open-server list and 0 the other recommended
        // games. Any other value leaves the container untouched. The whole bundle is passed on as
        // the fragment's arguments.
        switch(mode) {
            case 1:
                d_2.v(navigator.replace(
                        R.id.recommend_game_list_container,
                        TodayReleaseGameListFragment.class,
                        bundle,
                        title), 4097, true, title);
                break;
            case 2:
                d_2.v(navigator.replace(
                        R.id.recommend_game_list_container,
                        TodayOpenServiceGameListFragment.class,
                        bundle,
                        title), 4097, true, title);
                break;
            case 0:
                d_2.v(navigator.replace(
                        R.id.recommend_game_list_container,
                        RecommendOtherGameListFragment.class,
                        bundle,
                        title), 4097, true, title);
                break;
        }
    }

    @Override
    public void initView() {
        setToolbar(binding.toolbar);
        navigator.setCallback(new ActionListener(this, 3));
    }
}
