/*
 * Binds a form field's key to its widgets and to the value that is stored for it: a title label, a
 * read-only or editable content view, a switch, a clear icon and an alert view. Each constructor
 * fills a different subset of these widgets, and all later calls skip any widget that is null. The
 * setContentAndValue overloads all pass through the String version, which writes the shown text
 * and the stored value and shows or hides the alert for required fields. disable and enable switch
 * the present widgets between read-only and editable looks. showAlert finds the alert view in the
 * title view's tag.
 */
package com.obrodor.JavaBean;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.obrodor.MyApplication;
import com.obrodor.R;
import com.obrodor.Util.StringUtils;
import com.obrodor.widget.ClearEditText;

/**
 * Description: 给某些功能view做了封装
 */

public class AddViewBean {

    /*key*/
    private String key;
    /*值 */
    private String value = "";
    /*标题的view*/
    private TextView tv_title;
    /*文本显示的view*/
    private TextView tvContent;
    /*告警 显示红色提醒性质的红点*/
    private TextView tv_alert;
    /*可以编辑的输入框*/
    public ClearEditText etContent;
    /*切换按钮*/
    private Switch sw;
    /*点击清除*/
    private ImageView iv_clear;
    /*必填项*/
    public boolean must;
    /*需要提醒 某些项填写错误 */
    public String title;

    /**
     * 设置EtReadOnly不可用状态时，是否更换背景和内容居右。
     */
    private boolean isChangeDiableBg = true;

    /**
     * 设置是否对空字符串进行封装,true:封装成“”空字符串 ， false:如果为空，封装成null
     * 默认false
     */
    private boolean isValueEmptySpaceStr = false;

    /*设置图片样式*/
    private int style = 1;

    /**
     * Called on the other object in equals, so a subclass overriding it can keep equality
     * symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof AddViewBean;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AddViewBean)) return false;
        AddViewBean other = (AddViewBean) o;
        if (!other.canEqual((Object) this)) return false;
        String this$key = this.getKey();
        String other$key = other.getKey();
        if (this$key == null ? other$key != null : !this$key.equals(other$key)) return false;
        String this$value = this.getValue();
        String other$value = other.getValue();
        if (this$value == null ? other$value != null : !this$value.equals(other$value)) return false;
        TextView this$tv_title = this.getTv_title();
        TextView other$tv_title = other.getTv_title();
        if (this$tv_title == null ? other$tv_title != null : !this$tv_title.equals(other$tv_title)) return false;
        TextView this$tvContent = this.getTvContent();
        TextView other$tvContent = other.getTvContent();
        if (this$tvContent == null ? other$tvContent != null : !this$tvContent.equals(other$tvContent)) return false;
        TextView this$tv_alert = this.getTv_alert();
        TextView other$tv_alert = other.getTv_alert();
        if (this$tv_alert == null ? other$tv_alert != null : !this$tv_alert.equals(other$tv_alert)) return false;
        ClearEditText this$etContent = this.getEtContent();
        ClearEditText other$etContent = other.getEtContent();
        if (this$etContent == null ? other$etContent != null : !this$etContent.equals(other$etContent)) return false;
        ImageView this$iv_clear = this.getIv_clear();
        ImageView other$iv_clear = other.getIv_clear();
        if (this$iv_clear == null ? other$iv_clear != null : !this$iv_clear.equals(other$iv_clear)) return false;
        Switch this$sw = this.getSw();
        Switch other$sw = other.getSw();
        if (this$sw == null ? other$sw != null : !this$sw.equals(other$sw)) return false;
        // The must flag, the empty-string flag, the background flag and style are all part of
        // equality, so beans that share views but differ in configuration are not equal.
        if (this.isMust() != other.isMust()) return false;
        String this$title = this.getTitle();
        String other$title = other.getTitle();
        if (this$title == null ? other$title != null : !this$title.equals(other$title)) return false;
        if (this.isValueEmptySpaceStr() != other.isValueEmptySpaceStr()) return false;
        if (this.isChangeDiableBg() != other.isChangeDiableBg()) return false;
        return this.getStyle() == other.getStyle();
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        String $key = this.getKey();
        result = result * PRIME + ($key == null ? 43 : $key.hashCode());
        String $value = this.getValue();
        result = result * PRIME + ($value == null ? 43 : $value.hashCode());
        TextView $tv_title = this.getTv_title();
        result = result * PRIME + ($tv_title == null ? 43 : $tv_title.hashCode());
        TextView $tvContent = this.getTvContent();
        result = result * PRIME + ($tvContent == null ? 43 : $tvContent.hashCode());
        TextView $tv_alert = this.getTv_alert();
        result = result * PRIME + ($tv_alert == null ? 43 : $tv_alert.hashCode());
        ClearEditText $etContent = this.getEtContent();
        result = result * PRIME + ($etContent == null ? 43 : $etContent.hashCode());
        ImageView $iv_clear = this.getIv_clear();
        result = result * PRIME + ($iv_clear == null ? 43 : $iv_clear.hashCode());
        Switch $sw = this.getSw();
        result = result * PRIME + ($sw == null ? 43 : $sw.hashCode());
        // Booleans add 79 for true and 97 for false, following the same 59-multiplier scheme as
        // the object fields.
        result = result * PRIME + (this.isMust() ? 79 : 97);
        String $title = this.getTitle();
        result = result * PRIME + ($title == null ? 43 : $title.hashCode());
        result = result * PRIME + (this.isValueEmptySpaceStr() ? 79 : 97);
        result = result * PRIME + (this.isChangeDiableBg() ? 79 : 97);
        // style is added as its raw int, so style 0 and style 1 differ by exactly 1 in this last
        // step.
        result = result * PRIME + this.getStyle();
        return result;
    }

    /**
     * Only read later, by disable and enable, so changing it has no effect until one of those
     * runs.
     */
    public void setChangeDiableBg(boolean changeDiableBg) {
        isChangeDiableBg = changeDiableBg;
    }

    public void setEtContent(ClearEditText etContent) {
        this.etContent = etContent;
    }

    public void setIv_clear(ImageView iv_clear) {
        this.iv_clear = iv_clear;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setSw(Switch sw) {
        this.sw = sw;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTvContent(TextView tvContent) {
        this.tvContent = tvContent;
    }

    public void setTv_alert(TextView tv_alert) {
        this.tv_alert = tv_alert;
    }

    public void setTv_title(TextView tv_title) {
        this.tv_title = tv_title;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "AddViewBean(key=" + this.getKey() + ", value=" + this.getValue() + ", tv_title=" + this.getTv_title() + ", tvContent=" + this.getTvContent() + ", tv_alert=" + this.getTv_alert() + ", etContent=" + this.getEtContent() + ", iv_clear=" + this.getIv_clear() + ", sw=" + this.getSw() + ", must=" + this.isMust() + ", title=" + this.getTitle() + ", isValueEmptySpaceStr=" + this.isValueEmptySpaceStr() + ", isChangeDiableBg=" + this.isChangeDiableBg() + ", style=" + this.getStyle() + ")";
    }

    public String getKey() {
        return this.key;
    }

    /**
     * Only the key is set; value keeps its default "" and every view is null, so display calls
     * have no effect.
     */
    public AddViewBean(String key) {
        this.key = key;
    }

    // 图片和内容复用时 传style ,0:图片取消显示，尽量使整体居中
    // 1:图片任然沿用布局，点击时原本内容自动清空，内容需选择 2:图片沿用布局，但点击图片时原本内容不清 3:图片取消显示，要点击内容时初始为空
    public AddViewBean(String key, TextView tv_title, int style, TextView tvContent, ImageView iv_clear, boolean isMust, String title) {
        this.key = key;
        this.tv_title = tv_title;
        this.tvContent = tvContent;
        this.iv_clear = iv_clear;
        this.must = isMust;
        this.title = title;
        this.style = style;
        // tv_title must be non-null here or getTag throws; when a tag is set it must be a
        // TextView, or the cast throws ClassCastException.
        if (tv_title.getTag() != null) {
            this.tv_alert = (TextView) tv_title.getTag();
        }
    }

    /**
     * A switch field, used with setCheckedAndValue; it has no content view, so getContent returns
     * "".
     */
    public AddViewBean(String key, TextView tv_title, Switch sw) {
        this.key = key;
        this.tv_title = tv_title;
        this.sw = sw;
    }

    public AddViewBean(String key, TextView tv_title, TextView tvContent, ImageView iv_clear) {
        this.key = key;
        this.tv_title = tv_title;
        this.tvContent = tvContent;
        this.iv_clear = iv_clear;
    }

    public AddViewBean(String key, TextView tv_title, TextView tvContent, ImageView iv_clear, boolean isMust, String title) {
        this.key = key;
        this.tv_title = tv_title;
        this.tvContent = tvContent;
        this.iv_clear = iv_clear;
        this.must = isMust;
        this.title = title;
    }

    public AddViewBean(String key, TextView tv_title, ClearEditText etContent) {
        this.key = key;
        this.tv_title = tv_title;
        this.etContent = etContent;
    }

    public AddViewBean(String key, TextView tv_title, ClearEditText etContent, boolean isMust, String title) {
        this.key = key;
        this.tv_title = tv_title;
        this.etContent = etContent;
        this.must = isMust;
        this.title = title;
    }

    public AddViewBean(String key, TextView tv_title, ClearEditText etContent, boolean isMust, String title, boolean isChangeDiableBg) {
        this.key = key;
        this.tv_title = tv_title;
        this.etContent = etContent;
        this.must = isMust;
        this.title = title;
        this.isChangeDiableBg = isChangeDiableBg;
    }

    public AddViewBean(String key, TextView tv_title, ClearEditText etContent, boolean isMust, String title, boolean isChangeDiableBg,int style) {
        this.key = key;
        this.tv_title = tv_title;
        this.etContent = etContent;
        this.must = isMust;
        this.title = title;
        this.isChangeDiableBg = isChangeDiableBg;
        this.style = style;
    }

    /**
     * A field with no views, holding only a key and a preset value.
     */
    public AddViewBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /*标题的view*/
    public TextView getTv_title() {
        return tv_title;
    }

    /* 文本显示的view*/
    public TextView getTvContent() {
        return tvContent;
    }

    /*告警 显示红色提醒性质的红点*/
    public TextView getTv_alert() {
        return tv_alert;
    }

    /*可以编辑的输入框*/
    public ClearEditText getEtContent() {
        return etContent;
    }

    // 点击清除
    public ImageView getIv_clear() {
        return iv_clear;
    }

    /*切换按钮*/
    public Switch getSw() {
        return sw;
    }

    /*必填项*/
    public boolean isMust() {
        return must;
    }

    /* 需要提醒 某些项填写错误 */
    public String getTitle() {
        return title;
    }

    public boolean isValueEmptySpaceStr() {
        return isValueEmptySpaceStr;
    }

    public boolean isChangeDiableBg() {
        return isChangeDiableBg;
    }

    public int getStyle() {
        return style;
    }

    /*值 */
    public String getValue() {
        return value;
    }

    /**
     * 设置是否对空字符串进行封装,true:封装成“”空字符串 ， false:如果为空，封装成null
     * 默认false
     *
     * @param valueEmptySpaceStr
     */
    public void setValueEmptySpaceStr(boolean valueEmptySpaceStr) {
        isValueEmptySpaceStr = valueEmptySpaceStr;
    }

    // 获取编辑的框
    public String getContent() {

        // tvContent is checked first, so when both content views are set, the editable field's
        // text is never returned.
        if (tvContent != null) {

            return tvContent.getText().toString();

        }

        if (etContent != null) {

            return etContent.getText().toString();

        }

        // With no content view the result is "", never null.
        return "";

    }

    /**
     * 输入框回显
     *
     * @param content
     * @param value
     */
    public void audioSetContentAndValue(String content, String value) {

        // Only null is turned into "", and only when isValueEmptySpaceStr is true; the
        // StringUtils.isEmpty check below still decides whether the shown text is cleared.
        if (isValueEmptySpaceStr && value == null) {

            value = "";

        }
        if (StringUtils.isEmpty(value)) {

            content = null;

        }

        // Unlike setContentAndValue, this leaves the alert alone and refuses to write into
        // disabled views.
        if (tvContent != null) {

            if (tvContent.isEnabled()) {

                tvContent.setText(content);

            } else {

                // Returning here skips the value assignment at the end, so the value of a disabled
                // field is not changed.
                return;

            }

        }

        if (etContent != null) {

            if (etContent.isEnabled()) {

                etContent.setText(content);

            } else {

                // If tvContent has already been written and etContent is disabled, the shown text
                // changes but value keeps its old content.
                return;

            }
        }

        // Reached only when every content view that is present is enabled.
        this.value = value;
    }

    /**
     * 设置内容,值为空时清空显示内容 ,如果设置的值不为空需要再用{@link #showAlert(boolean)} 去除告警显示(必要需要)
     *
     * @param content 输入框显示内容
     * @param value   实际值(也就是保存到数据库的值)
     */
    public void setContentAndValue(String content, String value) {

        // With the flag set, a null value is stored as "" rather than null, for example after
        // clearContentAndValue.
        if (isValueEmptySpaceStr && value == null) {
            value = "";
        }
        if (StringUtils.isEmpty(value)) {
            // An empty value shows the alert only for required fields; for an optional field any
            // alert that is already showing stays as it is.
            if (must) {
                showAlert(true);
            }
            // Clearing the shown text for an empty value keeps display and stored value in step,
            // even when the caller passed some text.
            content = null;
        } else {

            // Any non-empty value hides the alert, required or not.
            showAlert(false);

        }
        // No enabled check is made here, so disabled fields are written too.
        if (tvContent != null) {

            tvContent.setText(content);

        }

        if (etContent != null) {

            etContent.setText(content);

        }

        // Stored after the views are updated, and stored even when no content view exists.
        this.value = value;

    }


    /**
     * 写成super.setContentAndValue(content,value+"") 父类，子类通用
     *
     * @param content
     * @param value
     */
    public void setContentAndValue(String content, Object value) {

        // A null value is passed on as null; any other value is turned into its text.
        setContentAndValue(content, value == null ? null : value + "");

    }

    /**
     * 写成super.setContentAndValue(content,content+"") 父类，子类通用
     *
     * @param content
     */
    public void setContentAndValue(Object content) {

        // The same object supplies both shown text and value; null stays null in both.
        String text = content == null ? null : content + "";
        setContentAndValue(text, text);

    }

    /**
     * The switch is set only when present, but value is always stored; the alert is not touched
     * and the must flag is ignored.
     */
    public void setCheckedAndValue(boolean isChecked, String value) {

        if (sw != null) {

            sw.setChecked(isChecked);

        }

        this.value = value;

    }

    /**
     * 清除输入框输入的值和清除存储对应key的值
     */
    public void clearContentAndValue() {

        // Goes through the full String path, so a required field shows its alert, and with
        // isValueEmptySpaceStr true the stored value becomes "" instead of null.
        setContentAndValue(null, null);

    }

    /**
     * 显示隐藏必填项标志
     *
     * @param must
     */
    public void setMust(boolean must) {
        // The flag is stored even without a title view, so the alert rule in setContentAndValue
        // still applies.
        this.must = must;
        if (tv_title != null) {
            if (must) {
                Drawable nav_up = MyApplication.getInstance().getResources().getDrawable(R.mipmap.required);
                // setCompoundDrawables draws a drawable using the bounds it already has, so the
                // bounds are set to the image's minimum size before it is attached at the title's
                // right edge.
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());

                tv_title.setCompoundDrawables(null, null, nav_up, null);

            } else {

                // Clearing all four compound drawables also removes any left, top or bottom
                // drawable set elsewhere on the title.
                tv_title.setCompoundDrawables(null, null, null, null);

            }
        }
    }

    public void setHint(String hint) {

        // The hint goes to every content view that is present, not just the first one.
        if (tvContent != null) {

            tvContent.setHint(hint);

        }

        if (etContent != null) {

            etContent.setHint(hint);

        }

    }

    /**
     * 设置不显示输入imageButton
     */
    public void disable() {

        if (tvContent != null) {

            tvContent.setEnabled(false);
            // "/" marks a field with no input; enable later sets the hint to "请选择".
            tvContent.setHint("/");
            // Style 1 keeps the content view's compound drawables while disabled; any other style
            // removes them, and enable does not restore them.
            if (style != 1) {

                tvContent.setCompoundDrawables(null, null, null, null);

            }

        }

        if (etContent != null) {

            etContent.setHint("/");

            etContent.setEnabled(false);

            // When true, the edit box becomes transparent and right-aligned to look like plain
            // text; when false, only its vertical centering is set.
            if (isChangeDiableBg) {

                etContent.setBackgroundColor(MyApplication.getInstance().getResources().getColor(R.color.transparent));
                etContent.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);

            } else {

                etContent.setGravity(Gravity.CENTER_VERTICAL);

            }

        }

        if (sw != null) {

            sw.setEnabled(false);

        }

        // The clear icon is removed from the layout (GONE) so it takes no space and cannot be
        // tapped.
        if (iv_clear != null) {

            iv_clear.setVisibility(View.GONE);

        }

    }

    /**
     * 设置显示输入imageButton
     */
    public void enable() {

        // Each early return below exits the whole method, so the later widgets are not processed
        // either.
        if (tvContent != null) {

            if (tvContent.isEnabled()) {

                // For example, if tvContent is already enabled while the clear icon is hidden, the
                // icon stays hidden.
                return;

            }

            tvContent.setEnabled(true);
            tvContent.setHint("请选择");

        }

        if (etContent != null) {

            if (etContent.isEnabled()) {

                return;

            }

            etContent.setEnabled(true);
            etContent.setHint("请输入");

            // Gives the gray background and left alignment, reversing the transparent, end-aligned
            // look set by disable.
            if (isChangeDiableBg) {

                etContent.setBackgroundColor(MyApplication.getInstance().getResources().getColor(R.color.pg_gray));
                etContent.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

            } else {

                etContent.setGravity(Gravity.CENTER_VERTICAL);

            }
        }

        if (sw != null) {

            // An already-enabled switch also ends the method before the clear icon is shown.
            if (sw.isEnabled()) {

                return;

            }

            sw.setEnabled(true);

        }

        if (iv_clear != null) {

            // The icon is shown only when every widget checked earlier was disabled, since an
            // enabled one returns first.
            iv_clear.setVisibility(View.VISIBLE);

        }

    }

    /**
     * 设置不显示或者显示告警
     */
    public void showAlert(boolean isShow) {

        // tv_alert is read again from the title tag on every call, so a tag set after construction
        // is picked up; a tag that is not a TextView throws ClassCastException, which is caught
        // and printed here.
        try {

            if (tv_title != null) {

                if (tv_title.getTag() != null) {

                    tv_alert = (TextView) tv_title.getTag();

                    if (tv_alert != null) {

                        if (isShow) {

                            tv_alert.setVisibility(View.VISIBLE);

                        } else {

                            tv_alert.setVisibility(View.GONE);

                        }
                    }
                }
            }
        } catch (Exception e) {

            e.printStackTrace();

        }
    }
}
