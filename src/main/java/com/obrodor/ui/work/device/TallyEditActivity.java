/*
 * Shows one device check record passed in the starting intent, and lets the user edit its items,
 * remark and shift, then save, tally, audit or delete it over HTTP. initView reads the record and
 * the "status" extra, fills the header fields, and turns each check result into an ItemTypeBean
 * row in list1, which ItemTypeCheckAdapter displays. The status value ("0", "1" or "2") sets the
 * action button's label, which permission checks can hide the buttons, and whether the record is
 * read-only. The toolbar menu switches edit mode on and off, and leaving edit mode calls add(),
 * which posts list1 and may offer to open DeviceRepairAddActivity. tally, check and delete each
 * post the record id and close the screen when the server answers code 0.
 */
package com.obrodor.ui.work.device;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obrodor.Adpter.ItemListAdapter;
import com.obrodor.Adpter.ItemTypeCheckAdapter;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.CheckRecordResultDto;
import com.obrodor.JavaBean.DeviceCheckRecordEntity;
import com.obrodor.JavaBean.DictionaryDataEntity;
import com.obrodor.R;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.ItemListBean;
import com.obrodor.bean.ItemTypeBean;
import com.obrodor.bean.StepBean;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.templateActivity.controler.TempView;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.ClearEditText;
import com.obrodor.widget.MyListView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class TallyEditActivity extends ToolBarActivity {

    @BindView(R.id.tv_device_dep)
    TextView tvDeviceDep;
    @BindView(R.id.tv_device)
    TextView tvDevice;
    @BindView(R.id.tv_shift)
    TextView tvShift;
    @BindView(R.id.rl_device_dep)
    RelativeLayout rlDeviceDep;
    @BindView(R.id.rl_device)
    RelativeLayout rlDevice;
    @BindView(R.id.rl_shift)
    RelativeLayout rlShift;
    @BindView(R.id.lv_result)
    MyListView lvResult;
    @BindView(R.id.et_remark)
    ClearEditText etRemark;
    @BindView(R.id.tv_remark_name)
    TextView tvRemarkName;
    @BindView(R.id.sv_base)
    ScrollView svBase;
    @BindView(R.id.btn_check)
    Button btnCheck;
    @BindView(R.id.btn_del)
    Button btnDel;
    @BindView(R.id.rl_check)
    RelativeLayout rlCheck;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_shift_title)
    TextView tvShiftTitle;
    /**
     * Lists the shift choices for shiftDialog; shift() refills it from the server each time that
     * dialog opens.
     */
    ItemListAdapter adapter;
    /**
     * Shows list1 in lvResult; its edit flag is switched by the toolbar menu and refreshed with
     * list1 after every change.
     */
    ItemTypeCheckAdapter adapter1;
    /**
     * Shift options as label/id pairs, cleared and rebuilt on each successful shift() response.
     */
    List<ItemListBean> list = new ArrayList<>();
    /**
     * One ItemTypeBean per check result of the record, built in initView; add() validates it and
     * sends it unchanged as "checkResults".
     */
    List<ItemTypeBean> list1 = new ArrayList<>();
    List<DictionaryDataEntity> list_item = new ArrayList<>();
    /**
     * The record from the intent extra "bean"; the shift picker writes its shiftId, and add()
     * sends that shiftId back.
     */
    DeviceCheckRecordEntity bean;
    /**
     * Intent extra that selects the screen mode: "0" tally, "1" audit, "2" finished;
     * onCreateOptionsMenu, initView and the button handler all branch on it.
     */
    public String status;
    Map<String, List<DictionaryDataEntity>> map;
    /**
     * Names of the items marked passIf "1" in the last save, joined with "、"; passed to the repair
     * form as "problemName".
     */
    String problemName = "";
    /**
     * Set by add() before its request; read in the response callback to choose between closing and
     * offering a repair form.
     */
    boolean isProblem = false;
    /**
     * Holds StringUtils.isEmpty of the record's repair record ids; when true after a failing save,
     * problemDialog is shown, otherwise repairDialog.
     */
    boolean isRepair = false;
    @BindView(R.id.recycleView_exception)
    RecyclerView recycleViewException;
    /**
     * Only created by initExceptionAdapter, which runs when status is "2" and the record's
     * exception is "1"; initView uses it only under that same condition.
     */
    private CommonAdapter<DictionaryDataEntity> exceptionAdapter;
    /**
     * Backing list handed to exceptionAdapter; initView fills it through getDatas() and then
     * notifies the adapter.
     */
    private List<DictionaryDataEntity> exceptionList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tally_edit);
        // Views must be bound before initView, which reads and writes them right away.
        ButterKnife.bind(this);
        // initView also sets status, which onCreateOptionsMenu reads when it builds the menu.
        initView();
        initToolBar("设备点检详情");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.toolbar_edit, menu);
        final MenuItem item = menu.findItem(R.id.menu_edit);
        // Finished records (status "2") lose the edit item, so their items, remark and shift stay
        // read-only.
        if (status.equals("2"))
            item.setVisible(false);
        // The item title doubles as the mode flag: "编辑" means read-only, so a press enters edit
        // mode and changes the title to "完成"; a press on "完成" saves and returns to read-only.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                int id = menuItem.getItemId();
                if (id == R.id.menu_edit) {
                    if (menuItem.getTitle().equals("编辑")) {
                        menuItem.setTitle("完成");
                        adapter1.isEdit(true);
                        adapter1.refreshData(list1);
                        ViewUtil.edit(etRemark);
                        // Only in audit mode can the shift be changed; the title is marked as
                        // required there as well.
                        if (status.equals("1")) {
                            ViewUtil.click(tvShift);
                            ViewUtil.necessary(tvShiftTitle);
                        }
                        // While editing, a long press on an item row opens a dialog that switches
                        // that item's checkIf between "0" and "1".
                        lvResult.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                            @Override
                            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                                checkDialog(position);
                                return false;
                            }
                        });
                    } else {
                        // add() posts asynchronously and can also return early on a failed check,
                        // yet the lines after it switch the screen back to read-only straight away
                        // in every case.
                        add();
                        menuItem.setTitle("编辑");
                        ViewUtil.unedit(etRemark);
                        ViewUtil.unclick(tvShift);
                        // Removing the listener stops long presses from toggling checkIf outside
                        // edit mode.
                        lvResult.setOnItemLongClickListener(null);
                        adapter1.isEdit(false);
                        adapter1.refreshData(list1);
                    }
                }
                return false;
            }
        });


        return true;
    }

    private void initView() {
        adapter = new ItemListAdapter(this);
        adapter1 = new ItemTypeCheckAdapter(this);
        adapter1.isEdit(false);
        // A tap on an item's detail opens message(1, ...), which also shows the two content rows;
        // check taps do nothing on this screen.
        adapter1.setActionClickListener(new ItemTypeCheckAdapter.ActionClickListener() {
            @Override
            public void onDetailClick(ItemTypeBean bean) {
                message(1, bean);
            }

            @Override
            public void onCheckClick(ItemTypeBean bean) {
            }
        });
        lvResult.setAdapter(adapter1);
        bean = (DeviceCheckRecordEntity) getIntent().getSerializableExtra("bean");
        // Computed once here; the save callback reads it later to decide which repair dialog to
        // show.
        isRepair = StringUtils.isEmpty(bean.getRepairRecordIds());
        status = getIntent().getStringExtra("status");
        // The screen opens read-only; edit mode is entered only from the toolbar menu.
        ViewUtil.unedit(etRemark);
        ViewUtil.unclick(tvShift);
        tvDeviceDep.setText(bean.getDeviceEntity().getDepartmentEntity().getDepartmentName());
        tvDevice.setText(bean.getDeviceEntity().getDeviceName());
        tvShift.setText(bean.getShiftName());
        etRemark.setText(bean.getRemark());
        // In tally mode only the delete permission is checked, so the check button stays visible;
        // in the other modes the button becomes the audit action and needs the CHECK permission.
        if (status.equals("0")) {
            btnCheck.setText("点检");
            if (!PermissonUtils.contains(this, BaseEnum.TALLY.has(PermEnum.DELETE)))
                btnDel.setVisibility(View.GONE);
        } else {
            if (!PermissonUtils.contains(this, BaseEnum.TALLY.has(PermEnum.CHECK)))
                btnCheck.setVisibility(View.GONE);
            if (!PermissonUtils.contains(this, BaseEnum.TALLY.has(PermEnum.DELETE)))
                btnDel.setVisibility(View.GONE);
            btnCheck.setText("审核");
        }

        // A finished record hides the rl_check area. If its exception flag is "1", the item list
        // is hidden and an exception list is shown in its place.
        if (status.equals("2")) {
            rlCheck.setVisibility(View.GONE);
            ViewUtil.done(tvShift);
            if (bean.getException() != null && bean.getException().equals("1")) {
                initExceptionAdapter();
                lvResult.setVisibility(View.GONE);
            }
        }

        // Maps each CheckRecordResultDto and its dictionary entry onto a row: dictValue becomes
        // the name, dictLabel the number, field1 and field2Name the two contents, and field2 the
        // type, where type "2" marks a range item with min, max and default values. check_status
        // starts as a copy of passIf.
        if (bean.getDeviceCheckItems() != null) {
            for (int i = 0; i < bean.getCheckResults().size(); i++) {
                ItemTypeBean bean1 = new ItemTypeBean();
                CheckRecordResultDto dto = bean.getCheckResults().get(i);
                DictionaryDataEntity dto1;
                try {
                    dto1 = dto.getDataEntity();
                } catch (Exception e) {
                    e.printStackTrace();
                    // If a result's dictionary entry cannot be read, conversion stops there; rows
                    // built before it stay in list1.
                    break;
                }

                bean1.setRangeInputValue(dto.getRangeInputValue());
                bean1.setPassIf(dto.getPassIf());
                bean1.setCheckIf(dto.getCheckIf());
                bean1.setId(dto1.getId() + "");
                bean1.setStatus(dto1.getDataStatus());
                bean1.setRemark(dto1.getRemark());
                bean1.setName(dto1.getDictValue());
                bean1.setNo(dto1.getDictLabel());
                bean1.setContent1(dto1.getField1());
                bean1.setContent2(dto1.getField2Name());
                bean1.setType(dto1.getField2());
                bean1.setMinNumber(dto1.getMinNumber());
                bean1.setMaxNumber(dto1.getMaxNumber());
                bean1.setDefaultNumber(dto1.getDefaultNumber());
                bean1.setCheck_status(dto.getPassIf());
                list1.add(bean1);
                // Every converted result's dictionary entry also goes into the exception list, not
                // only the failing ones.
                if (status.equals("2") && bean.getException() != null && bean.getException().equals("1")) {
                    exceptionAdapter.getDatas().add(dto1);
                }
            }
            // One refresh after the loop, so the adapter receives the whole list at once.
            adapter1.refreshData(list1);
            if (status.equals("2") && bean.getException() != null && bean.getException().equals("1")) {
                exceptionAdapter.notifyDataSetChanged();
            }
        }
        // Steps for the time panel. All three adds share one try block, so if any call throws,
        // that step and the ones after it are dropped while earlier steps remain. A check user
        // whose real name is "系统" gets no checker step.
        List<StepBean> list = new ArrayList<>();
        try {
            if (!bean.getCheckUser().getRealName().equals("系统"))
                list.add(new StepBean("点检人：", bean.getCheckUser().getRealName(), "点检时间：", bean.getCreateTime()));
            list.add(new StepBean("修改", bean.getUpdateUser().getRealName(), bean.getUpdateTime()));
            list.add(new StepBean("审核人：", bean.getAuditUser().getRealName(), "审核时间：", bean.getAuditTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        TemplateInfBean bean2 = new TemplateInfBean(list);
        bean2.setMarginTop(true);
        // TempView builds the timeline view from these steps and appends it to the bottom
        // container ll.
        ll.addView(TempView.addTimeInf(bean2, this));


    }

    private void initExceptionAdapter() {
        // Each exception row shows the dictionary entry's dictValue in tv_exception.
        exceptionAdapter = new CommonAdapter<DictionaryDataEntity>(
                this, R.layout.item_tally_exception, exceptionList) {
            @Override
            protected void convert(ViewHolder holder, DictionaryDataEntity device, int position) {
                holder.setText(R.id.tv_exception, device.getDictValue());
            }
        };
        // Vertical, non-reversed layout, so entries appear in the order initView added them.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {

        };

        recycleViewException.setLayoutManager(layoutManager);

        recycleViewException.setAdapter(exceptionAdapter);
    }

    private void checkDialog(final int position) {
        // The row comes from adapter1 at the long-pressed position; the dialog title is chosen
        // from its current checkIf value.
        final ItemTypeBean bean = adapter1.getItem(position);
        String dialogTitle = bean.getCheckIf().equals("0") ? "是否将该点检项目设为不点检" : "是否将该点检项目设为点检";
        DialogUtils.showDialog(this, dialogTitle, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming flips "0" to "1"; any other value, including "1", becomes "0".
                if (bean.getCheckIf().equals("0")) {
                    bean.setCheckIf("1");
                } else {
                    bean.setCheckIf("0");
                }

                // Redraws the list so the changed checkIf shows; the new value is sent only by the
                // next add().
                adapter1.refreshData(list1);
            }
        });
    }

    /**
     * The picker is shown before shift() runs, so it opens empty and fills once the request
     * answers. Picking a row sets the record's shiftId and label in memory only; the choice
     * reaches the server through add().
     */
    public void shiftDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_list, null);
        ListView lv = (ListView) dialogView.findViewById(R.id.lv);
        lv.setAdapter(adapter);
        builder.setTitle("选择班次")
                .setView(dialogView)
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setCancelable(true).create();
        final AlertDialog dialog = builder.show();
        // The request runs again on each opening, so the choices always come fresh from the
        // server.
        shift();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ItemListBean bean1 = adapter.getItem(position);
                bean.setShiftId(bean1.getID());
                tvShift.setText(bean1.getName());
                dialog.dismiss();
            }
        });
    }

    /**
     * Loads shifts for the device's department with a GET request: the first page, limit 100,
     * empty key. Each entry becomes a label "shiftName(startTime-endTime)" with the shift id as
     * its value, e.g. "Day(08:00-16:00)" with id "7".
     */
    public void shift() {
        OkHttpUtils.get(NewBaseUrl.shift_list_get)
                .params("companyId", mCompanyId)
                .params("departmentId", bean.getDeviceEntity().getDepartmentEntity().getId() + "")//设备所属科室的班次
                .params("token", token)
                .params("key", "")
                .params("limit", "100")
                .params("page", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "班次列表: " + s);
                        JSONObject obj = JSON.parseObject(s);
                        int code = obj.getInteger("code");
                        // The response code goes to ViewUtil.lagout before the screen branches on
                        // it.
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            // Clears the old options before adding the new ones, so reopening the
                            // picker does not repeat entries.
                            list.clear();
                            JSONObject pageJson = obj.getJSONObject("page");
                            JSONArray jsonarray = pageJson.getJSONArray("list");
                            for (int i = 0; i < jsonarray.size(); i++) {
                                String startTime = jsonarray.getJSONObject(i).getString("startTime");
                                String endTime = jsonarray.getJSONObject(i).getString("endTime");
                                ItemListBean bean = new ItemListBean(jsonarray.getJSONObject(i).getString("shiftName") + "(" + startTime + "-" + endTime + ")"
                                        , jsonarray.getJSONObject(i).getString("id"));
                                list.add(bean);
                            }
                            // An empty first page leaves the picker empty and shows a toast.
                            if (list.size() == 0)
                                ToastUtil.makeText(getApplicationContext(), "暂无数据，请联系管理员添加");
                            adapter.refreshData(list);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.error(getApplicationContext(), obj.getString("msg"));
                        }
                    }
                });
    }

    /**
     * Shows an item's number, name, remark and status. With order 1 it also fills the two content
     * rows; any other order hides them. Only range items (type "2") show the max, min and default
     * rows.
     */
    public void message(int order, ItemTypeBean bean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_item_type, null);
        TextView tv1 = (TextView) dialogView.findViewById(R.id.tv_content1);
        TextView tv2 = (TextView) dialogView.findViewById(R.id.tv_content2);
        TextView tv3 = (TextView) dialogView.findViewById(R.id.tv_content3);
        TextView tv4 = (TextView) dialogView.findViewById(R.id.tv_content4);
        TextView tv5 = (TextView) dialogView.findViewById(R.id.tv_content5);
        TextView tv6 = (TextView) dialogView.findViewById(R.id.tv_content6);
        TextView tv7 = (TextView) dialogView.findViewById(R.id.tv_max);
        TextView tv8 = (TextView) dialogView.findViewById(R.id.tv_min);
        TextView tv9 = (TextView) dialogView.findViewById(R.id.tv_default);
        RelativeLayout rl1 = (RelativeLayout) dialogView.findViewById(R.id.rl3);
        RelativeLayout rl2 = (RelativeLayout) dialogView.findViewById(R.id.rl4);
        RelativeLayout rl3 = (RelativeLayout) dialogView.findViewById(R.id.rl_max);
        RelativeLayout rl4 = (RelativeLayout) dialogView.findViewById(R.id.rl_min);
        RelativeLayout rl5 = (RelativeLayout) dialogView.findViewById(R.id.rl_default);
        tv1.setText(bean.getNo());
        tv2.setText(bean.getName());
        tv5.setText(bean.getRemark());
        tv6.setText(bean.getStatus());
        if (order == 1) {
            tv3.setText(bean.getContent1());
            tv4.setText(bean.getContent2());
        } else {
            rl1.setVisibility(View.GONE);
            rl2.setVisibility(View.GONE);
        }
        if (bean.getType().equals("2")) {
            rl3.setVisibility(View.VISIBLE);
            rl4.setVisibility(View.VISIBLE);
            rl5.setVisibility(View.VISIBLE);
            tv7.setText(bean.getMaxNumber());
            tv8.setText(bean.getMinNumber());
            tv9.setText(bean.getDefaultNumber());
        }

        builder.setTitle(bean.getName())
                .setView(dialogView)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setCancelable(true).create();
        builder.show();
    }


    /**
     * Asks for confirmation first; confirming deletes the record, and cancelling or dismissing
     * does nothing.
     */
    public void deleteDialog(final DeviceCheckRecordEntity bean) {
        new AlertDialog.Builder(this)
                .setTitle("确定要删除点检？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delete(bean);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setCancelable(true).create().show();

    }

    /**
     * Confirmation before audit; an overload of the int version, which toggles one item instead of
     * acting on the whole record.
     */
    public void checkDialog(final DeviceCheckRecordEntity bean) {
        new AlertDialog.Builder(this)
                .setTitle("确认审核当条点检记录？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        check(bean.getId() + "");
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setCancelable(true).create().show();

    }

    /**
     * Confirmation before tally; confirming calls tally with the record id as a string.
     */
    public void tallyDialog(final DeviceCheckRecordEntity bean) {
        new AlertDialog.Builder(this)
                .setTitle("确认点检当条点检记录？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tally(bean.getId() + "");
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setCancelable(true).create().show();
    }


    /**
     * Posts a map with "ids" set to the record id, with the id also appended to the delete URL and
     * the token sent as a header. Code 0 shows the server message and closes the screen; any other
     * code shows it as an error and leaves the screen open.
     */
    private void delete(DeviceCheckRecordEntity bean) {
        Map<String, String> map = new HashMap<>();
        map.put("ids", bean.getId() + "");
        String json = JsonUtils.obj2JsonString(map);
        OkHttpUtils.post(NewBaseUrl.devicecheckrecord_delete + bean.getId())
                .headers("token", token)
                .postJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "删除点检: " + s);
                        JSONObject obj = JSON.parseObject(s);
                        int code = obj.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            ToastUtil.makeText(getApplicationContext(), obj.getString("msg"));
                            finish();
                        } else {
                            ToastUtil.error(getApplicationContext(), obj.getString("msg"));
                        }
                    }
                });
    }

    /**
     * Audit request, built the same way as delete but sent to the verify URL; the screen closes
     * only on code 0.
     */
    private void check(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("ids", id);
        String json = JsonUtils.obj2JsonString(map);
        OkHttpUtils.post(NewBaseUrl.devicecheckrecord_verify + id)
                .headers("token", token)
                .postJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "审核点检: " + s);
                        JSONObject obj = JSON.parseObject(s);
                        int code = obj.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            ToastUtil.makeText(getApplicationContext(), obj.getString("msg"));
                            finish();
                        } else {
                            ToastUtil.error(getApplicationContext(), obj.getString("msg"));
                        }
                    }
                });

    }

    /**
     * Tally request, built the same way as delete but sent to the checkrecords URL; the screen
     * closes only on code 0.
     */
    private void tally(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("ids", id);
        String json = JsonUtils.obj2JsonString(map);
        OkHttpUtils.post(NewBaseUrl.devicecheckrecord_checkrecords + id)
                .headers("token", token)
                .postJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "审核点检: " + s);
                        JSONObject obj = JSON.parseObject(s);
                        int code = obj.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            ToastUtil.makeText(getApplicationContext(), obj.getString("msg"));
                            finish();
                        } else {
                            ToastUtil.error(getApplicationContext(), obj.getString("msg"));
                        }
                    }
                });
    }

    /**
     * Saves the edited items, remark and shift. A fast double press is ignored. Nothing is sent
     * when the list is empty or when a range item (type "2") has no input value. For example,
     * items A (passIf "1"), B ("0") and C ("1") give problemName "A、C" and isProblem true.
     */
    public void add() {
        if (TimeUtil.isFastDoubleClick()) {
            return;
        }
        StringBuilder problem = new StringBuilder();
        if (list1.size() <= 0) {
            ToastUtil.makeText(getApplicationContext(), "无点检项目，请联系管理员添加");
            return;
        }
        // Reset here so the flag reflects only this save's items.
        isProblem = false;
        for (int i = 0; i < list1.size(); i++) {
            final ItemTypeBean bean1 = list1.get(i);
            if (bean1.getType().equals("2")) {
                if (bean1.getRangeInputValue() == null) {
                    ToastUtil.makeText(getApplicationContext(), "点检项目不得存在空值");
                    return;
                }
            }
            if (bean1.getPassIf().equals("1")) {
                if (problem.length() <= 0) {
                    problem.append(bean1.getName());
                } else
                    problem.append("、" + bean1.getName());
                // isProblem is reset at the start of each save, so it reflects only the items of
                // this save.
                isProblem = true;
            }
        }
        problemName = problem.toString();
        Map<String, Object> map = new HashMap<>();
        // The department comes from the device, and shiftId is whatever the shift picker last set
        // on the record.
        map.put("departmentId", bean.getDeviceEntity().getDepartmentEntity().getId() + "");
        map.put("id", bean.getId() + "");
        map.put("shiftId", bean.getShiftId());
        map.put("remark", etRemark.getText().toString());
        // The whole of list1 is sent, including each row's checkIf, passIf and rangeInputValue.
        map.put("checkResults", list1);
        String json = JsonUtils.obj2JsonString(map);
        OkHttpUtils.post(NewBaseUrl.devicecheckrecord_update)
                .headers("token", token)
                .headers("Content-Type", "application/json")
                .postJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "更新: " + s);
                        JSONObject obj = JSON.parseObject(s);
                        int code = obj.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            // After a successful save with failing items, the user may open the
                            // repair form; with no failing items the screen closes at once.
                            if (isProblem) {
                                if (isRepair)
                                    problemDialog();
                                else
                                    repairDialog();
                            } else {
                                ToastUtil.makeText(getApplicationContext(), obj.getString("msg"));
                                finish();
                            }
                        } else {
                            ToastUtil.error(getApplicationContext(), obj.getString("msg"));
                        }
                    }
                });
    }

    /**
     * Offers to open the repair form for the failing items, passing problemName, the device and
     * its department id, and the device type. Confirm and cancel both close this screen;
     * dismissing with back leaves it open.
     */
    public void problemDialog() {
        new AlertDialog.Builder(this)
                .setTitle("有点检项目不通过，是否跳转生成报修单")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Bundle bundle = new Bundle();
                        bundle.putString("problemName", problemName);
                        bundle.putString("status", "1");
                        bundle.putString("deviceId", bean.getDeviceEntity().getId() + "");
                        bundle.putString("deviceName", tvDevice.getText().toString());
                        bundle.putString("id", bean.getDeviceEntity().getDepartmentEntity().getId() + "");
                        bundle.putString("deviceTypeId", bean.getDeviceEntity().getDeviceType());
                        bundle.putString("deviceName", tvDevice.getText().toString());
                        ToastUtil.makeText(getApplicationContext(), "点检成功，跳转至报修单页面");
                        IntentUtils.startActivity(TallyEditActivity.this, DeviceRepairAddActivity.class, bundle);
                        finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ToastUtil.makeText(getApplicationContext(), "操作成功，未生成报修单");
                        finish();
                    }
                })
                .setCancelable(true).create().show();

    }

    /**
     * Same choice when the record already has repair records, with a different title; this bundle
     * carries no deviceTypeId.
     */
    public void repairDialog() {
        new AlertDialog.Builder(this)
                .setTitle("已经生成过报修单，是否仍要跳转生成报修单")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Bundle bundle = new Bundle();
                        bundle.putString("problemName", problemName);
                        bundle.putString("status", "1");
                        bundle.putString("deviceId", bean.getDeviceEntity().getId() + "");
                        bundle.putString("deviceName", tvDevice.getText().toString());
                        bundle.putString("id", bean.getDeviceEntity().getDepartmentEntity().getId() + "");
                        bundle.putString("deviceName", tvDevice.getText().toString());
                        ToastUtil.makeText(getApplicationContext(), "点检成功，跳转至报修单页面");
                        IntentUtils.startActivity(TallyEditActivity.this, DeviceRepairAddActivity.class, bundle);
                        finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ToastUtil.makeText(getApplicationContext(), "操作成功，未生成报修单");
                        finish();
                    }
                })
                .setCancelable(true).create().show();

    }

    /**
     * Tapping the shift row opens the shift picker.
     */
    @OnClick(R.id.rl_shift)
    public void onViewClicked() {
        shiftDialog();
    }

    @OnClick({R.id.btn_check, R.id.btn_del})
    public void onViewClicked(View view) {
        // The check button's action follows status: tally for "0", audit for "1", nothing for "2".
        switch (view.getId()) {
            case R.id.btn_check:
                switch (status) {
                    case "0":
                        tallyDialog(bean);
                        break;
                    case "1":
                        checkDialog(bean);
                        break;
                    case "2":
                        break;
                }
                break;
            // Delete always goes through a confirmation dialog first.
            case R.id.btn_del:
                deleteDialog(bean);
                break;
        }
    }
}
