/*
 * Wraps a single TextView that only displays text, and setContent writes a string into it.
 * Equality and hashCode depend only on that wrapped view. The view can be null, from the
 * constructor or the setter, and setContent then does nothing.
 */
package com.obrodor.JavaBean;

import android.widget.TextView;

/**
 * Description: 单纯显示的View
 */

public class AddShowViewBean {

    /**
     * 具体显示的view对象
     */
    private TextView tvContent;

    protected boolean canEqual(Object other) {
        return other instanceof AddShowViewBean;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AddShowViewBean)) return false;
        AddShowViewBean other = (AddShowViewBean) o;
        if (!other.canEqual((Object) this)) return false;
        TextView this$tvContent = this.getTvContent();
        TextView other$tvContent = other.getTvContent();
        // The TextView's own equals decides this, so two beans match when they wrap views that
        // compare equal.
        if (this$tvContent == null ? other$tvContent != null : !this$tvContent.equals(other$tvContent)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        TextView $tvContent = this.getTvContent();
        result = result * PRIME + ($tvContent == null ? 43 : $tvContent.hashCode());
        return result;
    }

    public void setTvContent(TextView tvContent) {
        this.tvContent = tvContent;
    }

    @Override
    public String toString() {
        return "AddShowViewBean(tvContent=" + this.getTvContent() + ")";
    }
    public TextView getTvContent() {
        return this.tvContent;
    }
    /**
     * The argument becomes the content view and may be null.
     */
    public AddShowViewBean(TextView tvTitle) {
        this.tvContent = tvTitle;
    }
    /**
     * 设置显示的内容
     *
     * @param content
     */
    public void setContent(String content) {

        // A missing view makes the call a silent no-op instead of throwing.
        if (tvContent != null) {

            tvContent.setText(content);

        }

    }

}
