/*
 * Shows a paged, searchable list of first-article quality inspection records fetched from the
 * server, split into a pending tab and an audited tab by auditStatus. customer() is the single
 * loader: resume, pull-down, tab switches, search edits and every successful row action call it
 * with type 1, which resets paging and replaces the list, while pull-up calls it with type 2 to
 * append the next page. Filter choices held in dialogList are added as extra query parameters to
 * each list request. Rows can be deleted, audited one at a time through CheckDialog and check, or
 * selected for a batch audit, and each of these reloads the list on success. Permission checks
 * decide which menu items, buttons and checkboxes are shown.
 */
package com.obrodor.ui.work.workshop;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.itheima.pulltorefreshlib.PullToRefreshBase;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.king.zxing.CaptureActivity;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.FirstQualityDto;
import com.obrodor.JavaBean.StaticsCount;
import com.obrodor.MyApplication;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.BaseNetUtil;
import com.obrodor.Util.DefaultAcitonCallback;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.SPUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.DialogBean;
import com.obrodor.bean.ItemListBean;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.ClearEditText;
import com.obrodor.widget.callback.StringLoadingCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Reads and resets fields that are not declared here and so come from ToolBarActivity: toolbar,
 * token, mCompanyId, page, dialog and dialogList.
 */
public class FirstInspectionActivity extends ToolBarActivity{

    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.tv_select0)
    TextView tvSelect0;
    @BindView(R.id.iv_select0)
    ImageView ivSelect0;
    @BindView(R.id.rl_select0)
    RelativeLayout rlSelect0;
    @BindView(R.id.tv_select1)
    TextView tvSelect1;
    @BindView(R.id.iv_select1)
    ImageView ivSelect1;
    @BindView(R.id.rl_select1)
    RelativeLayout rlSelect1;

    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.cb_muti)
    CheckBox cbMuti;
    @BindView(R.id.btn_muti)
    Button btnMuti;
    @BindView(R.id.rl_muti)
    RelativeLayout rlMuti;
    @BindView(R.id.fl_et)
    RelativeLayout flEt;
    @BindView(R.id.ll_base)
    LinearLayout llBase;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
    /**
     * Backing list handed to the adapter; customer clears and refills this same object, so the
     * screen only updates after notifyDataSetChanged.
     */
    private List<FirstQualityDto> list = new ArrayList<>();
    CommonAdapter<FirstQualityDto> adapter;

    /**
     * "0" selects pending records and "1" selects audited ones. It is sent with every list
     * request, and setStatus switches it before reloading.
     */
    private String auditStatus = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_inspection);
        ButterKnife.bind(this);
        initToolBar(BaseEnum.FIRSTINSPECTION.name);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate, so this is the first load. It reloads page 1 each time
        // the screen returns, so records added or audited elsewhere appear.
        customer(1,1,etSearch.getText().toString());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.toolbar_add_scan, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_scan);
        MenuItem item = menu.findItem(R.id.menu_add);
        menuItem.setVisible(true);

        // The scan item is forced visible above, but both scan and add are hidden unless the user
        // holds the ADD permission for this module.
        if (!PermissonUtils.contains(this,BaseEnum.FIRSTINSPECTION.has(PermEnum.ADD))){
            menuItem.setVisible(false);
            item.setVisible(false);
        }

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.menu_add:
                        IntentUtils.startActivity(FirstInspectionActivity.this, FirstInspectionAddActivity.class);
                        break;
                    case R.id.menu_scan:
                        // The scanner opens only when ViewUtil.checkPer passes. Its result comes
                        // back under request code NewBaseUrl.SCANNING_CODE.
                        if (ViewUtil.checkPer(FirstInspectionActivity.this)){
                            Intent intent = new Intent(FirstInspectionActivity.this, CaptureActivity.class);
                            startActivityForResult(intent, NewBaseUrl.SCANNING_CODE);
                        }
                        break;
                }
                // Returning false reports the click as not consumed.
                return false;
            }
        });

        return true;
    }

    private void initView(){
        // The batch-audit bar rlMuti is shown or hidden by the CHECK permission.
        ViewUtil.permission(getApplicationContext(),BaseEnum.FIRSTINSPECTION.has(PermEnum.CHECK),rlMuti);
        initAdapter();

        etSearch.setHint("产线名称/品名");

        // Select-all writes checkStatus into every loaded row object, not into views, so rows
        // bound later pick up the same state.
        cbMuti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheckStatus(isChecked);
                }
                adapter.notifyDataSetChanged();
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                FirstQualityDto dto = adapter.getDatas().get(position);
                Bundle bundle = new Bundle();
                // putSerializable requires FirstQualityDto to be Serializable. The audit status is
                // passed separately so the detail screen can branch on it.
                bundle.putSerializable("bean",dto);
                bundle.putString("status",dto.getAuditStatus());
                IntentUtils.startActivity(FirstInspectionActivity.this,FirstInspectionInfActivity.class,bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        lv.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false){};
        lv.setLayoutManager(layoutManager);

        // BOTH enables pull-down (reload) and pull-up (next page).
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Dropping the dialog and its selections makes this refresh unfiltered, and the
                // next showDialog builds a fresh filter dialog.
                dialog = null;
                dialogList.clear();
                customer(1,1,etSearch.getText().toString().trim());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // A type-1 load sets page to 2, so the first pull-up requests page 2 and then
                // advances the counter. After a reset, successive pulls request pages 2, 3, 4.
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
                // Each edit reloads page 1 with the trimmed text as the key. There is no delay, so
                // every keystroke sends a request.
                customer(1,1,s.toString().trim());
            }
        });

    }

    private void initAdapter(){
        // Binds each FirstQualityDto into the shared reuse_list_workshop row. Fields this list
        // does not use, the code, the status icon and the sixth row, are hidden.
        adapter = new CommonAdapter<FirstQualityDto>(FirstInspectionActivity.this, R.layout.reuse_list_workshop, list) {
            @Override
            protected void convert(ViewHolder holder, FirstQualityDto item, int position) {

                holder.setText(R.id.tv_time, item.getCreateTime());

                holder.getView(R.id.tv_code).setVisibility(View.GONE);
                holder.getView(R.id.iv_status).setVisibility(View.GONE);
                holder.setText(R.id.tv_title1,"产线名称");
                holder.setText(R.id.tv_content1,item.getBeltlineName());
                holder.setText(R.id.tv_title2,"品名");
                holder.setText(R.id.tv_content2,item.getProductName());
                holder.setText(R.id.tv_title3,"型号");
                holder.setText(R.id.tv_content3,item.getProductMode());
                holder.setText(R.id.tv_title4,"质量状态");
                // The numeric status is used as an index into the qualityStatus array, so a value
                // outside its bounds throws ArrayIndexOutOfBoundsException.
                holder.setText(R.id.tv_content4,getResources().getStringArray(R.array.qualityStatus)[item.getStatus()]);

                // Delete goes through BaseNetUtil.actionDialog with the record id and token. Its
                // completion callback reloads page 1 with the current search text.
                holder.getView(R.id.btn_del).setOnClickListener(view->
                        BaseNetUtil.actionDialog(FirstInspectionActivity.this, NewBaseUrl.workshop_firstquality_delete, item.getId()+"", token, "删除"+BaseEnum.FIRSTINSPECTION.name,
                                ()->customer(1,1,etSearch.getText().toString())));

                holder.getView(R.id.btn_check).setOnClickListener(view->{
                    CheckDialog(FirstInspectionActivity.this,"首件质检","",item);
                });

                holder.getView(R.id.ll_6).setVisibility(View.GONE);

                // Views are recycled, so each branch sets the visibility of the checkbox and
                // buttons itself. Pending rows show creation time and creator, with audit controls
                // gated by CHECK. Audited rows show audit time and auditor, with audit controls
                // hidden. getAuditStatus must not be null here.
                if (item.getAuditStatus().equals("0")){
                    holder.setText(R.id.tv_time,item.getCreateTime());
                    ViewUtil.permissionNew(getApplicationContext(),BaseEnum.FIRSTINSPECTION.has(PermEnum.CHECK),holder.getView(R.id.cb_status));
                    ViewUtil.permissionNew(getApplicationContext(),BaseEnum.FIRSTINSPECTION.has(PermEnum.CHECK),holder.getView(R.id.btn_check));
                    ViewUtil.permissionNew(getApplicationContext(),BaseEnum.FIRSTINSPECTION.has(PermEnum.DELETE),holder.getView(R.id.btn_del));
                    holder.setText(R.id.tv_title5,"创建人");
                    holder.setText(R.id.tv_content5,item.getCreateUser().getRealName());
                    // Selection is stored in the DTO, not the view. The recycled checkbox is set
                    // from the item, and later changes are written back to it.
                    CheckBox status = holder.getView(R.id.cb_status);
                    status.setChecked(item.getCheckStatus());
                    status.setOnCheckedChangeListener((buttonView, isChecked) -> item.setCheckStatus(isChecked));
                }else {
                    holder.setText(R.id.tv_time,item.getAuditTime());
                    holder.getView(R.id.cb_status).setVisibility(View.GONE);
                    holder.getView(R.id.btn_check).setVisibility(View.GONE);
                    ViewUtil.permissionNew(getApplicationContext(),BaseEnum.FIRSTINSPECTION.has(PermEnum.DELETE),holder.getView(R.id.btn_del));
                    holder.setText(R.id.tv_title5,"审核人");
                    holder.setText(R.id.tv_content5,item.getAuditUser().getRealName());
                }
            }
        };
    }

    /**
     * page is the 1-based page to request. Type 1 means reset: page becomes 2 for the next
     * pull-up, and the response replaces the list. Type 2 appends. text is sent as the search key.
     */
    public void customer(Integer page,Integer type,String text){
        if (type==1){
            this.page = 2;
        }
        // Closes the filter dialog if it is showing, since its confirm action leads here.
        if (dialog!=null){
            dialog.dismiss();
        }
        GetRequest request = OkHttpUtils.get(NewBaseUrl.workshop_firstquality_list)
                .params("token", token)
                .params("key", text)
                .params("limit", NewBaseUrl.num)
                .params("page", page.toString())
                .params("auditStatus", auditStatus);
        // Each DialogBean adds a submitName=result pair. The list is empty until showDialog fills
        // it, and pull-down empties it again.
        for (DialogBean item : dialogList) {
            request.params(item.getSubmitName(), item.getResult());
        }
        request.execute(new StringLoadingCallback(FirstInspectionActivity.this,mPullToRefreshScrollView,text) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "首件质检列表: "+s);
                // The list is cleared only when the response arrives, so old rows stay visible
                // while the request is in flight.
                if (type==1){
                    list.clear();
                }

                JSONObject object = JSON.parseObject(s);
                // Expected response shape: code, msg, and on success page.list plus
                // page.staticsCount. Every code is passed to ViewUtil.lagout before the success
                // check.
                int code = object.getInteger("code");
                ViewUtil.lagout(code,getApplicationContext());
                if (code==0){
                    JSONObject jsonObject = object.getJSONObject("page");

                    // New rows are parsed with null-excluding parsing and appended to whatever the
                    // reset step left in the list.
                    List<FirstQualityDto> list1 = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(jsonObject.getString("list"), FirstQualityDto.class));
                    list.addAll(list1);
                    // The empty label depends on the merged list. A type-2 load that returns
                    // nothing keeps it hidden because earlier rows remain.
                    if (list.size()==0){
                        mMangeNodata.setVisibility(View.VISIBLE);
                    }else {
                        mMangeNodata.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();

                    // Both tab counters are refreshed on every successful load, whichever tab is
                    // active.
                    String tag = jsonObject.getString("staticsCount");
                    StaticsCount staticsCount = JSON.parseObject(tag,new TypeReference<StaticsCount>() {});
                    tvSelect0.setText("待审核("+staticsCount.getCount0()+")");
                    tvSelect1.setText("已审核("+staticsCount.getCount1()+")");
                }else {
                    ToastUtil.error(getApplicationContext(),object.getString("msg"));
                }

                // Stops the pull indicator on both the success and the error-code paths.
                mPullToRefreshScrollView.onRefreshComplete();
            }
        });
    }

    /**
     * Accepts "0" or "1" and ignores anything else. auditStatus is set before customer runs, so
     * the reload queries the newly chosen tab. Only the pending tab shows the batch-audit bar.
     */
    private void setStatus(String head) {
        switch (head) {
            case "0":
                auditStatus = "0";
                tvSelect0.setTextColor(getResources().getColor(R.color.button_blue));
                tvSelect1.setTextColor(getResources().getColor(R.color.black33));
                ivSelect0.setBackgroundColor(getResources().getColor(R.color.button_blue));
                ivSelect1.setBackgroundColor(getResources().getColor(R.color.white));
                customer(1,1,etSearch.getText().toString());
                rlMuti.setVisibility(View.VISIBLE);
                break;
            case "1":
                auditStatus = "1";
                tvSelect1.setTextColor(getResources().getColor(R.color.button_blue));
                tvSelect0.setTextColor(getResources().getColor(R.color.black33));
                ivSelect1.setBackgroundColor(getResources().getColor(R.color.button_blue));
                ivSelect0.setBackgroundColor(getResources().getColor(R.color.white));
                rlMuti.setVisibility(View.GONE);
                customer(1,1,etSearch.getText().toString());
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.rl_select0, R.id.rl_select1, R.id.btn_muti})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_select0:
                setStatus("0");
                break;
            case R.id.rl_select1:
                setStatus("1");
                break;

            case R.id.btn_muti:
                // getMutiCheck returns null when no row is selected. It is called again to pass
                // the selection to the batch dialog.
                if (ViewUtil.getMutiCheck(list) == null) {
                    ToastUtil.makeText(getApplicationContext(), "请至少选中一个可审核选项");
                    return;
                }
                // The batch dialog posts to the batch-verify endpoint and then reloads page 1
                // through the callback.
                DialogUtils.mutiCheckDialog(FirstInspectionActivity.this, BaseEnum.FIRSTINSPECTION.name, NewBaseUrl.workshop_firstquality_verify_batch,
                        ViewUtil.getMutiCheck(list),new ActionCallback() {
                    @Override
                    public void run() {
                        customer(1,1,etSearch.getText().toString());
                    }
                });

                break;
        }
    }

    @OnClick(R.id.tv_select)
    public void onViewClicked() {
        showDialog();
    }

    /**
     * Builds the filter dialog lazily and reuses it until pull-down discards it. Production-line
     * and product options come from BaseNetUtil.base using the company id, and status options come
     * from the qualityStatus array. Confirming reloads page 1 with an empty search key.
     */
    public void showDialog() {
        if (dialog==null){
            dialogList.clear();
            dialogList.add(new DialogBean("beltlineId", "产线名称", 1,BaseNetUtil.base(this, NetworkEnum.BELTLINE,mCompanyId)));
            dialogList.add(new DialogBean("productId", "品名", 1,BaseNetUtil.base(this, NetworkEnum.PRODUCT,mCompanyId)));
            dialogList.add(new DialogBean("status", "质量状态", 1, getResources().getStringArray(R.array.qualityStatus)));
            dialog = DialogUtils.selectNewDialog(this, dialogList,new ActionCallback() {
                @Override
                public void run() {
                    customer(1,1,"");
                    dialog.dismiss();
                }
            });
            dialog.show();
        }else {
            dialog.show();
        }
    }

    /**
     * 弹出审核弹出框
     */
    public void CheckDialog(Activity activity, String head, String q, FirstQualityDto item) {
        // Shows the row's current quality status in a selectable text view above the confirm
        // buttons.
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.reuse_item_select, null);
        TextView textView = view.findViewById(R.id.tv_qualified);
        textView.setText(getResources().getStringArray(R.array.qualityStatus)[item.getStatus()]);
        ViewUtil.click(textView);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showDialog(FirstInspectionActivity.this, "质量状态", getResources().getStringArray(R.array.qualityStatus), "", new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean itemListBean, Dialog bottomDialog) {
                        // The chosen status is written into item right away, before confirmation.
                        // Cancelling leaves the changed value in memory until the next reload
                        // replaces the row. The option ID must parse as an int, or
                        // NumberFormatException is thrown.
                        item.setStatus(Integer.parseInt(itemListBean.getID()));
                        textView.setText(itemListBean.getName());
                        bottomDialog.dismiss();
                    }
                });
            }
        });

        new AlertDialog.Builder(activity)
                .setTitle("确认审核选中的" + head + "吗？")
                .setView(view)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the confirm button sends the audit. The cancel button does nothing
                        // beyond closing the dialog.
                        check(item);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setCancelable(true)
                .create()
                .show();
    }

    /**
     * Sends the row id and its possibly edited status to the single-verify endpoint. The token is
     * read from SPUtils and sent as a header, whereas list requests send it as a query parameter.
     * On code 0 it shows msg and reloads page 1; on any other code it only shows msg.
     */
    private void check(FirstQualityDto dto) {
        MyApplication myApplication = MyApplication.getInstance();
        String token= (String) SPUtils.get(myApplication,"token","");

        final Map<String, String> map = new HashMap<>();
        map.put("id", dto.getId()+"");
        map.put("status", dto.getStatus()+"");
        JsonUtils.obj2JsonString(map);

        PostRequest request = OkHttpUtils.post(NewBaseUrl.workshop_firstquality_verify)
                .headers("token", token)
                .params("id", dto.getId()+"")
                .params("status", dto.getStatus()+"");

        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "审核: "+s);
                JSONObject object = JSON.parseObject(s);
                int code = object.getInteger("code");
                ViewUtil.lagout(code,getApplicationContext());
                if (code==0){
                    ToastUtil.makeText(myApplication,object.getString("msg"));
                    customer(1,1,etSearch.getText().toString());

                }else {
                    ToastUtil.makeText(myApplication,object.getString("msg"));
                }
            }
        });
    }
}
