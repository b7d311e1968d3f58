/*
 * Shows one company's profile. The company id comes from the intent and the record is fetched once
 * in onCreate. A successful response is parsed into a SysCompanyEntity, and its values are written
 * straight into the bound text views. Numeric codes for nature and size are turned into Chinese
 * labels by array index, and the signed flag becomes a two-way label. On any other code the
 * server's msg is shown as an error toast.
 */
package com.obrodor.ui.work.base;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.SysCompanyEntity;
import com.obrodor.R;
import com.obrodor.Util.SPUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.toolbar.ToolBarActivity;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 企业详情
 */
public class CompanyInfActivity extends ToolBarActivity {

    /**
     * Views bound by ButterKnife.bind in onCreate.
     */
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_company_id)
    TextView tvCompanyId;
    @BindView(R.id.tv_company_xz)
    TextView tvCompanyXz;
    @BindView(R.id.tv_company_gm)
    TextView tvCompanyGm;
    @BindView(R.id.tv_company_qy)
    TextView tvCompanyQy;
    @BindView(R.id.cv_base)
    CardView cvBase;
    @BindView(R.id.tv_content1)
    TextView tvContent1;
    @BindView(R.id.tv_content2)
    TextView tvContent2;
    @BindView(R.id.tv_content3_title)
    TextView tvContent3Title;
    @BindView(R.id.tv_content3)
    TextView tvContent3;
    @BindView(R.id.tv_content4)
    TextView tvContent4;
    @BindView(R.id.tv_content5)
    TextView tvContent5;
    @BindView(R.id.cv_more)
    CardView cvMore;
    @BindView(R.id.tv_content6)
    TextView tvContent6;
    @BindView(R.id.tv_content7)
    TextView tvContent7;
    /**
     * Company id from the intent; it is used both in the URL path and as a query parameter.
     */
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_inf);
        ButterKnife.bind(this);
        initToolBar("企业详情");
        initView();
        get();
    }

    private void initView() {
        id = getIntent().getStringExtra("id");
    }


    public void get() {
        // Reads the token through SPUtils under the key "token", with an empty string as the
        // default, into a local variable.
        String token = (String) SPUtils.get(getApplicationContext(), "token", "");
        GetRequest request = OkHttpUtils.get(NewBaseUrl.company_info_get + id).params("token", token).params("id", id);
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "企业信息: " + s);
                JSONObject json = JSON.parseObject(s);
                int code = json.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    // The record sits under the "sysCompany" key.
                    SysCompanyEntity bean = JSON.parseObject(json.getString("sysCompany"), SysCompanyEntity.class);
                    tvCompany.setText(bean.getCompanyName());
                    tvCompanyId.setText(bean.getCompanyCode());
                    if (!StringUtils.isEmpty(bean.getCompanyNature())) {
                        // companyNature holds an index into this array; for example "4" selects
                        // 私营企业 and "9" selects 其它.
                        String[] nature = new String[]{"国有企业", "集体企业", "联营企业", "股份合作制企业", "私营企业", "个体户", "合伙企业", "有限责任公司", "股份有限公司", "其它"};
                        try {
                            // A value that is not a number is caught here, and the nature view
                            // keeps its previous text.
                            tvCompanyXz.setText(nature[Integer.parseInt(bean.getCompanyNature())]);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    if (!StringUtils.isEmpty(bean.getCompanySize())) {
                        // companySize is read the same way; for example "1" selects 100-499/人.
                        String[] size = new String[]{"0-99/人", "100-499/人", "500-2000/人", "2000人以上"};
                        tvCompanyGm.setText(size[Integer.parseInt(bean.getCompanySize())]);
                    }

                    // Only the value 1 counts as signed, and any other value shows 未签约.
                    if (bean.getIsSign() == 1) {
                        tvCompanyQy.setText("已签约");
                    } else {
                        tvCompanyQy.setText("未签约");
                    }
                    tvContent1.setText(bean.getCompanyContact());
                    tvContent2.setText(bean.getCompanyInformation());
                    tvContent3.setText(bean.getAreaName());
                    // Longitude and latitude are shown exactly as the entity returns them.
                    tvContent4.setText(bean.getLongitude());
                    tvContent5.setText(bean.getLatitude());
                    tvContent6.setText(bean.getCompanyShortName());
                    tvContent7.setText(bean.getAddress());
                } else {
                    ToastUtil.error(getApplicationContext(), json.getString("msg"));
                }

            }
        });
    }
}
