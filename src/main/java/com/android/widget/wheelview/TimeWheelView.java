/*
 * Builds a date and time picker from six wheels (year, month, day, hour, minute, second) inflated
 * into a horizontal layout; each wheel shows a run of integers, and its position is an offset from
 * the run's first value. Callers set the public range, visibility and style fields, then call
 * setupWheels, which reads the system clock, fills and positions every wheel, attaches selection
 * listeners and applies the fields. updateDayWheel rebuilds the day run for a given year and
 * month. getTime turns positions back into a year-month-day hour:minute:second string, and
 * getLunarTime does so through lunar-to-solar table lookups.
 */
package com.android.widget.wheelview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xt3011.gameapp.R;

import app.data.indexed.IntRangeSource;

import wheel.gesture.TimeSelectedListener;

import lunar.LunarCalendarUtil;

import callback.ViewCallback;

import selection.ChangedListener;
import selection.TimeSelectListener;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class TimeWheelView extends LinearLayout {

    public final WheelView yearWheel;
    public final WheelView monthWheel;
    public final WheelView dayWheel;
    public final WheelView hourWheel;
    public final WheelView minuteWheel;
    public final WheelView secondWheel;
    /**
     * Set by setupWheels to the system year and not changed when the year wheel moves; getTime
     * compares it with minYear to choose how month and day positions are offset.
     */
    public int currentYear;
    /**
     * Value at year position 0, so a year is minYear plus the year wheel's position; change it
     * only before setupWheels, since getTime and getLunarTime add it to positions.
     */
    public int minYear = 1900;
    public final int maxYear = 2100;
    /**
     * startMonth, startDay and endDay narrow the month and day runs only when the system date
     * falls in the first or last year and month of the range; setupWheels may lower endDay to the
     * month's length.
     */
    public int startMonth = 1;
    public final int endMonth = 12;
    public int startDay = 1;
    public int endDay = 31;
    public boolean yearVisible = true;
    public boolean monthVisible = true;
    public boolean dayVisible = true;
    /**
     * By default only the year, month and day wheels are shown; these flags take effect in
     * setupWheels.
     */
    public boolean hourVisible = false;
    public boolean minuteVisible = false;
    public boolean secondVisible = false;
    public boolean cyclic;
    public int gravity = Gravity.CENTER;
    public int textSize = 14;
    @ColorInt
    public int textColorCenter = Color.BLACK;
    @ColorInt
    public int textColorOut = Color.GRAY;
    @ColorInt
    public int dividerColor = Color.BLACK;
    public final WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    public final int visibleItemCount = 11;
    public final boolean alphaGradient = true;

    @Nullable
    public TimeSelectedListener timeSelectedListener;

    public TimeWheelView(@NonNull Context context) {
        this(context, null);
    }

    public TimeWheelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeWheelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        setOrientation(LinearLayout.HORIZONTAL);
        inflate(context, R.layout.widget_time_wheel_view, this);
        yearWheel = findViewById(R.id.wheel_year);
        monthWheel = findViewById(R.id.wheel_month);
        dayWheel = findViewById(R.id.wheel_day);
        hourWheel = findViewById(R.id.wheel_hour);
        minuteWheel = findViewById(R.id.wheel_minutes);
        secondWheel = findViewById(R.id.wheel_second);
    }

    // 将选中的农历日期转换为公历时间
    @NonNull
    private String getLunarTime() {
        // Treats the year wheel as lunar years and the month wheel as lunar months, with an extra
        // entry when the year has a leap month. It treats the day wheel as lunar days, counts days
        // into the solar year with the ViewCallback tables, and formats the result the same way
        // getTime does.
        final StringBuilder builder = new StringBuilder();
        int year = minYear + yearWheel.getCurrentItem();

        // 是否闰月
        int month, day, isLeapMonth;
        // With a leap month L, the entry just after month L is the leap L and later entries shift
        // by one: for L = 4, position 2 is month 3, position 4 is leap month 4 and position 5 is
        // month 5.
        if (LunarCalendarUtil.getLeapMonth(year) != 0) {
            int index = monthWheel.getCurrentItem();
            if (index + 1 - LunarCalendarUtil.getLeapMonth(year) > 0) {
                if (index + 1 - LunarCalendarUtil.getLeapMonth(year) == 1) {
                    month = index;
                    isLeapMonth = 1;
                } else {
                    month = monthWheel.getCurrentItem();
                    isLeapMonth = 0;
                }
            } else {
                month = monthWheel.getCurrentItem() + 1;
                isLeapMonth = 0;
            }
        } else {
            month = monthWheel.getCurrentItem() + 1;
            isLeapMonth = 0;
        }
        day = dayWheel.getCurrentItem() + 1;
        // Out-of-range input throws IllegalArgumentException before any table lookup; year 1900
        // maps to table row 0.
        if (year < 1900 || year > 2099 || month < 1 || month > 12 || day < 1 || day > 30) {
            throw new IllegalArgumentException("Illegal lunar date, must be like that:\n\tyear : 1900~2099\n\tmonth : 1~12\n\tday : 1~30");
        }
        int offset = year - 1900;

        // foot becomes a day count within the solar year. It starts from the row's low five bits
        // minus one, plus 31 when bits 5–6 equal 2. It then gains 29 or 30 for each earlier lunar
        // month, depending on that month's bit counted down from 0x80000, and finally adds the
        // lunar day.
        int foot = (ViewCallback.LUNAR_INFO[offset] & 0x001F) - 1;
        if (((ViewCallback.LUNAR_INFO[offset] & 0x0060) >> 5) == 2) {
            foot += 31;
        }
        for (int i = 1; i < month; i++) {
            if ((ViewCallback.LUNAR_INFO[offset] & (0x80000 >> (i - 1))) == 0) {
                foot += 29;
            } else {
                foot += 30;
            }
        }
        foot += day;

        // 闰月
        int temp = ViewCallback.LUNAR_INFO[offset] & 0xF00000;
        // Bits 20–23 hold a month number; when it is nonzero and the selected month comes after
        // it, or is that month picked as its leap entry, one more 29- or 30-day month is added.
        if (temp != 0 && (month > (temp >> 20) || (month == (temp >> 20) && isLeapMonth != 0))) {
            if ((ViewCallback.LUNAR_INFO[offset] & (0x80000 >> (month - 1))) == 0) {
                foot += 29;
            } else {
                foot += 30;
            }
        }
        // 超出当年天数时进入下一年
        if (foot > 366 || year % 4 != 0 && foot > 365) {
            year++;
            if (year % 4 == 1) {
                foot -= 366;
            } else {
                foot -= 365;
            }
        }
        final int[] info = new int[3];
        // Scans for the first month whose table entry, plus one after February in a year divisible
        // by 4, is at least foot; the day is foot minus the previous month's adjusted entry.
        for (month = 1; month < 13; month++) {
            int day2 = ViewCallback.CUMULATIVE_DAYS[month];
            if (year % 4 == 0 && month > 2) {
                ++day2;
            }
            // In a year divisible by 4, a foot exactly one past February's unadjusted entry is
            // placed in February as day foot − 31.
            if (year % 4 == 0 && month == 2 && foot == (day2 + 1)) {
                info[1] = month;
                foot -= 31;
                info[2] = foot;
                break;
            } else if (day2 >= foot) {
                info[1] = month;
                temp = ViewCallback.CUMULATIVE_DAYS[month - 1];
                if (year % 4 == 0 && month > 2) {
                    ++temp;
                }
                if (foot > temp) {
                    info[2] = foot - temp;
                } else if (foot == temp) {
                    if (year % 4 == 0 && month == 2) {
                        info[2] = (ViewCallback.CUMULATIVE_DAYS[month] - ViewCallback.CUMULATIVE_DAYS[month - 1]) + 1;
                    } else {
                        info[2] = ViewCallback.CUMULATIVE_DAYS[month] - ViewCallback.CUMULATIVE_DAYS[month - 1];
                    }
                } else {
                    info[2] = foot;
                }
                break;
            }
        }
        info[0] = year;
        // Hour, minute and second positions equal their values because those runs start at 0;
        // nothing is zero-padded, so a result looks like 2024-3-5 9:7:0.
        String leftTime = builder.append(year)
                .append("-")
                .append(info[1])
                .append("-")
                .append(info[2])
                .append(" ")
                .append(hourWheel.getCurrentItem())
                .append(":")
                .append(minuteWheel.getCurrentItem())
                .append(":")
                .append(secondWheel.getCurrentItem())
                .toString();
        return leftTime;
    }

    private void setChangedListener(@NonNull WheelView wheelView) {
        // Day, hour, minute and second wheels all get a ChangedListener with the same tag 0.
        wheelView.setOnItemSelectedListener(new ChangedListener(this, 0));
    }

    public final void setupWheels() {
        // Every wheel is positioned at the current system date and time; Calendar.MONTH is
        // zero-based, so month + 1 below is the calendar month.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int date = calendar.get(Calendar.DAY_OF_MONTH);

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);

        // 大月
        List<String> listLeap = Arrays.asList("1", "3", "5", "7", "8", "10", "12");
        // 小月
        List<String> listNormal = Arrays.asList("4", "6", "9", "11");

        // 设置年
        currentYear = year;
        final IntRangeSource yearSource = new IntRangeSource(minYear, maxYear);
        yearWheel.setAdapter(yearSource);
        // Position is year − minYear, e.g. 2024 − 1900 = 124; the system year must lie within
        // minYear..maxYear for this position to exist on the wheel.
        yearWheel.setCurrentItem(year - minYear);

        // The month run depends on where the system year sits: a single-year range uses
        // startMonth..endMonth, the first year startMonth..12, the last year 1..endMonth, and
        // others 1..12. With startMonth 3 in April (month 3), the position is 4 − 3 = 1; in the
        // last two cases the zero-based month is the position.
        if (minYear == maxYear) {
            // 设置月
            IntRangeSource monthSource = new IntRangeSource(startMonth, endMonth);
            monthWheel.setAdapter(monthSource);
            monthWheel.setCurrentItem(month + 1 - startMonth);
        } else if (year == minYear) {
            // 设置开始月
            IntRangeSource monthSource = new IntRangeSource(startMonth, 12);
            monthWheel.setAdapter(monthSource);
            monthWheel.setCurrentItem(month + 1 - startMonth);
        } else if (year == maxYear) {
            IntRangeSource monthSource = new IntRangeSource(1, endMonth);
            monthWheel.setAdapter(monthSource);
            monthWheel.setCurrentItem(month);
        } else {
            IntRangeSource monthSource = new IntRangeSource(1, 12);
            monthWheel.setAdapter(monthSource);
            monthWheel.setCurrentItem(month);
        }

        // 判断是大月还是小月或者是二月
        boolean yearOfLeap = year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
        // The day run starts at startDay only in the range's first month and stops at endDay only
        // in its last; elsewhere it spans the whole month. The endDay clamps write back to the
        // field, so a later call keeps the lowered value.
        if (minYear == maxYear && startMonth == endMonth) {
            // 设置日
            if (listLeap.contains(String.valueOf(month + 1))) {
                // 大月
                if (endDay > 31) {
                    endDay = 31;
                }
                dayWheel.setAdapter(new IntRangeSource(startDay, endDay));
            } else if (listNormal.contains(String.valueOf(month + 1))) {
                // 小月
                if (endDay > 30) {
                    endDay = 30;
                }
                dayWheel.setAdapter(new IntRangeSource(startDay, endDay));
            } else {
                // 二月
                if (yearOfLeap) {
                    // 闰年
                    if (endDay > 29) {
                        endDay = 29;
                    }
                } else {
                    // 平年
                    if (endDay > 28) {
                        endDay = 28;
                    }
                }
                dayWheel.setAdapter(new IntRangeSource(startDay, endDay));
            }
            // Position is date − startDay: with startDay 5 on the 10th, position 5.
            dayWheel.setCurrentItem(date - startDay);
        } else if (year == minYear && month + 1 == startMonth) {
            // 设置日
            if (listLeap.contains(String.valueOf(month + 1))) {
                // 大月
                dayWheel.setAdapter(new IntRangeSource(startDay, 31));
            } else if (listNormal.contains(String.valueOf(month + 1))) {
                // 小月
                dayWheel.setAdapter(new IntRangeSource(startDay, 30));
            } else {
                // 二月
                if (yearOfLeap) {
                    // 闰年
                    dayWheel.setAdapter(new IntRangeSource(startDay, 29));
                } else {
                    // 平年
                    dayWheel.setAdapter(new IntRangeSource(startDay, 28));
                }
            }
            dayWheel.setCurrentItem(date - startDay);
        } else if (year == maxYear && month + 1 == endMonth) {
            // 设置日
            if (listLeap.contains(String.valueOf(month + 1))) {
                // 大月
                if (endDay > 31) {
                    endDay = 31;
                }
                dayWheel.setAdapter(new IntRangeSource(1, endDay));
            } else if (listNormal.contains(String.valueOf(month + 1))) {
                // 小月
                if (endDay > 30) {
                    endDay = 30;
                }
                dayWheel.setAdapter(new IntRangeSource(1, endDay));
            } else {
                // 二月
                if (yearOfLeap) {
                    // 闰年
                    if (endDay > 29) {
                        endDay = 29;
                    }
                } else {
                    // 平年
                    if (endDay > 28) {
                        endDay = 28;
                    }
                }
                dayWheel.setAdapter(new IntRangeSource(1, endDay));
            }
            dayWheel.setCurrentItem(date - 1);
        } else {
            // 设置日
            if (listLeap.contains(String.valueOf(month + 1))) {
                // 大月
                dayWheel.setAdapter(new IntRangeSource(1, 31));
            } else if (listNormal.contains(String.valueOf(month + 1))) {
                // 小月
                dayWheel.setAdapter(new IntRangeSource(1, 30));
            } else {
                // 二月
                if (yearOfLeap) {
                    // 闰年
                    dayWheel.setAdapter(new IntRangeSource(1, 29));
                } else {
                    // 平年
                    dayWheel.setAdapter(new IntRangeSource(1, 28));
                }
            }
            dayWheel.setCurrentItem(date - 1);
        }

        // 设置时
        IntRangeSource hourSource = new IntRangeSource(0, 23);
        // Runs start at 0, so the hour, minute and second positions equal their values.
        hourWheel.setAdapter(hourSource);
        hourWheel.setCurrentItem(hour);

        // 设置分
        IntRangeSource minuteSource = new IntRangeSource(0, 59);
        minuteWheel.setAdapter(minuteSource);
        minuteWheel.setCurrentItem(minute);

        // 设置秒
        IntRangeSource secondSource = new IntRangeSource(0, 59);
        secondWheel.setAdapter(secondSource);
        secondWheel.setCurrentItem(second);

        //设置选中监听器
        yearWheel.setOnItemSelectedListener(new TimeSelectListener(this, listLeap, listNormal, 0));
        monthWheel.setOnItemSelectedListener(new TimeSelectListener(this, listLeap, listNormal, 1));
        setChangedListener(dayWheel);
        setChangedListener(hourWheel);
        setChangedListener(minuteWheel);
        setChangedListener(secondWheel);

        // 根据布局设置显示的item项
        yearWheel.setVisibility(yearVisible ? View.VISIBLE : View.GONE);
        monthWheel.setVisibility(monthVisible ? View.VISIBLE : View.GONE);
        dayWheel.setVisibility(dayVisible ? View.VISIBLE : View.GONE);
        hourWheel.setVisibility(hourVisible ? View.VISIBLE : View.GONE);
        minuteWheel.setVisibility(minuteVisible ? View.VISIBLE : View.GONE);
        secondWheel.setVisibility(secondVisible ? View.VISIBLE : View.GONE);

        // 按照各自的规则显示数据
        yearWheel.setCyclic(cyclic);
        yearWheel.setTextSize(textSize);
        yearWheel.setGravity(gravity);
        yearWheel.setTextColorCenter(textColorCenter);
        yearWheel.setTextColorOut(textColorOut);
        yearWheel.setLineSpacingMultiplier(0);
        yearWheel.setDividerColor(dividerColor);
        yearWheel.setDividerType(dividerType);
        yearWheel.isCurved = false;
        yearWheel.setItemsVisibleCount(visibleItemCount);
        yearWheel.setAlphaGradient(alphaGradient);

        monthWheel.setCyclic(cyclic);
        monthWheel.setTextSize(textSize);
        monthWheel.setGravity(gravity);
        monthWheel.setTextColorCenter(textColorCenter);
        monthWheel.setTextColorOut(textColorOut);
        monthWheel.setLineSpacingMultiplier(0);
        monthWheel.setDividerColor(dividerColor);
        monthWheel.setDividerType(dividerType);
        monthWheel.isCurved = false;
        monthWheel.setItemsVisibleCount(visibleItemCount);
        monthWheel.setAlphaGradient(alphaGradient);

        dayWheel.setCyclic(cyclic);
        dayWheel.setTextSize(textSize);
        dayWheel.setGravity(gravity);
        dayWheel.setTextColorCenter(textColorCenter);
        dayWheel.setTextColorOut(textColorOut);
        dayWheel.setLineSpacingMultiplier(0);
        dayWheel.setDividerColor(dividerColor);
        dayWheel.setDividerType(dividerType);
        dayWheel.isCurved = false;
        dayWheel.setItemsVisibleCount(visibleItemCount);
        dayWheel.setAlphaGradient(alphaGradient);

        hourWheel.setCyclic(cyclic);
        hourWheel.setTextSize(textSize);
        hourWheel.setGravity(gravity);
        hourWheel.setTextColorCenter(textColorCenter);
        hourWheel.setTextColorOut(textColorOut);
        hourWheel.setLineSpacingMultiplier(0);
        hourWheel.setDividerColor(dividerColor);
        hourWheel.setDividerType(dividerType);
        hourWheel.isCurved = false;
        hourWheel.setItemsVisibleCount(visibleItemCount);
        hourWheel.setAlphaGradient(alphaGradient);

        minuteWheel.setCyclic(cyclic);
        minuteWheel.setTextSize(textSize);
        minuteWheel.setGravity(gravity);
        minuteWheel.setTextColorCenter(textColorCenter);
        minuteWheel.setTextColorOut(textColorOut);
        minuteWheel.setLineSpacingMultiplier(0);
        minuteWheel.setDividerColor(dividerColor);
        minuteWheel.setDividerType(dividerType);
        minuteWheel.isCurved = false;
        minuteWheel.setItemsVisibleCount(visibleItemCount);
        minuteWheel.setAlphaGradient(alphaGradient);

        secondWheel.setCyclic(cyclic);
        secondWheel.setTextSize(textSize);
        secondWheel.setGravity(gravity);
        secondWheel.setTextColorCenter(textColorCenter);
        secondWheel.setTextColorOut(textColorOut);
        secondWheel.setLineSpacingMultiplier(0);
        secondWheel.setDividerColor(dividerColor);
        secondWheel.setDividerType(dividerType);
        secondWheel.isCurved = false;
        secondWheel.setItemsVisibleCount(visibleItemCount);
        secondWheel.setAlphaGradient(alphaGradient);

        // 刷新布局
        requestLayout();
    }

    /**
     * 根据年份和月份更新日的可选范围
     */
    public final void updateDayWheel(int year, int month, int startDay, int endDay, @NonNull List<String> leftList, List<String> midList) {
        // month is 1-based and matched as a string against the lists, so 2 falls to the February
        // branch; the clamps change only the parameter, not the endDay field.
        if (leftList.contains(String.valueOf(month))) {
            // 大月
            if (endDay > 31) {
                endDay = 31;
            }
            dayWheel.setAdapter(new IntRangeSource(startDay, endDay));
        } else if (midList.contains(String.valueOf(month))) {
            // 小月
            if (endDay > 30) {
                endDay = 30;
            }
            dayWheel.setAdapter(new IntRangeSource(startDay, endDay));
        } else {
            // 二月
            if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                // 闰年
                if (endDay > 29) {
                    endDay = 29;
                }
            } else {
                // 平年
                if (endDay > 28) {
                    endDay = 28;
                }
            }
            dayWheel.setAdapter(new IntRangeSource(startDay, endDay));
        }
        // When the run shrinks, a position past its end moves to the last day: the 31st (position
        // 30), after a switch to April with 1..30, becomes position 29, the 30th.
        if (dayWheel.getCurrentItem() > dayWheel.getAdapter().size() - 1) {
            dayWheel.setCurrentItem(dayWheel.getAdapter().size() - 1);
        }
    }


    public String getTime() {
        StringBuilder builder = new StringBuilder();
        // The branch uses currentYear, the system year at setup, not the year wheel's position; in
        // that first year the month position is offset by startMonth, elsewhere by 1.
        if (currentYear == minYear) {
            // True only at month position 0, where the day run begins at startDay: minYear 2024,
            // startMonth 3, startDay 10, year position 0, month position 0 and day position 2 give
            // 2024-3-12.
            if (monthWheel.getCurrentItem() + startMonth == startMonth) {
                builder.append(yearWheel.getCurrentItem() + minYear)
                        .append("-")
                        .append(monthWheel.getCurrentItem() + startMonth)
                        .append("-")
                        .append(dayWheel.getCurrentItem() + startDay)
                        .append(" ")
                        .append(hourWheel.getCurrentItem())
                        .append(":")
                        .append(minuteWheel.getCurrentItem())
                        .append(":")
                        .append(secondWheel.getCurrentItem());
            } else {
                builder.append(yearWheel.getCurrentItem() + minYear)
                        .append("-")
                        .append(monthWheel.getCurrentItem() + startMonth)
                        .append("-")
                        .append(dayWheel.getCurrentItem() + 1)
                        .append(" ")
                        .append(hourWheel.getCurrentItem())
                        .append(":")
                        .append(minuteWheel.getCurrentItem())
                        .append(":")
                        .append(secondWheel.getCurrentItem());
            }
        } else {
            builder.append(yearWheel.getCurrentItem() + minYear)
                    .append("-")
                    .append(monthWheel.getCurrentItem() + 1)
                    .append("-")
                    .append(dayWheel.getCurrentItem() + 1)
                    .append(" ")
                    .append(hourWheel.getCurrentItem())
                    .append(":")
                    .append(minuteWheel.getCurrentItem())
                    .append(":")
                    .append(secondWheel.getCurrentItem());
        }
        return builder.toString();
    }

    @Override
    public final boolean onInterceptTouchEvent(@NonNull MotionEvent ev) {
        int action = ev.getAction();
        // While a finger is down or moving, ancestors are told not to intercept, so a scrolling
        // parent cannot take drags away from the wheels; the request is lifted on up or cancel.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            requestDisallowInterceptTouchEvent(true);
        } else if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            requestDisallowInterceptTouchEvent(false);
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setOnTimeSelectedChangedListener(TimeSelectedListener timeSelectedListener) {
        // Stores the listener in the nullable field; passing null clears it.
        this.timeSelectedListener = timeSelectedListener;
    }
}
