package selection;

import com.android.widget.wheelview.TimeWheelView;
import com.android.widget.wheelview.WheelView;

import java.util.List;

/**
 * Wheel listener of the year (kind 0) and month (kind 1) wheels of a TimeWheelView: the day wheel
 * gets the days of the newly shown month (bigMonths have 31 days, smallMonths 30, February 28 or
 * 29), then the view's time listener is told the new time.
 */
public final class TimeSelectListener implements WheelView.OnItemSelectedListener {
    public final TimeWheelView view;
    public final List<String> bigMonths;
    public final List<String> smallMonths;
    public final int kind;

    public TimeSelectListener(TimeWheelView view, List<String> bigMonths, List<String> smallMonths, int kind) {
        this.view = view;
        this.bigMonths = bigMonths;
        this.smallMonths = smallMonths;
        this.kind = kind;
    }

    @Override
    public void onItemSelected(int index) {
        int year = view.minYear + (kind == 0 ? index : view.yearWheel.getCurrentItem());
        int month = view.startMonth + (kind == 1 ? index : view.monthWheel.getCurrentItem());
        // getTime counts days from startDay only in minYear's first month and from 1 elsewhere, so
        // the day list starts there alike.
        int firstDay = view.currentYear == view.minYear && month == view.startMonth ? view.startDay : 1;
        view.updateDayWheel(year, month, firstDay, view.endDay, bigMonths, smallMonths);
        if (view.timeSelectedListener != null)
            view.timeSelectedListener.onTimeSelectChanged(view.getTime());
    }
}
