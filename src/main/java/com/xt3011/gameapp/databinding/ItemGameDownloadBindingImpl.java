/*
 * Binds a GameDownloadEntity to a download item. setDownload stores the entity and sets bit 0x1,
 * and invalidateAll sets bit 0x2. When either bit is set, executeBindings loads the game logo into
 * the cover, sets the progress bar and shows the game name. Flags are read and changed only under
 * the object's lock, and views are written in the scheduled pass, never in the setter. Size,
 * action and delete are located by id but never written here.
 */
package com.xt3011.gameapp.databinding;

import app.download.GameDownloadEntity;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;

import util.DimensionUtils;
import image.BindingUtils;

public class ItemGameDownloadBindingImpl extends ItemGameDownloadBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.game_download_action, 4);
        sViewsWithIds.put(R.id.game_download_size, 5);
        // These three views carry no binding expression, so they are found by id into slots 4 to
        // 6.
        sViewsWithIds.put(R.id.game_download_delete, 6);
    }

    public ItemGameDownloadBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Seven slots: the card root at 0, the tagged cover, title and progress at 1 to 3, and the
        // ids above at 4 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ItemGameDownloadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (MaterialButton) bindings[4]
            , (FrameLayout) bindings[6]
            , (ShapeableImageView) bindings[1]
            , (LinearProgressIndicator) bindings[3]
            , (MaterialTextView) bindings[5]
            , (MaterialTextView) bindings[2]
            );
        // Clears the tags that mapBindings used to find the bound views and the card root.
        this.cover.setTag(null);
        this.progress.setTag(null);
        this.title.setTag(null);
        ((MaterialCardView) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets 0x2, so the first pass writes all three views even before any entity is set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the download variable
        if (1 == variableId) {
            setDownload((GameDownloadEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setDownload(@Nullable GameDownloadEntity Download) {
        this.download = Download;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // Only schedules a pass, so repeated setDownload calls before the next frame bind once,
        // with the last entity.
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and zero under the lock, so a setDownload that arrives during the pass leaves
            // its bit for another pass.
            mDirtyFlags = 0;
        }
        int downloadProgressIntGetProgress = 0;
        String downloadGameLogo = null;
        String downloadGameName = null;
        GameDownloadEntity download = this.download;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null entity the progress stays 0 and the logo and name stay null, so the
                // bar resets and the title clears. If progress is a fractional value, the (int)
                // cast truncates it toward zero, e.g. 42.9 gives 42.
                if (download != null) {
                    // read (int) download.progress
                    downloadProgressIntGetProgress = (int) download.getProgress();
                    // read download.gameLogo
                    downloadGameLogo = download.getGameLogo();
                    // read download.gameName
                    downloadGameName = download.getGameName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Uses the placeholder drawable and the x62 dimension as both width and height, like
            // the trade record icon.
            BindingUtils.loadImage(this.cover, downloadGameLogo, AppCompatResources.getDrawable(cover.getContext(), R.drawable.svg_image_placeholder), DimensionUtils.getDimension(this.cover, R.dimen.x62), DimensionUtils.getDimension(this.cover, R.dimen.x62));
            // Written on every pass that clears the mask, even when the value has not changed.
            this.progress.setProgress(downloadProgressIntGetProgress);
            TextViewBindingAdapter.setText(this.title, downloadGameName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): download
        flag 1 (0x2L): null
    flag mapping end*/
}
