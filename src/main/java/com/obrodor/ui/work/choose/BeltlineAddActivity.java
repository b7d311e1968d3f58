/*
 * Screen that creates a production line record. onCreate builds a fixed list of form field
 * descriptors and hands it to TempInfAdapter, which renders rows into the ll container. It then
 * requests the next auto-numbered code from the server and fills it into the code field. Tapping
 * OK runs add, which stops if the adapter reports an incomplete form. Otherwise it collects each
 * named non-photo field's result into a map keyed by field name and posts it as JSON. Both network
 * replies carry a numeric code where 0 means success; any other code shows the server message.
 */
package com.obrodor.ui.work.choose;

import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.obrodor.JavaBean.BeltlineEntity;
import com.obrodor.R;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.templateActivity.controler.TempInfAdapter;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.callback.http.AddCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class BeltlineAddActivity extends ToolBarActivity {

    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.ll)
    LinearLayout ll;

    BeltlineEntity dto;

    /**
     * Form model shared with the adapter. Its order fixes the row order, and get relies on the
     * code field sitting at index 2.
     */
    List<TemplateInfBean> list = new ArrayList<>();
    private TempInfAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_btn);
        ButterKnife.bind(this);
        // initView must run before initIntent, because the reply handled in get writes into list
        // and calls adapter.refresh, both created in initView.
        initView();
        initIntent();
    }

    private void initIntent() {
        get();
    }

    private void initView() {
        // Sets the inherited baseEnum, so the toolbar title comes from the belt entry's add text.
        baseEnum = BaseEnum.BELT;
        initToolBar(baseEnum.add());
        // Department starts from the inherited departmentName and departmentId, and uses a TREE
        // view fed by the department tree endpoint scoped to mCompanyId.
        TemplateInfBean department = new TemplateInfBean("departmentId", "部门名称", departmentName, departmentId, ViewTypeEnum.TREE,
                NetworkEnum.DEP_TREE_AREA, mCompanyId, false, true, true) {
            @Override
            public void click(TemplateInfBean bein) {
                super.click(bein);
            }
        };
        // Choice fields take their options from a string array resource and start with a preset
        // shown text plus a separate submitted value.
        TemplateInfBean beltlineType = new TemplateInfBean("beltlineType", "产线类型", "自动",
                "2", ViewTypeEnum.CLICK, getResources().getStringArray(R.array.beltType), false, true, true) {
            @Override
            public void click(TemplateInfBean beltlineType) {
                super.click(beltlineType);
            }
        };
        // Left empty here; get later fills both its content and its result with the server-issued
        // number.
        TemplateInfBean beltlineCode = new TemplateInfBean("beltlineCode", "产线编号", null, null, ViewTypeEnum.EDIT, InputType.TYPE_CLASS_TEXT,
                false, true, true) {
            @Override
            public void click(TemplateInfBean beltlineCode) {
                super.click(beltlineCode);
            }
        };
        TemplateInfBean beltlineName = new TemplateInfBean("beltlineName", "产线名称", null, null, ViewTypeEnum.EDIT, InputType.TYPE_CLASS_TEXT,
                false, true, true) {
        };
        // Beat accepts decimal numbers, while the capacity fields below accept whole numbers only.
        TemplateInfBean beat = new TemplateInfBean("beatVal", "节拍(s)", null, null, ViewTypeEnum.EDIT, InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_DECIMAL, false, true, false) {
        };
        TemplateInfBean standardOutput = new TemplateInfBean("standardOutput", "标准产能", null, null, ViewTypeEnum.EDIT, InputType.TYPE_CLASS_NUMBER,
                false, true, true) {
        };
        TemplateInfBean maxOutput = new TemplateInfBean("maxOutput", "最大产能", null, null, ViewTypeEnum.EDIT, InputType.TYPE_CLASS_NUMBER,
                false, true, true) {
        };
        TemplateInfBean planOutput = new TemplateInfBean("planOutput", "计划产能", null, null, ViewTypeEnum.EDIT, InputType.TYPE_CLASS_NUMBER,
                false, true, true) {
        };
        TemplateInfBean beltlineStatus = new TemplateInfBean("beltlineStatus", "使用状态", "正常", "0", ViewTypeEnum.CLICK,
                getResources().getStringArray(R.array.beltStatus), false, true, true) {
            @Override
            public void click(TemplateInfBean beltlineStatus) {
                super.click(beltlineStatus);
            }
        };
        TemplateInfBean describe = new TemplateInfBean("describe", "详情描述", null, null, ViewTypeEnum.EDITMORE, InputType.TYPE_CLASS_TEXT,
                false, true, false) {
        };
        list.addAll(Arrays.asList(department, beltlineType, beltlineCode, beltlineName, beat,
                standardOutput, maxOutput, planOutput, beltlineStatus, describe));
        adapter = new TempInfAdapter(list, this, ll, true);
    }

    /**
     * Any open inherited dialog is dismissed first, even when validation then stops the submit.
     */
    public void add() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (adapter.isNull()) {
            return;
        }

        PostRequest request = OkHttpUtils.post(NewBaseUrl.beltline_save).
                headers("User-Agent", "Android").
                headers("Content-Type", "application/json").
                headers("token", token);
        // Each key is a descriptor's name and each value its current result, giving one JSON entry
        // per named non-photo field. If two descriptors share a name, the later one wins.
        Map ma = new HashMap<>();
        for (TemplateInfBean temp : list) {
            if (temp.getName() != null && temp.getType() != ViewTypeEnum.PHOTO) {
                ma.put(temp.getName(), temp.getResult());
            }
        }

        request.postJson(JsonUtils.obj2JsonString(ma));
        request.execute(new AddCallback(this) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", ": " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                // ViewUtil.lagout sees every code before this branch. On 0 the server message is
                // shown and the screen finishes; otherwise the message is shown as an error and
                // the form stays open.
                if (code == 0) {
                    ToastUtil.makeText(getApplicationContext(), jsonObject.getString("msg"));
                    finish();
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }

    /**
     * Asks the increment number service for the next number under the ProductionLine config for
     * the current company.
     */
    public void get() {
        GetRequest request = OkHttpUtils.get(NewBaseUrl.incrementnum_getNum).params("token", token).
                params("configCode", "ProductionLine").
                params("companyId", mCompanyId);
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "设备详情: " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    // Index 2 is the code descriptor in the order built by initView. The returned
                    // num becomes both its shown text and its submitted value, and refresh then
                    // redraws the rows.
                    list.get(2).setContentAndResult(jsonObject.getString("num"));
                    adapter.refresh();
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }

    /**
     * Bound to the OK button through the view binding, which debounces repeated taps.
     */
    @OnClick({R.id.btn_ok})
    public void onViewClicked() {
        add();
    }
}
