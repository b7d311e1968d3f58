/*
 * Shows the quantity figures of one work report and submits how many units should go into the
 * inspection store. onCreate reads the ProductingLibDto extra, then get() fetches the report by
 * its report id; when that reply succeeds, initList() fills the shared list and builds the
 * TempInfAdapter inside ll. The toolbar save item calls update(), which posts the auditCount value
 * together with the ProductingLibDto id. The bean and adapter fields stay null until the fetch
 * succeeds, so update() must not submit before that.
 */
package com.obrodor.ui.produce_manage;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.ViewTypeEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.DeivcehouseBatchReportOrderEntity;
import com.obrodor.JavaBean.ProductingLibDto;
import com.obrodor.R;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.templateActivity.controler.TempInfAdapter;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.callback.StringLoadingCallback;
import com.obrodor.widget.callback.http.AddCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

//入库
public class EnterInspectionActivity extends ToolBarActivity {
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Rows shown by the adapter; update() later reads the auditCount row back from this same list.
     */
    private List<TemplateInfBean> list = new ArrayList<>();
    private TempInfAdapter adapter;
    /**
     * Comes from the launching intent; its report id drives the fetch and its id goes into the
     * submitted body.
     */
    private ProductingLibDto productingLibDto;
    /**
     * Null until get() succeeds. update() checks it before it uses the adapter, which is only
     * created once it is set.
     */
    private DeivcehouseBatchReportOrderEntity bean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_inspection);
        ButterKnife.bind(this);
        // Pan mode keeps the focused count field visible when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initToolBar(BaseEnum.ENTERINSPECTION.name);
        // initIntent must run before get(), because the request URL is built from
        // productingLibDto.
        initIntent();
        get();
    }

    /**
     * 获取传递变量
     */
    private void initIntent() {
        // The caller must supply this extra under the key "ProductingLibDto", because get() reads
        // its report id right away.
        productingLibDto = (ProductingLibDto) getIntent().getSerializableExtra("ProductingLibDto");
    }

    /**
     * 获取报工单详情
     */
    private void get() {
        // The report id is appended straight onto the base URL, and the inherited token is sent as
        // a request parameter.
        OkHttpUtils.get(NewBaseUrl.devicehouse_deivcehousebatchreportorder_infoWithNull + productingLibDto.getReportId()).
                params("token", token).
                execute(new StringLoadingCallback(EnterInspectionActivity.this) {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "detail: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        // ViewUtil.lagout is given every reply code before the success branch is
                        // chosen.
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            // A success reply with no report object leaves bean null, so a later
                            // save is refused at the bean check in update().
                            if (jsonObject.getString("deivcehouseBatchReportOrder") == null) {
                                ToastUtil.error(EnterInspectionActivity.this, "数据为空");
                                return;
                            }
                            // Only this parsed entity feeds initList, and initList runs only on
                            // this success path.
                            bean = JsonExcludeNull.parseClassExcludeNull(jsonObject.getString("deivcehouseBatchReportOrder"), DeivcehouseBatchReportOrderEntity.class);
                            initList();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }

    /**
     * 报工数量信息
     */
    private void initList() {
        // Guard so rows are never built without an entity.
        if (bean == null) return;
        list.add(new TemplateInfBean("", "完工数量", bean.getVerifyCompletedCount(), bean.getVerifyCompletedCount(), ViewTypeEnum.EDIT, 2, false, false, false));
        list.add(new TemplateInfBean("", "合格数量", bean.getVerifyQualifiedCount(), bean.getVerifyQualifiedCount(), ViewTypeEnum.EDIT, 2, false, false, false));
        list.add(new TemplateInfBean("", "前废数量", bean.getVerifyBescrappedCount(), bean.getVerifyBescrappedCount(), ViewTypeEnum.EDIT, 2, false, false, false));
        list.add(new TemplateInfBean("", "报废数量", bean.getVerifyScrappedCount(), bean.getVerifyScrappedCount(), ViewTypeEnum.EDIT, 2, false, false, false));
        list.add(new TemplateInfBean("", "料废数量", bean.getVerifyWasteCount(), bean.getVerifyWasteCount(), ViewTypeEnum.EDIT, 2, false, false, false));
        list.add(new TemplateInfBean("", "返工数量", bean.getVerifyRemakeCount(), bean.getVerifyRemakeCount(), ViewTypeEnum.EDIT, 2, false, false, false));
        list.add(new TemplateInfBean("", "回用数量", bean.getVerifyReuseCount(), bean.getVerifyReuseCount(), ViewTypeEnum.EDIT, 2, false, false, false));
        // The operation-times value goes in as returned, with no null-to-empty conversion like the
        // check screen uses.
        list.add(new TemplateInfBean("", "加工次数", bean.getOperationTimes(), bean.getOperationTimes(), ViewTypeEnum.EDIT, 2, false, false, false));
        // Only this row has a name, "auditCount", which update() looks for. It starts from the
        // qualified count, so a report with 95 qualified units opens with 95 in this field.
        list.add(new TemplateInfBean("auditCount", "入检验库数量", bean.getVerifyQualifiedCount(), bean.getVerifyQualifiedCount(), ViewTypeEnum.EDIT, 2, false, false, true));
        // The adapter renders the rows into ll. Because it is created only here, it is non-null
        // exactly when bean is non-null.
        adapter = new TempInfAdapter(list, this, ll, true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //填充菜单
        getMenuInflater().inflate(R.menu.toolbar_save, menu);
        // The save item is handled by a listener on the inherited toolbar, not by
        // onOptionsItemSelected.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_save:
                        update();
                        break;
                }
                // Every click, save included, returns false from this listener.
                return false;
            }
        });
        return true;

    }

    /**
     * 入库
     */
    public void update() {
        if (bean == null) {
            ToastUtil.error(this, "数据为空，不可提交");
            return;
        }
        // Any dialog held by the base class is closed before submitting.
        if (dialog != null) dialog.dismiss();
        // The submit stops silently here whenever adapter.isNull() reports true.
        if (adapter.isNull()) return;
        Map<String, Object> entity = new HashMap<String, Object>();
        entity.put("productingLibId", productingLibDto.getId());
        for (TemplateInfBean templateInfBean : list) {
            // Rows named "" are skipped, so only the auditCount row, if it is not a photo field,
            // adds its current result to the body.
            if (templateInfBean.getName() != null && templateInfBean.getType() != ViewTypeEnum.PHOTO && templateInfBean.getName().equals("auditCount")) {
                entity.put(templateInfBean.getName(), templateInfBean.getResult());
            }
        }

        List<Map<String, Object>> entityList = new ArrayList<>();
        // The endpoint takes a list, so one object is wrapped, for example [{productingLibId: 7,
        // auditCount: "95"}].
        entityList.add(entity);
        Log.i("test", "update: " + JsonUtils.obj2JsonString(entityList));

        // The token goes in a header here, unlike the GET above, and the list is sent as a JSON
        // body.
        OkHttpUtils.post(NewBaseUrl.inspection_lib_createBatchInputLib).
                headers("token", token).
                headers("Content-Type", "application/json").
                postJson(JsonUtils.obj2JsonString(entityList)).
                execute(new AddCallback(EnterInspectionActivity.this) {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", ": " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        // On code 0 the server message is shown and the screen closes. Any other
                        // code shows the message and keeps the screen open.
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
