/*
 * Lets the user pick a production line, a product and a quality status from dialogs, then submits
 * them as a new first inspection record. Each picker callback writes the chosen id into a
 * FirstQualityDto created in initView and shows the chosen name in the matching text view. The
 * toolbar's finish item calls add. add checks that the three text views are filled, posts the
 * DTO's three values as JSON with the token header, and closes the screen when the server returns
 * code 0.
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
import com.obrodor.JavaBean.FirstQualityDto;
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

public class FirstInspectionAddActivity extends ToolBarActivity{

    @BindView(R.id.tv_beltline)
    TextView tvBeltline;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_product_mode)
    TextView tvProductMode;
    @BindView(R.id.tv_qualified)
    TextView tvQualified;
    private FirstQualityDto bean;

    /**
     * Display labels for the three quality states. The detail screen indexes this same list by the
     * stored status, so status codes run from 0 to 2.
     */
    String strs[] = {"可生产", "待调整", "强制停机"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_inspection_add);
        // Binding must come after setContentView because the views are looked up in the inflated
        // layout; initView then relies on the bound text views.
        ButterKnife.bind(this);
        initToolBar("新增"+ BaseEnum.FIRSTINSPECTION.name);
        initView();

    }

    private void initView() {
        // Starts empty and is filled one field at a time as each dialog choice is made; add reads
        // its values from here, not from the text views.
        bean = new FirstQualityDto();
        ViewUtil.click(tvBeltline, tvProductName, tvQualified);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_finish, menu);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                // Only the finish item submits. Returning false reports the click as not consumed
                // by this listener.
                if (id == R.id.menu_finish) {
                    add();
                }
                return false;
            }
        });

        return true;
    }

    @OnClick({R.id.tv_beltline, R.id.tv_product_name, R.id.tv_qualified})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_beltline:
                DialogUtils.showDialog(this, "产线", NewBaseUrl.beltline_list_get, "beltlineName", new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean bean, Dialog dialog) {
                        // The callback parameter named bean hides the field, so the outer instance
                        // is named explicitly. The item's ID must be a decimal number, or
                        // parseLong throws.
                        FirstInspectionAddActivity.this.bean.setBeltlineId(Long.parseLong(bean.getID()));
                        tvBeltline.setText(bean.getName());
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_product_name:
                DialogUtils.showProductDialog(this, "品名", NewBaseUrl.workshop_product_list, "productName", new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean bean, Dialog dialog) {
                        FirstInspectionAddActivity.this.bean.setProductId(Long.parseLong(bean.getID()));
                        tvProductName.setText(bean.getName());
                        // The chosen product's remark is shown as its mode, but only the product
                        // id is stored for sending.
                        tvProductMode.setText(bean.getRemark());
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_qualified:
                DialogUtils.showDialog(this, "质量状态", strs, "", new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean bean, Dialog dialog) {
                        FirstInspectionAddActivity.this.bean.setStatus(Integer.parseInt(bean.getID()));
                        tvQualified.setText(bean.getName());
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    public void add(){
        String[] strings = {"产线", "品名", "质量状态"};

        // The text views are checked rather than the DTO. strings gives ViewUtil.isNull a label
        // for each view in the same order.
        if (ViewUtil.isNull(getApplicationContext(), strings, tvBeltline, tvProductName, tvQualified)) {
            return;
        }

        // For example, beltlineId 3, productId 7 and status 1 become a JSON object with those
        // three numeric members. HashMap sets no key order, and JSON members need none.
        Map<String, Object> params = new HashMap<>();
        params.put("beltlineId", bean.getBeltlineId());
        params.put("productId", bean.getProductId());
        params.put("status", bean.getStatus());

        String value = JsonUtils.obj2JsonString(params);

        OkHttpUtils.post(NewBaseUrl.workshop_firstquality_save).headers("token", token).headers("Content-Type", "application/json")
                .postJson(value).execute(new StringCallback() {

            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", getClass().toString() + s);
                JSONObject json = JSON.parseObject(s);
                // Expects the response to carry an integer code. Every code is passed to
                // ViewUtil.lagout before the success check.
                int code = (int) json.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    ToastUtil.makeText(getApplicationContext(), json.getString("msg"));
                    // The screen closes only on code 0, so after a failure the choices stay on
                    // screen with the error message and the user can submit again.
                    finish();
                } else {
                    ToastUtil.error(getApplicationContext(), json.getString("msg"));
                }
            }

        });

    }
}
