/*
 * Shows one device type fetched from the server and lets permitted users open its edit screen. The
 * screen id comes from the launching intent, and every onResume calls get(), which requests the
 * record, stores the entity and its four item lists in fields, then calls initList. initList turns
 * those fields into six sections (basic info, check items, pre-maintenance items, inspection
 * items, fault items, creator/modifier) and hands them to TempInfNewAdapter, which renders into
 * the bound LinearLayout. Tapping a dictionary-backed item row opens message() with that entry.
 */
package com.obrodor.ui.work.device;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Enum.ViewTypeEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.DeviceTypeEntity;
import com.obrodor.JavaBean.DictionaryDataEntity;
import com.obrodor.JavaBean.ProblemItemEntity;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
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

public class DeviceTypeInfActivity extends ToolBarActivity {

    @BindView(R.id.ll)
    LinearLayout ll;

    /**
     * Stays null until the first response with code 0, and initList is only called after that
     * assignment.
     */
    DeviceTypeEntity bean;


    /**
     * These start as empty lists, but get() replaces them with the entity's getters, which may
     * return null, so initList checks each one before looping.
     */
    List<DictionaryDataEntity> checkItems = new ArrayList();  //点检项目
    List<DictionaryDataEntity> preMaintenanceItems = new ArrayList();  //预维项目
    List<DictionaryDataEntity> completeInspectionItems = new ArrayList();  //完好检查
    List<ProblemItemEntity> problemItems = new ArrayList();  //故障项目



    private TempInfNewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf_new);
        ButterKnife.bind(this);
        // baseEnum must be set before initToolBar and before onCreateOptionsMenu, because both
        // read it.
        baseEnum = BaseEnum.DEVICETYPE;
        initToolBar(baseEnum.detail());
        initIntent();
    }

    private void initIntent() {
        // Used both in the detail request and as the id passed to the edit screen.
        id_2 = getIntent().getStringExtra("id");
    }

    @Override
    protected void onResume() {
        // Loading here rather than in onCreate means that coming back from the edit screen shows
        // the saved changes.
        super.onResume();
        get();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_edit, menu);
        MenuItem item = menu.findItem(R.id.menu_edit);

        // The edit item stays in the menu but is hidden unless the stored permissions include the
        // device type's edit permission.
        if (!PermissonUtils.contains(getApplicationContext(), baseEnum.has(PermEnum.EDIT)))
            item.setVisible(false);

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.menu_edit) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id_2);
                    // The edit screen receives the same "id" extra key this screen was started
                    // with.
                    IntentUtils.startActivity(DeviceTypeInfActivity.this, DeviceTypeEditActivity.class, bundle);

                }
                return false;
            }
        });
        return true;
    }

    private void initList() {
        // initList runs after every successful load, so old sections are removed first to avoid
        // stacking duplicates.
        ll.removeAllViews();
        //基本信息数据源
        List<TemplateInfBean> basicInf = new ArrayList<>();

        basicInf.add(new TemplateInfBean("设备类别编号", bean.getDeviceTypeCode()));
        basicInf.add(new TemplateInfBean("设备类别名称", bean.getDeviceTypeName()));
        basicInf.add(new TemplateInfBean("状态", bean.getStatusName()));
        basicInf.add(new TemplateInfBean("设备类型", bean.getTypeName()));
        basicInf.add(new TemplateInfBean("月点检表表单编号", bean.getMonthTableNoName()));
        basicInf.add(new TemplateInfBean("月点检表版本号", bean.getMonthTableVersionName()));
        basicInf.add(new TemplateInfBean("备注", bean.getRemark()));



        TempFoldNewAdapter basicInfAdapter = new TempFoldNewAdapter(basicInf, "设备类别信息", false, false);


        //点检项目数据源
        List<TemplateInfBean> checkInf = new ArrayList();
        if(checkItems != null){
            for (int i = 0; i < checkItems.size(); i++) {

                DictionaryDataEntity dataEntity = checkItems.get(i);
                TemplateInfBean itemBean;
                // The entry is copied into a local first because the anonymous callback can only
                // capture effectively final variables, not the loop index; each row therefore
                // opens its own entry in the dialog.
                itemBean = new TemplateInfBean("",checkItems.get(i).getDictValue(),checkItems.get(i).getDictLabel(),null, ViewTypeEnum.CLICK,false,true,false, new ActionCallback() {
                    @Override
                    public void run() {
                        message(1, dataEntity);
                    }
                });
                checkInf.add(itemBean);
            }
        }

        //预维项目数据源
        List<TemplateInfBean> preMaintenanceInf = new ArrayList();
        TempFoldNewAdapter checkInfAdapter = new TempFoldNewAdapter(checkInf, "点检项目", false, true);

        if(preMaintenanceItems != null){
            for (int i = 0; i < preMaintenanceItems.size(); i++) {

                DictionaryDataEntity dataEntity = preMaintenanceItems.get(i);
                TemplateInfBean itemBean;
                itemBean = new TemplateInfBean("",preMaintenanceItems.get(i).getDictValue(),preMaintenanceItems.get(i).getDictLabel(),null, ViewTypeEnum.CLICK,false,true,false,new ActionCallback() {
                    @Override
                    public void run() {
                        // Type 2 makes message() hide the field1 and field2 rows, which only check
                        // items (type 1) show.
                        message(2, dataEntity);
                    }
                });
                preMaintenanceInf.add(itemBean);
            }
        }

        //完好检查数据源
        List<TemplateInfBean> completeInspectionInf = new ArrayList();
        TempFoldNewAdapter preMaintenanceInfAdapter = new TempFoldNewAdapter(preMaintenanceInf, "预维护项目", false, true);

        if(completeInspectionItems != null){
            for (int i = 0; i < completeInspectionItems.size(); i++) {

                DictionaryDataEntity dataEntity = completeInspectionItems.get(i);
                TemplateInfBean itemBean;
                itemBean = new TemplateInfBean("",completeInspectionItems.get(i).getDictValue(),completeInspectionItems.get(i).getDictLabel(),null, ViewTypeEnum.CLICK,false,true,false,new ActionCallback() {
                    @Override
                    public void run() {
                        // Inspection items reuse type 2, so their dialog has the same reduced
                        // layout as pre-maintenance items.
                        message(2, dataEntity);
                    }
                });
                completeInspectionInf.add(itemBean);
            }
        }

        //故障项目数据源
        List<TemplateInfBean> problemInf = new ArrayList();
        TempFoldNewAdapter completeinspectionInfAdapter = new TempFoldNewAdapter(completeInspectionInf, "完好检查项目", false, true);

        if(problemItems != null){
            for (int i = 0; i < problemItems.size(); i++) {

                ProblemItemEntity problemItemEntity = problemItems.get(i);
                // Fault items have no click callback: name goes in the label slot and code in the
                // value slot, like the basic info rows.
                problemInf.add(new TemplateInfBean(problemItemEntity.getItemName(),problemItemEntity.getItemCode()));
            }
        }
        TempFoldNewAdapter problemAdapter = new TempFoldNewAdapter(problemInf, "故障项目", false, true);


        List<TemplateInfBean> shift_step = new ArrayList();
        List<StepBean> steps = new ArrayList<>();
        //创建人
        steps.add(new StepBean("创建人：", bean.getCreateUser().getRealName(),
                "创建时间：", bean.getCreateTime()));
        //修改人
        steps.add(new StepBean("修改人：", bean.getUpdateUser().getRealName(),
                "修改时间：", bean.getUpdateTime()));
        // Both the creator and modifier steps go into one bean, so they form a single untitled
        // section.
        shift_step.add(new TemplateInfBean(steps));
        TempFoldNewAdapter shift_step_adapter = new TempFoldNewAdapter(shift_step, null, false, false);

        // The order of this array is the order in which the sections appear on screen.
        adapter = new TempInfNewAdapter(this, ll, Arrays.asList(new TempInterface[]{
                basicInfAdapter, checkInfAdapter, preMaintenanceInfAdapter,completeinspectionInfAdapter,problemAdapter, shift_step_adapter}));
        adapter.setEdit(true);

    }

    //获取详情
    public void get() {
        OkHttpUtils
                .get(NewBaseUrl.devicetype_info_get + id_2)
                .params("token", token)
                .params("id", id_2)
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(boolean b, String s, Request request, Response response) {
                        Log.i("test", ": 设备类别详情"+s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        // Every response code passes through ViewUtil.lagout before the success
                        // check, including failures.
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            // The "deviceType" object is read as a string and then mapped onto
                            // DeviceTypeEntity; its nested lists fill the fields below.
                            bean = JSON.parseObject(jsonObject.getString("deviceType"), DeviceTypeEntity.class);
                            jsonObject.getJSONObject("deviceType");
                            checkItems = bean.getCheckItemList();
                            preMaintenanceItems = bean.getPreMaintenanceProjectList();
                            completeInspectionItems = bean.getCompleteEquipmentInspectionProjectList();
                            problemItems = bean.getProblemItemList();

                            initList();
                        } else {
                            // On failure only the server's "msg" is shown; bean and the lists keep
                            // whatever the last successful load put there.
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }

    //详情弹窗
    public void message(int dictType, DictionaryDataEntity entity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View itemDialog = LayoutInflater.from(this).inflate(R.layout.dialog_item_type, null);

        TextView tv_content1 = (TextView) itemDialog.findViewById(R.id.tv_content1);
        TextView tv_content2 = (TextView) itemDialog.findViewById(R.id.tv_content2);
        TextView tv_content3 = (TextView) itemDialog.findViewById(R.id.tv_content3);
        TextView tv_content4 = (TextView) itemDialog.findViewById(R.id.tv_content4);
        TextView tv_content5 = (TextView) itemDialog.findViewById(R.id.tv_content5);
        TextView tv_content6 = (TextView) itemDialog.findViewById(R.id.tv_content6);

        RelativeLayout rl3 =  (RelativeLayout)itemDialog.findViewById(R.id.rl3);
        RelativeLayout rl4 =  (RelativeLayout)itemDialog.findViewById(R.id.rl4);

        tv_content1.setText(entity.getDictLabel());
        tv_content2.setText(entity.getDictValue());
        tv_content3.setText(entity.getField1());
        // The status text is chosen from dataStatus: "0" shows 正常, and any other value, for
        // example "1", shows 停用.
        tv_content6.setText(entity.getDataStatus().equals("0")?"正常":"停用");

        // Only check items show field1 and field2Name; for other types both rows are removed with
        // GONE so no empty gap remains.
        if(dictType == 1){
            tv_content3.setText(entity.getField1());
            tv_content4.setText(entity.getField2Name());
        }else{
            rl3.setVisibility(View.GONE);
            rl4.setVisibility(View.GONE);
        }

        // The confirm listener does nothing itself; the dialog closes on tap because AlertDialog
        // buttons dismiss by default.
        builder.setTitle(entity.getDictValue()).setView(itemDialog).setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        }).setCancelable(true).create();
        builder.show();
    }
}
