/*
 * Binds check items to list rows. Each row shows a pass or fail state through either a switch or
 * an editable text field, chosen by the item's type. Switch rows write passIf when toggled and
 * refresh the list. Numeric rows parse the typed value, store it on the item and derive passIf
 * from the item's minimum and maximum. Text rows only store what is typed. The editable flag, set
 * through isEdit, decides whether the checkbox, switch and field accept changes, and items whose
 * checkIf is not "0" are greyed and relabelled 不点检 after the type-specific binding.
 */
package com.obrodor.Adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.obrodor.R;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.ItemTypeBean;

import java.util.List;

/**
 * 前检查adapter
 */

public class ItemTypePreAdapter extends AdapterBase<ItemTypeBean, ItemTypePreHolder> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Read at bind time and in onCheckedChanged; changing it through isEdit only affects rows as
     * they are bound again.
     */
    private boolean editable = false;
    /**
     * Receives detail clicks from tv_more; while it is null those clicks are ignored.
     */
    private ActionClickListener actionClickListener;
    public boolean first = false;

    public ItemTypePreAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        mContext = context;
    }

    public void setActionClickListener(ActionClickListener actionClickListener) {
        this.actionClickListener = actionClickListener;
    }

    /**
     * Gets the whole list rather than one item so the text watchers can look their item up again
     * by position when the text changes later.
     */
    @Override
    protected void handlerData(final List<ItemTypeBean> list, final int position, final ItemTypePreHolder holder) {

        final ItemTypeBean bean = list.get(position);
        holder.tv_name.setText(bean.getName());
        holder.tv_more.setOnClickListener(this);
        // Both this position tag and the one on tv_more are refreshed on every bind, so handlers
        // on a reused view resolve the item it shows now, not the one it showed before.
        holder.et_content.setTag(R.id.b, position);
        holder.tv_more.setTag(position);
        CheckBox cb_status = holder.cb_status;
        // The old listener is dropped before bindSwitchRow calls setChecked, so rebinding the switch
        // cannot reach onCheckedChanged with a stale position tag and rewrite passIf.
        holder.sw_status.setOnCheckedChangeListener(null);
        // Lets the field's parent pass focus to its children again, undoing the block set by the
        // row's touch listener; returning false leaves the event to normal handling.
        holder.et_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ((ViewGroup) v.getParent()).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                return false;
            }
        });
        if (editable) {    //是否可编辑
            cb_status.setVisibility(View.VISIBLE);
            // The listener is set before setChecked, so on a reused view the call can fire it, but
            // it then only writes the bean's own status back.
            cb_status.setOnCheckedChangeListener((buttonView, isChecked) -> bean.setCheckStatus(isChecked));
            cb_status.setChecked(bean.getCheckStatus());
        } else {
            cb_status.setVisibility(View.GONE);
        }
        //根据不同类型显示不同界面的视图
        if (bean.getType() == null) {
            bindSwitchRow(position, holder, bean);
        } else {
            bean.setItemId(bean.getItemId());
            // Type "1", a null type and any unknown value all get a switch; "2" is a numeric range
            // field and "3" is a free-text field.
            switch (bean.getType()) {

                case "1":
                    bindSwitchRow(position, holder, bean);
                    break;
                case "2":
                    holder.sw_status.setVisibility(View.INVISIBLE);
                    holder.et_content.setVisibility(View.VISIBLE);
                    // Shows the saved input, or the default when nothing is saved, and rates it
                    // against the range; if any value is null or not a number, the exception skips
                    // the rating and tv_status and passIf keep their earlier values.
                    try {
                        if (StringUtils.isEmpty(bean.getRangeInputValue())) {
                            // setText runs before the previous watcher is removed below, so that
                            // watcher still fires here; its position check keeps it from writing
                            // into another row's item when the view has been reused.
                            holder.et_content.setText(bean.getDefaultNumber());
                            compare(Double.parseDouble(bean.getDefaultNumber()), Double.parseDouble(bean.getMinNumber()), Double.parseDouble(bean.getMaxNumber()), holder, bean);
                        } else {
                            holder.et_content.setText(bean.getRangeInputValue());
                            compare(Double.parseDouble(bean.getRangeInputValue()), Double.parseDouble(bean.getMinNumber()), Double.parseDouble(bean.getMaxNumber()), holder, bean);
                        }
                    } catch (Exception ignored) {
                    }
                    if (editable) {
                        ViewUtil.edit(holder.et_content);
                    } else {
                        ViewUtil.unedit(holder.et_content);
                    }
                    // min and max are captured here, and the watcher below uses them for edits
                    // until this view is bound again.
                    double min = Double.parseDouble(StringUtils.null2Zero(bean.getMinNumber()));
                    double max = Double.parseDouble(StringUtils.null2Zero(bean.getMaxNumber()));
                    try {
                        Double.parseDouble(StringUtils.null2Zero(bean.getDefaultNumber()));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // The watcher from the previous bind is kept as a tag on the field and removed
                    // here, so each field carries a single watcher for the row it currently shows.
                    TextWatcher textWatcher = (TextWatcher) holder.et_content.getTag(R.id.a);
                    if (textWatcher != null) {
                        holder.et_content.removeTextChangedListener(textWatcher);
                    }
                    textWatcher = new TextWatcher() {

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // A watcher belongs to the position it was built for, and the tag
                                // holds the position now bound; if they differ, the view shows
                                // another row and the edit is not written.
                                int index = (Integer) holder.et_content.getTag(R.id.b);
                                if (index == position) {
                                    ItemTypeBean beann = list.get(index);
                                    beann.setRangeInputValue(s.toString());

                                    double valueInput;
                                    ToastUtil.print("现在的位置" + position);
                                    // The parsed number replaces the raw text, so "15" is stored
                                    // as "15.0". Empty or non-numeric text stores null and is
                                    // rated as 0. With min 10 and max 20, "15" gives passIf "0"
                                    // and "abc" gives "1".
                                    try {
                                        valueInput = Double.valueOf(s.toString());
                                        beann.setRangeInputValue(valueInput + "");
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                        valueInput = 0;
                                        beann.setRangeInputValue(null);
                                    }

                                    compare(valueInput, min, max, holder, beann);
                                }
                            }
                        };
                    holder.et_content.addTextChangedListener(textWatcher);
                    holder.et_content.setTag(R.id.a, textWatcher);
                    break;
                case "3":
                    // Free text sets no passIf, and the label always reads 通过 here unless the
                    // checkIf rule below replaces it; this setText also reaches the old watcher,
                    // which the position check guards.
                    holder.et_content.setText(bean.getRangeInputValue());
                    holder.tv_status.setText("通过");
                    holder.sw_status.setVisibility(View.INVISIBLE);
                    holder.et_content.setVisibility(View.VISIBLE);
                    holder.et_content.setInputType(InputType.TYPE_CLASS_TEXT);
                    TextWatcher textWatcher2 = (TextWatcher) holder.et_content.getTag(R.id.a);
                    if (textWatcher2 != null) {
                        holder.et_content.removeTextChangedListener(textWatcher2);
                    }
                    textWatcher2 = new TextWatcher() {
                            @Override
                            public void afterTextChanged(Editable s) {
                                // Same position guard as the numeric watcher, but the text is
                                // stored exactly as typed, without parsing.
                                int index = (Integer) holder.et_content.getTag(R.id.b);
                                if (index == position) {
                                    ItemTypeBean beann = list.get(index);
                                    beann.setRangeInputValue(s.toString());

                                }
                            }

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                            }
                        };
                    holder.et_content.addTextChangedListener(textWatcher2);
                    holder.et_content.setTag(R.id.a, textWatcher2);

                    if (editable) {
                        ViewUtil.edit(holder.et_content);
                    } else {
                        ViewUtil.unedit(holder.et_content);
                    }
                    break;
                default:
                    bindSwitchRow(position, holder, bean);
                    break;
            }
        }

        // Runs after the type branch, so for items not marked "0" it overrides whatever status
        // text the branch set, while passIf is left unchanged.
        if (bean.getCheckIf().equals("0")) {
            holder.rl.setBackgroundColor(Color.WHITE);
        } else {
            holder.rl.setBackgroundColor(mContext.getResources().getColor(R.color.line_gray));
            holder.tv_status.setText("不点检");
            holder.tv_status.setTextColor(Color.parseColor("#CCCCCE"));
        }

    }

    /**
     * Shows the switch in place of the text field and sets it from passIf: a null passIf or "0"
     * turns the switch on with 通过, and any other value turns it off with 不通过.
     */
    private void bindSwitchRow(int position, ItemTypePreHolder holder, ItemTypeBean bean) {
        holder.sw_status.setVisibility(View.VISIBLE);
        holder.et_content.setVisibility(View.INVISIBLE);
        if (bean.getPassIf() == null) {
            holder.sw_status.setChecked(true);
            holder.tv_status.setText("通过");
            holder.tv_status.setTextColor(Color.parseColor("#53D666"));
        } else if (bean.getPassIf().equals("0")) {
            holder.sw_status.setChecked(true);
            holder.tv_status.setText("通过");
            holder.tv_status.setTextColor(Color.parseColor("#53D666"));
        } else {
            holder.sw_status.setChecked(false);
            holder.tv_status.setText("不通过");
            holder.tv_status.setTextColor(Color.parseColor("#CCCCCE"));
        }
        // A defaultPassIf of "0" or "1" overrides passIf once. The value is copied into passIf and
        // then cleared, so later binds follow passIf and any toggles made since. Other non-empty
        // values stay in place and have no effect.
        if (StringUtils.isNotEmpty(bean.getDefaultPassIf())) {  //现在设置补录标的值
            if (bean.getDefaultPassIf().equals("0")) {
                bean.setDefaultPassIf(null);
                holder.sw_status.setChecked(true);
                holder.tv_status.setText("通过");
                holder.tv_status.setTextColor(Color.parseColor("#53D666"));
                bean.setPassIf("0");
            } else if (bean.getDefaultPassIf().equals("1")) {
                bean.setDefaultPassIf(null);
                holder.sw_status.setChecked(false);
                holder.tv_status.setText("不通过");
                holder.tv_status.setTextColor(Color.parseColor("#CCCCCE"));
                bean.setPassIf("1");
            }
        }
        // The listener is attached only after every setChecked above, so binding never reaches
        // onCheckedChanged; the tag lets this shared listener find the item.
        holder.sw_status.setTag(position);
        holder.sw_status.setOnCheckedChangeListener(this);
    }

    /**
     * Bounds are inclusive: with min 10 and max 20, both 10 and 20 pass and 20.5 fails. The label
     * and passIf are always set together, so they agree.
     */
    private void compare(double value, double min, double max, ItemTypePreHolder holder, ItemTypeBean bean) {
        if (value >= min && value <= max) {
            //in rang =0 passIf=0;
            holder.tv_status.setText("通过");
            holder.tv_status.setTextColor(Color.parseColor("#53D666"));
            bean.setPassIf("0");
        } else {
            //not in rang =1 passIf=1;
            holder.tv_status.setText("不通过");
            holder.tv_status.setTextColor(Color.parseColor("#CCCCCE"));
            bean.setPassIf("1");
        }
    }

    @Override
    protected ItemTypePreHolder getItemViewHolder() {
        return new ItemTypePreHolder();
    }

    /**
     * Inflates a new row and caches its views in the holder; inflating with a null parent means
     * the root's layout params from the XML are not applied.
     */
    @SuppressLint("InflateParams")
    @Override
    protected View initConvertView(View convertView, ItemTypePreHolder holder) {
        convertView = inflater.inflate(R.layout.item_item_pre, null);
        // Blocks focus from the row's children so a touch on the row does not give the text field
        // focus; the field's own touch listener opens it again.
        convertView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ((ViewGroup) v).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                return false;
            }
        });
        holder.rl = (RelativeLayout) convertView.findViewById(R.id.rl);
        holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        holder.et_content = (EditText) convertView.findViewById(R.id.et_content);
        holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
        holder.tv_more = (TextView) convertView.findViewById(R.id.tv_more);
        holder.sw_status = (Switch) convertView.findViewById(R.id.sw_status);
        holder.cb_status = (CheckBox) convertView.findViewById(R.id.cb_status);
        return convertView;
    }

    @Override
    protected void onReachBottom() {

    }

    @Override
    public void onClick(View v) {
        // The tag is the position set on tv_more during binding. Only tv_more uses this listener,
        // and the click is passed on only when a listener is set.
        int index = (int) v.getTag();
        ItemTypeBean bean = getItem(index);
        switch (v.getId()) {
            case R.id.tv_more:

                if (actionClickListener != null) {
                    actionClickListener.onDetailClick(bean);
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The tag is the position set on the switch in bindSwitchRow.
        int index = (int) buttonView.getTag();
        ItemTypeBean bean = getItem(index);
        // In edit mode the toggle is stored and the list is refreshed, which rebinds the row
        // through bindSwitchRow so the label matches. Otherwise the toggle is reverted;
        // CompoundButton does not notify listeners again from inside its own callback, so the
        // revert does not loop.
        if (editable) {
            if (isChecked) {
                bean.setPassIf("0");    //0--通过
                notifyDataSetChanged();
            } else {
                bean.setPassIf("1");    //1--不通过
                notifyDataSetChanged();
            }
        } else {
            buttonView.setChecked(!isChecked);
        }
    }

    /**
     * Does not refresh the list, so rows already bound keep their current mode until they are
     * bound again.
     */
    public void isEdit(boolean isEdit) {
        editable = isEdit;
    }

    /**
     * onDetailClick is called from onClick when tv_more is tapped, with the item at that row's
     * position.
     */
    public interface ActionClickListener {
        void onDetailClick(ItemTypeBean bean);

        void onCheckClick(ItemTypeBean bean);
    }

}
