/*
 * Shows warm-up terminals grouped under expandable headers, where each group has exactly one child
 * row holding a three-column grid of cards. The constructor calls refreshList, which flattens
 * every group's items into one list and allocates one cached card adapter slot per group.
 * getChildView fills each slot the first time that group's grid is built. Selection is a flag on
 * each item object, so selectAll and selectContrary, which walk the flat list, and a card tap,
 * which reads the nested list, all change the same objects. Card taps toggle that flag and report
 * to the registered ActionClickListener.
 */
package com.obrodor.Adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrodor.JavaBean.TerminalWarmUpDto;
import com.obrodor.R;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.widget.SpaceItemDecoration;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyExpandableListPreviewHotAdapter extends BaseExpandableListAdapter {
    /**
     * Flat list of every item from all groups, rebuilt by refreshList. It holds the same item
     * objects as itemList, so flag changes made through it show in the grids.
     */
    private ArrayList<TerminalWarmUpDto> list = new ArrayList<>();

    /**
     * Returns every item, selected or not; which items are selected is read from each item's flag.
     */
    public ArrayList<TerminalWarmUpDto> getSelectedList() {
        return list;
    }

    /**
     * Replaces the flat list that selectAll and selectContrary walk. refreshList would clear and
     * refill whatever list is set here.
     */
    public void setList(ArrayList<TerminalWarmUpDto> list) {
        this.list = list;
    }

    public void selectAll(){
        for (TerminalWarmUpDto dto :
                list) {
            dto.setSelected(true);
        }
        // Rebinding lets each card's convert step show or hide its selection overlay from the new
        // flags.
        this.notifyDataSetChanged();
    }
    public void selectContrary(){
        for (TerminalWarmUpDto dto :
                list) {
            // Each flag is inverted on its own, so items flagged true, false, true end up false,
            // true, false.
            dto.setSelected(!dto.isSelected());
        }
        this.notifyDataSetChanged();
    }

    /**
     * Must run before any child view is built, and again whenever the group count changes, because
     * getChildView indexes adapters by group position. Reallocating the array drops every cached
     * card adapter, so each grid gets a new adapter the next time it is built.
     */
    public void refreshList(){
        list.clear();
        adapters = new CommonAdapter[groupList.size()];
        // Loops over itemList rather than groupList, so the flat list matches the nested data even
        // if the two counts differ.
        for (int i = 0; i < itemList.size(); i++) {
            list.addAll(itemList.get(i));
        }

    }

    private Context mContext;
    private ArrayList<String> groupList;
    private ArrayList<ArrayList<TerminalWarmUpDto>> itemList;

    public MyExpandableListPreviewHotAdapter(Context context, ArrayList<String> groupList, ArrayList<ArrayList<TerminalWarmUpDto>> itemList) {
        this.mContext = context;
        this.groupList = groupList;
        this.itemList = itemList;
        refreshList();
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has a single child row: the grid that shows all of that group's items.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
          // Looks the item up directly in the group's list; with one child per group,
          // childPosition is 0 and this gives the group's first item.
          return itemList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;

    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {


        // Reuses a recycled header view when one is given, so each field below must be set again
        // on every call.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.expandablelist_preview_hot, null);
        }
        ImageView ivGroup = (ImageView) convertView.findViewById(R.id.iv_group);
        TextView tvGroup = convertView.findViewById(R.id.tv_group);
        ImageView ivColor = convertView.findViewById(R.id.iv_color);
        TextView tvMsg = convertView.findViewById(R.id.tv_msg);
        String group = groupList.get(groupPosition);
        // The header is styled by its label text. Only these four labels set the color dot, the
        // message and the title, so any other label keeps what the inflated or recycled view
        // already shows.
        switch (group){
            case "报警":
                ivColor.setImageDrawable(mContext.getResources().getDrawable(R.drawable.circle_hot_110));
                tvMsg.setText("已有产量,必须至车间确认才能关闭预热,以防出现人身事故 " );
                // If this group's item list is missing or null, the catch applies and the count
                // shows as 0. With five items the title reads as the label followed by (5).
                try {
                    tvGroup.setText(groupList.get(groupPosition) + "(" + itemList.get(groupPosition).size() +")");
                } catch (Exception e) {
                    e.printStackTrace();
                    tvGroup.setText(groupList.get(groupPosition) + "(0)");
                }
                tvMsg.setVisibility(View.VISIBLE);
                break;
            case "待检查":
                ivColor.setImageDrawable(mContext.getResources().getDrawable(R.drawable.circle_hot_unkown));
                tvMsg.setText("请排查(是否恒远设备),无状态原因请填写到终端信息");
                tvMsg.setVisibility(View.VISIBLE);
                try {
                    tvGroup.setText(groupList.get(groupPosition) + "(" + itemList.get(groupPosition).size() +")");
                } catch (Exception e) {
                    e.printStackTrace();
                    tvGroup.setText(groupList.get(groupPosition) + "(0)");
                }
                break;
            case "正常预热（待机）":
                ivColor.setImageDrawable(mContext.getResources().getDrawable(R.drawable.circle_hot_oil));
                tvMsg.setVisibility(View.GONE);
                try {
                    // The two preheat groups use a different title format, with the count placed
                    // after a slash inside the parentheses.
                    tvGroup.setText("正常预热(待机" + "/" + itemList.get(groupPosition).size() +")");
                } catch (Exception e) {
                    e.printStackTrace();
                    tvGroup.setText(groupList.get(groupPosition) + "(0)");
                }
                break;
            case "正常预热（空转）":
                ivColor.setImageDrawable(mContext.getResources().getDrawable(R.drawable.circle_hot_normal));
                tvMsg.setVisibility(View.GONE);
                try {
                    tvGroup.setText("正常预热(空转" + "/" + itemList.get(groupPosition).size() +")");
                } catch (Exception e) {
                    e.printStackTrace();
                    tvGroup.setText(groupList.get(groupPosition) + "(0)");
                }
                break;
        }

        // The arrow is reset on every call because a recycled header may come from a group in the
        // other state.
        if (isExpanded) {
            ivGroup.setImageResource(R.mipmap.upward);
        } else {
            ivGroup.setImageResource(R.mipmap.down);
        }

        return convertView;
    }

    /**
     * Is called each time a card is tapped; it may stay null.
     */
    private MyExpandableListPreviewHotAdapter.ActionClickListener actionClickListener;

    public void setActionClickListener(MyExpandableListPreviewHotAdapter.ActionClickListener actionClickListener) {
        this.actionClickListener = actionClickListener;
    }

    /**
     * Holds one cached card adapter per group, indexed by group position. refreshList allocates
     * the array and getChildView fills it lazily.
     */
    CommonAdapter<TerminalWarmUpDto>[] adapters;

    /**
     * Holds only the grid from the most recent getChildView call.
     */
    private RecyclerView recyclerView;

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The child layout is inflated fresh on every call, so the layout manager and spacing
        // decoration are added once per new view and do not pile up.
        convertView = View.inflate(mContext, R.layout.expandablelist_recycle, null);
        recyclerView = (RecyclerView) convertView;
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(20, 3));
        // The cached adapter keeps its data while the grid view itself is rebuilt on each collapse
        // and expand.
        final CommonAdapter<TerminalWarmUpDto> adapter = adapters[groupPosition];
        if (adapter == null) {
            adapters[groupPosition] = initAdapter(itemList.get(groupPosition));
        }
        {
            // The adapter is attached to the new RecyclerView, and its listener is rebound
            // so it captures this groupPosition.
            recyclerView.setAdapter(adapters[groupPosition]);
            adapters[groupPosition].setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Hides the tapped card's selection overlay directly; convert sets the overlay
                    // again from the flag the next time that card is bound.
                    ViewUtil.hideView((RelativeLayout) view.findViewById(R.id.rl_select));
                    // position indexes this group's list in itemList, the same list the cached
                    // adapter was built from.
                    TerminalWarmUpDto dto = itemList.get(groupPosition).get(position);
                    dto.setSelected(!dto.isSelected());
                    if (actionClickListener != null) {
                        // Always reports true, so the listener learns that a change happened but
                        // not which item changed.
                        actionClickListener.onChangeClick(true);
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            // Forces a rebind so the cards show the current flags, including changes made by
            // selectAll or selectContrary since the adapter last bound.
            adapters[groupPosition].notifyDataSetChanged();
        }
        return convertView;
    }

    /**
     * Builds a card adapter over the given list; convert runs for each card as it is bound.
     */
    private CommonAdapter<TerminalWarmUpDto> initAdapter(List<TerminalWarmUpDto> list) {
        return new CommonAdapter<TerminalWarmUpDto>(mContext, R.layout.item_preview_hot_card, list) {
            @Override
            protected void convert(ViewHolder holder, TerminalWarmUpDto info, int position) {
                CardView cv = holder.getView(R.id.cv);

                RelativeLayout rlSelect = holder.getView(R.id.rl_select);
                holder.setText(R.id.tv_terminal_num, info.getTerminalNum());
                holder.setText(R.id.tv_beltline, info.getBeltlineName());
                // The device line is hidden when the device name is null and shown otherwise, so a
                // recycled card never keeps a stale value.
                if (info.getDeviceName() == null) {
                    holder.getView(R.id.tv_output).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.tv_output).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_output, info.getDeviceName() + "");
                }
                if (info.isSelected()){
                    rlSelect.setVisibility(View.VISIBLE);
                }else {
                    rlSelect.setVisibility(View.GONE);
                }
                ImageView iv_status = holder.getView(R.id.iv_status);
                // The warm-up time is shown after TimeUtil.convert2min formats it.
                holder.setText(R.id.tv_time, "已预热" + TimeUtil.convert2min(info.getWarmUpTime()));
                // A null status uses the same color as status 0. Statuses outside 0 to 3 leave the
                // card color as it was last set.
                if (info.getWarmUpIngStatus() == null) {
                    cv.setCardBackgroundColor(mContext.getResources().getColor(R.color.hot_unkown));
                } else {
                    switch (info.getWarmUpIngStatus()) {
                        case "0":
                            cv.setCardBackgroundColor(mContext.getResources().getColor(R.color.hot_unkown));
                            break;
                        case "1":
                            cv.setCardBackgroundColor(mContext.getResources().getColor(R.color.hot_oil));
                            break;
                        case "2":
                            cv.setCardBackgroundColor(mContext.getResources().getColor(R.color.hot_110));
                            break;
                        case "3":
                            cv.setCardBackgroundColor(mContext.getResources().getColor(R.color.hot_normal));
                            break;
                    }
                }

            }
        };
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable; taps are handled by the card items inside each grid.
        return false;
    }

    public interface ActionClickListener {
        /**
         * Is called on every card tap, always with true.
         */
        void onChangeClick(boolean fromDoubleClick);
    }

}
