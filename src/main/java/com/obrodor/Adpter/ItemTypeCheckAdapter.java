/*
 * Shows inspection items as rows whose pass/fail result is set either with a switch or by typing a
 * number that is checked against a range, and writes that result back into each ItemTypeBean.
 * handlerData chooses the control from the bean's type, restores the recorded state and rewires
 * listeners on every bind, because rows are recycled. onCheckedChanged and a per-row TextWatcher
 * update the bean, and compare maps a number to passIf. isEdit gates the switch and whether the
 * number field is made editable. A checkIf other than "0" greys the row, and "1" also locks the
 * switch.
 */
package com.obrodor.Adpter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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

public class ItemTypeCheckAdapter extends AdapterBase<ItemTypeBean, ItemTypeCheckHolder>
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private LayoutInflater inflater;
    private Context mContext;
    private ActionClickListener actionClickListener;

    /**
     * Starts false, so switches snap back and number fields go through ViewUtil.unedit until
     * isEdit(true) is called.
     */
    private boolean editable = false;
    public boolean first = false;

    public ItemTypeCheckAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    public void setActionClickListener(ActionClickListener listener) {
        this.actionClickListener = listener;
    }

    /**
     * Only onDetailClick is invoked, from the tv_more link.
     */
    public interface ActionClickListener {
        void onDetailClick(ItemTypeBean bean);

        void onCheckClick(ItemTypeBean bean);
    }

    @Override
    protected void handlerData(List<ItemTypeBean> list, int position, ItemTypeCheckHolder holder) {
        final ItemTypeBean info = list.get(position);

        holder.tv_name.setText(info.getName());

        holder.tv_more.setOnClickListener(this);
        // Tag R.id.b holds the position currently bound to this EditText. Watchers left over from
        // earlier binds compare against it and ignore edits meant for another row.
        holder.et_content.setTag(R.id.b, position);
        holder.tv_more.setTag(position);
        // Detached before setChecked below, so restoring a recycled row's state does not fire
        // onCheckedChanged against the previous bean.
        holder.sw_status.setOnCheckedChangeListener(null);
        // Touching the field opens its parent to descendant focus again; returning false lets the
        // touch still reach the EditText.
        holder.et_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ViewGroup parent = (ViewGroup) v.getParent();
                parent.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                return false;
            }
        });

        // Untyped beans use the switch and show "通过" only when passIf is "0".
        if (info.getType() == null) {
            if (info.getPassIf().equals("0")) {
                holder.sw_status.setChecked(true);
                holder.tv_status.setText("通过");
                holder.tv_status.setTextColor(Color.parseColor("#53D666"));
            } else {
                holder.sw_status.setChecked(false);
                holder.tv_status.setText("不通过");
                holder.tv_status.setTextColor(Color.parseColor("#CCCCCE"));
            }
            holder.sw_status.setTag(position);
            holder.sw_status.setOnCheckedChangeListener(this);
        } else {
            info.setItemId(info.getId());
            switch (info.getType()) {
                case "1":
                    holder.sw_status.setVisibility(View.VISIBLE);
                    holder.et_content.setVisibility(View.INVISIBLE);
                    // Here a missing passIf counts as a pass.
                    if (info.getPassIf() == null || info.getPassIf().equals("0")) {
                        holder.sw_status.setChecked(true);
                        holder.tv_status.setText("通过");
                        holder.tv_status.setTextColor(Color.parseColor("#53D666"));
                    } else {
                        holder.sw_status.setChecked(false);
                        holder.tv_status.setText("不通过");
                        holder.tv_status.setTextColor(Color.parseColor("#CCCCCE"));
                    }
                    // A default overrides passIf only once. It is cleared to null after being
                    // applied, so later binds and user toggles are not reset by it. For example,
                    // defaultPassIf "1" turns the switch off and sets passIf "1", and the next
                    // bind reads passIf alone.
                    if (StringUtils.isNotEmpty(info.getDefaultPassIf())) {
                        if (info.getDefaultPassIf().equals("0")) {
                            info.setDefaultPassIf(null);
                            holder.sw_status.setChecked(true);
                            holder.tv_status.setText("通过");
                            holder.tv_status.setTextColor(Color.parseColor("#53D666"));
                            info.setPassIf("0");
                        } else if (info.getDefaultPassIf().equals("1")) {
                            info.setDefaultPassIf(null);
                            holder.sw_status.setChecked(false);
                            holder.tv_status.setText("不通过");
                            holder.tv_status.setTextColor(Color.parseColor("#CCCCCE"));
                            info.setPassIf("1");
                        }
                    }
                    holder.sw_status.setTag(position);
                    holder.sw_status.setOnCheckedChangeListener(this);
                    break;
                case "2":
                    holder.sw_status.setVisibility(View.INVISIBLE);
                    holder.et_content.setVisibility(View.VISIBLE);
                    // Shows the typed value if there is one, otherwise the default, and judges it
                    // against the range. A null or non-numeric number makes Double.valueOf throw;
                    // the empty catch absorbs this, and the status text is left as last set.
                    try {
                        if (StringUtils.isEmpty(info.getRangeInputValue())) {
                            holder.et_content.setText(info.getDefaultNumber());
                            // For example, default "5" with min "0" and max "10" shows 5, marks it
                            // as a pass and sets passIf "0".
                            compare(Double.valueOf(info.getDefaultNumber()), Double.valueOf(info.getMinNumber()), Double.valueOf(info.getMaxNumber()), holder, info);
                        } else {
                            holder.et_content.setText(info.getRangeInputValue());
                            compare(Double.valueOf(info.getRangeInputValue()), Double.valueOf(info.getMinNumber()), Double.valueOf(info.getMaxNumber()), holder, info);
                        }
                    } catch (Exception e) {
                    }
                    // The number can be typed only in edit mode, and only for items whose checkIf
                    // is "0".
                    if (editable) {
                        if (info.getCheckIf().equals("0")) {
                            ViewUtil.edit(holder.et_content);
                        } else {
                            ViewUtil.unedit(holder.et_content);
                        }
                    } else {
                        ViewUtil.unedit(holder.et_content);
                    }

                    // min and max are captured as finals for the watcher below, so a later change
                    // to the bean's range is seen only after the row is bound again.
                    final double min = Double.valueOf(StringUtils.null2Zero(info.getMinNumber()));
                    final double max = Double.valueOf(StringUtils.null2Zero(info.getMaxNumber()));
                    try {
                        Double.valueOf(StringUtils.null2Zero(info.getDefaultNumber()));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // Tag R.id.a keeps the watcher added on the previous bind. Removing it first
                    // stops a recycled EditText from collecting one watcher per bind.
                    TextWatcher textWatcher = (TextWatcher) holder.et_content.getTag(R.id.a);
                    if (textWatcher != null) {
                        holder.et_content.removeTextChangedListener(textWatcher);
                    }
                        textWatcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count,
                                                          int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before,
                                                      int count) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // The old watcher is still attached while setText runs above, and
                                // it holds an older position. If a row moved from position 2 to 7,
                                // the tag is 7, so the watcher holding 2 does nothing.
                                int tag = (int) holder.et_content.getTag(R.id.b);//获取当前et的标签
                                if (tag == position) {//跟当前position的标签相同的时候
                                    ItemTypeBean mbean = list.get(tag);
                                    mbean.setRangeInputValue(s.toString());//输入的数字
                                    // An empty or non-numeric entry clears rangeInputValue and is
                                    // judged as 0, so with min 1 and max 10 it fails and passIf
                                    // becomes "1". A valid "7" is stored as "7.0".
                                    double number = 0;
                                    ToastUtil.print("现在的位置" + position);
                                    try {
                                        number = Double.valueOf(s.toString()); // 获取输入的值
                                        mbean.setRangeInputValue(number + "");
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                        mbean.setRangeInputValue(null);
                                    }
                                    compare(number, min, max, holder, mbean);
                                }
                            }
                        };
                        holder.et_content.addTextChangedListener(textWatcher);
                        holder.et_content.setTag(R.id.a, textWatcher);
                    break;

                // Any other type is set to pass, with passIf and check_status "0", each time the
                // row is bound.
                default:
                    holder.sw_status.setChecked(true);
                    holder.tv_status.setText("通过");
                    holder.tv_status.setTextColor(Color.parseColor("#53D666"));
                    info.setPassIf("0");
                    info.setCheck_status("0");
                    holder.sw_status.setTag(position);
                    holder.sw_status.setOnCheckedChangeListener(this);
                    break;
            }
        }

        // Runs after the type branches, so for items with a checkIf other than "0", the grey
        // background and "不点检" label replace whatever status was drawn above.
        if (info.getCheckIf().equals("0")) {
            holder.rl.setBackgroundColor(Color.WHITE);
        } else {
            holder.rl.setBackgroundColor(mContext.getResources().getColor(R.color.line_gray));
            holder.tv_status.setText("不点检");
            holder.tv_status.setTextColor(Color.parseColor("#CCCCCE"));
        }

    }

    /**
     * Bounds are inclusive: with min 0 and max 10, both 0 and 10 pass and 10.1 fails. The result
     * goes to both the label and info.passIf.
     */
    private void compare(double value, double min, double max, ItemTypeCheckHolder holder, ItemTypeBean info) {
        if (value >= min && value <= max) {
            holder.tv_status.setText("通过");
            holder.tv_status.setTextColor(Color.parseColor("#53D666"));
            info.setPassIf("0");
        } else {
            holder.tv_status.setText("不通过");
            holder.tv_status.setTextColor(Color.parseColor("#CCCCCE"));
            info.setPassIf("1");
        }
    }

    @Override
    protected ItemTypeCheckHolder getItemViewHolder() {
        return new ItemTypeCheckHolder();
    }

    @Override
    protected View initConvertView(View view, ItemTypeCheckHolder holder) {
        view = inflater.inflate(R.layout.item_item_check, null);
        // Touching the row blocks focus from reaching its children; the field's own touch listener
        // in handlerData reopens its parent.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ((ViewGroup) v).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                return false;
            }
        });
        holder.rl = (RelativeLayout) view.findViewById(R.id.rl);
        holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
        holder.et_content = (EditText) view.findViewById(R.id.et_content);
        holder.tv_status = (TextView) view.findViewById(R.id.tv_status);
        holder.tv_more = (TextView) view.findViewById(R.id.tv_more);
        holder.sw_status = (Switch) view.findViewById(R.id.sw_status);
        return view;
    }

    @Override
    protected void onReachBottom() {
    }

    @Override
    public void onClick(View v) {
        // The tag is the position stored on tv_more in handlerData.
        ItemTypeBean bean = getItem((Integer) v.getTag());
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
        ItemTypeBean bean = getItem((Integer) buttonView.getTag());

        // Items with checkIf "1" can't be toggled: the switch is put back and the bean is left
        // unchanged.
        if (bean.getCheckIf().equals("1")) {
            buttonView.setChecked(!isChecked);
            return;
        }
        if (editable) {
            if (isChecked) {
                bean.setCheck_status("0");
                bean.setPassIf("0");
                // Re-binding redraws the status label from the new passIf for untyped and type "1"
                // rows.
                notifyDataSetChanged();
            } else {
                bean.setCheck_status("1");
                bean.setPassIf("1");
                notifyDataSetChanged();
            }
        } else {
            // Outside edit mode, every toggle is reverted.
            buttonView.setChecked(!isChecked);
        }
    }

    /**
     * Only stores the flag; rows already bound keep their edit state until they are bound again.
     */
    public void isEdit(boolean isEdit) {
        this.editable = isEdit;
    }

}
