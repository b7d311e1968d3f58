/*
 * Edits a picking record whose quantity is tied to a dispatch order, and saves it to the same
 * picking audit update endpoint. The PickingDto from the intent supplies the record and its
 * productingLib entity, and initList uses both to build four rows: the clickable dispatch-order
 * link at 0, the dispatch and already-picked counts at 1 and 2, and the editable picking quantity
 * at 3. get loads the two counts for a mapping id, both at start and whenever a dispatch order is
 * picked. The finish item calls add.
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
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.ViewTypeEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.ArleadyReceiveSendworkOrderCount;
import com.obrodor.JavaBean.PickingDto;
import com.obrodor.JavaBean.ProductingLibDto;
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

public class PickingEdit2Activity extends ToolBarActivity {

    @BindView(R.id.ll)
    LinearLayout ll;

    private TempInfAdapter adapter;

    List<TemplateInfBean> list = new ArrayList<>();
    /**
     * Taken from dto in initView, so dto and its productingLib entity must both be present,
     * because initList and add read fields from each.
     */
    ProductingLibDto bean;
    PickingDto dto;

    boolean editCount = true;
    /**
     * Here the count rows are visible from the start.
     */
    boolean countShow = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf);
        ButterKnife.bind(this);
        initToolBar("领料修改");
        initView();
        initList();
    }

    private void initView() {
        dto = (PickingDto) getIntent().getSerializableExtra("bean");
        bean = dto.getProductingLibEntity();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_finish, menu);
        menu.findItem(R.id.menu_finish);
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


    private void initList() {
        // Every part comes from dto; only the order name, the receiving user's name and the
        // mapping number go through null2无, and getReceiveUser must not return null.
        String s = dto.getProductName() + "-"
                + StringUtils.null2无(dto.getOperateOrderName()) + "-"
                + dto.getCustomerName() + "-"
                + StringUtils.null2无(dto.getReceiveUser().getRealName()) + "-"
                + StringUtils.null2无(dto.getMappingNum());
        TemplateInfBean head = new TemplateInfBean("picktoMappingId", "派工单",
                s, dto.getPicktoMappingId(), ViewTypeEnum.CLICK, NetworkEnum.NEXTORDER, mCompanyId, false, true, true) {
            @Override
            public void click(TemplateInfBean bean) {
                // The first list_get entry is the chosen mapping id. If the list is empty, get(0)
                // throws inside the try, the exception is only printed, and the counts stay as
                // they were.
                super.click(bean);
                try {
                    if (StringUtils.isNotEmpty(bean.getList_get().get(0)))
                        PickingEdit2Activity.this.get(bean.getList_get().get(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        head.setSearch(false);
        head.getMap().put("sendworkId", bean.getSendworkId() + "");
        // The query draws on two sources: sendworkId and mappingId come from the productingLib
        // entity, and currentOrderId comes from the dto's last operation order.
        head.getMap().put("currentOrderId", dto.getLastOperationorderEntity().getId() + "");
        head.getMap().put("mappingId", bean.getMappingId() + "");
        head.getList_show().add("productName");
        head.getList_show().add("operateOrderName");
        head.getList_show().add("customerName");
        head.getList_show().add("receiveUser.realName");
        head.getList_show().add("mappingNum");
        head.getList_keys().add("mappingId");
        list.add(head);
        // get reads these rows by index: 1 is the dispatch count, 2 the already-picked count and 3
        // the quantity editor.
        TemplateInfBean tv1 = new TemplateInfBean("派工数量", "", countShow);
        TemplateInfBean tv2 = new TemplateInfBean("已领料数量", "", countShow);
        list.add(tv1);
        list.add(tv2);
        TemplateInfBean pickingCount = new TemplateInfBean("pickingCount",
                "领料数量", dto.getPickingCount() + "",
                dto.getPickingCount() + "", ViewTypeEnum.EDIT, InputType.TYPE_CLASS_NUMBER, false, false, editCount);
        list.add(pickingCount);
        get(dto.getPicktoMappingId() + "");
        adapter = new TempInfAdapter(list, this, ll, true);
    }

    /**
     * Same flow as the report-based screen, but the fixed fields differ: productingLibId comes
     * from the entity, formType is "2" and id is the dto's id. They are put after the loop, so
     * they override any row with the same name.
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
        for (TemplateInfBean tp : list) {
            if (tp.getName() != null) {
                if (tp.getType() != ViewTypeEnum.PHOTO) {
                    map.put(tp.getName(), tp.getResult());
                }
            }
        }

        map.put("productingLibId", bean.getId());
        map.put("formType", "2");
        map.put("id", dto.getId());
        request.postJson(JsonUtils.obj2JsonString(map));
        ToastUtil.print(JsonUtils.obj2JsonString(map));
        request.execute(new AddCallback(PickingEdit2Activity.this) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "领料: " + s);
                JSONObject object = JSON.parseObject(s);
                int code = object.getInteger("code");
                ViewUtil.lagout(code, PickingEdit2Activity.this.getApplicationContext());
                if (code == 0) {
                    ToastUtil.success(PickingEdit2Activity.this.getApplicationContext(), object.getString("msg"));
                    PickingEdit2Activity.this.finish();
                } else {
                    ToastUtil.error(PickingEdit2Activity.this.getApplicationContext(), object.getString("msg"));
                }
            }
        });
    }

    /**
     * 获取派工单的派工数量和已领料数量
     */
    public void get(String id) {
        // Here the mapping id goes as a query parameter, and the result is read from "data".
        GetRequest request = OkHttpUtils.get(NewBaseUrl.productinglib_queryExtraCountByMappingId)
                .headers("token", token)
                .params("page", "1")
                .params("limit", "100")
                .params("mappingId",id);
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "报工: " + s);
                JSONObject object = JSON.parseObject(s);
                int code = object.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    ArleadyReceiveSendworkOrderCount count = JsonExcludeNull.parseClassExcludeNull(object.getString("data"),
                            ArleadyReceiveSendworkOrderCount.class);
                    // The counts are turned into text with + "", so a null count would show as
                    // "null".
                    list.get(1).setContent(count.getWorkCount() + "");
                    list.get(2).setContent(count.getPickingCount() + "");
                    adapter.refresh();
                } else {
                    ToastUtil.error(getApplicationContext(), object.getString("msg"));
                }
            }
        });

    }
}
