/*
 * Builds a picking form from the ProductingLibDto passed in the "bean" extra. The form has a
 * clickable dispatch-order row, two read-only count rows and an editable picking-count row.
 * Choosing a dispatch order calls get(), which fetches the dispatched and already-picked counts
 * for that mapping and writes them into rows 1 and 2. The toolbar's finish item calls add(), which
 * checks the picking count, puts the rows and fixed keys into a JSON map and posts it. The
 * activity closes only when the server returns code 0. add() and get() reach rows by position, so
 * the row order in list must stay as initList builds it.
 */
package com.obrodor.ui.work.workshop;

import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.ViewTypeEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.ArleadyReceiveSendworkOrderCount;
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

public class Picking2Activity extends ToolBarActivity {
    
    @BindView(R.id.ll)
    LinearLayout ll;
    
    /**
     * Row positions are fixed: 0 is the dispatch order, 1 the dispatched count, 2 the
     * already-picked count and 3 the picking count. add() and get() use these indexes, so
     * inserting a row shifts every one of them.
     */
    List<TemplateInfBean> list = new ArrayList<>();
    private TempInfAdapter adapter;
    boolean editCount = true;
    /**
     * Passed as the visibility of the two count rows, so they show from the start and get() only
     * has to fill in their content.
     */
    boolean countShow = true;
    /**
     * Read from the "bean" extra in initView. initList and add dereference it, so the activity
     * cannot start without that extra.
     */
    ProductingLibDto bean;
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf);
        ButterKnife.bind(this);
        // initView must run before initList, because initList reads bean.
        initView();
        initList();
    }
    
    
    private void initView() {
        bean = (ProductingLibDto) getIntent().getSerializableExtra("bean");
        
        // Only the presence of the "verify" extra matters. Any non-null string changes the title
        // and makes add() send verify=1.
        if (getIntent().getStringExtra("verify") != null) {
            initToolBar("领料并审核");
        } else {
            initToolBar("领料");
        }
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 菜单布局
        getMenuInflater().inflate(R.menu.toolbar_finish, menu);
        menu.findItem(R.id.menu_finish);
        //菜单的点击事件
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.menu_finish:
                        add();
                        break;
                }
                return false;
            }
        });
        return true;
    }
    
    /**
     * 初始化表单项
     */
    private void initList() {
        //添加网络请求
        TemplateInfBean head = new TemplateInfBean("picktoMappingId", "派工单", null, null, ViewTypeEnum.CLICK, NetworkEnum.NEXTORDER, mCompanyId, false, true, true) {
            @Override
            public void click(TemplateInfBean entity) {
                super.click(entity);
                
                // If getList_get() is empty, get(0) throws. The catch prints the exception and
                // leaves the count rows unchanged.
                try {
                    if (StringUtils.isNotEmpty(entity.getList_get().get(0))) {
                        Picking2Activity.this.get(entity.getList_get().get(0));
                    }
                    
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        head.setPreRequest(true);
        head.setSearch(false);
        // The ids are joined with "", so a null id is sent as the text "null", not left out.
        head.getMap().put("sendworkId", "" + bean.getSendworkId());
        head.getMap().put("currentOrderId", "" + bean.getOperateOrderId());
        head.getMap().put("mappingId", "" + bean.getMappingId());
        head.getList_show().add("productName");
        head.getList_show().add("operateOrderName");
        head.getList_show().add("customerName");
        head.getList_show().add("receiveUser.realName");
        head.getList_show().add("mappingNum");
        head.getList_keys().add("mappingId");
        list.add(head);
        
        // Display-only rows. get() fills in their content after a dispatch order is chosen.
        TemplateInfBean sendworkCount = new TemplateInfBean("派工数量", "", countShow);
        TemplateInfBean pickedCount = new TemplateInfBean("已领料数量", "", countShow);
        list.add(sendworkCount);
        list.add(pickedCount);
    
        // Content and result both start at the bean's qualified count, so submitting without
        // editing sends that number.
        TemplateInfBean pickingCount = new TemplateInfBean("pickingCount","领料数量", bean.getQualifiedCount(), bean.getQualifiedCount(), ViewTypeEnum.EDIT, InputType.TYPE_CLASS_NUMBER, false,false, editCount);
    
        list.add(pickingCount);
        // get() changes rows in list and then calls adapter.refresh(), so ll shows the new values.
        adapter = new TempInfAdapter(list, this, ll, true);
    }
    
    /**
     * 添加信息
     */
    public void add() {
        //如果dialog打开状态，则让dialog关闭弹框
        if (dialog != null) {
            dialog.dismiss();
        }
        
        if (adapter.isNull()) {
            return;
        }
        // Index 3 is the picking-count row. A zero count is refused with a toast before any
        // request is built.
        if (StringUtils.isZero(list.get(3).getResult())) {
            ToastUtil.error(getApplicationContext(), "领料数量不得为0");
            return;
        }
        
        PostRequest request = OkHttpUtils.post(NewBaseUrl.picking_audit_save)
                .headers("User-Agent", "Android")
                .headers("token", token);
        
        //添加数据
        Map<String, Object> map = new HashMap<>();
        // Every named row except photo rows adds name → result. For example, the head row adds
        // picktoMappingId and row 3 adds pickingCount.
        for (TemplateInfBean entity : list) {
            if (entity.getName() != null && entity.getType() != ViewTypeEnum.PHOTO) {
                map.put(entity.getName(), entity.getResult());
            }
        }
        // These keys go in after the loop, so they replace any row value that has the same name.
        map.put("productingLibId", bean.getId());
        if (getIntent().getStringExtra("verify") != null) {
            map.put("verify", "1");
        }
    
        // This screen sends formType "2". PickingActivity sends "1" to the same endpoint.
        map.put("formType", "2");
        request.postJson(JsonUtils
                .obj2JsonString(map));
        
        
        //打印日志
        ToastUtil.print(JsonUtils.obj2JsonString(map));
        
        
        request.execute(new AddCallback(this) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "领料: " + s);
                com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSON.parseObject(s);
                int code = object.getInteger("code");
                // ViewUtil.lagout sees every response code before the switch, on success and on
                // failure alike.
                ViewUtil.lagout(code, getApplicationContext());
                switch (code) {
                    case 0://成功
                        ToastUtil.success(getApplicationContext(), object.getString("msg"));
                        // The activity closes only on code 0. On any other code the form stays
                        // open with its values, so the user can resubmit.
                        finish();
                        break;
                    default://失败
                        ToastUtil.error(getApplicationContext(), object.getString("msg"));
                        break;
                    
                }
            }
        });
        
        
    }
    
    
    /**
     * Called from the head row's click with the selected mapping id. The dispatched count goes
     * into row 1 and the already-picked count into row 2, and then the adapter redraws.
     */
    public void get(String id) {
        //添加网络请求
        GetRequest stringGetRequest =
                OkHttpUtils
                        .get(NewBaseUrl.productinglib_queryExtraCountByMappingId)
                        .headers("token", token)
                        .params("page", "1")
                        .params("limit", "100")
                        .params("mappingId", id);
        stringGetRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "报工: " + s);
                com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSON.parseObject(s);
                int code = object.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                switch (code) {
                    case 0://成功
                        ArleadyReceiveSendworkOrderCount dto = JsonExcludeNull
                                .parseClassExcludeNull(object.getString("data"), ArleadyReceiveSendworkOrderCount.class);
                        
                        // Joining with "" turns each count into a string for setContent, whatever
                        // its declared type.
                        list.get(1).setContent("" + dto.getWorkCount());
                        list.get(2).setContent("" + dto.getPickingCount());
                        adapter.refresh();
                        
                        break;
                    default://失败
                        ToastUtil.error(getApplicationContext(), object.getString("msg"));
                        break;
                    
                }
            }
        });
    }
}
