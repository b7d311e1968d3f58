/*
 * RecyclerView adapter whose rows show the selected operation order names and an editable weight
 * count for each ProductOperateMappingDto. Edits go straight back into the row's item: choosing
 * names from a multi-select dialog sets the names and ids, and typing sets the weight count. The
 * delete icon removes the row by passing targetList, this adapter and the bound position to
 * ViewUtil.removeItem.
 */
package com.obrodor.Util;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrodor.Enum.NetworkEnum;
import com.obrodor.JavaBean.ProductOperateMappingDto;
import com.obrodor.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

final class OperateMappingAdapter extends CommonAdapter<ProductOperateMappingDto> {
    final RecyclerView recyclerView;
    final List targetList;
    final Activity activity;

    OperateMappingAdapter(Context context, int layoutId, List datas, RecyclerView recyclerView, List targetList, Activity activity) {
        super(context, layoutId, datas);
        this.recyclerView = recyclerView;
        this.targetList = targetList;
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, ProductOperateMappingDto item, int p) {
        TextView tv = holder.getView(R.id.tv_num);
        EditText et = holder.getView(R.id.et);
        holder.getView(R.id.iv_del).setOnClickListener(v -> {
            recyclerView.clearFocus();
            ViewUtil.removeItem(targetList, this, p);
        });

        tv.setText(item.getOperateOrderNames());
        // Views are recycled, so the watcher left by an earlier bind is removed before setText;
        // otherwise the new text would be written into the old item, and watchers would pile up on
        // the field.
        Object previousWatcher = et.getTag(R.id.et);
        if (previousWatcher instanceof TextWatcher) {
            et.removeTextChangedListener((TextWatcher) previousWatcher);
        }
        et.setText(item.getWeightCount());
        // The input filter comes from StringUtils.getInputFilter applied to the item's num.
        et.setFilters(new InputFilter[]{StringUtils.getInputFilter(item.getNum())});
        // The dialog receives the item's current ids together with the value stored under cpy_id.
        tv.setOnClickListener(v -> SelectItemDialogUtils.showMultipleSelectItemDialog(activity, "list",
                NetworkEnum.ORDERNOLIMIT, ViewUtil.getSpByName("cpy_id"),
                item.getOperateOrderIds(), new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                    @Override
                    public void afterItemSelect(String name, String value) {
                        // Only this callback updates the row; results delivered to
                        // afterItemSelectJson are ignored.
                        item.setOperateOrderNames(name);
                        tv.setText(name);
                        item.setOperateOrderIds(value);

                    }

                    @Override
                    public void afterItemSelectJson(List<String> jsonList) {

                    }

                }));

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setWeightCount(s.toString());
            }
        };
        // The watcher is added only after setText, so binding the field does not write back into
        // the item; the tag keeps it so the next bind can remove it.
        et.addTextChangedListener(watcher);
        et.setTag(R.id.et, watcher);
    }
}
