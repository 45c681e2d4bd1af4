/*
 * Builds a focusable popup that lists albums in a vertical RecyclerView, inside a container that
 * slides down from above when opened and slides back up before the popup closes. The constructor
 * wires the content view: the dismiss view's click runs slideContainer(false), and a layout
 * listener on the container sizes the list from the popup's height. Closing is deferred:
 * slideContainer(false) plays the slide-up and calls dismiss() only when it ends, while a direct
 * dismiss() skips the animation.
 */
package app.picker;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.core.view.inputmethod.SharedCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basis.adapter.recyclerview.decoration.LinearDividerDecoration;
import com.android.media.picture.adapter.AlbumListAdapter;
import com.android.media.picture.model.entity.Album;
import com.xt3011.gameapp.R;

public final class AlbumListPopupWindow extends PopupWindow {

    public Consumer<Album> albumSelectListener;
    public LinearLayout container;
    public final AlbumListAdapter adapter = new AlbumListAdapter();
    public RecyclerView recyclerView;
    public Album selectedAlbum;

    public AlbumListPopupWindow(@NonNull Context context) {
        super(context);
        this.setFocusable(true);
        this.setClippingEnabled(true);
        this.setOutsideTouchable(true);

        int color = context.getResources().getColor(R.color.media_album_window);
        // A background drawable is set; on older platform versions a PopupWindow needs one before
        // an outside touch or Back will dismiss it.
        this.setBackgroundDrawable(new ColorDrawable(color));

        this.setContentView(View.inflate(context, R.layout.window_album_list, null));
        // A view keeps only one click listener, so this one is replaced by the kind 1 listener set
        // at the end of the constructor; both kinds slide the container closed.
        this.getContentView().findViewById(R.id.album_list_dismiss).setOnClickListener(new AlbumWindowClickListener(this, 0));

        this.container = this.getContentView().findViewById(R.id.album_list_container);

        recyclerView = this.getContentView().findViewById(R.id.album_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        LinearDividerDecoration.Builder builder = new LinearDividerDecoration.Builder(context);
        builder.paddingStart = context.getResources().getDimensionPixelSize(R.dimen.x150);
        builder.paddingEnd = context.getResources().getDimensionPixelSize(R.dimen.x20);
        builder.color = ContextCompat.getColor(context, R.color.media_item_line);
        builder.dividerSize = context.getResources().getDimensionPixelSize(R.dimen.x1);
        builder.mode = 3;
        recyclerView.addItemDecoration(builder.build());
        // With no item animator, item changes in the list are drawn at once, without the default
        // change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);

        adapter.itemListener = new SharedCallback(this, 6);

        // The list height depends on the popup height, so it is set again on each layout of the
        // container rather than once here.
        container.addOnLayoutChangeListener(new AlbumWindowLayoutListener(this));

        this.getContentView().findViewById(R.id.album_list_dismiss).setOnClickListener(new AlbumWindowClickListener(this, 1));
    }

    public final void slideContainer(boolean visible) {
        if (visible) {
            // Offsets are in units of the container's own height: Y runs from -1, fully above its
            // place, to 0, so the list drops in from above.
            Animation openAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, -1f,
                    Animation.RELATIVE_TO_SELF, 0f);
            openAnim.setInterpolator(new DecelerateInterpolator());
            openAnim.setDuration(300);
            // fillAfter keeps the container at the end position once the 300 ms slide finishes.
            openAnim.setFillAfter(true);
            this.container.startAnimation(openAnim);
            // Making the container visible undoes the GONE left by the previous close, so a reused
            // window shows the list again.
            this.container.setVisibility(View.VISIBLE);
        } else {
            // The reverse slide: Y runs from 0 to -1, moving the container up by its full height
            // over 250 ms.
            Animation closeAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, -1f);
            closeAnim.setInterpolator(new DecelerateInterpolator());
            closeAnim.setDuration(250);
            closeAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The container is hidden before dismiss() so it cannot show in its start
                    // position after the animation ends.
                    container.setVisibility(View.GONE);
                    dismiss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            this.container.startAnimation(closeAnim);
        }
    }
}
