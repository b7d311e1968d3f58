/*
 * Shows one inspection report passed in through the launching Intent and lets a user with edit
 * permission change its belt line, product and quality status, then send the change to the server.
 * onCreate binds the views, reads the report into the bean field and fills the text views from it.
 * The toolbar edit item works in two taps: the first opens three fields for picking, and the
 * second checks them and calls add. Each picker dialog writes its choice into both bean and the
 * matching text view, so add reads the ids straight from bean.
 */
package com.obrodor.ui.work.workshop;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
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
import com.obrodor.JavaBean.InspectionReportDto;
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

public class InspectionReporInfActivity extends ToolBarActivity {

    @BindView(R.id.tv_beltline)
    TextView tvBeltline;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_product_mode)
    TextView tvProductMode;
    @BindView(R.id.tv_qualified)
    TextView tvQualified;
    @BindView(R.id.tv_create_man)
    TextView tvCreateMan;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.ll_create)
    LinearLayout llCreate;
    @BindView(R.id.tv_beltline_title)
    TextView tvBeltlineTitle;
    @BindView(R.id.tv_product_name_title)
    TextView tvProductNameTitle;
    @BindView(R.id.tv_qualified_title)
    TextView tvQualifiedTitle;


    /**
     * Report shown and edited here. It is read from the Intent extra "bean" and changed in place
     * by the picker callbacks, so add sends whatever the pickers last stored.
     */
    private InspectionReportDto bean;


    /**
     * Quality status labels indexed by the report's status value. initView shows strs[status], so
     * status must be 0, 1 or 2; for example, status 2 shows the third label. The same array is
     * offered as the choices in the status picker.
     */
    String[] strs = new String[]{"可生产", "待调整", "强制停机"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_repor_inf);
        // Binding must come before initView, because the annotated view fields stay null until
        // ButterKnife assigns them.
        ButterKnife.bind(this);
        initToolBar(BaseEnum.INSPECTIONREPORT.name + "详情");
        // The Intent is read before initView because initView dereferences bean. A launch without
        // a "bean" extra leaves bean null, and initView then fails.
        initIntent();
        initView();
    }

    private void initView() {
        ViewUtil.unclick(tvBeltline, tvProductName, tvProductMode, tvQualified, tvCreateMan, tvCreateTime);
        // Values and views pair by position, so the six-entry array must keep the same order as
        // the six views. The creator entry also needs getCreateUser() to be non-null.
        ViewUtil.setText(new Object[]{bean.getBeltlineName(), bean.getProductName(), bean.getProductMode(), strs[bean.getStatus()], bean.getCreateUser().getRealName(), bean.getCreateTime()}, tvBeltline, tvProductName, tvProductMode, tvQualified, tvCreateMan, tvCreateTime);
    }

    private void initIntent() {
        // The "status" extra is stored, but the methods in this class read only bean.
        status = getIntent().getStringExtra("status");
        // The report arrives deserialized from the extra, and this screen then modifies that
        // object directly.
        bean = (InspectionReportDto) getIntent().getSerializableExtra("bean");
    }


    /**
     * 加载menu文件到布局
     *
     * @param menu
     * @return
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_edit, menu);

        MenuItem item = menu.findItem(R.id.menu_edit);
        // Hides the edit item unless the user holds the edit permission for inspection reports, so
        // without it the screen stays view-only.
        if (!PermissonUtils.contains(getApplicationContext(), BaseEnum.INSPECTIONREPORT.has(PermEnum.EDIT))) {
            item.setVisible(false);
        }

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_edit) {
                    // The item's title doubles as the mode flag. While it still shows the first
                    // label, a tap switches to editing and renames the item. Any later tap, with
                    // the new title, submits through add.
                    if (item.getTitle().equals("编辑")) {
                        item.setTitle("完成");
                        //只是可以编辑，但是不对其值做变化
                        ViewUtil.click(tvBeltline, tvProductName, tvQualified);
                        ViewUtil.necessary(tvQualifiedTitle, tvProductNameTitle, tvProductNameTitle, tvBeltlineTitle);
                    } else {
                        add();
                    }
                }
                // Returning false reports the click as not consumed.
                return false;
            }
        });


        // Returning true makes the inflated menu show.
        return true;
    }


    /**
     * Handles taps on the four bound fields. Each picker result updates bean and the visible text
     * together, so what the user sees matches what add sends.
     */
    @OnClick({R.id.tv_beltline, R.id.tv_product_name, R.id.tv_product_mode, R.id.tv_qualified})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_beltline:
                DialogUtils.showDialog(this, "产线", NewBaseUrl.beltline_list_get, "beltlineName", new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean bean1, Dialog dialog) {
                        // The picked item's ID is a string and must parse as a long; otherwise
                        // Long.parseLong throws NumberFormatException inside the callback.
                        bean.setBeltlineId(Long.parseLong(bean1.getID()));

                        tvBeltline.setText(bean1.getName());
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_product_name:
                DialogUtils.showProductDialog(this, "品名", NewBaseUrl.workshop_product_list, "productName", new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean bean1, Dialog dialog) {
                        bean.setProductId(Long.parseLong(bean1.getID()));
                        tvProductName.setText(bean1.getName());
                        // Product mode is not picked on its own. It is taken from the chosen
                        // product's remark, which is why the tv_product_mode case below does
                        // nothing.
                        tvProductMode.setText(bean1.getRemark());
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_product_mode:
                break;
            case R.id.tv_qualified:
                // Offers the strs labels as choices, and the chosen item's ID is parsed as the new
                // status integer.
                DialogUtils.showDialog(this, "质量状态", strs, "", new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean bean1, Dialog dialog) {
                        bean.setStatus(Integer.parseInt(bean1.getID()));
                        tvQualified.setText(bean1.getName());
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    public void add() {
        String[] strings = new String[]{"产线", "品名", "质量状态"};
        // Returns without posting when ViewUtil.isNull returns true for these three fields; the
        // labels in strings are matched to the views by position.
        if (ViewUtil.isNull(getApplicationContext(), strings, tvBeltline, tvProductName, tvQualified)) {
            return;
        }


        // Only these four identifiers go into the body; the report's other fields are left out.
        Map<String, Object> map1 = new HashMap<>();
        map1.put("beltlineId", bean.getBeltlineId());
        map1.put("productId", bean.getProductId());
        map1.put("status", bean.getStatus());
        map1.put("id", bean.getId());

        String json = JsonUtils.obj2JsonString(map1);

        // Posts the JSON body with the token header, and the callback runs once a response string
        // arrives.
        OkHttpUtils.post(NewBaseUrl.workshop_inspectionreport_update)
                .headers("token", token)
                .headers("Content-Type", "application/json")
                .postJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", getClass().toString() + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        // getInteger returns a boxed value that is unboxed here, so a reply
                        // without "code" throws.
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        // Code 0 takes the success path: the server message is shown and the
                        // screen closes. Any other code shows the message as an error and keeps
                        // the screen open for another try.
                        if (code == 0) {
                            ToastUtil.makeText(getApplicationContext(), jsonObject.getString("msg"));
                            finish();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }
}
