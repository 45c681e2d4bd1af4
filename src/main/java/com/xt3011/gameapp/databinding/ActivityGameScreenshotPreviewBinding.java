/*
 * Holds non-null references to the screenshot preview screen's ViewPager2 and toolbar, both
 * assigned once in the constructor. The zero passed to ViewDataBinding leaves no observable fields
 * to watch.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class ActivityGameScreenshotPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 previewPager;

  @NonNull
  public final MaterialToolbar toolbar;

  public ActivityGameScreenshotPreviewBinding(Object _bindingComponent, View _root,
      ViewPager2 previewPager, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, 0);
    this.previewPager = previewPager;
    this.toolbar = toolbar;
  }

  
}
