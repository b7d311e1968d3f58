/*
 * Shows product items grouped under expandable headers, where each group has one child row holding
 * a vertical list of items with dividers. The constructor calls refreshList, which flattens all
 * groups' items into one list and allocates one cached list adapter slot per group. getChildView
 * fills a slot the first time its group is shown. Tapping an item passes that item to the
 * registered ActionClickListener. Each item's name is drawn with its key highlighted, and a remark
 * code picks the text on a small badge.
 */
package com.obrodor.Adpter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperButton;
import com.obrodor.R;
import com.obrodor.Util.StringUtils;
import com.obrodor.bean.ItemListBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class MyExpandableListProductAdapter extends BaseExpandableListAdapter {
    private ActionClickListener actionClickListener;
    private Context mContext;
    private ArrayList<String> groupList;
    private ArrayList<ArrayList<ItemListBean>> itemList;
    /**
     * Per-group adapter cache indexed by group position and sized by refreshList.
     */
    CommonAdapter<ItemListBean>[] adapters;

    /**
     * Holds every item from all groups, not only selected ones.
     */
    private ArrayList<ItemListBean> list = new ArrayList<>();

    public ArrayList<ItemListBean> getSelectedList() {
        return list;
    }

    public void setList(ArrayList<ItemListBean> list) {
        this.list = list;
    }

    /**
     * Must run before child views are built, and again whenever the group count changes.
     * Reallocating the array discards all cached adapters.
     */
    public void refreshList(){
        list.clear();
        adapters = new CommonAdapter[groupList.size()];
        for (int i = 0; i < itemList.size(); i++) {
            list.addAll(itemList.get(i));
        }
    }


    public MyExpandableListProductAdapter(Context context, ArrayList<String> groupList, ArrayList<ArrayList<ItemListBean>> itemList) {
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
        // Each group's items are all shown together in its single child row.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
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


        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.expandablelist_product, null);
        }
        ImageView ivGroup = (ImageView) convertView.findViewById(R.id.iv_group);
        TextView tvGroup = convertView.findViewById(R.id.tv_group);

        tvGroup.setText(groupList.get(groupPosition));
        if (isExpanded) {
            ivGroup.setImageResource(R.mipmap.upward);
        } else {
            ivGroup.setImageResource(R.mipmap.down);
        }

        // A single group hides its header
        if (getGroupCount() == 1){
            // A width of 0 and a height of 1 collapse the header so the lone group's list shows
            // without it. These params are set only in the single-group case.
            convertView.setLayoutParams(new LinearLayout.LayoutParams(0, 1));
        }
        return convertView;
    }

    public void setActionClickListener(MyExpandableListProductAdapter.ActionClickListener actionClickListener) {
        this.actionClickListener = actionClickListener;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        convertView = View.inflate(mContext, R.layout.expandablelist_recycle_product, null);
        RecyclerView recyclerView = convertView.findViewById(R.id.rv);
        TextView tvNoData = convertView.findViewById(R.id.mMangeNodata);
        // An empty group shows the no-data text above an empty list.
        if (itemList.get(groupPosition).size() == 0){
            tvNoData.setVisibility(View.VISIBLE);
        }else {
            tvNoData.setVisibility(View.GONE);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext,DividerItemDecoration.VERTICAL));
        // The cached adapter survives collapse and expand, because the child view is rebuilt on
        // each call while the adapter is reused.
        final CommonAdapter<ItemListBean> adapter = adapters[groupPosition];
        if (adapter == null) {
            adapters[groupPosition] = initAdapter(itemList.get(groupPosition));
        }
        {
            recyclerView.setAdapter(adapters[groupPosition]);
            adapters[groupPosition].setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // position indexes this group's list in itemList, the list the cached adapter
                    // was built from.
                    ItemListBean bean = itemList.get(groupPosition).get(position);
                    if (actionClickListener != null) {
                        actionClickListener.onChangeClick(bean);
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            // Rebinds so the items reflect any change to the group's list since the group was last
            // shown.
            adapters[groupPosition].notifyDataSetChanged();
        }
        return convertView;
    }

    private CommonAdapter<ItemListBean> initAdapter(List<ItemListBean> list) {
        return new CommonAdapter<ItemListBean>(mContext, R.layout.item_product_expand, list) {
            @Override
            protected void convert(ViewHolder holder, ItemListBean info, int position) {
                String name = info.getName();
                String ivName = info.getKey();
                TextView tvName = holder.getView(R.id.tv_name);
                SuperButton iv = holder.getView(R.id.iv);
                // Known remark codes map to fixed badge texts. Any other non-empty remark is shown
                // as is, and an empty one hides the badge.
                if (StringUtils.isNotEmpty(info.getRemark())){
                    iv.setVisibility(View.VISIBLE);
                    switch (info.getRemark()){
                        case "bz":
                            iv.setText("标准");
                            break;
                        case "td":
                            iv.setText("替代");
                            break;
                        case "chanpin":
                            iv.setText("车间计划");
                            break;
                        default:
                            iv.setText(info.getRemark());
                            break;
                    }
                }else {
                    iv.setVisibility(View.GONE);
                }
                // An empty key means there is nothing to highlight, so the early return skips the
                // span setup. The key must be non-null to reach this check.
                if (ivName.length() == 0){
                    tvName.setText(name);
                    return;
                }
                // Highlight the key inside the name
                int start = name.indexOf(ivName);
                // Only the first match is colored, and the key is expected to occur in the name.
                // For the name ABC-123 and the key 123, start is 4 and the span covers 4 to 7.
                SpannableStringBuilder builder = new SpannableStringBuilder(name);
                ForegroundColorSpan redSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.button_blue));
                // EXCLUSIVE_EXCLUSIVE keeps any text inserted at either edge of the span
                // uncolored.
                builder.setSpan(redSpan, start, start + ivName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvName.setText(builder);


            }
        };
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable; taps go to the items inside the list.
        return false;
    }

    public interface ActionClickListener {
        /**
         * Receives the tapped item itself, taken from the group's list in itemList.
         */
        void onChangeClick(ItemListBean bean);
    }

}
