/*
 * Form for creating one inspection report: the user picks a production line, a product and a
 * quality status from dialogs, and the finish menu item posts the chosen ids as JSON to the save
 * endpoint. Each picker callback writes its id into the shared bean and shows the picked name in
 * the matching text view. add checks that those text views are filled before reading the ids from
 * the bean. On success the screen closes, and the list screen's onResume reloads.
 */
package com.obrodor.ui.work.workshop;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.InspectionReportDto;
import com.obrodor.R;
import com.obrodor.Util.DefaultAcitonCallback;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.ItemListBean;
import com.obrodor.toolbar.ToolBarActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class InspectionReportAddActivity extends ToolBarActivity {


    @BindView(R.id.tv_beltline)
    TextView tvBeltline;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_product_mode)
    TextView tvProductMode;
    @BindView(R.id.tv_qualified)
    TextView tvQualified;

    /**
     * Holds only the picked ids; created fresh in initView and read by add.
     */
    private InspectionReportDto bean;
    /**
     * Options for the quality-status picker; the picked item's ID is parsed as the status integer.
     */
    String[] strs = {"可生产", "待调整", "强制停机"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_report_add);
        ButterKnife.bind(this);
        initToolBar("新增" + BaseEnum.INSPECTIONREPORT.name);

        initView();
    }

    private void initView() {
        bean = new InspectionReportDto();
        ViewUtil.click(tvBeltline, tvProductName, tvQualified);
    }


    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_finish, menu);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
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

    @OnClick({R.id.tv_beltline, R.id.tv_product_name, R.id.tv_qualified})
    public void onViewClicked(View view) {
        // All three pickers share this handler; the view id chooses which dialog opens.
        switch (view.getId()) {
            case R.id.tv_beltline:
                DialogUtils.showDialog(this, "产线", NewBaseUrl.beltline_list_get,
                        "beltlineName", new DefaultAcitonCallback() {
                            @Override
                            public void run(ItemListBean bean, Dialog dialog) {
                                // Long.parseLong throws on a non-numeric ID, so the picker items
                                // must carry numeric ids.
                                InspectionReportAddActivity.this.bean.setBeltlineId(Long.parseLong(bean.getID()));
                                tvBeltline.setText(bean.getName());
                                dialog.dismiss();
                            }
                        });
                break;
            case R.id.tv_qualified:
                DialogUtils.showDialog(this, "质量状态", strs, "", new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean bean, Dialog dialog) {
                        InspectionReportAddActivity.this.bean.setStatus(Integer.parseInt(bean.getID()));
                        tvQualified.setText(bean.getName());
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_product_name:
                DialogUtils.showProductDialog(this, "品名", NewBaseUrl.workshop_product_list, "productName", new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean bean, Dialog dialog) {
                        InspectionReportAddActivity.this.bean.setProductId(Long.parseLong(bean.getID()));
                        tvProductName.setText(bean.getName());
                        // The product picker also fills the model from the item's remark; the
                        // model is only shown, never sent.
                        tvProductMode.setText(bean.getRemark());
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    public void add() {


        String[] s = {"产线", "品名", "质量状态"};
        // Stops when any of the three views is empty; s holds a label for each view, in the same
        // order as the views.
        if (ViewUtil.isNull(this.getApplicationContext(), s, tvBeltline, tvProductName, tvQualified))
            return;
        // Only the three picked ids are sent in the body.
        Map<String, Object> map = new HashMap<>();
        map.put("beltlineId", bean.getBeltlineId());
        map.put("productId", bean.getProductId());
        map.put("status", bean.getStatus());
        String json = JsonUtils.obj2JsonString(map);
        // This endpoint takes the token as a header and the body as JSON, unlike the list request,
        // which sends the token as a query parameter.
        OkHttpUtils.post(NewBaseUrl.workshop_inspectionreport_save)
                .headers("token", token)
                .headers("Content-Type", "application/json")

                .postJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", this.getClass().toString() + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, InspectionReportAddActivity.this.getApplicationContext());
                        // On success the screen closes; otherwise the error message is shown and
                        // the form stays filled for another try.
                        if (code == 0) {


                            ToastUtil.makeText(InspectionReportAddActivity.this.getApplicationContext(), jsonObject.getString("msg"));
                            finish();
                        } else {
                            ToastUtil.error(InspectionReportAddActivity.this.getApplicationContext(), jsonObject.getString("msg"));

                        }
                    }
                });
    }
}
