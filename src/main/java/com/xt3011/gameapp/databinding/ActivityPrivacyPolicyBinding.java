/*
 * Holds the privacy policy screen's toolbar and fragment container as final fields set once by the
 * constructor, for a subclass that maps them from the inflated layout.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class ActivityPrivacyPolicyBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final MaterialToolbar toolbar;

  public ActivityPrivacyPolicyBinding(Object _bindingComponent, View _root,
      FragmentContainerView container, MaterialToolbar toolbar) {
    // The trailing 0 declares that there are no observed fields.
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.toolbar = toolbar;
  }
}
