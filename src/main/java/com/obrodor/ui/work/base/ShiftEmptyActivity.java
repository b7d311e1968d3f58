/*
 * Lists the shifts of the current company and lets the user add, edit or delete them. The list is
 * reloaded from the server in onResume, so coming back from ShiftAddActivity after an add or edit
 * shows fresh data, while a delete reloads it directly after a success reply. Adding is offered
 * through the toolbar menu and the load override, both gated by the SHIFT add permission. Edit and
 * delete arrive from ShiftAdapter through ActionClickListener, and every reload clears and refills
 * the shared list field before giving it to the adapter.
 */
package com.obrodor.ui.work.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obrodor.Adpter.ShiftAdapter;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.ShiftEntity;
import com.obrodor.R;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.toolbar.LoadingEmptyActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class ShiftEmptyActivity extends LoadingEmptyActivity implements ShiftAdapter.ActionClickListener {
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    ShiftAdapter adapter;
    /**
     * Backing data handed to the adapter; a reload with typel 1 empties it before the parsed rows
     * are appended.
     */
    List<ShiftEntity> list = new ArrayList<>();
    PopupWindow popupWindow;
    private RadioGroup mGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind looks up lv and mMangeNodata in it, and
        // initView needs lv already bound.
        setContentView(R.layout.activity_shift);
        ButterKnife.bind(this);
        initToolBar("班次信息");
        initView();
        initLoad(1);
    }

    @Override
    public void load() {
        if (PermissonUtils.contains(this, BaseEnum.SHIFT.has(PermEnum.ADD))) {
            add();
        } else {
            ToastUtil.makeText(this, "没有权限，请联系管理员");
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_add, menu);
        MenuItem item = menu.findItem(R.id.menu_add);
        //        菜单权限
        if (!PermissonUtils.contains(this, BaseEnum.SHIFT.has(PermEnum.ADD))) {
            // The item is hidden rather than removed, so the listener set below stays attached but
            // the user cannot tap it.
            item.setVisible(false);
        }
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_add) {
                    add();
                }
                // Returning false reports the click as not consumed; add() has already run by this
                // point.
                return false;
            }
        });
        return true;
    }

    /**
     * Type "1" marks a new shift for ShiftAddActivity; the department id and name are copied from
     * this activity's own launch extras "id" and "dep_name", which are null if the caller did not
     * pass them.
     */
    private void add() {
        //type 1：新增 2：编辑
        Bundle data = new Bundle();
        data.putString("type", "1");
        data.putString("d_id", getIntent().getStringExtra("id"));
        data.putString("dep_name", getIntent().getStringExtra("dep_name"));
        IntentUtils.startActivity(this, ShiftAddActivity.class, data);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and every time the user returns, always asking for page 1 with an
        // empty search key and replacing the list.
        customer(1, 1, "");
    }

    private void initView() {
        adapter = new ShiftAdapter(this);
        lv.setAdapter(adapter);
        adapter.setActionClickListener(this);
    }

    @Override
    public void onEditClick(ShiftEntity bean) {
        //type 1：新增 2：编辑
        Bundle data = new Bundle();
        data.putString("type", "2");
        data.putString("d_id", getIntent().getStringExtra("id"));
        data.putString("id", bean.getId() + "");
        data.putString("end_time", bean.getEndTime());
        data.putString("start_time", bean.getStartTime());
        data.putString("name", bean.getShiftName());
        data.putString("shiftNum", bean.getShiftNum());
        data.putString("dep_id", bean.getDepartmentId());
        data.putString("dep_name", bean.getDepartmentName());
        // A missing isToday flag is sent as "0" so the receiving screen always gets a value.
        if (bean.getIsToday() == null) {
            data.putString("isToday", "0");

        } else {
            data.putString("isToday", bean.getIsToday());

        }
        //设备开始时间
        data.putString("deviceCheckStartTime", bean.getDeviceCheckStartTime());
        //设备结束时间
        data.putString("deviceCheckEndTime", bean.getDeviceCheckEndTime());
        IntentUtils.startActivity(this, ShiftAddActivity.class, data);
    }

    @Override
    public void onDelClick(ShiftEntity bean) {
        deleteDialog(bean);
    }

    /**
     * Asks for confirmation first; the negative button and cancelling do nothing, so a shift is
     * only deleted through the confirm button.
     */
    public void deleteDialog(ShiftEntity bean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("确定要删除班次？").setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                delete(bean);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {

            }
        }).setCancelable(true);
        builder.create().show();
    }

    /**
     * Sends the id twice, at the end of the URL and as "ids" in the JSON body, with the token as a
     * header; for id 12 the body is {"ids":"12"}. A reply code of 0 shows the server message and
     * reloads page 1, and any other code shows the message as an error.
     */
    private void delete(ShiftEntity bean) {
        //删除
        Map<String, String> mapall = new HashMap<>();
        mapall.put("ids", bean.getId() + "");
        String json = JsonUtils.obj2JsonString(mapall);
        OkHttpUtils.post(NewBaseUrl.shift_delete_post + bean.getId()).headers("token", token).postJson(json).execute(new StringCallback() {

            @Override
            public void onResponse(boolean b, String s, Request request, Response response) {
                Log.i("test", "删除班次: " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                Integer status = jsonObject.getInteger("code");
                ViewUtil.lagout(status, getApplicationContext());
                if (status == 0) {
                    ToastUtil.makeText(getApplicationContext(), jsonObject.getString("msg"));
                    customer(1, 1, "");
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }

            }
        });
    }

    /**
     * Fetches one page of up to 100 shifts for companyId, sending the token as a query parameter
     * here instead of a header. With typel 1 the list is cleared first, so the page replaces the
     * contents; any other value appends, e.g. page 2 with typel 2 keeps the first page's rows and
     * adds the new ones after them.
     */
    public void customer(Integer pager, Integer typel, String key) {
        OkHttpUtils.get(NewBaseUrl.shift_list_get).params("companyId", companyId).params("token", token).params("key", key).params("limit", "100").params("page", pager.toString()).execute(new StringCallback() {

            @Override
            public void onResponse(boolean b, String s, Request request, Response response) {
                Log.i("test", "班次列表: " + s);
                if (typel == 1) {
                    list.clear();
                }

                JSONObject jsonObject = JSON.parseObject(s);
                Integer status = jsonObject.getInteger("code");
                ViewUtil.lagout(status, getApplicationContext());
                if (status == 0) {
                    JSONObject jsonPage = jsonObject.getJSONObject("page");
                    // The rows sit under page.list in the reply; parseArray turns them into
                    // ShiftEntity objects, which are copied into a new list and appended to the
                    // shared one.
                    List<ShiftEntity> list2 = new ArrayList<>(JSONArray.parseArray(jsonPage.getString("list"), ShiftEntity.class));
                    list.addAll(list2);
                    // The adapter gets the whole accumulated list, isEmpty then receives the same
                    // list with the no-data text view, and only after that is the ListView told to
                    // redraw.
                    adapter.refreshData(list);
                    isEmpty(list, mMangeNodata);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }



    @Override
    protected Activity getContent() {
        return ShiftEmptyActivity.this;
    }

    TimePicker id_add_timePicker1;
    String conttentTime;
    String conttentTime2;
    int HourOfDay;
    int Minute;
    int HourOfDay1;
    int Minute1;
    int an;

    private void addDialog() {
    }

    private void editDialog(ShiftEntity bean) {
    }


}
