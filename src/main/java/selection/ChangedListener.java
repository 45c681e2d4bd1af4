package selection;

import com.android.widget.wheelview.TimeWheelView;
import com.android.widget.wheelview.WheelView;

/**
 * Wheel listener of the day/hour/minute/second wheels of a TimeWheelView: tells the view's
 * time listener the newly shown time.
 */
public final class ChangedListener implements WheelView.OnItemSelectedListener {
    public final TimeWheelView view;
    public final int kind;

    public ChangedListener(TimeWheelView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onItemSelected(int index) {
        if (view.timeSelectedListener != null)
            view.timeSelectedListener.onTimeSelectChanged(view.getTime());
    }
}
