/*
 * Lists reminders fetched page by page from the remind list endpoint, with a text search box and a
 * bottom-sheet dialog of extra filters. Every reload goes through customer, which reads the search
 * key, the dialog's two text fields, the three picked filter ids content1 to content3 and p_id,
 * and either replaces list or appends to it. The dialog swaps between a base panel of filter rows
 * and a shared pick list. The field type records which row opened the pick list, so a tapped item
 * fills the matching content slot. Pull-down, typing in the search box and the dialog's search
 * button restart at page 1, while pull-up appends the next page.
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
import android.view.ViewGroup;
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
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.R;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.KeybordS;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.ItemListBean;
import com.obrodor.toolbar.LoadingEmptyActivity;
import com.obrodor.ui.work.base.RemindInfActivity;
import com.obrodor.widget.MyListView;
import com.obrodor.widget.callback.ErrorCallback;
import com.obrodor.widget.callback.PostUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RemindActivity extends LoadingEmptyActivity {
    /**
     * Overrides the base class hook by finishing this activity.
     */
    @Override
    public void load() {
        finish();
    }
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    @BindView(R.id.lv)
    MyListView lv;
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;

    /**
     * adapter backs the main reminder list, while adapterItem backs the dialog's pick list and is
     * created in initDialog.
     */
    ItemListAdapter adapter, adapterItem;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.fl_et)
    RelativeLayout flEt;
    Dialog dialog;
    /**
     * Reminder rows shown in lv; a page-1 reply clears it and later pages append to it.
     */
    List<ItemListBean> list = new ArrayList<>();
    /**
     * Overwritten with the server's totalPage on each successful reply.
     */
    int totalPage = 100;
    /**
     * Next page for pull-up; every reset loads page 1 itself, so each reset sets this back to 2.
     */
    int page = 2;
    private RelativeLayout rlIten1, rlItem2, rlItem3;
    private LinearLayout llItem;
    MyListView lvItem;
    private TextView tv_content1, tv_content2, tv_content3,tv_none;
    private EditText et_content1,et_content2;
    private RelativeLayout rlBase;
    private Button btnSearch;
    private ImageView imageCloseOne, imageCloseTwo, iv_del1, iv_del2, iv_del3, iv_back;
    /**
     * Which dialog row opened the pick list: 1 for notify users, 2 for notify way, 3 for notify
     * rate. Item taps write into the matching content field.
     */
    int type = 1;
    /**
     * Shared backing list for the pick list; whichever of initList2, initList3, getItem or
     * getItem2 filled it last decides what the dialog shows.
     */
    List<ItemListBean> listItem = new ArrayList<>();
    /**
     * Picked ids sent as notifyUserIds, notifyWay and notifyRate; an empty string means no filter
     * on that field.
     */
    String content1 = "";
    String content2 = "";
    String content3 = "";
    String dep = "";


    @Override
    protected Activity getContent() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_remind_list);
        ButterKnife.bind(this);
        // initDialog must run before initView: initView calls customer, which reads et_content1
        // and et_content2 from the dialog, and the listeners it registers reset dialog views.
        initDialog();
        initIntent();
        initView();
        initLoad();
    }
    private void initIntent() {
        baseEnum=BaseEnum.REMIND;
        // A non-empty etSearch extra becomes p_id, which is sent as the id filter until a
        // pull-down clears it.
        if (StringUtils.isNotEmpty(getIntent().getStringExtra("etSearch"))) {
            p_id = getIntent().getStringExtra("etSearch");
        }
        initToolBar(baseEnum.name);
    }
    private void initView() {
        //设置上拉下拉刷新
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        //客户adapter
        adapter=new ItemListAdapter( this,4);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ItemListBean bean= adapter.getItem(position);
                Bundle bundle=new Bundle();
                bundle.putString("id",bean.getID());
                IntentUtils.startActivity(RemindActivity.this,RemindInfActivity.class,bundle);
            }
        });
        // Initial load of page 1 in replace mode with an empty key.
        customer(1, 1,"");
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // A pull-down drops every dialog filter and the p_id taken from the intent, then
                // reloads page 1 with only the typed key.
                et_content1.setText("");
                et_content2.setText("");
                content1 = content2 = content3 = "";
                resetPicks();
                page = 2;
                p_id = "";
                customer(1, 1,etSearch.getText().toString().trim());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Requests the current page in append mode, then advances it; after a reset the
                // first pull-up asks for page 2 and the next for page 3.
                customer(page, 2, etSearch.getText().toString().trim());
                page++;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Each edit clears the dialog filters and reloads page 1 with the new text, so
                // typing ab sends one request for a and one for ab. Unlike pull-down, this keeps
                // p_id.
                et_content1.setText("");
                et_content2.setText("");
                content1 = content2 = content3 = "";
                resetPicks();
                page = 2;
                customer(1, 1,arg0.toString().trim());
            }
        });
    }
    /**
     * Puts the three pick rows back to the unselected label and arrow icon; it does not touch
     * content1 to content3, so callers clear those themselves.
     */
    private void resetPicks() {
        tv_content1.setText("请选择");
        tv_content2.setText("请选择");
        tv_content3.setText("请选择");
        iv_del1.setImageResource(R.mipmap.right);
        iv_del2.setImageResource(R.mipmap.right);
        iv_del3.setImageResource(R.mipmap.right);
    }

    public void initList2() {
        tv_none.setVisibility(View.GONE);
        listItem.clear();
        // Item ids are the array indexes as strings, from 0 upward, and are sent as notifyWay once
        // picked.
        String[] remindTypes = getResources().getStringArray(R.array.RemindType);
        for (int i = 0; i < remindTypes.length; i++) {
            ItemListBean item = new ItemListBean(remindTypes[i], "" + i);
            listItem.add(item);
        }
        adapterItem.refreshData(listItem);
    }

    public void initList3() {
        tv_none.setVisibility(View.GONE);
        listItem.clear();
        String[] notifyRates = {"只通知一次", "每天", "每月", "工作日(关联工作日历)", "法定工作日(智能跳过节假日)", "法定节假日(智能跳过工作日)", "周一至周五"};

        // The bound 7 must equal notifyRates.length. Adding an entry without raising it hides the
        // entry, and a shorter array throws. IDs "0".."6" are sent as notifyRate.
        for (int i = 0; i < 7; i++) {
            ItemListBean item = new ItemListBean(notifyRates[i], "" + i);
            listItem.add(item);
        }
        adapterItem.refreshData(listItem);
    }
    private void initDialog() {
        // Builds the filter dialog once; every view below is looked up in the dialog's own layout,
        // not the activity's.
        adapterItem=new ItemListAdapter(this);
        dialog = new Dialog(RemindActivity.this, R.style.BottomDialog);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //隐藏标题
        dialog.setContentView(R.layout.dialog_select_remind);
        dialog.setCanceledOnTouchOutside(true); //外部点击取消

        //设置显示动画
        window.setWindowAnimations(R.style.AnimBottom);
        //窗口置于底部，宽度为屏幕宽度
        WindowManager.LayoutParams lp = window.getAttributes();
        // The height set below multiplies before dividing, so a 1920 px display gives 1920 * 3 / 5
        // = 1152 px; dividing first would truncate 3 / 5 to 0.
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        //设置窗口高度为屏幕高度的3/5
        lp.height = getWindowManager().getDefaultDisplay().getHeight() * 3 / 5;
        //将属性设置给窗体
        window.setAttributes(lp);
        rlIten1 = (RelativeLayout) dialog.findViewById(R.id.re_pay_way);
        rlItem2 = (RelativeLayout) dialog.findViewById(R.id.re_pay_way2);
        rlItem3 = (RelativeLayout) dialog.findViewById(R.id.re_pay_way3);
        rlBase = (RelativeLayout) dialog.findViewById(R.id.re_pay_detail);
        llItem = (LinearLayout) dialog.findViewById(R.id.lin_pay_way);
        lvItem=(MyListView)dialog.findViewById(R.id.lv_bank);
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

        et_content1 = (EditText)dialog.findViewById(R.id.et_content1);
        et_content2 = (EditText)dialog.findViewById(R.id.et_content2);

        // All dialog buttons share one listener that dispatches on the view id.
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
        lvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // type was set by the row that opened the list and picks which slot receives the
                // tapped item's name and id. The icon switches to the close image so that iv_del
                // can clear the slot.
                ItemListBean bean = adapterItem.getItem(position);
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
                    case 3:
                        tv_content3.setText(bean.getName());
                        content3 = bean.getID();
                        iv_del3.setImageResource(R.mipmap.b_shut);
                        break;
                    // Behaves like case 1; no click path in this class sets type to 4.
                    case 4:
                        tv_content1.setText(bean.getName());
                        content1 = bean.getID();
                        iv_del1.setImageResource(R.mipmap.b_shut);
                        break;
                }
                // Slides back to the base panel after a pick, using the same transition as
                // iv_back.
                rlBase.startAnimation(slide_left_to_left_in);
                rlBase.setVisibility(View.VISIBLE);
                llItem.startAnimation(slide_left_to_right);
                llItem.setVisibility(View.GONE);
            }
        });
    }


    /**
     * p is the page to fetch. type hides the field of the same name and is 1 to replace list or 2
     * to append. key is the search text the request was made for.
     */
    public void customer(final Integer p, final Integer type,String key) {
        // Any reload closes the filter dialog first.
        if(dialog!=null)
            dialog.dismiss();
        OkHttpUtils.get(NewBaseUrl.remind_list_get)
                .params("companyId", companyId)
                .params("token", token)
                .params("key", key)
                .params("limit", NewBaseUrl.num)
                .params("page",p.toString() )
                .params("eventCode", et_content1.getText().toString())
                .params("eventTitle", et_content2.getText().toString())
                .params("notifyUserIds", content1)
                .params("notifyWay", content2)
                .params("notifyRate", content3)
                .params("id", p_id)
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean is, Call call, Response response, Exception e) {
                        super.onError(is, call, response, e);
                        // A network failure switches the load service to its error callback.
                        PostUtil.postCallbackDelayed(loadService, ErrorCallback.class);
                    }
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "提醒作业列表: " + s);
                        // Replies for a key that no longer matches the search box are dropped, so
                        // an older request that finishes late cannot overwrite the results for
                        // newer text.
                        if (!key.trim().equals(etSearch.getText().toString().trim())) {
                            return;
                        }
                        // Clearing only when the reply arrives keeps the old rows visible while
                        // page 1 loads.
                        if (type.intValue() == 1)
                            list.clear();
                        JSONObject j = JSON.parseObject(s);
                        // A code of 0 means success; any other code shows the server's msg as an
                        // error toast.
                        int code = j.getInteger("code");
                        ViewUtil.lagout(code,getApplicationContext());
                        if (code == 0) {
                            JSONObject page = j.getJSONObject("page");
                            totalPage = page.getIntValue("totalPage");
                            JSONArray array = page.getJSONArray("list");
                            for (int i = 0; i < array.size(); i++) {
                                ItemListBean bean = new ItemListBean(array.getJSONObject(i).getString("eventTitle"),
                                        array.getJSONObject(i).getString("id"),
                                        array.getJSONObject(i).getString("event")
                                );
                                list.add(bean);
                            }
                            adapter.refreshData(list);
                            isEmpty(list,mMangeNodata);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.error(getApplicationContext(), j.getString("msg"));
                        }
                        // Ends the pull indicator both on success and on a non-zero code.
                        mPullToRefreshScrollView.onRefreshComplete();
                    }
                });
    }

    /**
     * Fills the pick list with departments, requesting up to 1000 on a single page and mapping
     * departmentName and id.
     */
    public void getItem() {
        OkHttpUtils.get(NewBaseUrl.department_list_get).params("token", token)
                .params("key", "")
                .params("limit", "1000")
                .params("page", "1").execute(new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, Request request, Response response) {
                Log.i("test", "部门列表: " + s);
                listItem.clear();
                JSONObject j = JSON.parseObject(s);
                int code = j.getInteger("code");
                ViewUtil.lagout(code,getApplicationContext());
                if (code == 0) {
                    JSONArray array = j.getJSONObject("page").getJSONArray("list");
                    for (int i = 0; i < array.size(); i++) {
                        ItemListBean bean = new ItemListBean(array.getJSONObject(i).getString("departmentName"),
                                array.getJSONObject(i).getString("id"));
                        listItem.add(bean);
                    }
                    // tv_none is shown only when the server returned no entries.
                    if (listItem.size() == 0)
                        tv_none.setVisibility(View.VISIBLE);
                    else
                        tv_none.setVisibility(View.GONE);
                    adapterItem.refreshData(listItem);
                    adapterItem.notifyDataSetChanged();

                } else {
                    ToastUtil.error(getApplicationContext(), j.getString("msg"));
                }
            }
        });
    }

    /**
     * Fills the pick list with users of mCompanyId; a picked userId becomes content1 and is sent
     * as notifyUserIds.
     */
    public void getItem2() {
        OkHttpUtils.get(NewBaseUrl.user_list_get)
                .params("token", token)
                .params("companyId", mCompanyId)
                .params("key", "")
                .params("limit", "1000")
                .params("page", "1").execute(new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, Request request, Response response) {
                Log.i("test", "人员列表: " + s);
                listItem.clear();
                JSONObject j = JSON.parseObject(s);
                int code = j.getInteger("code");
                ViewUtil.lagout(code,getApplicationContext());
                if (code == 0) {
                    JSONArray array = j.getJSONObject("page").getJSONArray("list");
                    for (int i = 0; i < array.size(); i++) {
                        ItemListBean bean = new ItemListBean(array.getJSONObject(i).getString("realName"),
                                array.getJSONObject(i).getString("userId"));
                        listItem.add(bean);
                    }
                    if (listItem.size() == 0)
                        tv_none.setVisibility(View.VISIBLE);
                    else
                        tv_none.setVisibility(View.GONE);
                    adapterItem.refreshData(listItem);
                    adapterItem.notifyDataSetChanged();
                } else {
                    ToastUtil.error(getApplicationContext(), j.getString("msg"));
                }

            }
        });
    }

    @OnClick({R.id.tv_select})
    public void onViewClicked() {
        // The dialog keeps its earlier picks between openings.
        dialog.show();
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Hides the soft keyboard on every dialog click, whichever view was tapped.
            KeybordS.hideKeyboard(v);
            switch (v.getId()) {
                // Reloads page 1 with the current dialog filters and the typed search key.
                case R.id.btn_search:
                    page = 2;
                    customer(1, 1,etSearch.getText().toString().trim());
                    break;
                // Opens the user picker. type is set at once, but the user list only fills in when
                // the request returns.
                case R.id.re_pay_way:
                    getItem2();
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
                // Closing keeps the picks, and they apply on the next reload unless a pull-down or
                // a search edit resets them first.
                case R.id.close_one:
                    dialog.dismiss();
                    break;
                case R.id.close_two:
                    dialog.dismiss();
                    break;
                // Clears one filter without reloading; the change takes effect on the next search.
                case R.id.iv_del1:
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
                case R.id.iv_back:
                    rlBase.startAnimation(slide_left_to_left_in);
                    rlBase.setVisibility(View.VISIBLE);
                    llItem.startAnimation(slide_left_to_right);
                    llItem.setVisibility(View.GONE);
                    break;
            }
        }
    };
}
