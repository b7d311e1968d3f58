/*
 * Lists a company's hardware in a pull-to-refresh list and offers two ways to filter it: a live
 * keyword search from the top box, and a form in a bottom sheet that queries a separate endpoint.
 * customer() fetches pages of results into the shared list field. Mode 1 replaces the list with
 * page 1, and mode 2 appends a later page, while the page field tracks which page the next pull-up
 * fetches. search() refills the same list from the sheet's query. onCreate must bind views before
 * initView and initDialog use them, and the sheet only appears when tv_select is tapped.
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
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.R;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.KeybordS;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.ItemListBean;
import com.obrodor.toolbar.LoadingEmptyActivity;
import com.obrodor.ui.work.base.HardwaveInfActivity;
import com.obrodor.widget.MyListView;
import com.obrodor.widget.callback.ErrorCallback;
import com.obrodor.widget.callback.PostUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class HardwaveActivity extends LoadingEmptyActivity {


    /**
     * Shared backing list for the main adapter; customer() and search() both clear or extend it
     * before handing it to the adapter.
     */
    List<ItemListBean> list = new ArrayList<>();
    int totalPage = 100;
    /**
     * Next page a pull-up will request. It starts at 2 because the first load and every pull-down
     * fetch page 1, and pull-down and each edit of the search text reset it to 2.
     */
    int page = 2;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    @BindView(R.id.lv)
    MyListView lv;
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.fl_et)
    RelativeLayout flEt;
    ItemListAdapter adapter,adapterItem;
    Dialog dialog;
    EditText et_content1, et_content2;
    MyListView lvItem;
    LinearLayout llItem;
    RelativeLayout rlIten1, rlItem2, rlBase;
    private Button btnSearch;
    private ImageView imageCloseOne;
    private ImageView imageCloseTwo;
    String id;
    private TextView tv_none;
    private TextView tv_content1;
    private TextView tv_content2;
    private ImageView iv_del1;
    private ImageView iv_del2;
    private ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hardwave_list);
        // Binding has to come before initView(), which uses lv, etSearch and the scroll view
        // straight away.
        ButterKnife.bind(this);
        initIntent();
        initView();
        initDialog();
        initLoad();
    }

    @Override
    public void load() {
        // Base-class hook; this screen responds by closing itself.
        finish();
    }

    private void initIntent() {
        Bundle bundle = getIntent().getExtras();
        // With no extras msg stays null; the value titles the toolbar and decides what a row tap
        // does.
        msg = bundle != null ? bundle.getString("msg") : null;
        initToolBar(msg);
    }


    private void initView() {
        // BOTH turns on pull-down to reload and pull-up to fetch the next page.
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new ItemListAdapter(this);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ItemListBean bean = adapter.getItem(position);
                // Only the 固件信息 entry opens the detail screen, passing the row's ID under "id";
                // any other msg value makes a tap do nothing.
                switch (msg) {
                    case "固件信息":
                        Bundle bun = new Bundle();
                        bun.putString("id", bean.getID());
                        IntentUtils.startActivity(HardwaveActivity.this, HardwaveInfActivity.class, bun);
                        break;
                }
            }
        });
        // Initial load: page 1, replace mode, empty keyword.
        customer(1, 1, "");
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                page = 2;
                customer(1, 1, etSearch.getText().toString().trim());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

                // Requests the current page and then advances the counter. If the request fails,
                // the error path in customer() writes the requested page back. For example, a
                // failed fetch of page 2 leaves the counter at 2 rather than 3, so the next
                // pull-up retries page 2.
                customer(page, 2, etSearch.getText().toString().trim());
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
                // Every edit starts a fresh page-1 load. Replies for text that has since changed
                // are dropped in customer(), so only the latest keyword's results are shown.
                page = 2;
                customer(1, 1, s.toString().trim());
            }
        });
    }

    /**
     * Fills the picker with four fixed entries. IDs are the index as text, so 产线OEE图 gets "1".
     */
    private void initList() {
        // Cleared first because this runs on each tap of the second form row; without it the four
        // entries would be added again every time.
        listItem.clear();
        String[] pay = new String[]{"产线产量图", "产线OEE图", "产量推移图", "类型产量图"};
        for (int i = 0; i < 4; i++) {
            ItemListBean bean = new ItemListBean(pay[i], i + "");
            listItem.add(bean);
        }
        adapterItem.refreshData(listItem);
    }

    private void initDialog() {
        adapterItem = new ItemListAdapter(this);
        dialog = new Dialog(this, R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_select_hard);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The sheet is anchored to the bottom at full width and takes three fifths of the display
        // height, e.g. 1920 * 3 / 5 = 1152 px.
        lp.height = getWindowManager().getDefaultDisplay().getHeight() * 3 / 5; // 高度
        window.setAttributes(lp);
        rlIten1 = (RelativeLayout) dialog.findViewById(R.id.re_pay_way);
        rlItem2 = (RelativeLayout) dialog.findViewById(R.id.re_pay_way2);
        // rlBase is the form panel; llItem is the picker panel that holds lvItem, and the two are
        // swapped in and out of view.
        rlBase = (RelativeLayout) dialog.findViewById(R.id.re_pay_detail);
        llItem = (LinearLayout) dialog.findViewById(R.id.lin_pay_way);
        lvItem = (MyListView) dialog.findViewById(R.id.lv_bank);
        lvItem.setAdapter(adapterItem);
        btnSearch = (Button) dialog.findViewById(R.id.btn_search);
        imageCloseOne = (ImageView) dialog.findViewById(R.id.close_one);
        imageCloseTwo = (ImageView) dialog.findViewById(R.id.close_two);
        iv_del1 = (ImageView) dialog.findViewById(R.id.iv_del1);
        iv_del2 = (ImageView) dialog.findViewById(R.id.iv_del2);
        iv_back = (ImageView) dialog.findViewById(R.id.iv_back);

        tv_content1 = (TextView) dialog.findViewById(R.id.tv_content1);
        tv_content2 = (TextView) dialog.findViewById(R.id.tv_content2);
        tv_none = (TextView) dialog.findViewById(R.id.tv_none);
        et_content1 = (EditText) dialog.findViewById(R.id.et_content1);
        et_content2 = (EditText) dialog.findViewById(R.id.et_content2);
        // One shared listener handles every click in the sheet, dispatching on the view ID.
        rlIten1.setOnClickListener(listener);
        rlItem2.setOnClickListener(listener);
        btnSearch.setOnClickListener(listener);
        imageCloseOne.setOnClickListener(listener);
        imageCloseTwo.setOnClickListener(listener);
        iv_back.setOnClickListener(listener);
        iv_del1.setOnClickListener(listener);
        iv_del2.setOnClickListener(listener);
        lvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ItemListBean bean = adapterItem.getItem(position);
                // type records which form row opened the picker, so the chosen name and ID go to
                // that row, and its icon switches to the close image to show it is filled.
                switch (type) {
                    case 1:
                        tv_content1.setText(bean.getName());
                        content1 = bean.getID();
                        iv_del1.setImageResource(R.mipmap.b_shut);
                        break;
                    case 2:
                        tv_content2.setText(bean.getName());
                        content2 = bean.getID();
                        iv_del2.setImageResource(R.mipmap.b_shut);
                        break;
                }
                // Slides the form back in and the picker out.
                rlBase.startAnimation(slide_left_to_left_in);
                rlBase.setVisibility(View.VISIBLE);
                llItem.startAnimation(slide_left_to_right);
                llItem.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Which form row the picker is filling: 1 or 2.
     */
    int type = 1;
    List<ItemListBean> listItem = new ArrayList<ItemListBean>();
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Hides the keyboard before handling any click in the sheet.
            KeybordS.hideKeyboard(v);
            switch (v.getId()) {

                case R.id.close_one:
                    dialog.dismiss();
                    break;
                case R.id.close_two:
                    dialog.dismiss();
                    break;
                case R.id.iv_back:
                    rlBase.startAnimation(slide_left_to_left_in);
                    rlBase.setVisibility(View.VISIBLE);
                    llItem.startAnimation(slide_left_to_right);
                    llItem.setVisibility(View.GONE);
                    break;
                case R.id.btn_search:
                    search();

                    break;
                case R.id.iv_del1:
                    // Resets the stored ID to empty and restores the 请选择 placeholder and the arrow
                    // icon.
                    content1 = "";
                    tv_content1.setText("请选择");
                    iv_del1.setImageResource(R.mipmap.right);

                    break;
                case R.id.iv_del2:
                    content2 = "";
                    tv_content2.setText("请选择");
                    iv_del2.setImageResource(R.mipmap.right);

                    break;
                // The first row opens the picker without calling initList(), so it shows whatever
                // the picker adapter last received.
                case R.id.re_pay_way:
                    type = 1;
                    rlBase.startAnimation(slide_left_to_left);
                    rlBase.setVisibility(View.GONE);
                    llItem.startAnimation(slide_right_to_left);
                    llItem.setVisibility(View.VISIBLE);
                    break;
                case R.id.re_pay_way2:
                    initList();
                    type = 2;
                    rlBase.startAnimation(slide_left_to_left);
                    rlBase.setVisibility(View.GONE);
                    llItem.startAnimation(slide_right_to_left);
                    llItem.setVisibility(View.VISIBLE);
                    break;

            }
        }
    };
    /**
     * IDs chosen in the two form rows; an empty string means nothing is chosen.
     */
    String content1 = "", content2 = "";

    /**
     * Closes the sheet and queries the filter endpoint, sending the text from the sheet's two
     * input boxes as hardware code and name. A code-0 reply replaces the list with
     * hardwareInfoEntityList and shows the no-data label when that array is empty. Any other code
     * shows the reply's msg in an error toast.
     */
    public void search() {
        if (dialog != null) {
            dialog.dismiss();
        }
        OkHttpUtils.get(NewBaseUrl.hardwave_select)
                .params("token", token)
                .params("companyId", companyId)
                .params("hardwareCode", et_content1.getText().toString())
                .params("hardwareName", et_content2.getText().toString())
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        super.onError(isFromCache, call, response, e);
                        // On a network failure, loadService and ErrorCallback are passed to
                        // PostUtil and the list is left unchanged.
                        PostUtil.postCallbackDelayed(loadService, ErrorCallback.class);
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "硬件查询列表: " + s);
                        // The list is emptied before the reply code is checked.
                        list.clear();
                        JSONObject object = JSON.parseObject(s);
                        int code = object.getInteger("code");
                        // ViewUtil.lagout receives every reply's code before the success check.
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            JSONArray array = object.getJSONArray("hardwareInfoEntityList");
                            for (int i = 0; i < array.size(); i++) {
                                ItemListBean bean = new ItemListBean(array.getJSONObject(i).getString("hardwareName"),
                                        array.getJSONObject(i).getString("id"));
                                list.add(bean);
                            }
                            adapter.refreshData(list);
                            if (list.size() == 0) {
                                mMangeNodata.setVisibility(View.VISIBLE);
                            } else {
                                mMangeNodata.setVisibility(View.GONE);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.error(getApplicationContext(), object.getString("msg"));
                        }
                    }
                });
    }

    /**
     * Loads one page of the hardware list filtered by key, taking the page size from
     * NewBaseUrl.num. Mode 1 replaces the list and mode 2 appends to it. page is final so the
     * callbacks can put it back after a failure.
     */
    public void customer(final Integer page, final Integer mode, String key) {
        OkHttpUtils.get(NewBaseUrl.hardware_list_get)
                .params("token", token)
                .params("key", key)
                .params("companyId", companyId)
                .params("limit", NewBaseUrl.num)
                .params("page", page.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        super.onError(isFromCache, call, response, e);
                        // Only pull-up loads (mode 2) roll the counter back; the refresh spinner
                        // is stopped after every error.
                        if (mode == 2) {
                            HardwaveActivity.this.page = page;
                        }
                        mPullToRefreshScrollView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "硬件列表: " + s);
                        // Drops replies for a keyword that no longer matches the box. For example,
                        // typing "ab" fires requests for "a" and "ab", and the "a" reply is
                        // ignored even if it arrives last.
                        if (!key.trim().equals(etSearch.getText().toString().trim())) {
                            return;
                        }
                        // Page-1 loads start from an empty list; later pages are appended to what
                        // is already there.
                        if (mode == 1) {
                            list.clear();
                        }
                        JSONObject object = JSON.parseObject(s);
                        int code = object.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            // Results sit under page.list, with page.totalPage beside them.
                            JSONObject json = object.getJSONObject("page");
                            totalPage = json.getIntValue("totalPage");
                            JSONArray array = json.getJSONArray("list");
                            for (int i = 0; i < array.size(); i++) {
                                ItemListBean bean = new ItemListBean(array.getJSONObject(i).getString("hardwareName"),
                                        array.getJSONObject(i).getString("id"));
                                list.add(bean);
                            }
                            adapter.refreshData(list);
                            isEmpty(list, mMangeNodata);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.error(getApplicationContext(), object.getString("msg"));
                        }
                        // Ends the pull spinner after both success and error codes.
                        mPullToRefreshScrollView.onRefreshComplete();
                    }
                });
    }

    @Override
    protected Activity getContent() {
        // Hands this activity to the base class.
        return this;
    }
    @OnClick(R.id.tv_select)
    public void onViewClicked() {
        // Shows the sheet whose views were set up once in initDialog().
        dialog.show();
    }
}
