/*
 * Shows a Lottie loading animation as a view-state overlay. onViewCreate loads loading.json into
 * the view and ties playback to window attachment. onDetach cancels the animation and drops the
 * view reference before the base class detaches.
 */
package state;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.xt3011.gameapp.R;

import app.ui.AbstractViewOverlay;

/**
 * loadingView callback
 */
public final class LoadingStateCallback extends AbstractViewOverlay {

    private LottieAnimationView lottieView;

    public LoadingStateCallback() {
        setContentVisible(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.widget_state_loading;
    }

    @Override
    public void onDetach() {
        if(lottieView != null) {
            lottieView.cancelAnimation();
            // Clearing the reference also turns the attach listener's later calls into no-ops.
            lottieView = null;
        }
        super.onDetach();
    }

    @Override
    public void onViewCreate(@NonNull Context context, @NonNull View view) {
        lottieView = view.findViewById(R.id.widget_state_loading);
        lottieView.setAnimation("loading.json");
        // The animation is drawn at one tenth of its laid-out size on both axes.
        lottieView.setScaleX(.1f);
        lottieView.setScaleY(.1f);

        // Playback runs only while the view is attached to a window and is cancelled when it
        // leaves, so an off-window overlay does not keep animating.
        lottieView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The null checks cover callbacks that arrive after onDetach has cleared
                // lottieView.
                if(lottieView != null) lottieView.playAnimation();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if(lottieView != null) lottieView.cancelAnimation();
            }
        });
    }
}
