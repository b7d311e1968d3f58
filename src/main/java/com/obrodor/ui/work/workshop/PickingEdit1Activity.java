/*
 * Edits a picking record passed in through the intent as a PickingDto and saves it to the picking
 * audit update endpoint. initList builds a fixed row list that TempInfAdapter draws into the bound
 * layout: a clickable link to the previous operation's report at index 0, seven count rows at 1 to
 * 7, and the picking quantity editor at 8. When a report is linked, get fills the count rows,
 * shows them and locks the quantity to the report's qualified count; clearing the link hides them
 * again. The toolbar's finish item calls add, which posts the named rows' results as JSON and
 * closes the screen on code 0.
 */
package com.obrodor.ui.work.workshop;

import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.ViewTypeEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.DeivcehouseBatchReportOrderEntity;
import com.obrodor.JavaBean.PickingDto;
import com.obrodor.R;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.templateActivity.controler.TempInfAdapter;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.callback.http.AddCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class PickingEdit1Activity extends ToolBarActivity {

    @BindView(R.id.ll)
    LinearLayout ll;

    private TempInfAdapter adapter;

    /**
     * Row order is fixed and other code reads rows by index, so inserting or reordering rows
     * shifts the indices 1 to 8 used in get and in the head row's click handler.
     */
    List<TemplateInfBean> list = new ArrayList<>();
    boolean editCount = true;//是否可以修改领料数量
    boolean countShow = false;//下面7个是否显示
    /**
     * Set from the intent extra "bean" in initView; initList and add read it with no null check,
     * so the screen needs that extra.
     */
    PickingDto bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf);
        // Binding has to come before initList, because the adapter is built on ll.
        ButterKnife.bind(this);
        initToolBar("领料修改");
        // initView runs first because initList reads bean.
        initView();
        initList();

    }

    private void initView() {
        baseEnum = BaseEnum.PICKINGAUDIT;
        bean = (PickingDto) getIntent().getSerializableExtra("bean");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_finish, menu);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_finish:
                        add();
                        break;
                }
                // The listener returns false for every item, including after add runs, so the
                // toolbar treats the click as not consumed.
                return false;
            }
        });
        return true;
    }

    private void initList() {
        String s = "";
        // A missing id and the value -99 both mean no linked report, and the head text becomes
        // five "无" placeholders. Otherwise the five parts come from the dto, and null2无 is applied
        // only to the order name, the user name and the mapping number.
        if (StringUtils.isEmpty(bean.getProductingLibId()) || bean.getProductingLibId().equals(-99L)) {
            s = "无-无-无-无-无";
        } else {
            s = bean.getProductName() + "-"
                    + StringUtils.null2无(bean.getLastOperationorderEntity().getOrderName()) + "-"
                    + bean.getCustomerName() + "-"
                    + StringUtils.null2无(bean.getReportOpUser().getRealName()) + "-"
                    + StringUtils.null2无(bean.getMappingNum());
        }
        TemplateInfBean head = new TemplateInfBean("productingLibId", "上一道工序报工单",
                s, bean.getProductingLibId(), ViewTypeEnum.CLICK, NetworkEnum.LASTORDER, mCompanyId, false, true, true) {
            @Override
            public void click(TemplateInfBean bean) {
                super.click(bean);
                // A result other than empty or "-99" means a report was chosen, so the first
                // list_get entry is passed to get as the report id.
                if (!StringUtils.isEmpty(bean.getResult()) && !bean.getResult().equals("-99")) {
                    PickingEdit1Activity.this.get(bean.getList_get().get(0));
                } else {
                    // Otherwise the link was cleared: rows with no name are hidden and row 8, the
                    // picking quantity, becomes editable again, which undoes what get does.
                    for (TemplateInfBean tp : PickingEdit1Activity.this.list) {
                        if (StringUtils.isEmpty(tp.getName())) {
                            tp.setShow(false);
                        }
                        PickingEdit1Activity.this.list.get(8).setEdit(true);
                        PickingEdit1Activity.this.adapter.refresh();
                    }
                }
            }
        };
        // These query values are stored as strings, so a null id becomes the text "null" and not
        // an empty value.
        head.getMap().put("sendworkId", bean.getSendworkId() + "");
        head.getMap().put("currentOrderId", bean.getOperateOrderId() + "");
        head.getMap().put("mappingId", bean.getPicktoMappingId() + "");
        // The five list_show field names line up with the five parts of the head text built above,
        // and list_keys holds reportId.
        head.getList_show().add("productName");
        head.getList_show().add("operateOrderName");
        head.getList_show().add("customerName");
        head.getList_show().add("opUser.realName");
        head.getList_show().add("reportNum");
        head.getList_keys().add("reportId");
        list.add(head);
        // The seven count rows start hidden because countShow is false; get fills them and shows
        // them.
        TemplateInfBean tv1 = new TemplateInfBean("完工数量", "", countShow);
        TemplateInfBean tv2 = new TemplateInfBean("合格数量", "", countShow);
        TemplateInfBean tv3 = new TemplateInfBean("报废数量", "", countShow);
        TemplateInfBean tv4 = new TemplateInfBean("料废数量", "", countShow);
        TemplateInfBean tv5 = new TemplateInfBean("返工数量", "", countShow);
        TemplateInfBean tv6 = new TemplateInfBean("回用数量", "", countShow);
        TemplateInfBean tv7 = new TemplateInfBean("加工次数", "", countShow);
        list.add(tv1);
        list.add(tv2);
        list.add(tv3);
        list.add(tv4);
        list.add(tv5);
        list.add(tv6);
        list.add(tv7);
        // The quantity starts as the dto's pickingCount in both content and result, and
        // TYPE_CLASS_NUMBER limits input to digits; a null count becomes the text "null".
        TemplateInfBean pickingCount = new TemplateInfBean("pickingCount",
                "领料数量", bean.getPickingCount() + "",
                bean.getPickingCount() + "", ViewTypeEnum.EDIT, InputType.TYPE_CLASS_NUMBER, false, true, editCount);
        list.add(pickingCount);

        // The adapter must exist before get runs, because get's response handler calls
        // adapter.refresh.
        adapter = new TempInfAdapter(list, this, ll, true);
        if (bean.getReportId() != null && !bean.getReportId().equals(-99L)) {//有关联报工单时才获取详情
            get(bean.getReportId() + "");
        }
    }

    /**
     * Any open dialog held by the base class is dismissed first, and nothing is sent when
     * adapter.isNull() returns true.
     */
    public void add() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (adapter.isNull())
            return;
        PostRequest request = OkHttpUtils.post(NewBaseUrl.picking_audit_update)
                .headers("User-Agent", "Android")
                .headers("token", token);
        Map<String, Object> map = new HashMap<>();
        // Each row with a name and a type other than PHOTO adds an entry from its name to its
        // result, including productingLibId from the head and pickingCount from row 8.
        for (TemplateInfBean tp : list) {
            if (tp.getName() != null) {
                if (tp.getType() != ViewTypeEnum.PHOTO) {
                    map.put(tp.getName(), tp.getResult());
                }
            }
        }
        // id and picktoMappingId are put after the loop, so they override any row with the same
        // name.
        map.put("id", bean.getId());
        map.put("picktoMappingId", bean.getPicktoMappingId());
        request.postJson(JsonUtils.obj2JsonString(map));
        ToastUtil.print(JsonUtils.obj2JsonString(map));
        request.execute(new AddCallback(PickingEdit1Activity.this) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "领料: " + s);
                JSONObject object = JSON.parseObject(s);
                // Every code goes to lagout first. Code 0 shows the server's msg as a success and
                // finishes the activity; any other code shows msg as an error and keeps the screen
                // open.
                int code = object.getInteger("code");
                ViewUtil.lagout(code, PickingEdit1Activity.this.getApplicationContext());
                if (code == 0) {
                    ToastUtil.success(PickingEdit1Activity.this.getApplicationContext(), object.getString("msg"));
                    PickingEdit1Activity.this.finish();
                } else {
                    ToastUtil.error(PickingEdit1Activity.this.getApplicationContext(), object.getString("msg"));
                }
            }
        });
    }

    /**
     * 获取关联的报工单详细信息
     */
    public void get(String id) {
        // The report id is appended to the path, not sent as a parameter; page and limit are sent
        // with the fixed values 1 and 100.
        GetRequest request = OkHttpUtils.get(NewBaseUrl.batchreportorder_inf + id)
                .headers("token", token)
                .params("page", "1")
                .params("limit", "100");
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "报工: " + s);
                JSONObject object = JSON.parseObject(s);
                int code = object.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    // The report is read from the "deivcehouseBatchReportOrder" key of the
                    // response.
                    DeivcehouseBatchReportOrderEntity entity = JsonExcludeNull.parseClassExcludeNull(object.getString("deivcehouseBatchReportOrder"),
                            DeivcehouseBatchReportOrderEntity.class);
                    // Rows 1 to 7 get, in the order they were added, the verified completed,
                    // qualified, scrapped, waste, remake and reuse counts, then the operation
                    // count.
                    list.get(1).setContent(entity.getVerifyCompletedCount());
                    list.get(2).setContent(entity.getVerifyQualifiedCount());
                    list.get(3).setContent(entity.getVerifyScrappedCount());
                    list.get(4).setContent(entity.getVerifyWasteCount());
                    list.get(5).setContent(entity.getVerifyRemakeCount());
                    list.get(6).setContent(entity.getVerifyReuseCount());
                    list.get(7).setContent(entity.getOperationTimes());
                    for (TemplateInfBean tp : list) {
                        if (StringUtils.isEmpty(tp.getName())) {
                            tp.setShow(true);
                        }
                    }
                    list.get(8).setContent(entity.getVerifyQualifiedCount());// a.上一道的合格数量
                    list.get(8).setResult(entity.getVerifyQualifiedCount()); // a.上一道的合格数量
                    // Locking row 8 makes the submitted pickingCount equal the report's qualified
                    // count; for example, a qualified count of 50 is posted as pickingCount 50.
                    list.get(8).setEdit(false);
                    adapter.refresh();
                } else {
                    ToastUtil.error(getApplicationContext(), object.getString("msg"));
                }
            }
        });
    }

}
