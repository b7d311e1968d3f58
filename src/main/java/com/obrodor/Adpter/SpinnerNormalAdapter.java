/*
 * Generic spinner adapter that shows, for each item, the value of one field chosen by name, read
 * through reflection so any item type can be listed. handlerData looks the field up on every bind.
 * initConvertView builds the item_spnnier row whose tv_name receives the text.
 */
package com.obrodor.Adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrodor.R;
import com.obrodor.Util.StringUtils;

import java.lang.reflect.Field;
import java.util.List;

public class SpinnerNormalAdapter<T> extends AdapterBase<T, SpinnerHolder> {
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Declared field name whose value each row shows; it must match exactly, case included, or the
     * row text is set to empty.
     */
    private String name;

    public SpinnerNormalAdapter(Context context, String name) {
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
        this.name = name;
    }

    protected void handlerData(List<T> datas, int position, SpinnerHolder holder) {
        T t = datas.get(position);
        try {
            // Uses the item's runtime class, so a field declared on a subclass of T is still
            // found.
            Field field = getFieldUperOnObject(t.getClass());
            if (field == null) {
                holder.tv_name.setText("");
            } else {
                holder.tv_name.setText(StringUtils.null2Empty(field.get(t)));
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Searches c and then each superclass until Object. For example, with Sub extends Base and the
     * field declared on Base, Sub throws NoSuchFieldException and the recursion returns Base's
     * field. That field is made accessible so private fields can be read.
     */
    private Field getFieldUperOnObject(Class<?> c) {
        if (c == Object.class) {
            return null;
        } else {
            Field f = null;
            try {
                f = c.getDeclaredField(name);
                if (f != null) {
                    f.setAccessible(true);
                }
            } catch (NoSuchFieldException e) {
                f = getFieldUperOnObject(c.getSuperclass());
            }

            return f;
        }
    }

    protected SpinnerHolder getItemViewHolder() {
        return new SpinnerHolder();
    }

    protected View initConvertView(View convertView, SpinnerHolder holder) {
        convertView = this.inflater.inflate(R.layout.item_spnnier, (ViewGroup) null);
        holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);

        return convertView;
    }

    protected void onReachBottom() {
    }
}
