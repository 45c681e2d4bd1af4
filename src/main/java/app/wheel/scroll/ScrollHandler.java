/*
 * Runs on the thread whose Looper it was created with and acts on the codes the scroll tasks send.
 * It redraws the wheel, turns a finished fling into a smooth scroll, and after a smooth scroll
 * posts a SharedRunnable 200 ms later if a listener is set.
 */
package app.wheel.scroll;

import android.os.Handler;
import android.os.Message;

import com.android.widget.wheelview.WheelView;

public final class ScrollHandler extends Handler {
    
    public final WheelView wheelView;
    
    public ScrollHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }
    
    @Override
    public void handleMessage(Message msg) {
    
        // 1000: redraw, 2000: fling finished, 3000: smooth scroll finished
        switch(msg.what) {
            case 2000:
                wheelView.smoothScroll(WheelView.Action.FLING);
                break;
            case 3000:
                if(null != wheelView.onItemSelectedListener) {
                    wheelView.postDelayed(new androidx.activity.SharedRunnable(wheelView, 16), 200L);
                }
                break;
            // Any other code is ignored.
            case 1000:
                wheelView.invalidate();
                break;
        }
    }
}
