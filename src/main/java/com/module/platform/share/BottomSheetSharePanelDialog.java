/*
 * Shows a bottom sheet with a horizontal row of share targets and a cancel button. onViewCreated
 * attaches the RecyclerView to ShareTabAdapter, submits four platforms and wires each tap through
 * the adapter's listener to shareClickListener before dismissing. Each tab's width is derived from
 * the screen width, so a configuration change forces every tab to rebind. hideBottomSheet puts the
 * sheet's behavior into the collapsed state with skipCollapsed set.
 */
package com.module.platform.share;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basis.helper.DensityUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;

import app.ui.callback2.OnItemClickListener;
import app.share.SharePlatform;

import java.util.Arrays;

public class BottomSheetSharePanelDialog
        extends BottomSheetDialogFragment {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Told which platform was picked; the sheet closes after any pick.
     */
    public OnItemClickListener<SharePlatform> shareClickListener;
    /**
     * Created with the fragment, so the same adapter instance is attached to each RecyclerView
     * that onViewCreated builds.
     */
    public final ShareTabAdapter tabAdapter = new ShareTabAdapter();

    /**
     * Matches platforms by enum name and redraws a tab only when its title or logo resource
     * changes.
     */
    public static final class ShareTabAdapter extends ListAdapter<SharePlatform, ShareTabAdapter.ViewHolder> {

        public OnItemClickListener<SharePlatform> onItemClickListener;

        public ShareTabAdapter() {
            super(new DiffUtil.ItemCallback<SharePlatform>() {

                @Override
                public boolean areItemsTheSame(@NonNull SharePlatform oldItem, @NonNull SharePlatform newItem) {
                    return oldItem.name().equals(newItem.name());
                }

                @Override
                public boolean areContentsTheSame(@NonNull SharePlatform oldItem, @NonNull SharePlatform newItem) {
                    return oldItem.title.equals(newItem.title)
                            && oldItem.logo == newItem.logo;
                }
            });
        }

        /**
         * Wraps the varargs in a fixed-size list; ListAdapter diffs it against the current list on
         * a background thread before updating.
         */
        public final void submitChannels(SharePlatform... channels) {
            super.submitList(Arrays.asList(channels));
        }

        @Override
        public final void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            SharePlatform item = getItem(position);
            holder.logoView.setImageResource(item.logo);
            holder.titleView.setText(item.title);
            // Example: with a 1080 px screen and x40 resolving to 40 px, each tab is (1080 - 40) /
            // 4 = 260 px wide; integer division drops any remainder.
            int marginEnd = holder.itemView.getResources().getDimensionPixelSize(R.dimen.x40);
            // 四个分享项平分屏幕宽度
            holder.itemView.getLayoutParams()
                    .width = (DensityUtil.getScreenWidth() - marginEnd) / 4;
            // The lambda captures the position and item from this bind, so a click reports those
            // values. onItemClickListener is read only when the click happens, so a listener set
            // after binding still receives it.
            holder.itemView.setOnClickListener(v -> {
                if (null != onItemClickListener)
                    onItemClickListener.onItemClick(v, position, item);
            });
        }

        @NonNull
        @Override
        public final ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_share_panel_tab, parent, false)
            );
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {

            public final AppCompatImageView logoView;
            public final MaterialTextView titleView;

            public ViewHolder(@NonNull View view) {
                super(view);
                logoView = view.findViewById(R.id.share_panel_tab_logo);
                titleView = view.findViewById(R.id.share_panel_tab_title);
            }
        }
    }

    public final void hideBottomSheet() {
        // getDialog returns null when no dialog exists, and the sheet view may not be found, so
        // each step checks for null and the method returns without effect.
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        FrameLayout bottomSheet = dialog != null
                ? dialog.findViewById(R.id.design_bottom_sheet)
                : null;
        BottomSheetBehavior<FrameLayout> behavior = bottomSheet != null
                ? BottomSheetBehavior.from(bottomSheet)
                : null;
        if (null == behavior) return;
        // The state is set to collapsed first, then skipCollapsed, so the behavior does not rest
        // at the collapsed height when the sheet is dragged down.
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        behavior.setSkipCollapsed(true);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // 屏幕宽度变化后需要重新计算每个分享项的宽度
        tabAdapter.notifyDataSetChanged();
        // Reapplies the sheet state after the change; like every call to hideBottomSheet, it does
        // nothing when the dialog or its sheet view is absent.
        hideBottomSheet();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect when called before the dialog is built, which is why it runs
        // in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_BottomSheetDialog);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_bottom_sheet_share_panel, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // By onViewCreated the dialog already exists, so hideBottomSheet can find the sheet view
        // here.
        hideBottomSheet();
        view.findViewById(R.id.bottom_sheet_share_cancel)
                .setOnClickListener(v -> dismiss());
        RecyclerView channelTabs = view.findViewById(R.id.bottom_sheet_share_list);
        channelTabs.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        channelTabs.setAdapter(tabAdapter);
        // Runs on every view creation; submitting the same four platforms again yields no item
        // changes in the diff.
        tabAdapter.submitChannels(SharePlatform.Wechat, SharePlatform.WechatTimeLine, SharePlatform.QQ, SharePlatform.QZone);
        // Passes view, position and platform through unchanged; when shareClickListener is null
        // the tap only dismisses the sheet.
        tabAdapter.onItemClickListener = (OnItemClickListener<SharePlatform>) (view1, position, data) -> {
            if (null != shareClickListener)
                shareClickListener.onItemClick(view1, position, data);
            dismiss();
        };
    }

    /**
     * Sets the same public field that callers can also assign directly. It is read only at click
     * time, so it can be set before or after the view exists.
     */
    public void setOnItemClickListener(OnItemClickListener<SharePlatform> listener) {
        this.shareClickListener = listener;
    }
}
