/*
 * Shows the SPC error records that share one multi-record id, which arrives as the "multiRecordId"
 * intent extra. onCreate inflates the layout, binds ll, sets the title and calls get(). get()
 * requests the error list with the token header and that id. On code 0 it parses page.list into
 * SpcDeviceReportErrorVo objects and passes them to initView, which builds three foldable sections
 * and hands them to a TempInfNewAdapter that uses ll as its container. Any other code shows the
 * server's msg in a toast, and the error section's action opens SpcReportErrorChartActivity for
 * the same id.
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
import com.obrodor.JavaBean.SpcDeviceProjectConfigSnapshotVo;
import com.obrodor.JavaBean.SpcDeviceReportErrorVo;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.TimeUtil;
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

public class SpcReportErrorInfActivity extends ToolBarActivity {

    /**
     * Assigned only in initView, so it stays null until a successful response has been shown.
     */
    private TempInfNewAdapter adapter;
    @BindView(R.id.ll)
    LinearLayout ll;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf_new);
        // Binding must follow setContentView so that R.id.ll exists in the inflated layout for the
        // required-view lookup.
        ButterKnife.bind(this);
        initToolBar("数据异常详情");
        get();
    }

    private void initView(List<SpcDeviceReportErrorVo> beanList){
        // Device, product, project, operator and time come from the first record only; an empty
        // list leaves the screen without sections.
        if(beanList.isEmpty()){
            return;
        }
        SpcDeviceReportErrorVo bean=beanList.get(0);
        SpcDeviceProjectConfigSnapshotVo snapshotVo=bean.getSpcDeviceProjectConfigSnapshotVo();
        List<TemplateInfBean> list0=new ArrayList<>();

        // The snapshot and its device object must be present, or these calls throw a
        // NullPointerException.
        list0.add(new TemplateInfBean("测量设备名称",snapshotVo.getSpcDeviceVo().getName()));
        list0.add(new TemplateInfBean("品名",snapshotVo.getProductName()));
        list0.add(new TemplateInfBean("测量项目名称",snapshotVo.getProjectName()));
        TempFoldNewAdapter adapter0 = new TempFoldNewAdapter(list0, "测量信息",false,false);
        List<TemplateInfBean> list=new ArrayList<TemplateInfBean>();
        for(SpcDeviceReportErrorVo b:beanList){
            // One row per record: the label is the error code with the calculated value in
            // parentheses, so code "A1" with value "3.2" gives "A1(3.2)"; the "" concatenation
            // turns a null error name into the text "null".
            list.add(new TemplateInfBean(b.getErrorIdCode()+"("+b.getCalculateShow()+")",""+b.getErrorIdName()));
        }
        // The callback is the action for this section, labelled "折线图"; the measurement and other
        // sections are built without one.
        TempFoldNewAdapter adapter1 = new TempFoldNewAdapter(list, "异常信息",false,false,false,"折线图", new ActionCallback() {
            @Override
            public void run() {
                Bundle bundle=new Bundle();
                // The id is read again from the launching intent, so the chart uses the same
                // records as this list.
                bundle.putString("multiRecordId",getIntent().getStringExtra("multiRecordId"));
                IntentUtils.startActivity(SpcReportErrorInfActivity.this,SpcReportErrorChartActivity.class,bundle);
            }
        });

        List<TemplateInfBean> list2=new ArrayList<>();
        list2.add(new TemplateInfBean("当前操作人",bean.getCardUserIdShow()));
        // The detection time comes from the first record's config snapshot and is formatted by
        // TimeUtil, not shown as a raw value.
        list2.add(new TemplateInfBean("检测时间", TimeUtil.dateToString(snapshotVo.getCreateTime())));
        TempFoldNewAdapter adapter2 = new TempFoldNewAdapter(list2, "其他信息",false,false);
        // The three sections are passed in this order with ll as the view to fill.
        adapter = new TempInfNewAdapter(this,ll, Arrays.<TempInterface>asList(adapter0,adapter1,adapter2));
    }

    public void get() {
        // Only page 1 with a limit of 100 is fetched, so any records beyond the first 100 are not
        // shown.
        OkHttpUtils.get(NewBaseUrl.spcdevicereporterror_list).headers("token",token)
                .params("selectIds",getIntent().getStringExtra("multiRecordId"))
                .params("page","1").params("limit","100")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "异常详情: " + s);
                        JSONObject object = JSON.parseObject(s);
                        // getInteger returns a boxed Integer, so a response without "code" throws
                        // a NullPointerException when it is unboxed here.
                        int code = object.getInteger("code");
                        // "page" is read before the code is checked but is used only when the code
                        // is 0.
                        JSONObject jsonObject0=object.getJSONObject("page");
                        // lagout receives every code, including 0, before the branch.
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            ArrayList<SpcDeviceReportErrorVo> beanList=new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(jsonObject0.getString("list"), SpcDeviceReportErrorVo.class));
                            initView(beanList);
                        }else{
                            ToastUtil.error(getApplicationContext(), object.getString("msg"));
                        }
                    }
                });
    }
}
