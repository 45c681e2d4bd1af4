/*
 * Holds typed references to a download item's views (cover, title, size, progress bar, action
 * button and delete area) and the GameDownloadEntity shown. ItemGameDownloadBindingImpl writes the
 * cover, progress and title from the entity. The binding never writes size, action or delete.
 */
package com.xt3011.gameapp.databinding;

import app.download.GameDownloadEntity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public abstract class ItemGameDownloadBinding extends ViewDataBinding {
  @Bindable
  public GameDownloadEntity download;

  @NonNull
  public final MaterialButton action;

  @NonNull
  public final FrameLayout delete;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final MaterialTextView size;

  @NonNull
  public final MaterialTextView title;

  public ItemGameDownloadBinding(Object _bindingComponent, View _root,
      MaterialButton action, FrameLayout delete, ShapeableImageView cover,
      LinearProgressIndicator progress, MaterialTextView size, MaterialTextView title) {
    // The 0 is the count of observed fields. No listener is registered on the entity, so a change
    // inside it shows only after setDownload or invalidateAll.
    super(_bindingComponent, _root, 0);
    this.action = action;
    this.delete = delete;
    this.cover = cover;
    this.progress = progress;
    this.size = size;
    this.title = title;
  }

  public abstract void setDownload(@Nullable GameDownloadEntity download);

  /**
   * Returns whatever setDownload last stored, possibly null.
   */
  @Nullable
  public GameDownloadEntity getDownload() {
    return download;
  }
}
