/*
 * Renders a type-1 table row as an editable form. For each bind, convert builds a nested adapter
 * over the row's ValVo list with two delegates: EditItemDelegate for field types 1 and 2, and
 * SelectItemDelegate for type 3. Both delegates write user input straight into the bound ValVo
 * objects, so the caller's list ends up holding the entered values. Each input view keeps its
 * current TextWatcher in its tag, which lets a rebind remove the old watcher before adding one for
 * the new item. SelectItemDelegate holds the nested adapter and refreshes it after a value is
 * cleared or picked.
 */
package com.obrodor.ui.produce_manage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrodor.JavaBean.ValVo;
import com.obrodor.R;
import com.obrodor.Util.PickerUtils;
import com.obrodor.Util.StringUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class InspectionTableItemDelegate1 implements ItemViewDelegate<InspectionTableValvo> {

    private Context context;

    public InspectionTableItemDelegate1(Context context) {

        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_tableitem_delegate1;
    }

    @Override
    public boolean isForViewType(InspectionTableValvo item, int position) {
        // Only rows with table type TABLETYPE_1 match here; TABLETYPE_2 rows go to
        // InspectionTableItemDelegate2.
        return item.getTableType() == InspectionTableValvo.TABLETYPE_1;
    }

    @Override
    public void convert(ViewHolder holder, InspectionTableValvo t, int position) {
        RecyclerView mRecyclerView1 = (RecyclerView) holder.getView(R.id.recycleView1);

        MultiItemTypeAdapter multiItemTypeAdapter = new MultiItemTypeAdapter(context, t.getValVoList());
        multiItemTypeAdapter.addItemViewDelegate(new EditItemDelegate(t.getTableType()));
        // The select delegate receives the very adapter it is registered in, so its click handlers
        // can refresh this nested list. That is why the adapter has to be created first.
        multiItemTypeAdapter.addItemViewDelegate(new SelectItemDelegate(t.getTableType(), multiItemTypeAdapter));

        mRecyclerView1.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        mRecyclerView1.setAdapter(multiItemTypeAdapter);

    }


    public static class EditItemDelegate implements ItemViewDelegate<ValVo> {

        private int tableType;

        public EditItemDelegate(int tableType) {
            this.tableType = tableType;
        }

        @Override
        public int getItemViewLayoutId() {
            // A table type of 1 selects the edit1 layout, and any other value selects edit2.
            return tableType == InspectionTableValvo.TABLETYPE_1 ? R.layout.item_tableitem_sub_delegate_clear_edit1 : R.layout.item_tableitem_sub_delegate_clear_edit2;
        }

        @Override
        public boolean isForViewType(ValVo item, int position) {
            // Field type 1 (number) and field type 2 (text) both use an editable row, while type 3
            // goes to SelectItemDelegate.
            return item.getSnapshotFieldEntity().getType() == 1 || item.getSnapshotFieldEntity().getType() == 2;
        }

        @Override
        public void convert(ViewHolder holder, ValVo valVoListBean, int position) {
            TextView tvTitle = holder.getView(R.id.tv_title);
            tvTitle.setText(valVoListBean.getSnapshotFieldEntity().getName());
            if (valVoListBean.getSnapshotFieldEntity().getRequired() != null && valVoListBean.getSnapshotFieldEntity().getRequired() == 1) {
                final Drawable drawable = holder.itemView.getContext().getResources().getDrawable(R.mipmap.required);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvTitle.setCompoundDrawables(null, null, drawable, null);
            } else {
                tvTitle.setCompoundDrawables(null, null, null, null);
            }
            EditText editText = holder.getView(R.id.et_content);
            int type = valVoListBean.getSnapshotFieldEntity().getType();
            // Only cases 1 and 2 are needed, because isForViewType admits no other type. For
            // example, type 1 restricts the keyboard to numbers.
            switch (type) {
                case 1: //数字
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
                case 2://文本
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
            }
            // The previous bind's watcher must be removed before setText. Otherwise setText would
            // fire it and write this item's value into the ValVo that was bound before.
            if (editText.getTag() != null && editText.getTag() instanceof TextWatcher) {
                editText.removeTextChangedListener((TextWatcher) editText.getTag());
            }
            editText.setText(valVoListBean.getVal());
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {

                    // Every edit is written straight into the bound item, so no separate save step
                    // reads the EditText.
                    valVoListBean.setVal(s.toString());
                    Log.i("test", "afterTextChanged: "+s.toString());
                }
            };
            // The watcher is added only after setText, so filling in the stored value does not
            // write it back to the item.
            editText.addTextChangedListener(textWatcher);
            // The tag keeps this watcher so that the next bind of this recycled view can remove
            // it.
            editText.setTag(textWatcher);
        }
    }

    public static class SelectItemDelegate implements ItemViewDelegate<ValVo> {

        private int tableType;
        /**
         * This is the nested adapter that owns this delegate; calling notifyDataSetChanged on it
         * rebinds every row of that nested list.
         */
        private MultiItemTypeAdapter<ValVo> itemTypeAdapter;

        public SelectItemDelegate(int tableType, MultiItemTypeAdapter<ValVo> itemTypeAdapter) {
            this.tableType = tableType;
            this.itemTypeAdapter = itemTypeAdapter;
        }

        @Override
        public int getItemViewLayoutId() {
            // A table type of 1 selects the select1 layout, and any other value selects select2.
            return tableType == InspectionTableValvo.TABLETYPE_1 ? R.layout.item_tableitem_sub_delegate_clear_select1 : R.layout.item_tableitem_sub_delegate_clear_select2;
        }

        @Override
        public boolean isForViewType(ValVo item, int position) {
            // Only field type 3 (time) is handled by this picker-driven row.
            return item.getSnapshotFieldEntity().getType() == 3;
        }

        @Override
        public void convert(ViewHolder holder, ValVo valVoListBean, int position) {
            TextView tvTitle = holder.getView(R.id.tv_title);
            tvTitle.setText(valVoListBean.getSnapshotFieldEntity().getName());
            if (valVoListBean.getSnapshotFieldEntity().getRequired() != null && valVoListBean.getSnapshotFieldEntity().getRequired() == 1) {
                final Drawable drawable = holder.itemView.getContext().getResources().getDrawable(R.mipmap.required);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvTitle.setCompoundDrawables(null, null, drawable, null);
            } else {
                tvTitle.setCompoundDrawables(null, null, null, null);
            }
            TextView tvContent = holder.getView(R.id.tv_content);
            // The instanceof test also covers a missing tag, because null is never an instance of
            // TextWatcher.
            if (tvContent.getTag() instanceof TextWatcher) {
                tvContent.removeTextChangedListener((TextWatcher) tvContent.getTag());
            }

            // The watcher swaps the icons according to the content. Empty text shows the right
            // arrow and hides the clear icon, and any text does the reverse.
            TextWatcher contentWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (StringUtils.isEmpty(s.toString())) {
                        holder.setVisible(R.id.iv_clear, false);
                        holder.setVisible(R.id.iv_right, true);
                    } else {
                        holder.setVisible(R.id.iv_clear, true);
                        holder.setVisible(R.id.iv_right, false);
                    }
                }
            };
            tvContent.addTextChangedListener(contentWatcher);
            tvContent.setTag(contentWatcher);
            // The watcher is attached before this setText so that it fires right away and the
            // icons match the value just bound.
            tvContent.setText(valVoListBean.getVal());
            holder.setOnClickListener(R.id.iv_clear, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The value is cleared to null and the whole nested list is refreshed. On
                    // rebind the content becomes empty, and the watcher switches the row back to
                    // the arrow icon.
                    valVoListBean.setVal(null);
                    itemTypeAdapter.notifyDataSetChanged();
                }
            });
            // Tapping the content opens a picker only for type 3; for any other type the switch
            // does nothing.
            holder.setOnClickListener(R.id.tv_content, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int type = valVoListBean.getSnapshotFieldEntity().getType();
                    switch (type) {
                        case 3://时间
                            // The picker starts from the current value. The chosen string is
                            // stored on the item, and the adapter refresh shows it together with
                            // the clear icon.
                            PickerUtils.selectDateTime(v.getContext(), valVoListBean.getVal(), new PickerUtils.OnAfterSelectedListener() {
                                @Override
                                public void afterSelected(String dateTime) {
                                    valVoListBean.setVal(dateTime);
                                    itemTypeAdapter.notifyDataSetChanged();
                                }
                            });
                            break;
                    }
                }
            });
        }
    }
}
