/*
 * Shows devices grouped under status titles in an expandable list, where each group expands into a
 * single three-column grid of device cards. groupList holds the header titles and itemList holds
 * the devices at the same index. refreshList must run after either list changes, so the flat list
 * and the per-group grid adapters match them. Selection lives in each DeviceCheckUserVo's check
 * status: the header checkbox sets it for a whole group, and a card tap flips it for one device.
 * Both paths call notifyDataSetChanged, so headers and grids redraw from those flags, while taps
 * in the third group open the edit screen instead of selecting.
 */
package com.obrodor.Adpter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrodor.JavaBean.DeviceCheckUserVo;
import com.obrodor.R;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.ui.work.device.TallyEditActivity;
import com.obrodor.widget.CustomerExpandableListView;
import com.obrodor.widget.SpaceItemDecoration;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyExpandableListTallyDailyAdapter extends BaseExpandableListAdapter {

    /**
     * Flat list of the devices from all groups, rebuilt by refreshList and handed out by
     * getSelectedList.
     */
    private ArrayList<DeviceCheckUserVo> list= new ArrayList<DeviceCheckUserVo>();
    private ArrayList<String> groupList;
    private ArrayList<ArrayList<DeviceCheckUserVo>> itemList;
    private Activity mContext;
    /**
     * The list view this adapter feeds; a header's indicator uses it to expand or collapse that
     * header's own group.
     */
    CustomerExpandableListView lv2;
    /**
     * Overwritten by every getChildView call, so it refers only to the most recently built grid.
     */
    private RecyclerView recyclerView;
    /**
     * One grid adapter per group index, created lazily in getChildView; refreshList sizes the
     * array to the group count at that moment.
     */
    CommonAdapter<DeviceCheckUserVo>[] adapters;
    /**
     * Keeps the caller's lists by reference and calls refreshList, so the flat list and the
     * adapter cache exist before the first bind.
     */
    public MyExpandableListTallyDailyAdapter(Activity mContext, ArrayList<String> groupList, ArrayList<ArrayList<DeviceCheckUserVo>> itemList,CustomerExpandableListView lv2) {
        this.mContext = mContext;
        this.groupList = groupList;
        this.itemList = itemList;
        this.lv2=lv2;
        refreshList();
    }


    /**
     * Returns the flat list as built, which holds every device of every group whatever its check
     * status, so a selection has to be read from each item's getCheckStatus.
     */
    public  ArrayList<DeviceCheckUserVo> getSelectedList(){
        return list;
    }

    /**
     * Replaces the flat list; the next refreshList clears the list passed here and refills it.
     */
    public void setList(ArrayList<DeviceCheckUserVo> list) {
        this.list = list;
    }


/**
 * Empties the flat list, drops every cached grid adapter and refills the list from itemList in
 * group order. For groups holding 2, 3 and 0 devices, the list ends with 5 entries, with the first
 * group's two at the front.
 */
public  void refreshList(){
    list.clear();
    adapters=new CommonAdapter[groupList.size()];
    for (int i = 0; i < itemList.size(); i++) {
        list.addAll(itemList.get(i));
    }
}

    // 返回一级列表项个数
    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    // 每组只有一个子项，即承载该组所有设备的网格列表
    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    // 返回指定组位置的数据
    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    // 返回指定二级列表中的数据
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // With one child per group, childPosition is 0, so this yields the group's first device.
        return itemList.get(groupPosition).get(childPosition);
    }

    // 返回组id
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    // 返回指定二级列表id
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which shift when groups change, so they are reported as
        // unstable.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        final ImageView indicator;
        final TextView title_tv;
       CheckBox mCheckBox;
        //加载组布局
        if (convertView == null) {
            // A recycled header is reused as it is; only a null convertView inflates a fresh one.
            convertView = View.inflate(mContext, R.layout.expandablelist_tally, null);
            }
        //获取指示器的Id
        indicator = convertView.findViewById(R.id.iv_group);
        //获取一级列表文字
        title_tv = convertView.findViewById(R.id.tv_group);
        mCheckBox=convertView.findViewById(R.id.cb_status);
        // The title string picks the colour, whether the header checkbox can be used and the count
        // label; a title with 4 devices reads "待审核: 4". The already-audited group disables its
        // checkbox.
        switch (groupList.get(groupPosition)){
            case "待点检":
                mCheckBox.setEnabled(true);
                // If itemList has no entry at this group index, the lookup throws and the header
                // shows a count of 0 instead.
                try {
                    title_tv.setTextColor(Color.parseColor("#FC6E51"));
                    title_tv.setText(groupList.get(groupPosition) + ": " + itemList.get(groupPosition).size());
                }catch (Exception e){
                    e.printStackTrace();
                    title_tv.setText(groupList.get(groupPosition) + ": " + 0);
                }
                break;
            case "待审核":
                mCheckBox.setEnabled(true);
                title_tv.setTextColor(Color.parseColor("#FF9900"));
                try {
                    title_tv.setText(groupList.get(groupPosition) + ": " + itemList.get(groupPosition).size());
                }catch (Exception e){
                    e.printStackTrace();
                    title_tv.setText(groupList.get(groupPosition) + ": " + 0);
                }
                break;
            case "已审核":
                mCheckBox.setEnabled(false);
                title_tv.setTextColor(Color.parseColor("#00CC66"));
                try {
                    title_tv.setText("已审核" + ": " + itemList.get(groupPosition).size());
                }catch (Exception e){
                    e.printStackTrace();
                    title_tv.setText(groupList.get(groupPosition) + ": " + 0);
                }
                break;
        }
        // The header stays checked only while every device in the group is selected. Any listener
        // the view still carries is removed first, so this change does not touch device selection.
        mCheckBox.setOnCheckedChangeListener(null);
        // This only clears the box: in a group of three with one device unselected it ends
        // unchecked, but a group that has just become fully selected is not ticked here. An empty
        // group leaves the box as it was.
        if(mCheckBox.isChecked()){
            for(DeviceCheckUserVo vo:itemList.get(groupPosition)){
                if(!vo.getCheckStatus()){
                    mCheckBox.setChecked(false);
                }
            }
        }
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Applies the header state to every device in this group, then redraws so each
                // card's selection overlay follows.
                for(DeviceCheckUserVo vo:itemList.get(groupPosition)){
                    vo.setCheckStatus(isChecked);
                }
                notifyDataSetChanged();
            }
        });
        // 根据展开状态设置指示器图标
        if (isExpanded) {
            indicator.setImageResource(R.mipmap.upward);

        } else {
            indicator.setImageResource(R.mipmap.down);
        }
        // 为指示器设置点击事件
        indicator.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // isExpanded is the value from the last bind; expanding or collapsing rebinds the
                // header, so the next tap sees the new state.
                if (isExpanded) {
                    lv2.collapseGroup(groupPosition);

                } else {
                    lv2.expandGroup(groupPosition);
                }
            }
        });
        return convertView;
    }


    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A new grid is built on every call and convertView is ignored, so the item decoration
        // below is added once per fresh view instead of stacking on a reused one.
        View view = View.inflate(mContext, R.layout.expandablelist_recycle, null);
        recyclerView = (RecyclerView) view;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(20,3));
        // Adapters are cached per group index until refreshList clears the array. A cached or new
        // one is attached to the new grid here together with its click handler.
        if(adapters[groupPosition]==null){
            adapters[groupPosition]=initAdapter(itemList.get(groupPosition));
        }
        {
            recyclerView.setAdapter(adapters[groupPosition]);
            // The click listener is set again on each bind, replacing any earlier one on the
            // cached adapter.
            adapters[groupPosition].setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                    DeviceCheckUserVo bean = itemList.get(groupPosition).get(position);
                    // Group index 2 is chosen by position, not by title: taps there send the
                    // device's check record and status "2" to TallyEditActivity instead of
                    // toggling selection.
                    if (groupPosition == 2) {
                        Bundle bd = new Bundle();
                        bd.putSerializable("bean", bean.getDeviceCheckRecordEntity());
                        bd.putString("status","2");
                        IntentUtils.startActivity(mContext, TallyEditActivity.class,bd);
                    } else {
                        // Hides the overlay at once and then flips the device's flag; the redraw
                        // below rebuilds the grid, and convert sets the overlay from that flag.
                        ViewUtil.hideView(((RelativeLayout) view.findViewById(R.id.rl_select)));
                        DeviceCheckUserVo deviceCheckUserVo = itemList.get(groupPosition).get(position);
                        deviceCheckUserVo.setCheckStatus(!deviceCheckUserVo.getCheckStatus());
                    }
                    // Redraws the headers too, so a group's checkbox is checked against its
                    // devices again after a single tap.
                    notifyDataSetChanged();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            // Makes the cached adapter rebind its cards from the current device flags.
            adapters[groupPosition].notifyDataSetChanged();
        }
        return view;
    }
    /**
     * Builds the grid adapter for one group's devices; each card is drawn from its device's flag
     * and check record.
     */
    private CommonAdapter<DeviceCheckUserVo> initAdapter(List<DeviceCheckUserVo> adapterList){
        return new CommonAdapter<DeviceCheckUserVo>(
                mContext, R.layout.item_tally_dayly_card, adapterList) {

            @Override
            protected void convert(
                    ViewHolder holder,
                    DeviceCheckUserVo deviceCheckUserVo, int position) {

                CardView cardView = holder.getView(R.id.cv);
                RelativeLayout rl_select = holder.getView(R.id.rl_select);
                TextView tv1 = holder.getView(R.id.tv1);
                TextView tv2 = holder.getView(R.id.tv2);
                TextView tv3 = holder.getView(R.id.tv3);
                tv3.setText(deviceCheckUserVo.getDeviceEntity().getDeviceName());
                // The selection overlay follows the device's own flag, so redraws show changes
                // made from the header checkbox as well as from taps.
                if (deviceCheckUserVo.getCheckStatus()) {
                    rl_select.setVisibility(View.VISIBLE);
                } else {
                    rl_select.setVisibility(View.GONE);
                }
                // A missing record, a missing record status or status "0" shows the plain card
                // with the time and user hidden.
                if (deviceCheckUserVo.getDeviceCheckRecordEntity() == null || deviceCheckUserVo.getDeviceCheckRecordEntity().getCheckStatus() == null || deviceCheckUserVo.getDeviceCheckRecordEntity().getCheckStatus().equals("0")) {
                    cardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.hot_unkown));
                    tv1.setVisibility(View.GONE);
                    tv2.setVisibility(View.GONE);
                } else {
                    // Status "1" shows the record's creation time, formatted with the pattern
                    // HH:mm, and the checking user's real name.
                    if (deviceCheckUserVo.getDeviceCheckRecordEntity().getCheckStatus().equals("1")) {
                        tv1.setText(TimeUtil.getTimeStringPattern(deviceCheckUserVo.getDeviceCheckRecordEntity().getCreateTime(), "HH:mm"));
                        tv2.setText(deviceCheckUserVo.getDeviceCheckRecordEntity().getCheckUser().getRealName());
                        cardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.hot_oil));
                        tv1.setVisibility(View.VISIBLE);
                        tv2.setVisibility(View.VISIBLE);
                    } else {
                        // Any other status shows the audit time and the auditing user instead.
                        cardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.wave_normal));
                        tv1.setText(TimeUtil.getTimeStringPattern(deviceCheckUserVo.getDeviceCheckRecordEntity().getAuditTime(), "HH:mm"));
                        tv2.setText(deviceCheckUserVo.getDeviceCheckRecordEntity().getAuditUser().getRealName());
                        tv1.setVisibility(View.VISIBLE);
                        tv2.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable rows; taps on the grid reach the card listener set in
        // getChildView.
        return false;
    }
}
