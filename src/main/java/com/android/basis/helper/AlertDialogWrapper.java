/*
 * Shows and hides a single loading dialog under a fixed tag on one FragmentManager, and dismisses
 * it when the observed host lifecycle is destroyed. The atomic dialogShown flag lets only one
 * showDialog call at a time put up a dialog. dismissDialog clears the flag while dismissing the
 * tagged fragment, and the shown dialog's own destruction clears it too. Whatever T is, the dialog
 * class is always LoadingDialog.
 */
package com.android.basis.helper;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.xt3011.gameapp.common.LoadingDialog;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import logging.Logger;

/**
 * 开启窗口的包装类, 主要使用{@link AlertDialogWrapper}来管理窗口的显示和隐藏, 确保窗口不会泄漏
 */
public class AlertDialogWrapper<T extends DialogFragment> implements DefaultLifecycleObserver {
    /**
     * Set by the first showDialog call. Cleared by dismissDialog when it finds a fragment carrying
     * the tag, or when the shown dialog is destroyed.
     */
    public final AtomicBoolean dialogShown = new AtomicBoolean(false);
    public final Class<T> dialogClass;
    public final String dialogTag;
    public final FragmentManager fragmentManager;
    /** The dialog of the last showDialog call; only its destruction clears dialogShown. */
    private DialogFragment shownDialog;

    @SuppressWarnings("unchecked")
    public AlertDialogWrapper(@NonNull Lifecycle lifecycle,
                              FragmentManager fragmentManager) {
        lifecycle.addObserver(this);
        // Fixed to LoadingDialog whatever T is; the raw cast only silences the generic check.
        this.dialogClass = (Class) LoadingDialog.class;
        this.dialogTag = "LoadingDialog";
        this.fragmentManager = fragmentManager;
    }

    public void dismissDialog() {
        if (dialogClass == null || StringUtils.isBlank(dialogTag))
            return;
        try {
            List<Fragment> fragments = fragmentManager.getFragments();
            for (Fragment fragment : fragments) {
                if (fragment == null || fragment.getTag() == null) continue;
                // The flag is cleared by the first tagged fragment seen while it is set, before
                // visibility is checked, so one call dismisses at most one fragment.
                if (fragment.getTag().equals(dialogTag) && dialogShown.compareAndSet(true, false) && fragment.isVisible()) {
                    if (fragment instanceof DialogFragment) {
                        ((DialogFragment) fragment).dismiss();
                    }
                }
            }
        } catch (IllegalStateException e) {
            Logger.error(dialogTag + " dismiss failure!");
        }
    }

    public void showDialog() {
        // Bundle.EMPTY is never null, so the arguments check below always passes and the dialog
        // gets an empty bundle.
        Bundle args = Bundle.EMPTY;
        if (fragmentManager == null || dialogClass == null) return;
        try {
            T dialogFragment = null;
            try {
                // Needs a public no-argument constructor; on failure the trace is printed and
                // dialogFragment stays null.
                dialogFragment = dialogClass.newInstance();
            } catch (IllegalAccessException | InstantiationException e) {
                e.printStackTrace();
            }
            Fragment fragment = fragmentManager.findFragmentByTag(dialogTag);
            // A fragment still registered under the tag but not added is removed before a new
            // dialog is shown.
            if (fragment != null && !fragment.isAdded()) {
                fragmentManager.beginTransaction().remove(fragment).commit();
            }
            //目的是为了防止其他多次调这个方法多次弹出窗口的问题
            if (dialogShown.compareAndSet(false, true) && dialogFragment != null && !dialogFragment.isVisible()) {
                if (args != null) dialogFragment.setArguments(args);
                shownDialog = dialogFragment;
                dialogFragment.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                    @Override
                    public void onDestroy(@NonNull LifecycleOwner owner) {
                        // A dialog shown after this one keeps the flag.
                        if (owner == shownDialog)
                            dialogShown.set(false);
                    }
                });
                // show commits the add transaction asynchronously; an IllegalStateException, such
                // as one thrown after the host saved its state, is caught and logged below.
                dialogFragment.show(fragmentManager, dialogTag);
            }
        } catch (IllegalStateException e) {
            Logger.error(dialogTag + " show failure!");
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Host destruction dismisses any dialog still shown so it does not outlive the host.
        dismissDialog();
    }
}
