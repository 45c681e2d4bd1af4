/*
 * Shows a configurable message dialog with a title, body text, an optional icon and up to three
 * buttons. The nested Builder stores texts in a Bundle under prefixed keys, sets the cancel and
 * confirm listeners directly on a new dialog instance, and then shows it. initView reads the
 * theme's accent and primary text colors and wires the buttons. initData then reads every key back
 * from the arguments and falls back to a default for anything unset; it relies on initView having
 * run first, because those two colors are the defaults for several buttons. onStart and
 * configuration changes resize the window according to orientation.
 */
package com.android.basis.alert;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;

import com.android.basis.base.BaseDialogFragment;
import com.android.basis.databinding.DialogMsgAlertBinding;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.DensityUtil;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.ViewHelper;
import com.xt3011.gameapp.R;

/**
 * 信息窗。
 */
public class MsgAlertDialog extends BaseDialogFragment<DialogMsgAlertBinding>
        implements View.OnClickListener {

    /** 取消接口。 */
    public interface CancelListener {
        /**
         * Receives the dialog itself. Once a listener is set, a click on the cancel button no
         * longer dismisses the dialog, so the listener must dismiss it if that is wanted.
         */
        void onCancel(MsgAlertDialog dialog);
    }

    /** 确认接口。 */
    public interface ConfirmListener {
        /**
         * Same contract as the cancel callback: a confirm click only calls this and leaves
         * dismissal to the implementation.
         */
        void onConfirm(MsgAlertDialog dialog);
    }

    /**
     * Theme accent color, assigned in initView and used as the default background tint of the
     * confirm and neutral buttons. It stays 0 until initView runs.
     */
    public int accentColor;

    /**
     * Set by Builder.show. When null, a cancel click simply dismisses the dialog.
     */
    public CancelListener cancelListener = null;

    /**
     * Set by Builder.show. When null, a confirm click simply dismisses the dialog.
     */
    public ConfirmListener confirmListener = null;

    /**
     * Theme primary text color, assigned in initView and used only as the cancel button's default
     * text color.
     */
    public int textColor;

    @Override
    public final int dialogStyle() {
        return R.style.AppTheme_ThemeOverlay_AlertDialog;
    }

    @Override
    public final void initData() {
        // Falls back to an empty Bundle so that every read below returns its default when the
        // dialog was created without arguments.
        Bundle args = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        // A missing title becomes an empty string, and an empty title hides the title view instead
        // of leaving a blank row. Content and each of the three buttons follow the same rule.
        String title = args.getString(Builder.TITLE) != null ?
                args.getString(Builder.TITLE) : "";
        binding.titleText.setVisibility(title.isEmpty() ? View.GONE : View.VISIBLE);
        binding.titleText.setText(title);
        // getFloat returns 0 for a missing key, so the layout's own size is kept unless a positive
        // size was stored. The unit is read only in that case and defaults to sp; for example, a
        // stored 18 with no unit becomes 18sp.
        float titleSize = args.getFloat(Builder.TITLE_SIZE);
        if(titleSize > 0) {
            int titleUnit = args.getInt(Builder.TITLE_UNIT, TypedValue.COMPLEX_UNIT_SP);
            binding.titleText.setTextSize(titleUnit, titleSize);
        }
        // Title and content text default to black regardless of the theme.
        int titleColor = args.getInt(Builder.TITLE_COLOR, Color.BLACK);
        binding.titleText.setTextColor(titleColor);
        String content = args.getString(Builder.CONTENT) != null ?
                args.getString(Builder.CONTENT) : "";
        binding.contentText.setVisibility(content.isEmpty() ? View.GONE : View.VISIBLE);
        binding.contentText.setText(content);
        float contentSize = args.getFloat(Builder.CONTENT_SIZE);
        if(contentSize > 0) {
            int contentUnit = args.getInt(Builder.CONTENT_UNIT, TypedValue.COMPLEX_UNIT_SP);
            binding.contentText.setTextSize(contentUnit, contentSize);
        }
        int contentColor = args.getInt(Builder.CONTENT_COLOR, Color.BLACK);
        binding.contentText.setTextColor(contentColor);
        // Sets the gravity of the container that holds the content, defaulting to top-start.
        int gravity = args.getInt(Builder.CONTENT_GRAVITY,
                Gravity.START | Gravity.TOP);
        binding.contentContainer.setGravity(gravity);
        // Each side falls back to CONTENT_PADDING, which itself defaults to 20dp (60 px on a
        // 1080 px wide screen). One key sets all four sides, and a side key overrides only that side.
        int paddingAll = args.getInt(Builder.CONTENT_PADDING, DensityUtil.dp2px(requireContext(), 20));
        int paddingAllByStart = args.getInt(Builder.CONTENT_PADDING_START, paddingAll);
        int paddingAllByTop = args.getInt(Builder.CONTENT_PADDING_TOP, paddingAll);
        int paddingAllByEnd = args.getInt(Builder.CONTENT_PADDING_END, paddingAll);
        int paddingAllByBottom = args.getInt(Builder.CONTENT_PADDING_BOTTOM, paddingAll);
        ViewHelper.setPaddingOptional(binding.contentText, paddingAllByStart,
                paddingAllByTop, paddingAllByEnd, paddingAllByBottom);
        // A resource id of 0 means no icon.
        int icon = args.getInt(Builder.CONTENT_ICON, 0);
        if(icon != 0) {
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), icon,
                    requireContext().getTheme());
            if(drawable != null) {
                // setCompoundDrawables draws with the drawable's current bounds, so they are set
                // to its intrinsic size here; without this the icon could be drawn with empty
                // bounds.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                int iconGravity = args.getInt(Builder.CONTENT_ICON_GRAVITY,
                        Gravity.START);
                // Only the four relative gravities match a case. Any other value, such as
                // Gravity.LEFT, Gravity.RIGHT or combined flags like START|TOP, falls through
                // every case, and the icon is not attached.
                switch (iconGravity) {
                    case Gravity.TOP: {
                        binding.contentText.setCompoundDrawables(null, drawable,
                                null, null);
                        break;
                    }
                    case Gravity.START: {
                        binding.contentText.setCompoundDrawables(drawable, null,
                                null, null);
                        break;
                    }
                    case Gravity.END: {
                        binding.contentText.setCompoundDrawables(null, null,
                                drawable, null);
                        break;
                    }
                    case Gravity.BOTTOM: {
                        binding.contentText.setCompoundDrawables(null, null,
                                null, drawable);
                        break;
                    }
                }
            }
        }
        String cancel = args.getString(Builder.CANCEL) != null ?
                args.getString(Builder.CANCEL) : "";
        binding.cancelButton.setVisibility(cancel.isEmpty() ? View.GONE : View.VISIBLE);
        binding.cancelButton.setText(cancel);
        float cancelSize = args.getFloat(Builder.CANCEL_SIZE);
        if(cancelSize > 0) {
            int cancelUnit = args.getInt(Builder.CANCEL_UNIT, TypedValue.COMPLEX_UNIT_SP);
            binding.cancelButton.setTextSize(cancelUnit, cancelSize);
        }
        // Cancel text defaults to the theme text color read in initView, while confirm and neutral
        // text default to white.
        int cancelColor = args.getInt(Builder.CANCEL_COLOR, textColor);
        binding.cancelButton.setTextColor(cancelColor);
        // With a width of 0 and a transparent stroke color, a button shows no visible outline
        // unless both stroke keys are set.
        int cancelStrokeWidth = args.getInt(Builder.CANCEL_STROKE_WIDTH, 0);
        binding.cancelButton.setStrokeWidth(cancelStrokeWidth);
        int cancelStrokeColor = args.getInt(Builder.CANCEL_STROKE_COLOR, Color.TRANSPARENT);
        binding.cancelButton.setStrokeColor(ColorStateList.valueOf(cancelStrokeColor));
        // The cancel button defaults to a fixed opaque background tint, while confirm and neutral
        // default to the theme accent color.
        int cancelBackgroundColor = args.getInt(Builder.CANCEL_BACKGROUND_COLOR,
                Color.parseColor("#ffebebeb"));
        binding.cancelButton.setBackgroundTintList(ColorStateList.valueOf(cancelBackgroundColor));
        String confirm = args.getString(Builder.CONFIRM) != null ?
                args.getString(Builder.CONFIRM) : "";
        binding.confirmButton.setVisibility(confirm.isEmpty() ? View.GONE : View.VISIBLE);
        binding.confirmButton.setText(confirm);
        float confirmSize = args.getFloat(Builder.CONFIRM_SIZE);
        if(confirmSize > 0) {
            int confirmUnit = args.getInt(Builder.CONFIRM_UNIT, TypedValue.COMPLEX_UNIT_SP);
            binding.confirmButton.setTextSize(confirmUnit, confirmSize);
        }
        int confirmColor = args.getInt(Builder.CONFIRM_COLOR, Color.WHITE);
        binding.confirmButton.setTextColor(confirmColor);
        int confirmStrokeWidth = args.getInt(Builder.CONFIRM_STROKE_WIDTH, 0);
        binding.confirmButton.setStrokeWidth(confirmStrokeWidth);
        int confirmStrokeColor = args.getInt(Builder.CONFIRM_STROKE_COLOR, Color.TRANSPARENT);
        binding.confirmButton.setStrokeColor(ColorStateList.valueOf(confirmStrokeColor));
        // Depends on accentColor already holding the theme value; while it is still 0, this tint
        // would be fully transparent.
        int confirmBackgroundColor = args.getInt(Builder.CONFIRM_BACKGROUND_COLOR,
                accentColor);
        binding.confirmButton.setBackgroundTintList(ColorStateList.valueOf(confirmBackgroundColor));
        // The neutral button has no listener of its own; onClick always dismisses for it.
        String neutral = args.getString(Builder.NEUTRAL) != null ?
                args.getString(Builder.NEUTRAL) : "";
        binding.neutralButton.setVisibility(neutral.isEmpty() ? View.GONE : View.VISIBLE);
        binding.neutralButton.setText(neutral);
        float neutralSize = args.getFloat(Builder.NEUTRAL_SIZE);
        if(neutralSize > 0) {
            int neutralUnit = args.getInt(Builder.NEUTRAL_UNIT, TypedValue.COMPLEX_UNIT_SP);
            binding.neutralButton.setTextSize(neutralUnit, neutralSize);
        }
        int neutralColor = args.getInt(Builder.NEUTRAL_COLOR, Color.WHITE);
        binding.neutralButton.setTextColor(neutralColor);
        int neutralStrokeWidth = args.getInt(Builder.NEUTRAL_STROKE_WIDTH, 0);
        binding.neutralButton.setStrokeWidth(neutralStrokeWidth);
        int neutralStrokeColor = args.getInt(Builder.NEUTRAL_STROKE_COLOR, Color.TRANSPARENT);
        binding.neutralButton.setStrokeColor(ColorStateList.valueOf(neutralStrokeColor));
        int neutralBackgroundColor = args.getInt(Builder.NEUTRAL_BACKGROUND_COLOR,
                accentColor);
        binding.neutralButton.setBackgroundTintList(ColorStateList.valueOf(neutralBackgroundColor));
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_msg_alert;
    }

    @Override
    public final void initView() {
        // Both colors must be read before initData, which uses them as defaults.
        accentColor = ColorUtils.getThemeColor(requireContext(),
                com.airbnb.lottie.R.attr.colorAccent);
        textColor = ColorUtils.getThemeColor(requireContext(),
                R.attr.textColorPrimary);
        // All three buttons share this instance as their click listener, and onClick tells them
        // apart by view id.
        binding.cancelButton.setOnClickListener(this);
        binding.confirmButton.setOnClickListener(this);
        binding.neutralButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(@NonNull View v) {
        // Cancel and confirm either hand control to their listener or dismiss, never both. Neutral
        // always dismisses. A click on any other id does nothing. dismissAllowingStateLoss avoids
        // an exception if the click arrives after the fragment's state was saved.
        int id = v.getId();
        if(id == R.id.msg_alert_cancel) {
            if(cancelListener != null)
                cancelListener.onCancel(this);
            else
                dismissAllowingStateLoss();
        } else if(id == R.id.msg_alert_confirm) {
            if(confirmListener != null)
                confirmListener.onConfirm(this);
            else
                dismissAllowingStateLoss();
        } else if(id == R.id.msg_alert_neutral){
            dismissAllowingStateLoss();
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Recomputes the window size after rotation, because portrait and landscape use different
        // rules.
        super.onConfigurationChanged(newConfig);
        updateDialogSize(newConfig);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Applies the sizing rule with the current configuration each time the dialog starts.
        updateDialogSize(getResources().getConfiguration());
    }

    /**
     * Portrait uses 75% of the screen width with a wrap-content height. Any other orientation,
     * including undefined, takes the second branch: 50% of the width and 75% of the height. For
     * example, a 2340×1080 landscape screen gives 1170×810.
     */
    public final void updateDialogSize(@NonNull Configuration config) {
        if(config.orientation == Configuration.ORIENTATION_PORTRAIT)
            setDialogWidthAndHeight(FormatUtils.multiply(DensityUtil.getScreenWidth(), 0.75f).intValue(),
                    WindowManager.LayoutParams.WRAP_CONTENT);
        else
            setDialogWidthAndHeight(FormatUtils.multiply(DensityUtil.getScreenWidth(), 0.5f).intValue(),
                    FormatUtils.multiply(DensityUtil.getScreenHeight(), 0.75f).intValue());
    }

    /**
     * 信息窗的建造器。
     */
    public static final class Builder{

        /**
         * Each key is the literal "MsgAlertDialog" joined to a suffix with no separator, so TITLE
         * is "MsgAlertDialogtitle". This keeps the dialog's entries apart from other keys in the
         * same Bundle.
         */
        public static final String TITLE = "MsgAlertDialog" + "title";
        public static final String TITLE_SIZE = "MsgAlertDialog" + "title_size";
        public static final String TITLE_UNIT = "MsgAlertDialog" + "title_unit";
        public static final String TITLE_COLOR = "MsgAlertDialog" + "title_color";
        public static final String CONTENT = "MsgAlertDialog" + "content";
        public static final String CONTENT_SIZE = "MsgAlertDialog" + "content_size";
        public static final String CONTENT_UNIT = "MsgAlertDialog" + "content_unit";
        public static final String CONTENT_COLOR = "MsgAlertDialog" + "content_color";
        public static final String CONTENT_ICON = "MsgAlertDialog" + "content_icon";
        public static final String CONTENT_ICON_GRAVITY = "MsgAlertDialog" + "content_icon_gravity";
        public static final String CONTENT_GRAVITY = "MsgAlertDialog" + "content_gravity";
        public static final String CONTENT_PADDING = "MsgAlertDialog" + "content_padding";
        public static final String CONTENT_PADDING_START = "MsgAlertDialog" + "content_padding_start";
        public static final String CONTENT_PADDING_TOP = "MsgAlertDialog" + "content_padding_top";
        public static final String CONTENT_PADDING_END = "MsgAlertDialog" + "content_padding_end";
        public static final String CONTENT_PADDING_BOTTOM = "MsgAlertDialog" + "content_padding_bottom";
        public static final String CANCEL = "MsgAlertDialog" + "cancel";
        public static final String CANCEL_SIZE = "MsgAlertDialog" + "cancel_size";
        public static final String CANCEL_UNIT = "MsgAlertDialog" + "cancel_unit";
        public static final String CANCEL_COLOR = "MsgAlertDialog" + "cancel_color";
        public static final String CANCEL_STROKE_COLOR = "MsgAlertDialog" + "cancel_stroke_color";
        public static final String CANCEL_STROKE_WIDTH = "MsgAlertDialog" + "cancel_stroke_width";
        public static final String CANCEL_BACKGROUND_COLOR = "MsgAlertDialog" + "cancel_background_color";
        public static final String CONFIRM = "MsgAlertDialog" + "confirm";
        public static final String CONFIRM_SIZE = "MsgAlertDialog" + "confirm_size";
        public static final String CONFIRM_UNIT = "MsgAlertDialog" + "confirm_unit";
        public static final String CONFIRM_COLOR = "MsgAlertDialog" + "confirm_color";
        public static final String CONFIRM_STROKE_COLOR = "MsgAlertDialog" + "confirm_stroke_color";
        public static final String CONFIRM_STROKE_WIDTH = "MsgAlertDialog" + "confirm_stroke_width";
        public static final String CONFIRM_BACKGROUND_COLOR = "MsgAlertDialog" + "confirm_background_color";
        public static final String NEUTRAL = "MsgAlertDialog" + "neutral";
        public static final String NEUTRAL_SIZE = "MsgAlertDialog" + "neutral_size";
        public static final String NEUTRAL_UNIT = "MsgAlertDialog" + "neutral_unit";
        public static final String NEUTRAL_COLOR = "MsgAlertDialog" + "neutral_color";
        public static final String NEUTRAL_STROKE_COLOR = "MsgAlertDialog" + "neutral_stroke_color";
        public static final String NEUTRAL_STROKE_WIDTH = "MsgAlertDialog" + "neutral_stroke_width";
        public static final String NEUTRAL_BACKGROUND_COLOR = "MsgAlertDialog" + "neutral_background_color";

        /**
         * Arguments handed to the dialog on show. The setters write into it, and because the field
         * is public, keys that have no setter can be put into it directly.
         */
        public final Bundle args;
        public final FragmentManager fragmentManager;
        /**
         * Listeners are kept on the builder rather than in args, and show copies them onto the
         * dialog instance.
         */
        public CancelListener cancelListener = null;
        public ConfirmListener confirmListener = null;
        /**
         * Applied through setCancelable in show. It defaults to true and has no setter, so it is
         * changed by assigning the field.
         */
        public boolean cancelable = true;

        /**
         * 信息窗的建造器。
         *
         * @param fragmentManager 管理本应用进程中fragment后台栈 。
         */
        public Builder(@NonNull FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
            args = new Bundle();
        }

        /**
         * 设置内容。
         *
         * @param content 内容的文本。
         */
        public final void setContent(String content) {
            // A null content is stored as null, read back as empty, and hides the content view.
            args.putString(Builder.CONTENT, content);
        }

        /**
         * 设置取消。
         *
         * @param text 取消控件的文本。
         * @param listener 取消控件的回调。
         */
        public final void setCancel(@Nullable String text,
                @Nullable CancelListener listener){
            // Null or empty text hides the cancel button, but the listener is stored either way.
            args.putString(Builder.CANCEL, text);
            cancelListener = listener;
        }

        /**
         * 设置确认。
         *
         * @param text 确认控件的文本。
         * @param listener 确认控件的回调。
         */
        public final void setConfirm(@Nullable String text,
                @Nullable ConfirmListener listener){
            // Null or empty text hides the confirm button; the listener is kept as given.
            args.putString(Builder.CONFIRM, text);
            confirmListener = listener;
        }

        /**
         * 设置标题。
         *
         * @param title 标题的文本。
         */
        public final void setTitle(String title) {
            args.putString(Builder.TITLE, title);
        }

        /** 构建信息窗并显示出来。 */
        public final void show(){
            // Each call creates a new dialog from the builder's current args and listeners, and
            // passes the simple class name as the tag.
            MsgAlertDialog alert = new MsgAlertDialog();
            alert.cancelListener = cancelListener;
            alert.confirmListener = confirmListener;
            alert.setCancelable(cancelable);
            MsgAlertDialog dialog = (MsgAlertDialog) alert.showDialog(fragmentManager,
                    MsgAlertDialog.class.getSimpleName(), args);
        }

    }

}
