/*
 * Supplies the row renderers for a multi-type RecyclerView list of DynamicFieldVo items, one class
 * per display style. Each delegate claims items by the number from getType and fills one layout in
 * convert. The styles are plain label/value text, a value with a text badge, a value with a
 * progress bar, and two "a/b" forms whose halves are colored separately. TextDelegate and
 * TextMoreDelegate both claim type 1, so an adapter that registers both uses only one of them for
 * those items. Throughout, an icon or color of 0 means the layout's default is kept.
 */
package com.obrodor.templateActivity.controler;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.obrodor.JavaBean.DynamicFieldVo;
import com.obrodor.MyApplication;
import com.obrodor.R;
import com.obrodor.Util.StringUtils;
import com.obrodor.widget.CustomProgressBar;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class TempHolder {
    /**
     * 文本显示，可带标题图标
     */
    public static class TextDelegate implements ItemViewDelegate<DynamicFieldVo> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_card_text;
        }

        @Override
        public boolean isForViewType(DynamicFieldVo item, int position) {
            return item.getType() == 1;
        }

        @Override
        public void convert(ViewHolder holder, DynamicFieldVo dynamicFieldVo, int position) {
            TextView tvName = holder.getView(R.id.tv_name);
            TextView tvRight = holder.getView(R.id.tv_content);
            ImageView iv = holder.getView(R.id.iv);
            tvName.setText(dynamicFieldVo.getName());
            tvRight.setText(dynamicFieldVo.getResult());
            // An icon id of 0 means no icon; the else branch clears any icon left on a reused row
            // view.
            if (dynamicFieldVo.getTitleImgSrc() != 0) {
                Drawable drawable = MyApplication.getInstance().getResources().getDrawable(dynamicFieldVo.getTitleImgSrc());
                // setCompoundDrawables draws with the drawable's own bounds, so these are set to
                // its minimum size first; the icon goes to the right of the name, 6 px away.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvName.setCompoundDrawablePadding(6);
                tvName.setCompoundDrawables(null, null, drawable, null);
            } else {
                tvName.setCompoundDrawables(null, null, null, null);
            }
            // A color of 0 skips the call and keeps the layout's text color, so fully transparent
            // black cannot be chosen this way.
            if (dynamicFieldVo.getMLeftTextColor() != 0) {
                tvName.setTextColor(dynamicFieldVo.getMLeftTextColor());
            }
            if (dynamicFieldVo.getMRightTextColor() != 0) {
                tvRight.setTextColor(dynamicFieldVo.getMRightTextColor());
            }
        }
    }

    /**
     * 文本显示，标题图标左侧偏移
     */
    public static class TextMoreDelegate implements ItemViewDelegate<DynamicFieldVo> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_card_text;
        }

        @Override
        public boolean isForViewType(DynamicFieldVo item, int position) {
            return item.getType() == 1;
        }

        @Override
        public void convert(ViewHolder holder, DynamicFieldVo dynamicFieldVo, int position) {
            TextView tvName = holder.getView(R.id.tv_name);
            TextView tvRight = holder.getView(R.id.tv_content);
            ImageView iv = holder.getView(R.id.iv);
            tvName.setText(dynamicFieldVo.getName());
            tvRight.setText(dynamicFieldVo.getResult());
            if (dynamicFieldVo.getTitleImgSrc() != 0) {
                Drawable drawable = MyApplication.getInstance().getResources().getDrawable(dynamicFieldVo.getTitleImgSrc());
                // A left bound of 6 instead of 0 shifts the icon 6 px and narrows it by 6 px; no
                // compound padding is set in this delegate.
                drawable.setBounds(6, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvName.setCompoundDrawables(null, null, drawable, null);
            } else {
                tvName.setCompoundDrawables(null, null, null, null);
            }
            if (dynamicFieldVo.getMLeftTextColor() != 0) {
                tvName.setTextColor(dynamicFieldVo.getMLeftTextColor());
            }
            if (dynamicFieldVo.getMRightTextColor() != 0) {
                tvRight.setTextColor(dynamicFieldVo.getMRightTextColor());
            }
        }
    }

    /**
     * 气泡隐藏 文本
     */
    public static class TextImageLeftDelegate implements ItemViewDelegate<DynamicFieldVo> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_card_text_imageleft;
        }

        @Override
        public boolean isForViewType(DynamicFieldVo item, int position) {
            return item.getType() == 4;
        }

        @Override
        public void convert(ViewHolder holder, DynamicFieldVo dynamicFieldVo, int position) {
            TextView tvName = holder.getView(R.id.tv_name);
            TextView tvRight = holder.getView(R.id.tv_content);
            SuperButton iv = holder.getView(R.id.iv);
            tvName.setText(dynamicFieldVo.getName());
            tvRight.setText(dynamicFieldVo.getResult());
            if (dynamicFieldVo.getMLeftTextColor() != 0) {
                tvName.setTextColor(dynamicFieldVo.getMLeftTextColor());
            }
            if (dynamicFieldVo.getMRightTextColor() != 0) {
                tvRight.setTextColor(dynamicFieldVo.getMRightTextColor());
            }
            // The badge shows the getIvName text; when that is empty the badge is GONE, so it
            // takes no space and text from a reused row does not stay visible.
            if (StringUtils.isNotEmpty(dynamicFieldVo.getIvName())) {
                iv.setText(dynamicFieldVo.getIvName());
                iv.setVisibility(View.VISIBLE);
            } else
                iv.setVisibility(View.GONE);
        }
    }

    /**
     * 特殊文本显示，小于5的部分标红
     */
    public static class SpcTextDelegate implements ItemViewDelegate<DynamicFieldVo> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_card_text;
        }

        @Override
        public boolean isForViewType(DynamicFieldVo item, int position) {
            return item.getType() == 3;
        }

        @Override
        public void convert(ViewHolder holder, DynamicFieldVo dynamicFieldVo, int position) {
            holder.setText(R.id.tv_name, dynamicFieldVo.getName());
            // Only a result that splits into exactly two parts is colored. "1/2/3" gives three
            // parts and "7/" gives one, because split drops the trailing empty part, so both are
            // shown plain.
            if (StringUtils.isNotEmpty(dynamicFieldVo.getResult()) && dynamicFieldVo.getResult().contains("/")) {
                String[] s = dynamicFieldVo.getResult().split("/");
                if (s.length == 2) {
                    SpannableString spanStr = new SpannableString(dynamicFieldVo.getResult());
                    // Two span objects are needed because setting the same span object again moves
                    // it instead of adding a second range.
                    ForegroundColorSpan s1 = new ForegroundColorSpan(Color.parseColor("#FC6E51"));
                    ForegroundColorSpan s2 = new ForegroundColorSpan(Color.parseColor("#FC6E51"));
                    // Each half must be "-" or an integer string, since anything else reaches
                    // Integer.parseInt. For "3/12", s is ["3","12"]: 3 is below 5, so [0,1) turns
                    // orange, and 12 stays plain. A "-" counts as low as well.
                    if (s[0].equals("-") || Integer.parseInt(s[0]) < 5)
                        spanStr.setSpan(s1, 0, s[0].length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    // The second range starts just past the slash, at s[0].length()+1, and ends at
                    // the end of the text; for "-/4" both [0,1) and [2,3) are highlighted.
                    if (s[1].equals("-") || Integer.parseInt(s[1]) < 5)
                        spanStr.setSpan(s2, s[0].length() + 1, s[0].length() + s[1].length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    TextView tv = holder.getView(R.id.tv_content);
                    tv.setText(spanStr);
                } else holder.setText(R.id.tv_content, dynamicFieldVo.getResult());
            } else holder.setText(R.id.tv_content, dynamicFieldVo.getResult());
        }
    }

    /**
     * 带进度条文本显示
     */
    public static class ProgressDelegate implements ItemViewDelegate<DynamicFieldVo> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_card_progress;
        }

        @Override
        public boolean isForViewType(DynamicFieldVo item, int position) {
            return item.getType() == 2;
        }

        @Override
        public void convert(ViewHolder holder, DynamicFieldVo dynamicFieldVo, int position) {
            String result = dynamicFieldVo.getResult();
            holder.setText(R.id.tv_name, dynamicFieldVo.getName());
            CustomProgressBar progressBar = holder.getView(R.id.pb);
            if (StringUtils.isNotEmpty(result)) {
                // Commas are removed, so "1,250" becomes "1250", before the text is passed as a
                // string to setProgressPlan and shown with a "%" suffix.
                result = result.replaceAll(",", "");
                progressBar.setProgressPlan(result);
                holder.setText(R.id.tv_content, result + "%");
            } else {
                // An empty result shows an empty bar and "0%".
                progressBar.setProgressPlan("0");
                holder.setText(R.id.tv_content, "0%");
            }
        }
    }

    /**
     * 数值文本显示，“/”两侧分色
     */
    public static class TextNumDelegate implements ItemViewDelegate<DynamicFieldVo> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_card_text_num;
        }

        @Override
        public boolean isForViewType(DynamicFieldVo item, int position) {
            return item.getType() == 5;
        }

        @Override
        public void convert(ViewHolder holder, DynamicFieldVo dynamicFieldVo, int position) {
            holder.setText(R.id.tv_name, dynamicFieldVo.getName());
            if (StringUtils.isNotEmpty(dynamicFieldVo.getResult()) && dynamicFieldVo.getResult().contains("/")) {
                String[] s = dynamicFieldVo.getResult().split("/");
                if (s.length == 2) {
                    SpannableString spanStr = new SpannableString(dynamicFieldVo.getResult());
                    // Both halves take the item's own colors, used as given with no 0 check. For
                    // "8/10", s1 covers [0,1) and s2 covers [2,4).
                    ForegroundColorSpan s1 = new ForegroundColorSpan(dynamicFieldVo.getMRightLeftTextColor());
                    ForegroundColorSpan s2 = new ForegroundColorSpan(dynamicFieldVo.getMRightRightTextColor());
                    spanStr.setSpan(s1, 0, s[0].length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spanStr.setSpan(s2, s[0].length() + 1, s[0].length() + s[1].length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    TextView tv = holder.getView(R.id.tv_content);
                    // The 18 sp text size is set only on this two-part path.
                    tv.setTextSize(18);
                    tv.setText(spanStr);
                } else holder.setText(R.id.tv_content, dynamicFieldVo.getResult());
            } else holder.setText(R.id.tv_content, dynamicFieldVo.getResult());
        }
    }
}
