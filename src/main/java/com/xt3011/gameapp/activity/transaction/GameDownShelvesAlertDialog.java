/*
 * Shows a dialog saying a game will be taken off sale at a given time and asking whether to
 * continue buying. getDefault removes a visible copy under the same tag, then shows a new one with
 * the time stored in its arguments. onViewCreated formats that time as a date and highlights it in
 * the message through an AutoLinkTextView custom pattern. Cancel only dismisses; keep notifies the
 * listener, then dismisses. The listener is a plain field set on the returned instance, not part
 * of the arguments.
 */
package com.xt3011.gameapp.activity.transaction;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.views.autolink.AutoLinkMode;
import com.xt3011.gameapp.views.autolink.AutoLinkTextView;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class GameDownShelvesAlertDialog extends DialogFragment {

    private static final String EXTRA_DOWN_SHELVES_TIME = "down_shelves_time";

    private OnKeepClickListener onKeepClickListener;

    public interface OnKeepClickListener {

        /**
         * 继续购买点击
         */
        void onKeepClick();
    }

    /**
     * An instance method that builds and shows a separate new dialog, so callers must register the
     * keep listener on the returned object, not the one they called through.
     */
    public GameDownShelvesAlertDialog getDefault(FragmentManager fragmentManager,
                                                 long downShelvesTime) {

        Bundle bundle = new Bundle();
        bundle.putLong(EXTRA_DOWN_SHELVES_TIME, downShelvesTime);

        String tag = GameDownShelvesAlertDialog.class.getSimpleName();
        Fragment before = fragmentManager.findFragmentByTag(tag);
        // Only a visible earlier dialog is removed; an invisible fragment under the same tag is
        // left in place.
        if (before != null && before.isVisible()) {
            fragmentManager.beginTransaction()
                    .remove(before)
                    .commitAllowingStateLoss();
        }

        GameDownShelvesAlertDialog dialog = new GameDownShelvesAlertDialog();
        dialog.setArguments(bundle);
        dialog.show(fragmentManager, tag);
        return dialog;
    }

    public void setOnKeepClickListener(OnKeepClickListener onKeepClickListener) {
        this.onKeepClickListener = onKeepClickListener;
    }

    @Override
    @SuppressWarnings("RestrictedApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme_ThemeOverlay_AlertDialog);
    }

    @Override
    @SuppressWarnings("RestrictedApi")
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_game_down_shelves_alert, container, false);
    }

    @Override
    @SuppressWarnings("RestrictedApi")
    public void onViewCreated(View contentView,
                              Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        AutoLinkTextView contentText = contentView.findViewById(R.id.game_down_shelves_content);

        // Without arguments the time defaults to 0; formatTime multiplies that to 0 milliseconds
        // and shows the epoch date.
        Bundle bundle = getArguments() == null
                ? Bundle.EMPTY : getArguments();
        String timeLabel = formatTime(bundle.getLong(EXTRA_DOWN_SHELVES_TIME, 0));
        int timeColor = Color.parseColor("#F67940");

        // The custom pattern is the formatted date itself, made of digits and 年月日 only, so it
        // matches its own occurrence in the message literally and colors it.
        contentText.setCustomRegex(timeLabel);
        contentText.setCustomModeColor(timeColor);
        contentText.setPressedTextColor(timeColor);
        contentText.addAutoLinkMode(AutoLinkMode.MODE_CUSTOM);
        contentText.setText(String.format("该游戏将于%s下架停运，是否继续购买?", timeLabel));

        contentView.findViewById(R.id.game_down_shelves_cancel)
                .setOnClickListener(v -> dismissAllowingStateLoss());

        contentView.findViewById(R.id.game_down_shelves_keep)
                .setOnClickListener(v -> {
                    // The null check covers dialogs where no listener was set, such as one
                    // recreated by the framework; keep then just dismisses.
                    if (onKeepClickListener != null) onKeepClickListener.onKeepClick();
                    dismissAllowingStateLoss();
                });
    }

    /**
     * 格式化时间，不超过10位时按秒处理
     * @param downShelvesTime 秒或毫秒时间戳
     * @return str
     */
    @SuppressWarnings("SimpleDateFormat")
    private String formatTime(long downShelvesTime) {
        try {

            SimpleDateFormat simpleDateFormat =
                    new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
            // Values of up to 10 characters are taken as seconds: 1700000000 has 10 digits and
            // becomes 1700000000000 ms, while a 13-digit millisecond value is used as is.
            if (String.valueOf(downShelvesTime).length() <= 10)
                downShelvesTime *= 1000;
            // SimpleDateFormat.format accepts a Number as epoch milliseconds; any exception makes
            // the label "".
            return simpleDateFormat.format(downShelvesTime);
        } catch (Exception e) {
            return "";
        }
    }
}
