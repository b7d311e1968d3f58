/*
 * Collects a device repair report and posts it to the server as a multipart form, together with
 * photos. Intent extras supply the department and a required "status". Status "1" or "2" fixes the
 * device in advance, and "1" also shows the given problem names as a read-only grid. Otherwise the
 * user picks a device and then problem items through dialogs, and those dialogs fill deviceID,
 * deviceTypeId and problemItemId. The finish menu item calls add, which checks those fields, shows
 * the progress dialog and hands the fields and the camera's compressed image paths to upload. The
 * network callback reports back only through mHandler messages 1 (saved, close) and 2 (failed),
 * and both dismiss that same dialog.
 */
package com.obrodor.ui.work.device;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.R;
import com.obrodor.Util.DefaultAcitonCallback;
import com.obrodor.Util.DensityUtil;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.ProgressDialogUtils;
import com.obrodor.Util.SelectItemDialogUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.ItemListBean;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.camera.Camera;
import com.obrodor.toolbar.ToolBarActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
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

/**
 * token, departmentId, mCompanyId, mHandler, baseEnum and toolbar are used here but not declared
 * here, so they are inherited.
 */
public class DeviceRepairAddActivity extends ToolBarActivity {

    @BindView(R.id.tv_item_name)
    TextView tvItemName;
    @BindView(R.id.rl_item)
    RelativeLayout rlItem;
    @BindView(R.id.rv_item)
    RecyclerView rvItem;
    /**
     * Progress dialog opened by add and dismissed by the handler; it stays null until the first
     * upload starts.
     */
    Dialog dialog;

    /**
     * Built by createPhoto; it receives every activity result and provides the compressed image
     * paths that add uploads.
     */
    Camera camera;
    AlertDialog problemDialog;

    /**
     * An empty string means no device is chosen yet; add and the problem picker both check for it.
     */
    String  deviceID  = "";
    /**
     * Sent as both the path suffix and the "id" parameter when the problem items are fetched; it
     * is null when the chosen device lists no type.
     */
    String  deviceTypeId  = "";
    /**
     * Holds the id string from the multi-select dialog and is sent unchanged as "problemItemIds".
     */
    String  problemItemId = "";
    CommonAdapter<String> adapterItem;
    @BindView(R.id.tv_device)
    TextView   tvDevice;
    @BindView(R.id.rl_device)
    RelativeLayout    rlDevice;
    @BindView(R.id.tv_problem)
    TextView          tvProblem;
    @BindView(R.id.rl_problem)
    RelativeLayout    rlProblem;
    @BindView(R.id.tv_remark_name)
    TextView          tvRemarkName;
    @BindView(R.id.et_remark)
    EditText          etRemark;
    @BindView(R.id.tv_problem_detail)
    TextView          tvProblemDetail;
    @BindView(R.id.et_problem_detail)
    EditText          etProblemDetail;
    @BindView(R.id.ll)
    LinearLayout      ll;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView reads the intent extras and builds the photo section before initHandler assigns
        // mHandler.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_repair_add);
        ButterKnife.bind(this);
        initView();
        initHandler();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_finish, menu);
        // The listener is reattached each time the menu is created; only menu_finish does
        // anything.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_finish:
                        add();
                        break;
                }

                return false;
            }
        });
        return true;
    }

    private void initView() {
        baseEnum = BaseEnum.REPAIR;
        initToolBar(baseEnum.add());
        // The callers put the department (of the device, when they know it) as "id"; the record
        // is saved under it.
        if (getIntent().getStringExtra("id") != null) {
            departmentId = getIntent().getStringExtra("id");
        }
        // The intent must carry "status"; if it is absent, calling equals on null throws a
        // NullPointerException.
        if (getIntent().getStringExtra("status").equals("1")) {
            ViewUtil.done(tvDevice);
            tvDevice.setText(getIntent().getStringExtra("deviceName"));
            deviceID = getIntent().getStringExtra("deviceId");
            deviceTypeId = getIntent().getStringExtra("deviceTypeId");
            // The problem names arrive as one string split on the ideographic comma, so "A、B"
            // becomes two cells, "A" and "B", in the grid.
            initAdapter(Arrays.asList(getIntent().getStringExtra("problemName").split("、")));
            rlItem.setVisibility(View.VISIBLE);
            initToolBar("关联故障项目");
        }

        // Status "2" locks the device in advance and makes it unclickable, but the user still
        // chooses the problem items.
        if (getIntent().getStringExtra("status").equals("2")) {
            tvDevice.setText(getIntent().getStringExtra("deviceName"));
            deviceID = getIntent().getStringExtra("deviceId");
            deviceTypeId = getIntent().getStringExtra("deviceTypeId");
            ViewUtil.unclick(tvDevice);

        }
        createPhoto("故障图片");
    }


    /**
     * Adds a title TextView and a GridLayout to ll and passes the grid, the handler and the same
     * title to a new Camera, which fills the grid with the photos.
     */
    private void createPhoto(String des) {
        int padding_10 = DensityUtil.dip2px(this, 10);
        int padding_300 = DensityUtil.dip2px(this, 300);
        int padding_1 = DensityUtil.dip2px(this, 1);

        RelativeLayout rl = new RelativeLayout(this);

        TextView tv = new TextView(this);
        tv.setText(des);
        tv.setId(R.id.tv_code_title);


        GridLayout gl = new GridLayout(this);
        camera = new Camera(this, gl, false, 9, mHandler, des);
        gl.requestDisallowInterceptTouchEvent(true);

        tv.setPadding(padding_10, padding_10, padding_10, padding_10);
        // The left padding is doubled, so with 10dp the grid is inset 20dp on the left and 10dp on
        // the other sides.
        gl.setPadding(padding_10 * 2, padding_10, padding_10, padding_10);
        ll.addView(tv);
        ll.addView(gl);

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to camera, and super is not called.
        camera.onActivityResult(requestCode, resultCode, data);
    }

    private void initAdapter(List<String> data) {
        // The problem names are laid out four to a row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        rvItem.setLayoutManager(layoutManager);
        adapterItem = new CommonAdapter<String>(this, R.layout.item_tally_problem_item, data) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                Button btnItem = holder.getView(R.id.btn_item);
                btnItem.setText(s);
            }
        };
        rvItem.setAdapter(adapterItem);

    }

    /**
     * Requests the problem items for the current deviceTypeId with the token. The dialog reads the
     * "list" array, labels each entry by "itemName", keys it by "id", and preselects
     * problemItemId. Its selection overwrites both the label and problemItemId.
     */
    public void problemDialog() {
        SelectItemDialogUtils.showMultipleSelectItemDialog(DeviceRepairAddActivity.this, "请选择故障项目", OkHttpUtils.get(NewBaseUrl.problemitem_list_bydevicetype + deviceTypeId).params("token", token).params("id", deviceTypeId), "list", "itemName", "id", problemItemId, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
            @Override
            public void afterItemSelect(String name, String id) {
                tvProblem.setText(name);
                problemItemId = id;

            }

            @Override
            public void afterItemSelectJson(List<String> ItemIds) {

            }
        });
    }


    public void add() {
        // Repeated taps within the double-click window are ignored, so one press sends only one
        // upload.
        if (TimeUtil.isFastDoubleClick()) {
            return;
        }
        if (deviceID.equals("")) {
            ToastUtil.makeText(getApplicationContext(), "请选择设备");
            return;
        }
        // choosing a new device clears the selection to null
        if (problemItemId == null || problemItemId.equals("")) {
            ToastUtil.makeText(getApplicationContext(), "请选择故障项目");
            return;

        }
        // These paths come from the camera; upload skips any path whose file no longer exists.
        ArrayList<String> zipResult = camera.getCompressUrl();
        Map<String, String> map = new HashMap<>();
        map.put("departmentId", departmentId);
        map.put("deviceId", deviceID);
        map.put("remark", etRemark.getText().toString());
        map.put("errorDetail", etProblemDetail.getText().toString());
        map.put("problemItemIds", problemItemId);
        map.put("token", token);
        // dialog must be assigned before upload starts, because both handler outcomes dismiss it.
        dialog = ProgressDialogUtils.showProgressDialog(this, "正在上传中", "请稍后");
        // The cast holds because map was created as a HashMap a few lines above.
        upload((HashMap<String, String>) map, zipResult);

    }

    @OnClick({R.id.tv_device, R.id.tv_problem})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_device:
                // Opens the device picker, filtered by the operate flag and the repair module.
                // Picking a device clears the problem label and both ids, stores the new device,
                // and takes the first entry of list_get as its type. If that list is empty,
                // deviceTypeId stays null.
                DialogUtils.showDialog(DeviceRepairAddActivity.this, TemplateInfBean.builder.newBuilder().withCompanyId(mCompanyId).withMap(new HashMap<String, String>() {{put("filterByOperate", "1"); put("moduleName", "repair");}}).withNetwork(NetworkEnum.DEVICE).withList_keys("deviceType").build(), new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean e, Dialog d) {
                        tvProblem.setText(null);
                        deviceTypeId = null;
                        problemItemId = null;
                        deviceID = e.getID();
                        tvDevice.setText(e.getName());
                        if (e.getList_get().size() != 0) {
                            deviceTypeId = e.getList_get().get(0);
                        }
                        d.dismiss();
                    }
                });
                break;
            case R.id.tv_problem:
                // Problem items depend on the device type, so a device has to be chosen first.
                if (StringUtils.isEmpty(deviceID)) {
                    ToastUtil.error(getApplicationContext(), "请先选择设备");
                    return;
                }
                // While problemDialog is null, each tap builds a fresh selection dialog, which
                // fetches again for the current deviceTypeId.
                if (problemDialog == null) {
                    problemDialog();

                } else {
                    problemDialog.show();

                }


                break;
        }
    }

    /**
     * Each entry in params becomes a plain form field. Each existing file becomes a "file" part
     * labelled image/png, whatever its real format. The client allows 15 s to connect and 20 s
     * each to write and to read.
     */
    private void upload(HashMap<String, String> params, List<String> list) {
        final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).writeTimeout(20, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build();
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String key : params.keySet()) {
            multipartBodyBuilder.addFormDataPart(key, params.get(key));
        }
        for (String name : list) {
            File file = new File(name);
            if (!file.exists()) {
                continue;
            }
            multipartBodyBuilder.addFormDataPart("file", file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
        }


        MultipartBody multipartBody = multipartBodyBuilder.build();
        Request request = new Request.Builder().header("Authorization", "Client-ID ...").url(NewBaseUrl.devicerepairrecord_save).post(multipartBody).build();

        // The callbacks run off the main thread, so their results reach the UI only as handler
        // messages.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Message msg = new Message();
                msg.what = 2;
                msg.obj = "上传失败";
                mHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response body can be read only once, so it is kept in rlt for both the log
                // and the parse.
                String rlt = response.body().string();
                Log.i("新增报修", rlt);
                JSONObject object;
                int code;
                // Both a body that is not a JSON object and a missing "code" land in the catch. In
                // the second case getInteger returns null, and unboxing it into the int throws a
                // NullPointerException.
                try {
                    object = JSON.parseObject(rlt);
                    code = object.getInteger("code");
                } catch (RuntimeException ex) {
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = "上传失败";
                    mHandler.sendMessage(msg);
                    return;
                }
                ViewUtil.lagout(code, getApplicationContext());
                // Only code 0 counts as saved; message 1 carries the server's "msg" text to the
                // handler.
                if (code == 0) {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = object.getString("msg");
                    mHandler.sendMessage(msg);
                } else {
                    // For any other code the server's "msg" is shown and also sent as failure
                    // message 2.
                    ToastUtil.makeText(getApplicationContext(), object.getString("msg"));
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = object.getString("msg");
                    mHandler.sendMessage(msg);

                }
            }
        });

    }

    private void initHandler() {
        // The no-argument Handler binds to the looper of the thread that creates it, here the main
        // thread in onCreate.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        dialog.dismiss();
                        ToastUtil.makeText(getApplicationContext(), (String) msg.obj);

                        // The screen closes only after a successful save.
                        finish();
                        break;

                    case 2:

                        // On failure the screen stays open with its input intact, so the user can
                        // submit again.
                        dialog.dismiss();
                        ToastUtil.makeText(getApplicationContext(), (String) msg.obj);
                        break;

                }

            }
        };
    }


}
