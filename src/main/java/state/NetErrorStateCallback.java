/*
 * Network-error overlay whose view only needs its icon set: onViewCreate decodes the
 * icon_network_exception drawable, bounded by the x400 dimension on both sides, into the layout's
 * image view.
 */
package state;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.android.basis.helper.BitmapUtils;
import com.xt3011.gameapp.R;

import app.ui.AbstractViewOverlay;

/**
 * 网络错误callback
 */
public final class NetErrorStateCallback extends AbstractViewOverlay {

    @Override
    public int getLayoutResId() {
        return R.layout.widget_state_net_error;
    }

    @Override
    public void onViewCreate(@NonNull Context context, @NonNull View view) {
        AppCompatImageView imageView = view.findViewById(R.id.widget_state_icon);
        // This is the same pixel bound used by the empty and token-expired overlays.
        int maxSize = context.getResources().getDimensionPixelSize(R.dimen.x400);
        Bitmap cliped = BitmapUtils.decodeSampledBitmap(context.getResources(), R.drawable.icon_network_exception, maxSize, maxSize);
        imageView.setImageBitmap(cliped);
    }
}
