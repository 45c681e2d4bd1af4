/*
 * Tracks which TouchableSpan the finger is on, so that span is drawn pressed and selected while
 * held and is clicked only when released on it. The pressedSpan field carries state from the down
 * event through moves to the final event, and every event is consumed.
 */
package com.android.widget.autolink;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkTouchMovementMethod extends LinkMovementMethod {
    private TouchableSpan pressedSpan = null;

    @Override
    public boolean onTouchEvent(TextView textView, Spannable text, MotionEvent event) {
        int action = event.getAction();
        // For an up, cancel or other event, a span that is still pressed is released and the event
        // goes to LinkMovementMethod, which on an up event runs the onClick of the span under the
        // finger.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_MOVE) {
                if (pressedSpan != null) {
                    pressedSpan.setPressed(false);
                    super.onTouchEvent(textView, text, event);
                }
                pressedSpan = null;
                Selection.removeSelection(text);
            } else {
                TouchableSpan touchedSpan = getPressedSpan(textView, text, event);
                // Sliding off the pressed span drops it, so a later release clicks nothing.
                if (pressedSpan != null && touchedSpan != pressedSpan) {
                    pressedSpan.setPressed(false);
                    pressedSpan = null;
                    Selection.removeSelection(text);
                }
            }
        } else {
            pressedSpan = getPressedSpan(textView, text, event);
            if (pressedSpan != null) {
                pressedSpan.setPressed(true);
                Selection.setSelection(text, text.getSpanStart(pressedSpan), text.getSpanEnd(pressedSpan));
            }
        }

        return true;
    }

    private TouchableSpan getPressedSpan(TextView textView, Spannable spannable, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        // Touch coordinates move from view space into layout space by subtracting padding and
        // adding scroll before the character offset is found.
        float x1 = x - textView.getTotalPaddingStart();
        float y1 = y - textView.getTotalPaddingTop();

        x1 += textView.getScrollX();
        y1 += textView.getScrollY();

        Layout layout = textView.getLayout();
        int line = layout.getLineForVertical((int) y1);
        int off = layout.getOffsetForHorizontal(line, x1);

        TouchableSpan[] spans = spannable.getSpans(off, off, TouchableSpan.class);
        TouchableSpan touchedSpan = null;
        if (spans != null && spans.length > 0) {
            touchedSpan = spans[0];
        }
        return touchedSpan;
    }
}
