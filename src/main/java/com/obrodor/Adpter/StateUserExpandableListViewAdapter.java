/*
 * Expandable list adapter that shows groups of selectable StateSelect_Entity members, with
 * groupList giving each header title and itemList holding the members at the same index. Each
 * group has a single child view, a GridView backed by a new StateUser_adpter over that group's
 * members. The select methods change the shared entities in place and refresh the list.
 * getSelectResult and getSelectCount walk the same nested lists to report the selection. Loops
 * bound i by groupList.size() but read itemList.get(i), so both lists must line up index for
 * index.
 */
package com.obrodor.Adpter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrodor.Entity.StateSelect_Entity;
import com.obrodor.MyApplication;
import com.obrodor.R;
import com.obrodor.Util.ToastUtil;

import java.util.ArrayList;

public class StateUserExpandableListViewAdapter extends BaseExpandableListAdapter {

    Handler mHandler;
    private Context mContext;
    private ArrayList<String> groupList;
    private ArrayList<ArrayList<StateSelect_Entity>> itemList;
    private GridView gridView;
    /**
     * Holds the adapter built by the latest getChildView call, so with several groups expanded it
     * refers only to the grid bound last.
     */
    public StateUser_adpter gridViewAdapter = null;
    MyApplication myApplication;

    public StateUserExpandableListViewAdapter(Context context,
                                              ArrayList<String> groupList,
                                              ArrayList<ArrayList<StateSelect_Entity>> itemList, MyApplication myApplication) {
        this.mContext = context;
        this.groupList = groupList;
        this.itemList = itemList;
        this.myApplication = myApplication;
    }


    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    // 每组只有一个子项，子项是一个展示该组全部成员的 GridView
    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // With one child per group, childPosition is 0 and this returns the group's first member,
        // not the GridView row.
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
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.expandablelist_group, null);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.iv_group);
        TextView tv_group = (TextView) convertView.findViewById(R.id.tv_group);
        ImageView mCfs = (ImageView) convertView.findViewById(R.id.mCfs);
        ((TextView) convertView.findViewById(R.id.tv_count)).setText(itemList.get(groupPosition).size()+"个");

        if (isExpanded) {
            image.setImageResource(R.mipmap.upward);
        } else {
            image.setImageResource(R.mipmap.down);
        }

        tv_group.setText(groupList.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.expandablelist_item, null);
        }
        // The cast requires the root of expandablelist_item to be a GridView.
        gridView = (GridView) convertView;
        // A new grid adapter is built on every bind over the group's own list object, so the grid
        // reflects the current entities without copying them.
        gridViewAdapter = new StateUser_adpter(mContext, itemList.get(groupPosition), myApplication);
        gridView.setAdapter(gridViewAdapter);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Marks every member of every group as selected; with groups holding 2 and 3 members, all 5
     * entities get setSelect(true).
     */
    public void selectAll() {
        for (int i = 0; i < groupList.size(); i++) {
            for (int j = 0; j < itemList.get(i).size(); j++) {
                itemList.get(i).get(j).setSelect(true);
            }
            notifyDataSetChanged();
        }
    }

    public void selectNone() {
        for (int i = 0; i < groupList.size(); i++) {
            for (int j = 0; j < itemList.get(i).size(); j++) {
                itemList.get(i).get(j).setSelect(false);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Flips each member's flag on its own, so selected members become unselected and the rest
     * become selected.
     */
    public void selectContrary() {
        for (int i = 0; i < groupList.size(); i++) {
            for (int j = 0; j < itemList.get(i).size(); j++) {
                itemList.get(i).get(j).setSelect(!itemList.get(i).get(j).isSelect());
            }
            notifyDataSetChanged();
        }
    }


    /**
     * 返回选中的
     *
     * @return 以逗号分隔的 id
     */
    public String getSelectResult() {
        // Tracks whether an id has been written yet, so commas go only between ids; selected ids 3
        // then 7 give 3,7, and no selection gives the empty string.
        boolean firstRe = true;
        //返回结果的
        String result = "";
        // Ids appear in group order and then in member order within each group.
        for (int i = 0; i < groupList.size(); i++) {
            for (int j = 0; j < itemList.get(i).size(); j++) {
                if (itemList.get(i).get(j).isSelect()) {

                    if (firstRe) {
                        firstRe = false;
                        result = result + itemList.get(i).get(j).getId();

                    } else {

                        result = result + "," + itemList.get(i).get(j).getId();
                    }
                }
            }
        }

        return result;
    }


    /**
     * 返回选中的数量
     *
     * @return 选中的个数
     */

    public int getSelectCount() {
        int count = 0;
        for (int i = 0; i < groupList.size(); i++) {
            for (int j = 0; j < itemList.get(i).size(); j++) {
                if (itemList.get(i).get(j).isSelect()) {
                    count++;
                    // Passes each selected member's name and id, joined without a separator, to
                    // ToastUtil.print as it counts.
                    ToastUtil.print(itemList.get(i).get(j).getName()+itemList.get(i).get(j).getId());
                }
            }
        }

        return count;
    }

}
