/*
 * Shows a device's details read-only. onCreate sets the enum, the toolbar title and p_id, and
 * onResume runs get() every time the screen shows. get() fetches the device with a loading
 * callback, parses the "device" object, and calls initList. initList clears ll and builds three
 * folding sections: main information, other information (with index codes turned into labels and a
 * photo row), and the creator/updater rows. The edit item appears only with edit permission, and
 * once data has loaded it hands the whole entity to DeviceEditActivity.
 */
package com.obrodor.ui.work.base;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Enum.ViewTypeEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.DeviceEntity;
import com.obrodor.R;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.LogUtils;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.StepBean;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.templateActivity.controler.TempFoldNewAdapter;
import com.obrodor.templateActivity.controler.TempInfNewAdapter;
import com.obrodor.templateActivity.controler.TempInterface;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.ui.work.device.DeviceEditActivity;
import com.obrodor.widget.callback.StringLoadingCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class DeviceInfActivity extends ToolBarActivity {

    @BindView(R.id.ll)
    LinearLayout ll;

    private DeviceEntity bean;
    private TempInfNewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf_new);
        ButterKnife.bind(this);
        baseEnum = BaseEnum.DEVICEINF;
        // baseEnum must be set before initToolBar, because the title comes from baseEnum.detail().
        initToolBar(baseEnum.detail());
        p_id = getIntent().getStringExtra("id");
    }

    @Override
    protected void onResume() {
        super.onResume();
        get();
    }

    public void get() {
        // The id goes only in the path here, with the token as the only query parameter.
        GetRequest request = OkHttpUtils.get(NewBaseUrl.device_info_get + p_id).params("token", token);
        request.execute(new StringLoadingCallback(this) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                // lagout below receives every code, before the success branch is chosen.
                LogUtils.i("test", "detail: " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    // Parses through JsonExcludeNull instead of JSON.parseObject, as the
                    // department screens use.
                    bean = JsonExcludeNull.parseClassExcludeNull(jsonObject.getString("device"), DeviceEntity.class);
                    initList();
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }

    /**
     * Returns the entry of {@code array} whose index, written as a string, equals {@code value};
     * null when value is null or matches no index.
     */
    private static String getStrFromArray(String[] array, String value) {
        if (value == null) {
            return null;
        }
        // Matching compares strings, not numbers. For example, "2" returns array[2], while "02", "
        // 2" or "-1" match no index and give null.
        for (int i = 0; i < array.length; i++) {
            if (String.valueOf(i).equals(value)) {
                return array[i];
            }
        }
        return null;
    }

    private void initList() {
        if (null == bean) {
            // Returns without any message when nothing has been parsed.
            return;
        }
        // Removes the previous sections so that each onResume refetch replaces them rather than
        // adding more.
        ll.removeAllViews();
        List<TemplateInfBean> arrayList = new ArrayList<>();
        arrayList.add(new TemplateInfBean("企业名称", bean.getCompanyName()));
        arrayList.add(new TemplateInfBean("设备编号", bean.getDeviceCode()));
        arrayList.add(new TemplateInfBean("设备名称", bean.getDeviceName()));
        arrayList.add(new TemplateInfBean("固定资产编号", bean.getEquipmentCode()));
        arrayList.add(new TemplateInfBean("归属部门", bean.getDepartmentName()));
        arrayList.add(new TemplateInfBean("设备类别", bean.getDeviceTypeName()));
        arrayList.add(new TemplateInfBean("设备型号", bean.getDeviceModeName()));
        TempFoldNewAdapter adapter = new TempFoldNewAdapter(arrayList, "主要信息", false, false);

        // Turns importantGrade into a letter by index, so "0" gives "A" and "4" gives "E"; any
        // other value shows null.
        final String[] importants = {"A", "B", "C", "D", "E"};
        List<TemplateInfBean> arrayList_1 = new ArrayList<>();
        arrayList_1.add(new TemplateInfBean("制造商", bean.getManufacturerName()));
        arrayList_1.add(new TemplateInfBean("额定功率（KW）", bean.getDevicePower()));
        arrayList_1.add(new TemplateInfBean("重要等级", getStrFromArray(importants, bean.getImportantGrade())));
        arrayList_1.add(new TemplateInfBean("保养周期（天）", bean.getMaintenancePeriod()));
        arrayList_1.add(new TemplateInfBean("生产日期", bean.getProductTime()));
        arrayList_1.add(new TemplateInfBean("安装日期", bean.getInstallTime()));
        arrayList_1.add(new TemplateInfBean("上一次保养时间", bean.getLastMaintenanceTime()));
        arrayList_1.add(new TemplateInfBean("采购金额（万）", bean.getPurchaseAccount()));
        // Only the string "0" shows the yes label. Null and every other value show the no label.
        arrayList_1.add(new TemplateInfBean("按运行时间保养", "0".equals(bean.getMaintenanceByRuntime()) ? "是" : "否"));
        // A status of "0" shows the first label and "1" shows the second; anything else shows
        // null.
        arrayList_1.add(new TemplateInfBean("状态", getStrFromArray(new String[]{"正常", "停用"}, bean.getDeviceStatus())));
        arrayList_1.add(new TemplateInfBean("位置信息（GPS）", bean.getLocationValue()));
        arrayList_1.add(new TemplateInfBean("备注", bean.getRemark()));
        // A PHOTO row that shows the entity's images, built with this activity as its context.
        arrayList_1.add(new TemplateInfBean("abc", "图片：（最多上传9张图片）", null, null,
                ViewTypeEnum.PHOTO, bean.getImages(), this, false, true, false));
        TempFoldNewAdapter adapter_1 = new TempFoldNewAdapter(arrayList_1, "其他信息", false, false);

        List<TemplateInfBean> arrayList_2 = new ArrayList<>();
        List<StepBean> arrayList_2item = new ArrayList<>();
        arrayList_2item.add(new StepBean("创建人：", bean.getCreateUser().getRealName(), "创建时间：", bean.getCreateTime()));
        arrayList_2item.add(new StepBean("修改人：", bean.getUpdateUser().getRealName(), "修改时间：", bean.getUpdateTime()));
        arrayList_2.add(new TemplateInfBean(arrayList_2item));
        // The null title leaves the creator/updater section without a heading.
        TempFoldNewAdapter adapter_2 = new TempFoldNewAdapter(arrayList_2, null, false, false);
        this.adapter = new TempInfNewAdapter(this, ll, Arrays.<TempInterface>asList(adapter, adapter_1, adapter_2));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_edit, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_edit);
        if (!PermissonUtils.contains(getApplicationContext(), baseEnum.has(PermEnum.EDIT))) {
            menuItem.setVisible(false);
        }
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // The bean check makes the edit item do nothing before the first successful load.
                if (menuItem.getItemId() == R.id.menu_edit && bean != null) {
                    Bundle bundle = new Bundle();
                    // The whole entity is passed as a Serializable extra under "bean", rather than
                    // as an id, so the edit screen starts from this data.
                    bundle.putSerializable("bean", bean);
                    IntentUtils.startActivity(DeviceInfActivity.this, DeviceEditActivity.class, bundle);
                }
                return false;
            }
        });
        return true;
    }

}
