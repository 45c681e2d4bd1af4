package selection;

import com.android.widget.wheelview.OptionWheelView;
import com.android.widget.wheelview.WheelView;

/**
 * Wheel listener of the first, second and third option wheels (kind 0, 1, 2). The wheels are not
 * linked (only the first one has options), so a selection changes nothing else; the picked
 * indexes are read from the wheels by getSelectedResultIndex.
 */
public final class OptionSelectListener implements WheelView.OnItemSelectedListener {
    public final OptionWheelView view;
    public final int kind;

    public OptionSelectListener(OptionWheelView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onItemSelected(int index) {
    }
}
