package wheel.gesture;

/**
 * Told the time a time wheel shows after the user changed it ("y-M-d H:m:s").
 */
public interface TimeSelectedListener {
    void onTimeSelectChanged(String time);
}
