/*
 * Shows a read-only detail page for one pre-maintenance record and offers add or edit actions
 * depending on the record's status and the user's permissions. The record id and status come from
 * the intent. Every onResume fetches the record from premaintenancerecord_info_get, and initList
 * rebuilds the page from it. The page is three sections handed to TempInfNewAdapter: record fields
 * with photos, the maintenance items, and a flow of updater, creator and auditor. The menu actions
 * pass the fetched record as the "bean" extra that the add and edit screens read.
 */
package com.obrodor.ui.work.device;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obrodor.Adpter.ItemTypePreAdapter;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Enum.ViewTypeEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.PreDeviceResultDto;
import com.obrodor.JavaBean.PreMaintenanceRecordDto;
import com.obrodor.R;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.ItemTypeBean;
import com.obrodor.bean.StepBean;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.templateActivity.controler.TempFoldNewAdapter;
import com.obrodor.templateActivity.controler.TempInfNewAdapter;
import com.obrodor.templateActivity.controler.TempInterface;
import com.obrodor.toolbar.ToolBarActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class PreMaintenanceInfActivity extends ToolBarActivity {

    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * A new adapter replaces this one each time the page is rebuilt after a fetch.
     */
    private TempInfNewAdapter adapter;

    List<TemplateInfBean> list = new ArrayList<>();

    /**
     * Stays null until the first successful fetch, then is replaced by each later one.
     */
    PreMaintenanceRecordDto bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf_new);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        // p_id is used both in the request URL and as the id parameter, and status decides which
        // menu items are shown.
        p_id = intent.getStringExtra("id");
        status = intent.getStringExtra("status");
        baseEnum = BaseEnum.PRE;
        // baseEnum must be set before initToolBar; detail() also serves as the log label in get().
        initToolBar(baseEnum.detail());
    }


    private void initList() {
        // initList runs after every fetch, so ll is cleared first; otherwise returning from the
        // edit screen would stack a second copy of every section.
        ll.removeAllViews();
        List<TemplateInfBean> infBeans = new ArrayList<>();
        infBeans.add(new TemplateInfBean("部门名称", bean.getDepartmentEntity().getDepartmentName()));
        infBeans.add(new TemplateInfBean("设备类别", bean.getDeviceTypeEntity().getDeviceTypeName()));
        LayoutInflater inflater = LayoutInflater.from(this);
        View view1 = inflater.inflate(R.layout.layout_order_order_inf, null);
        RecyclerView rv = (RecyclerView) view1.findViewById(R.id.rv);
        infBeans.add(new TemplateInfBean("设备编号", bean.getDeviceCodes()));
        infBeans.add(new TemplateInfBean("设备名称", bean.getDeviceNames()));
        infBeans.add(new TemplateInfBean("保养时间", bean.getProtectDateTime()));
        infBeans.add(new TemplateInfBean("备注", bean.getRemark()));
        infBeans.add(new TemplateInfBean("abc", "图片", null, null,
                ViewTypeEnum.PHOTO, bean.getImages(), PreMaintenanceInfActivity.this, false, true, false));
        TempFoldNewAdapter adapter1 = new TempFoldNewAdapter(infBeans, "预维护信息", false, false);
        List<TemplateInfBean> infBeans2 = new ArrayList<>();
        // The items section holds a single field that wraps the ListView in view2, added once the
        // rows have been filled.
        TempFoldNewAdapter adapter2 = new TempFoldNewAdapter(infBeans2, "预维护项目", false, false);
        View view2 = inflater.inflate(R.layout.layout_listview, null);
        ListView listView = (ListView) view2.findViewById(R.id.lv);
        ItemTypePreAdapter adapter3 = new ItemTypePreAdapter(this);
        // The rows are read-only here: isEdit(false) is set and, unlike the edit screen, no row is
        // marked editable.
        adapter3.isEdit(false);
        listView.setAdapter(adapter3);
        List<ItemTypeBean> list1 = new ArrayList<>();
        for (PreDeviceResultDto preDeviceResultDto : bean.getPreDeviceResults()) {
            ItemTypeBean itemTypeBean = new ItemTypeBean();
            itemTypeBean.setItemId(preDeviceResultDto.getItemId().toString());
            itemTypeBean.setId(preDeviceResultDto.getId().toString());
            itemTypeBean.setStatus(preDeviceResultDto.getDataEntity().getDataStatus());
            itemTypeBean.setName(preDeviceResultDto.getDataEntity().getDictValue());
            itemTypeBean.setNo(preDeviceResultDto.getDataEntity().getDictLabel());
            itemTypeBean.setType(preDeviceResultDto.getDataEntity().getField2());
            itemTypeBean.setContent1(preDeviceResultDto.getLastProtectTime());
            itemTypeBean.setContent2(preDeviceResultDto.getDataEntity().getNum1Show());
            itemTypeBean.setContent3(preDeviceResultDto.getLastCreateUserName());
            itemTypeBean.setContent4(preDeviceResultDto.getDataEntity().getNum2Show());
            // check_status is filled from passIf, the same value that setPassIf receives two lines
            // below.
            itemTypeBean.setCheck_status(preDeviceResultDto.getPassIf());
            itemTypeBean.setRangeInputValue(preDeviceResultDto.getRangeInputValue());
            itemTypeBean.setPassIf(preDeviceResultDto.getPassIf());
            itemTypeBean.setMinNumber(preDeviceResultDto.getDataEntity().getMinNumber());
            itemTypeBean.setMaxNumber(preDeviceResultDto.getDataEntity().getMaxNumber());
            itemTypeBean.setDefaultNumber(preDeviceResultDto.getDataEntity().getDefaultNumber());
            list1.add(itemTypeBean);
        }
        adapter3.refreshData(list1);
        infBeans2.add(new TemplateInfBean(view2, false));
        List<TemplateInfBean> infBeans3 = new ArrayList<>();
        // Detail taps open the same item message as the edit screen does; check taps do nothing
        // here.
        adapter3.setActionClickListener(new ItemTypePreAdapter.ActionClickListener() {
            @Override
            public void onDetailClick(ItemTypeBean itemTypeBean) {
                PreMaintenanceAddActivity.message(itemTypeBean, PreMaintenanceInfActivity.this);
            }

            @Override
            public void onCheckClick(ItemTypeBean itemTypeBean) {

            }
        });
        // The flow lists updater, creator and auditor in that order, each with a real name and a
        // time.
        List<StepBean> checkFlow = new ArrayList<>();
        checkFlow.add(new StepBean("修改人：", bean.getUpdateUser().getRealName(), "修改时间：", bean.getUpdateTime()));
        checkFlow.add(new StepBean("保养人：", bean.getCreateUser().getRealName(), "创建时间：", bean.getCreateTime()));
        checkFlow.add(new StepBean("审核人：", bean.getAuditUser().getRealName(), "审核时间：", bean.getAuditTime()));
        infBeans3.add(new TemplateInfBean(checkFlow));
        TempFoldNewAdapter adapter4 = new TempFoldNewAdapter(infBeans3, null, false, false);
        // The three section adapters are passed in this order together with ll, which initList has
        // just emptied.
        adapter = new TempInfNewAdapter(PreMaintenanceInfActivity.this, ll,
                Arrays.asList(new TempInterface[]{adapter1, adapter2, adapter4}));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_edit_pre, menu);
        MenuItem menu_add = menu.findItem(R.id.menu_pre);
        MenuItem menu_edit = menu.findItem(R.id.menu_edit);
        // Worked cases: status "1" hides add and shows edit only with the EDIT permission from
        // baseEnum.has; status "0" hides edit and shows add only with the ADD permission; any
        // other status hides both.
        switch (status) {
            case "1":
                menu_add.setVisible(false);
                if(!PermissonUtils.contains(getApplicationContext(), baseEnum.has(PermEnum.EDIT))){
                    menu_edit.setVisible(false);
                }
                break;
            case "0":
                menu_edit.setVisible(false);
                if(!PermissonUtils.contains(getApplicationContext(), baseEnum.has(PermEnum.ADD))){
                    menu_add.setVisible(false);
                }

                break;
            default:
                menu_edit.setVisible(false);
                menu_add.setVisible(false);
                break;
        }
        // Both menu actions hand the current bean to the next screen; the add screen gets the
        // record as a starting point and the edit screen reads it in initIntent.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Bundle bundle = new Bundle();
                switch (item.getItemId()) {
                    case R.id.menu_pre:
                        bundle.putSerializable("bean", bean);
                        IntentUtils.startActivity(PreMaintenanceInfActivity.this, PreMaintenanceAddActivity.class, bundle);
                        break;
                    case R.id.menu_edit:
                        bundle.putSerializable("bean", bean);
                        IntentUtils.startActivity(PreMaintenanceInfActivity.this, PreMaintenanceEditActivity.class, bundle);
                        break;
                }
                // Returns false for every item after starting the screen.
                return false;
            }
        });
        return true;
    }


    @Override
    protected void onResume() {
        // Refetching on every resume means that when the edit screen finishes after a successful
        // update, this page shows the changed record.
        super.onResume();
        get();
    }

    /**
     * 获取预维护信息
     */
    public void get() {
        // The record id is appended to the URL and also sent as the id parameter, together with
        // page 1 and limit 100.
        OkHttpUtils.get(NewBaseUrl.premaintenancerecord_info_get + p_id)
                .headers("token", token).params("page", "1")
                .params("id", p_id).params("limit", "100")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request,
                                           Response response) {
                        Log.i("test", baseEnum.detail() + ": " + s);
                        JSONObject object = JSON.parseObject(s);
                        int code = object.getInteger("code");
                        ViewUtil.lagout(code,getApplicationContext());
                        if (code == 0) {
                            // Only code 0 replaces bean with the preMaintenanceRecord object
                            // parsed through JsonExcludeNull and rebuilds the page; any other code
                            // leaves the previous page in place and shows msg as an error.
                            bean = JsonExcludeNull.parseClassExcludeNull(object.getString("preMaintenanceRecord"),
                                    PreMaintenanceRecordDto.class);
                            initList();
                        } else {
                            ToastUtil.error(getApplicationContext(), object.getString("msg"));
                        }
                    }
                });
    }
}
