/*
 * Bottom sheet menu for the online game, with four text buttons, each wired in initData to a
 * debounced listener that carries the dialog and a code from 0 to 3.
 */
package com.xt3011.gameapp.game;

import android.annotation.SuppressLint;

import app.gamedetail.OnlinePlayMenuClickListener;

import com.android.basis.base.BaseBottomSheetDialog;
import com.android.basis.helper.ViewHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.DialogOnlinePlayMenuBinding;

//在线玩主菜单Dialog
@SuppressLint("NonConstantResourceId")
public class OnlinePlayMenuDialog extends BaseBottomSheetDialog<DialogOnlinePlayMenuBinding> {

    /**
     * Each field is public and set by the caller; the listener for each code can reach them
     * through the dialog reference.
     */
    public Runnable firstAction, secondAction, thirdAction, fourthAction;

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_online_play_menu;
    }

    @Override
    public final void initData() {
        // Codes 0 to 3 map in order to full screen, cancel full screen, finish game and close
        // floating.
        ViewHelper.setDebouncedClickListener(new OnlinePlayMenuClickListener(this, 0), binding.fullScreenText);
        ViewHelper.setDebouncedClickListener(new OnlinePlayMenuClickListener(this, 1), binding.cancelFullScreenText);
        ViewHelper.setDebouncedClickListener(new OnlinePlayMenuClickListener(this, 2), binding.finishGameText);
        ViewHelper.setDebouncedClickListener(new OnlinePlayMenuClickListener(this, 3), binding.closeFloatingText);
    }
}
