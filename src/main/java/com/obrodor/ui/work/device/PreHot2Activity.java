/*
 * Shows a preview of remote warm-up as an expandable list with four fixed groups (报警, 待检查, 油泵启动,
 * 正常预热), each filled with four identical sample TerminalWarmUpDto rows built from the group index.
 * onCreate builds the data in initList, then initView attaches it to the adapter and expands every
 * group. The toolbar add item, shown only with the SHIFT add permission, prints the adapter's
 * selected list, calls selectContrary, and prints the list again.
 */
package com.obrodor.ui.work.device;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.obrodor.Adpter.MyExpandableListPreviewHotAdapter;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.JavaBean.TerminalWarmUpDto;
import com.obrodor.R;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.CustomerExpandableListView;

import java.util.ArrayList;

/**
 * 远程预热分级界面
 */

public class PreHot2Activity extends ToolBarActivity {

    /**
     * Created in initView; the menu click uses it, so it must exist before the add item is tapped.
     */
    MyExpandableListPreviewHotAdapter adapter;
    private ArrayList<ArrayList<TerminalWarmUpDto>> array = new ArrayList<>();
    private ArrayList<String> arrayList = new ArrayList<>();

    @BindView(R.id.lv)
    CustomerExpandableListView mStateExpandable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_hot2);
        initToolBar("远程预热");
        initList();
        initView();
    }

    /**
     * Must run before initView, because the adapter is built from arrayList and array.
     */
    private void initList() {
        //组数据
        arrayList = new ArrayList<String>() {{
            add("报警");
            add("待检查");
            add("油泵启动");
            add("正常预热");
        }};
        array = new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {
            ArrayList<TerminalWarmUpDto> pList = new ArrayList<>(5);
            // For group index 2, every row gets "2", "2", "产线2", "设备2", 200L and "2".
            pList.add(new TerminalWarmUpDto("" + i, "" + i, "产线" + i,"设备" + i,100L*i,""+i));
            pList.add(new TerminalWarmUpDto("" + i, "" + i, "产线" + i,"设备" + i,100L*i,""+i));
            pList.add(new TerminalWarmUpDto("" + i, "" + i, "产线" + i,"设备" + i,100L*i,""+i));
            pList.add(new TerminalWarmUpDto("" + i, "" + i, "产线" + i,"设备" + i,100L*i,""+i));
            array.add(pList);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_add, menu);
        MenuItem item = menu.findItem(R.id.menu_add);

        // The check uses the SHIFT permission set, not a device permission set.
        if (!PermissonUtils.contains(this, BaseEnum.SHIFT.has(PermEnum.ADD)))
            item.setVisible(false);

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.menu_add) {
                    ToastUtil.print("select："+ViewUtil.getPreviewHot(adapter.getSelectedList()));
                    // Printing before and after this call shows how selectContrary changed the
                    // selection.
                    adapter.selectContrary();
                    ToastUtil.print("selected："+ViewUtil.getPreviewHot(adapter.getSelectedList()));
                }
                return false;
            }
        });
        return true;
    }

    private void initView() {
        adapter = new MyExpandableListPreviewHotAdapter(this,arrayList, array);
        mStateExpandable.setAdapter(adapter);
        // Groups start collapsed in an ExpandableListView, so each index up to the group count is
        // expanded explicitly.
        for (int i = 0; i < arrayList.size(); i++) {
            //默认展开全部
            mStateExpandable.expandGroup(i);
        }
    }

}
