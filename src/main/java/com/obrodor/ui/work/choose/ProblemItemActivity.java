/*
 * Shows a paged, searchable list of fault items fetched from the server, plus a bottom dialog that
 * narrows the list by problem type, item code and item name. customer() performs the list request:
 * its second argument either replaces the list (1) or appends the next page (2), and it drops any
 * response whose search text no longer matches the search box. The search box, pull-down refresh
 * and the dialog's search button all request page 1, while pull-up requests the page held in page.
 * getItem() fills the dialog's type picker, and picking a type stores its id in content1, which
 * customer() sends as problemTypeId.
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
import com.obrodor.ui.work.base.ProblemItemInfActivity;
import com.obrodor.widget.MyListView;
import com.obrodor.widget.callback.ErrorCallback;
import com.obrodor.widget.callback.PostUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class ProblemItemActivity extends LoadingEmptyActivity{

    @BindView(R.id.et_search) EditText etSearch;
    @BindView(R.id.lv) MyListView lv;
    @BindView(R.id.mPullToRefreshScrollView) PullToRefreshScrollView mPullToRefreshScrollView;
    @BindView(R.id.mMangeNodata) TextView mMangeNodata;
    @BindView(R.id.tv_select) TextView tvSelect;
    /**
     * adapter drives the main list; adapterItem drives the picker list inside the dialog.
     */
    ItemListAdapter adapter,adapterItem;
    List<ItemListBean> list=new ArrayList<>();
    /**
     * Assigned from the page.totalPage value of each successful list response.
     */
    int totalPage=100;
    /**
     * Next page to fetch on pull-up. It starts at 2 because every refresh path loads page 1, and
     * it is set back to 2 whenever page 1 is requested again.
     */
    int page=2;
    @BindView(R.id.fl_et) RelativeLayout flEt;
    EditText et_content1;
    EditText et_content2;
    private RelativeLayout rlBase;
    private RelativeLayout rlIten1;
    private RelativeLayout rlItem2;
    private TextView tv_none;
    private ImageView iv_del2, imageCloseOne, imageCloseTwo, iv_back, iv_del1;
    /**
     * Chooses which dialog slot a picker choice fills: 1 writes tv_content1 and content1, 2 writes
     * tv_content2 and content2.
     */
    int type=1;
    List<ItemListBean> listItem=new ArrayList<>();
    /**
     * content1 holds the chosen problem-type id and is sent as problemTypeId. Null means no
     * choice; pull-down, search-text changes and the clear icon all set it back to null.
     */
    String content1=null, content2="";
    private TextView tv_content1, tv_content2;
    private Button btnSearch;
    MyListView lvItem;
    private LinearLayout llItem;
    Dialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_item);
        ButterKnife.bind(this);
        // initDialog must run before initView. initView calls customer() at once, which reads
        // et_content1 and et_content2, and its listeners touch tv_content1 and iv_del1. All of
        // these are assigned only inside initDialog.
        initDialog();
        initView();
        initToolBar("故障项目");
        initLoad();
    }

    /**
     * Base-class load hook; this screen answers it by closing itself.
     */
    @Override
    public void load() {
        finish();
    }

    private void initView(){
        // BOTH enables the pull-down handler (reload page 1) and the pull-up handler (next page)
        // registered below.
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter=new ItemListAdapter(this, 5);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped item's id is the only value passed to the detail screen.
                ItemListBean departBean=adapter.getItem(position);
                Bundle bundle=new Bundle();
                bundle.putString("id",departBean.getID());
                IntentUtils.startActivity(ProblemItemActivity.this, ProblemItemInfActivity.class,bundle);
            }
        });
        // First load uses page 1, replace mode and an empty key. The response is therefore kept
        // only if the search box is still empty when it arrives.
        customer(1,1,"");

        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down clears the type choice and the code and name fields before reloading,
                // so the refreshed list is filtered only by the search text.
                page=2;
                content1=null;
                tv_content1.setText("请选择");
                iv_del1.setImageResource(R.mipmap.right);
                et_content1.setText("");
                et_content2.setText("");

                customer(1,1,etSearch.getText().toString().trim());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Requests the current page and then advances it, so after the first pull-up page
                // 3 is next. Type 2 makes the results append to list.
                customer(page,2,etSearch.getText().toString().trim());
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
                // Each edit to the search box resets the dialog filters and reloads page 1 with
                // the new text. customer() discards responses for earlier text.
                page=2;
                content1=null;
                tv_content1.setText("请选择");
                iv_del1.setImageResource(R.mipmap.right);
                et_content1.setText("");
                et_content2.setText("");

                customer(1,1,s.toString().trim());
            }
        });
    }

    private void initDialog(){
        adapterItem=new ItemListAdapter(this);
        // The dialog is built once here and reused; tv_select only shows it.
        dialog = new Dialog(this, R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_select_problem);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The dialog takes three fifths of the display height; for example, a 1920-pixel-tall
        // display gives 1152.
        params.height = getWindowManager().getDefaultDisplay().getHeight()*3/5;
        window.setAttributes(params);

        rlIten1 = (RelativeLayout) dialog.findViewById(R.id.re_pay_way);
        rlItem2 = (RelativeLayout) dialog.findViewById(R.id.re_pay_way2);
        rlBase = (RelativeLayout) dialog.findViewById(R.id.re_pay_detail);
        llItem = (LinearLayout) dialog.findViewById(R.id.lin_pay_way);
        lvItem= (MyListView) dialog.findViewById(R.id.lv_bank);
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
        et_content1= (EditText) dialog.findViewById(R.id.et_content1);
        et_content2= (EditText) dialog.findViewById(R.id.et_content2);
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
                // type was set by whichever dialog row opened the picker.
                ItemListBean bean=adapterItem.getItem(position);
                switch (type){
                    case 1:
                        tv_content1.setText(bean.getName());
                        content1=bean.getID();
                        iv_del1.setImageResource(R.mipmap.b_shut);
                        break;
                    case 2:
                        tv_content2.setText(bean.getName());
                        content2=bean.getID();
                        iv_del2.setImageResource(R.mipmap.b_shut);
                        break;
                }
                // After a pick, the picker panel slides out and the base panel slides back in,
                // reversing the animation pair used when a row opens the picker.
                rlBase.startAnimation(slide_left_to_left_in);
                rlBase.setVisibility(View.VISIBLE);
                llItem.startAnimation(slide_left_to_right);
                llItem.setVisibility(View.GONE);
            }
        });
    }

    View.OnClickListener listener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            KeybordS.hideKeyboard(v);
            switch (v.getId()) {
                case R.id.re_pay_way:

                    // Only the first row reloads the picker from the server; the second row shows
                    // whatever listItem already holds.
                    getItem();
                    type=1;
                    rlBase.startAnimation(slide_left_to_left);
                    rlBase.setVisibility(View.GONE);
                    llItem.startAnimation(slide_right_to_left);
                    llItem.setVisibility(View.VISIBLE);
                    break;
                case R.id.re_pay_way2:

                    type=2;
                    rlBase.startAnimation(slide_left_to_left);
                    rlBase.setVisibility(View.GONE);
                    llItem.startAnimation(slide_right_to_left);
                    llItem.setVisibility(View.VISIBLE);

                    break;
                case R.id.close_one:
                    dialog.dismiss();
                    break;
                case R.id.close_two:
                    dialog.dismiss();
                    break;
                // Searches with the dialog's code, name and type fields together with the main
                // search text. customer() closes the dialog first.
                case R.id.btn_search:
                    page=2;
                    customer(1,1,etSearch.getText().toString().trim());
                    break;
                case R.id.iv_back:
                    rlBase.startAnimation(slide_left_to_left_in);
                    rlBase.setVisibility(View.VISIBLE);
                    llItem.startAnimation(slide_left_to_right);
                    llItem.setVisibility(View.GONE);
                    break;
                // Clears the choice whether or not one was made, restoring the prompt text and the
                // arrow icon.
                case R.id.iv_del1:
                    content1=null;
                    tv_content1.setText("请选择");
                    iv_del1.setImageResource(R.mipmap.right);
                    break;
                case R.id.iv_del2:
                    content2=null;
                    tv_content2.setText("请选择");
                    iv_del2.setImageResource(R.mipmap.right);
                    break;

            }
        }
    };



    /**
     * page is sent as the page parameter. A type of 1 clears list before results are added; any
     * other value appends. key is sent as key and compared with the live search text when the
     * response arrives. The dialog is dismissed up front, so every path that reloads the list also
     * closes it.
     */
    public void customer(final Integer  page, final Integer type, String key){
        if (dialog!=null){
            dialog.dismiss();
        }

        // itemCode and itemName come straight from the dialog fields, and problemTypeId is
        // content1, which is null when no type is chosen.
        OkHttpUtils
                .get(NewBaseUrl.problemitem_list_get)
                .params("token",token)
                .params("key",key)
                .params("limit",NewBaseUrl.num)
                .params("page",page.toString())
                .params("itemCode",et_content1.getText().toString())
                .params("itemName",et_content2.getText().toString())
                .params("problemTypeId",content1)
                .execute(new StringCallback() {

                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        super.onError(isFromCache, call, response, e);
                        // A network failure switches the screen to the error callback through
                        // PostUtil instead of showing a toast.
                        PostUtil.postCallbackDelayed(loadService,ErrorCallback.class);
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test","故障项目: "+s);
                        // Stale guard: if the user typed again after this request went out, a
                        // newer request has already been sent. This response is dropped before it
                        // can clear or add to list.
                        if (!key.trim().equals(etSearch.getText().toString().trim())) {
                            return;
                        }
                        // Replace mode empties the accumulated list; append mode keeps earlier
                        // pages.
                        if (type==1)
                            list.clear();
                        JSONObject json_result = JSON.parseObject(s);
                        int code=json_result.getInteger("code");
                        // The code is passed to ViewUtil.lagout before being checked here.
                        ViewUtil.lagout(code, getApplicationContext());
                        if(code==0){
                            JSONObject pageJson=json_result.getJSONObject("page");
                            totalPage=pageJson.getIntValue("totalPage");
                            JSONArray listJson=pageJson.getJSONArray("list");
                            for(int i=0;i<listJson.size();i++){
                                // Each row becomes an ItemListBean built from itemName, id,
                                // itemCode, problemItemName and updateTime, in that constructor
                                // order.
                                ItemListBean departBean=new ItemListBean(listJson.getJSONObject(i).getString("itemName"),
                                        listJson.getJSONObject(i).getString("id"),
                                        listJson.getJSONObject(i).getString("itemCode"),
                                        listJson.getJSONObject(i).getString("problemItemName"),
                                        listJson.getJSONObject(i).getString("updateTime"));
                                list.add(departBean);
                            }
                            // The adapter receives the whole accumulated list, so appended pages
                            // appear below earlier ones.
                            adapter.refreshData(list);
                            isEmpty(list,mMangeNodata);
                            adapter.notifyDataSetChanged();
                        }else{
                            ToastUtil.error(getApplicationContext(),json_result.getString("msg"));
                        }
                        // Ends the pull-to-refresh spinner for both zero and non-zero codes.
                        mPullToRefreshScrollView.onRefreshComplete();
                    }


                });
    }

    /**
     * Fetches up to 1000 entries of the problem_type dictionary for the current company in a
     * single page and rebuilds listItem from them.
     */
    public void getItem(){

        OkHttpUtils.get(NewBaseUrl.dictionarydata_list_get)
                .params("token",token)
                .params("companyId",companyId)
                .params("limit","1000")
                .params("page","1")
                .params("dictType","problem_type")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {

                        Log.i("test","故障项目列表: "+s);
                        // Cleared first so that opening the picker again does not duplicate
                        // entries.
                        listItem.clear();
                        JSONObject jsonobject_bank = JSON.parseObject(s);
                        int code=jsonobject_bank.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if(code==0){
                            JSONArray jsonarray_bank=jsonobject_bank.getJSONObject("page").getJSONArray("list");
                            for(int i=0;i<jsonarray_bank.size();i++){
                                JSONObject jsonobject1=jsonarray_bank.getJSONObject(i);
                                // Each picker entry keeps dictValue as its shown name and id as
                                // the value that becomes content1 when chosen.
                                ItemListBean departBean=new ItemListBean(jsonobject1.getString("dictValue"),jsonobject1.getString("id"));
                                listItem.add(departBean);
                            }
                            // tv_none appears inside the picker when the dictionary is empty.
                            if (listItem.size()==0){
                                tv_none.setVisibility(View.VISIBLE);
                            }else {
                                tv_none.setVisibility(View.GONE);
                            }
                            adapterItem.refreshData(listItem);
                            adapterItem.notifyDataSetChanged();
                        }else {
                            ToastUtil.error(getApplicationContext(), jsonobject_bank.getString("msg"));
                        }
                    }

                });
    }

    /**
     * Returns this activity to the base class.
     */
    @Override
    protected Activity getContent() {
        return this;
    }


    /**
     * Only opens the prebuilt dialog; its fields keep whatever was last chosen.
     */
    @OnClick(R.id.tv_select)
    public void onViewClicked() {
        dialog.show();
    }
}
