/*
 * Static helpers for Android screens. They switch text fields between editable and read-only
 * looks, toggle visibility, validate and fill fields, and build photo grids and date, time and
 * calendar picker dialogs. They also show or hide views by permission code, join list fields into
 * comma strings by reflection, fill empty-state views and build detail rows from an object's JSON.
 * The only shared state is the pair of static flags that cache the full-screen check; every other
 * method acts directly on the views and lists it is given, so callers must use it on the thread
 * that owns those views. The two calendar dialogs share their marked-day lists between listeners
 * and network callbacks, so marks can change after the dialog is already shown.
 */
package com.obrodor.Util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.squareup.picasso.Picasso;
import com.obrodor.Dialog_Activity;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.DeviceHouseMonthDayPlanEntity;
import com.obrodor.JavaBean.DynamicFieldVo;
import com.obrodor.JavaBean.ImageObject;
import com.obrodor.JavaBean.ItemPermissionBean;
import com.obrodor.MyApplication;
import com.obrodor.R;
import com.obrodor.bean.SelectItemDialogBean;
import com.obrodor.camera.Camera;
import com.obrodor.camera.PreviewImgActivity;
import com.obrodor.widget.custom_operation_popwindow.CustomOperationPopWindowManager;
import com.obrodor.widget.custom_operation_popwindow.TypeSelect;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Holds only static methods plus the cached full-screen flags, so it is used without creating an
 * instance.
 */
public class ViewUtil {

    /**
     * Set to true on the first isAllScreenDevice call; from then on that method returns the cached
     * answer without reading the display again.
     */
    private static volatile boolean sHasCheckAllScreen;
    /**
     * Cached answer of isAllScreenDevice; it stays false when the API level is below 21 or no
     * WindowManager is available.
     */
    private static volatile boolean sIsAllScreenDevice;

    /**
     * Replaces the view's layout params with wrap-content LinearLayout params, then measures with
     * UNSPECIFIED specs, so the view reports its natural size whatever its parent would allow.
     * Returns {width, height} in pixels; the replaced params stay on the view afterwards.
     */
    public static int[] measureWidthHeight(View view) {

        int[] measureWidthHeight = new int[2];
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.measure(widthMeasureSpec, heightMeasureSpec);
        measureWidthHeight[0] = view.getMeasuredWidth();
        measureWidthHeight[1] = view.getMeasuredHeight();
        return measureWidthHeight;
    }

    /**
     * 正常不可编辑
     *
     * @param args
     */
    public static void unedit(EditText... args) {
        // Read-only look: white background, right-aligned, dark text. Both focus flags are cleared
        // and the field disabled before clearFocus, so a touch or key press cannot bring it back
        // into editing; edit reverses these flags.
        for (EditText content : args) {
            content.setBackgroundColor(Color.parseColor("#FFFFFF"));
            content.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            content.setFocusableInTouchMode(false);
            content.setFocusable(false);
            content.setEnabled(false);
            content.clearFocus();
            content.setTextColor(Color.parseColor("#333333"));
        }
    }

    /**
     * Same read-only look as unedit, but the caller picks the gravity; isEdit(boolean, int, ...)
     * uses it for its false branch.
     */
    public static void unedit(int gravity, EditText... args) {
        for (EditText content : args) {
            content.setBackgroundColor(Color.parseColor("#FFFFFF"));
            content.setGravity(gravity);
            content.setFocusableInTouchMode(false);
            content.setFocusable(false);
            content.setEnabled(false);
            content.clearFocus();
            content.setTextColor(Color.parseColor("#333333"));
        }
    }

    /**
     * Left-aligned read-only look; isEdit(boolean, ...) uses it, so a field switched off there
     * ends left-aligned rather than right-aligned as unedit would leave it.
     */
    public static void uneditLeft(EditText... args) {
        for (EditText content : args) {
            content.setBackgroundColor(Color.parseColor("#FFFFFF"));
            content.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            content.setFocusableInTouchMode(false);
            content.setFocusable(false);
            content.setEnabled(false);
            content.clearFocus();
            content.setTextColor(Color.parseColor("#333333"));
        }
    }

    /**
     * true makes every field editable through edit; because edit requests focus on each field in
     * turn, the last field in args ends up focused.
     */
    public static void isEdit(boolean b, EditText... args) {
        if (b) {
            edit(args);
        } else {
            uneditLeft(args);
        }
    }

    /**
     * Like isEdit(boolean, ...) except the read-only branch keeps the given gravity instead of
     * forcing left alignment.
     */
    public static void isEdit(boolean b, int gravity, EditText... args) {
        if (b) {
            edit(args);
        } else {
            unedit(gravity, args);
        }
    }

    public static void visible(View... views) {
        for (View view : views
                ) {
            view.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Toggles each view on its own: VISIBLE becomes GONE and anything else, including INVISIBLE,
     * becomes VISIBLE.
     */
    public static void visibleChange(View... views) {
        for (View view : views
                ) {
            if (view.getVisibility() == View.VISIBLE) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public static void gone(View... views) {
        for (View view : views
                ) {
            view.setVisibility(View.GONE);
        }

    }

    public static void invisible(View... views) {
        for (View view : views
                ) {
            view.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * @param args 为空返回true
     * @return
     */
    public static boolean isNull(Context context, String[] alert, TextView... args) {
        // Checks fields in order and stops at the first empty one, showing a toast of its label
        // from alert at the same index, so alert needs at least as many entries as args.
        // Whitespace counts as text. Example: two empty fields with labels A and B toast only
        // "A不得为空" and return true.
        for (int i = 0; i < args.length; i++) {
            if (args[i].getText().toString().length() <= 0) {
                ToastUtil.error(context, alert[i] + "不得为空");
                return true;
            }
        }
        return false;

    }

    /**
     * Returns false as soon as one field's number is above zero, with no toast. Only when none is
     * positive does it toast alert and return true, which also happens for no fields at all.
     * Negative values count like zero, and text Double.parseDouble rejects throws out of this
     * method. Example: "0" and "3.5" give false.
     */
    public static boolean isAllNullOrZero(Context context, String alert, TextView... args) {
        for (int i = 0; i < args.length; i++) {
            if (Double.parseDouble(StringUtils.null2Zero(args[i].getText().toString())) > 0) {
                return false;
            }
        }

        ToastUtil.error(context, alert);

        return true;

    }

    /**
     * Puts the required marker on the right of each view. setCompoundDrawables draws with the
     * drawable's own bounds, so setBounds must come first; passing null for the other sides
     * removes any drawables already there.
     */
    public static void necessary(TextView... args) {

        for (TextView content : args) {
            Drawable drawable = MyApplication.getInstance().getResources().getDrawable(R.mipmap.required);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            content.setCompoundDrawables(null, null, drawable, null);

        }

    }

    /**
     * Returns true, meaning the check failed, when the count is not two, or when the first number
     * is smaller than the second, in which case it also toasts "content[0]不得小于content[1]". Equal
     * values pass. Example: "5" and "8" toast and give true. Non-numeric text throws
     * NumberFormatException to the caller.
     */
    public static boolean compareString(Context context, String[] content, TextView... args) {
        if (args.length != 2) {
            return true;
        }

        for (int i = 0; i < args.length; i++) {

            if (Double.parseDouble(args[0].getText().toString()) < Double.parseDouble(args[1].getText().toString())) {
                ToastUtil.makeText(context, content[0] + "不得小于" + content[1]);
                return true;
            }
        }
        return false;
    }

    /**
     * Long comparison without a toast: true when the count is not two or the first is smaller.
     * Parse failures are caught and printed, so "abc" against "1" gives false rather than
     * throwing.
     */
    public static boolean compareString(Context context, TextView... args) {
        if (args.length != 2) {
            return true;
        }

        for (int i = 0; i < args.length; i++) {
            try {
                if (Long.parseLong(args[0].getText().toString()) < Long.parseLong(args[1].getText().toString())) {
                    return true;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }
        return false;
    }

    /**
     * Same rule as the TextView overload but on plain strings parsed as int; "10" and "12" give
     * true, while a non-numeric value is printed and gives false.
     */
    public static boolean compareString(Context context, String... args) {
        if (args.length != 2) {
            return true;
        }

        for (int i = 0; i < args.length; i++) {
            try {
                if (Integer.parseInt(args[0]) < Integer.parseInt(args[1])) {
                    return true;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }
        return false;
    }

    /**
     * Like compareString(Context, String...) but with <=, so equal values also return true: "3"
     * and "3" give true here and false there.
     */
    public static boolean compareEqualString(Context context, String... args) {
        if (args.length != 2) {
            return true;
        }

        for (int i = 0; i < args.length; i++) {
            try {
                if (Integer.parseInt(args[0]) <= Integer.parseInt(args[1])) {
                    return true;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }
        return false;
    }

    /**
     * Pairs text and view by index; a content array shorter than args throws
     * ArrayIndexOutOfBoundsException part way, after the earlier views are already set.
     */
    public static void setText(String[] content, TextView... args) {

        for (int i = 0; i < args.length; i++) {

            args[i].setText(content[i]);
        }
    }

    public static void setText(HashMap hashMap, String[] key, TextView... args) {

        for (int i = 0; i < args.length; i++) {
            // Concatenating with "" turns a missing key or null value into the text "null" rather
            // than clearing the view.
            args[i].setText(hashMap.get(key[i]) + "");
        }
    }

    /**
     * Null entries are skipped, so those views keep their previous text. Any exception, such as
     * content being shorter than args, is printed and ends the loop with the earlier views already
     * filled.
     */
    public static void setText(Object[] content, TextView... args) {

        try {
            for (int i = 0; i < args.length; i++) {
                if (content[i] != null) {
                    args[i].setText(String.valueOf(content[i]));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null entry hides the view's parent, which must be a View, since the cast assumes it. The
     * field itself still receives the text "null" from String.valueOf.
     */
    public static void setTextHide(Object[] content, TextView... args) {

        for (int i = 0; i < args.length; i++) {
            if (content[i] == null) {
                ((View) args[i].getParent()).setVisibility(View.GONE);
            }
            args[i].setText(String.valueOf(content[i]));
        }
    }

    /**
     * 正常可编辑
     *
     * @param args
     */
    public static void edit(EditText... args) {
        // Editable look on a grey background. A field at least 50dp tall gets top-left gravity and
        // padding, as for multi-line input. getHeight is 0 before layout, so a field that has not
        // been laid out yet always takes the single-line branch. The focus flags are set before
        // requestFocus because a non-focusable view refuses focus.
        MyApplication context = MyApplication.getInstance();
        for (EditText content : args) {
            content.setBackgroundColor(Color.parseColor("#F0F0F5"));
            if (content.getHeight() >= DensityUtil.dip2px(context, 50)) {
                content.setGravity(Gravity.LEFT);
                content.setPadding(DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 10), 10);
            } else {
                content.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }

            content.setFocusableInTouchMode(true);
            content.setFocusable(true);
            content.setEnabled(true);
            content.requestFocus();
        }
    }

    /**
     * Marks each view as a picker: clickable, right-aligned, a right arrow icon, the hint "未选择"
     * and dark text. The enabled state is left as it was.
     */
    public static void click(TextView... args) {

        for (TextView content : args) {
            content.setClickable(true);
            Drawable drawable = MyApplication.getInstance().getResources().getDrawable(R.mipmap.right);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            content.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            content.setCompoundDrawables(null, null, drawable, null);
            content.setHint("未选择");
            content.setTextColor(Color.parseColor("#333333"));
        }
    }

    /**
     * Left-aligned picker look without the arrow icon; like click, it leaves the enabled state
     * alone.
     */
    public static void clickLeft(TextView... args) {

        for (TextView content : args) {
            content.setClickable(true);
            MyApplication context = MyApplication.getInstance();
            content.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            content.setHint("未选择");
            content.setTextColor(Color.parseColor("#333333"));
        }
    }

    /**
     * Right-aligned picker look without the arrow icon; unlike click it also enables the view.
     */
    public static void click2(TextView... args) {

        for (TextView content : args) {
            content.setClickable(true);
            content.setEnabled(true);

            MyApplication context = MyApplication.getInstance();
            content.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

            content.setHint("未选择");
            content.setTextColor(Color.parseColor("#333333"));
        }
    }

    /**
     * Removes clickability and every compound drawable, which also drops a required marker placed
     * by necessary.
     */
    public static void unclick(TextView... args) {

        for (TextView content : args) {
            content.setClickable(false);
            content.setCompoundDrawables(null, null, null, null);
        }
    }

    public static void done(TextView... args) {

        for (TextView content : args) {
            content.setClickable(false);
            content.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Adds a title line and then a white GridLayout to linearLayout, in that order, and attaches a
     * new Camera to the grid, primed with the existing paths in internet. The grid gets twice the
     * padding on its left side. The caller keeps the returned Camera to read the deleted and
     * compressed images later through getDeleteUrl and getFiles.
     */
    public static Camera createPhoto(String alter, String[] internet, Camera camera, Activity context, LinearLayout linearLayout, boolean upLoad) {

        int dp10 = DensityUtil.dip2px(context, 10);
        int width = DensityUtil.dip2px(context, 300);

        int gap = DensityUtil.dip2px(context, 1);

        RelativeLayout relativeLayout = new RelativeLayout(context);
        LinearLayout lldetail = new LinearLayout(context);
        TextView textView = new TextView(context);

        textView.setText(alter);
        textView.setId(R.id.tv_code_title);
        textView.setTextColor(Color.parseColor("#333333"));

        GridLayout gridLayoutphoto = new GridLayout(context);

        gridLayoutphoto.setBackgroundColor(context.getResources().getColor(R.color.white));

        Camera camera1 = new Camera(context, gridLayoutphoto, upLoad, 9);

        camera1.showInternet(internet);

        gridLayoutphoto.requestDisallowInterceptTouchEvent(true);
        textView.setPadding(dp10, dp10, dp10, dp10);
        gridLayoutphoto.setPadding(dp10 * 2, dp10, dp10, dp10);

        textView.setBackgroundColor(context.getResources().getColor(R.color.white));

        linearLayout.addView(textView);
        linearLayout.addView(gridLayoutphoto);

        return camera1;

    }

    /**
     * Turns imaglist into the path array through getImagePath before building the same title and
     * grid as the String[] overload. A null list passes a null array to showInternet, and an empty
     * list passes an empty one.
     */
    public static Camera createPhoto(String alter, List<ImageObject> imaglist, Camera camera, Activity context, LinearLayout linearLayout, boolean upLoad) {
        String[] internet = null;
        if (imaglist != null) {
            int size = imaglist.size();
            internet = new String[size];
            for (int i = 0; i < size; i++) {
                internet[i] = imaglist.get(i).getImagePath();
            }
        }
        int dp10 = DensityUtil.dip2px(context, 10);
        int width = DensityUtil.dip2px(context, 300);

        int gap = DensityUtil.dip2px(context, 1);

        RelativeLayout relativeLayout = new RelativeLayout(context);
        LinearLayout lldetail = new LinearLayout(context);
        TextView textView = new TextView(context);

        textView.setText(alter);
        textView.setId(R.id.tv_code_title);
        textView.setTextColor(Color.parseColor("#333333"));

        GridLayout gridLayoutphoto = new GridLayout(context);

        gridLayoutphoto.setBackgroundColor(context.getResources().getColor(R.color.white));

        Camera camera1 = new Camera(context, gridLayoutphoto, upLoad, 9);

        camera1.showInternet(internet);

        gridLayoutphoto.requestDisallowInterceptTouchEvent(true);
        textView.setPadding(dp10, dp10, dp10, dp10);
        gridLayoutphoto.setPadding(dp10 * 2, dp10, dp10, dp10);

        textView.setBackgroundColor(context.getResources().getColor(R.color.white));

        linearLayout.addView(textView);
        linearLayout.addView(gridLayoutphoto);

        return camera1;

    }

    /**
     * Title styled through the tv_edit_left theme with its own padding and no explicit text
     * colour, added at match-parent width; otherwise it builds the same grid and Camera as the
     * other list overload.
     */
    public static Camera createPhoto(String alter, List<ImageObject> imaglist, Activity context, LinearLayout linearLayout, boolean upLoad) {
        String[] internet = null;
        if (imaglist != null) {
            int size = imaglist.size();
            internet = new String[size];
            for (int i = 0; i < size; i++) {
                internet[i] = imaglist.get(i).getImagePath();
            }
        }
        int dp10 = DensityUtil.dip2px(context, 10);
        int width = DensityUtil.dip2px(context, 300);

        int gap = DensityUtil.dip2px(context, 1);

        RelativeLayout relativeLayout = new RelativeLayout(context);
        LinearLayout lldetail = new LinearLayout(context);
        TextView textView = new TextView(new ContextThemeWrapper(context, R.style.tv_edit_left));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        textView.setText(alter);
        textView.setId(R.id.tv_code_title);

        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);

        textView.setPadding(DensityUtil.dip2px(context, 14), DensityUtil.dip2px(context, 6), 0, 0);
        textView.setBackgroundColor(context.getResources().getColor(R.color.white));

        GridLayout gridLayoutphoto = new GridLayout(context);

        gridLayoutphoto.setBackgroundColor(context.getResources().getColor(R.color.white));

        Camera camera1 = new Camera(context, gridLayoutphoto, upLoad, 9);

        camera1.showInternet(internet);

        gridLayoutphoto.requestDisallowInterceptTouchEvent(true);


        gridLayoutphoto.setPadding(dp10 * 2, dp10, dp10, dp10);

        linearLayout.addView(textView, params);

        linearLayout.addView(gridLayoutphoto);

        return camera1;

    }

    /**
     * Title and empty grid with no preloaded images; the Camera is created with its upload flag
     * false.
     */
    public static Camera createPhoto(String alter, Camera camera, Activity context, LinearLayout linearLayout) {

        int dp10 = DensityUtil.dip2px(context, 10);
        int width = DensityUtil.dip2px(context, 300);

        int gap = DensityUtil.dip2px(context, 1);

        RelativeLayout relativeLayout = new RelativeLayout(context);
        LinearLayout lldetail = new LinearLayout(context);
        TextView textView = new TextView(context);

        textView.setText(alter);
        textView.setId(R.id.tv_code_title);
        textView.setTextColor(Color.parseColor("#333333"));

        GridLayout gridLayoutphoto = new GridLayout(context);

        gridLayoutphoto.setBackgroundColor(context.getResources().getColor(R.color.white));

        Camera camera1 = new Camera(context, gridLayoutphoto, false, 9);

        gridLayoutphoto.requestDisallowInterceptTouchEvent(true);
        textView.setPadding(dp10, dp10, dp10, dp10);
        gridLayoutphoto.setPadding(dp10 * 2, dp10, dp10, dp10);

        textView.setBackgroundColor(context.getResources().getColor(R.color.white));

        linearLayout.addView(textView);
        linearLayout.addView(gridLayoutphoto);

        return camera1;

    }

    /**
     * 选择日期时间，必须晚于当前时间
     *
     * @param reference 显示所选时间的TextView
     */
    public static void getDateTime(Context context, final TextView reference) {
        // Dialog with a date picker and a 24-hour time picker. OK builds "yyyy-MM-dd HH:mm:00".
        // DatePicker months are zero-based, hence the +1. Minutes and hours are padded by hand, so
        // hour 9 and minute 5 give "09:05:00". The text is set only when TimeUtil.lateNowTime
        // accepts the value; otherwise a toast appears and the view keeps its old text. Cancel
        // does nothing.
        View utilView = View.inflate(context, R.layout.date_time_picker, null);

        final DatePicker datePicker = (DatePicker) utilView.findViewById(R.id.data_picker);
        final TimePicker timePicker = (TimePicker) utilView.findViewById(R.id.timer_picker);
        timePicker.setVisibility(View.VISIBLE);
        timePicker.setIs24HourView(true);
        final Context mContext = context;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(utilView);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int month = datePicker.getMonth() + 1;
                String textdate = datePicker.getYear() + "-" + TimeUtil.thanTen(month) + "-" + TimeUtil.thanTen(datePicker.getDayOfMonth());
                int temp = timePicker.getCurrentMinute();
                String minitue = "";
                if (temp < 10) {
                    minitue = "0" + temp;
                } else {
                    minitue = String.valueOf(temp);
                }

                temp = timePicker.getCurrentHour();
                String hour = "";
                if (temp < 10) {
                    hour = "0" + temp;
                } else {
                    hour = String.valueOf(temp);
                }

                String time = hour + ":" + minitue + ":00";
                // The whole date and time string is checked; the seconds are always "00", whatever
                // the current second is.
                boolean isLate = TimeUtil.lateNowTime(textdate + " " + time);

                if (isLate) {
                    reference.setText(textdate + " " + time);

                } else {
                    ToastUtil.makeText(mContext, "必须晚于现在的时间");

                }


            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });


        builder.show();

    }

    /**
     * 选择日期时间，不限制时间
     *
     * @param reference 显示所选时间的TextView
     */
    public static void getDateTimeNo(Context context, final TextView reference) {
        // Same dialog and string format as getDateTime, but any chosen moment is written without
        // comparing it with the current time.
        View utilView = View.inflate(context, R.layout.date_time_picker, null);

        final DatePicker datePicker = (DatePicker) utilView.findViewById(R.id.data_picker);
        final TimePicker timePicker = (TimePicker) utilView.findViewById(R.id.timer_picker);
        timePicker.setVisibility(View.VISIBLE);
        timePicker.setIs24HourView(true);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(utilView);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int month = datePicker.getMonth() + 1;
                String textdate = datePicker.getYear() + "-" + TimeUtil.thanTen(month) + "-" + TimeUtil.thanTen(datePicker.getDayOfMonth());
                int temp = timePicker.getCurrentMinute();
                String minitue = "";
                if (temp < 10) {
                    minitue = "0" + temp;
                } else {
                    minitue = String.valueOf(temp);
                }

                temp = timePicker.getCurrentHour();
                String hour = "";
                if (temp < 10) {
                    hour = "0" + temp;
                } else {
                    hour = String.valueOf(temp);
                }

                String time = hour + ":" + minitue + ":00";

                reference.setText(textdate + " " + time);


            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });


        builder.show();

    }

    /**
     * Writes "yyyy-MM-dd" on OK, padding month and day below 10 by hand, so month index 2 and day
     * 7 give "-03-07". Cancel leaves the text unchanged.
     */
    public static void getDate(Context context, final TextView reference) {

        View utilView = View.inflate(context, R.layout.date_picker, null);

        final DatePicker datePicker = (DatePicker) utilView.findViewById(R.id.data_picker);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(utilView);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int month = datePicker.getMonth() + 1;
                String monthStr = null;
                String dayStr = null;

                if (month < 10) {
                    monthStr = "0" + month;
                } else {
                    monthStr = month + "";
                }

                int day = datePicker.getDayOfMonth();
                if (day < 10) {
                    dayStr = "0" + datePicker.getDayOfMonth();
                } else {
                    dayStr = datePicker.getDayOfMonth() + "";
                }

                String textdate = datePicker.getYear() + "-" + monthStr + "-" + dayStr;

                reference.setText(textdate);

            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });


        builder.show();

    }

    public static void getDate(Context context, final TextView reference, ActionCallback callback) {

        View utilView = View.inflate(context, R.layout.date_picker, null);

        final DatePicker datePicker = (DatePicker) utilView.findViewById(R.id.data_picker);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(utilView);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int month = datePicker.getMonth() + 1;
                String monthStr = null;
                String dayStr = null;

                if (month < 10) {
                    monthStr = "0" + month;
                } else {
                    monthStr = month + "";
                }

                int day = datePicker.getDayOfMonth();
                if (day < 10) {
                    dayStr = "0" + datePicker.getDayOfMonth();
                } else {
                    dayStr = datePicker.getDayOfMonth() + "";
                }

                String textdate = datePicker.getYear() + "-" + monthStr + "-" + dayStr;

                reference.setText(textdate);
                // Runs only after OK has written the new date; cancelling the dialog never calls
                // it.
                callback.run();
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });


        builder.show();

    }

    /**
     * Despite the month-only purpose its name suggests, OK writes the full year-month-day string
     * in the same padded form as getDate.
     */
    public static void getMonth(Context context, final TextView reference) {

        View utilView = View.inflate(context, R.layout.date_picker, null);

        final DatePicker datePicker = (DatePicker) utilView.findViewById(R.id.data_picker);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(utilView);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int month = datePicker.getMonth() + 1;
                String monthStr = null;
                String dayStr = null;

                if (month < 10) {
                    monthStr = "0" + month;
                } else {
                    monthStr = month + "";
                }

                int day = datePicker.getDayOfMonth();
                if (day < 10) {
                    dayStr = "0" + datePicker.getDayOfMonth();
                } else {
                    dayStr = datePicker.getDayOfMonth() + "";
                }

                String textdate = datePicker.getYear() + "-" + monthStr + "-" + dayStr;

                reference.setText(textdate);

            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });


        builder.show();

    }

    /**
     * Calendar dialog for marking days. schemes holds the marked days shown. A tapped date toggles
     * its mark. When a month is shown, its marks come from checkDays for the pre-checked month and
     * from the server for other months. OK rebuilds the caller's checkDays list in place from
     * schemes, labels reference with the shown month and runs callback. The builder is returned
     * after show, and calling show on it again would open another dialog.
     */
    public static AlertDialog.Builder getdays(Context context, String token, List<DeviceHouseMonthDayPlanEntity> checkDays, final TextView reference, boolean isCanCheckHistoryMonth, ActionCallback callback) {

        View pickerView = View.inflate(context, R.layout.days_picker, null);

        final List<Calendar> schemes = new ArrayList<Calendar>();
        // One-element-style arrays let the anonymous listeners update values that Java requires to
        // be effectively final. nYear holds the shown year and month and feeds the OK label.
        final int nYear[] = {0, 0};
        // Only cYear[1] is used: the month of the first pre-checked day, which decides whether a
        // month change restores checkDays or asks the server.
        final int cYear[] = {0, 0};

        final CalendarLayout mCalendarLayout = (CalendarLayout) pickerView.findViewById(R.id.calendarLayout);
        final TextView mTextMonthDay = (TextView) pickerView.findViewById(R.id.tv_month_day);
        final TextView mTextYear = (TextView) pickerView.findViewById(R.id.tv_year);
        final TextView mTextLunar = (TextView) pickerView.findViewById(R.id.tv_lunar);
        final RelativeLayout mRelativeTool = (RelativeLayout) pickerView.findViewById(R.id.rl_tool);
        final CalendarView mCalendarView = (CalendarView) pickerView.findViewById(R.id.calendarView);
        final TextView mTextCurrentDay = (TextView) pickerView.findViewById(R.id.tv_current_day);

        int mYear = mCalendarView.getCurYear();
        int mMonth = mCalendarView.getCurMonth();
        nYear[0] = mYear;
        nYear[1] = mMonth;

        mCalendarView.setHorizontalScrollBarEnabled(isCanCheckHistoryMonth);

        // The header tap opens year selection. When the layout is expanded it also hides the lunar
        // and year labels and shows mYear, the year current when the dialog was built, not the
        // year on screen.
        mTextMonthDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mCalendarLayout.isExpand()) {
                    mCalendarView.showYearSelectLayout(mYear);
                    return;
                }
                mCalendarView.showYearSelectLayout(mYear);
                mTextLunar.setVisibility(View.GONE);
                mTextYear.setVisibility(View.GONE);
                mTextMonthDay.setText(String.valueOf(mYear));
            }
        });

        pickerView.findViewById(R.id.fl_current).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendarView.scrollToCurrent();
            }
        });

        mCalendarView.setOnYearChangeListener(new CalendarView.OnYearChangeListener() {
            @Override
            public void onYearChange(int year) {
                mTextMonthDay.setText(String.valueOf(year));
            }
        });

        // Header labels update for every selection. isClick is false for selections the calendar
        // makes itself, and the early return keeps those from toggling marks.
        mCalendarView.setOnDateSelectedListener(new CalendarView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Calendar calendar, boolean isClick) {
                mTextLunar.setVisibility(View.VISIBLE);
                mTextYear.setVisibility(View.VISIBLE);
                mTextMonthDay.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
                mTextYear.setText(String.valueOf(calendar.getYear()));
                mTextLunar.setText(calendar.getLunar());

                if (!isClick) {
                    return;
                }
                // A fresh Calendar is built for each test, so contains and remove rely on Calendar
                // equality matching a stored mark for the same day.
                if (schemes.contains(getSchemeCalendar(calendar.getYear(), calendar.getMonth(), calendar.getDay(), 0xFF13ACF0, "工"))) {
                    schemes.remove(getSchemeCalendar(calendar.getYear(), calendar.getMonth(), calendar.getDay(), 0xFF13ACF0, "工"));

                } else {
                    schemes.add(getSchemeCalendar(calendar.getYear(), calendar.getMonth(), calendar.getDay(), 0xFF13ACF0, "工"));
                }
                mCalendarView.setSchemeDate(schemes);

            }
        });


        // Updates the header and nYear. A month other than cYear[1], or an empty checkDays, goes
        // to the server, and schemes is replaced only when that response arrives. Otherwise
        // schemes is rebuilt at once from checkDays, so marks toggled before leaving that month
        // are dropped on return.
        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                mTextMonthDay.setText(year + "年" + month + "月");
                nYear[0] = year;
                nYear[1] = month;
                if (cYear[1] != month || checkDays.size() == 0) {
                    getWorkdayByMonth(token, year, month, mCalendarView, schemes);
                } else {
                    schemes.clear();
                    for (int i = 0; i < checkDays.size(); i++) {
                        java.util.Calendar c = TimeUtil.StringToCalendar(checkDays.get(i).getDay());
                        schemes.add(getSchemeCalendar(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH), 0xFF13ACF0, "工"));

                    }
                    mCalendarView.setSchemeDate(schemes);
                }
            }
        });

        // With pre-checked days, the first entry's month becomes cYear[1]. java.util.Calendar
        // months are zero-based, hence the +1. Example: a first entry in month 3 sets cYear[1] to
        // 3 and, when history is not allowed, limits the range to month 3 of that year before
        // scrolling to its first day.
        if (checkDays.size() != 0) {
            java.util.Calendar c = TimeUtil.StringToCalendar(checkDays.get(0).getDay());
            cYear[1] = c.get(java.util.Calendar.MONTH) + 1;
            if (!isCanCheckHistoryMonth) {
                mCalendarView.setRange(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                        c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1);
            }
            mCalendarView.scrollToCalendar(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, 1);
        }


        // Whatever schemes holds at this point is shown; marks from the server appear only later,
        // when getWorkdayByMonth's callback replaces them.
        mCalendarView.setSchemeDate(schemes);

        // The header starts on today's date, labelled "今日", whichever month the calendar scrolled
        // to.
        mTextYear.setText(String.valueOf(mCalendarView.getCurYear()));
        mTextMonthDay.setText(mCalendarView.getCurMonth() + "月" + mCalendarView.getCurDay() + "日");
        mTextLunar.setText("今日");
        mTextCurrentDay.setText(String.valueOf(mCalendarView.getCurDay()));
        pickerView.findViewById(R.id.fl_current).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendarView.scrollToCurrent();


            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(pickerView);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The copy is taken before checkDays is cleared so existing entries can still be
                // looked up by day.
                List<DeviceHouseMonthDayPlanEntity> originWorkDay = new ArrayList<>(checkDays);

                checkDays.clear();
                for (Calendar date : schemes) {
                    int year = date.getYear();
                    String month = TimeUtil.thanTen(date.getMonth());
                    String day = TimeUtil.thanTen(date.getDay());
                    DeviceHouseMonthDayPlanEntity hmd = new DeviceHouseMonthDayPlanEntity();
                    hmd.setDay(year + "-" + month + "-" + day);
                    hmd.setPlanOutput(0);
                    // contains and indexOf use the entity's equals. A day already present keeps
                    // its original object and fields; a new day gets planOutput 0.
                    if (!originWorkDay.contains(hmd)) {
                        checkDays.add(hmd);
                    } else {
                        checkDays.add(originWorkDay.get(originWorkDay.indexOf(hmd)));
                    }
                }
                if (!checkDays.isEmpty()) {
                    // Sorted by comparing day strings as text, so the order is chronological only
                    // as long as every day string has the same padded layout.
                    Collections.sort(checkDays, new Comparator<DeviceHouseMonthDayPlanEntity>() {
                        @Override
                        public int compare(DeviceHouseMonthDayPlanEntity lhs, DeviceHouseMonthDayPlanEntity rhs) {
                            return lhs.getDay().compareTo(rhs.getDay());

                        }
                    });

                }
                // The label is the year and month shown (the opening month until a month change),
                // unpadded, so month 3 shows as "-3", not "-03".
                reference.setText(nYear[0] + "-" + nYear[1]);
                callback.run();

            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });


        builder.show();

        return builder;
    }


    /**
     * Sends an asynchronous GET for the month's workdays and returns schemes immediately, before
     * any response, so the caller gets the same list object, filled later. When the code is 0,
     * schemes is cleared and refilled from the "workDay" array. Each entry contributes only its
     * day of month, with year and month taken from the arguments. Any other code leaves schemes
     * and the calendar untouched.
     */
    public static List<Calendar> getWorkdayByMonth(String token, final int year, final int month, final CalendarView mCalendarView, final List<Calendar> schemes) {
        String day_string = year + "-" + TimeUtil.thanTen(month);
        OkHttpUtils.get(NewBaseUrl.workday_getworkdaybymonth)
                .params("token", token)
                .params("month", day_string)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "工作日: " + s);
                        JSONObject json = JSON.parseObject(s);
                        int code = json.getInteger("code");
                        if (code == 0) {
                            List<String> workDays = new ArrayList<>(JSONArray.parseArray(json.getString("workDay"), String.class));
                            schemes.clear();
                            for (int i = 0; i < workDays.size(); i++) {
                                String day = workDays.get(i);
                                java.util.Calendar c = TimeUtil.StringToCalendar(day);
                                schemes.add(getSchemeCalendar(year, month, c.get(java.util.Calendar.DAY_OF_MONTH), 0xFF13ACF0, "工"));
                            }
                            // Pushing the list again is what redraws the marks; changing schemes
                            // alone does not update the calendar.
                            mCalendarView.setSchemeDate(schemes);

                        }
                    }
                });
        return schemes;
    }

    /**
     * Same picker as getdays, but the server plan entries of the shown month are collected into
     * workdays. OK reports through the callback whether the chosen days cover them.
     */
    public static AlertDialog.Builder getdays2(Context context, String token, final String departs, List<DeviceHouseMonthDayPlanEntity> checkDays, final TextView reference, boolean isCanCheckHistoryMonth, ActionCallback callback) {

        View utilView = View.inflate(context, R.layout.days_picker, null);
        final CalendarLayout mCalendarLayout = (CalendarLayout) utilView.findViewById(R.id.calendarLayout);
        final List<Calendar> schemes = new ArrayList<Calendar>();
        // Filled asynchronously by getWorkdayPlanByMonth with the server plan entries of the shown
        // month; the OK handler compares checkDays against it.
        final List<DeviceHouseMonthDayPlanEntity> workdays = new ArrayList<>();
        final int[] nYear = {0, 0};
        final int[] cYear = {0, 0};
        final TextView mTextMonthDay = (TextView) utilView.findViewById(R.id.tv_month_day);
        final TextView mTextYear = (TextView) utilView.findViewById(R.id.tv_year);
        final TextView mTextLunar = (TextView) utilView.findViewById(R.id.tv_lunar);
        final RelativeLayout mRelativeTool = (RelativeLayout) utilView.findViewById(R.id.rl_tool);
        final CalendarView mCalendarView = (CalendarView) utilView.findViewById(R.id.calendarView);
        final TextView mTextCurrentDay = (TextView) utilView.findViewById(R.id.tv_current_day);

        int mYear = mCalendarView.getCurYear();
        int mMonth = mCalendarView.getCurMonth();
        // 是否可以切换不同月
        mCalendarView.setHorizontalScrollBarEnabled(isCanCheckHistoryMonth);
        mTextMonthDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mCalendarLayout.isExpand()) {
                    mCalendarView.showYearSelectLayout(mYear);
                    return;
                }
                mCalendarView.showYearSelectLayout(mYear);
                mTextLunar.setVisibility(View.GONE);
                mTextYear.setVisibility(View.GONE);
                mTextMonthDay.setText(String.valueOf(mYear));
            }
        });

        utilView.findViewById(R.id.fl_current).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendarView.scrollToCurrent();
            }
        });

        mCalendarView.setOnYearChangeListener(new CalendarView.OnYearChangeListener() {
            @Override
            public void onYearChange(int year) {
                mTextMonthDay.setText(String.valueOf(year));
            }
        });

        mCalendarView.setOnDateSelectedListener(new CalendarView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Calendar calendar, boolean isClick) {
                mTextLunar.setVisibility(View.VISIBLE);
                mTextYear.setVisibility(View.VISIBLE);
                mTextMonthDay.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
                mTextYear.setText(String.valueOf(calendar.getYear()));
                mTextLunar.setText(calendar.getLunar());
                if (!isClick) {
                    return;
                }
                if (schemes.contains(getSchemeCalendar(calendar.getYear(), calendar.getMonth(), calendar.getDay(), 0xFF13ACF0, "工"))) {
                    schemes.remove(getSchemeCalendar(calendar.getYear(), calendar.getMonth(), calendar.getDay(), 0xFF13ACF0, "工"));

                } else {
                    schemes.add(getSchemeCalendar(calendar.getYear(), calendar.getMonth(), calendar.getDay(), 0xFF13ACF0, "工"));
                }
                mCalendarView.setSchemeDate(schemes);

            }
        });

        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                mTextMonthDay.setText(year + "年" + month + "月");
                // Unlike getdays, every month change first clears the marks, so a month other than
                // the pre-checked one opens with no marks and the server result is never drawn as
                // marks.
                schemes.clear();
                nYear[0] = year;
                nYear[1] = month;
                // The restore happens only for the pre-checked month and only when checkDays has
                // entries; the calendar is refreshed only in that branch.
                if (cYear[1] == month && checkDays.size() != 0) {
                    for (int i = 0; i < checkDays.size(); i++) {
                        java.util.Calendar c = TimeUtil.StringToCalendar(checkDays.get(i).getDay());
                        schemes.add(getSchemeCalendar(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH), 0xFF13ACF0, "工"));

                    }
                    mCalendarView.setSchemeDate(schemes);
                }
                // Runs on every month change; workdays is emptied first so it holds the shown month.
                workdays.clear();
                getWorkdayPlanByMonth(context, token, departs, year, month, workdays);
            }
        });

        // Same start-up as getdays: the first pre-checked day sets cYear[1], may lock the range to
        // its month, and scrolls there.
        if (checkDays.size() != 0) {
            java.util.Calendar c = TimeUtil.StringToCalendar(checkDays.get(0).getDay());
            cYear[1] = c.get(java.util.Calendar.MONTH) + 1;
            if (!isCanCheckHistoryMonth) {
                mCalendarView.setRange(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                        c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1);
            }
            mCalendarView.scrollToCalendar(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, 1);
        }

        mCalendarView.setSchemeDate(schemes);

        mTextYear.setText(String.valueOf(mCalendarView.getCurYear()));
        mTextMonthDay.setText(mCalendarView.getCurMonth() + "月" + mCalendarView.getCurDay() + "日");
        mTextLunar.setText("今日");
        mTextCurrentDay.setText(String.valueOf(mCalendarView.getCurDay()));
        utilView.findViewById(R.id.fl_current).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendarView.scrollToCurrent();


            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(utilView);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Rebuilt exactly as in getdays, reusing entries equal to the new ones and giving
                // new days planOutput 0.
                List<DeviceHouseMonthDayPlanEntity> originWorkDay = new ArrayList<>(checkDays);

                checkDays.clear();
                for (Calendar date : schemes) {
                    int year = date.getYear();
                    String month = TimeUtil.thanTen(date.getMonth());
                    String day = TimeUtil.thanTen(date.getDay());
                    DeviceHouseMonthDayPlanEntity hmd = new DeviceHouseMonthDayPlanEntity();
                    hmd.setDay(year + "-" + month + "-" + day);
                    hmd.setPlanOutput(0);
                    if (!originWorkDay.contains(hmd)) {
                        checkDays.add(hmd);
                    } else {
                        checkDays.add(originWorkDay.get(originWorkDay.indexOf(hmd)));
                    }
                }
                if (!checkDays.isEmpty()) {
                    Collections.sort(checkDays, new Comparator<DeviceHouseMonthDayPlanEntity>() {
                        @Override
                        public int compare(DeviceHouseMonthDayPlanEntity lhs, DeviceHouseMonthDayPlanEntity rhs) {
                            return lhs.getDay().compareTo(rhs.getDay());
                        }
                    });
                }
                StringBuilder days = new StringBuilder();
                for (DeviceHouseMonthDayPlanEntity day : checkDays) {
                    if (days.length() <= 0) {
                        days.append(day.getDay());
                    } else {
                        days.append(",");
                        days.append(day.getDay());
                    }
                }
                boolean isDayEnough;

                // True when every server plan entry has an equal entry in the rebuilt checkDays.
                // If workdays is still empty, because the response has not arrived or the fetch
                // failed, containsAll returns true.
                isDayEnough = checkDays.containsAll(workdays);
                callback.run(isDayEnough);

            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });


        builder.show();
        return builder;
    }

    /**
     * Appends the parsed "list" entries to workdays without clearing it, so the caller must empty
     * the list first, as getdays2 does on each month change. A non-zero code shows the server's
     * "msg" as a toast and adds nothing. departs is sent as departmentId.
     */
    public static void getWorkdayPlanByMonth(final Context context, String token, final String departs, final int year, final int month, final List<DeviceHouseMonthDayPlanEntity> workdays) {
        String day_string = year + "-" + TimeUtil.thanTen(month);
        OkHttpUtils.get(NewBaseUrl.devicehousemonthplan_appselectlist)
                .params("token", token)
                .params("month", day_string)
                .params("departmentId", departs)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "工作日: " + s);
                        JSONObject json = JSON.parseObject(s);
                        int code = json.getInteger("code");
                        if (code == 0) {
                            List<DeviceHouseMonthDayPlanEntity> tempList = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(json.getString("list"), DeviceHouseMonthDayPlanEntity.class));
                            workdays.addAll(tempList);

                        } else {
                            ToastUtil.makeText(context, json.getString("msg"));
                        }
                    }
                });
    }


    /**
     * Builds a marked day for the calendar from its date parts plus the mark colour and text; both
     * pickers always pass the same colour and text.
     */
    private static Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }

    /**
     * Dialog with a 24-hour time picker. OK writes "HH:mm" padded by hand, so hour 7 and minute 3
     * give "07:03". The negative button, labelled "清除", clears the view's text instead of just
     * closing.
     */
    public static void getTime(Context context, final TextView reference) {

        View utilView = View.inflate(context, R.layout.time_picker, null);


        final TimePicker timePicker = (TimePicker) utilView.findViewById(R.id.timer_picker);

        timePicker.setIs24HourView(true);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setView(utilView);

        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                int temp = timePicker.getCurrentMinute();

                String minitue = "";

                if (temp < 10)
                    minitue = "0" + temp;
                else
                    minitue = String.valueOf(temp);

                temp = timePicker.getCurrentHour();
                String hour = "";
                if (temp < 10)
                    hour = "0" + temp;
                else
                    hour = String.valueOf(temp);

                String time = hour + ":" + minitue;
                ToastUtil.print(time);
                reference.setText(time);

            }
        });

        builder.setNegativeButton("清除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                reference.setText(null);

            }
        });

        builder.show();


    }

    /**
     * Adds a block with a title and a three-column grid of 100dp thumbnails loaded by Picasso,
     * followed by a 1dp spacer. Tapping a thumbnail opens PreviewImgActivity with its URL in the
     * "imgpath" extra.
     */
    public static void insertURL(String titleContent, final String[] imgurl, final Activity context, LinearLayout llbig) {
        int dp10 = DensityUtil.dip2px(context, 10);
        int width = DensityUtil.dip2px(context, 1);
        int width2 = DensityUtil.dip2px(context, 100);
        int height = DensityUtil.dip2px(context, 30);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        int heightall = wm.getDefaultDisplay().getHeight();

        // Column step: screen width minus four 10dp margins, split in three. Example: 1080px wide
        // with 10dp = 30px gives (1080 - 120) / 3 = 320.
        int gap = (screenWidth - dp10 * 2 - dp10 * 2) / 3;

        RelativeLayout reAll = new RelativeLayout(context);
        reAll.setPadding(dp10, dp10, dp10, dp10);

        TextView textView = new TextView(context);
        textView.setText(titleContent);
        textView.setId(R.id.tv_code_title);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT, textView.getId());

        reAll.addView(textView, params1);

        for (int i = 0; i < imgurl.length; i++) {

            // Index to grid cell: with the numbers above, image 4 lands at row 1, column 1, with
            // leftMargin 30 + 1 × (320 + 30) = 380 and topMargin 60 + 350 = 410, measured below
            // the title.
            int y = (int) Math.floor(i / 3);
            int x = i % 3;

            ImageView imageView = new ImageView(context);

            // Each image gets a distinct id by adding its index to a base resource id.
            imageView.setId(R.id.imagexx + i);

            Picasso.with(context)
                    .load(imgurl[i])
                    .error(R.mipmap.ic_launcher)
                    .into(imageView);

            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(width2, width2);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            param.addRule(RelativeLayout.BELOW, textView.getId());


            param.leftMargin = dp10 + x * (gap + dp10);
            param.topMargin = 2 * dp10 + y * (gap + dp10);


            reAll.addView(imageView, param);

            // The index is copied to a final local so each click listener opens its own URL.
            final int num = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("imgpath", imgurl[num]);
                    intent.setClass(context, PreviewImgActivity.class);
                    context.startActivity(intent);

                }
            });
        }

        reAll.setBackgroundColor(0x00FFFFFF);
        llbig.addView(reAll, params);
        llbig.addView(new View(context), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, width));

    }

    /**
     * The content view is set after show() because the dialog installs its own layout when first
     * shown, which would replace a view set earlier. Touches outside do not close it. The exit
     * button dismisses it, while the settings button starts the application-details settings
     * screen and leaves the dialog open.
     */
    public static void Dialog(final Context context) {

        final android.app.AlertDialog ad = new android.app.AlertDialog.Builder(context).create();
        ad.show();

        ad.getWindow().setContentView(R.layout.location_dialog1);
        ad.setCanceledOnTouchOutside(false);

        View btnext = ad.getWindow().findViewById(R.id.exit1);
        btnext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ad.dismiss();
            }

        });


        View btnset = ad.getWindow().findViewById(R.id.go_set1);
        btnset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

                context.startActivity(intent);
            }
        });
    }


    /**
     * Toggles between VISIBLE and GONE and swaps the arrow icon to match: down when hidden, upward
     * when shown.
     */
    public static void hide(View view, ImageView imageView) {
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
            imageView.setImageResource(R.mipmap.down);
        } else {
            view.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.upward);
        }


    }

    public static void hide(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Same toggle as hide(View, ImageView) with the report arrow icons.
     */
    public static void hide2(LinearLayout linerLayout, ImageView imageView) {
        if (linerLayout.getVisibility() == View.VISIBLE) {
            linerLayout.setVisibility(View.GONE);
            imageView.setImageResource(R.mipmap.report_icon_arrows);
        } else {
            linerLayout.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.report_icon_arrows_up);
        }


    }

    /**
     * Toggles the view and puts the matching report arrow on the right of textView. The bounds are
     * set before setCompoundDrawables, which draws with them.
     */
    public static void hideReport(View linerLayout, TextView textView) {
        if (linerLayout.getVisibility() == View.VISIBLE) {
            linerLayout.setVisibility(View.GONE);
            Drawable drawable= MyApplication.getInstance().getResources().getDrawable(R.mipmap.report_icon_arrows);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            textView.setCompoundDrawables(null,null,drawable,null);
        } else {
            linerLayout.setVisibility(View.VISIBLE);
            Drawable drawable= MyApplication.getInstance().getResources().getDrawable(R.mipmap.report_icon_arrows_up);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());

            textView.setCompoundDrawables(null,null,drawable,null);
        }


    }

    public static void hideView(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A call with exactly one View resolves to the single-argument overload; both flip each view
     * between VISIBLE and GONE.
     */
    public static void hideView(View... views) {
        for (View view : views
                ) {
            if (view.getVisibility() == View.VISIBLE) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Returns true only when the camera permission is already granted. Otherwise it starts the
     * system request and returns false at once; the user's answer arrives later in the activity's
     * onRequestPermissionsResult with request code 1002, so the caller has to try again after a
     * grant.
     */
    public static boolean checkPer(Activity activity) {
        //检查相机权限是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            //申请授权，回调中进行结果处理

            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 1002);
            return false;
        } else {
            //已经授权
            return true;
        }

    }

    /**
     * Only code 401 opens Dialog_Activity; every other code does nothing. FLAG_ACTIVITY_NEW_TASK
     * lets the start work from a context that is not an Activity. The TimeUtil.isFastDoubleClick2
     * check runs first, for every code.
     */
    public static void lagout(int code, Context context) {
        if (TimeUtil.isFastDoubleClick2()) {
            return;
        }
        if (code == 401) {
            Intent intent = new Intent(context, Dialog_Activity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

            return;
        }

    }

    /**
     * Hides the view when the permission is missing but never shows it, so a view hidden earlier
     * stays hidden.
     */
    public static void permission(Context context, String permissionCode, View button) {

        if (!PermissonUtils.contains(context, permissionCode)) {

            button.setVisibility(View.GONE);
            return;
        }

    }

    /**
     * Each button is checked against the code joined with its own label, so code "order" and a
     * button labelled "Delete" check "orderDelete". Only hides, never shows.
     */
    public static void permission(Context context, String permissionCode, Button... buttons) {

        for (Button button : buttons
                ) {
            if (!PermissonUtils.contains(context, permissionCode + button.getText().toString())) {
                button.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Sets visibility both ways, so the same view can be shown again once the permission is
     * present.
     */
    public static void permissionNew(Context context, String permissionCode, View view) {


        if (!PermissonUtils.contains(context, permissionCode)) {

            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }

    }

    /**
     * isOperate true shows the view and returns true without consulting permissions; otherwise the
     * permission alone decides. A null isOperate throws on unboxing.
     */
    public static boolean permissionNew(Context context, String permissionCode, View view, Boolean isOperate) {

        if (isOperate) {
            view.setVisibility(View.VISIBLE);
            return true;
        }

        if (!PermissonUtils.contains(context, permissionCode)) {

            view.setVisibility(View.GONE);
            return false;
        } else {
            view.setVisibility(View.VISIBLE);
            return true;
        }
    }

    /**
     * Both conditions must hold: isOperate false hides the view and returns false before the
     * permission is checked.
     */
    public static boolean permissionCondition(Context context, String permissionCode, View view, Boolean isOperate) {


        if (!isOperate) {
            view.setVisibility(View.GONE);
            return false;
        }


        if (!PermissonUtils.contains(context, permissionCode)) {

            view.setVisibility(View.GONE);
            return false;
        } else {
            view.setVisibility(View.VISIBLE);
            return true;
        }
    }

    /**
     * 按order排序，有权限的按钮多于4个时，从第4个起隐藏并返回，用于在弹窗中显示
     *
     * @param mList
     * @param button
     * @return
     */
    public static List<ItemPermissionBean> getItemPopPermissions(List<ItemPermissionBean> mList, Button button) {
        // Sorts the caller's list in place by order, so its order changes as a side effect.
        Collections.sort(mList, new Comparator<ItemPermissionBean>() {
            @Override
            public int compare(ItemPermissionBean o1, ItemPermissionBean o2) {
                return o1.getOrder().compareTo(o2.getOrder());
            }
        });
        List<ItemPermissionBean> permissionBeanList = new ArrayList<>();
        for (ItemPermissionBean itemPermission : mList) {
            if (itemPermission.isHasPermission()) {
                permissionBeanList.add(itemPermission);
            }
        }

        List<ItemPermissionBean> mlistPermission = new ArrayList<>();

        // With more than four permitted buttons the more-button is shown and every permitted
        // button from index 3 on is hidden and returned for the pop-up. Example: six permitted
        // buttons leave three in the row plus the more-button, and return three. With exactly
        // four, nothing is hidden and the more-button is gone.
        if (permissionBeanList.size() > 4) {
            visible(button);
            int i = 0;
            for (ItemPermissionBean itemPermissionBean : permissionBeanList) {
                if (i > 2) {
                    gone(itemPermissionBean.getButton());
                    mlistPermission.add(itemPermissionBean);
                }
                i++;
            }

        } else {
            gone(button);
        }
        return mlistPermission;
    }

    /**
     * 如果所有view都是隐藏的，则这个父布局也要隐藏
     *
     * @param line
     * @param view
     */
    public static void showButtonRl(ViewGroup line, View view) {
        // Only VISIBLE children count, so a row whose children are all INVISIBLE or GONE hides
        // view, just as an empty one does.
        if (line.getChildCount() == 0) {
            view.setVisibility(View.GONE);
            return;
        }
        boolean visible = false;
        for (int i = 0; i < line.getChildCount(); i++) {
            if (line.getChildAt(i).getVisibility() == View.VISIBLE) {
                visible = true;
                break;
            }
        }
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Same decision as permissionNew(..., Boolean) but switches the enabled state instead of
     * visibility, so the view stays on screen greyed out.
     */
    public static boolean permissionNewEable(Context context, String permissionCode, View view, Boolean isOperate) {

        if (isOperate) {
            view.setEnabled(true);
            return true;
        }

        if (!PermissonUtils.contains(context, permissionCode)) {

            view.setEnabled(false);
            return false;
        } else {
            view.setEnabled(true);
            return true;
        }
    }

    /**
     * One permission code for all views, so they all end up with the same visibility.
     */
    public static void permissionNew(Context context, String permissionCode, View... views) {
        for (View view : views
                ) {
            if (!PermissonUtils.contains(context, permissionCode)) {

                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }

        }


    }

    /**
     * Same rule as permissionNew(Context, String, View...): each view is shown with the permission
     * and set GONE without it.
     */
    public static void permissionMore(Context context, String permissionCode, View... views) {
        for (View view : views
                ) {
            if (!PermissonUtils.contains(context, permissionCode)) {

                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }

        }


    }

    //集合为空的控制
    public static void permissionNew(Context context, String permissionCode, List list, View... views) {
        // An empty list hides the views even when the permission is present; a null list throws.
        for (View view : views
                ) {
            if (!PermissonUtils.contains(context, permissionCode) || list.size() == 0) {

                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }

        }


    }

    //集合为空的控制
    public static void permissionNew(Context context, String permissionCode, List list, View view) {

        // Single-view form: the view shows only with the permission and a non-empty list.
        if (!PermissonUtils.contains(context, permissionCode) || list.size() == 0) {

            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }


    }


    /**
     * Joins the id values of items whose checkStatus is true, for example ids 7, 9, 12 checked
     * true, false, true give "7,12". Both fields are looked up on the first element's class,
     * including superclasses. It returns null for an empty or null list, when nothing is checked,
     * or on any exception, such as a missing field or a null check value.
     */
    public static <T> String getMutiCheck(List<T> list) {
        if (list != null && list.size() > 0) {
            try {
                Field boolenCheck = getFieldByNameUperOnObject(list.get(0).getClass(), "checkStatus");
                Field ids = getFieldByNameUperOnObject(list.get(0).getClass(), "id");
                boolenCheck.setAccessible(true);
                ids.setAccessible(true);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {

                    if ((boolean) boolenCheck.get(list.get(i))) {
                        if (sb.length() <= 0) {
                            sb.append(ids.get(list.get(i)));
                        } else {
                            sb.append(",");
                            sb.append(ids.get(list.get(i)));
                        }
                    }
                }
                if (sb.length() <= 0) {
                    return null;
                }
                return sb.toString();
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Returns the items whose checkStatus is true, as a new list. Every failure, an empty input
     * and the no-match case all give an empty list rather than null.
     */
    public static <T> List<T> getMutiList(List<T> list) {
        if (list != null && list.size() > 0) {
            try {
                List<T> mList = new ArrayList<>();

                Field boolenCheck = getFieldByNameUperOnObject(list.get(0).getClass(), "checkStatus");

                boolenCheck.setAccessible(true);

                for (int i = 0; i < list.size(); i++) {

                    if ((boolean) boolenCheck.get(list.get(i))) {

                        mList.add(list.get(i));
                    }
                }
                if (mList.size() == 0) {
                    return new ArrayList<T>();
                }
                return mList;
            } catch (Exception e) {
                return new ArrayList<T>();
            }
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Same filter as getMutiList(List), using the boolean field named by propertyStatus.
     */
    public static <T> List<T> getMutiList(List<T> list, String propertyStatus) {
        if (list != null && list.size() > 0) {
            try {
                List<T> mList = new ArrayList<>();
                Field boolenCheck = getFieldByNameUperOnObject(list.get(0).getClass(), propertyStatus);
                boolenCheck.setAccessible(true);
                for (int i = 0; i < list.size(); i++) {
                    if ((boolean) boolenCheck.get(list.get(i))) {
                        mList.add(list.get(i));
                    }
                }
                if (mList.size() == 0) {
                    return new ArrayList<T>();
                }
                return mList;
            } catch (Exception e) {
                return new ArrayList<T>();
            }
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Joins the named field of every item. The comma is added only when the builder already has
     * text, so an empty first value drops its separator: values "", "a" give "a". Null values
     * appear as "null"; a result with no text gives null.
     */
    public static <T> String getMutiString(List<T> list, String fieldName) {
        if (list != null && list.size() > 0) {
            try {
                Field boolenCheck = getFieldByNameUperOnObject(list.get(0).getClass(), fieldName);
                boolenCheck.setAccessible(true);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    if (sb.length() <= 0) {
                        sb.append(boolenCheck.get(list.get(i)));
                    } else {
                        sb.append(",");
                        sb.append(boolenCheck.get(list.get(i)));
                    }
                }
                if (sb.length() <= 0) {
                    return null;
                }
                return sb.toString();
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Joins each element's toString, so [1, 2, 3] gives "1,2,3". Null elements become "null", and
     * an empty or null list gives null.
     */
    public static <T> String getMutiString(List<T> list) {
        if (list != null && list.size() > 0) {
            try {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    if (sb.length() <= 0) {
                        sb.append(list.get(i));
                    } else {
                        sb.append(",");
                        sb.append(list.get(i));
                    }
                }
                if (sb.length() <= 0) {
                    return null;
                }
                return sb.toString();
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }
    public static <T> String getMutiStringEmpty(List<T> list) {
        return StringUtils.null2Empty(getMutiString(list));
    }

    /**
     * status names the boolean field and idString the field to join; only items whose boolean is
     * true contribute.
     */
    public static <T> String getMutiString(List<T> list, String status, String idString) {
        if (list != null && list.size() > 0) {
            try {
                Field ids = getFieldByNameUperOnObject(list.get(0).getClass(), idString);
                Field boolenCheck = getFieldByNameUperOnObject(list.get(0).getClass(), status);
                boolenCheck.setAccessible(true);
                ids.setAccessible(true);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    if ((boolean) boolenCheck.get(list.get(i))) {
                        if (sb.length() <= 0) {
                            sb.append(ids.get(list.get(i)));
                        } else {
                            sb.append(",");
                            sb.append(ids.get(list.get(i)));
                        }
                    }
                }
                if (sb.length() <= 0) {
                    return null;
                }
                return sb.toString();
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }
    /**
     * Joins fieldName for items whose idString field equals the status value. Example: field
     * values A, B, A with fieldName values x, y, z and status "A" give "x,z". A null value in the
     * compared field throws inside the try, so the whole result becomes null.
     */
    public static <T> String getMutiString(List<T> list, String idString, String status, String fieldName) {
        if (list != null && list.size() > 0) {
            try {
                Field boolenCheck = getFieldByNameUperOnObject(list.get(0).getClass(), fieldName);
                Field ids = getFieldByNameUperOnObject(list.get(0).getClass(), idString);
                boolenCheck.setAccessible(true);
                ids.setAccessible(true);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    if (ids.get(list.get(i)).equals(status)) {
                        if (sb.length() <= 0) {
                            sb.append(boolenCheck.get(list.get(i)));
                        } else {
                            sb.append(",");
                            sb.append(boolenCheck.get(list.get(i)));
                        }
                    }
                }
                if (sb.length() <= 0) {
                    return null;
                }
                return sb.toString();
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Reads key fd from each JSON string through JsonUtils.getDataFromJson. A comma is added only
     * when the text so far is not empty by StringUtils.isEmpty. A null or empty list gives null,
     * not an empty string.
     */
    public static String getMutiStringByFd(List<String> list, String fd) {
        if (list != null && list.size() > 0) {
            String sb = "";
            for (int i = 0; i < list.size(); i++) {
                if (StringUtils.isEmpty(sb)) {
                    sb = JsonUtils.getDataFromJson(list.get(i), fd);
                } else {
                    sb = sb + ("," + JsonUtils.getDataFromJson(list.get(i), fd));
                }
            }
            return sb;
        } else {
            return null;
        }
    }

    /**
     * Same as getMutiCheck but reads the checked flag from the field named "mCheckStatus".
     */
    public static <T> String getMutiCheckNew(List<T> list) {
        if (list != null && list.size() > 0) {
            try {
                Field boolenCheck = getFieldByNameUperOnObject(list.get(0).getClass(), "mCheckStatus");
                Field ids = getFieldByNameUperOnObject(list.get(0).getClass(), "id");
                boolenCheck.setAccessible(true);
                ids.setAccessible(true);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    if ((boolean) boolenCheck.get(list.get(i))) {
                        if (sb.length() <= 0) {
                            sb.append(ids.get(list.get(i)));
                        } else {
                            sb.append(",");
                            sb.append(ids.get(list.get(i)));
                        }
                    }
                }
                if (sb.length() <= 0) {
                    return null;
                }
                return sb.toString();
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Collects every item's id value, nulls included. An exception is printed and the ids gathered
     * up to that point are returned, so the list can be partial.
     */
    public static <T> List<Object> getMutiIdList(List<T> list) {
        List<Object> list1 = new ArrayList<>();
        if (list != null && list.size() > 0) {
            try {

                Field ids = getFieldByNameUperOnObject(list.get(0).getClass(), "id");
                ids.setAccessible(true);
                for (int i = 0; i < list.size(); i++) {
                    list1.add(ids.get(list.get(i)));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list1;
    }

    /**
     * 循环向上转型, 获取类或其父类中的 DeclaredField
     *
     * @param objectClass : 子类
     * @param fieldName   : 属性名
     * @return 属性对象，找不到返回null
     */

    public static Field getFieldByNameUperOnObject(Class<?> objectClass, String fieldName) {

        // Searches the class and then each superclass until null or Object, so the nearest
        // declaration wins and a subclass field hides a same-named field further up. Private
        // fields are found too; callers call setAccessible before reading.
        if (objectClass == null || fieldName == null || fieldName.trim().length() <= 0) {
            return null;
        }
        if (objectClass == Object.class) {
            return null;
        }

        try {
            return objectClass.getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {
            // 当前类中没有，继续在父类中查找
        }

        return getFieldByNameUperOnObject(objectClass.getSuperclass(), fieldName);
    }

    /**
     * Unlike the other joiners, "id" is looked up only on the item's own class, so an id declared
     * in a superclass throws, is caught, and gives null.
     */
    public static <T> String getMutiId(List<T> list) {
        if (list != null && list.size() > 0) {
            try {
                Field ids = list.get(0).getClass().getDeclaredField("id");
                ids.setAccessible(true);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {

                    if (sb.length() <= 0) {
                        sb.append(ids.get(list.get(i)));
                    } else {
                        sb.append(",");
                        sb.append(ids.get(list.get(i)));
                    }
                }
                if (sb.length() <= 0) {
                    return null;
                }
                return sb.toString();
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }


    /**
     * Joins terminalId for items whose selected flag is true; both fields must be declared on the
     * item's own class, not inherited.
     */
    public static <T> String getPreviewHot(List<T> list) {
        if (list != null && list.size() > 0) {
            try {
                Field isHot = list.get(0).getClass().getDeclaredField("selected");
                Field ids = list.get(0).getClass().getDeclaredField("terminalId");
                isHot.setAccessible(true);
                ids.setAccessible(true);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {

                    if ((boolean) isHot.get(list.get(i))) {

                        if (sb.length() <= 0) {
                            sb.append(ids.get(list.get(i)));
                        } else {
                            sb.append(",");
                            sb.append(ids.get(list.get(i)));
                        }

                    }

                }
                if (sb.length() <= 0) {
                    return null;
                }
                return sb.toString();
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }


    /**
     * Joins the camera's deleted paths with commas; with none it returns an empty string, not
     * null.
     */
    public static String getDeleteUrl(Camera camera) {

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < camera.getDeleteUrl().size(); i++) {

            if (sb.length() <= 0) {
                sb.append(camera.getDeleteUrl().get(i));
            } else {
                sb.append(",");
                sb.append(camera.getDeleteUrl().get(i));
            }

        }


        return sb.toString();

    }

    /**
     * Wraps each compressed path in a File; whether the file exists is not checked.
     */
    public static List<File> getFiles(Camera camera) {
        List<String> orginUrl = camera.getCompressUrl();

        List<File> files = new ArrayList<>();

        for (String url : orginUrl) {
            files.add(new File(url));
        }

        return files;
    }

    /**
     * 没有权限返回true，并弹出提示信息
     *
     * @param context
     * @param permissionCode
     * @return
     */
    public static boolean hasPermiison(Context context, String permissionCode) {


        // The meaning is inverted: true signals the permission is missing, with a toast naming the
        // code, so callers stop when it returns true.
        if (!PermissonUtils.contains(context, permissionCode)) {
            ToastUtil.makeText(context, "暂无" + permissionCode + "权限，请联系管理员");
            return true;
        }
        return false;
    }

    /**
     * 判断是否全面屏设备，以屏幕长边与短边之比不小于1.97作为判断条件，结果只计算一次
     *
     * @param context
     * @return
     */
    public static boolean isAllScreenDevice(Context context) {
        // The flags are set before measuring, so the API-level and null-WindowManager exits also
        // cache their false answer.
        if (sHasCheckAllScreen) {
            return sIsAllScreenDevice;
        }
        sHasCheckAllScreen = true;
        sIsAllScreenDevice = false;

        // 低于 API 21的，都不会是全面屏
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();

            Point point = new Point();

            // getRealSize includes the system bars. Taking the shorter and longer sides makes the
            // answer the same in both orientations. Example: 1080×2340 gives 2.17, a full-screen
            // device; 1080×1920 gives 1.78, not one.
            display.getRealSize(point);
            int w = point.x < point.y ? point.x : point.y;
            int h = point.x < point.y ? point.y : point.x;
            if (h / (w * 1.0f) >= 1.97f) {
                sIsAllScreenDevice = true;
            }
        }
        return sIsAllScreenDevice;
    }

    /**
     * The button is hidden first. With data, the empty view is hidden; with none, it is shown.
     * Without network it shows the network error; with network, code 0 shows no-data and, if
     * showButton, the button, and any other code shows load-fail. showButton is unboxed only on
     * that code-0 path.
     */
    public static <T> void setOnResponseEmptyView(Context context, List<T> list, View emptyView, int code, ImageView emptyImage, TextView emptyContent, Button emptyButton, Boolean showButton) {
        emptyButton.setVisibility(View.GONE);
        if (list == null || list.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            if (NetworkUtils.checkNetState(context)) {
                if (code == 0) {
                    emptyImage.setImageResource(R.mipmap.defalut_empty);
                    emptyContent.setText(context.getText(R.string.no_data));
                    if (showButton) {
                        emptyButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    emptyImage.setImageResource(R.mipmap.defalut_error);
                    emptyContent.setText(context.getText(R.string.load_fail));

                }
            } else {
                emptyImage.setImageResource(R.mipmap.defalut_error);
                emptyContent.setText(context.getText(R.string.net_error_check));
            }
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Same images and texts as the list overload, but here the button appears whenever isShow and
     * showButton are true, whatever the code or network state.
     */
    public static void setOnResponseEmptyView(Context context, boolean isShow, View emptyView, int code, ImageView emptyImage, TextView emptyContent, Button emptyButton, Boolean showButton) {
        emptyButton.setVisibility(View.GONE);
        if (isShow) {
            emptyView.setVisibility(View.VISIBLE);
            if (showButton) {
                emptyButton.setVisibility(View.VISIBLE);
            }
            if (NetworkUtils.checkNetState(context)) {
                if (code == 0) {
                    emptyImage.setImageResource(R.mipmap.defalut_empty);
                    emptyContent.setText(context.getText(R.string.no_data));

                } else {
                    emptyImage.setImageResource(R.mipmap.defalut_error);
                    emptyContent.setText(context.getText(R.string.load_fail));
                }
            } else {
                emptyImage.setImageResource(R.mipmap.defalut_error);
                emptyContent.setText(context.getText(R.string.net_error_check));
            }
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Always an error image. A non-empty list only hides the button and leaves the empty view's
     * visibility as it was, since there is no else branch.
     */
    public static <T> void setOnErrorEmptyView(Context context, List<T> list, View emptyView, ImageView emptyImage, TextView emptyContent, Button emptyButton) {
        emptyButton.setVisibility(View.GONE);
        if (list == null || list.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            if (NetworkUtils.checkNetState(context)) {
                emptyImage.setImageResource(R.mipmap.defalut_error);
                emptyContent.setText(context.getText(R.string.load_fail));

            } else {
                emptyImage.setImageResource(R.mipmap.defalut_error);
                emptyContent.setText(context.getText(R.string.net_error_check));
            }
        }
    }

    /**
     * show false only hides the button and leaves the empty view as it was; show true displays it
     * with the load-fail or network text and optionally the button.
     */
    public static void setOnErrorEmptyView(Context context, boolean show, View emptyView, ImageView emptyImage, TextView emptyContent, Button emptyButton, Boolean showButton) {
        emptyButton.setVisibility(View.GONE);
        if (show) {
            emptyView.setVisibility(View.VISIBLE);
            if (showButton) {
                emptyButton.setVisibility(View.VISIBLE);
            }
            if (NetworkUtils.checkNetState(context)) {
                emptyImage.setImageResource(R.mipmap.defalut_error);
                emptyContent.setText(context.getText(R.string.load_fail));

            } else {
                emptyImage.setImageResource(R.mipmap.defalut_error);
                emptyContent.setText(context.getText(R.string.net_error_check));
            }
        }
    }


    /**
     * Rebuilds the holder's "ll" rows from scratch on every bind, which keeps a recycled holder
     * from piling up rows. The object is serialized once to JSON, and each field passing the
     * filter adds a row with its name on the left and its value, read from that JSON at the
     * field's fd path, in a right-aligned 215dp column.
     */
    public static void CreateAutoView(Context mContext, ViewHolder holder, Object object, List<DynamicFieldVo> fields) {


        LinearLayout line = holder.getView(R.id.ll);
        String jsonObject = JSONObject.toJSONString(object);

        line.removeAllViews();
        if (fields != null) {

            for (DynamicFieldVo val : fields
                    ) {

                // A row is shown only when freeze is set and not 2 and displayVal is 0.
                if (val.getFreeze() != null && val.getDisplayVal() == 0 && val.getFreeze() != 2) {

                    long startTimeMillis = SystemClock.elapsedRealtime();

                    RelativeLayout rlRow = new RelativeLayout(new ContextThemeWrapper(mContext, R.style.rl_auto));
                    TextView tvFd = new AppCompatTextView(new ContextThemeWrapper(mContext, R.style.tv_auto_table_left_more));
                    TextView tvValue = new TextView(new ContextThemeWrapper(mContext, R.style.tv_auto_table_right));
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtil.dip2px(mContext, 215), ViewGroup.LayoutParams.WRAP_CONTENT);


                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    tvFd.setPadding(DensityUtil.dip2px(mContext, 11), DensityUtil.dip2px(mContext, 6), 0, 0);
                    tvValue.setPadding(0, DensityUtil.dip2px(mContext, 6), DensityUtil.dip2px(mContext, 11), 0);
                    // The logged duration covers only building the row's views, not the JSON
                    // lookup or adding them.
                    long endTimeMillis = SystemClock.elapsedRealtime();

                    Log.d("时间测试", "doingSomeThing()[" + (endTimeMillis - startTimeMillis) + "ms]");
                    tvFd.setText(val.getName());

                    String fullPath = val.getFd();
                    String displayText = JsonUtils.getJsonPathJson(jsonObject, fullPath);

                    tvValue.setText(displayText);

                    rlRow.addView(tvFd);
                    rlRow.addView(tvValue, params);
                    line.addView(rlRow);

                }
            }

        }


    }

    /**
     * Same rows as CreateAutoView with text sizes 14 and 15 sp and a 25dp left indent.
     */
    public static void CreateAutoViewUnSelected(Context mContext, ViewHolder holder, Object object, List<DynamicFieldVo> fields){


        LinearLayout line = holder.getView(R.id.ll);
        String jsonObject = JSONObject.toJSONString(object);

        line.removeAllViews();
        if (fields != null) {

            for (DynamicFieldVo val : fields
                    ) {

                if (val.getFreeze()!=null&&val.getDisplayVal() == 0&& val.getFreeze()!=2) {

                    long startTimeMillis = SystemClock.elapsedRealtime();



                    RelativeLayout rlRow = new RelativeLayout(new ContextThemeWrapper(mContext, R.style.rl_auto));
                    TextView tvFd = new AppCompatTextView(new ContextThemeWrapper(mContext, R.style.tv_auto_table_left_more));
                    TextView tvValue = new TextView(new ContextThemeWrapper(mContext, R.style.tv_auto_table_right));
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtil.dip2px(mContext, 215), ViewGroup.LayoutParams.WRAP_CONTENT);


                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                    tvFd.setTextSize(14f);

                    tvValue.setTextSize(15f);

                    tvFd.setPadding(DensityUtil.dip2px(mContext, 25), DensityUtil.dip2px(mContext, 6), 0, 0);
                    tvValue.setPadding(0, DensityUtil.dip2px(mContext, 6), DensityUtil.dip2px(mContext, 11), 0);

                    long endTimeMillis = SystemClock.elapsedRealtime();

                    Log.d("时间测试", "doingSomeThing()[" + (endTimeMillis - startTimeMillis) + "ms]");


                    tvFd.setText(val.getName());

                    String fullPath = val.getFd();
                    String displayText = JsonUtils.getJsonPathJson(jsonObject, fullPath);
                    tvValue.setText(displayText);


                    rlRow.addView(tvFd);


                    rlRow.addView(tvValue,params);

                    line.addView(rlRow);

                }
            }

        }




    }

    /**
     * Same rows as CreateAutoViewUnSelected, in white text on a button_blue background to mark the
     * selected item.
     */
    public static void CreateAutoViewSelected(Context mContext, ViewHolder holder, Object object, List<DynamicFieldVo> fields){


        LinearLayout line = holder.getView(R.id.ll);
        String jsonObject = JSONObject.toJSONString(object);

        line.removeAllViews();
        if (fields != null) {

            for (DynamicFieldVo val : fields
                    ) {

                if (val.getFreeze()!=null&&val.getDisplayVal() == 0&& val.getFreeze()!=2) {

                    long startTimeMillis = SystemClock.elapsedRealtime();

                    RelativeLayout rlRow = new RelativeLayout(new ContextThemeWrapper(mContext, R.style.rl_auto));
                    TextView tvFd = new AppCompatTextView(new ContextThemeWrapper(mContext, R.style.tv_auto_table_left_more));
                    TextView tvValue = new TextView(new ContextThemeWrapper(mContext, R.style.tv_auto_table_right));
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtil.dip2px(mContext, 215), ViewGroup.LayoutParams.WRAP_CONTENT);


                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                    tvFd.setTextSize(14f);

                    tvValue.setTextSize(15f);


                    tvFd.setTextColor(mContext.getResources().getColor(R.color.white));

                    tvValue.setTextColor(mContext.getResources().getColor(R.color.white));

                    rlRow.setBackgroundColor(mContext.getResources().getColor(R.color.button_blue));

                    tvFd.setPadding(DensityUtil.dip2px(mContext, 25), DensityUtil.dip2px(mContext, 6), 0, 0);
                    tvValue.setPadding(0, DensityUtil.dip2px(mContext, 6), DensityUtil.dip2px(mContext, 11), 0);


                    long endTimeMillis = SystemClock.elapsedRealtime();

                    Log.d("时间测试", "doingSomeThing()[" + (endTimeMillis - startTimeMillis) + "ms]");

                    tvFd.setText(val.getName());

                    String fullPath = val.getFd();
                    String displayText = JsonUtils.getJsonPathJson(jsonObject, fullPath);
                    tvValue.setText(displayText);


                    rlRow.addView(tvFd);


                    rlRow.addView(tvValue,params);

                    line.addView(rlRow);

                }
            }

        }

    }

    public static boolean isApkInDebug(Context context) {
        boolean isDebug = false;
        try {

            // Reads the FLAG_DEBUGGABLE bit of the installed application's flags; any exception is
            // treated as not debuggable.
            isDebug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (final Exception ex) {
            isDebug = false;
        }

        return isDebug;


    }

    /**
     * 软键盘显示
     *
     * @param editText 接受软键盘输入的编辑框
     */
    public static void showKeyboard(View editText) {
        // Focus is requested first because the input method shows the keyboard only for the
        // focused view.
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            editText.requestFocus();
            imm.showSoftInput(editText, 0);
        }
    }

    /**
     * 软键盘隐藏
     *
     * @param editText 接受软键盘输入的编辑框
     */
    public static void hideKeyboard(View editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the view's window token, so the view needn't have focus, but it has to be
            // attached to a window.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 软键盘显示/隐藏的状态切换
     */
    public static void toggleSoftInput(View editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Toggles the keyboard for the current input; the view serves only to reach the input
            // method service.
            imm.toggleSoftInput(0, 0);
        }
    }

    public static void intentSearch(Activity activity, GetRequest request, String name) {
        // Copies the activity intent's string extra into the request parameter of the same name,
        // and only when the extra is present.
        if (activity.getIntent().getStringExtra(name) != null) {
            request.params(name, activity.getIntent().getStringExtra(name));
        }
    }

    /**
     * 下拉框选
     *
     * @param context
     * @param view
     * @param lists
     */
    public static void showOperateWindow(final Context context, View view, final List<ItemPermissionBean> lists) {
        // Item labels are the buttons' texts in list order. Choosing item pos calls performClick
        // on the button at the same index, so its click listener runs even while that button is
        // hidden, for example the list returned by getItemPopPermissions.
        final List<TypeSelect> list = new ArrayList<>();
        for (ItemPermissionBean itemPermissionBean : lists)
            list.add(new TypeSelect(itemPermissionBean.getButton().getText().toString()));

        CustomOperationPopWindowManager customPopWindowManager = new CustomOperationPopWindowManager(context, list, true,
                new CustomOperationPopWindowManager.OnItemListener() {
                    @Override
                    public void OnItemListener(int pos, TypeSelect typeSelect) {
                        lists.get(pos).getButton().performClick();
                    }
                });
        customPopWindowManager.showPopupWindow(view);
    }

    public static List<SelectItemDialogBean> getSelectItemDialogBeanByArray(Context context, int arrayId) {

        // Keys start at 0, so the first array entry gets key "0".
        return getSelectItemDialogBeanByArray(context, arrayId, 0);

    }

    /**
     * Pairs each string of the array resource with the key index + startKey as text; three names
     * with startKey 1 get keys "1", "2", "3".
     */
    public static List<SelectItemDialogBean> getSelectItemDialogBeanByArray(Context context, int arrayId, int startKey) {
        List<SelectItemDialogBean> list = new ArrayList<>();
        String[] names = context.getResources().getStringArray(arrayId);
        for (int i = 0; i < names.length; i++) {

            SelectItemDialogBean selectItemDialogBean = new SelectItemDialogBean(names[i], String.valueOf(i + startKey));
            list.add(selectItemDialogBean);
        }
        return list;
    }

    public static <T> void removeItem(List<T> currentList, CommonAdapter<T> adapter, int position) {

        // An out-of-range position throws here, before the adapter is notified. The range change
        // that follows rebinds the rows after the removed one so their positions are current
        // again; removing position 1 of 5 notifies position 1 with a count of 4.
        currentList.remove(position);
        adapter.notifyItemRemoved(position);
        adapter.notifyItemRangeChanged(position, currentList.size());
    }

    public static String getSpByName(String name) {
        // Reads the stored preference under name with "" as the default; the cast assumes the
        // stored value is a String.
        return (String) SPUtils.get(MyApplication.getInstance(), name, "");

    }

    public static String getToken() {

        // Session token stored under "token", read with the same default and cast as getSpByName.
        return (String) SPUtils.get(MyApplication.getInstance(), "token", "");

    }

    public static String getmCompanyId() {

        // Stored "mCompanyId" preference, read with the same default and cast as getSpByName.
        return (String) SPUtils.get(MyApplication.getInstance(), "mCompanyId", "");

    }

    /**
     * Removes the text watcher that a recycled row's field holds as its tag under its own view id,
     * so the watcher of the row it showed before no longer writes into that row's item.
     */
    public static void removeOldWatcher(EditText editText) {
        // The view id is the tag key, so whoever stores the watcher must use the same key. A tag
        // that is not a TextWatcher, or no tag at all, leaves the listeners untouched.
        Object old = editText.getTag(editText.getId());
        if (old instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) old);
        }
    }

}
