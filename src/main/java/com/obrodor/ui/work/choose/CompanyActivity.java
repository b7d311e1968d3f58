/*
 * Shows a searchable, paged list of companies and, when one is tapped, opens a different screen
 * for it depending on the "msg" extra the screen was started with. customer() requests one page
 * from the company-list endpoint. Its status argument decides whether the results replace (1) or
 * extend (2) the shared list. It is called for the first load, for pull-down and pull-up, and
 * after every edit of the search box. A bottom dialog collects a typed code and name plus three
 * picked filters. search() sends these to a separate endpoint and replaces the list with the
 * unpaged result. initIntent must run before initView, because the row click handler reads msg.
 */
package com.obrodor.ui.work.choose;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.itheima.pulltorefreshlib.PullToRefreshBase;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obrodor.Adpter.ItemListAdapter;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.R;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.KeybordS;
import com.obrodor.Util.SPUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.ItemListBean;
import com.obrodor.toolbar.LoadingEmptyActivity;
import com.obrodor.ui.data.report.DataCompanyActivity;
import com.obrodor.ui.spc.SpcDeviceActivity;
import com.obrodor.ui.work.base.CompanyInfActivity;
import com.obrodor.ui.work.device.DeviceActivity;
import com.obrodor.ui.work.device.PreviewHotActivity;
import com.obrodor.ui.work.management.BeltlineInspectActivity;
import com.obrodor.widget.MyListView;
import com.obrodor.widget.callback.ErrorCallback;
import com.obrodor.widget.callback.PostUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 企业列表
 */
public class CompanyActivity extends LoadingEmptyActivity {
    /**
     * Its trimmed text is the key sent by customer(), and it is compared again when a response
     * arrives so that stale results are dropped.
     */
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.fl_et)
    RelativeLayout flEt;
    @BindView(R.id.lv)
    MyListView lv;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    /**
     * adapter backs the main company list; adapterItem backs the option list inside the filter
     * dialog, whose contents are swapped by initList, initList2 and initList3.
     */
    ItemListAdapter adapter,adapterItem;
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
    /**
     * Shared by customer() and search(): a page-1 load or a search clears it and rebuilds it, and
     * a pull-up appends to it, so whichever response lands last decides what is shown.
     */
    List<ItemListBean> list = new ArrayList<>();
    int totalPage = 100;
    /**
     * Holds the next page a pull-up will request. It starts at 2 because the first load and every
     * reset fetch page 1: a pull-up then asks for page 2 and leaves this at 3.
     */
    int page = 2;

    Dialog dialog;
    private RelativeLayout rlIten1,rlItem2,rlItem3;
    private RelativeLayout rlBase;
    private LinearLayout llItem;
    MyListView lvItem;
    private Button btnSearch;
    private ImageView imageCloseOne,imageCloseTwo,iv_del1,iv_del2,iv_del3;
    private ImageView iv_back;
    private TextView tv_content1,tv_content2,tv_content3,tv_none;
    List<ItemListBean> listItem = new ArrayList<>();
    /**
     * IDs of the chosen filter options, sent by search() as companyNature, companySize and isSign;
     * an empty string means nothing is picked for that row.
     */
    String content1 = "",content2 = "",content3 = "";
    EditText et_content1,et_content2;

    /**
     * Tells the dialog's option-list click which filter row it is filling: 1 for the row behind
     * re_pay_way, 2 for re_pay_way2 and 3 for re_pay_way3.
     */
    int type = 1;//搜索时类型
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initIntent runs before initView because the row click handler branches on msg.
        // initDialog must run before any dialog click, because the option lists write into views
        // it looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_list);
        ButterKnife.bind(this);
        initIntent();
        initView();
        initDialog();
        initLoad();
    }

    @Override
    protected Activity getContent() {
        return this;
    }

    @Override
    public void load() {
        // Closes the screen rather than reloading the data.
        finish();
    }

    private void initIntent() {
        //获取bundle
        Bundle bundle = getIntent().getExtras();
        //获取携带的信息
        if (bundle != null) {
            // msg picks both the toolbar setup and which screen a tapped row opens; with no extras
            // it stays null.
            msg = bundle.getString("msg");
        } else {
            msg = null;
        }
        initToolBar(msg);
    }

    private void initView() {

        // BOTH turns on the pull-down and the pull-up gestures, which are handled by the listener
        // registered below.
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new ItemListAdapter(this);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ItemListBean itemListBean = adapter.getItem(position);
                // The tapped company's ID is saved under "cpy_id_now" before the switch, so it is
                // stored even when msg matches no case and nothing opens.
                SPUtils.put(getApplicationContext(), "cpy_id_now", itemListBean.getID());
                // BaseEnum.getValueByName maps the msg text to a case; the default case returns
                // without opening anything.
                switch (BaseEnum.getValueByName(msg)) {
                    case COMPANY:
                        //跳入企业信息
                        Bundle bundle = new Bundle();
                        bundle.putString("id", itemListBean.getID());
                        IntentUtils.startActivity(CompanyActivity.this, CompanyInfActivity.class, bundle);
                        break;
                    case DEPARTMENT:
                        //跳入部门信息
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("msg", msg);
                        bundle2.putString("id", itemListBean.getID());
                        IntentUtils.startActivity(CompanyActivity.this, DepartmentActivity.class, bundle2);
                        break;
                    case USER:
                        //跳入人员信息
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("msg", msg);
                        bundle3.putString("id", itemListBean.getID());
                        IntentUtils.startActivity(CompanyActivity.this, UserInfoListActivity.class, bundle3);
                        break;
                    case HARDWAVE:
                        //跳入固件信息
                        Bundle bundle4 = new Bundle();
                        bundle4.putString("msg", msg);
                        bundle4.putString("id", itemListBean.getID());
                        IntentUtils.startActivity(CompanyActivity.this, HardwaveActivity.class, bundle4);
                        break;
                    case BELT:
                        //跳入产线信息
                        Bundle bundle5 = new Bundle();
                        bundle5.putString("msg", msg);
                        bundle5.putString("id", itemListBean.getID());
                        IntentUtils.startActivity(CompanyActivity.this, BeltlineActivity.class, bundle5);
                        break;
                    case TERMINAL:
                        //跳入终端信息
                        Bundle bundle6 = new Bundle();
                        bundle6.putString("msg", msg);
                        IntentUtils.startActivity(CompanyActivity.this, TerminalActivity.class, bundle6);
                        break;
                    case SHIFT:
                        //跳入班次信息
                        Bundle bundle7 = new Bundle();
                        bundle7.putString("msg", msg);
                        bundle7.putString("id", itemListBean.getID());
                        IntentUtils.startActivity(CompanyActivity.this, DepartmentActivity.class, bundle7);
                        break;
                    case WORKCALENDAR:
                        //跳入工作日历
                        Bundle bundle8 = new Bundle();
                        bundle8.putString("msg", msg);
                        bundle8.putString("id", itemListBean.getID());
                        IntentUtils.startActivity(CompanyActivity.this, DepartmentActivity.class, bundle8);
                        break;
                    case REMIND:
                        //跳入提醒作业
                        Bundle bundle9 = new Bundle();
                        bundle9.putString("msg", msg);
                        bundle9.putString("id", itemListBean.getID());
                        IntentUtils.startActivity(CompanyActivity.this, RemindActivity.class, bundle9);
                        break;
                    case CHOOSECOMPANY:
                        //跳入选择公司界面
                        Bundle bundleA = new Bundle();
                        bundleA.putString("msg", itemListBean.getName());
                        bundleA.putString("id", itemListBean.getID());
                        IntentUtils.startActivity(CompanyActivity.this, DataCompanyActivity.class, bundleA);
                        break;
                    case BELTLINEINSPECT:
                        Bundle bundleb = new Bundle();
                        bundleb.putString("msg", itemListBean.getName());
                        bundleb.putString("id", itemListBean.getID());
                        IntentUtils.startActivity(CompanyActivity.this, BeltlineInspectActivity.class, bundleb);
                        break;
                    case PREVIEWHOT:
                        Bundle c = new Bundle();
                        c.putString("msg", itemListBean.getName());
                        c.putString("id", itemListBean.getID());
                        IntentUtils.startActivity(CompanyActivity.this, PreviewHotActivity.class, c);
                        break;
                    case DEVICEINF:
                        Bundle cd = new Bundle();
                        cd.putString("msg", itemListBean.getName());
                        cd.putString("id", itemListBean.getID());
                        IntentUtils.startActivity(CompanyActivity.this, DeviceActivity.class, cd);
                        break;
                    case SPCDEVICE:
                        Bundle cds = new Bundle();
                        cds.putString("msg", itemListBean.getName());
                        cds.putString("id", itemListBean.getID());
                        IntentUtils.startActivity(CompanyActivity.this, SpcDeviceActivity.class, cds);
                        break;
                    default:
                        return;
                }
            }
        });

        // First load: page 1 with status 1 (replace) and an empty key, so the list starts
        // unfiltered.
        customer(1, 1,"");


        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Resetting page here means the next pull-up after a refresh asks for page 2
                // again, not for a page after the one last loaded.
                page = 2;
                customer(1, 1,etSearch.getText().toString().trim());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The current page is requested and page is advanced at once, before the response
                // arrives. For example, two quick pull-ups from page = 2 request pages 2 and 3.
                customer(page, 2,etSearch.getText().toString().trim());
                page++;
            }
        });


        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts a new page-1 request that replaces the list. The key check in
                // onResponse discards replies to keys that are no longer in the box.
                page = 2;
                customer(1, 1,s.toString().trim());
            }
        });


    }
    /**
     * Fills the dialog's option list with the ten labels in tname. Each option's ID is its index
     * as a string ("0" to "9"), and that ID becomes content1 when the option is picked.
     */
    public void initList(){
        // tv_none is hidden so the "none" view never covers the fixed options; the same holds in
        // initList2 and initList3.
        tv_none.setVisibility(View.GONE);
        listItem.clear();
        String tname[] = new String[]{"国有企业", "集体企业", "联营企业", "股份合作制企业", "私营企业", "个体户", "合伙企业", "有限责任公司", "股份有限公司", "其它"};
        for (int i = 0; i < 10; i++) {
            ItemListBean itemListBeanItem = new ItemListBean(tname[i],i+"");
            listItem.add(itemListBeanItem);
        }
        adapterItem.refreshData(listItem);
    }

    /**
     * 员工人数
     */
    public void initList2(){
        // Four options with IDs "0" to "3"; a pick is stored in content2 because the caller sets
        // type to 2.
        tv_none.setVisibility(View.GONE);
        listItem.clear();
        String tname[] = new String[]{"0-99/人","100-499/人","500-2000/人","2000人以上"};
        for (int i = 0; i < 4; i++) {
            ItemListBean itemListBeanItem = new ItemListBean(tname[i],i+"");
            listItem.add(itemListBeanItem);
        }
        adapterItem.refreshData(listItem);
    }
    /**
     * 是否签约
     */
    public void initList3(){
        // Two options with IDs "0" and "1"; a pick is stored in content3.
        tv_none.setVisibility(View.GONE);
        listItem.clear();
        String tname[] = new String[]{"未签约","已签约"};
        for (int i = 0; i < 2; i++) {
            ItemListBean itemListBeanItem = new ItemListBean(tname[i],i+"");
            listItem.add(itemListBeanItem);
        }
        adapterItem.refreshData(listItem);
    }
    /**
     * Builds the bottom filter dialog once, looks up its views and wires a single click listener.
     * It must run before initList, initList2 or initList3, which use adapterItem and tv_none.
     */
    private void initDialog(){
        adapterItem = new ItemListAdapter(this);
        dialog = new Dialog(this, R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题(必须放在setContentView()方法前)

        dialog.setContentView(R.layout.dialog_select_cpy);
        dialog.setCanceledOnTouchOutside(true); //外部点击取消

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom); //添加动画
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height is computed in integer arithmetic: multiplied by 3, then divided by 5. A
        // display 1920 px tall gives 5760 / 5 = 1152 px.
        lp.height = getWindowManager().getDefaultDisplay().getHeight() * 3/5;//高度设置为屏幕的0.6，根据实际情况调整
        window.setAttributes(lp);

        // These views belong to the dialog's layout, so they are found through
        // dialog.findViewById; ButterKnife binding covers only the activity layout.
        rlIten1 = (RelativeLayout) dialog.findViewById(R.id.re_pay_way);
        rlItem2 = (RelativeLayout) dialog.findViewById(R.id.re_pay_way2);
        rlItem3 = (RelativeLayout) dialog.findViewById(R.id.re_pay_way3);
        rlBase = (RelativeLayout) dialog.findViewById(R.id.re_pay_detail);
        llItem = (LinearLayout) dialog.findViewById(R.id.lin_pay_way);
        lvItem = (MyListView) dialog.findViewById(R.id.lv_bank);
        lvItem.setAdapter(adapterItem);
        btnSearch = (Button) dialog.findViewById(R.id.btn_search);
        imageCloseOne = (ImageView) dialog.findViewById(R.id.close_one);
        imageCloseTwo = (ImageView) dialog.findViewById(R.id.close_two);
        iv_del1 = (ImageView) dialog.findViewById(R.id.iv_del1);
        iv_del2 = (ImageView) dialog.findViewById(R.id.iv_del2);
        iv_del3 = (ImageView) dialog.findViewById(R.id.iv_del3);
        iv_back = (ImageView) dialog.findViewById(R.id.iv_back);
        tv_content1 = (TextView) dialog.findViewById(R.id.tv_content1);
        tv_content2 = (TextView) dialog.findViewById(R.id.tv_content2);
        tv_content3 = (TextView) dialog.findViewById(R.id.tv_content3);
        tv_none = (TextView) dialog.findViewById(R.id.tv_none);
        et_content1 = (EditText) dialog.findViewById(R.id.et_content1);
        et_content2 = (EditText) dialog.findViewById(R.id.et_content2);

        // All ten clickable dialog views share listener, which tells them apart by view id.
        rlIten1.setOnClickListener(listener);
        rlItem2.setOnClickListener(listener);
        rlItem3.setOnClickListener(listener);
        btnSearch.setOnClickListener(listener);
        imageCloseOne.setOnClickListener(listener);
        imageCloseTwo.setOnClickListener(listener);
        iv_back.setOnClickListener(listener);
        iv_del1.setOnClickListener(listener);
        iv_del2.setOnClickListener(listener);
        iv_del3.setOnClickListener(listener);

        // Whichever filter row type names gets the option's name as its text and its ID as its
        // content. Its icon switches to b_shut, so the next tap on that icon clears the choice.
        lvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ItemListBean itemListBean = adapterItem.getItem(position);
                switch (type){
                    case 1:
                        tv_content1.setText(itemListBean.getName());
                        content1 = itemListBean.getID();
                        iv_del1.setImageResource(R.mipmap.b_shut);
                        break;
                    case 2:
                        tv_content2.setText(itemListBean.getName());
                        content2 = itemListBean.getID();
                        iv_del2.setImageResource(R.mipmap.b_shut);
                        break;
                    case 3:
                        tv_content3.setText(itemListBean.getName());
                        content3 = itemListBean.getID();
                        iv_del3.setImageResource(R.mipmap.b_shut);
                        break;
                }

                // Slides the base panel (rlBase) back in and the option panel (llItem) out,
                // returning to the three filter rows after a pick.
                rlBase.startAnimation(slide_left_to_left_in);
                rlBase.setVisibility(View.VISIBLE);
                llItem.startAnimation(slide_left_to_right);
                llItem.setVisibility(View.GONE);
            }
        });
    }
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //隐藏键盘
            KeybordS.hideKeyboard(v);
            // The keyboard is hidden before any branch, so it closes even for taps that only swap
            // panels.
            switch (v.getId()) {
                case R.id.re_pay_way:
                    // Each row first loads its options and sets type, then slides the option panel
                    // in over the base panel. Later picks therefore land in the row that was
                    // tapped.
                    initList();
                    type = 1;
                    rlBase.startAnimation(slide_left_to_left);
                    rlBase.setVisibility(View.GONE);
                    llItem.startAnimation(slide_right_to_left);
                    llItem.setVisibility(View.VISIBLE);
                    break;
                case R.id.re_pay_way2:
                    initList2();
                    type = 2;
                    rlBase.startAnimation(slide_left_to_left);
                    rlBase.setVisibility(View.GONE);
                    llItem.startAnimation(slide_right_to_left);
                    llItem.setVisibility(View.VISIBLE);
                    break;
                case R.id.re_pay_way3:
                    initList3();
                    type = 3;
                    rlBase.startAnimation(slide_left_to_left);
                    rlBase.setVisibility(View.GONE);
                    llItem.startAnimation(slide_right_to_left);
                    llItem.setVisibility(View.VISIBLE);
                    break;
                case R.id.btn_search:
                    search();
                    break;
                case R.id.close_one:
                    dialog.dismiss();
                    break;
                case R.id.close_two:
                    dialog.dismiss();
                    break;
                case R.id.iv_back:
                    // Returns to the base panel without changing any chosen filter.
                    rlBase.startAnimation(slide_left_to_left_in);
                    rlBase.setVisibility(View.VISIBLE);
                    llItem.startAnimation(slide_left_to_right);
                    llItem.setVisibility(View.GONE);
                    break;
                case R.id.iv_del1:
                    // Clearing sets the content back to "", restores the placeholder text and the
                    // arrow icon. search() then sends an empty value for that filter.
                    content1 = "";
                    tv_content1.setText("请选择");
                    iv_del1.setImageResource(R.mipmap.right);
                    break;
                case R.id.iv_del2:
                    content2 = "";
                    tv_content2.setText("请选择");
                    iv_del2.setImageResource(R.mipmap.right);
                    break;
                case R.id.iv_del3:
                    content3 = "";
                    tv_content3.setText("请选择");
                    iv_del3.setImageResource(R.mipmap.right);
                    break;
            }
        }
    };
    /**
     * Requests one page of companies, filtered by key, for the departmentId taken from the "id"
     * extra. The page size is NewBaseUrl.num. status 1 clears the list before adding the results;
     * any other value appends them.
     */
    public void customer(final Integer page, final Integer status,String key) {
        OkHttpUtils.get(NewBaseUrl.company_list_get)
                .params("departmentId", getIntent().getStringExtra("id"))
                .params("token", token)
                .params("key",key)
                .params("limit", NewBaseUrl.num)
                .params("page", page.toString()).execute(new StringCallback() {


            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                // On network failure the error state is posted to loadService, and the
                // pull-to-refresh indicator is stopped so it does not keep spinning.
                super.onError(isFromCache, call, response, e);
                PostUtil.postCallbackDelayed(loadService, ErrorCallback.class);
                mPullToRefreshScrollView.onRefreshComplete();
            }
            @Override
            public void onResponse(boolean isFromCache, String o, Request request, Response response) {
                Log.i("test", "企业列表: " + o);
                // Replies for a key that no longer matches the search box are ignored. Typing "a"
                // then "ab" fires two requests; if the "a" reply arrives last it is dropped, and
                // the list keeps the "ab" results.
                if (!key.trim().equals(etSearch.getText().toString().trim())) {
                    return;
                }
                // Clearing happens before the code is checked, so an error reply to a page-1
                // request still empties the list in memory.
                if (status == 1) {
                    list.clear();
                }
                JSONObject jsonObject2 = JSON.parseObject(o);
                int code =  jsonObject2.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {

                    // On success the data sits under "page": totalPage is kept, and each entry of
                    // its "list" becomes an item with companyName as its name and id as its ID.
                    JSONObject jsonObjectA = jsonObject2.getJSONObject("page");
                    totalPage = jsonObjectA.getIntValue("totalPage");
                    JSONArray jsonArray = jsonObjectA.getJSONArray("list");
                    for (int i = 0; i < jsonArray.size(); i++) {
                        ItemListBean itemListBean = new ItemListBean(jsonArray.getJSONObject(i).getString("companyName"), jsonArray.getJSONObject(i).getString("id"));
                        list.add(itemListBean);
                    }
                    adapter.refreshData(list);
                    isEmpty(list, mMangeNodata);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject2.getString("msg"));
                }
                // Ends the refresh indicator for both success and error codes.
                mPullToRefreshScrollView.onRefreshComplete();
            }
        });
    }

    /**
     * Opens a screen for mCompanyId instead of a tapped row. It switches on the raw msg text
     * rather than on BaseEnum, and does nothing when mCompanyId is "1".
     */
    private void go() {
            if (!mCompanyId.equals("1")) {
                switch (msg) {
                    case "企业信息":
                        //跳入企业信息
                        Bundle bundle = new Bundle();
                        bundle.putString("id", mCompanyId);
                        IntentUtils.startActivity(CompanyActivity.this, CompanyInfActivity.class, bundle);
                        break;
                    case "部门信息":
                        //跳入部门信息
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("msg", msg);
                        bundle2.putString("id", mCompanyId);
                        IntentUtils.startActivity(CompanyActivity.this, DepartmentActivity.class, bundle2);
                        break;
                    case "人员信息":
                        //跳入人员信息
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("msg", msg);
                        bundle3.putString("id", mCompanyId);
                        IntentUtils.startActivity(CompanyActivity.this, DepartmentActivity.class, bundle3);
                        break;
                    case "固件信息":
                        //跳入固件信息
                        Bundle bundle4 = new Bundle();
                        bundle4.putString("msg", msg);
                        bundle4.putString("id", mCompanyId);
                        IntentUtils.startActivity(CompanyActivity.this, HardwaveActivity.class, bundle4);
                        break;
                    case "产线信息":
                        //跳入产线信息
                        Bundle bundle5 = new Bundle();
                        bundle5.putString("msg", msg);
                        bundle5.putString("id", mCompanyId);
                        IntentUtils.startActivity(CompanyActivity.this, DepartmentActivity.class, bundle5);
                        break;
                    case "终端信息":
                        //跳入终端信息
                        Bundle bundle6 = new Bundle();
                        bundle6.putString("msg", msg);
                        bundle6.putString("id", mCompanyId);
                        IntentUtils.startActivity(CompanyActivity.this, DepartmentActivity.class, bundle6);
                        break;
                    case "班次信息":
                        //跳入班次信息
                        Bundle bundle7 = new Bundle();
                        bundle7.putString("msg", msg);
                        bundle7.putString("id", mCompanyId);
                        IntentUtils.startActivity(CompanyActivity.this, DepartmentActivity.class, bundle7);
                        break;
                    case "工作日历":
                        //跳入工作日历
                        Bundle bundle8 = new Bundle();
                        bundle8.putString("msg", msg);
                        bundle8.putString("id", mCompanyId);
                        IntentUtils.startActivity(CompanyActivity.this, DepartmentActivity.class, bundle8);
                        break;
                    case "提醒作业":
                        //跳入提醒作业
                        Bundle bundle9 = new Bundle();
                        bundle9.putString("msg", msg);
                        bundle9.putString("id", mCompanyId);
                        IntentUtils.startActivity(CompanyActivity.this, RemindActivity.class, bundle9);
                        break;
                    default:
                        break;
                }

            }
            // The screen closes only when a company other than "1" was used, so with "1" the user
            // stays on this list.
            if (!mCompanyId.equals("1")) {
                finish();
            }
    }

    @OnClick(R.id.iv_scan)
    public void onViewClicked() {
        // The scan icon opens the filter dialog; the filters and their values persist between
        // openings, because the dialog is built once.
        dialog.show();
    }

    /**
     * Closes the dialog, then sends the typed company code and name and the three picked IDs in
     * one request, without page or limit.
     */
    public void search(){

        dialog.dismiss();

        OkHttpUtils.get(NewBaseUrl.company_select)
                .params("token",token)
                .params("companyCode",et_content1.getText().toString())
                .params("companyName",et_content2.getText().toString())
                .params("companyNature",content1)
                .params("companySize",content2)
                .params("isSign",content3)
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        super.onError(isFromCache, call, response, e);
                        // The toast and the error state both run on failure. No refresh indicator
                        // is stopped here, since a search is not started by a pull.
                        Toast.makeText(getApplicationContext(), "请检查您的网络连接!", Toast.LENGTH_SHORT).show();
                        PostUtil.postCallbackDelayed(loadService, ErrorCallback.class);
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String o, Request request, Response response) {
                        Log.i("test", "公司列表: " + o);
                        // A search result always replaces the whole list; a later pull-up still
                        // appends pages from customer(), using the current page value.
                        list.clear();
                        JSONObject jsonObject2 = JSON.parseObject(o);
                        int code =  jsonObject2.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            // Search results come as a flat "sysCompanyEntityList" array rather
                            // than inside a "page" object, so totalPage is left as it was.
                            JSONArray jsonArray2 = jsonObject2.getJSONArray("sysCompanyEntityList");
                            for (int i = 0; i < jsonArray2.size(); i++) {
                                ItemListBean itemListBean = new ItemListBean(jsonArray2.getJSONObject(i).getString("companyName"), jsonArray2.getJSONObject(i).getString("id"));
                                list.add(itemListBean);
                            }
                            adapter.refreshData(list);
                            // The no-data view is toggled directly here, shown exactly when the
                            // search returned no companies.
                            if (list.size() == 0) {
                                mMangeNodata.setVisibility(View.VISIBLE);
                            } else {
                                mMangeNodata.setVisibility(View.GONE);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject2.getString("msg"));
                        }
                    }
                });

    }
}
