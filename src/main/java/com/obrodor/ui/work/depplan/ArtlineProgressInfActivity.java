/*
 * Shows the details of one production-line progress record handed over through the Intent.
 * onCreate binds the views. initIntent then reads the JSON payload, the serialized record and the
 * field descriptors, and initView sets the toolbar. initList builds three fold sections: a summary
 * header with unit tabs, a labelled base-info list and a create/modify/audit timeline, which go
 * together to TempInfNewAdapter with the ll container. The JSON object feeds the info list, the
 * timeline and the header's tab listener, and the action button passes the record on to
 * ArtlineProgressActivity.selectMenu.
 */
package com.obrodor.ui.work.depplan;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.FoldStyleEnum;
import com.obrodor.JavaBean.BeltlineplanBaseVo;
import com.obrodor.JavaBean.DynamicFieldVo;
import com.obrodor.R;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.StepBean;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.templateActivity.TempUtils;
import com.obrodor.templateActivity.controler.TempFoldNewAdapter;
import com.obrodor.templateActivity.controler.TempInfNewAdapter;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.CustomScrollview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 产线进度详情界面
 */
public class ArtlineProgressInfActivity extends ToolBarActivity {
    /**
     * Record read from the Intent; initList stops early when it is null, and otherwise reads its
     * process id list, its calculate id and its product entity.
     */
    private BeltlineplanBaseVo bean;
    /**
     * Raw JSON of the record; the values in the header, the base-info list and the timeline are
     * looked up in it by key or dotted path.
     */
    JSONObject jsonObject;
    /**
     * Holds just the current record, added in initList, so the action menu, which takes a list,
     * can work on this single item.
     */
    private List<BeltlineplanBaseVo> listSelect = new ArrayList<>();

    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.sv)
    CustomScrollview sv;
    @BindView(R.id.btn_ok)
    Button btnOk;
    private TempInfNewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf_btn);
        // Binding must come before initIntent, which writes the button text through btnOk.
        ButterKnife.bind(this);
        // initIntent runs before initList because the list needs bean, jsonObject and listTitle.
        initIntent();
        initView();
        initList();
    }

    private void initIntent() {
        // The Intent carries the record twice: as a JSON string here, parsed with fastjson, and as
        // a serialized bean below.
        jsonObject = JSONObject.parseObject(getIntent().getStringExtra("jsonObject"));
        bean = (BeltlineplanBaseVo) getIntent().getSerializableExtra("bean");
        // The extra must hold a DynamicFieldVo array; Arrays.asList wraps it in a fixed-size list
        // and throws NullPointerException if the extra is absent.
        listTitle = Arrays.asList((DynamicFieldVo[]) getIntent().getSerializableExtra("listTitle"));
        btnOk.setText("操作");
    }

    private void initView() {
        // baseEnum selects the progress entry, and its detail() text is passed to initToolBar.
        baseEnum = BaseEnum.ARTLINEPROGRESS;
        initToolBar(baseEnum.detail());
    }

    /**
     * Only defers to super; nothing is reloaded on resume, so the screen keeps showing the data
     * passed in at launch.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    //基础信息列表
    private void initList() {
        // Without a record nothing can be shown: a toast reports the failure and the activity
        // closes before any view is built.
        if (bean == null) {
            ToastUtil.error(getApplicationContext(), "获取信息失败，请稍后再试");
            finish();
            return;
        }
        // Clears the container so the sections start from an empty layout.
        ll.removeAllViews();
        listSelect.add(bean);
        List<TemplateInfBean> listView = new ArrayList<>();
        // The header section is a single item wrapping the custom view from getTopView.
        listView.add(new TemplateInfBean(getTopView()));
        //顶部View list
        TempFoldNewAdapter topAdapter = new TempFoldNewAdapter(listView, null, false, false);
        // Labels for the base-info section; TempUtils.getInfBean turns them into rows using
        // jsonObject and listTitle.
        List<String> mListBase = Arrays.asList("工序", "部门名称", "产线名称", "操作工", "最新报工日期", "客户", "供应商", "材质");
        List<TemplateInfBean> infList = new ArrayList<>(TempUtils.getInfBean(mListBase, jsonObject, listTitle));
        //处理工序
        for (Long id : bean.getOperateOrderIdList()) {
            // Marks the first info row with an icon when the record's calculate id appears in its
            // process id list. For ids [5, 7, 9] and calculate id 7, the match comes on the second
            // pass and break ends the loop. Long.equals compares values, so a null calculate id
            // never matches.
            if (id.equals(bean.getTechnologyOrderCalculateId())) {
                infList.get(0).setTitleImgSrc(R.mipmap.ico_depplan_count);
                break;
            }
        }
        // Base-info rows go in a white fold section titled 基础信息.
        TempFoldNewAdapter infAdapter = new TempFoldNewAdapter(infList, "基础信息", FoldStyleEnum.WHITE, false, false);
        List<TemplateInfBean> stepList = new ArrayList<>();
        List<StepBean> stepBeanList = new ArrayList<>();
        // Each step reads a user name and a time from jsonObject; the audit step uses the dotted
        // path auditUser.realName to reach a nested field.
        stepBeanList.add(new StepBean("创建", jsonObject, "createUserName", "createTime"));
        stepBeanList.add(new StepBean("修改", jsonObject, "updateUserName", "updateTime"));
        stepBeanList.add(new StepBean("审核", jsonObject, "auditUser.realName", "auditTime"));
        stepList.add(new TemplateInfBean(stepBeanList));
        TempFoldNewAdapter stepAdapter = new TempFoldNewAdapter(stepList, null, false, false);

        // Sections are passed in display order (header, base info, then timeline) with ll as the
        // container.
        adapter = new TempInfNewAdapter(this, ll, Arrays.asList(topAdapter, infAdapter, stepAdapter));
    }

    private View getTopView() {
        // Inflated without a parent; the view is handed to the header section rather than attached
        // here.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_view_beltplan_inf, null);
        TabLayout tl = view.findViewById(R.id.tl);
        if (bean.getProductEntity() != null) {
            // Tabs 0 and 1 get the main and assist unit names only when the product entity exists;
            // otherwise they keep the layout's text.
            tl.getTabAt(0).setText(StringUtils.twoString("主单位", bean.getProductEntity().getUnitName()));
            tl.getTabAt(1).setText(StringUtils.twoString("辅助单位", bean.getProductEntity().getAssistUnitName()));
        }
        Resources.getSystem().getDisplayMetrics();

        // Hides the rl_gather block on this screen.
        ViewUtil.gone(view.findViewById(R.id.rl_gather));
        // Switching tabs rewrites the eight count fields tv_num3 to tv_num10. The fill after this
        // listener repeats the tab 0 branch so counts show before any tab is selected.
        tl.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 shows piece counts. Any other tab shows weights, which exist only for
                // qualified and reused items, so the six other fields show "/".
                if (tab.getPosition() == 0) {
                    ((TextView) view.findViewById(R.id.tv_num3)).setText(JsonUtils.null2Zero(jsonObject, "completedCount"));
                    ((TextView) view.findViewById(R.id.tv_num4)).setText(JsonUtils.null2Zero(jsonObject, "qualifiedCount"));
                    ((TextView) view.findViewById(R.id.tv_num5)).setText(JsonUtils.null2Zero(jsonObject, "reuseCount"));
                    ((TextView) view.findViewById(R.id.tv_num6)).setText(JsonUtils.null2Zero(jsonObject, "remakeCount"));
                    ((TextView) view.findViewById(R.id.tv_num7)).setText(JsonUtils.null2Zero(jsonObject, "scrappedCount"));
                    ((TextView) view.findViewById(R.id.tv_num8)).setText(JsonUtils.null2Zero(jsonObject, "bescrappedCount"));
                    ((TextView) view.findViewById(R.id.tv_num9)).setText(JsonUtils.null2Zero(jsonObject, "wasteCount"));
                    ((TextView) view.findViewById(R.id.tv_num10)).setText(JsonUtils.null2Zero(jsonObject, "blameCount"));
                } else {
                    ((TextView) view.findViewById(R.id.tv_num3)).setText("/");
                    ((TextView) view.findViewById(R.id.tv_num4)).setText(JsonUtils.null2Zero(jsonObject, "qualifiedWeightCount"));
                    ((TextView) view.findViewById(R.id.tv_num5)).setText(JsonUtils.null2Zero(jsonObject, "reuseWeightCount"));
                    ((TextView) view.findViewById(R.id.tv_num6)).setText("/");
                    ((TextView) view.findViewById(R.id.tv_num7)).setText("/");
                    ((TextView) view.findViewById(R.id.tv_num8)).setText("/");
                    ((TextView) view.findViewById(R.id.tv_num9)).setText("/");
                    ((TextView) view.findViewById(R.id.tv_num10)).setText("/");
                }
            }

            // Only selection changes the numbers; leaving or reselecting a tab does nothing.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        ((TextView) view.findViewById(R.id.tv_num3)).setText(JsonUtils.null2Zero(jsonObject, "completedCount"));
        ((TextView) view.findViewById(R.id.tv_num4)).setText(JsonUtils.null2Zero(jsonObject, "qualifiedCount"));
        ((TextView) view.findViewById(R.id.tv_num5)).setText(JsonUtils.null2Zero(jsonObject, "reuseCount"));
        ((TextView) view.findViewById(R.id.tv_num6)).setText(JsonUtils.null2Zero(jsonObject, "remakeCount"));
        ((TextView) view.findViewById(R.id.tv_num7)).setText(JsonUtils.null2Zero(jsonObject, "scrappedCount"));
        ((TextView) view.findViewById(R.id.tv_num8)).setText(JsonUtils.null2Zero(jsonObject, "bescrappedCount"));
        ((TextView) view.findViewById(R.id.tv_num9)).setText(JsonUtils.null2Zero(jsonObject, "wasteCount"));
        ((TextView) view.findViewById(R.id.tv_num10)).setText(JsonUtils.null2Zero(jsonObject, "blameCount"));

        ((TextView) view.findViewById(R.id.tv_title)).setText(JsonUtils.null2无(jsonObject, "productEntity.productName"));
        ((TextView) view.findViewById(R.id.tv_content)).setText(JsonUtils.null2无(jsonObject, "productEntity.productCode"));
        ((TextView) view.findViewById(R.id.tv_content2)).setText(JsonUtils.null2MyText(jsonObject, "productEntity.categoryCodeName"));
        ((TextView) view.findViewById(R.id.tv_content3)).setText(JsonUtils.null2MyText(jsonObject, "productEntity.materialTypeName"));
        ((TextView) view.findViewById(R.id.tv_content4)).setText(JsonUtils.null2MyText(jsonObject, "productEntity.specModel"));
        ((TextView) view.findViewById(R.id.tv_num1)).setText(JsonUtils.null2Zero(jsonObject, "planNum"));
        ((TextView) view.findViewById(R.id.tv_unit)).setText(JsonUtils.null2Zero(jsonObject, "productEntity.unitName"));
        ((TextView) view.findViewById(R.id.tv_num_gather)).setText(JsonUtils.null2Zero(jsonObject, "gatherCount"));
        // Hides the four image views before the header is returned.
        ViewUtil.gone(view.findViewById(R.id.iv1), view.findViewById(R.id.iv2), view.findViewById(R.id.iv), view.findViewById(R.id.iv4));
        return view;
    }

    /**
     * Opens the action menu from ArtlineProgressActivity for listSelect, which holds just this
     * record, with "0" and null as its other arguments.
     */
    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        ArtlineProgressActivity.selectMenu(mActivity, listSelect, "0", null);
    }
}
