/*
 * Hosts the rebate-application screens in one container and switches between them by an integer
 * mode. initData reads the requested mode from the intent extras and routes it through onResult,
 * which either replaces the container with the main apply screen or adds one of the other screens
 * on the back stack. A navigator resume listener copies the fragment tag to the toolbar title and
 * sets editMode, which decides whether the overflow action is shown. Tapping that action opens a
 * list popup whose entries route back into onResult, and the popup is kept in a field so a
 * configuration change can re-anchor it to the toolbar.
 */
package com.xt3011.gameapp.rebate;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import release.callback.ResultCallback;
import app.popup.DiffItem;
import app.popup.PopupPositionRunnable;
import viewmodels.ViewModelFactory;

import com.android.basis.base.BaseActivity;
import com.android.basis.helper.DensityUtil;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.FragmentNavigator;
import com.android.widget.popup.QuickListPopupAdapter;
import com.android.widget.popup.QuickListPopups;
import com.android.widget.popup.QuickPopup;
import com.google.android.material.appbar.MaterialToolbar;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ActivityRebateApplyBinding;
import com.xt3011.gameapp.order.RebateOrderDetailFragment;
import com.xt3011.gameapp.order.RebateOrderListFragment;
import com.xt3011.gameapp.order.RebateOrderTypeFragment;
import com.xt3011.gameapp.rebate.viewmodel.RebateApplyViewModel;

public class RebateApplyActivity extends BaseActivity<ActivityRebateApplyBinding>
        implements ResultCallback {

    /*默认的申请返利界面类型*/
    public static final int DEFAULT_MODE = 0;


    /**
     * Created in the constructor from this activity; every screen change below goes through it.
     */
    public final FragmentNavigator navigator;
    /**
     * True while the edit screen is the resumed fragment; onPrepareOptionsMenu reads it to show or
     * hide the overflow action.
     */
    public boolean editMode;
    /**
     * Last popup built in onOptionsItemSelected; null until the action is first tapped, which is
     * why onConfigurationChanged checks it for null.
     */
    public QuickPopup popup;

    public RebateApplyActivity() {
        this.navigator = FragmentNavigator.fromActivity(this);
        this.editMode = false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_rebate_apply;
    }

    @Override
    public void initData() {
        // Missing extras fall back to an empty bundle, so the mode defaults to DEFAULT_MODE and
        // the chosen screen gets an empty bundle instead of null.
        Bundle bundle = FormatUtils.defaultIfNull(getIntent().getExtras(), Bundle.EMPTY);
        RebateApplyViewModel viewModel = ViewModelFactory.forActivity(this, RebateApplyViewModel.class);
        int page = bundle.getInt("rebate_apply_mode", DEFAULT_MODE);
        switch (page) {
            case DEFAULT_MODE:
            case 3:
                // Modes 0 and 3 both resolve through the view model's guide check: true opens mode
                // 0, false opens mode 3. Any other mode, for example 5, is passed through
                // unchanged.
                onResult(RebateApplyViewModel.shouldShowApplyGuide() ? 0 : 3, bundle);
                break;
            default:
                onResult(page, bundle);
                break;
        }
    }

    @Override
    public void initView() {
        setToolbar(this.binding.toolbar);
        this.navigator.setResumedListener(fragment -> {
            // Each resumed fragment resets editMode, so moving away from the edit screen hides the
            // action again.
            this.editMode = fragment instanceof RebateApplyEditFragment;
            // The order-list fragment keeps whatever title was already there; every other screen
            // shows its fragment tag as the title.
            if(!(fragment instanceof RebateOrderListFragment))
                this.binding.toolbar.setTitle(fragment.getTag());
            // Makes the menu be prepared again so the new editMode takes effect.
            invalidateOptionsMenu();
        });
    }

    @Override
    public void onResult(int mode, Bundle args) {
        switch (mode) {
            // Mode 0 replaces the container and gets no back-stack entry, so it acts as the root
            // screen. Every other known mode adds on top with a fade and a named back-stack entry.
            // commitAllowingStateLoss lets the transaction go through even after state is saved,
            // at the cost of losing it if the activity is then restored.
            case 0:

                // 返利申请界面
                navigator
                        .replaceFragment(R.id.rebate_apply_container, RebateApplyFragment.class, args, "返利申请")
                        .commitAllowingStateLoss();
                break;
            case 3:

                // 进入申请返利编辑界面
                navigator
                        .addFragment(R.id.rebate_apply_container, RebateApplyEditFragment.class, args, "申请福利")
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        .setReorderingAllowed(true)
                        .addToBackStack("申请福利")
                        .commitAllowingStateLoss();
                break;
            case 4:

                // 进入申请教学(图文)
                navigator
                        .addFragment(R.id.rebate_apply_container, RebateApplyDescriptionFragment.class, args, "图文教学")
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        .setReorderingAllowed(true)
                        .addToBackStack("图文教学")
                        .commitAllowingStateLoss();
                break;
            case 1:

                // 根据订单类型进入返利订单列表界面
                navigator
                        .addFragment(R.id.rebate_apply_container, RebateOrderTypeFragment.class, args, "返利订单")
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        .setReorderingAllowed(true)
                        .addToBackStack("返利订单")
                        .commitAllowingStateLoss();
                break;
            case 2:

                // 进入申请返利详细信息界面
                navigator
                        .addFragment(R.id.rebate_apply_container, RebateOrderDetailFragment.class, args, "返利详情")
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        .setReorderingAllowed(true)
                        .addToBackStack("返利详情")
                        .commitAllowingStateLoss();
                break;
            case 5:

                // 进入常见问题列表界面
                navigator
                        .addFragment(R.id.rebate_apply_container, RebateApplyQuestionListFragment.class, args, "常见问题")
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        .setReorderingAllowed(true)
                        .addToBackStack("常见问题")
                        .commitAllowingStateLoss();
                break;
            case 6:

                // 进入常见问题详情界面
                navigator
                        .addFragment(R.id.rebate_apply_container, RebateApplyQuestionDetailFragment.class, args, "问题详情")
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        .setReorderingAllowed(true)
                        .addToBackStack("问题详情")
                        .commitAllowingStateLoss();
                break;
            default:
                // Unknown modes leave the current screen as it is.
                break;
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a popup that is currently showing is moved; a dismissed or never-built one is left
        // alone.
        if(popup != null && popup.showing) {
            // 重新定位正在显示的弹窗
            int defY = DensityUtil.getDefaultOffsetY();
            QuickPopup quickPopup = this.popup;
            MaterialToolbar toolbar = this.binding.toolbar;
            PopupPositionRunnable positionRunnable = new PopupPositionRunnable(quickPopup, toolbar, defY, 0, 0);
            if(quickPopup.showing) {
                // Re-anchors to the toolbar first, then positions with the same default Y offset
                // that was used when the popup was first shown.
                quickPopup.updateAnchor(toolbar);
                positionRunnable.run();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_single_action, menu);
        // The single action gets the vertical-more icon here; its visibility is set separately in
        // onPrepareOptionsMenu.
        menu.findItem(R.id.single_action)
                .setIcon(R.drawable.svg_more_vert);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(@NonNull Menu menu) {
        // Hidden on every screen except the edit screen.
        menu.findItem(R.id.single_action).setVisible(editMode);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int menuId = item.getItemId();
        if(menuId == R.id.single_action) {
            // A new adapter and popup are built on each tap, and the popup field is replaced with
            // the new one.
            QuickListPopupAdapter adapter = new QuickListPopupAdapter();
            adapter.submitItems(
                    new DiffItem(0,
                            R.drawable.icon_game_rebate_apply_menu_record, "申请记录"),
                    new DiffItem(1,
                            R.drawable.icon_game_rebate_apply_description, "图文教学"),
                    new DiffItem(2,
                            R.drawable.icon_mark_note, "常见问题")
            );

            adapter.listener = (view, position, popupItem) -> {
                // autoDismiss is turned off below, so the listener closes the popup itself. It
                // then maps item 0 to the order list (mode 1), item 1 to the picture guide (mode
                // 4) and item 2 to the question list (mode 5), each with null arguments.
                popup.dismiss();
                switch (popupItem.itemId) {
                    case 0:
                        onResult(1, null);
                        break;
                    case 1:
                        onResult(4, null);
                        break;
                    case 2:
                        onResult(5, null);
                        break;
                    default:
                        break;
                }
            };
            QuickPopup.Builder builder = QuickListPopups.createListPopup(this, adapter);
            builder.backgroundColor = Color.WHITE;
            builder.lifecycleOwner = this;
            builder.enabled = false;
            builder.autoDismiss = false;
            builder.cornerRadius = 10.0F;
            builder.rightMargin = 20;
            builder.elevation = 20;
            popup = builder.build();
            int defY = DensityUtil.getDefaultOffsetY();
            // Anchored to the toolbar with the default Y offset from DensityUtil, the same
            // anchoring that onConfigurationChanged repeats.
            popup.show(defY, this.binding.toolbar, 0);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
