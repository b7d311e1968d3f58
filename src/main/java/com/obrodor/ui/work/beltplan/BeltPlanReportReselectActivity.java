/*
 * Screen for moving a belt line plan record onto a new selection of line, product, operations,
 * customer, supplier and material. initView builds one select row per key, and each row's
 * callbacks store its views in otherViewMap under that key. Both the dialog callbacks and
 * submission later read the rows through that map. Initial values come from the serialized plan
 * record and from the line id and name in the intent. On submit, add checks required rows, posts
 * every row value and the record's ids and weights as a multipart form, and on response code 0
 * broadcasts finish and refresh events and closes.
 */
package com.obrodor.ui.work.beltplan;

import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.AddViewBean;
import com.obrodor.JavaBean.BeltlineplanReportVo;
import com.obrodor.R;
import com.obrodor.Util.AddViewUtils;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.SelectItemDialogUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.EventBean;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.templateActivity.controler.TempInfAdapter;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.CustomScrollview;
import com.obrodor.widget.callback.http.AddCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class BeltPlanReportReselectActivity extends ToolBarActivity {

    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.scroll_template)
    CustomScrollview scrollTemplate;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Row wrappers in the order they are created; they are handed to the adapter, which lays them
     * out in ll.
     */
    List<TemplateInfBean> list = new ArrayList<>();
    private String beltName;
    private String beltId;
    /**
     * The plan record passed in under the extra "beanChange". It supplies the initial line and
     * product values and the id, base id and weight counts sent on submit.
     */
    private BeltlineplanReportVo bean;
    private TempInfAdapter adapter;
    /**
     * Keyed by row key. Insertion order follows the order in which rows store their views, and
     * that order decides which empty required row is reported first.
     */
    private Map<String, AddViewBean> otherViewMap = new LinkedHashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf_2);
        // Binding must come after setContentView so that the annotated ids resolve against the
        // inflated layout.
        ButterKnife.bind(this);
        // Pans the window when the soft keyboard opens instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initToolBar("重选计划");
        initView();
    }

    private void initView() {
        beltId = getIntent().getStringExtra("beltId");
        beltName = getIntent().getStringExtra("beltName");
        bean= (BeltlineplanReportVo) getIntent().getSerializableExtra("beanChange");
        initSelectView("beltlineId", "产线名称", false, NetworkEnum.BELTLINE, JsonUtils.get(bean,"beltlineplanBaseVo.beltlineEntity.beltlineName"),
                JsonUtils.get(bean,"beltlineplanBaseVo.beltlineEntity.id"));
        // The product row is the only required row. Its text is name plus code in full-width
        // brackets, so a name "A" with code "01" shows "A（01）".
        initSelectView("productId", "品名", true, NetworkEnum.PRODUCT, JsonUtils.get(bean,"beltlineplanBaseVo.productEntity.productName")
                +"（"+JsonUtils.get(bean,"beltlineplanBaseVo.productEntity.productCode")+"）",
                JsonUtils.get(bean,"beltlineplanBaseVo.productEntity.id"));
        // The remaining four rows start empty, with null content and null value.
        initSelectView("operateOrderIdList", "工序名称", false, NetworkEnum.ORDER_BYBELTLINEIDWITHNULL, null, null);
        initSelectView("customerId", "客户", false, NetworkEnum.CUSTOMER, null, null);
        initSelectView("materialRequireId", "供应商", false, NetworkEnum.DICTIONARYDATA_LIST_GET, null, null);
        initSelectView("materialId", "材质", false, NetworkEnum.METARIALBYREQUIRE, null, null);

        adapter = new TempInfAdapter(list, this, ll, true);
        // This needs the "beltlineId" entry that getViews stores. It replaces the row's content
        // and value with the intent's beltName and beltId and locks the row again.
        otherViewMap.get("beltlineId").setContentAndValue(beltName, beltId);
        otherViewMap.get("beltlineId").disable();
    }

    private void initSelectView(final String vkey, final String title, final boolean must, final NetworkEnum networkEnum, final String initContent, final String initValue) {
        // Of the rows created here, only operateOrderIdList is given the long-text layout.
        boolean longText = "operateOrderIdList".equals(vkey) || "description".equals(vkey);
        list.add(new TemplateInfBean(AddViewUtils.getSelectItemView(this, title, must, new AddViewUtils.OnSelectItemViewListener() {
            @Override
            public void selectData() {
                // The row is looked up when the user taps, so it gets whatever AddViewBean
                // getViews last stored for this key.
                final AddViewBean addViewBean = otherViewMap.get(vkey);
                // There is no case for beltlineId, so tapping the line row opens no dialog.
                switch (vkey) {
                    case "productId":
                        Map<String,String> map=new HashMap<>();
                        // The product search dialog is filtered by productStatus "1".
                        map.put("productStatus","1");
                        SelectItemDialogUtils.showSingleSelectItemSearchDialog(BeltPlanReportReselectActivity.this, networkEnum, mCompanyId, map, "输入关键词", new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String data, String label) {
                                addViewBean.setContentAndValue(data, label);
                            }

                            @Override
                            public void afterItemSelectJson(List<String> values) {

                            }
                        });
                        break;
                    case "operateOrderIdList":
                        Map<String, String> map2 = new HashMap<>();
                        // Filters operations by the intent's beltId, matching the locked line row.
                        // The row's current value is passed to the dialog as well.
                        map2.put("beltlineId",StringUtils.null2Null(beltId));
                        // This is the only multiple-choice dialog; the other rows pick a single
                        // item from a searchable list.
                        SelectItemDialogUtils.showMultipleSelectItemDialog(BeltPlanReportReselectActivity.this, "list", networkEnum, mCompanyId, addViewBean.getValue(), map2, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String data, String label) {
                                addViewBean.setContentAndValue(data, label);
                            }

                            @Override
                            public void afterItemSelectJson(List<String> values) {

                            }
                        });
                        break;
                    case "preDeviceOrderId":
                        SelectItemDialogUtils.showSingleSelectItemSearchDialog(BeltPlanReportReselectActivity.this, "list", networkEnum, mCompanyId, null, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String data, String label) {
                                addViewBean.setContentAndValue(data, label);
                            }

                            @Override
                            public void afterItemSelectJson(List<String> values) {

                            }
                        });
                        break;
                    case "customerId":
                        SelectItemDialogUtils.showSingleSelectItemSearchDialog(BeltPlanReportReselectActivity.this, networkEnum, mCompanyId, null, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String data, String label) {
                                addViewBean.setContentAndValue(data, label);
                            }

                            @Override
                            public void afterItemSelectJson(List<String> values) {

                            }
                        });
                        break;
                    case "materialRequireId":
                        Map<String, String> map3 = new HashMap<>();
                        // Supplier options come from the dictionary list filtered by dictType
                        // "order_material_require".
                        map3.put("dictType", "order_material_require");
                        SelectItemDialogUtils.showSingleSelectItemSearchDialog(BeltPlanReportReselectActivity.this, networkEnum, mCompanyId, map3, null, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String data, String label) {
                                addViewBean.setContentAndValue(data, label);
                            }

                            @Override
                            public void afterItemSelectJson(List<String> values) {

                            }
                        });
                        break;
                    case "materialId":
                        SelectItemDialogUtils.showSingleSelectItemSearchDialog(BeltPlanReportReselectActivity.this, networkEnum, mCompanyId, null, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String data, String label) {
                                addViewBean.setContentAndValue(data, label);
                            }

                            @Override
                            public void afterItemSelectJson(List<String> values) {

                            }
                        });
                        break;
                }
            }

            @Override
            public void clearContent() {
                AddViewBean addViewBean = otherViewMap.get(vkey);
                // Clears both the shown text and the stored value, so a cleared required row fails
                // the check in add.
                addViewBean.clearContentAndValue();
            }

            @Override
            public void getViews(TextView titleView, TextView content, ImageView icon) {
                // Creates the row model, marking it required if must is true, and stores it under
                // vkey, replacing any earlier model for that key.
                otherViewMap.put(vkey, new AddViewBean(vkey, titleView, content, icon, must, title));
                AddViewBean addViewBean = otherViewMap.get(vkey);
                addViewBean.setValueEmptySpaceStr(true);
                // Fills the row from the values passed to initSelectView; rows started with null
                // get null here.
                addViewBean.setContentAndValue(initContent, initValue);
                // The line row is disabled as soon as it is created, so the user cannot change the
                // line.
                if(addViewBean.getKey().equals("beltlineId"))
                    addViewBean.disable();
            }

        }),longText));
    }

    private void add() {
        // Stops without sending anything when the adapter's isNull check reports true.
        if (adapter.isNull()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The form starts with the plan record id; every row value is then added under its bare
        // key.
        map.put("id", StringUtils.null2Null(bean.getId()));//产线计划id
        for (AddViewBean model : otherViewMap.values()) {
            // Only productId is marked required, so it is the only row that can block submission
            // here. Empty optional rows are still added to the map with their empty value.
            if (StringUtils.isEmpty(model.getValue()) && model.isMust()) {
                ToastUtil.error(BeltPlanReportReselectActivity.this, model.getTitle() + "不能为空");
                return;
            }
            map.put(model.getKey(), model.getValue());
        }
        // The token field used in the header is not set anywhere in this class.
        PostRequest request = OkHttpUtils.post(NewBaseUrl.beltlineplan_change2NoPlan)
                .headers("User-Agent", "Android")
                .headers("Content-Type", "multipart/form-data")
                .headers("token", token);
        // Each bare-key value goes out as its own form parameter before the prefixed copies below.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            request.params(entry.getKey(), entry.getValue());
        }
        // The same selections are sent again under the beltlineplanBaseForm prefix, with null
        // turned into an empty string. The base id comes from the record.
        request.params("beltlineplanBaseForm.id",StringUtils.null2Empty(bean.getBaseId()));//计划id
        // The line id is taken from the intent's beltId rather than from the row, and the row also
        // holds beltId after initView.
        request.params("beltlineplanBaseForm.beltlineId",beltId);//产线id
        // These lookups assume getViews has stored every row, which is also needed by the
        // validation loop above.
        request.params("beltlineplanBaseForm.customerId",StringUtils.null2Empty(otherViewMap.get("customerId").getValue()));//客户ID
        request.params("beltlineplanBaseForm.materialRequireId",StringUtils.null2Empty(otherViewMap.get("materialRequireId").getValue()));//供应商ID
        request.params("beltlineplanBaseForm.materialId",StringUtils.null2Empty(otherViewMap.get("materialId").getValue()));//材质ID
        request.params("beltlineplanBaseForm.productId",StringUtils.null2Empty(otherViewMap.get("productId").getValue()));//品名ID
        request.params("beltlineplanBaseForm.operateOrderIdList",StringUtils.null2Empty(otherViewMap.get("operateOrderIdList").getValue()));//工序ID
        // The four weight counts are copied unchanged from the original record.
        request.params("qualifiedWeightCount",StringUtils.null2Empty(bean.getQualifiedWeightCount()));//合格数量（KG）
        request.params("verifyQualifiedWeightCount",StringUtils.null2Empty(bean.getVerifyQualifiedWeightCount()));//合格数量审核
        request.params("reuseWeightCount",StringUtils.null2Empty(bean.getReuseWeightCount()));//可回用数量（KG）
        request.params("verifyReuseWeightCount",StringUtils.null2Empty(bean.getVerifyReuseWeightCount()));//可回用数量审核
        Log.i("test", "add: "+request.getParams().toString());
        request.execute(new AddCallback(this) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", ": "+s);
                JSONObject json = JSON.parseObject(s);
                // The response is parsed as JSON, and its integer code decides the outcome.
                int code = json.getInteger("code");
                // The code is handed to ViewUtil.lagout before the success and failure branches.
                ViewUtil.lagout(code, BeltPlanReportReselectActivity.this.getApplicationContext());
                // On success it shows the server message, posts "finish" and then "refresh" to
                // EventBus subscribers, and closes this screen.
                if (code == 0) {
                    ToastUtil.makeText(BeltPlanReportReselectActivity.this.getApplicationContext(), json.getString("msg"));
                    EventBus.getDefault().post(new EventBean("finish"));
                    EventBus.getDefault().post(new EventBean("refresh"));
                    BeltPlanReportReselectActivity.this.finish();
                } else {
                    // On any other code the server message is shown as an error and the screen
                    // stays open, so the user can change the rows and submit again.
                    ToastUtil.error(BeltPlanReportReselectActivity.this.getApplicationContext(), json.getString("msg"));
                }
            }
        });
    }

    /**
     * Linked to btn_submit through the binding class's click listener.
     */
    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        add();
    }
}
