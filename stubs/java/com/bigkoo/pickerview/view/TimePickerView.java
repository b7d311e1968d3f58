// Stand-in for Android-PickerView (com.bigkoo.pickerview), written from the app's calls: a time picker
// with one wheel (com.contrarywind.view.WheelView) per shown field: year, month, day, hour, minute,
// second. Every turn reports the new time to the change listener; the built-in layout's confirm
// button reports it to the select listener. An app layout (setLayoutRes, the layout_picker_select_*
// layouts) brings its own buttons and holds the wheels, ids year, month, day, hour, min, second. The
// picker shows in a dialog (isDialog) or over the decor view (the activity's content unless
// setDecorView gave one), and keeps the time within the range given to the builder.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerView {

    private static final String[] WHEEL_IDS = {"year", "month", "day", "hour", "min", "second"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Context context;
    private final OnTimeSelectListener selectListener;
    private final OnTimeSelectChangeListener changeListener;
    private final Calendar start;
    private final Calendar end;
    private final Calendar current = Calendar.getInstance();
    private final WheelView[] wheels = new WheelView[6];
    private final FrameLayout container;
    private final Dialog dialog;
    private final ViewGroup decorView;
    private final FrameLayout overlay;

    /**
     * The library's TimePickerView is built from a PickerOptions object by TimePickerBuilder; this
     * stub takes the options it uses as separate arguments instead.
     */
    public TimePickerView(Context context, OnTimeSelectListener selectListener, int layoutRes,
                          CustomListener customListener, boolean[] type, OnTimeSelectChangeListener changeListener,
                          ViewGroup decorView, final boolean outSideCancelable, boolean isDialog,
                          Calendar start, Calendar end) {
        this.context = context;
        this.selectListener = selectListener;
        this.changeListener = changeListener;
        this.start = start;
        this.end = end;
        container = new FrameLayout(context);
        container.setBackgroundColor(Color.WHITE);
        View content;
        if (layoutRes != 0) {
            content = LayoutInflater.from(context).inflate(layoutRes, container, false);
            for (int i = 0; i < 6; i++) {
                int id = context.getResources().getIdentifier(WHEEL_IDS[i], "id", context.getPackageName());
                View wheel = id == 0 ? null : content.findViewById(id);
                wheels[i] = wheel instanceof WheelView ? (WheelView) wheel : null;
            }
        } else {
            content = defaultLayout();
        }
        container.addView(content);
        for (int i = 0; i < 6; i++) {
            if (wheels[i] == null) {
                continue;
            }
            final int field = FIELDS[i];
            wheels[i].setVisibility(type[i] ? View.VISIBLE : View.GONE);
            // The wheels here are NumberPickers, so each turn arrives through
            // OnValueChangeListener; the library's own WheelView is a separate View that reports
            // the selected item through its own listener.
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    turned(field, newVal);
                }
            });
        }
        clampAndShow();
        if (customListener != null) {
            customListener.customLayout(content);
        }
        if (isDialog) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(container);
            dialog.setCanceledOnTouchOutside(outSideCancelable);
            this.decorView = null;
            overlay = null;
        } else {
            dialog = null;
            this.decorView = decorView != null ? decorView
                    : (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
            overlay = new FrameLayout(context);
            overlay.setClickable(true);
            overlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (outSideCancelable) {
                        dismiss();
                    }
                }
            });
            overlay.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    private View defaultLayout() {
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        final TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setTextColor(Color.rgb(0x05, 0x7d, 0xff));
        confirm.setPadding(pad, pad, pad, pad);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    selectListener.onTimeSelect(current.getTime(), v);
                }
                dismiss();
            }
        });
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(confirm);
        root.addView(bar);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 6; i++) {
            wheels[i] = new WheelView(context);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);
        return root;
    }

    private void turned(int field, int value) {
        int[] v = new int[6];
        for (int i = 0; i < 6; i++) {
            v[i] = current.get(FIELDS[i]);
        }
        for (int i = 0; i < 6; i++) {
            if (FIELDS[i] == field) {
                v[i] = field == Calendar.MONTH ? value - 1 : value;
            }
        }
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(v[0], v[1], 1);
        v[2] = Math.min(v[2], first.getActualMaximum(Calendar.DAY_OF_MONTH));
        current.set(v[0], v[1], v[2], v[3], v[4], v[5]);
        clampAndShow();
        if (changeListener != null) {
            changeListener.onTimeSelectChanged(current.getTime());
        }
    }

    /** Keeps the time within the range, then puts every wheel on it. */
    private void clampAndShow() {
        current.set(Calendar.MILLISECOND, 0);
        if (start != null && current.before(start)) {
            current.setTimeInMillis(start.getTimeInMillis());
        }
        if (end != null && current.after(end)) {
            current.setTimeInMillis(end.getTimeInMillis());
        }
        int[][] ranges = {
                {start != null ? start.get(Calendar.YEAR) : 1900, end != null ? end.get(Calendar.YEAR) : 2100},
                {1, 12}, {1, current.getActualMaximum(Calendar.DAY_OF_MONTH)}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) {
                wheels[i].setMinValue(ranges[i][0]);
                wheels[i].setMaxValue(ranges[i][1]);
                wheels[i].setValue(current.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            }
        }
    }

    /**
     * A null date is ignored here, so the time already shown stays; the library instead shows the
     * current time when the date is null.
     */
    public void setDate(Calendar date) {
        if (date != null) {
            current.setTimeInMillis(date.getTimeInMillis());
            clampAndShow();
        }
    }

    /**
     * The dialog or overlay appears and goes at once in this stub; the library's picker animates
     * in and out.
     */
    public void show() {
        if (dialog != null) {
            dialog.show();
            if (dialog.getWindow() != null) {
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } else if (overlay.getParent() == null) {
            decorView.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }

    /**
     * Outside dialog mode this stub ignores the flag, so the back key never dismisses the overlay;
     * the library's picker also listens for the back key on its overlaid root view.
     */
    public void setKeyBackCancelable(boolean cancelable) {
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    /** The dialog, when the picker was built with isDialog(true); else null. */
    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return container;
    }
}
