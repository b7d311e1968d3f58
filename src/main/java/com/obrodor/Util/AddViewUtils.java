/*
 * Builds form input rows and returns each inflated root for the caller to place. The rows are a
 * tap-to-select field with a clear icon, an editable field, a switch and a plain title. Select and
 * edit rows take either a left-right or an up-down layout and can mark the title as required. All
 * listeners are attached before the caller's listener receives the inner views through getViews.
 * Text or check state the caller sets there therefore runs the same handlers as user input. Each
 * row reports taps, edits, clears or check changes back through its own listener interface.
 */
package com.obrodor.Util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.obrodor.MyApplication;
import com.obrodor.R;
import com.obrodor.widget.ClearEditText;

/**
 * 新增view的属性
 */

public class AddViewUtils {
    /**
     * Layout choices for getSelectItemView and getEditItemView; any other value falls back to
     * left-right.
     */
    public final static int STYLE_LEFT_RIGHT = 1;   //左右样式
    public final static int STYLE_UP_DOWN = 2;      //上下样式

    /**
     * Shortcut that always uses the left-right layout.
     */
    static public View getSelectItemView(Context context, String hint, boolean isRequired, OnSelectItemViewListener onSelectItemViewListener) {
        return getSelectItemView(context, hint, STYLE_LEFT_RIGHT, isRequired, onSelectItemViewListener);
    }

    static public View getSelectItemView(Context context, String hint, int styleType, boolean isRequired, OnSelectItemViewListener onSelectItemViewListener) {
        // Left-right is inflated up front, so a styleType matching neither constant keeps this
        // layout.
        View view = LayoutInflater.from(context).inflate(R.layout.item_addview_clear_select, null);
        switch (styleType) {
            case STYLE_LEFT_RIGHT:
                view = LayoutInflater.from(context).inflate(R.layout.item_addview_clear_select, null);
                break;
            case STYLE_UP_DOWN:
                view = LayoutInflater.from(context).inflate(R.layout.item_addview_clear_select_updown, null);
                break;
            default:
                break;
        }
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_content = view.findViewById(R.id.tv_content);
        TextView tv_alert = view.findViewById(R.id.tv_alert);
        ImageView iv_clear = view.findViewById(R.id.iv_clear);
        tv_title.setText(hint + " ");
        // Hints of 8 or more characters shrink the title to 12sp; a 7-character hint keeps the
        // layout's size.
        if (hint.length() >= 8) {
            tv_title.setTextSize(12.f);
        }
        // Required rows show a marker to the right of the title. setBounds is needed because
        // setCompoundDrawables draws only with bounds already set.
        if (isRequired) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.required);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_title.setCompoundDrawables(null, null, drawable, null);
        }
        // Icons follow only text changes: empty and enabled shows the arrow without the clear
        // icon; filled and enabled shows the clear icon without the arrow; disabled shows neither.
        // Enabling or disabling the field later changes nothing until the text changes again.
        tv_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                if (StringUtils.isEmpty(content)) {
                    if (tv_content.isEnabled()) {
                        ViewUtil.gone(iv_clear);
                        Drawable drawable = MyApplication.getInstance().getResources().getDrawable(R.mipmap.right);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_content.setCompoundDrawables(null, null, drawable, null);
                    } else {
                        ViewUtil.gone(iv_clear);
                        tv_content.setCompoundDrawables(null, null, null, null);
                    }
                } else {
                    if (tv_content.isEnabled()) {
                        ViewUtil.visible(iv_clear);
                        tv_content.setCompoundDrawables(null, null, null, null);
                    } else {
                        ViewUtil.gone(iv_clear);
                        tv_content.setCompoundDrawables(null, null, null, null);
                    }
                }
            }
        });
        // A tap only asks the listener to pick a value; the listener is expected to set the text,
        // which then updates the icons through the watcher.
        tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectItemViewListener != null) {
                    onSelectItemViewListener.selectData();
                }
            }
        });
        iv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText(null) runs the watcher first, which hides the clear icon and shows the
                // arrow, and then clearContent is called.
                tv_content.setText(null);
                if (onSelectItemViewListener != null) {
                    onSelectItemViewListener.clearContent();
                }
            }
        });
        // The alert view is stored as the title's tag, so code holding only the title can reach it
        // through getTag.
        tv_title.setTag(tv_alert);
        // Called last, after the watcher and click handlers are in place, so text set here already
        // updates the icons.
        if (onSelectItemViewListener != null) {
            onSelectItemViewListener.getViews(tv_title, tv_content, iv_clear);
        }
        return view;
    }

    /**
     * Shortcut that always uses the left-right layout.
     */
    static public View getEditItemView(Context context, String hint, boolean isRequired, int input_type, OnEditItemViewListener onEditItemViewListener) {
        return getEditItemView(context, hint, STYLE_LEFT_RIGHT, isRequired, input_type, onEditItemViewListener);
    }

    static public View getEditItemView(Context context, String hint, int styleType, boolean isRequired, int inputType, OnEditItemViewListener onEditItemViewListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_addview_clear_edit, null);
        switch (styleType) {
            case STYLE_LEFT_RIGHT:
                view = LayoutInflater.from(context).inflate(R.layout.item_addview_clear_edit, null);
                break;
            case STYLE_UP_DOWN:
                view = LayoutInflater.from(context).inflate(R.layout.item_addview_clear_edit_updown, null);
                break;
            default:
                break;
        }
        TextView tv_title = view.findViewById(R.id.tv_title);
        ClearEditText et_content = view.findViewById(R.id.et_content);
        // inputType is an android.text.InputType value applied to the field as given.
        et_content.setInputType(inputType);
        tv_title.setText(hint + " ");
        if (hint.length() >= 8) {
            tv_title.setTextSize(12.f);
        }
        if (isRequired) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.required);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_title.setCompoundDrawables(null, null, drawable, null);
        }
        // Comes after setInputType, which can make the field single-line, so the field can wrap
        // onto several lines whatever type was passed.
        et_content.setSingleLine(false);
        // Every edit is forwarded to the listener's afterTextChanged, if a listener exists.
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onEditItemViewListener != null) {
                    onEditItemViewListener.afterTextChanged(s);
                }
            }
        });
        // The watcher is already registered, so text set here also reaches afterTextChanged.
        if (onEditItemViewListener != null) {
            onEditItemViewListener.getViews(tv_title, et_content);
        }
        return view;
    }

    /**
     * Unlike the select and edit rows, this row has no required marker or layout choice.
     */
    static public View getSwitchView(Context context, String hint, OnSwitchItemViewListener onSwitchItemViewListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_addview_switch, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        Switch sw = view.findViewById(R.id.sw);
        tv_title.setText(hint);
        // Registered before getViews, so a setChecked there that changes the state also fires
        // afterCheck.
        sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onSwitchItemViewListener != null) {
                    onSwitchItemViewListener.afterCheck(isChecked);
                }
            }
        });
        if (onSwitchItemViewListener != null) {
            onSwitchItemViewListener.getViews(tv_title, sw);
        }
        return view;
    }

    /**
     * Plain title row with no listener.
     */
    static public View getTitleView(Context context, String hint) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_addview_title, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(hint);
        return view;
    }

    /**
     * Pair of callbacks: getViews hands over the views once, and afterCheck reports each state
     * change.
     */
    public interface OnSwitchItemViewListener {
        void getViews(TextView tv_title, Switch mSwitch);

        void afterCheck(boolean b);
    }

    /**
     * selectData runs on a tap on the value, and clearContent runs after the clear icon empties
     * it.
     */
    public interface OnSelectItemViewListener {
        void getViews(TextView tv_title, TextView tv_content, ImageView iv_clear);

        void selectData();

        void clearContent();
    }

    /**
     * getViews is called once after setup, and afterTextChanged is called on every edit.
     */
    public interface OnEditItemViewListener {
        void getViews(TextView tv_title, ClearEditText et_content);

        void afterTextChanged(Editable s);
    }
}
