/*
 * Shows the data-analysis types for one module type in a list the user can reorder by dragging,
 * and saves the new order to the server. onCreate reads the module type, sets up the list with a
 * drag helper and requests the types. The adapter and this activity share the same ArrayList. The
 * finish menu item triggers save, which reassigns the existing order numbers by list position and
 * posts them. On success it broadcasts an event and closes the screen.
 */
package com.obrodor.ui.data;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Adpter.DataSortAdapter;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.DataAnalysisTypeEntity;
import com.obrodor.R;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.LogUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.EventBean;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.data_sort.OnStartDragListener;
import com.obrodor.widget.data_sort.SimpleItemTouchHelperCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class DataSortActivity extends ToolBarActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * This same reference is handed to the adapter, and save reads whatever order the list has at
     * that moment.
     */
    private ArrayList<DataAnalysisTypeEntity> list = new ArrayList<>();
    private DataSortAdapter adapter;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Stays "0" unless the intent carries a non-empty moduleType extra.
     */
    private String moduleType = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_sort);
        ButterKnife.bind(this);
        initToolBar("数据分析排序");
        initIntent();
        initView();
    }

    private void initIntent() {
        if (StringUtils.isNotEmpty(getIntent().getStringExtra("moduleType"))) {
            moduleType = getIntent().getStringExtra("moduleType");
        }
    }

    private void initView() {
        // The drag callback refers to mItemTouchHelper, which is only assigned a few lines later.
        // That works because no drag can start before initView returns.
        adapter = new DataSortAdapter(this, list, new OnStartDragListener() {
            @Override
            public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
                //开始拖动之后
                mItemTouchHelper.startDrag(viewHolder);
            }
        });
        // Tells RecyclerView that its own size does not depend on adapter content, so item changes
        // do not force it to remeasure itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The helper callback is built around the adapter, so moves reported by ItemTouchHelper go
        // through the adapter.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(adapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);

        adapter.setOnItemClickListener(new DataSortAdapter.ItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, final int position) {
                Log.e("onItemClick", position + "");
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder holder, int position) {
                Log.e("onItemLongClick", position + "");
            }
        });

        // Loading starts only after the adapter is attached, so the response can notify it.
        getTitles();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_finish, menu);
        // The listener is set on the inherited toolbar each time the menu is created, and only the
        // finish item does anything.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_finish) {
                    save();
                }
                // Returning false reports the item click as not consumed.
                return false;
            }
        });
        return true;
    }

    private void getTitles() {
        GetRequest request = OkHttpUtils.get(NewBaseUrl.dataanalysis_dataanalysistype_list)
                .params("token", token)
                .params("moduleType", moduleType)
                ;
        // the params carry the token, so only the module type is logged
        Log.i("test", "getTitles: moduleType=" + moduleType);
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, Response response) {
                LogUtils.i("test", "标题数据: " + s);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    String lis = jsonObject.getString("list");
                    List<DataAnalysisTypeEntity> list = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(lis,
                            DataAnalysisTypeEntity.class));
                    // Results are appended rather than replacing existing items. getTitles runs
                    // once, from initView.
                    DataSortActivity.this.list.addAll(list);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        })
        ;
    }

    private void save() {
        // Collects the current order values, sorts them ascending and hands the smallest to the
        // first list entry. Example: values 5, 2, 9 in list order become 2, 5, 9, so the first row
        // gets 2 and the last gets 9. Duplicate values are kept as they are.
        List<Integer> orders = new ArrayList<>();
        for (DataAnalysisTypeEntity info : list) {
            orders.add(info.getDataOrder());
        }
        Collections.sort(orders);
        List<DataAnalysisTypeEntity> list1 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            DataAnalysisTypeEntity entity = list.get(i);
            // The entities are changed in place, so list and list1 hold the same objects.
            entity.setDataOrder(orders.get(i));
            list1.add(entity);
        }
        JSONObject positionObject = new JSONObject();
        // The body is a JSON object with one key, dataAnalysisList, holding every entity.
        // moduleType travels as a request parameter instead.
        positionObject.put("dataAnalysisList", list1);
        String json = JsonUtils.obj2JsonString(positionObject);
        Log.i("test", "save: " + json);
        OkHttpUtils.post(NewBaseUrl.dataanalysis_dataanalysistype_updateList)
                .headers("token", token)
                .params("moduleType", moduleType)
                .postJson(json).execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, Response response) {
                Log.i("test", "保存: " + s);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    ToastUtil.success(getApplicationContext(), jsonObject.getString("msg"));
                    // Subscribers on the default EventBus receive a "dataSort" event before this
                    // screen finishes.
                    EventBus.getDefault().post(new EventBean("dataSort"));
                    finish();
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }
}
