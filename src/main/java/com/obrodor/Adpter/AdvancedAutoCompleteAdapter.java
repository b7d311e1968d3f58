/*
 * Supplies the suggestion rows for an account field from a pool of remembered logins. The filter
 * from getFilter builds the matching subset for each prefix it is given, and publishResults swaps
 * that subset into values, which getCount, getItem and getView read, while originalValues stays
 * the full pool. A row's delete button removes its bean from both lists, redraws, and only then
 * reports the account to the listener, so the pool and the shown rows stay in step.
 */
package com.obrodor.Adpter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrodor.JavaBean.LoginHistoryBean;
import com.obrodor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史账号 for the account field: the remembered accounts that start with what is typed (all of
 * them for an empty field), at most maxMatch of them (-1: no limit). Each row has a delete button
 * that forgets the account.
 */
public class AdvancedAutoCompleteAdapter extends BaseAdapter implements Filterable {

    public interface OnItemDeleteListener {
        void onItemDelete(String account);
    }

    private final Activity activity;
    /**
     * Held by reference, not copied, so a delete here also removes the entry from the list the
     * caller passed in.
     */
    private final ArrayList<LoginHistoryBean> originalValues;
    private final int maxMatch;
    /**
     * The current matches; it starts empty, so nothing is shown until the filter has run once.
     */
    private List<LoginHistoryBean> values = new ArrayList<>();
    private OnItemDeleteListener onItemDeleteListener;
    /**
     * Created on the first getFilter call and reused on every later one.
     */
    private Filter filter;

    public AdvancedAutoCompleteAdapter(Activity activity, ArrayList<LoginHistoryBean> originalValues, int maxMatch) {
        this.activity = activity;
        this.originalValues = originalValues;
        this.maxMatch = maxMatch;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener) {
        this.onItemDeleteListener = onItemDeleteListener;
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public LoginHistoryBean getItem(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_advanced_autocomplete, parent, false);
        }
        // final so the click listener below captures this row's bean; the listener is set again on
        // every bind, so a recycled row never deletes its previous bean.
        final LoginHistoryBean bean = values.get(position);
        ((TextView) convertView.findViewById(R.id.tv_account)).setText(bean.getAccount());
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getUsername());
        ImageView delete = convertView.findViewById(R.id.iv_delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                originalValues.remove(bean);
                values.remove(bean);
                notifyDataSetChanged();
                if (onItemDeleteListener != null) {
                    onItemDeleteListener.onItemDelete(bean.getAccount());
                }
            }
        });
        return convertView;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence prefix) {
                    List<LoginHistoryBean> matches = new ArrayList<>();
                    String start = prefix == null ? "" : prefix.toString();
                    // Iterates over a copy, so a delete on the UI thread that removes from
                    // originalValues cannot change the list while this loop runs on the filter's
                    // worker thread.
                    for (LoginHistoryBean bean : new ArrayList<>(originalValues)) {
                        if (bean.getAccount() != null && bean.getAccount().startsWith(start)) {
                            matches.add(bean);
                            // Only a positive maxMatch caps the count: with maxMatch 3 and five
                            // accounts starting with "13", the loop stops after the third match; 0
                            // or -1 keeps every match.
                            if (maxMatch > 0 && matches.size() >= maxMatch) {
                                break;
                            }
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = matches;
                    results.count = matches.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    values = (List<LoginHistoryBean>) results.values;
                    // Zero matches are reported with notifyDataSetInvalidated and any other count
                    // with notifyDataSetChanged, after values already refers to the new list.
                    if (results.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }

                @Override
                public CharSequence convertResultToString(Object resultValue) {
                    return ((LoginHistoryBean) resultValue).getAccount();
                }
            };
        }
        return filter;
    }
}
