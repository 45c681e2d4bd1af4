/*
 * Shows a one-button message popup as a DialogFragment. The static show() packs the title, message
 * and button text into the fragment arguments, and onViewCreated reads them back, using default
 * title and button text when those are missing. The dialog closes at once when the message is
 * empty. The width, height and gravity setters act on the live dialog window, so they only take
 * effect once the dialog exists.
 */
package com.xt3011.gameapp.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.uitls.TextHelper;

/**
 * show() first removes a visible fragment already held under the same tag, so two quick calls end
 * with a single dialog. commitAllowingStateLoss lets that removal run even after state is saved.
 * Any exception thrown here is printed and otherwise ignored.
 */
public class AlertMsgDialog extends DialogFragment { public static void show(FragmentManager fm, String title, String msg, String buttonString) { try { Bundle args = new Bundle(); args.putString("title", title); args.putString("msg", msg); args.putString("button", buttonString); String tag = AlertMsgDialog.class.getSimpleName(); Fragment old = fm.findFragmentByTag(tag); if (old != null && old.isVisible())  fm.beginTransaction().remove(old).commitAllowingStateLoss(); DialogFragment dlg = new AlertMsgDialog(); dlg.setArguments(args); dlg.show(fm, tag); } catch (Exception e) { e.printStackTrace(); } }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.AppTheme_ThemeOverlay_AlertDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_alert_msg, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.alert_msg_ok).setOnClickListener(v -> dismissAllowingStateLoss());

        TextView title = (TextView) view.findViewById(R.id.alert_msg_title);
        TextView msg = (TextView) view.findViewById(R.id.alert_msg_content);
        TextView ok = (TextView) view.findViewById(R.id.alert_msg_ok);

        // Bundle.EMPTY stands in when no arguments were set, so the lookups below fall back to
        // their defaults instead of failing on null.
        Bundle args = getArguments() != null ? getArguments() : Bundle.EMPTY;
        title.setText(args.getString("title", "提示"));
        ok.setText(args.getString("button", "确定"));

        String message = args.getString("msg");
        // A missing or empty message, as judged by TextHelper.isEmpty, closes the dialog as soon
        // as its view is built.
        if (!TextHelper.isEmpty(message)) msg.setText(message); else dismissAllowingStateLoss();
    }

    public void setDialogWidth(int width) { setDialogWidthAndHeight(width, ViewGroup.LayoutParams.WRAP_CONTENT);}

    public void setDialogHeight(int height) { setDialogWidthAndHeight (ViewGroup.LayoutParams.WRAP_CONTENT, height); }

    /**
     * getDialog() is null until the fragment has built its dialog, and in that case the call is
     * silently ignored. Call these from onStart or later.
     */
    public void setDialogWidthAndHeight(int width, int height) { Dialog dialog = getDialog(); if (dialog == null) return; dialog.getWindow().setLayout(width, height); }

    public void setGravity(int gravity) { Dialog dialog = getDialog(); if (dialog == null) return; dialog.getWindow().setGravity(gravity); }
}
