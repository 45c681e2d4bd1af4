/*
 * Drives an ExpandableTextView's expand or collapse animation. On each animator frame it moves the
 * view's currentLimit between collapsedLimit and expandedLimit by the animated fraction, then
 * rebuilds the displayed text from originalText.
 */
package expand;

import android.animation.ValueAnimator;

import com.android.widget.expandtext.ExpandableTextView;

public final class ExpandAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final ExpandableTextView textView;
    public final boolean expand;

    public ExpandAnimatorListener(final ExpandableTextView textView, final boolean expand) {
        this.textView = textView;
        this.expand = expand;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        final ExpandableTextView textView = this.textView;
        final Float fraction = (Float) animation.getAnimatedValue();
        if (expand) { // from small to big
            final int deltaValue = textView.expandedLimit - textView.collapsedLimit;
            // Example: with collapsed 100, expanded 300 and fraction 0.25, the limit becomes 150
            // when expanding, or 250 when collapsing.
            textView.currentLimit = textView.collapsedLimit + (int) (deltaValue * fraction);
        } else if (textView.animateOnCollapse) {
            final int deltaValue = textView.expandedLimit - textView.collapsedLimit;
            textView.currentLimit = textView.collapsedLimit + (int) (deltaValue * (1f - fraction));
        }
        CharSequence text = textView.buildDisplayText(textView.originalText);
        textView.setText(text);
    }
}
