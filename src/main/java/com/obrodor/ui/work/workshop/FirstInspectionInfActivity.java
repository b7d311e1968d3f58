/*
 * Shows one saved first inspection record passed in by intent and, when allowed, lets the user
 * edit its line, product and status and send the change. onCreate reads the intent's status string
 * and record before initView. initView fills the text views from the record, locks them, and then
 * hides or fills the audit section depending on status. The toolbar's edit item works in two taps:
 * the first switches the form into edit mode, and the second validates and posts the update with
 * the record id. Picker callbacks write new ids into the same record object that the update reads.
 */
package com.obrodor.ui.work.workshop;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.FirstQualityDto;
import com.obrodor.R;
import com.obrodor.Util.DefaultAcitonCallback;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.ItemListBean;
import com.obrodor.toolbar.ToolBarActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class FirstInspectionInfActivity extends ToolBarActivity{

    @BindView(R.id.tv_check_man)
    TextView tvCheckMan;
    @BindView(R.id.tv_check_time)
    TextView tvCheckTime;
    @BindView(R.id.rl_check_time)
    RelativeLayout rlCheckTime;
    @BindView(R.id.rl_check)
    RelativeLayout rlCheck;
    @BindView(R.id.tv_create_man)
    TextView tvCreateMan;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.ll_create)
    LinearLayout llCreate;

    @BindView(R.id.tv_beltline)
    TextView tvBeltline;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_product_mode)
    TextView tvProductMode;
    @BindView(R.id.tv_qualified)
    TextView tvQualified;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.tv_beltline_title)
    TextView tvBeltlineTitle;
    @BindView(R.id.tv_product_name_title)
    TextView tvProductNameTitle;
    @BindView(R.id.tv_qualified_title)
    TextView tvQualifiedTitle;

    /**
     * The record received through the intent. Picker callbacks change it in place, so the update
     * sends the edited ids together with the original id.
     */
    private FirstQualityDto bean;

    /**
     * The record's status code is used as an index into this array, so it must be 0, 1 or 2.
     */
    String strs[] = {"可生产", "待调整", "强制停机"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_inspection_inf);
        ButterKnife.bind(this);

        // Must run first, because initView and the menu both read bean and status, and this method
        // sets them.
        initIntent();
        initView();

    }

    private void initView() {
        // Stored in the inherited field, and the toolbar title is taken from its detail text.
        baseEnum = BaseEnum.FIRSTINSPECTION;

        initToolBar(baseEnum.detail());

        // The fields start locked. Entering edit mode unlocks only the line, product and status
        // views, so the creator details stay read-only.
        ViewUtil.unclick(tvBeltline, tvProductName, tvProductMode, tvQualified, tvCreateMan, tvCreateTime);

        // Values and views pair by position. For example, the fourth value, the label for the
        // record's status code, goes to tvQualified.
        ViewUtil.setText(new Object[]{bean.getBeltlineName(), bean.getProductName(), bean.getProductMode(), strs[bean.getStatus()], bean.getCreateUser().getRealName(), bean.getCreateTime()},
                tvBeltline, tvProductName, tvProductMode, tvQualified, tvCreateMan, tvCreateTime);

        // Status "0" hides the audit block. Any other value fills it from the record's audit user
        // and time, so the record must carry them in that case.
        if (status.equals("0")) {
            ViewUtil.gone(llCheck);
        } else {
            tvCheckMan.setText(bean.getAuditUser().getRealName());
            tvCheckTime.setText(bean.getAuditTime());
        }
    }

    private void initIntent() {
        status = getIntent().getStringExtra("status");
        bean = (FirstQualityDto) getIntent().getSerializableExtra("bean");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_edit, menu);
        MenuItem item = menu.findItem(R.id.menu_edit);
        // The edit item is shown only when status is not "1" and the user holds edit permission
        // for first inspections.
        if (status.equals("1") || !PermissonUtils.contains(getApplicationContext(), BaseEnum.FIRSTINSPECTION.has(PermEnum.EDIT))) {
            item.setVisible(false);
        }
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.menu_edit) {
                    // The item's title serves as the mode flag. While it reads "编辑", a tap changes
                    // the title and unlocks the fields; with any other title, editing is under way
                    // and a tap submits.
                    if (item.getTitle().equals("编辑")){
                        item.setTitle("完成");
                        ViewUtil.click(tvBeltline, tvProductName, tvQualified);
                        // Marks the three field titles as required, matching the three views that
                        // add checks.
                        ViewUtil.necessary(tvBeltlineTitle, tvProductNameTitle, tvQualifiedTitle);
                    }else{
                        add();
                    }
                }
                return false;
            }
        });

        return true;
    }

    @OnClick({R.id.tv_beltline, R.id.tv_product_name, 2131298428, R.id.tv_qualified})
    public void onViewClicked(View view) {
        // Clicks reach the pickers only after edit mode unlocks the fields. Each case opens a
        // picker and writes the choice into the record.
        switch (view.getId()) {
            case R.id.tv_beltline:
                DialogUtils.showDialog(this, "产线", NewBaseUrl.beltline_list_get, "beltlineName", new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean bean, Dialog dialog) {
                        // The callback's bean parameter hides the field, so the record is reached
                        // through the outer instance.
                        FirstInspectionInfActivity.this.bean.setBeltlineId(Long.parseLong(bean.getID()));
                        tvBeltline.setText(bean.getName());
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_product_name:
                DialogUtils.showProductDialog(this, "品名", NewBaseUrl.workshop_product_list, "productName", new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean bean, Dialog dialog) {
                        FirstInspectionInfActivity.this.bean.setProductId(Long.parseLong(bean.getID()));
                        tvProductName.setText(bean.getName());
                        // The chosen product's remark is shown as its mode; only the product id is
                        // stored in the record.
                        tvProductMode.setText(bean.getRemark());
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_qualified:
                DialogUtils.showDialog(this, "质量状态", strs, "", new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean bean, Dialog dialog) {
                        // The picked item's ID becomes the status code that add sends. The same
                        // code later indexes strs when the record is shown.
                        FirstInspectionInfActivity.this.bean.setStatus(Integer.parseInt(bean.getID()));
                        tvQualified.setText(bean.getName());
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    public void add(){
        String[] strings = {"产线", "品名", "质量状态"};

        if (ViewUtil.isNull(getApplicationContext(), strings, tvBeltline, tvProductName, tvQualified)) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("beltlineId", bean.getBeltlineId());
        params.put("productId", bean.getProductId());
        params.put("status", bean.getStatus());
        // Adds the received record's id; apart from that, the map matches the one built for a new
        // record.
        params.put("id", bean.getId());

        String value = JsonUtils.obj2JsonString(params);

        OkHttpUtils.post(NewBaseUrl.workshop_firstquality_update).headers("token", token).headers("Content-Type", "application/json")
                .postJson(value).execute(new StringCallback() {

            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", getClass().toString() + s);
                JSONObject json = JSON.parseObject(s);
                // Every code goes to ViewUtil.lagout first. Only code 0 shows the message as a
                // success and closes the screen; any other code shows it as an error and leaves
                // the edited form open.
                int code = (int) json.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    ToastUtil.makeText(getApplicationContext(), json.getString("msg"));
                    finish();
                } else {
                    ToastUtil.error(getApplicationContext(), json.getString("msg"));
                }
            }

        });
    }
}
