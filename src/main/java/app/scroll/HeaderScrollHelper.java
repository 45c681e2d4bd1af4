/*
 * Helper for pull-style header and footer effects around a scrolling view: it shifts views by an
 * offset, checks whether the content can still scroll, and replays an animated offset as scroll
 * steps. lastOffset, set by tryScroll and by each animation frame, is the base that every frame's
 * step is measured from. findScrollableChild walks the view tree to pick the view under a touch
 * point.
 */
package app.scroll;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import app.scroll3.NestedScrollInterpolator;
import refresh.NestedScrollTarget;
import view.touch.TouchArea;

public final class HeaderScrollHelper implements NestedScrollTarget, ValueAnimator.AnimatorUpdateListener {
  
  public int lastOffset = 0;
  public boolean downEnabled = true;
  public boolean upEnabled = true;
  public View headerView;
  public View footerView;
  public View scrollView;
  public View anchorView;
  public TouchArea scrollChecker = new TouchArea();
  public final View rootView;
  
  public HeaderScrollHelper(@NonNull View scrollView) {
    // All three view roles start as the same view; headerView and footerView stay null until set.
    this.rootView = this.scrollView = this.anchorView = scrollView;
  }
  
  public final boolean canScrollUp() {
    return upEnabled && scrollChecker.hitTest(anchorView);
  }
  
  public final boolean canScrollDown() {
    return downEnabled && scrollChecker.isInside(anchorView);
  }
  
  /**
   * Example: offset 30 with a found header view moves that header down 30 and keeps rootView at 0,
   * while with no header id the root itself moves 30. A negative offset works the same way through
   * the footer.
   */
  public final void updateTranslations(int offset, int headerId, int footerId) {
    boolean gone = false;
    if (headerId != View.NO_ID) {
      View view = rootView.findViewById(headerId);
      if (view != null) {
        if (offset > 0) {
          gone = true;
          view.setTranslationY(offset);
        } else if (view.getTranslationY() > 0) {
          view.setTranslationY(0);
        }
      }
    }
    if (footerId != View.NO_ID) {
      View view = rootView.findViewById(footerId);
      if (view != null) {
        if (offset < 0) {
          gone = true;
          view.setTranslationY(offset);
        } else if (view.getTranslationY() < 0) {
          view.setTranslationY(0);
        }
      }
    }
    if (!gone) {
      rootView.setTranslationY(offset);
    } else {
      rootView.setTranslationY(0);
    }
    if (this.headerView != null) {
      this.headerView.setTranslationY(Math.max(0, offset));
    }
    if (this.footerView != null) {
      this.footerView.setTranslationY(Math.min(0, offset));
    }
  }
  
  public final HeaderScrollHelper tryScroll(int offset) {
    // Negative offsets need content left below, positive ones content above; otherwise null is
    // returned and lastOffset is kept.
    if (scrollView != null && offset != 0 && (offset < 0 && scrollView.canScrollVertically(1) || offset > 0 && scrollView.canScrollVertically(-1))) {
      lastOffset = offset;
      return this;
    }
    return null;
  }
  
  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    int offset = (int) animation.getAnimatedValue();
    try {
      // Only the change since the previous frame is scrolled, scaled by scaleY: previous 10, value
      // 25, scale 1 scrolls by 15. lastOffset advances even when the scroll throws.
      float cur = (offset - lastOffset) * scrollView.getScaleY();
      if (scrollView instanceof AbsListView) {
        AbsListView view = (AbsListView) scrollView;
        view.scrollListBy((int) cur);
      } else {
        scrollView.scrollBy(0, (int) cur);
      }
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    }
    lastOffset = offset;
  }
  
  public static View findScrollableChild(View target, PointF pos, View def) {
    if (target instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) target;
      int count = group.getChildCount();
      View child;
      PointF vec = new PointF();
      // Children are tried from last to first, so the top-drawn child under the point wins and the
      // search stops at the first hit.
      for (int i = count - 1; i >= 0; --i) {
        child = group.getChildAt(i);
        if (NestedScrollInterpolator.hitTestChild(group, child, pos.x, pos.y, vec)) {
          // For a ViewPager or a child that can't scroll, the search goes into that child with pos
          // shifted into its coordinates, then restores pos; the inner result, possibly def, is
          // returned.
          if (child instanceof ViewPager || !NestedScrollInterpolator.isScrollable(child)) {
            pos.offset(vec.x, vec.y);
            child = findScrollableChild(child, pos, def);
            pos.offset(-vec.x, -vec.y);
          }
          return child;
        }
      }
    }
    return def;
  }
}
