/*
 * Shows a list of albums in a popup that slides down under an anchor view and reports the album
 * the user picks. The constructor inflates the content, wires the list to its adapter and keeps
 * the list at two thirds of the window height. Callers feed albums through setDataChange, open the
 * popup with show, and close it with cancel or the dismiss view; both closing paths slide the
 * container up before dismissing. A tap on an album records it as the current selection, forwards
 * it to the switch callback, refreshes the adapter and closes the window at once.
 */
package com.android.media.picture;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basis.adapter.recyclerview.LinearDividerDecoration;
import com.android.media.R;
import com.android.media.picture.adapter.AlbumListAdapter;
import com.android.media.picture.model.entity.Album;

import java.util.List;

public class AlbumListWindow extends PopupWindow {

    private final AlbumListAdapter adapter = new AlbumListAdapter();

    private RecyclerView albumList;

    private LinearLayout container;

    private Consumer<Album> onSwitchAlbumCallback;

    @Nullable
    private Album currentSelectAlbum;

    public AlbumListWindow(@NonNull Context context) {
        super(context);

        // Focusable and outside-touchable let a tap outside the popup or the back key close it
        // without the slide-out animation.
        super.setFocusable(true);
        super.setClippingEnabled(true);
        super.setOutsideTouchable(true);
        int black = context.getResources().getColor(R.color.media_album_window);
        super.setBackgroundDrawable(new ColorDrawable(black));

        setContent(context);
    }

    private void setContent(Context context) {
        setContentView(View.inflate(context, R.layout.window_album_list, null));
        // Tapping the dismiss area runs the slide-out animation, which dismisses the window when
        // it ends.
        getContentView().findViewById(R.id.album_list_dismiss).setOnClickListener(v -> setTransitionAnimation(false));

        container = getContentView().findViewById(R.id.album_list_container);

        albumList = getContentView().findViewById(R.id.album_list);
        albumList.setLayoutManager(new LinearLayoutManager(context));
        albumList.addItemDecoration(createItemDecoration(context));
        // With no item animator, a selection change redraws rows in place instead of cross-fading
        // them.
        albumList.setItemAnimator(null);
        albumList.setAdapter(adapter);
        // The selection is always recorded, but the adapter refresh and the dismiss happen only
        // when a switch callback has been set.
        adapter.itemListener = (view, position, item) -> {
            currentSelectAlbum = (Album) item;
            if (onSwitchAlbumCallback != null) {
                onSwitchAlbumCallback.accept((Album) item);
                adapter.notifyDataChanged((Album) item);

                dismiss();
            }
        };
        // The album list takes two thirds of the window height
        container.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) albumList.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Integer division runs first, so a 1000 px window gives 1000 / 3 = 333, then 666 px
            // for the list.
            layoutParams.height = getHeight() / 3 * 2;
            albumList.setLayoutParams(layoutParams);
        });
        getContentView().findViewById(R.id.album_list_dismiss).setOnClickListener(v -> setTransitionAnimation(false));
    }

    private LinearDividerDecoration createItemDecoration(Context context) {
        return LinearDividerDecoration.newBuilder(context)
                .setMarginStart(context.getResources().getDimensionPixelSize(R.dimen.x150))
                .setMarginEnd(context.getResources().getDimensionPixelSize(R.dimen.x20))
                .setColor(ContextCompat.getColor(context, R.color.media_item_line))
                .setSize(context.getResources().getDimensionPixelSize(R.dimen.x1))
                .setStyle(3).build();
    }


    public void setOnSwitchAlbumCallback(Consumer<Album> onSwitchAlbumCallback) {
        this.onSwitchAlbumCallback = onSwitchAlbumCallback;
    }

    /**
     * Before any tap, this falls back to the first album, the one setDataChange marks as selected;
     * it returns null only when the list is empty.
     */
    public @Nullable Album getCurrentSelectAlbum() {
        if (currentSelectAlbum != null) {
            return currentSelectAlbum;
        }

        if (adapter.getCurrentList().size() > 0) {
            return (Album) adapter.getCurrentList().get(0);
        }

        return null;
    }

    public void setDataChange(List<Album> newAlbumList) {
        // Sizing the view cache to the album count keeps every row's view alive off screen instead
        // of rebinding it while scrolling.
        albumList.setItemViewCacheSize(newAlbumList.size());
        if (newAlbumList.size() > 0) {
            newAlbumList.get(0).selected = true;
        }
        // Clearing the stored pick makes getCurrentSelectAlbum report the newly marked first album
        // until the user taps another.
        currentSelectAlbum = null;
        adapter.replaceItems(newAlbumList);
    }

    public void show(View view, int matchWidth, int height) {
        super.setWidth(matchWidth);
        super.setHeight(height);
        // The window opens below the anchor view, using the width and height given here.
        super.showAsDropDown(view);

        setTransitionAnimation(true);
    }

    public void cancel() {
        setTransitionAnimation(false);
    }

    private void setTransitionAnimation(boolean isShow) {
        if (isShow) {
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f
            );
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setDuration(300);
            // Fill-after holds the container at its final slid-in position once the animation
            // ends.
            animation.setFillAfter(true);
            container.startAnimation(animation);
            // The container is made visible again because the slide-out path leaves it GONE when
            // the same window is shown again.
            container.setVisibility(View.VISIBLE);
        } else {
            // Slides the container from its place up by its own full height, so it leaves through
            // the top edge.
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -1.0f
            );
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setDuration(250);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    container.setVisibility(View.GONE);
                    // Dismissal waits for the animation end so the slide-out is seen before the
                    // window closes.
                    dismiss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            container.startAnimation(animation);
        }
    }
}
