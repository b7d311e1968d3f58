/*
 * Opens date and time pickers from the pickerview library as bottom-anchored dialogs and hands the
 * chosen values back as strings formatted with the caller's pattern. The single-value overloads
 * all funnel into the six-argument selectDateTime. The range pickers (selectTwoDateTime and
 * selectTwoDateTimeTab) inflate a custom layout with a start and an end field. They share the
 * static fields isCurStartTime, tvStartTime, tvEndTime and pvTime between the layout's click
 * handlers, the wheel-change listener and initPickerTime. Each new range picker reassigns these
 * fields, so handlers of an older picker read the newer picker's views.
 */
package com.obrodor.Util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.google.android.material.tabs.TabLayout;
import com.obrodor.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PickerUtils {

    /**
     * @param context 上下文
     * @param initDate 初试显示的日期
     */
    public static void selectDateTime(final Context context, String initDate, final OnAfterSelectedListener onAfterSelectedListener) {

        // Passing null for minDate, maxDate and timeFormat means no range bounds and the default
        // pattern yyyy-MM-dd HH:mm:ss, so initDate must be written in that pattern.
        selectDateTime(context, initDate, null, null, null, onAfterSelectedListener);
    }

    /**
     * @param context 上下文
     */
    public static void selectDateTime(final Context context, final OnAfterSelectedListener onAfterSelectedListener) {
        // With every optional argument null, the picker opens on its default date, shows all six
        // wheels and returns yyyy-MM-dd HH:mm:ss text.
        selectDateTime(context, null, null, null, null, onAfterSelectedListener);
    }


    /**
     * @param context 上下文
     * @param initDate 初试显示的日期
     * @param timeFormat 日期时间格式
     */
    public static void selectDateTime(final Context context, String initDate,String timeFormat, final OnAfterSelectedListener onAfterSelectedListener) {

        // initDate is parsed with timeFormat, so both must use the same pattern or the initial
        // date is ignored.
        selectDateTime(context, initDate, null, null, timeFormat, onAfterSelectedListener);
    }

    /**
     * @param context
     * @param initDate 初试显示的日期
     * @param minDate 最小时间
     * @param timeFormat 日期时间格式
     * @param onAfterSelectedListener
     */
    public static void selectDateTime(final Context context, String initDate, String minDate,String timeFormat, final OnAfterSelectedListener onAfterSelectedListener) {
        // minDate is parsed with the same pattern as initDate; maxDate stays null, so only the
        // lower bound is set.
        selectDateTime(context, initDate, minDate, null, timeFormat, onAfterSelectedListener);
    }

    /**
     * @param context
     * @param initDate 初试显示的日期
     * @param minDate 最小时间
     * @param maxDate 最大时间
     * @param timeFormat 日期时间格式
     * @param onAfterSelectedListener
     */
    public static void selectDateTime(final Context context, String initDate, String minDate,String maxDate,String timeFormat, final OnAfterSelectedListener onAfterSelectedListener) {
        // The slots are year, month, day, hour, minute and second, the order setType expects.
        // Letters are matched case-sensitively: "M" is month and "m" is minute, and only "H" turns
        // on the hour wheel. For example, "yyyy-MM-dd" gives {true, true, true, false, false,
        // false}, and "HH:mm" gives only the hour and minute wheels.
        boolean[] type = {false, false, false, false, false, false};
        if (StringUtils.isEmpty(timeFormat))//空的情况下显示默认的值 全部显示？
            type = new boolean[]{true, true, true, true, true, true};
        else {
            if (timeFormat.contains("y")) {
                type[0] = true;
            }
            if (timeFormat.contains("M")) {
                type[1] = true;
            }
            if (timeFormat.contains("d")) {
                type[2] = true;
            }
            if (timeFormat.contains("H")) {
                type[3] = true;
            }
            if (timeFormat.contains("m")) {
                type[4] = true;
            }
            if (timeFormat.contains("s")) {
                type[5] = true;
            }

        }


        //时间选择器
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(context, new OnTimeSelectListener() {
            // The selected Date is formatted with the same pattern used to parse initDate, so the
            // returned text can be passed back in as the next initDate.
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String time="";
                SimpleDateFormat sdf = PickerUtils.getFormatByDateType(timeFormat);
                time = sdf.format(date);
                if (onAfterSelectedListener != null)
                    onAfterSelectedListener.afterSelected(time);
            }
        })
                .isDialog(true)
                .setType(type);
        // selectedDate is filled in only after build(), because setDate needs the built picker.
        Calendar selectedDate = null;
        Calendar minCalender = null;
        Calendar maxCalender = null;
        // If minDate fails to parse, the Calendar keeps Calendar.getInstance()'s current moment
        // and is still passed as the lower bound. A null minDate passes null, which leaves that
        // end to the library's own range.
        if (minDate != null) {
            minCalender = Calendar.getInstance();
            try {
                minCalender.setTime(PickerUtils.getFormatByDateType(timeFormat).parse(minDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // maxDate follows the same rule as minDate: a parse failure leaves the bound at the
        // current moment, and null passes no bound.
        if (maxDate != null) {
            maxCalender = Calendar.getInstance();
            try {
                maxCalender.setTime(PickerUtils.getFormatByDateType(timeFormat).parse(maxDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // The range is set on the builder before build(), because it feeds the wheel limits the
        // built view starts with.
        timePickerBuilder.setRangDate(minCalender, maxCalender);
        TimePickerView pvTime = timePickerBuilder.build();


        // If initDate is unparsable, setDate is skipped and the wheels keep whatever date the
        // library starts with.
        if (initDate != null) {
            selectedDate = Calendar.getInstance();
            try {
                selectedDate.setTime(getFormatByDateType(timeFormat).parse(initDate));
                pvTime.setDate(selectedDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }


        // This only repositions the picker because isDialog(true) was set above; without a dialog,
        // setAboveHome does nothing.
        PickerUtils.setAboveHome(pvTime);//将pvTime 出现在首页 不是穿透
        pvTime.show();


    }

    //选择起始时间 自定义布局
    private static boolean isCurStartTime;//标识当前可选择的时间start end
    /**
     * These views come from the most recent custom layout. The wheel-change listener and the click
     * handlers read them when events fire, not when the handlers are created.
     */
    private static TextView tvStartTime;
    private static TextView tvEndTime;
    private static TimePickerView pvTime;

    /**
     * 选择起始时间 自定义布局
     * @param context
     * @param startTime
     * @param endTime
     * @param ifEndMustBiggerThanStart 是否要求结束时间不小于开始时间
     * @param onAfterSelectedListener
     */
    public static void selectTwoDateTime(final Context context,String startTime,String endTime,final boolean ifEndMustBiggerThanStart,
                                         final OnTwoAfterSelectedListener onAfterSelectedListener){
        // showToText is true, so the "至" label is shown and the title row is hidden. The null
        // titles then only affect the toast text used by the order check.
        selectTwoDateTime(context,null,null,true,startTime,endTime,ifEndMustBiggerThanStart,null,onAfterSelectedListener);
    }

    /**
     * @param context
     * @param startTime
     * @param endTime
     * @param ifEndMustBiggerThanStart 是否要求结束时间不小于开始时间
     * @param timeFormat 时间格式  yyyy-MM-dd HH:mm:ss
     * @param onAfterSelectedListener
     */
    public static void selectTwoDateTime(final Context context,String startTime,String endTime,final boolean ifEndMustBiggerThanStart,String timeFormat,
                                         final OnTwoAfterSelectedListener onAfterSelectedListener){
        // Same as the overload above, but the field texts are formatted and parsed with timeFormat
        // instead of the default pattern.
        selectTwoDateTime(context,null,null,true,startTime,endTime,ifEndMustBiggerThanStart,timeFormat,onAfterSelectedListener);
    }

    /**
     * This overload takes minDate and maxDate after the two field times, unlike the full overload,
     * which takes the titles first. It forwards with default titles and the "至" label shown.
     */
    public static void selectTwoDateTime(final Context context,String startTime,String endTime,String minDate,String maxDate,final boolean ifEndMustBiggerThanStart,
                                         final String timeFormat,final OnTwoAfterSelectedListener onAfterSelectedListener){
        selectTwoDateTime(context,null,null,true,startTime,endTime,minDate,maxDate, ifEndMustBiggerThanStart,timeFormat,onAfterSelectedListener);
    }

    /**
     * 日期+tab
     * @param context
     * @param startTime
     * @param endTime
     * @param ifEndMustBiggerThanStart
     * @param initTab
     * @param timeFormat
     * @param onAfterSelectedTabListener
     */
    public static void selectTwoDateTimeTab(final Context context,String startTime,String endTime,final boolean ifEndMustBiggerThanStart,final int initTab,
                                         final String timeFormat,
                                         final OnTwoAfterSelectedTabListener onAfterSelectedTabListener){
        // The tab variant uses default titles with the "至" label. Its callback also reports which
        // tab was selected.
        selectTwoDateTimeTab(context,null,null,true,startTime,endTime,ifEndMustBiggerThanStart,initTab,timeFormat,onAfterSelectedTabListener);
    }

    /**
     * @param context
     * @param startTitle 控件 开始时间title显示
     * @param endTitle 控件 结束时间title显示
     * @param showToText  是否显示 “至”
     * @param startTime 起始时间
     * @param endTime 结束时间
     * @param ifEndMustBiggerThanStart 是否要求结束时间不小于开始时间
     * @param timeFormat
     * @param onAfterSelectedListener
     */
    public static void selectTwoDateTime(final Context context, final String startTitle, final String endTitle,
                                         final boolean showToText, final String startTime, final String endTime,
                                         final boolean ifEndMustBiggerThanStart, final String timeFormat, final OnTwoAfterSelectedListener onAfterSelectedListener){
        // Passing null bounds here leaves the wheel range at the library default.
        selectTwoDateTime(context,startTitle,endTitle,showToText,startTime,endTime,null,null,ifEndMustBiggerThanStart,timeFormat,onAfterSelectedListener);
    }

    /**
     * @param context
     * @param startTitle 控件 开始时间title显示
     * @param endTitle 控件 结束时间title显示
     * @param showToText  是否显示 “至”
     * @param startTime 起始时间
     * @param endTime 结束时间
     * @param minDate 最小时间
     * @param maxDate 最大时间
     * @param ifEndMustBiggerThanStart 是否要求结束时间不小于开始时间
     * @param timeFormat
     * @param onAfterSelectedListener
     */
    public static void selectTwoDateTime(final Context context, final String startTitle, final String endTitle,
                                         final boolean showToText, final String startTime, final String endTime, final String minDate,final String maxDate,
                                         final boolean ifEndMustBiggerThanStart, final String timeFormat,final OnTwoAfterSelectedListener onAfterSelectedListener){

        // The wheel visibility comes from the format letters exactly as in selectDateTime; an
        // empty format shows all six wheels.
        boolean[] type = {false, false, false, false, false, false};
        if (StringUtils.isEmpty(timeFormat))
            type = new boolean[]{true, true, true, true, true, true};
        else {
            if (timeFormat.contains("y")) {
                type[0] = true;
            }
            if (timeFormat.contains("M")) {
                type[1] = true;
            }
            if (timeFormat.contains("d")) {
                type[2] = true;
            }
            if (timeFormat.contains("H")) {
                type[3] = true;
            }
            if (timeFormat.contains("m")) {
                type[4] = true;
            }
            if (timeFormat.contains("s")) {
                type[5] = true;
            }

        }
        //控制标识记
        isCurStartTime = true;
        //时间选择器 ，自定义布局
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(context, new OnTimeSelectListener() {
            // This listener is left empty because results come only from the custom finish button.
            // The layout has no default confirm action that would trigger it.
            @Override
            public void onTimeSelect(Date date, View v) {
            }
        })
                .setLayoutRes(R.layout.layout_picker_select_starttime_and_end_time, new CustomListener() {//自定义布局事件监听
                    @Override
                    public void customLayout(final View v) {


                        // The listener runs with the inflated custom layout. Every view and
                        // handler the range picker relies on is wired up here.
                        final TextView tvFinish = v.findViewById(R.id.tv_finish);
                        TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        TextView tvToText = v.findViewById(R.id.tv_to_text);
                        TextView tvStartTimeTitle = v.findViewById(R.id.tv_start_time_title);
                        TextView tvEndTimeTitle = v.findViewById(R.id.tv_end_time_title);
                        LinearLayout ll_time_title = v.findViewById(R.id.ll_time_title);
                        // The "至" label and the title row take turns: one is shown and the other
                        // is hidden. INVISIBLE keeps the label's space so the two time fields stay
                        // where they are.
                        if (showToText) {
                            tvToText.setVisibility(View.VISIBLE);
                            ll_time_title.setVisibility(View.GONE);
                        } else {
                            tvToText.setVisibility(View.INVISIBLE);
                            ll_time_title.setVisibility(View.VISIBLE);

                        }
                        // Null titles fall back to fixed default texts. These strings also build
                        // the error toast, so they must read naturally in "<start>不能大于<end>".
                        final String strStartTitle = startTitle == null ? "开始时间" : startTitle;
                        final String strEndTitle = endTitle == null ? "结束时间" : endTitle;


                        tvStartTimeTitle.setText(strStartTitle);
                        tvEndTimeTitle.setText(strEndTitle);

                        // These static assignments are what the wheel-change listener and
                        // initPickerTime use. They must happen before either one runs.
                        tvStartTime = (TextView) v.findViewById(R.id.tv_start_time);
                        tvEndTime = (TextView) v.findViewById(R.id.tv_end_time);
                        // An empty start time is replaced by the current moment in the active
                        // pattern. This means initPickerTime always finds parsable text.
                        if (StringUtils.isEmpty(startTime)){
                            tvStartTime.setText(getFormatByDateType(timeFormat).format(new Date()));
                        }else {
                            tvStartTime.setText(startTime);
                        }
                        if (StringUtils.isEmpty(endTime)){
                            tvEndTime.setText(getFormatByDateType(timeFormat).format(new Date()));
                        }else {
                            tvEndTime.setText(endTime);
                        }

                        // The highlight colour shows which field the wheels are editing; it starts
                        // on the start field, matching isCurStartTime = true.
                        tvStartTime.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                        tvEndTime.setTextColor(context.getResources().getColor(R.color.black99));
                        //完成
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // The start and end texts are compared as strings, which matches
                                // time order only when the pattern is fixed-width and puts larger
                                // fields first. For example, with HH:mm, "09:30" vs "10:05" differ
                                // first at '0' < '1', so the start time counts as earlier.
                                if (ifEndMustBiggerThanStart && tvStartTime.getText().toString().compareTo(tvEndTime.getText().toString())>0){//开始时间大于结束时间
                                    // The dialog stays open after this toast, so the user can
                                    // correct either field.
                                    ToastUtil.makeText(context,strStartTitle+"不能大于"+strEndTitle);
                                }else {
                                    if (onAfterSelectedListener != null)
                                        onAfterSelectedListener.afterSelected(tvStartTime.getText().toString(), tvEndTime.getText().toString());
                                    // Dismissal happens only on the accepted path, after the
                                    // callback has received both texts.
                                    pvTime.dismiss();
                                }
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvTime.dismiss();
                            }
                        });


                        // Tapping a field makes it the target of later wheel changes, moves the
                        // highlight to it, and scrolls the wheels to that field's current value.
                        tvStartTime.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                isCurStartTime = true;
                                tvStartTime.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                                tvEndTime.setTextColor(context.getResources().getColor(R.color.black99));

                                // Without this call, the wheels would still show the other field's
                                // value, and the first scroll would write that value into this
                                // field.
                                initPickerTime(isCurStartTime, tvStartTime, tvEndTime, pvTime, timeFormat);
                            }
                        });

                        tvEndTime.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                isCurStartTime = false;
                                tvStartTime.setTextColor(context.getResources().getColor(R.color.black99));
                                tvEndTime.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                                initPickerTime(isCurStartTime, tvStartTime, tvEndTime, pvTime, timeFormat);
                            }
                        });
                        // Title labels get no tap behaviour; only the two time fields switch the
                        // editing target.
                        tvStartTimeTitle.setOnClickListener(null);
                        tvEndTimeTitle.setOnClickListener(null);
                    }
                }).isDialog(true)
                .setType(type)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    // This runs on every wheel scroll and rewrites whichever field is active. So
                    // the field text always holds the latest wheel position, even before the user
                    // taps finish.
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        String time="";
                        SimpleDateFormat sdf = PickerUtils.getFormatByDateType(timeFormat);
                        time = sdf.format(date);
                        //更新文本
                        if (isCurStartTime) {
                            tvStartTime.setText(time);
                        } else {
                            tvEndTime.setText(time);
                        }
                    }
                });
        // The bounds are parsed with the same rules as selectDateTime: a parse failure keeps the
        // current moment, and null means no bound.
        Calendar minCalender = null;
        Calendar maxCalender = null;
        if (minDate != null) {
            minCalender = Calendar.getInstance();
            try {
                minCalender.setTime(PickerUtils.getFormatByDateType(timeFormat).parse(minDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        if (maxDate != null) {
            maxCalender = Calendar.getInstance();
            try {
                maxCalender.setTime(PickerUtils.getFormatByDateType(timeFormat).parse(maxDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        timePickerBuilder.setRangDate(minCalender, maxCalender);
        // pvTime is static, so the finish and cancel handlers dismiss whichever picker was built
        // last when they are clicked.
        pvTime = timePickerBuilder.build();
        // This relies on the custom layout callback having run during build(), so tvStartTime
        // already holds this picker's start field. It positions the wheels on the start text.
        initPickerTime(isCurStartTime, tvStartTime, tvEndTime, pvTime, timeFormat);

        PickerUtils.setAboveHome(pvTime);//将pvTime 出现在首页 不是穿透


        pvTime.show();
    }

    /**
     * 日期+tab
     * @param context
     * @param startTitle
     * @param endTitle
     * @param showToText
     * @param startTime
     * @param endTime
     * @param ifEndMustBiggerThanStart
     * @param timeFormat
     * @param onAfterSelectedTabListener
     */
    public static void selectTwoDateTimeTab(final Context context, final String startTitle, final String endTitle,
                                            final boolean showToText, final String startTime, final String endTime,
                                            final boolean ifEndMustBiggerThanStart, final int initTab, final String timeFormat, final OnTwoAfterSelectedTabListener onAfterSelectedTabListener){

        // The wheels are derived from the format as in the other pickers. The month tab hides the
        // day wheel, but the day letter still controls the initial type.
        boolean[] type = {false, false, false, false, false, false};
        if (StringUtils.isEmpty(timeFormat))
            type = new boolean[]{true, true, true, true, true, true};
        else {
            if (timeFormat.contains("y")) {
                type[0] = true;
            }
            if (timeFormat.contains("M")) {
                type[1] = true;
            }
            if (timeFormat.contains("d")) {
                type[2] = true;
            }
            if (timeFormat.contains("H")) {
                type[3] = true;
            }
            if (timeFormat.contains("m")) {
                type[4] = true;
            }
            if (timeFormat.contains("s")) {
                type[5] = true;
            }

        }
        //控制标识记
        isCurStartTime = true;
        //时间选择器 ，自定义布局
         pvTime = new TimePickerBuilder(context, null)
                .setLayoutRes(R.layout.layout_picker_select_starttime_and_end_time_tab, new CustomListener() {//自定义布局事件监听
                    // The tab layout chooses the result: tab 0 gives a single day, tab 1 a whole
                    // month, and tab 2 a free start/end range. The two buttons give this week and
                    // last week.
                    @Override
                    public void customLayout(final View v) {


                        final TextView tvFinish = v.findViewById(R.id.tv_finish);
                        TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        final TabLayout tl =  v.findViewById(R.id.tl);
                        final LinearLayout ll_custom =  v.findViewById(R.id.ll_custom);
                        WheelView day = v.findViewById(R.id.day);
                        Button button =  v.findViewById(R.id.btn1);
                        Button button1 =  v.findViewById(R.id.btn2);

                        // Tab 2 shows the day wheel and the custom range area, tab 0 shows the day
                        // wheel only, and tab 1 hides both. Tabs 0 and 1 read only the start
                        // field.
                        tl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                            @Override
                            public void onTabSelected(TabLayout.Tab tab) {
                                int position = tab.getPosition();
                                switch (position) {
                                    case 2:
                                        day.setVisibility(View.VISIBLE);
                                        ll_custom.setVisibility(View.VISIBLE);
                                        break;
                                    case 1:
                                        day.setVisibility(View.GONE);
                                        ll_custom.setVisibility(View.GONE);
                                        // The month is read from the start field too, so the wheels
                                        // are pointed back at it as a tap on that field does.
                                        if (v.isShown())
                                            tvStartTime.performClick();
                                        break;
                                    case 0:
                                        ll_custom.setVisibility(View.GONE);
                                        day.setVisibility(View.VISIBLE);
                                        isCurStartTime = true;
                                        // The isShown guard skips performClick while the layout is
                                        // still being built before show(). The start of the dialog
                                        // is positioned by initPickerTime after build() instead.
                                        if (v.isShown())
                                            tvStartTime.performClick();
                                        break;
                                }
                            }

                            @Override
                            public void onTabUnselected(TabLayout.Tab tab) {

                            }

                            @Override
                            public void onTabReselected(TabLayout.Tab tab) {

                            }
                        });



                        // The static fields are assigned after the tab listener is registered but
                        // before the initial tab is selected below. This means performClick and
                        // the change listener find this dialog's views.
                        tvStartTime = (TextView) v.findViewById(R.id.tv_start_time);
                        tvEndTime = (TextView) v.findViewById(R.id.tv_end_time);
                        if (StringUtils.isEmpty(startTime)){
                            tvStartTime.setText(getFormatByDateType(timeFormat).format(new Date()));
                        }else {
                            tvStartTime.setText(startTime);
                        }
                        if (StringUtils.isEmpty(endTime)){
                            tvEndTime.setText(getFormatByDateType(timeFormat).format(new Date()));
                        }else {
                            tvEndTime.setText(endTime);
                        }

                        tvStartTime.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                        tvEndTime.setTextColor(context.getResources().getColor(R.color.black99));
                        // This week's bounds come from TimeUtil using the current time. The tab
                        // position is reported unchanged, so onAfterSelectedTabListener must be
                        // non-null for these buttons.
                        button.setOnClickListener(new View.OnClickListener() {//本周
                            @Override
                            public void onClick(View view) {
                                onAfterSelectedTabListener.afterSelected(TimeUtil.getMinWeekDate(TimeUtil.getNowTime()),TimeUtil.getMaxWeekDate(TimeUtil.getNowTime())
                                        ,tl.getSelectedTabPosition());
                                pvTime.dismiss();
                            }
                        });
                        // For last week, the current time is shifted back by 7 through
                        // TimeUtil.getPastDate with timeFormat, and the week bounds of that moment
                        // are returned.
                        button1.setOnClickListener(new View.OnClickListener() {//上周
                            @Override
                            public void onClick(View view) {
                                onAfterSelectedTabListener.afterSelected(TimeUtil.getMinWeekDate(TimeUtil.getPastDate(7,TimeUtil.getNowTime(),timeFormat)),
                                        TimeUtil.getMaxWeekDate(TimeUtil.getPastDate(7,TimeUtil.getNowTime(),timeFormat))
                                        ,tl.getSelectedTabPosition());
                                pvTime.dismiss();
                            }
                        });
                        //完成
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Tab 0 returns the start text as both ends, and tab 1 returns
                                // TimeUtil's month bounds for the start text. Only tab 2 runs the
                                // start/end order check, using the same string comparison as
                                // selectTwoDateTime.
                                switch (tl.getSelectedTabPosition()){

                                    case 0:
                                        onAfterSelectedTabListener.afterSelected(tvStartTime.getText().toString(),tvStartTime.getText().toString()
                                                ,tl.getSelectedTabPosition());
                                        pvTime.dismiss();
                                        break;
                                    case 1:
                                        onAfterSelectedTabListener.afterSelected(TimeUtil.getMinMonthDate(tvStartTime.getText().toString()),TimeUtil.getMaxMonthDate(tvStartTime.getText().toString())
                                                ,tl.getSelectedTabPosition());
                                        pvTime.dismiss();
                                        break;
                                    case 2:
                                        if (ifEndMustBiggerThanStart && tvStartTime.getText().toString().compareTo(tvEndTime.getText().toString())>0){//开始时间大于结束时间
                                            // The message is fixed here because this variant has
                                            // no custom titles.
                                            ToastUtil.makeText(context,"开始时间不能大于结束时间");
                                        }
                                        else {
                                            if (onAfterSelectedTabListener != null)
                                                onAfterSelectedTabListener.afterSelected(tvStartTime.getText().toString(), tvEndTime.getText().toString(),tl.getSelectedTabPosition());
                                            pvTime.dismiss();
                                        }
                                        break;
                                }

                            }
                        });

                        // Cancel closes the picker without calling any listener.
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvTime.dismiss();
                            }
                        });


                        // Tapping a field works as in selectTwoDateTime: it retargets the wheels
                        // and reloads them from that field's text.
                        tvStartTime.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                isCurStartTime = true;
                                tvStartTime.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                                tvEndTime.setTextColor(context.getResources().getColor(R.color.black99));

                                initPickerTime(isCurStartTime, tvStartTime, tvEndTime, pvTime, timeFormat);
                            }
                        });

                        tvEndTime.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                isCurStartTime = false;
                                tvStartTime.setTextColor(context.getResources().getColor(R.color.black99));
                                tvEndTime.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                                initPickerTime(isCurStartTime, tvStartTime, tvEndTime, pvTime, timeFormat);
                            }
                        });
                        // initTab must index an existing tab; the listener handles 0, 1 and 2. The
                        // month tab's hidden views are also set directly, so the layout is right
                        // even before any tab event reaches the listener.
                        tl.getTabAt(initTab).select();
                        if (initTab==1){
                            day.setVisibility(View.GONE);
                            ll_custom.setVisibility(View.GONE);
                        }
                    }
                }).isDialog(true)
                .setType(type)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        String time="";
                        SimpleDateFormat sdf = PickerUtils.getFormatByDateType(timeFormat);
                        time = sdf.format(date);
                        //更新文本
                        if (isCurStartTime) {
                            tvStartTime.setText(time);
                        } else {
                            tvEndTime.setText(time);
                        }
                    }
                }).build();


        // The start field is active at this point, so the dialog opens with the wheels on the
        // start text.
        initPickerTime(isCurStartTime, tvStartTime, tvEndTime, pvTime, timeFormat);

        PickerUtils.setAboveHome(pvTime);//将pvTime 出现在首页 不是穿透

        pvTime.show();
    }



    /**
     * The wheels are moved to the active field's text by parsing it with the shared pattern. If
     * the text is empty or does not match the pattern, parsing fails and the wheels stay where
     * they were.
     */
    private static void initPickerTime(boolean isStartTime, TextView tvStartTime, TextView tvEndTime, TimePickerView pvTime, String timeFormat) {

        String initDate = "";
        if (isStartTime) {
            initDate = tvStartTime.getText().toString();
        } else {
            initDate = tvEndTime.getText().toString();
        }
        Calendar selectedDate = null;
        // getText().toString() never returns null, so this branch always runs; failures are
        // handled only by the ParseException catch.
        if (initDate != null) {
            selectedDate = Calendar.getInstance();
            try {
                selectedDate.setTime(getFormatByDateType(timeFormat).parse(initDate));
                pvTime.setDate(selectedDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * 设置dialog
     * @param tvTime
     */
    public static void setAboveHome(TimePickerView tvTime) {
        // getDialog returns a dialog only for pickers built with isDialog(true); otherwise nothing
        // is changed.
        Dialog mDialog = tvTime.getDialog();
        if (mDialog != null) {
            // The content container is stretched to full width and pinned to the bottom, so the
            // picker spans the screen edge to edge instead of centring.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;

            tvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                // The window's animation and gravity match the bottom placement, so the picker
                // slides in from the bottom of the screen.
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }


    /**
     * 按格式获取日期格式化对象，格式为空时使用 yyyy-MM-dd HH:mm:ss
     * @param timeFormat
     * @return
     */
    private static SimpleDateFormat getFormatByDateType(String timeFormat) {
        // A new formatter is created on every call, so callers never share a SimpleDateFormat. An
        // empty pattern gives the default yyyy-MM-dd HH:mm:ss used across this class.
        if (StringUtils.isEmpty(timeFormat)) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
        return new SimpleDateFormat(timeFormat);
    }

    //选择时间回调
    public interface OnTwoAfterSelectedTabListener{
        /**
         * position is the selected tab index at confirm time: 0 for a day, 1 for a month and 2 for
         * a custom range. The week buttons also report whichever tab is currently selected.
         */
        void afterSelected(String startTime,String endTime,int position);
    }
    //选择时间回调
    public interface OnTwoAfterSelectedListener{
        /**
         * Both strings are the field texts in the picker's pattern. When the order check is on,
         * start never sorts after end as text.
         */
        void afterSelected(String startTime,String endTime);
    }
    //选择时间回调
    public interface OnAfterSelectedListener{
        /**
         * Receives the single chosen value, formatted with the caller's pattern or the default
         * one.
         */
        void afterSelected(String time);
    }

}
