/*
 * Connects MainActivity's annotated view fields to views in a layout and clears them again. The
 * one-argument constructor searches the activity window's decor view, and the two-argument one
 * looks up each id under the given root. A missing view or one of the wrong type makes
 * Utils.findRequiredViewAsType throw, naming the quoted field in its message. unbind nulls the
 * same eight fields and the stored target, so a second call throws IllegalStateException.
 */
package com.xt3011.gameapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.views.CustomScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the window's root, so any view from the layout set with setContentView is
    // found; this has to run after that call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    // The target is kept so unbind can clear its fields later.
    this.target = target;

    target.my = Utils.findRequiredViewAsType(source, R.id.my, "field 'my'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'titleBar'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.main_vp, "field 'viewPager'", CustomScrollViewPager.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.main_radio_group, "field 'radioGroup'", RadioGroup.class);
    target.rbRecommend = Utils.findRequiredViewAsType(source, R.id.main_rb_recommend, "field 'rbRecommend'", RadioButton.class);
    target.rbShop = Utils.findRequiredViewAsType(source, R.id.main_rb_shop, "field 'rbShop'", RadioButton.class);
    target.rbFindGame = Utils.findRequiredViewAsType(source, R.id.main_rb_find_game, "field 'rbFindGame'", RadioButton.class);
    target.rbMine = Utils.findRequiredViewAsType(source, R.id.main_rb_mine, "field 'rbMine'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A null target marks bindings already released, so repeated unbind calls fail instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my = null;
    target.titleBar = null;
    target.viewPager = null;
    target.radioGroup = null;
    target.rbRecommend = null;
    target.rbShop = null;
    target.rbFindGame = null;
    target.rbMine = null;
  }
}
