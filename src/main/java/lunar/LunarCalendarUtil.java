package lunar;

import callback.ViewCallback;

/**
 * Reads the lunar calendar table (ViewCallback.LUNAR_INFO, years 1900 to 2099).
 */
public final class LunarCalendarUtil {
    /**
     * The leap month of a lunar year (1 to 12), 0 when the year has none.
     */
    public static int getLeapMonth(int year) {
        return (ViewCallback.LUNAR_INFO[year - 1900] >> 20) & 0xF;
    }
}
