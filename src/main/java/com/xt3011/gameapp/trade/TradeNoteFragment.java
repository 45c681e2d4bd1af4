/*
 * Shows one trade process image on a white page, choosing the buy image or the sold-out image from
 * a boolean argument, and decodes it to fit the image view once that view has its size.
 */
package com.xt3011.gameapp.trade;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.BitmapUtils;
import com.android.basis.helper.FormatUtils;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentTradeNoteBinding;

public class TradeNoteFragment extends BaseFragment<FragmentTradeNoteBinding> {

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_trade_note;
    }

    @Override
    public final void initData() {
        binding.getRoot().setBackgroundColor(Color.WHITE);

        Bundle args = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        // A missing argument or missing flag defaults to true, so the buy image is shown.
        int resId = args.getBoolean("trade_note_type", true) ?
                R.drawable.icon_trade_buy_process :
                R.drawable.icon_trade_sold_out_process;
        // Posting waits until the view is laid out, so getWidth and getHeight return real sizes
        // instead of 0.
        binding.note.post(() -> loadScaledImage(this, resId));
    }

    public static void loadScaledImage(TradeNoteFragment fragment, int resId) {
        // The posted task can run after the view is destroyed, so it does nothing when the binding
        // is gone or the view is detached.
        if (null != fragment.binding && fragment.binding.note.isAttachedToWindow()) {
            int dstW = fragment.binding.note.getWidth();
            int dstH = fragment.binding.note.getHeight();
            Bitmap bitmap = BitmapUtils.decodeSampledBitmap(fragment.getResources(), resId, dstW, dstH);
            fragment.binding.note.setImageBitmap(bitmap);
        }
    }
}
