/*
 * Shows a read-only summary of one picking record, looked up by the id passed in the intent, and
 * lets the user end that record. onCreate binds the layout and reads the id. Each onResume calls
 * get(), which fetches the record and, on success, stores it in bean and rebuilds the rows shown
 * in ll. The toolbar's finish item asks for confirmation and then calls add(), which posts bean's
 * id to the end-picking endpoint and closes the screen on success. bean and list are shared by the
 * fetch and the submit, so add() can only send something after get() has succeeded.
 */
package com.obrodor.ui.work.workshop;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.ViewTypeEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.PickingDto;
import com.obrodor.R;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.camera.Camera;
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

public class PickingFinishActivity extends ToolBarActivity {
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Rows in display order; initList rebuilds them and add() walks them.
     */
    List<TemplateInfBean> list = new ArrayList<>();
    boolean jump = true;
    Camera camera;
    private TempInfAdapter adapter;
    /**
     * Stays null until the first successful get() and is replaced on every later one.
     */
    PickingDto bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // p_id, baseEnum and token are inherited fields; p_id must be set here because onResume,
        // which runs after onCreate, uses it in the request URL.
        p_id = getIntent().getStringExtra("id");
        baseEnum = BaseEnum.PICKINGAUDIT;
        initToolBar("结束领料单");
    }

    /**
     * Fetches again each time the screen comes to the front, so the values shown reflect the
     * latest server state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        get();
    }

    private void initList() {
        // Clears both the views and the list first, so repeated resumes do not stack duplicate
        // rows.
        ll.removeAllViews();
        list.clear();
        TemplateInfBean inf = new TemplateInfBean("领料单信息如下:", "  ");
        inf.setMLeftTextColor(getResources().getColor(R.color.button_blue));
        list.add(inf);
        list.add(new TemplateInfBean("部门名称", bean.getDepartmentName()));
        list.add(new TemplateInfBean("二维码ID", bean.getQrGlobalId()));
        list.add(new TemplateInfBean("打印次数", bean.getPrintNum()));
        list.add(new TemplateInfBean("品名", bean.getProductName()));
        list.add(new TemplateInfBean("供应商", bean.getMaterialRequireIdShow()));
        list.add(new TemplateInfBean("材质", bean.getMaterialIdShow()));
        list.add(new TemplateInfBean("客户", bean.getCustomerName()));
        list.add(new TemplateInfBean("工序名称", bean.getOperateOrderName()));
        list.add(new TemplateInfBean("产线名称", bean.getBeltlineName()));
        list.add(new TemplateInfBean("报工单号_操作工", bean.getReportNumOpUserName()));
        list.add(new TemplateInfBean("派工单号_操作工", bean.getMappingNumReceiveUserName()));
        list.add(new TemplateInfBean("领料人", bean.getCreateUser().getRealName()));
        list.add(new TemplateInfBean("领料时间", bean.getCreateTime()));
        TemplateInfBean templateInfBean = new TemplateInfBean("领料数量", StringUtils.null2Zero(bean.getPickingCount()));
        // This is the first quantity row, and every row after it is a count.
        templateInfBean.setMarginTop(true);
        list.add(templateInfBean);
        list.add(new TemplateInfBean("退料数量", bean.getReturnCount()));
        list.add(new TemplateInfBean("实际领料数量",bean.getLeftPickingCount()));
        // The anonymous subclass only calls super in click, so this row behaves like a plain one.
        list.add(new TemplateInfBean("完工数量", bean.getStaticsCount().getCompletedCount()) {
            @Override
            public void click(TemplateInfBean templateInfBean) {
                super.click(templateInfBean);
            }
        });
        list.add(new TemplateInfBean("合格数量", bean.getStaticsCount().getQualifiedCount()));
        list.add(new TemplateInfBean("前废数量", bean.getStaticsCount().getBescrappedCount()));
        list.add(new TemplateInfBean("报废数量", bean.getStaticsCount().getScrappedCount()));
        list.add(new TemplateInfBean("料废数量", bean.getStaticsCount().getWasteCount()));
        list.add(new TemplateInfBean("返工数量", bean.getStaticsCount().getRemakeCount()));
        list.add(new TemplateInfBean("回用数量", bean.getStaticsCount().getReuseCount()));
        // Creates a new adapter over the fresh list and ll on each rebuild.
        adapter = new TempInfAdapter(list, this, ll, false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_finish, menu);
        // Uses the inherited toolbar. Any item other than menu_finish falls through and returns
        // false.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.menu_finish:
                        // add() runs only from the dialog's confirm callback, after the user
                        // accepts the warning that later edits will have no effect.
                        DialogUtils.showEasyDialog(PickingFinishActivity.this, "提示", "请确认报工信息是否正确，结束后，修改将无效", (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                            add();
                        });
                }
                return false;
            }
        });
        return true;
    }

    /**
     * Sends a GET to picking_audit_inf with p_id appended and the token in the header. The
     * callback parses code, msg and data from the JSON body.
     */
    public void get() {
        OkHttpUtils.get(NewBaseUrl.picking_audit_inf + p_id)
                .headers("token", token).params("page", "1")
                .params("id", p_id).params("limit", "100")
                .execute(new StringLoadingCallback(PickingFinishActivity.this) {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        Log.i("test", "详情: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        // Receives every response code before the success branch.
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            // Only code 0 replaces bean and rebuilds the list. Any other code
                            // keeps the old data and shows msg.
                            bean = JsonExcludeNull.parseClassExcludeNull(jsonObject.getString("data"), PickingDto.class);
                            initList();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }

                    }
                });
    }

    /**
     * Does nothing until get() has loaded bean, since its id is sent.
     */
    public void add() {
        // Closes the inherited dialog if one is open before the request starts.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (bean == null) {
            return;
        }
        PostRequest request = OkHttpUtils.post(NewBaseUrl.picking_endPicking)
                .headers("User-Agent", "Android")
                .headers("token", token);
        Map<String, Object> postJson = new HashMap<>();
        // Skips rows without a name and photo rows. For example, the header row still contributes
        // its name, mapped to its result.
        for (TemplateInfBean inf : list) {
            if (inf.getName() == null) {
            } else {
                if (inf.getType() != ViewTypeEnum.PHOTO) {
                    postJson.put(inf.getName(), inf.getResult());
                }
            }
        }
        postJson.put("pickingId", bean.getId());
        // The request itself carries the id as a form parameter, converted to a string by
        // concatenation.
        request.params("pickingId", bean.getId() + "");
        ToastUtil.print(JsonUtils.obj2JsonString(postJson));
        request.execute(new AddCallback(PickingFinishActivity.this) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                Log.i("test", "领料: " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                // Code 0 shows the server's message and finishes the activity. Any other code
                // leaves the screen open with the error.
                if (code == 0) {
                    ToastUtil.success(getApplicationContext(), jsonObject.getString("msg"));
                    finish();
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }


            }
        });
    }
}
