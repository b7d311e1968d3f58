/*
 * Runs a form for back-filling inspection records. It has rows for department, device, shift and
 * month, followed by a calendar, all rendered by TempInfAdapter into ll. Choosing a device, shift
 * or month, and every onResume, calls getDay. getDay sends the form values as query parameters,
 * then marks the returned dates on the calendar and shows the returned count. Tapping a day packs
 * the chosen department, device, shift and that date into a TallyFillBean and opens
 * TallyAddActivity. Rows are reached by fixed index, so the order of the list.add calls in
 * initView must stay as it is.
 */
package com.obrodor.ui.work.device;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.ViewTypeEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.PickerUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.TallyFillBean;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.bean.TemplateInfBeanPreHandler;
import com.obrodor.camera.Camera;
import com.obrodor.templateActivity.controler.TempInfAdapter;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.callback.http.AddCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class TallyFillActivity extends ToolBarActivity {
    Camera camera;
    @BindView(R.id.ll)LinearLayout ll;

    /**
     * Form rows by position: 0 department, 1 device, 2 shift, 3 month, 4 the calendar view. Click
     * handlers, pre-handlers, the day tap and getDay all index into these positions.
     */
    List<TemplateInfBean> list=new ArrayList<>();
    private TempInfAdapter adapter;
    CalendarView calendarView;
    /**
     * The inflated calendar layout, wrapped as the last form row; initCalendarView has to set it
     * before that row is built.
     */
    View view;

    TextView tv_count;

    /**
     * Month shown in row 3. The picker writes it in yyyy-MM form, and it is split on "-" to scroll
     * the calendar.
     */
    String yearMonth=TimeUtil.getNowYearMonth();
    /**
     * Dates to mark on the calendar; cleared and refilled on each successful getDay response.
     */
    List<Calendar> schemes=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_template_inf);

        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        baseEnum=BaseEnum.TALLY;
        initToolBar("补登点检");
        // Must run before row 4 is added, because that row wraps view; if the order were reversed,
        // the row would hold null.
        initCalendarView();

        // Choosing a department clears the device and shift rows and puts the new departmentId
        // into their query maps. Their next lookups are then filtered by that department, and
        // selections from the old one are dropped.
        list.add(new TemplateInfBean("departmentId","设备归属部门",departmentName,departmentId, ViewTypeEnum.TREE, NetworkEnum.DEP_TREE_AREA,mCompanyId,false,true,true){
            @Override
            public void click(TemplateInfBean tb) {
                super.click(tb);

                list.get(1).clear();
                list.get(2).clear();
                list.get(1).getMap().put("departmentId",tb.getResult());
                list.get(2).getMap().put("departmentId",tb.getResult());
                if(adapter!=null)
                    adapter.refresh();
            }
        });
        // The map captures row 0's result once, at construction time; after that the department
        // handler keeps departmentId current. Picking a device reloads the calendar marks.
        list.add(new TemplateInfBean("deviceId","设备","",null, ViewTypeEnum.CLICK, NetworkEnum.DEVICE,new HashMap<String,String>(){{
            put("departmentId",list.get(0).getResult());
        }},mCompanyId,false,true,true){
            @Override
            public void click(TemplateInfBean tb) {
                super.click(tb);

                getDay();
            }
        });
        // The shift lookup also sends subDepartment "true" alongside the department; picking a
        // shift reloads the marks.
        list.add(new TemplateInfBean("shiftId","班次","",null,ViewTypeEnum.CLICK,NetworkEnum.SHIFTDEP,new HashMap<String,String>(){{
            put("departmentId",list.get(0).getResult());
            put("subDepartment","true");
        }},mCompanyId,false,true,true){
            @Override
            public void click(TemplateInfBean tb) {
                super.click(tb);

                getDay();
            }
        });
        // The picker opens on the current yearMonth. The value it picks is stored, shown in row 3,
        // and split on "-" into year and month integers. The calendar then scrolls to day 1 of
        // that month before the marks are reloaded.
        list.add(new TemplateInfBean("yearMonth","月份",yearMonth,yearMonth, ViewTypeEnum.CLICK,false, true,true, new ActionCallback() {
            @Override
            public void run() {
                PickerUtils.selectDateTime(TallyFillActivity.this, yearMonth,"yyyy-MM", new PickerUtils.OnAfterSelectedListener() {
                    @Override
                    public void afterSelected(String timeStamp) {
                        yearMonth=timeStamp;
                        list.get(3).setContentAndResult(yearMonth);
                        if(adapter!=null)
                            adapter.refresh();

                        String[] year_month_str=yearMonth.split("-");

                        calendarView.scrollToCalendar(Integer.parseInt(year_month_str[0]),Integer.parseInt(year_month_str[1]),1);

                        getDay();
                    }
                });
            }}));
        list.add(new TemplateInfBean(view,false));



        // The device and shift rows refuse to open until a department is chosen; each shows an
        // error naming row 0's title and returns false.
        list.get(1).getPreHandlers().add(new TemplateInfBeanPreHandler() {
            @Override
            public boolean preHandle() {
                if(StringUtils.isEmpty(list.get(0).getResult())){
                    ToastUtil.error(getApplicationContext(),"请先选择"+list.get(0).getTitle());
                    return false;
                }
                return true;
            }
        });
        list.get(2).getPreHandlers().add(new TemplateInfBeanPreHandler() {
            @Override
            public boolean preHandle() {
                if(StringUtils.isEmpty(list.get(0).getResult())){
                    ToastUtil.error(getApplicationContext(),"请先选择"+list.get(0).getTitle());
                    return false;
                }
                return true;
            }
        });
        // Adds startTime to the shift row's keys. The day-tap handler reads getList_get().get(0)
        // from this row and appends ":00" to it.
        list.get(2).getList_keys().add("startTime");

        // The adapter is created last, once all rows and pre-handlers exist; the click handlers
        // check it for null because it is null until this line.
        adapter=new TempInfAdapter(list,this,ll,true);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Marks reload every time the screen returns to the foreground, including when the user
        // comes back from TallyAddActivity.
        getDay();
    }

    private void initCalendarView(){
        view= LayoutInflater.from(this).inflate(R.layout.item_tally_calendar,null);
        tv_count=view.findViewById(R.id.tv_count);
        calendarView=view.findViewById(R.id.calendarView);
        calendarView.setOnlyCurrentMode();
        calendarView.setOnDateSelectedListener(new CalendarView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Calendar calendar, boolean isClick) {
                Log.e("onDateSelected", "  -- " + calendar.getYear() +
                        "  --  " + calendar.getMonth() +
                        "  -- " + calendar.getDay());
                // Only taps proceed; selections with isClick false are ignored, and the handler
                // also returns when adapter.isNull() reports true.
                if(isClick){
                    if(adapter.isNull())
                        return;

                    TallyFillBean tallyFillBean=new TallyFillBean();

                    tallyFillBean.setDeviceId(list.get(1).getResult());
                    tallyFillBean.setDeviceName(list.get(1).getContent());

                    tallyFillBean.setDepartmentId(list.get(0).getResult());
                    tallyFillBean.setDepartmentName(list.get(0).getContent());
                    tallyFillBean.setDepartmentName(list.get(0).getContent());

                    tallyFillBean.setShiftId(list.get(2).getResult());
                    tallyFillBean.setShiftName(list.get(2).getContent());

                    // The date uses the tapped day's own year and month, so it follows calendar
                    // swipes as well as the month picker.
                    tallyFillBean.setYearMonthDay(calendar.getYear()+"-"+TimeUtil.thanTen(calendar.getMonth())+"-"+TimeUtil.thanTen(calendar.getDay()));
                    // The shift start time is row 2's first collected value with ":00" appended,
                    // so "08:30" becomes "08:30:00".
                    tallyFillBean.setShiftStartTime(list.get(2).getList_get().get(0)+":00");
                    Bundle bundle=new Bundle();


                    bundle.putSerializable("TallyFillBean",tallyFillBean);
                    IntentUtils.startActivity(TallyFillActivity.this,TallyAddActivity.class,bundle);
                }
            }
        });

        // Swiping to another month only updates row 3's text and result. The yearMonth field keeps
        // the last picked value, and no new request is made here.
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                list.get(3).setContentAndResult(year+"-"+TimeUtil.thanTen(month));
                if(adapter!=null)
                    adapter.refresh();
            }
        });
    }

    /**
     * Expects a "year-month-day" string with three numeric parts separated by "-", and builds a
     * calendar entry carrying the given scheme colour.
     */
    private Calendar getSchemeCalendar(String date,int color) {
        Calendar calendar = new Calendar();
        String[] yearMonthDay=date.split("-");
        calendar.setYear(Integer.parseInt(yearMonthDay[0]));
        calendar.setMonth(Integer.parseInt(yearMonthDay[1]));
        calendar.setDay(Integer.parseInt(yearMonthDay[2]));
        calendar.setSchemeColor(color);

        return calendar;
    }

    public void getDay(){
        // Any inherited dialog still showing is dismissed before the request is sent.
        if(dialog!=null)
            dialog.dismiss();

        GetRequest getRequest= OkHttpUtils
                .get(NewBaseUrl.devicecheckrecord_checkTime)
                .headers("User-Agent", "Android")
                .headers("token",token);

        new HashMap<>();

        // Each row with a name that is not a photo row is sent as name=result. The name-less
        // calendar row is skipped, and the params used are departmentId, deviceId, shiftId and
        // yearMonth.
        for(TemplateInfBean templateInfBean:list)
            if(templateInfBean.getName()!=null&&templateInfBean.getType()!=ViewTypeEnum.PHOTO)
                getRequest.params(templateInfBean.getName(),templateInfBean.getResult());

        getRequest.execute(new AddCallback(this) {
            @Override
            public void onResponse(boolean isFromCache, final String s, Request request, Response response) {
                Log.i("test", ": " + s);
                JSONObject jo= JSON.parseObject(s);
                int code=jo.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if(code==0){
                    // This local list holds date strings from the response and hides the field of
                    // form rows inside the callback.
                    List<String> list=new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(jo.getString("list"), String.class));

                    // 已有点检记录的日期在日历上标记
                    schemes.clear();
                    for (String date:list){
                        schemes.add(getSchemeCalendar(date,0xFF40db25));
                    }
                    // The count shown comes straight from the response's "count" field, not from
                    // the number of dates.
                    tv_count.setText("已点检"+jo.getString("count")+"次");
                    // The calendar's marks are replaced with the rebuilt schemes, so dates missing
                    // from the latest response lose their mark.
                    calendarView.setSchemeDate(schemes);
                }else {
                    ToastUtil.error(getApplicationContext(),jo.getString("msg"));
                }
            }
        });

    }



}
