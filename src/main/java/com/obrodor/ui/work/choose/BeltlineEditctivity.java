/*
 * Screen that edits one production line. onCreate reads the record id from the intent and, when
 * one is present, fetches the record and parses its beltline object into a BeltlineEntity. Only
 * after that does it build the form descriptors, prefilled from the record, and the adapter.
 * Tapping OK runs add, which posts each named non-photo field plus the id as JSON to the update
 * endpoint. Until the fetch succeeds the adapter is null, so OK does nothing. A missing id leaves
 * the screen without a form or a toolbar title.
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
import com.obrodor.Util.StringUtils;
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

public class BeltlineEditctivity extends ToolBarActivity {

    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.ll)
    LinearLayout ll;

    List<TemplateInfBean> list = new ArrayList<>();
    private TempInfAdapter adapter;

    /**
     * Set only by a successful get; initList reads it and would fail if called before then.
     */
    BeltlineEntity bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_btn);
        ButterKnife.bind(this);
        initIntent();
    }

    private void initIntent() {
        // id_2 is an inherited field. It is reused in the fetch URL, the fetch parameters and the
        // update body.
        id_2 = getIntent().getStringExtra("id");
        if (StringUtils.isNotEmpty(id_2)) {
            get();
        }
    }

    /**
     * Unlike the add screen, the toolbar and descriptors are set up here, after the fetch, because
     * each field's initial text and value come from bean.
     */
    private void initList() {
        baseEnum = BaseEnum.BELT;
        initToolBar(baseEnum.edit());
        TemplateInfBean departmentId = new TemplateInfBean("departmentId", "部门名称", bean.getDepartmentName(), bean.getDepartmentId(), ViewTypeEnum.TREE,
                NetworkEnum.DEP_TREE_AREA, mCompanyId, false, true, true) {
            @Override
            public void click(TemplateInfBean beintype) {
                super.click(beintype);
            }
        };
        // Choice fields show the record's name text while submitting its code, for type and status
        // alike.
        TemplateInfBean beltlineType = new TemplateInfBean("beltlineType", "产线类型", bean.getBeltlineTypeName(),
                bean.getBeltlineType(), ViewTypeEnum.CLICK, getResources().getStringArray(R.array.beltType), false, true, true) {
            @Override
            public void click(TemplateInfBean beltlineType) {
                super.click(beltlineType);
            }
        };
        // Text fields use the same value for the shown content and the submitted result.
        TemplateInfBean beltlineCode = new TemplateInfBean("beltlineCode", "产线编号", bean.getBeltlineCode(), bean.getBeltlineCode(), ViewTypeEnum.EDIT, InputType.TYPE_CLASS_TEXT,
                false, true, true) {
            @Override
            public void click(TemplateInfBean beltlineCode) {
                super.click(beltlineCode);
            }
        };
        TemplateInfBean beltlineName = new TemplateInfBean("beltlineName", "产线名称", bean.getBeltlineName(), bean.getBeltlineName(), ViewTypeEnum.EDIT, InputType.TYPE_CLASS_TEXT,
                false, true, true) {
        };
        // Beat allows decimals; the capacity fields take whole numbers only, as in the add form.
        TemplateInfBean beat = new TemplateInfBean("beatVal", "节拍(s)", bean.getBeatVal(), bean.getBeatVal(), ViewTypeEnum.EDIT, InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_DECIMAL, false, true, false) {
        };
        TemplateInfBean standardOutput = new TemplateInfBean("standardOutput", "标准产能", bean.getStandardOutput(), bean.getStandardOutput(), ViewTypeEnum.EDIT, InputType.TYPE_CLASS_NUMBER,
                false, true, true) {
        };
        TemplateInfBean maxOutput = new TemplateInfBean("maxOutput", "最大产能", bean.getMaxOutput(), bean.getMaxOutput(), ViewTypeEnum.EDIT, InputType.TYPE_CLASS_NUMBER,
                false, true, true) {
        };
        TemplateInfBean planOutput = new TemplateInfBean("planOutput", "计划产能", bean.getPlanOutput(),bean.getPlanOutput(), ViewTypeEnum.EDIT, InputType.TYPE_CLASS_NUMBER,
                false, true, true) {
        };
        TemplateInfBean beltlineStatus = new TemplateInfBean("beltlineStatus", "使用状态", bean.getBeltlineStatusName(), bean.getBeltlineStatus(), ViewTypeEnum.CLICK,
                getResources().getStringArray(R.array.beltStatus), false, true, true) {
            @Override
            public void click(TemplateInfBean beintStatus) {
                super.click(beintStatus);
            }
        };
        TemplateInfBean describe = new TemplateInfBean("describe", "详情描述", bean.getDescribe(), bean.getDescribe(), ViewTypeEnum.EDITMORE, InputType.TYPE_CLASS_TEXT,
                false, true, false) {
        };
        // Appends rather than replaces; get runs once from onCreate, so list holds these ten
        // entries.
        list.addAll(Arrays.asList(departmentId, beltlineType, beltlineCode, beltlineName, beat,
                standardOutput, maxOutput, planOutput, beltlineStatus, describe));
        adapter = new TempInfAdapter(list, this, ll, true);
    }

    public void add() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // The null check covers a tap before the record has loaded or when no id was given, since
        // adapter is only assigned in initList.
        if (adapter == null || adapter.isNull()) {
            return;
        }

        PostRequest request = OkHttpUtils.post(NewBaseUrl.beltline_update).
                headers("User-Agent", "Android").
                headers("Content-Type", "application/json").
                headers("token", token);
        // Map keys are descriptor names and values are their results. The id is put last, so it
        // overrides any descriptor also named id.
        Map ma = new HashMap<>();
        for (TemplateInfBean temp : list) {
            if (temp.getName() != null && temp.getType() != ViewTypeEnum.PHOTO) {
                ma.put(temp.getName(), temp.getResult());
            }
        }
        ma.put("id", id_2);

        request.postJson(JsonUtils.obj2JsonString(ma));
        request.execute(new AddCallback(this) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", ": " + s );
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                // On code 0 the message is toasted and the screen closes; otherwise it is shown as
                // an error and the edits remain.
                if (code == 0) {
                    ToastUtil.makeText(getApplicationContext(), jsonObject.getString("msg"));
                    finish();
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }


    public void get() {
        // The id is sent twice, appended to the info path and as a query parameter, along with the
        // token.
        GetRequest request = OkHttpUtils.get(NewBaseUrl.beltline_info_get + id_2).params("token", token).
                params("id", id_2);
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "产线详情: " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    // The beltline member is read as a string and parsed into the entity; initList
                    // then builds the form from it.
                    bean = JSON.parseObject(jsonObject.getString("beltline"), BeltlineEntity.class);
                    initList();
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }

    /**
     * Reached through the binding's debounced OK listener.
     */
    @OnClick({R.id.btn_ok})
    public void onViewClicked() {
        add();
    }
}
