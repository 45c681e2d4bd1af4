/*
 * Shows a non-cancelable prompt that lists the runtime permissions the app still lacks, and closes
 * itself when none are missing. Each onResume rebuilds the list from phone-state and
 * external-storage checks, then either submits the missing entries to the nested ListAdapter or
 * dismisses. The dialog registers with the shared PermissionHelper instance in initData and
 * unregisters in onDestroy, so a grant reported through that listener also closes it. The window
 * size is recomputed from the current orientation on start, on resume and on every configuration
 * change.
 */
package com.xt3011.gameapp.common;

import android.Manifest;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basis.adapter.recyclerview.decoration.LinearDividerDecoration;
import com.android.basis.base.BaseDialogFragment;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.DensityUtil;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.PermissionHelper;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.module.platform.data.model.PermissionPrompt;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.DialogPermissionPromptBinding;
import com.xt3011.gameapp.databinding.ItemPermissionDescriptionBinding;

import java.util.ArrayList;
import java.util.List;

import app.ui.callback.PermissionPromptClickListener;
import inflate.BindingInflater;

/**
 * 软件权限提示框
 */
public class PermissionPromptDialog extends BaseDialogFragment< DialogPermissionPromptBinding >
        implements PermissionHelper.PermissionListener {

    /**
     * Created once in the constructor, so initView can attach it to the list and each onResume can
     * feed it a new prompt list.
     */
    @NonNull
    public final PermissionListAdapter adapter;
    public Runnable completionCallback;
    public Runnable cancelCallback;

    public PermissionPromptDialog() {
        this.adapter = new PermissionListAdapter();
    }

    @Override
    public void onGranted() {
        // Reached through the PermissionHelper registration made in initData. Dismissal allows
        // state loss because the callback can arrive after the fragment's state has been saved.
        dismissAllowingStateLoss();
    }

    /**
     * Denial leaves the dialog open, so the user can still act on the listed prompts.
     */
    @Override
    public void onDenied(@NonNull List<String> permissions) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_permission_prompt;
    }

    @Override
    public void initData() {
        // Balanced by removeListener in onDestroy.
        PermissionHelper.InstanceHolder.INSTANCE.addListener(this);
        // Both views share one listener class, told apart by the int argument: 0 for the
        // description text and 1 for the request button.
        binding.descriptionText.setOnClickListener(new PermissionPromptClickListener(this, 0));
        binding.requestButton.setOnClickListener(new PermissionPromptClickListener(this, 1));
    }

    @Override
    public void initView() {
        setDimAmount(0.1f);
        // Back press and outside touch cannot close it, so it relies on onGranted or an empty
        // permission list to dismiss.
        setCancelable(false);

        final View view = binding.getRoot();
        // Builds a white background with all corners rounded to the x20 dimension, replacing the
        // layout's own background.
        final ShapeAppearanceModel.Builder model = ShapeAppearanceModel.builder();
        model.setAllCorners(new RoundedCornerTreatment());
        model.setAllCornerSizes(getResources().getDimensionPixelSize(R.dimen.x20));
        final MaterialShapeDrawable drawable = new MaterialShapeDrawable(model.build());
        drawable.setTint(Color.WHITE);
        view.setBackground(drawable);

        binding.permissionList.setLayoutManager(new LinearLayoutManager(
                requireContext()
        ));
        binding.permissionList.setAdapter(adapter);
        // A transparent divider of the x20 size only adds spacing between the prompt cards.
        final LinearDividerDecoration.Builder decoration = new LinearDividerDecoration.Builder(requireContext());
        decoration.dividerSize = getResources().getDimensionPixelSize(R.dimen.x20);
        decoration.mode = 3;
        decoration.color = Color.TRANSPARENT;
        binding.permissionList.addItemDecoration(decoration.build());
    }

    @Override
    public void onConfigurationChanged(
            @NonNull final Configuration newConfig
    ) {
        super.onConfigurationChanged(newConfig);
        // Resizes for the new configuration, so rotating switches between the portrait and
        // landscape sizes.
        updateDialogSize(newConfig);
    }

    @Override
    public void onDestroy() {
        PermissionHelper.InstanceHolder.INSTANCE.removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every resume, so a permission granted in system settings while the dialog was
        // in the background drops out of the list.
        final ArrayList<PermissionPrompt> data = new ArrayList<>();
        if(!PermissionHelper.hasPermissionsVarargs(
                requireContext(), Manifest.permission.READ_PHONE_STATE
        )) {
            final String description = getString(R.string.permissions_read_phone_state_description);
            data.add(new PermissionPrompt(
                    R.drawable.svg_mobile_state, "手机设备权限", description
            ));
        }
        // Both storage permissions are checked in one call, and a single prompt covers the pair.
        if(!PermissionHelper.hasPermissionsVarargs(
                requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
        )) {
            final String description = getString(R.string.permissions_external_storage_description);
            data.add(new PermissionPrompt(
                    R.drawable.svg_external_storage, "获取存储权限", description
            ));
        }
        // An empty list means nothing is missing, so the dialog closes instead of showing an empty
        // card list.
        if(!data.isEmpty()) adapter.submitPrompts(data);
        else dismissAllowingStateLoss();
        Configuration newConfig = getResources().getConfiguration();
        updateDialogSize(newConfig);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sized here as well as in onResume, so the window already has its final size when it
        // first appears.
        Configuration newConfig = getResources().getConfiguration();
        updateDialogSize(newConfig);
    }

    /**
     * Portrait uses 80% of the screen width and wraps the content height. Landscape uses 50% of
     * the width and 80% of the height, so a 2400 by 1080 screen gives 1200 by 864. intValue
     * truncates any fraction.
     */
    public void updateDialogSize(@NonNull Configuration newConfig) {
        if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Number oKScale = FormatUtils.multiply(DensityUtil.getScreenWidth(), 0.8f);
            setDialogWidthAndHeight(oKScale.intValue(), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        else {
            Number oKWidth = FormatUtils.multiply(DensityUtil.getScreenWidth(), 0.5f);
            Number oKHeight = FormatUtils.multiply(DensityUtil.getScreenHeight(), 0.8f);
            setDialogWidthAndHeight(oKWidth.intValue(), oKHeight.intValue());
        }
    }

    /**
     * Row diffing uses PermissionPrompt's shared diff callback, so each new list from onResume is
     * compared with the old one rather than replacing every row.
     */
    public static class PermissionListAdapter
            extends ListAdapter<PermissionPrompt, PermissionListAdapter.ViewHolder> {

        public PermissionListAdapter() {
            super(PermissionPrompt.PERMISSION_PROMPT_DIFF_CALLBACK);
        }

        /**
         * Thin wrapper over submitList. ListAdapter diffs the new list against the old one
         * asynchronously, so the caller should not mutate the list after passing it in.
         */
        public void submitPrompts(final List<PermissionPrompt> data) {
            super.submitList(data);
        }

        @Override
        public int getItemViewType(int position) {
            // Returns the layout id as the view type, so onCreateViewHolder can pass it straight
            // to the inflater. Every row uses this one type.
            return R.layout.item_permission_description;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final ItemPermissionDescriptionBinding binding = BindingInflater.inflate(viewType, parent);

            final View view = binding.getRoot();
            final Context context = parent.getContext();
            final ShapeAppearanceModel.Builder model = ShapeAppearanceModel.builder();
            // Each row gets a rounded outline with a transparent fill. The stroke is x1 wide and
            // uses the theme's colorControlHighlight.
            model.setAllCorners(
                    CornerFamily.ROUNDED,
                    context.getResources().getDimensionPixelSize(R.dimen.x20)
            );
            final MaterialShapeDrawable drawable = new MaterialShapeDrawable(model.build());
            drawable.setStroke(
                    context.getResources().getDimensionPixelSize(R.dimen.x1),
                    ColorUtils.getThemeColor(context, R.attr.colorControlHighlight)
            );
            drawable.setTint(Color.TRANSPARENT);
            view.setBackground(drawable);
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final PermissionPrompt item = getItem(position);
            // The icon is set directly, and the other fields are bound through the data-binding
            // variable.
            holder.binding.promptIcon.setImageResource(item.iconResId);
            holder.binding.setPermissionPrompt(item);
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {

            public final ItemPermissionDescriptionBinding binding;

            public ViewHolder(@NonNull ItemPermissionDescriptionBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
