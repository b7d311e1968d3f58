/*
 * Shows an editable form for a company record passed in the launching intent, then posts the
 * edited fields and a logo to the company update endpoint. initView adds thirteen text or picker
 * rows and one logo photo row to the shared list, which TempInfAdapter renders into the ll
 * container. Each row's getViews callback registers an AddViewBean in otherViewMap, and that bean
 * holds the current value used at submission. On submit, update checks required fields from
 * otherViewMap, builds the form parameters, and picks which logo file to send through the photo
 * row's Camera. up then sends the multipart request and closes the screen on success.
 */
package com.obrodor.ui.work.choose;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.FileCallback;
import com.lzy.okhttputils.request.PostRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.ViewTypeEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.AddViewBean;
import com.obrodor.JavaBean.ImageObject;
import com.obrodor.JavaBean.SysCompanyEntity;
import com.obrodor.R;
import com.obrodor.Util.AddViewUtils;
import com.obrodor.Util.SelectItemDialogUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.SelectItemDialogBean;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.camera.Camera;
import com.obrodor.templateActivity.controler.TempInfAdapter;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.ClearEditText;
import com.obrodor.widget.callback.http.AddCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * @描述: 可编辑的企业信息界面
 */
public class CompanyInfoEditActivity extends ToolBarActivity {
    /**
     * Rows in display order; index 13 is the logo photo row, which onActivityResult and update
     * fetch by that fixed position, so adding or removing a row before it shifts that index.
     */
    List<TemplateInfBean> list = new ArrayList<>();
    private TempInfAdapter adapter;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    //图片解析器
    private Camera camera;
    private List<SelectItemDialogBean> companyNatureList, companySizeList;
    /**
     * Holds one AddViewBean per editable key, added when that row's getViews callback runs;
     * LinkedHashMap keeps insertion order, so update reports the first missing required field in
     * the order the rows registered.
     */
    private Map<String, AddViewBean> otherViewMap = new LinkedHashMap<>();
    private List<SelectItemDialogBean> isSignList;
    private List<SelectItemDialogBean> industryTypeList;
    private SysCompanyEntity bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf_2);
        ButterKnife.bind(this);
        // Pans the window instead of resizing it, so the focused field stays visible above the
        // soft keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        baseEnum = BaseEnum.COMPANY;
        initToolBar(baseEnum.edit());
        initView();
    }

    private void initView() {
        // The launching intent must supply a SysCompanyEntity under "bean"; each row below takes
        // its starting text or selection from it.
        bean = (SysCompanyEntity) getIntent().getSerializableExtra("bean");
        companyNatureList = ViewUtil.getSelectItemDialogBeanByArray(this, R.array.companyNatureName);
        companySizeList = ViewUtil.getSelectItemDialogBeanByArray(this, R.array.companySizeName);
        isSignList = ViewUtil.getSelectItemDialogBeanByArray(this, R.array.isSignName);
        //industryType
        industryTypeList = ViewUtil.getSelectItemDialogBeanByArray(this, R.array.industryTypeShow, 1);

        // Rows are added in this order, which fixes their positions in list: companyName is 0,
        // areaCode 2, industryType 12, so the photo row lands at 13.
        initEditView("companyName", "企业名称", true, InputType.TYPE_CLASS_TEXT, bean.getCompanyName());
        initEditView("companyShortName", "企业简称", false, InputType.TYPE_CLASS_TEXT, bean.getCompanyShortName());
        initSelectView("areaCode", "归属区域", false, null, bean.getAreaName(), null);
        initEditView("address", "企业地址", true, InputType.TYPE_CLASS_TEXT, bean.getAddress());
        initSelectView("companyNature", "企业性质", true, null, bean.getCompanyNatureName(), bean.getCompanyNature());
        initSelectView("companySize", "企业规模", true, null, bean.getCompanySizeName(), bean.getCompanySize());
        initEditView("companyContact", "联系人", true, InputType.TYPE_CLASS_TEXT, bean.getCompanyContact());
        initEditView("companyInformation", "联系方式", true, InputType.TYPE_CLASS_TEXT, bean.getCompanyInformation());
        initEditView("longitude", "经度", false, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, bean.getLongitude());
        initEditView("latitude", "纬度", false, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, bean.getLatitude());
        // String.valueOf turns the entity's isSign into the string form that the picker and the
        // request parameters use.
        initSelectView("isSign", "是否签约", true, null, bean.getIsSignName(), String.valueOf(bean.getIsSign()));
        initEditView("revenueLastYear", "上年营收（万）", false, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, bean.getRevenueLastYear());
        initSelectView("industryType", "行业类型", true, null, bean.getIndustryTypeShow(), bean.getIndustryType());

        List<ImageObject> imageObjects = new ArrayList<>();
        // Only an existing logo URL seeds the photo row; spaces become %20 so the path loads, e.g.
        // "a b.png" becomes "a%20b.png".
        if (StringUtils.isNotEmpty(bean.getLogoUrl())) {
            ImageObject imageObject = new ImageObject();
            imageObject.setImagePath(bean.getLogoUrl().replace(" ", "%20"));
            imageObjects.add(imageObject);
        }
        // The logo row is never put in otherViewMap, so the image reaches the server through the
        // Camera in update rather than as a form parameter.
        list.add(new TemplateInfBean("abc", "企业LOGO", "", null, ViewTypeEnum.PHOTO, imageObjects, this, 1, true, true, false));
        // Built only after all fourteen rows are in list, so every row is handed to the adapter
        // together with the ll container.
        adapter = new TempInfAdapter(list, this, ll, true);
    }

    /**
     * Adds a tap-to-pick row whose shown text and submitted value live in the AddViewBean
     * registered under vkey.
     */
    private void initSelectView(String vkey, String title, boolean must, NetworkEnum ne, String initContent, String initValue) {
        list.add(new TemplateInfBean(
                AddViewUtils.getSelectItemView(this, title, must, new AddViewUtils.OnSelectItemViewListener() {
                    @Override
                    public void selectData() {
                        // Looked up at tap time, so it is the bean that getViews registered; only
                        // the four keys below open a dialog, and any other key does nothing on
                        // tap.
                        AddViewBean addViewBean = otherViewMap.get(vkey);
                        switch (vkey) {
                            case "companyNature":
                                SelectItemDialogUtils.showSingleSelectItemDialog(CompanyInfoEditActivity.this, title, companyNatureList, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                                    @Override
                                    public void afterItemSelect(String content, String value) {
                                        // The dialog's chosen label and value are stored together,
                                        // so the shown text and the submitted value stay in step.
                                        addViewBean.setContentAndValue(content, value);
                                    }

                                    @Override
                                    public void afterItemSelectJson(List<String> jsonStrings) {

                                    }
                                });
                                break;
                            case "companySize":
                                SelectItemDialogUtils.showSingleSelectItemDialog(CompanyInfoEditActivity.this, title, companySizeList, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                                    @Override
                                    public void afterItemSelect(String content, String value) {
                                        addViewBean.setContentAndValue(content, value);
                                    }

                                    @Override
                                    public void afterItemSelectJson(List<String> jsonStrings) {

                                    }
                                });
                                break;
                            case "isSign":
                                SelectItemDialogUtils.showSingleSelectItemDialog(CompanyInfoEditActivity.this, title, isSignList, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                                    @Override
                                    public void afterItemSelect(String content, String value) {
                                        addViewBean.setContentAndValue(content, value);
                                    }

                                    @Override
                                    public void afterItemSelectJson(List<String> jsonStrings) {

                                    }
                                });
                                break;
                            case "industryType":
                                SelectItemDialogUtils.showSingleSelectItemDialog(CompanyInfoEditActivity.this, title, industryTypeList, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                                    @Override
                                    public void afterItemSelect(String content, String value) {
                                        addViewBean.setContentAndValue(content, value);
                                    }

                                    @Override
                                    public void afterItemSelectJson(List<String> jsonStrings) {

                                    }
                                });
                                break;
                        }
                    }

                    @Override
                    public void clearContent() {
                        // Clears both the shown text and the value, so a required picker then
                        // fails the check in update until a new choice is made.
                        otherViewMap.get(vkey).clearContentAndValue();
                    }

                    @Override
                    public void getViews(TextView tvTitle, TextView tvContent, ImageView iv) {
                        // The area row is read-only: it shows the stored area name, a red hint
                        // when that is empty, and hides its icon. It is kept out of otherViewMap,
                        // so update never validates or sends areaCode.
                        if (vkey.equals("areaCode")) {
                            tvContent.setText(initContent);
                            tvContent.setHint("支持web端完善区域信息！");
                            tvContent.setHintTextColor(getResources().getColor(R.color.red));
                            tvContent.setEnabled(false);
                            iv.setVisibility(View.INVISIBLE);
                        } else {
                            // Seeds the bean with the entity's display name and stored code, so a
                            // picker the user never touches still submits its original value.
                            otherViewMap.put(vkey, new AddViewBean(vkey, tvTitle, tvContent, iv, must, title));
                            otherViewMap.get(vkey).setContentAndValue(initContent, initValue);
                        }
                    }
                })
                , false));
    }

    /**
     * Adds a text input row; content and value start equal, and later edits change only the value,
     * since the field itself shows the text.
     */
    private void initEditView(String vkey, String title, boolean must, int inputType, String initValue) {
        list.add(new TemplateInfBean(
                AddViewUtils.getEditItemView(this, title, must, inputType, new AddViewUtils.OnEditItemViewListener() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        // Copies every text change into the bean's value, which is what update
                        // reads.
                        otherViewMap.get(vkey).setValue(s.toString());
                    }

                    @Override
                    public void getViews(TextView tvTitle, ClearEditText clearEditText) {
                        otherViewMap.put(vkey, new AddViewBean(vkey, tvTitle, clearEditText, must, title));
                        otherViewMap.get(vkey).setContentAndValue(initValue, initValue);
                    }
                })
                , false));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each activity result goes to the logo row's Camera after the superclass has seen it.
        camera = list.get(13).getCamera();
        camera.onActivityResult(requestCode, resultCode, data);
    }

    private void update() {
        camera = list.get(13).getCamera();
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(bean.getId()));
        for (AddViewBean addViewBean : otherViewMap.values()) {
            // Stops at the first required field with an empty value, shows its title followed by
            // "不能为空" (cannot be empty), and sends nothing.
            if (StringUtils.isEmpty(addViewBean.getValue()) && addViewBean.isMust()) {
                ToastUtil.error(this, addViewBean.getTitle() + "不能为空");
                return;
            }
            // An empty short name is not sent as empty; it is replaced by
            // StringUtils.getBeforeString applied to the current companyName value with 6.
            if (addViewBean.getKey().equals("companyShortName") && StringUtils.isEmpty(addViewBean.getValue())) {
                params.put(addViewBean.getKey(), StringUtils.getBeforeString(otherViewMap.get("companyName").getValue(), 6));
            } else {
                params.put(addViewBean.getKey(), addViewBean.getValue());
            }
        }
        //提交数据
        if (ViewUtil.getFiles(camera).size() > 0) {
            up(params, ViewUtil.getFiles(camera));
        } else if (StringUtils.isEmpty(ViewUtil.getDeleteUrl(camera))) {
            if (StringUtils.isEmpty(bean.getLogoUrl())) {
                up(params, null);
            } else {
                // Saves the current logo in the app's files directory as "cp_logo" plus the URL's
                // extension, e.g. ".../logo.png" gives "cp_logo.png"; the request is sent from the
                // callback, only after the download finishes.
                OkHttpUtils.get(bean.getLogoUrl()).execute(new FileCallback(getFilesDir().getAbsolutePath(), "cp_logo" + bean.getLogoUrl().substring(bean.getLogoUrl().lastIndexOf("."))) {
                    @Override
                    public void onResponse(boolean isFromCache, File file, Request request, Response response) {
                        List<File> list = new ArrayList<>();
                        list.add(file);
                        up(params, list);
                    }
                });
            }
        } else {
            // Reached when the photo row reports a deleted URL, so only the fields are sent,
            // without a file.
            up(params, null);
        }
    }

    /**
     * Posts every parameter as a multipart form with the inherited token header and the files
     * under "file"; callers pass null when no logo is sent.
     */
    private void up(Map<String, String> params, List<File> list) {
        PostRequest request = OkHttpUtils.post(NewBaseUrl.sys_company_update)
                .headers("User-Agent", "Android")
                .headers("Content-Type", "multipart/form-data")
                .headers("token", token).addFileParams("file", list)
                ;

        for (Map.Entry<String, String> param : params.entrySet()) {
            request.params(param.getKey(), param.getValue());
        }
        Log.i("test", "add: " + request.getParams().toString());
        request.execute(new AddCallback(this) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", ": " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                // ViewUtil.lagout receives every response code before success is checked.
                ViewUtil.lagout(code, getApplicationContext());
                // Code 0 means success: the server's msg is shown and the screen closes. Any other
                // code shows msg as an error and keeps the form open for another try.
                if (code == 0) {
                    ToastUtil.makeText(getApplicationContext(), jsonObject.getString("msg"));
                    finish();
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // Ignores rapid repeat taps, so one press does not send two update requests.
        if (TimeUtil.isFastDoubleClick()) {
            return;
        }
        update();
    }
}
