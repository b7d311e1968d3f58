/*
 * Shows a read-only detail page for one SPC measurement configuration record. Only the record id
 * is taken from the launching intent; each time the screen resumes, loadDetail fetches the full
 * record with the token, stores it in bean, and initList rebuilds the page inside ll as five
 * titled sections: gauge, product, measurement item, abnormality rules, and creator/updater info.
 * The toolbar edit item works only once bean has loaded, and it passes that record to
 * MeasureInfEditActivity.
 */
package com.obrodor.ui.spc;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.SpcDeviceErrorAppVo;
import com.obrodor.JavaBean.SpcDeviceProjectConfigAppVo;
import com.obrodor.R;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.bean.StepBean;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.templateActivity.controler.TempFoldNewAdapter;
import com.obrodor.templateActivity.controler.TempInfNewAdapter;
import com.obrodor.templateActivity.controler.TempInterface;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.callback.StringLoadingCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class MeasureInfActivity extends ToolBarActivity {


    @BindView(R.id.ll)
    LinearLayout ll;

    /**
     * Full record from the server. It stays null until the first successful loadDetail, because
     * initIntent only reads the id.
     */
    private SpcDeviceProjectConfigAppVo bean;
    /**
     * Section adapter created by the most recent initList call.
     */
    private TempInfNewAdapter adapter;
    /**
     * Server id used in the detail URL. It is built by string concatenation, so a null id would
     * become the text "null".
     */
    private String id;
    private String status;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf_new);
        ButterKnife.bind(this);
        initToolBar(BaseEnum.MEASUREMESSAGE.name + "详情");
        initIntent();


    }

    /**
     * The intent must carry a non-null "bean" extra whose main vo is non-null, or this throws. The
     * local variable shadows the field, so the intent's copy supplies only the id and the bean
     * field stays null here.
     */
    private void initIntent() {
        status = getIntent().getStringExtra("status");
        SpcDeviceProjectConfigAppVo bean = (SpcDeviceProjectConfigAppVo) getIntent().getSerializableExtra("bean");
        id = bean.getMainVo().getId() + "";

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refetches the page whenever the activity returns to
        // the foreground, for example after the edit screen opened from the menu finishes.
        loadDetail();
    }

    /**
     * Sends a GET to the appInfo path plus "/" and the id, with the token as a parameter. The body
     * is read as JSON with an integer "code". Code 0 deserializes "info" into bean and redraws.
     * Any other code leaves bean unchanged and toasts "msg".
     */
    private void loadDetail() {
        Log.i("tag", "loadDetail: " + id);
        OkHttpUtils.get(NewBaseUrl.spcdeviceprojectconfig_appInfo + "/" + id)
                .params("token", token)
                .execute(new StringLoadingCallback(MeasureInfActivity.this) {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "测量信息（详情）: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        if (jsonObject.getInteger("code") == 0) {
                            JSONObject info = jsonObject.getJSONObject("info");
                            Log.i("tag", "详情: " + info.toJSONString());
                            bean = JSON.parseObject(info.toJSONString(), SpcDeviceProjectConfigAppVo.class);
                            initList();

                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }


    private void initList() {
        // Draws nothing while no record is loaded.
        if (bean == null)
            return;
        // Clearing first keeps each reload from adding a second copy of every section.
        ll.removeAllViews();


        TempFoldNewAdapter basicAdapter, productAdapter, measureAdapter, judgeRuleAdapter, infoAdapter;
        List<TemplateInfBean> data;
        data = new ArrayList<>();
        data.add(new TemplateInfBean("量具部门", bean.getSpcDeviceAppVo().getDepartmentName()));
        data.add(new TemplateInfBean("量具名称", bean.getSpcDeviceAppVo().getName()));
        data.add(new TemplateInfBean("量具编号", bean.getSpcDeviceAppVo().getNum()));
        data.add(new TemplateInfBean("量具编码", bean.getSpcDeviceAppVo().getCode()));
        data.add(new TemplateInfBean("设备类型", bean.getSpcDeviceAppVo().getDeviceTypeShow()));
        data.add(new TemplateInfBean("数据单位", bean.getSpcDeviceAppVo().getUnitShow()));
        data.add(new TemplateInfBean("软件版本", bean.getSpcDeviceAppVo().getSoftwareVersionIdShow()));
        data.add(new TemplateInfBean("硬件版本", bean.getSpcDeviceAppVo().getHardwareVersionShow()));
        data.add(new TemplateInfBean("巡检工", bean.getSpcDeviceAppVo().getInspectionUserIdShow()));
        data.add(new TemplateInfBean("当前操作人", bean.getSpcDeviceAppVo().getOperUserIdShow()));
        // Both interval rows branch on the operator's remaining time. It is passed through
        // null2Zero and parsed as a long; below 5, the inspection part is wrapped in a font tag
        // and rendered with Html.fromHtml. For example, remaining "3" with intervals 30 and 60
        // gives "30/<font…>60</font>", while remaining "12" gives plain "30/60". Text that is not
        // an integer, such as "4.5", makes parseLong throw.
        if (Long.parseLong(StringUtils.null2Zero(bean.getSpcDeviceAppVo().getOperCheckIntervalTimeShow())) < 5) {
            String showEditLast = StringUtils.null2Zero(bean.getSpcDeviceAppVo().getOperCheckIntervalTime()) + "/" +
                    "<font color='#FC6E51'>" + StringUtils.null2Zero(bean.getSpcDeviceAppVo().getInspectionIntervalTime()) + "</font>";
            data.add(new TemplateInfBean("操作工/巡检工检测间隔（分）", Html.fromHtml(showEditLast)));

        } else {
            data.add(new TemplateInfBean("操作工/巡检工检测间隔（分）", StringUtils.null2Zero(bean.getSpcDeviceAppVo().getOperCheckIntervalTime()) + "/" +
                    StringUtils.null2Zero(bean.getSpcDeviceAppVo().getInspectionIntervalTime())));

        }
        // Uses the same threshold test, but this row shows the operator and inspection remaining
        // times instead of the configured intervals.
        if (Long.parseLong(StringUtils.null2Zero(bean.getSpcDeviceAppVo().getOperCheckIntervalTimeShow())) < 5) {
            String showEditLast = StringUtils.null2Zero(bean.getSpcDeviceAppVo().getOperCheckIntervalTimeShow()) + "/"
                    + "<font color='#FC6E51'>" + StringUtils.null2Zero(bean.getSpcDeviceAppVo().getInspectionIntervalTimeShow()) + "</font>";
            data.add(new TemplateInfBean("操作工/巡检工检测剩余时间（分）", Html.fromHtml(showEditLast)));

        } else {
            data.add(new TemplateInfBean("操作工/巡检工检测剩余时间（分）", StringUtils.null2Zero(bean.getSpcDeviceAppVo().getOperCheckIntervalTimeShow()) + "/" +
                    StringUtils.null2Zero(bean.getSpcDeviceAppVo().getInspectionIntervalTimeShow())));

        }
        data.add(new TemplateInfBean("采样周期（ms）", bean.getSpcDeviceAppVo().getSamplingPeriod()));
        // rangeType 0 shows the adaptive label; any other value shows the self-configured label.
        data.add(new TemplateInfBean("量程选项", bean.getSpcDeviceAppVo().getRangeType() == 0 ? "自适应" : "自主配置"));
        // The upper bound comes first, then the lower, joined by "-". null2Empty keeps a missing
        // bound from printing as "null".
        data.add(new TemplateInfBean("量程上下限", StringUtils.null2Empty(bean.getSpcDeviceAppVo().getRangeUp()) + "-" +
                StringUtils.null2Empty(bean.getSpcDeviceAppVo().getRangeDown())));
        data.add(new TemplateInfBean("测量描述", bean.getSpcDeviceAppVo().getDescribe()));
        basicAdapter = new TempFoldNewAdapter(data, "测微计信息", false, false);


        data = new ArrayList<>();
        data.add(new TemplateInfBean("品名", bean.getProductEntity().getProductName()));
        data.add(new TemplateInfBean("品号", bean.getProductEntity().getProductCode()));
        String code = null;
        // Appending "" turns the property into a string, so a null property becomes "null". Values
        // 1 to 4 map to labels; anything else leaves code null, and the row gets a null value.
        switch (bean.getProductEntity().getProductCodeProperty() + "") {
            case "1":
                code = "产成品";
                break;
            case "2":
                code = "工序半成品";
                break;
            case "3":
                code = "原材料";
                break;
            case "4":
                code = "维修物料";
                break;
        }
        data.add(new TemplateInfBean("品号属性", code));
        String artline = null;
        // The linked route, line and device entities may be absent. In that case the matching name
        // row gets null instead of throwing.
        if (bean.getProductEntity().getArtlineEntity() != null) {
            artline = bean.getProductEntity().getArtlineEntity().getArtlineName();
        }
        data.add(new TemplateInfBean("默认工艺线路", artline));
        productAdapter = new TempFoldNewAdapter(data, "产品信息", false, false);

        data = new ArrayList<>();
        data.add(new TemplateInfBean("工序名称", bean.getMainVo().getDeviceOrderIdShow()));
        String beltline = null;
        if (bean.getMainVo().getBeltlineEntity() != null) {
            beltline = bean.getMainVo().getBeltlineEntity().getBeltlineName();
        }
        data.add(new TemplateInfBean("产线名称", beltline));
        String device = null;
        if (bean.getMainVo().getDeviceEntity() != null) {
            device = bean.getMainVo().getDeviceEntity().getDeviceName();
        }
        data.add(new TemplateInfBean("设备名称", device));
        data.add(new TemplateInfBean("测量项目", bean.getMainVo().getProjectName()));
        data.add(new TemplateInfBean("公差倍数", bean.getMainVo().getToleranceMul()));
        data.add(new TemplateInfBean("采样数量", bean.getMainVo().getSamplesNum()+""));
        data.add(new TemplateInfBean("初始延时（ms）", bean.getMainVo().getTimesDelay()+""));
        data.add(new TemplateInfBean("测量模式", bean.getMainVo().getDetectModeShow()));
        data.add(new TemplateInfBean("检测模式", bean.getMainVo().getInspectionModeShow()));
        data.add(new TemplateInfBean("温度补偿（um）", bean.getMainVo().getTemperatureOffSet()+""));
        // The group value is shown blank when null instead of as "null".
        data.add(new TemplateInfBean("组容", bean.getMainVo().getGroupValue()!=null?bean.getMainVo().getGroupValue()+"":""));
        // Detect mode "1" shows one LSL-USL pair. Mode "2" shows the A and B pairs separated by
        // "|", e.g. "9.9-10.1|19.9-20.1". Any other mode gets no spec row. getDetectMode must not
        // be null here.
        if(bean.getMainVo().getDetectMode().equals("1")){
            data.add(new TemplateInfBean("LSL/USL",
                    StringUtils.null2Empty(bean.getMainVo().getAvg1Lsl())+"-"+StringUtils.null2Empty(bean.getMainVo().getAvg1Usl())));
        }else if(bean.getMainVo().getDetectMode().equals("2")){
            data.add(new TemplateInfBean("LSL/USL（AB）",
                    StringUtils.null2Empty(bean.getMainVo().getAvg1Lsl())+"-"+StringUtils.null2Empty(bean.getMainVo().getAvg1Usl())+
                    "|"+StringUtils.null2Empty(bean.getMainVo().getAvg2Lsl())+"-"+StringUtils.null2Empty(bean.getMainVo().getAvg2Usl())));
        }
        data.add(new TemplateInfBean("A面均值是否判断", bean.getMainVo().getAvg1Ck()==1?"是":"否"));
        data.add(new TemplateInfBean("A面规格标准值", bean.getMainVo().getStandard1()));
        data.add(new TemplateInfBean("A面变量是否判断", bean.getMainVo().getOvality1Ck()==1?"是":"否"));
        // Shows the upper limit before the lower, the same order as the range row.
        data.add(new TemplateInfBean("A面变量公差上下限", StringUtils.null2Empty(bean.getMainVo().getOvality1Usl())+"-"+
                StringUtils.null2Empty(bean.getMainVo().getOvality1Lsl())));
        // The B-side rows and the AB combined rows appear only in two-face mode "2".
        if(bean.getMainVo().getDetectMode().equals("2")){
            data.add(new TemplateInfBean("B面均值是否判断", bean.getMainVo().getAvg2Ck()==1?"是":"否"));
            data.add(new TemplateInfBean("B面规格标准值", bean.getMainVo().getStandard2()));
            data.add(new TemplateInfBean("B面变量是否判断", bean.getMainVo().getOvality2Ck()==1?"是":"否"));
            data.add(new TemplateInfBean("B面变量公差上下限", StringUtils.null2Empty(bean.getMainVo().getOvality2Usl())+"-"+
                    StringUtils.null2Empty(bean.getMainVo().getOvality2Lsl())));
            data.add(new TemplateInfBean("自动清除时长（分钟）", bean.getMainVo().getAbAutomaticClearTime()));
            // The mean check is null-tested before comparing, so a missing value reads as "no".
            data.add(new TemplateInfBean("AB均值是否判断", bean.getMainVo().getMeanCk()!=null
                    && bean.getMainVo().getMeanCk()==1?"是":"否"));
            data.add(new TemplateInfBean("AB均值公差上下限",StringUtils.null2Empty(bean.getMainVo().getMeanUsl())+"-"+
                    StringUtils.null2Empty(bean.getMainVo().getMeanLsl())));
            data.add(new TemplateInfBean("AB均值规格标准值", bean.getMainVo().getStandardMean()));
            data.add(new TemplateInfBean("AB面变量是否判断",  bean.getMainVo().getTaperCk()==1?"是":"否"));
            data.add(new TemplateInfBean("AB面均变量公差上下限", StringUtils.null2Empty(bean.getMainVo().getTaperUsl())+"-"+
                    StringUtils.null2Empty(bean.getMainVo().getTaperLsl())));

        }

        measureAdapter = new TempFoldNewAdapter(data, "测量项目信息", false, false);

        data = new ArrayList<>();
        // The rule section holds a single entry that wraps a prebuilt view instead of label/value
        // pairs.
        data.add(new TemplateInfBean(getJudgeDiffRuleView(), false));
        judgeRuleAdapter = new TempFoldNewAdapter(data, "判异规则", false, false);


        data = new ArrayList<>();
        List<StepBean> steps = new ArrayList<>();
        steps.add(new StepBean("创建人：", bean.getMainVo().getCreateUserName(), "创建时间：", TimeUtil.dateToString(bean.getMainVo().getCreateTime())));
        steps.add(new StepBean("修改人：", bean.getMainVo().getUpdateUserName(), "修改时间：", TimeUtil.dateToString(bean.getMainVo().getUpdateTime())));
        data.add(new TemplateInfBean(steps));
        // A null title is passed for the creator/updater section.
        infoAdapter = new TempFoldNewAdapter(data, null, false, false);

        // The order of this array is the order the sections take. ll is passed as the container
        // they are laid out in.
        adapter = new TempInfNewAdapter(MeasureInfActivity.this, ll, Arrays.asList(new TempInterface[]{basicAdapter, productAdapter, measureAdapter, judgeRuleAdapter, infoAdapter}));
    }

    /**
     * Builds the rule list from bean's error list. Copying into a new list turns a null list into
     * an empty one. Each row is numbered from 1, e.g. the first reads "1、" then errorCode, "-",
     * errorShow.
     */
    private View getJudgeDiffRuleView() {
        List<SpcDeviceErrorAppVo> data = new ArrayList<>();
        if (bean.getSpcDeviceErrorAppVoList() != null) {
            data.addAll(bean.getSpcDeviceErrorAppVoList());
        }
        // Inflated with no parent, because the caller places the view.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_recycleview_content_padding_vertical, null);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.layoutRecycleView);
        CommonAdapter<SpcDeviceErrorAppVo> temInfAdapter = new CommonAdapter<SpcDeviceErrorAppVo>(this, R.layout.item_judge_diff_rule, data) {
            @Override
            protected void convert(ViewHolder holder, SpcDeviceErrorAppVo item, int position) {
                holder.setText(R.id.tv_rule_content, position + 1 + "、" + item.getErrorCode() + "-" + item.getErrorShow());

            }
        };
        recyclerView.setAdapter(temInfAdapter);
        // Turns off the list's own vertical scrolling.
        LinearLayoutManager l = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(l);

        return view;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_edit, menu);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_edit) {
                    if (bean == null) {
                        ToastUtil.makeText(MeasureInfActivity.this, "数据加载失败，无法操作");
                    } else {
                        Bundle b = new Bundle();
                        b.putSerializable("bean", bean);
                        IntentUtils.startActivityForResult(MeasureInfActivity.this, MeasureInfEditActivity.class, 100, b);
                    }
                }
                return false;
            }
        });
        // 返回值要为true，不然不会显示menu的图标
        return true;
    }

}
