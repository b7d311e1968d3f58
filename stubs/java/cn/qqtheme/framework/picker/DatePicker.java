// Stand-in for AndroidPicker (cn.qqtheme.framework), written from the app's calls: a year-month-day
// (or year-month, mode 1) picker in a bottom dialog. The wheels stay within the range set on it,
// report each turn to the OnWheelListener, and confirm hands the picked date, month and day as two
// digits, to the OnDatePickListener.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

public class DatePicker extends ConfirmPicker {

    public static final int YEAR_MONTH_DAY = 0;
    public static final int YEAR_MONTH = 1;

    private final int mode;
    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private int[] rangeStart = {2000, 1, 1};
    private int[] rangeEnd = {2050, 12, 31};
    private final int[] selected = new int[3];
    private boolean resetWhileWheel = true;
    private OnDatePickListener pickListener;
    private OnWheelListener wheelListener;

    public DatePicker(Activity activity) {
        this(activity, YEAR_MONTH_DAY);
    }

    public DatePicker(Activity activity, int mode) {
        super(activity);
        this.mode = mode;
        yearWheel = addWheel();
        monthWheel = addWheel();
        dayWheel = addWheel();
        dayWheel.setVisibility(mode == YEAR_MONTH ? View.GONE : View.VISIBLE);
        Calendar now = Calendar.getInstance();
        selected[0] = now.get(Calendar.YEAR);
        selected[1] = now.get(Calendar.MONTH) + 1;
        selected[2] = now.get(Calendar.DAY_OF_MONTH);
        NumberPicker.OnValueChangeListener turned = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker wheel, int oldVal, int newVal) {
                int which = wheel == yearWheel ? 0 : wheel == monthWheel ? 1 : 2;
                selected[which] = newVal;
                if (resetWhileWheel && which < 2) {
                    selected[2] = 1;
                    if (which == 0) {
                        selected[1] = 1;
                    }
                }
                refresh();
                if (wheelListener != null) {
                    String text = which == 0 ? getSelectedYear() : which == 1 ? getSelectedMonth() : getSelectedDay();
                    int index = wheel.getValue() - wheel.getMinValue();
                    if (which == 0) {
                        wheelListener.onYearWheeled(index, text);
                    } else if (which == 1) {
                        wheelListener.onMonthWheeled(index, text);
                    } else {
                        wheelListener.onDayWheeled(index, text);
                    }
                }
            }
        };
        yearWheel.setOnValueChangedListener(turned);
        monthWheel.setOnValueChangedListener(turned);
        dayWheel.setOnValueChangedListener(turned);
        refresh();
    }

    /** Clamps the selection into the range and sets every wheel's bounds and value. */
    private void refresh() {
        int y = Math.max(rangeStart[0], Math.min(rangeEnd[0], selected[0]));
        int minMonth = y == rangeStart[0] ? rangeStart[1] : 1;
        int maxMonth = y == rangeEnd[0] ? rangeEnd[1] : 12;
        int m = Math.max(minMonth, Math.min(maxMonth, selected[1]));
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(y, m - 1, 1);
        int minDay = y == rangeStart[0] && m == rangeStart[1] ? rangeStart[2] : 1;
        int maxDay = y == rangeEnd[0] && m == rangeEnd[1] ? rangeEnd[2] : first.getActualMaximum(Calendar.DAY_OF_MONTH);
        int d = Math.max(minDay, Math.min(maxDay, selected[2]));
        selected[0] = y;
        selected[1] = m;
        selected[2] = d;
        set(yearWheel, rangeStart[0], rangeEnd[0], y);
        set(monthWheel, minMonth, maxMonth, m);
        set(dayWheel, minDay, maxDay, d);
    }

    private static void set(NumberPicker wheel, int min, int max, int value) {
        wheel.setMinValue(min);
        wheel.setMaxValue(Math.max(min, max));
        wheel.setValue(value);
    }

    @Override
    protected void onSubmit() {
        if (pickListener instanceof OnYearMonthPickListener) {
            ((OnYearMonthPickListener) pickListener).onDatePicked(getSelectedYear(), getSelectedMonth());
        } else if (pickListener instanceof OnYearMonthDayPickListener) {
            ((OnYearMonthDayPickListener) pickListener).onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        }
    }

    public void setUseWeight(boolean useWeight) {
        // the wheels always share the width equally
    }

    public void setRangeStart(int year, int month, int day) {
        rangeStart = new int[]{year, month, day};
        refresh();
    }

    public void setRangeEnd(int year, int month, int day) {
        rangeEnd = new int[]{year, month, day};
        refresh();
    }

    public void setSelectedItem(int year, int month) {
        setSelectedItem(year, month, selected[2]);
    }

    public void setSelectedItem(int year, int month, int day) {
        selected[0] = year;
        selected[1] = month;
        selected[2] = day;
        refresh();
    }

    /** Whether turning the year or month puts the wheels after it back to their first value. */
    public void setResetWhileWheel(boolean reset) {
        resetWhileWheel = reset;
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        pickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        wheelListener = listener;
    }

    public String getSelectedYear() {
        return String.valueOf(selected[0]);
    }

    public String getSelectedMonth() {
        return String.format(Locale.US, "%02d", selected[1]);
    }

    public String getSelectedDay() {
        return String.format(Locale.US, "%02d", selected[2]);
    }

    public interface OnDatePickListener {
    }

    public interface OnYearMonthPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month);
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }
}
