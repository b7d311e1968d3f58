/*
 * Shows one equipment completeness-check record as read-only folding sections, with dialogs for
 * details. The record id and status come from the launching intent. Each onResume calls get(),
 * which fetches the record and, on success, stores it in bean and has initList rebuild the
 * sections inside ll. The sections are the equipment info, the check results and the modifier and
 * creator trail. Tapping a device row or a result's detail opens a dialog. The toolbar's edit item
 * passes bean to CompleteEquipmentEditActivity, and it is hidden when status is "1" or the user
 * lacks edit permission.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allen.library.SuperTextView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obrodor.Adpter.ItemTypeCheckOldAdapter;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.CompleteEquipmentRecordDto;
import com.obrodor.JavaBean.CompleteRecordDevicesDto;
import com.obrodor.JavaBean.CompleteRecordResultDto;
import com.obrodor.R;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.ItemTypeBean;
import com.obrodor.bean.StepBean;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.templateActivity.controler.TempFoldNewAdapter;
import com.obrodor.templateActivity.controler.TempInfNewAdapter;
import com.obrodor.templateActivity.controler.TempInterface;
import com.obrodor.toolbar.ToolBarActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class CompleteEquipmentInfActivity extends ToolBarActivity {

    @BindView(R.id.ll)
    LinearLayout ll;
    List<TemplateInfBean> list = new ArrayList<>();
    /**
     * Built over ll by initList and replaced by a new one after each successful load.
     */
    private TempInfNewAdapter adapter;
    /**
     * Assigned by get() on a response with code 0; read by initList to build every section and by
     * the edit menu action.
     */
    CompleteEquipmentRecordDto bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf_new);
        ButterKnife.bind(this);
        // initView only reads extras and sets the title; the record is loaded later, by onResume.
        initView();
    }

    private void initView() {
        p_id = getIntent().getStringExtra("id");
        status = getIntent().getStringExtra("status");
        // The CHECK enum supplies the toolbar title and log prefix through detail(), and the edit
        // permission checked in onCreateOptionsMenu through has(PermEnum.EDIT).
        baseEnum = BaseEnum.CHECK;
        initToolBar(baseEnum.detail());
    }

    private void initList() {
        // initList runs after every successful load, including on each return to this screen, so
        // the earlier sections are removed first to keep them from stacking up.
        ll.removeAllViews();
        List<TemplateInfBean> list = new ArrayList<>();
        list.add(new TemplateInfBean("部门名称", bean.getDepartmentEntity().getDepartmentName()));
        list.add(new TemplateInfBean("设备类别", bean.getDeviceTypeEntity().getDeviceTypeName()));
        LayoutInflater inflater = LayoutInflater.from(this);
        View inflate = inflater.inflate(R.layout.layout_order_order_inf, null);
        RecyclerView rv = (RecyclerView) inflate.findViewById(R.id.rv);
        // Each device row shows the operator names in parentheses when they are non-empty: device
        // "Pump" with operators "Op1,Op2" reads "Pump(Op1,Op2)"; with none it reads "Pump".
        rv.setAdapter(new CommonAdapter<CompleteRecordDevicesDto>(getApplicationContext(), R.layout.item_pre_device_list, bean.getCompleteRecordDevices()) {
            @Override
            protected void convert(ViewHolder holder, CompleteRecordDevicesDto item, int position) {
                SuperTextView rl = holder.getView(R.id.rl);
                if (StringUtils.isNotEmpty(item.getDeviceEntity().getOpUserNames())) {
                    rl.setLeftString(item.getDeviceEntity().getDeviceName() + "(" + item.getDeviceEntity().getOpUserNames() + ")");
                } else {
                    rl.setLeftString(item.getDeviceEntity().getDeviceName());
                }
                rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        device(item);
                    }
                });
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The device RecyclerView is embedded as a single row of the basic section, between device
        // type and remark.
        list.add(new TemplateInfBean(inflate, false));

        list.add(new TemplateInfBean("备注", bean.getRemark()));
        TempFoldNewAdapter adpter_basic = new TempFoldNewAdapter(list, "设备信息", false, false);

        List<TemplateInfBean> list_cause = new ArrayList<>();
        TempFoldNewAdapter adapter_cause = new TempFoldNewAdapter(list_cause, "完好检查", false, false);
        View inflate_cause = inflater.inflate(R.layout.layout_listview, null);
        ListView lv = (ListView) inflate_cause.findViewById(R.id.lv);
        ItemTypeCheckOldAdapter itemTypeCheckAdapter = new ItemTypeCheckOldAdapter(this);
        // isEdit(false) keeps the result list read-only.
        itemTypeCheckAdapter.isEdit(false);
        lv.setAdapter(itemTypeCheckAdapter);
        List<ItemTypeBean> checkBeanList = new ArrayList<>();
        // Each result becomes one ItemTypeBean. Label, value and the two extra fields come from
        // its dictionary entry, and passIf fills both check_status and passIf.
        for (CompleteRecordResultDto bean1 : bean.getCompleteRecordResults()) {
            ItemTypeBean checkBean = new ItemTypeBean();
            checkBean.setItemId(bean1.getItemId().toString());
            checkBean.setId(bean1.getId().toString());
            checkBean.setStatus(bean1.getDictionaryDataEntity().getDataStatus());
            checkBean.setName(bean1.getDictionaryDataEntity().getDictValue());
            checkBean.setNo(bean1.getDictionaryDataEntity().getDictLabel());
            checkBean.setContent1(bean1.getDictionaryDataEntity().getField1());
            checkBean.setContent2(bean1.getDictionaryDataEntity().getField2());
            checkBean.setCheck_status(bean1.getPassIf());
            checkBean.setPassIf(bean1.getPassIf());
            checkBeanList.add(checkBean);
        }
        // The adapter receives the list only after it is fully built.
        itemTypeCheckAdapter.refreshData(checkBeanList);
        list_cause.add(new TemplateInfBean(inflate_cause, false));

        List<TemplateInfBean> list_detail = new ArrayList<>();
        // Only detail clicks act here; check clicks do nothing, since the list cannot be edited.
        itemTypeCheckAdapter.setActionClickListener(new ItemTypeCheckOldAdapter.ActionClickListener() {
            @Override
            public void onDetailClick(ItemTypeBean chechBean) {
                // Passing 2 makes message hide content rows 3 and 4.
                message(2, chechBean);
            }

            @Override
            public void onCheckClick(ItemTypeBean checkBean) {
            }
        });
        List<StepBean> list_step = new ArrayList<>();
        // The modifier line is added before the creator line, so it is shown first.
        list_step.add(new StepBean("修改人：", bean.getUpdateUser().getRealName(), "修改时间：", bean.getUpdateTime()));
        list_step.add(new StepBean("创建人：", bean.getCreateUser().getRealName(), "创建时间：", bean.getCreateTime()));
        list_detail.add(new TemplateInfBean(list_step));
        TempFoldNewAdapter adapter_detail = new TempFoldNewAdapter(list_detail, null, false, false);
        // The three sections are handed over in display order: basic info, check results, then the
        // audit trail.
        adapter = new TempInfNewAdapter(this, ll, Arrays.asList(new TempInterface[]{adpter_basic, adapter_cause, adapter_detail}));
    }

    /**
     * When status is 1, content1 and content2 fill rows 3 and 4. Any other value hides both rows,
     * leaving number, name, remark and status.
     */
    public void message(int status, ItemTypeBean chechBean) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View inflate = inflater.inflate(R.layout.dialog_item_type, null);
        TextView tv_content1 = (TextView) inflate.findViewById(R.id.tv_content1);
        TextView tv_content2 = (TextView) inflate.findViewById(R.id.tv_content2);
        TextView tv_content3 = (TextView) inflate.findViewById(R.id.tv_content3);
        TextView tv_content4 = (TextView) inflate.findViewById(R.id.tv_content4);
        TextView tv_content5 = (TextView) inflate.findViewById(R.id.tv_content5);
        TextView tv_content6 = (TextView) inflate.findViewById(R.id.tv_content6);
        RelativeLayout rl3 = (RelativeLayout) inflate.findViewById(R.id.rl3);
        RelativeLayout rl4 = (RelativeLayout) inflate.findViewById(R.id.rl4);
        tv_content1.setText(chechBean.getNo());
        tv_content2.setText(chechBean.getName());
        tv_content5.setText(chechBean.getRemark());
        tv_content6.setText(chechBean.getStatus());
        if (status == 1) {
            tv_content3.setText(chechBean.getContent1());
            tv_content4.setText(chechBean.getContent2());
        } else {
            rl3.setVisibility(View.GONE);
            rl4.setVisibility(View.GONE);
        }
        // The create() result is discarded; dialog.show() on the builder creates and shows a new
        // dialog. The confirm button only dismisses it.
        dialog.setTitle(chechBean.getName()).setView(inflate)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setCancelable(true).create();
        dialog.show();
    }

    /**
     * Shows device code, equipment code and model name in rows 1 to 3 and hides rows 4 to 6, so
     * only these three appear.
     */
    public void device(CompleteRecordDevicesDto bean) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View inflate = inflater.inflate(R.layout.dialog_item_pre_devide, null);

        SuperTextView rl1 = (SuperTextView) inflate.findViewById(R.id.rl1);
        SuperTextView rl2 = (SuperTextView) inflate.findViewById(R.id.rl2);
        SuperTextView rl3 = (SuperTextView) inflate.findViewById(R.id.rl3);
        SuperTextView rl4 = (SuperTextView) inflate.findViewById(R.id.rl4);
        SuperTextView rl5 = (SuperTextView) inflate.findViewById(R.id.rl5);
        SuperTextView rl6 = (SuperTextView) inflate.findViewById(R.id.rl6);
        rl1.setRightString(bean.getDeviceEntity().getDeviceCode());
        rl2.setRightString(bean.getDeviceEntity().getEquipmentCode());
        rl3.setRightString(bean.getDeviceEntity().getDeviceModeName());
        rl4.setVisibility(View.GONE);
        rl5.setVisibility(View.GONE);
        rl6.setVisibility(View.GONE);
        dialog.setTitle(bean.getDeviceEntity().getDeviceName()).setView(inflate)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setCancelable(true).create();
        dialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_edit, menu);
        final MenuItem item = menu.findItem(R.id.menu_edit);
        // The edit item is hidden when the record status is "1" or the stored permissions lack
        // this module's edit permission.
        if (status.equals("1") || !PermissonUtils.contains(getApplicationContext(), baseEnum.has(PermEnum.EDIT))) {
            item.setVisible(false);
        }
        // The listener sits on the toolbar rather than in onOptionsItemSelected; clicks on any
        // item other than edit are ignored.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                if (item.getItemId() == R.id.menu_edit) {
                    Bundle bundle = new Bundle();
                    // The whole loaded record is passed as a Serializable under "bean", so the
                    // edit screen starts from the data shown here.
                    bundle.putSerializable("bean", bean);
                    IntentUtils.startActivity(CompleteEquipmentInfActivity.this, CompleteEquipmentEditActivity.class, bundle);
                }
                return false;
            }
        });
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        get();
    }

    /**
     * The id is sent both appended to the URL and as the "id" parameter, with page 1, limit 100
     * and the token header.
     */
    public void get() {
        OkHttpUtils
                .get(NewBaseUrl.completeequipmentrecord_info_get + p_id)
                .headers("token", token)
                .params("page", "1")
                .params("id", p_id)
                .params("limit", "100")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                        Log.i("test", baseEnum.detail() + ": " + t);
                        JSONObject jsonObject = JSON.parseObject(t);
                        int stateCode = jsonObject.getInteger("code");
                        // Every response code is passed to ViewUtil.lagout before the success
                        // check.
                        ViewUtil.lagout(stateCode, getApplicationContext());
                        if (stateCode == 0) {
                            // The record is read from the "completeEquipmentRecord" key and parsed
                            // with nulls excluded. It then replaces bean, and the sections are
                            // rebuilt.
                            bean = JsonExcludeNull.parseClassExcludeNull(jsonObject.getString("completeEquipmentRecord"), CompleteEquipmentRecordDto.class);
                            initList();
                        } else {
                            // On a nonzero code the server's msg is shown as an error toast, and
                            // bean and the current sections stay as they were.
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });

    }
}
