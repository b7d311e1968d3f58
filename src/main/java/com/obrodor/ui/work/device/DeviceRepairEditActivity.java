/*
 * Shows one device repair record, passed in through the launching Intent, and lets the user view
 * it, edit it, enter a repair or audit it, depending on the "status" extra ("0" to "3"). initView
 * fills the device, report, repair and audit sections from the record, collects up to nine report
 * photo paths and nine repair photo paths by reflection, and sets each field as read-only,
 * clickable or editable for that status. The toolbar edit item (status "0" and "1") switches edit
 * mode on and off. Its "完成" press, the bottom button and the confirm dialogs lead to add, repair
 * or check. add and repair build form maps for submit or repairSend, which post multipart uploads
 * on OkHttp's background thread and report back through mHandler. The shared state these steps
 * pass along is repairId, problemItemId, the finish flag, camera and the progress dialog.
 */
package com.obrodor.ui.work.device;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obrodor.Adpter.ItemListAdapter;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.DeviceRepairRecordEntity;
import com.obrodor.R;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.PickerUtils;
import com.obrodor.Util.ProgressDialogUtils;
import com.obrodor.Util.SPUtils;
import com.obrodor.Util.SelectItemDialogUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.ItemListBean;
import com.obrodor.camera.Camera;
import com.obrodor.toolbar.ToolBarActivity;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class DeviceRepairEditActivity extends ToolBarActivity {

    @BindView(R.id.ll_device)
    LinearLayout llDevice;
    @BindView(R.id.ll_device_more)
    LinearLayout llDeviceMore;
    @BindView(R.id.ll_repair)
    LinearLayout llRepair;
    @BindView(R.id.ll_repair_more)
    LinearLayout llRepairMore;
    @BindView(R.id.ll_submit)
    LinearLayout llSubmit;
    @BindView(R.id.ll_submit_more)
    LinearLayout llSubmitMore;
    @BindView(R.id.iv_device)
    ImageView ivDevice;
    @BindView(R.id.iv_repair)
    ImageView ivRepair;
    @BindView(R.id.iv_submit)
    ImageView ivSubmit;
    /**
     * Expansion state of the device, report and repair sections. All three start expanded, and
     * onViewClicked flips a flag each time its header row is tapped.
     */
    boolean expand_device = true;
    boolean expand_submit = true;
    boolean expand_repair = true;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.tv_repair_end_time)
    TextView tvRepairEndTime;
    @BindView(R.id.tv_problem)
    TextView tvProblem;
    @BindView(R.id.tv_repair_time)
    TextView tvRepairTime;
    @BindView(R.id.tv_repair_man)
    TextView tvRepairMan;
    @BindView(R.id.tv_repair_start_time)
    TextView tvRepairStartTime;
    @BindView(R.id.tv_submit_man)
    TextView tvSubmitMan;
    @BindView(R.id.tv_summit_detail)
    TextView tvSummitDetail;
    @BindView(R.id.et_submit_detail)
    EditText etSubmitDetail;
    @BindView(R.id.tv_submit_time)
    TextView tvSubmitTime;
    @BindView(R.id.et_submit_remark)
    EditText etSubmitRemark;
    @BindView(R.id.tv_sumbmit_remark_name)
    TextView tvSumbmitRemarkName;
    @BindView(R.id.tv_repair_detail_title)
    TextView tvRepairDetailTitle;
    @BindView(R.id.tv_problem_title)
    TextView tvProblemTitle;
    
    @BindView(R.id.rl_act)
    RelativeLayout rlAct;
    @BindView(R.id.tv_act_time)
    TextView tvActTime;
    @BindView(R.id.rl_repair_time)
    RelativeLayout rlRepairTime;
    
    @BindView(R.id.et_repair_detail)
    EditText etRepairDetail;
    @BindView(R.id.tv_repair_submit_man)
    TextView tvRepairSubmitMan;
    /**
     * Record state from the Intent extra "status". initView, onCreateOptionsMenu and the menu
     * listener compare it with the strings "0" to "3" to choose field states, the button label and
     * menu visibility.
     */
    String status;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.ll_base)
    LinearLayout llBase;
    @BindView(R.id.tv_check_man)
    TextView tvCheckMan;
    @BindView(R.id.tv_check_time)
    TextView tvCheckTime;
    @BindView(R.id.tv_device)
    TextView tvDevice;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_mt_code)
    TextView tvMtCode;
    @BindView(R.id.tv_submit_code)
    TextView tvSubmitCode;
    @BindView(R.id.tv_repair_man_title)
    TextView tvRepairManTitle;
    @BindView(R.id.tv_repair_end_time_title)
    TextView tvRepairEndTimeTitle;
    @BindView(R.id.tv_repair_start_time_title)
    TextView tvRepairStartTimeTitle;
    @BindView(R.id.tv_device_title)
    TextView tvDeviceTitle;
    @BindView(R.id.tv_device_dep)
    TextView tvDeviceDep;
    @BindView(R.id.tv_device_beltline)
    TextView tvDeviceBeltline;
    @BindView(R.id.rl_device)
    RelativeLayout rlDevice;
    @BindView(R.id.rl_repair)
    RelativeLayout rlRepair;
    @BindView(R.id.rl_submit)
    RelativeLayout rlSubmit;
    @BindView(R.id.rl_device_dep)
    RelativeLayout rlDeviceDep;
    @BindView(R.id.rl_device_beltline)
    RelativeLayout rlDeviceBeltline;

    /**
     * Backs the list in repairManDialog. repairMan refills it from the server response.
     */
    ItemListAdapter adapter;
    ItemListAdapter adapter2;

    ListView lvSelect;
    /**
     * User id of the chosen repair worker, sent as "repairUserId". It is null until initView
     * (status "1" or "3") or a picker sets it, and repair() refuses to send while it is null. An
     * empty string passes that check.
     */
    String repairId;
    /**
     * User id of the person recorded as writing the repair detail. initView sets it next to
     * repairId.
     */
    String repairSubmitId;

    /**
     * The record deserialized from the Intent extra "bean". initView reads it throughout, and its
     * id keys the update, repair and verify requests.
     */
    DeviceRepairRecordEntity bean;
    /**
     * Photo helper returned by ViewUtil.createPhoto. add and repair read its deleted URLs and
     * compressed local paths, the edit menu calls init(false) on it, and onActivityResult forwards
     * results to it.
     */
    Camera camera;

    /**
     * The views must be bound before initView because initView writes into them. The handler is
     * set up before any upload can be started from the UI.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_repair_edit);
        ButterKnife.bind(this);
        initView();
        initToolBar("设备报修维修");
        initHandler();
    }

    private void initView() {
        adapter = new ItemListAdapter(this);
        adapter2 = new ItemListAdapter(this, 2);
        // Both extras are read with no fallback. Every later status comparison and field fill
        // depends on them.
        status = getIntent().getStringExtra("status");
        bean = (DeviceRepairRecordEntity) getIntent().getSerializableExtra("bean");
        tvDeviceDep.setText(bean.getDeviceEntity().getDepartmentEntity().getDepartmentName());
        tvDeviceBeltline.setText(bean.getDeviceEntity().getBeltlineName());
        tvDevice.setText(bean.getDeviceEntity().getDeviceName());
        tvCode.setText(bean.getDeviceEntity().getDeviceCode());
        tvMtCode.setText(bean.getDeviceEntity().getEquipmentCode());
        tvSubmitCode.setText(bean.getId());
        // Joins the problem item names with "、". For items A, B and C the label becomes "A、B、C",
        // and an empty list leaves the label empty.
        StringBuilder problem=new StringBuilder();
        for ( int i = 0; i < bean.getProblemItemEntities().size(); i++) {
            if(problem.length()<=0){
                problem.append(bean.getProblemItemEntities().get(i).getItemName());
            }else{
                problem.append("、");
                problem.append(bean.getProblemItemEntities().get(i).getItemName());
            }
        }
        tvProblem.setText(problem.toString());
        // Prefilling the ids lets add() pass its empty check without a new selection, and
        // problemDialog receives them as the current selection.
        problemItemId=bean.getProblemItemIds();
        // Device type id. problemDialog appends it to the problem item URL and also sends it as
        // "id".
        deviceTypeId=bean.getDeviceEntity().getDeviceType();
        tvSubmitMan.setText(bean.getCreateUser().getRealName());
        tvSubmitTime.setText(bean.getCreateTime());
        etSubmitRemark.setText(bean.getRemark());
        etSubmitDetail.setText(bean.getErrorDetail());

        List<String> urls=new ArrayList<>();
        List<String> urls2=new ArrayList<>();

        // Reads the fields image1Path to image9Path by reflection. getDeclaredField throws rather
        // than returning null for a missing field, and the catch then skips that index. Null or
        // empty values are skipped, so if only image1Path and image3Path are set, urls holds two
        // entries in that order. getDeclaredField searches only the record's own class, not its
        // superclasses.
        for(int i=1;i<=9;i++){
            Class userCla =  bean.getClass();
            try {
                Field field = userCla.getDeclaredField("image${index}Path".replace("${index}",i+""));
                if(field!=null){
                    field.setAccessible(true);
                    Object url=field.get(bean);
                    if(url!=null&&!"".equals(url)){
                        urls.add(url.toString());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        };

        // Same reflective scan for image1PathRepair to image9PathRepair, giving the repair photo
        // paths.
        for(int i=1;i<=9;i++){
            Class userCla =  bean.getClass();
            try {
                Field field = userCla.getDeclaredField("image${index}PathRepair".replace("${index}",i+""));
                if(field!=null){
                    field.setAccessible(true);
                    Object url=field.get(bean);
                    if(url!=null&&!"".equals(url)){
                        urls2.add(url.toString());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        };

        // ViewUtil.createPhoto takes arrays, so both path lists are copied into arrays sized to
        // their contents.
        String[] arr = new String[urls.size()]; //定义一个字符串数组
        urls.toArray(arr);

        String[]arr2=new String[urls2.size()];
        urls2.toArray(arr2);

        // Status "0": the audit section, repair section and bottom button are hidden, and the
        // report fields are locked. camera keeps the report photo helper, so edit mode and add()
        // work on report photos.
        if(status.equals("0")){
            llCheck.setVisibility(View.GONE);
            llRepair.setVisibility(View.GONE);
            btnOk.setVisibility(View.GONE);
            ViewUtil.unclick(tvProblem);
            ViewUtil.unedit(new EditText[]{etSubmitDetail,etSubmitRemark});
            camera = ViewUtil.createPhoto("报修图片",arr,camera,this,llSubmitMore,true);
        }

        // Status "1": the record is shown for audit. The button reads "审核" and is hidden unless
        // the stored permissions include the repair check permission.
        if(status.equals("1")){
            llCheck.setVisibility(View.GONE);
            ViewUtil.unclick(tvProblem,tvRepairMan,tvRepairStartTime,tvRepairEndTime);
            ViewUtil.unedit(new EditText[]{etSubmitDetail,etSubmitRemark,etRepairDetail});
            btnOk.setText("审核");
            if(!PermissonUtils.contains(this, BaseEnum.REPAIR.has(PermEnum.CHECK))){
                btnOk.setVisibility(View.GONE);
            }
            // The report photo helper is built here without being kept. camera is bound later to
            // the repair photos.
            ViewUtil.createPhoto("报修图片",arr,camera,this,llSubmitMore,true);
            etRepairDetail.setText(bean.getRepairDetail());
            tvActTime.setText(bean.getResponseDuringTime());
            tvRepairTime.setText(bean.getRepairDuringTime());
            // Any exception in this block, such as a missing repair user or detail-writer object,
            // skips the remaining assignments. The repair ids and start/end times then stay unset.
            try {
                tvRepairMan.setText(bean.getRepairUser().getRealName());
                tvRepairSubmitMan.setText(bean.getWriteRepairDetailUser().getRealName());
                repairId=bean.getRepairUser().getUserId();
                repairSubmitId=bean.getWriteRepairDetailUser().getUserId();
                tvRepairStartTime.setText(bean.getRepairStartTime());
                tvRepairEndTime.setText(bean.getRepairEndTime());
            }catch (Exception e){
                e.printStackTrace();
            }
            // camera now points at the repair photo helper, so edit mode, uploads and activity
            // results in status "1" act on repair photos.
            camera=ViewUtil.createPhoto("维修图片",arr2,camera,this,llRepairMore,true);
        }

        // Status "2": a fully read-only view that also shows who audited the record and when. The
        // menu item is hidden for this status as well.
        if(status.equals("2")){

            ViewUtil.done(tvProblem,tvRepairMan,tvRepairStartTime,tvRepairEndTime);
            ViewUtil.unedit(new EditText[]{etSubmitDetail,etSubmitRemark,etRepairDetail});
            btnOk.setVisibility(View.GONE);
            ViewUtil.createPhoto("报修图片",arr,camera,this,llSubmitMore,true);
            etRepairDetail.setText(bean.getRepairDetail());
            tvRepairMan.setText(bean.getRepairUser().getRealName());
            tvRepairSubmitMan.setText(bean.getWriteRepairDetailUser().getRealName());
            tvActTime.setText(bean.getResponseDuringTime());
            tvRepairTime.setText(bean.getRepairDuringTime());
            tvRepairStartTime.setText(bean.getRepairStartTime());
            tvRepairEndTime.setText(bean.getRepairEndTime());
            camera=ViewUtil.createPhoto("维修图片",arr2,camera,this,llRepairMore,true);
            tvCheckMan.setText(bean.getAuditUser().getRealName());
            tvCheckTime.setText(bean.getAuditTime());
        }

        // Status "3": the repair is being entered, and the button reads "维修". With both repair and
        // start permissions, the start time is fixed to the recorded start and the end time
        // defaults to now and stays pickable. With only the repair permission, both times are
        // pickable. With neither, this block leaves their click state alone.
        if(status.equals("3")){
            if(bean.isHasRepairPerm()&&bean.isHasStartPerm()){
                ViewUtil.unclick(tvRepairStartTime);
                ViewUtil.click(tvRepairEndTime);
                tvRepairStartTime.setText(bean.getRepairStartTime());
                tvRepairEndTime.setText(TimeUtil.getNowTime());
            }else if(bean.isHasRepairPerm()){
                ViewUtil.click(tvRepairStartTime,tvRepairEndTime);
            }
            llCheck.setVisibility(View.GONE);
            ViewUtil.click(tvProblem,tvRepairMan);
            ViewUtil.edit(etRepairDetail);
            ViewUtil.unedit(new EditText[]{etSubmitRemark,etSubmitDetail});
            ViewUtil.gone(rlAct,rlRepairTime);
            ViewUtil.necessary(tvProblemTitle,tvRepairManTitle,tvRepairStartTimeTitle,tvRepairEndTimeTitle);
            btnOk.setText("维修");
            ViewUtil.createPhoto("报修图片",arr,camera,this,llSubmitMore,true);
            etRepairDetail.setText(bean.getRepairDetail());
            // The repair worker and the detail writer default to the logged-in user's name and id
            // from SPUtils. This lets repair() pass its worker check without opening a picker. An
            // absent id gives an empty string, not null.
            tvRepairMan.setText((String) SPUtils.get(getApplicationContext(),"username",""));
            tvRepairSubmitMan.setText((String) SPUtils.get(getApplicationContext(),"username",""));
            repairId=(String) SPUtils.get(getApplicationContext(),"userid","");
            repairSubmitId=(String) SPUtils.get(getApplicationContext(),"userid","");
            // This call alone passes false as the last argument. The edit menu passes the same
            // value to camera.init when entering edit mode.
            camera=ViewUtil.createPhoto("维修图片",arr2,camera,this,llRepairMore,false);
        }
    }

    /**
     * The Handler is created in onCreate, so handleMessage runs on the main thread. OkHttp
     * callbacks post here instead of touching views from the network thread. what 1 (success)
     * dismisses the progress dialog, shows the message and closes the screen. what 2 (server
     * error) dismisses and shows the message but keeps the screen open.
     */
    private void initHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        dialog.dismiss();
                        ToastUtil.makeText(getApplicationContext(), (String) msg.obj);
                        finish();
                        break;
                    case 2:
                        dialog.dismiss();
                        ToastUtil.makeText(getApplicationContext(), (String) msg.obj);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Inflates the edit item and hides it for status "2" and "3". The item's title is its mode
     * flag: "编辑" means read-only and "完成" means editing.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_edit, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_edit);
        if(status.equals("2")||status.equals("3")){
            menuItem.setVisible(false);
        }
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_edit) {
                    // Entering edit mode unlocks the fields that fit the status and marks the
                    // required titles. In status "1", holding both repair and start permissions
                    // locks both times, while holding only the repair permission makes both
                    // pickable.
                    if (item.getTitle().equals("编辑")) {
                        item.setTitle("完成");
                        switch (status){
                            case "0":
                                ViewUtil.edit(etSubmitDetail,etSubmitRemark);
                                ViewUtil.click(tvProblem);
                                ViewUtil.necessary(tvProblemTitle);
                                camera.init(false);
                                break;
                            case "1":
                                camera.init(false);
                                ViewUtil.click(tvProblem,tvRepairMan);
                                ViewUtil.edit(etRepairDetail);
                                ViewUtil.necessary(tvProblemTitle,tvRepairManTitle,tvRepairEndTimeTitle,tvRepairStartTimeTitle);
                                if(bean.isHasRepairPerm()&&bean.isHasStartPerm()){
                                    ViewUtil.unclick(tvRepairStartTime,tvRepairEndTime);
                                }else if(bean.isHasRepairPerm()){
                                    ViewUtil.click(tvRepairStartTime,tvRepairEndTime);
                                }
                                break;
                        }
                    } else if (item.getTitle().equals("完成")) {
                        switch (status) {
                            case "0":
                                // add() sets finish to true only after its checks pass. When the
                                // fast-click guard returns first, finish keeps its previous value,
                                // so the title change follows the earlier result.
                                add();
                                if (finish) {
                                    item.setTitle("编辑");
                                    ViewUtil.unedit(new EditText[]{etSubmitDetail, etSubmitRemark});
                                    ViewUtil.unclick(tvProblem);
                                }
                                break;
                            case "1":
                                // Status "1" locks the fields only after repair() validates and
                                // starts the upload; a press that fails validation stays in edit mode.
                                repair();
                                if (finish) {
                                    item.setTitle("编辑");
                                    ViewUtil.unclick(tvProblem, tvRepairMan,tvRepairStartTime,tvRepairEndTime);
                                    ViewUtil.unedit(new EditText[]{etSubmitDetail,etSubmitRemark, etRepairDetail});
                                }
                                break;
                        }
                    }
                }
                return false;
            }
        });
        // Returning true makes the menu visible.
        return true;
    }

    /**
     * Ids of the selected problem items, from the record or the selection dialog. An empty string
     * means none, which add() rejects.
     */
    String problemItemId="";
    String deviceTypeId="";
    /**
     * Opens the multi-select dialog over a request for the device type's problem items, with token
     * and id parameters. The dialog is given the response keys "list", "itemName" and "id" and the
     * current problemItemId. The chosen names replace the label, and the chosen value replaces
     * problemItemId.
     */
    public void problemDialog() {
        SelectItemDialogUtils.showMultipleSelectItemDialog(this,
                "请选择故障项目",
                OkHttpUtils.get(NewBaseUrl.problemitem_list_bydevicetype+deviceTypeId)
                        .params("token", token)
                        .params("id", deviceTypeId),
                "list",
                "itemName",
                "id",
                problemItemId,
                new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                    @Override
                    public void afterItemSelect(String itemNames, String value) {
                        tvProblem.setText(itemNames);
                        problemItemId=value;
                    }

                    @Override
                    public void afterItemSelectJson(List<String> itemJSONObjs) {

                    }
                });
    }

    List<ItemListBean> listSelect = new ArrayList<>();

    /**
     * Repair worker entries for the list dialog. repairMan clears and refills the list on each
     * successful response.
     */
    List<ItemListBean> list = new ArrayList<>();

    /**
     * The dialog is shown first and filled afterwards. repairMan's response refreshes the adapter,
     * so the list can appear empty until the response arrives. The single button labelled "取消"
     * only closes the dialog.
     */
    public void repairManDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_list, null);
        final ListView lv = (ListView) v.findViewById(R.id.lv);
        lv.setAdapter(adapter);
        builder.setTitle("选择维修人员") //提示框标题
                .setView(v)
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setCancelable(true).create();
        final AlertDialog dialog = builder.show();
        repairMan();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Inside the listener, this local ItemListBean hides the record field bean.
                // Tapping a row stores its id in repairId and its name in the label.
                ItemListBean bean = adapter.getItem(position);
                repairId = bean.getID();
                tvRepairMan.setText(bean.getName());
                dialog.dismiss();
            }
        });
    }

    /**
     * 维修人员列表
     */
    public void repairMan() {
        // Asks for up to 1000 repair workers of the company in one page. The result is read from
        // the response's page.list array as realName/userId pairs.
        OkHttpUtils.get(NewBaseUrl.user_repairList)
                .params("token", token)
                .params("companyId", mCompanyId)
                .params("limit", "1000")
                .params("page", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "维修人员列表: " + s);
                        JSONObject jo = JSON.parseObject(s);
                        int errorCode = jo.getInteger("code");
                        // Every response code is passed to ViewUtil.lagout before the success
                        // check.
                        ViewUtil.lagout(errorCode,getApplicationContext());
                        if (errorCode == 0) {
                            // Clearing first keeps repeated dialog openings from duplicating
                            // workers.
                            list.clear();
                            JSONArray jsonArray = jo.getJSONObject("page").getJSONArray("list");
                            for (int i = 0; i < jsonArray.size(); i++) {
                                ItemListBean bean = new ItemListBean(
                                        jsonArray.getJSONObject(i).getString("realName"),
                                        jsonArray.getJSONObject(i).getString("userId"));
                                list.add(bean);
                            }
                            adapter.refreshData(list);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.error(getApplicationContext(), jo.getString("msg"));
                        }

                    }
                });

    }

    /**
     * Forwards photo capture or pick results to the current camera helper. Which photos it affects
     * depends on which helper initView left in camera.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        camera.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * ButterKnife routes taps on these ids here. For a section header, the first tap on a section
     * that starts expanded hides its details, shows the down arrow and sets its flag to false. The
     * next tap reverses this.
     */
    @OnClick({R.id.rl_device, R.id.rl_repair, R.id.rl_submit, R.id.tv_problem,R.id.btn_ok, R.id.tv_repair_man,R.id.tv_repair_start_time,R.id.tv_repair_end_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_device:
                if (expand_device) {
                    llDeviceMore.setVisibility(View.GONE);
                    ivDevice.setImageResource(R.mipmap.down);
                } else {
                    llDeviceMore.setVisibility(View.VISIBLE);
                    ivDevice.setImageResource(R.mipmap.upward);
                }
                expand_device = !expand_device;
                break;
            case R.id.rl_repair:
                if (expand_repair) {
                    llRepairMore.setVisibility(View.GONE);
                    ivRepair.setImageResource(R.mipmap.down);
                } else {
                    llRepairMore.setVisibility(View.VISIBLE);
                    ivRepair.setImageResource(R.mipmap.upward);
                }
                expand_repair = !expand_repair;
                break;
            case R.id.rl_submit:
                if (expand_submit) {
                    llSubmitMore.setVisibility(View.GONE);
                    ivSubmit.setImageResource(R.mipmap.down);
                } else {
                    llSubmitMore.setVisibility(View.VISIBLE);
                    ivSubmit.setImageResource(R.mipmap.upward);
                }
                expand_submit = !expand_submit;
                break;
            case R.id.tv_problem:
                problemDialog();
                break;
            case R.id.tv_repair_man:
                // A searchable single-select for repair workers of the company. The chosen value
                // and name replace repairId and the label.
                SelectItemDialogUtils.showSingleSelectItemSearchDialog(
                        mActivity,
                        NetworkEnum.REPAIRMAN,
                        mCompanyId,
                        "",
                        new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String itemNames, String value) {
                                repairId = value;
                                tvRepairMan.setText(itemNames);
                            }
                            @Override
                            public void afterItemSelectJson(List<String> itemJSONObjs) {
                            }
                        });
                break;
            case R.id.btn_ok:
                // The button's action follows its label. "维修" (status "3") asks to confirm a
                // repair, "审核" (status "1") asks to confirm an audit, and any other label does
                // nothing.
                if(btnOk.getText().toString().equals("维修")){
                    repairDialog();
                }
                if(btnOk.getText().toString().equals("审核")){
                    checkDialog();
                }

                break;
            case R.id.tv_repair_start_time:
                // The picker opens at the current label text, and the chosen date-time string
                // replaces that text.
                PickerUtils.selectDateTime(DeviceRepairEditActivity.this,
                        tvRepairStartTime.getText().toString(),
                        new PickerUtils.OnAfterSelectedListener() {
                            @Override
                            public void afterSelected(String date) {
                                tvRepairStartTime.setText(date);
                            }
                        });
                break;
            case R.id.tv_repair_end_time:
                PickerUtils.selectDateTime(DeviceRepairEditActivity.this,
                        tvRepairEndTime.getText().toString(),
                        new PickerUtils.OnAfterSelectedListener() {
                            @Override
                            public void afterSelected(String date) {
                                tvRepairEndTime.setText(date);
                            }
                        });
                break;
        }
    }

    /**
     * Set true by add() or repair() once validation passes, just before the upload starts. The
     * edit menu reads it to decide whether to leave edit mode.
     */
    boolean finish=false;
    /**
     * Sends the edited report fields. The fast-click guard drops repeated presses, and an empty
     * problemItemId stops with a toast before anything is sent.
     */
    public void add(){
        if (TimeUtil.isFastDoubleClick()) {
            return;
        }
        finish=false;
        if(problemItemId.equals("")){
            ToastUtil.makeText(getApplicationContext(),"请选择故障项目");
            return;
        }

        // Joins the deleted photo URLs with commas. ["a","b"] gives "a,b", and no deletions give
        // an empty string, which is still sent as "deleteUrls".
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < camera.getDeleteUrl().size(); i++) {
            if (ids.length() <= 0) {
                ids.append(camera.getDeleteUrl().get(i));
            } else {
                ids.append(",").append(camera.getDeleteUrl().get(i));
            }
        }
        finish=true;

        // The compressed local photo paths become file parts in submit.
        ArrayList<String> list = camera.getCompressUrl();
        Map<String, String> map = new HashMap<>();
        map.put("id",bean.getId());
        map.put("remark",etSubmitRemark.getText().toString());
        map.put("errorDetail",etSubmitDetail.getText().toString());
        map.put("problemItemIds",problemItemId);
        map.put("token", token);
        map.put("deleteUrls", ids.toString());
        submit((HashMap<String, String>) map, list);

    }

    /**
     * Sends the repair entry after checking, in order: a worker is set, the start time is set, the
     * end time is set, and TimeUtil.compareTwoTimeFull accepts the pair. Its message says the end
     * must be later than the start. The first failed check shows its toast and returns with finish
     * still false.
     */
    public void repair(){
        finish = false;

        if (repairId == null) {
            ToastUtil.makeText(getApplicationContext(), "请选择维修人员");
            return;
        }

        if (tvRepairStartTime.getText().toString().equals("")) {
            ToastUtil.makeText(getApplicationContext(), "请选择维修开始时间");
            return;
        }
        if (tvRepairEndTime.getText().toString().equals("")) {
            ToastUtil.makeText(getApplicationContext(), "请选择维修结束时间");
            return;
        }

        if (!TimeUtil.compareTwoTimeFull(tvRepairStartTime.getText().toString(), tvRepairEndTime.getText().toString())) {
            ToastUtil.makeText(getApplicationContext(), "结束时间必须晚于开始时间");
            return;
        }

        // Deleted photo URLs are joined with commas, the same way as in add().
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < camera.getDeleteUrl().size(); i++) {
            if (ids.length() <= 0) {
                ids.append(camera.getDeleteUrl().get(i));
            } else {
                ids.append(",").append(camera.getDeleteUrl().get(i));
            }
        }
        finish=true;

        ArrayList<String> list = camera.getCompressUrl();
        Map<String, String> map = new HashMap<>();
        map.put("id",bean.getId());
        map.put("repairStartTime",tvRepairStartTime.getText().toString());
        map.put("repairEndTime",tvRepairEndTime.getText().toString());
        map.put("repairDetail", etRepairDetail.getText().toString());
        map.put("problemItemIds",problemItemId);
        map.put("repairUserId", repairId);
        map.put("token", token);
        map.put("deleteUrls", ids.toString());

        // 打印参数时隐藏token
        for (String key : map.keySet()) {
            System.out.println(key + "/" + (key.equals("token") ? "***" : map.get(key)));
        }
        repairSend((HashMap<String, String>) map, list);

    }

    /**
     * Posts the report edit as a multipart form to the update URL. A new client is built per call,
     * with a 15 s connect timeout and 20 s read and write timeouts. Each map entry becomes a text
     * part. Each path that exists on disk becomes a "file" part typed image/png, and missing paths
     * are skipped silently.
     */
    private void submit(final HashMap<String, String> params, List<String> urls) {
        dialog = ProgressDialogUtils.showProgressDialog(this, "正在上传中", "请稍后");
        MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
        //创建OkHttpClient对象
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        //创建表单请求体
        MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        //传递键值对参数
        for (String key : params.keySet()) {
            requestBody.addFormDataPart(key, params.get(key));
        }
        //添加图片文件
        for (String name : urls) {
            File file = new File(name);
            if (file.exists()) {
                requestBody.addFormDataPart("file", file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
            }
        }

        //创建请求对象，传递请求头
        Request request = new Request.Builder()
                .header("Authorization", "Client-ID " + "...")
                .url(NewBaseUrl.devicerepairrecord_update)
                .post(requestBody.build())
                .build();
        //发送请求获取响应
        Call call = okHttpClient.newCall(request);
        // enqueue returns at once, and both callbacks run on an OkHttp thread. Results reach the
        // UI through mHandler. On a network failure the progress dialog is dismissed and nothing
        // else is shown, and the screen stays open.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dialog.dismiss();
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the whole body as a string, which can be done only once per response.
                // fastjson then parses it and reads "code" and "msg".
                String responseBody = response.body().string();
                Log.i("修改报修", responseBody);
                JSONObject jo = JSON.parseObject(responseBody);
                int errorCode = jo.getInteger("code");
                ViewUtil.lagout(errorCode,getApplicationContext());
                if (errorCode == 0) {
                    Message message = new Message();
                    message.what = 1;
                    message.obj = jo.getString("msg");
                    mHandler.sendMessage(message);
                } else {
                    ToastUtil.makeText(getApplicationContext(), jo.getString("msg"));
                    Message message = new Message();
                    message.what = 2;
                    message.obj = jo.getString("msg");
                    mHandler.sendMessage(message);
                }
            }
        });

    }

    /**
     * Same multipart upload as submit, but posted to the repair URL. A server error is reported
     * only through handler message 2.
     */
    private void repairSend(final HashMap<String, String> params, List<String> urls) {
        dialog = ProgressDialogUtils.showProgressDialog(this, "正在上传中", "请稍后");
        MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
        //创建OkHttpClient对象
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        //创建表单请求体
        MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        //传递键值对参数
        for (String key : params.keySet()) {
            requestBody.addFormDataPart(key, params.get(key));
        }
        //添加图片文件
        for (String name : urls) {
            File file = new File(name);
            if (file.exists()) {
                requestBody.addFormDataPart("file", file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
            }
        }

        //创建请求对象，传递请求头
        Request request = new Request.Builder()
                .header("Authorization", "Client-ID " + "...")
                .url(NewBaseUrl.devicerepairrecord_repair)
                .post(requestBody.build())
                .build();
        //发送请求获取响应
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dialog.dismiss();
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseBody = response.body().string();
                Log.i("维修", responseBody);
                JSONObject jo = JSON.parseObject(responseBody);
                int errorCode = jo.getInteger("code");
                ViewUtil.lagout(errorCode,getApplicationContext());
                if (errorCode == 0) {
                    Message message = new Message();
                    message.what = 1;
                    message.obj = jo.getString("msg");
                    mHandler.sendMessage(message);
                } else {
                    Message message = new Message();
                    message.what = 2;
                    message.obj = jo.getString("msg");
                    mHandler.sendMessage(message);
                }
            }
        });

    }

    /**
     * Asks for confirmation before check() sends the audit. Cancel does nothing.
     */
    public void checkDialog() {
        new AlertDialog.Builder(this).setTitle("确认审核当条维修记录？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        check();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                }).setCancelable(true).create().show();
    }

    /**
     * Checks the times before showing the confirmation, so a bad pair is reported without a
     * dialog. On confirm, repair() runs its own checks again, including the worker check.
     */
    public void repairDialog() {

        if (tvRepairStartTime.getText().toString().equals("")) {
            ToastUtil.makeText(getApplicationContext(), "请选择维修开始时间");
            return;
        }
        if (tvRepairEndTime.getText().toString().equals("")) {
            ToastUtil.makeText(getApplicationContext(), "请选择维修结束时间");
            return;
        }

        if (!TimeUtil.compareTwoTimeFull(tvRepairStartTime.getText().toString(), tvRepairEndTime.getText().toString())) {
            ToastUtil.makeText(getApplicationContext(), "结束时间必须晚于开始时间");
            return;
        }

        new AlertDialog.Builder(this).setTitle("确认要进行维修？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        repair();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                }).setCancelable(true).create().show();
    }

    /**
     * Confirmation dialog whose confirm also runs repair(), without repairDialog's time checks.
     */
    public void editDialog() {
        new AlertDialog.Builder(this).setTitle("确认要进行修改？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        repair();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                }).setCancelable(true).create().show();
    }


    /**
     * Progress dialog shared by submit and repairSend. It is dismissed by mHandler or by their
     * failure callbacks. The onClick parameter named dialog in checkDialog hides this field inside
     * that listener.
     */
    Dialog dialog;

    /**
     * Sends the audit as JSON {"ids": record id} to the verify URL with the id appended. Here the
     * token travels as a header, not as a form parameter. On code 0 the message is shown and the
     * screen closes. Any other code shows it as an error and keeps the screen open.
     */
    private void check() {
        Map<String, String> map = new HashMap<>();
        map.put("ids", bean.getId());
        String json = JsonUtils.obj2JsonString(map);
        OkHttpUtils.post(NewBaseUrl.devicerepairrecord_verify + bean.getId())
                .headers("token", token)
                .postJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "审核保修维修: " + s);
                        JSONObject jo = JSON.parseObject(s);
                        int errorCode = jo.getInteger("code");
                        ViewUtil.lagout(errorCode,getApplicationContext());
                        if (errorCode == 0) {
                            ToastUtil.makeText(getApplicationContext(), jo.getString("msg"));
                            finish();
                        } else {
                            ToastUtil.error(getApplicationContext(), jo.getString("msg"));
                        }
                    }
                });
    }

}
