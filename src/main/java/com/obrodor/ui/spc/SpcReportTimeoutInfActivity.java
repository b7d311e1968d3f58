/*
 * Shows one timeout-detection record whose id comes from the "etSearch" intent extra. onCreate
 * inflates the layout, binds ll, sets the title and calls get(). get() appends that id to the info
 * URL and sends the token header. On code 0 it parses the "info" object into a SpcDeviceTimeOutVo,
 * stores it in bean and passes it to initView. initView builds measurement, timeout and other
 * sections from that single object and gives them to a TempInfNewAdapter that fills ll. Unlike the
 * error screen, no section here has an action, and any other code shows the server's msg in a
 * toast.
 */
package com.obrodor.ui.spc;

import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.SpcDeviceTimeOutVo;
import com.obrodor.R;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.templateActivity.controler.TempFoldNewAdapter;
import com.obrodor.templateActivity.controler.TempInfNewAdapter;
import com.obrodor.templateActivity.controler.TempInterface;
import com.obrodor.toolbar.ToolBarActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class SpcReportTimeoutInfActivity extends ToolBarActivity {

    private TempInfNewAdapter adapter;
    /**
     * Holds the record parsed in the latest successful response; it is set just before initView
     * runs.
     */
    SpcDeviceTimeOutVo bean;
    @BindView(R.id.ll)
    LinearLayout ll;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf_new);
        ButterKnife.bind(this);
        initToolBar("超时检测详情");
        get();
    }

    private void initView(SpcDeviceTimeOutVo bean){
        List<TemplateInfBean> list0=new ArrayList<>();

        list0.add(new TemplateInfBean("测量设备名称",bean.getDeviceName()));
        list0.add(new TemplateInfBean("品名",bean.getProductName()));
        list0.add(new TemplateInfBean("测量项目名称",bean.getProjectName()));
        TempFoldNewAdapter adapter0 = new TempFoldNewAdapter(list0, "测量信息",false,false);

        List<TemplateInfBean> list=new ArrayList<>();
        list.add(new TemplateInfBean("部门名称",bean.getDepartmentName()));
        list.add(new TemplateInfBean("班次",bean.getShiftIdShow()));
        // The interval and timeout values become text through "" concatenation, so a null value
        // shows as "null".
        list.add(new TemplateInfBean("操作工检测间隔（分）",bean.getOperCheckIntervalTime()+""));
        list.add(new TemplateInfBean("巡检工检测间隔（分）",bean.getInspectionIntervalTime()+""));
        list.add(new TemplateInfBean("超时类型",bean.getOperUserTypeShow()));
        list.add(new TemplateInfBean("超时时间（分）",bean.getTimeOut()+""));
        // The date and the creation time below are shown exactly as the server sent them, with no
        // formatting.
        list.add(new TemplateInfBean("日期",bean.getTimeOutTime()));
        // This local variable shadows the field of the same name, which is why the field is
        // assigned through this.adapter below.
        TempFoldNewAdapter adapter = new TempFoldNewAdapter(list, "超时信息",false,false);

        List<TemplateInfBean> list2=new ArrayList<>();
        list2.add(new TemplateInfBean("当前操作人",bean.getOperUserIdShow()));
        list2.add(new TemplateInfBean("检测时间",bean.getCreateTime()));
        TempFoldNewAdapter adapter2 = new TempFoldNewAdapter(list2, "其他信息",false,false);
        this.adapter = new TempInfNewAdapter(this,ll, Arrays.<TempInterface>asList(adapter0,adapter,adapter2));
    }

    public void get() {
        // The id is concatenated straight onto the URL; a missing extra would append the text
        // "null".
        OkHttpUtils.get(NewBaseUrl.spcdevicetimeout_appinfo+getIntent().getStringExtra("etSearch")).headers("token",token).execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "超时详情: " + s);
                JSONObject object = JSON.parseObject(s);
                // A missing "code" makes the unboxing of getInteger's result throw a
                // NullPointerException.
                int code = object.getInteger("code");
                // lagout receives every code, including 0, before the branch.
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    bean = JSON.parseObject(object.getString("info"),SpcDeviceTimeOutVo.class);
                    initView(bean);
                }else{
                    ToastUtil.error(getApplicationContext(), object.getString("msg"));
                }
            }
        });
    }
}
