/*
 * Builds a foldable section view: a header row with the title, an optional arrow that folds the
 * body, an optional link text on the right and, in the white style, a bottom divider, all above a
 * vertical body container. createView reads every configuration field when it runs, so
 * constructors and setters must set the name, style, flags, titleRight and list first. Later
 * changes show only on the next createView call, except the callback, which the link reads on each
 * click. The body rows come from a TempInfNewAdapter built over the same list and body container,
 * and that instance is kept in foldAdapter.
 */
package com.obrodor.templateActivity.controler;

import android.content.Context;
import android.graphics.Color;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrodor.Enum.FoldStyleEnum;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.DensityUtil;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.TemplateInfBean;

import java.util.List;

import lombok.Data;

@Data
public class TempFoldNewAdapter implements TempInterface {
    private String name;
    /**
     * Replaced by a new TempInfNewAdapter on every createView call, so a value given through
     * setFoldAdapter lasts only until the next build.
     */
    private TempInterface foldAdapter;
    boolean isMarginTop = false;
    /**
     * Passed to the body adapter at build time; changing it afterwards does not affect rows that
     * already exist.
     */
    boolean edit = false;
    /**
     * When false, neither style adds the arrow, so the header offers no way to fold the body.
     */
    boolean expand = true;
    /**
     * When false, the body is folded once right after the header is built, so the section starts
     * closed.
     */
    boolean expandNow = true;
    /**
     * Text of the link on the right of the header; null or empty means no link is added.
     */
    String titleRight = null;
    private List<TemplateInfBean> list;
    ActionCallback callback = null;
    FoldStyleEnum styleEnum = FoldStyleEnum.NORMAL;

    /**
     * Defaults apply to everything not passed: NORMAL style, no top margin, not editable, arrow
     * shown, section open, no link and no callback.
     */
    public TempFoldNewAdapter(List<TemplateInfBean> list, String name) {
        this.list = list;
        this.name = name;
    }

    public TempFoldNewAdapter(List<TemplateInfBean> list, String name, boolean isMarginTop) {
        this.list = list;
        this.name = name;
        this.isMarginTop = isMarginTop;
    }

    public TempFoldNewAdapter(List<TemplateInfBean> list, String name, FoldStyleEnum styleEnum, boolean isMarginTop, boolean edit) {
        this.list = list;
        this.name = name;
        this.isMarginTop = isMarginTop;
        this.edit = edit;
        this.styleEnum = styleEnum;
    }


    public TempFoldNewAdapter(List<TemplateInfBean> list, String name, boolean isMarginTop, boolean edit) {
        this.list = list;
        this.name = name;
        this.isMarginTop = isMarginTop;
        this.edit = edit;
    }

    /**
     * The booleans here come in the order isMarginTop, expandNow, edit, while the four-argument
     * form takes isMarginTop, edit; with several boolean overloads a swapped argument still
     * compiles.
     */
    public TempFoldNewAdapter(List<TemplateInfBean> list, String name, boolean isMarginTop, boolean expandNow, boolean edit) {
        this.list = list;
        this.name = name;
        this.isMarginTop = isMarginTop;
        this.edit = edit;
        this.expandNow = expandNow;
    }

    public TempFoldNewAdapter(List<TemplateInfBean> list, String name, boolean isMarginTop, boolean edit, boolean expand, String titleRight, ActionCallback callback) {
        this.list = list;
        this.name = name;
        this.isMarginTop = isMarginTop;
        this.edit = edit;
        this.expand = expand;
        this.titleRight = titleRight;
        this.callback = callback;
    }

    public TempFoldNewAdapter(List<TemplateInfBean> list, String name, boolean isMarginTop, boolean edit, boolean expand, String titleRight, FoldStyleEnum styleEnum, ActionCallback callback) {
        this.list = list;
        this.name = name;
        this.isMarginTop = isMarginTop;
        this.edit = edit;
        this.expand = expand;
        this.titleRight = titleRight;
        this.styleEnum = styleEnum;
        this.callback = callback;
    }


    @Override
    public View createView(Context activity) {
        // The header row is full width and 48 dp tall; a top margin may be added to these params
        // further down.
        RelativeLayout.LayoutParams fillP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(activity, 48));
        // These params are the ones given to the title: pinned to the left edge and centered
        // vertically.
        RelativeLayout.LayoutParams tvrightP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams ownIdP = new RelativeLayout.LayoutParams(DensityUtil.dip2px(activity, 215), DensityUtil.dip2px(activity, 34));
        RelativeLayout rl = new RelativeLayout(new ContextThemeWrapper(activity, R.style.rl_edit_inf));
        TextView tv_title = new TextView(new ContextThemeWrapper(activity, R.style.tv_edit_left));
        tv_title.getPaint().setFakeBoldText(true);
        tv_title.setId(R.id.tv_code_title);

        ImageView iv = new ImageView(activity);
        tvrightP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tvrightP.addRule(RelativeLayout.CENTER_VERTICAL);
        tv_title.setText(name);
        tv_title.setPadding(DensityUtil.dip2px(activity, 14), 0, 0, 0);
        // The arrow fills a 42 dp square at the right edge, and the link's 42 dp right margin
        // below matches that width.
        RelativeLayout.LayoutParams ivP = new RelativeLayout.LayoutParams(DensityUtil.dip2px(activity, 42), DensityUtil.dip2px(activity, 42));
        ivP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ivP.addRule(RelativeLayout.CENTER_VERTICAL);
        ownIdP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ownIdP.addRule(RelativeLayout.CENTER_VERTICAL);
        LinearLayout mainLayout = new LinearLayout(activity);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout linearLayout = new LinearLayout(activity);
        View line;
        // Only NORMAL and WHITE have branches; with no default, any other style value leaves the
        // header without background, title color or arrow.
        switch (styleEnum) {
            case NORMAL:
                rl.setBackgroundColor(Color.parseColor("#1A4888DB"));
                tv_title.setTextColor(Color.parseColor("#4888DB"));
                if (expand) {
                    iv.setPadding(DensityUtil.dip2px(activity, 14), DensityUtil.dip2px(activity, 14), DensityUtil.dip2px(activity, 14), DensityUtil.dip2px(activity, 14));
                    iv.setImageResource(R.mipmap.report_icon_arrows_up);
                    // Folding goes through ViewUtil.hide2 with the body container and the arrow,
                    // the same call that sets the initial folded state just below.
                    iv.setOnClickListener(v -> ViewUtil.hide2(linearLayout, iv));
                    rl.addView(iv, ivP);
                }
                // This runs whether or not expand added the arrow; with expand false the section
                // can start folded with no header control wired to it.
                if (!expandNow) {
                    ViewUtil.hide2(linearLayout, iv);
                }
                break;
            case WHITE:
                // The divider is pinned to the header's bottom edge; line is assigned only in this
                // branch and used only inside it.
                line = addLine(activity, rl);
                rl.setBackgroundColor(Color.parseColor("#FFFFFF"));
                tv_title.setTextSize(18);
                tv_title.setTextColor(Color.parseColor("#333333"));
                if (expand) {
                    iv.setPadding(DensityUtil.dip2px(activity, 14), DensityUtil.dip2px(activity, 14), DensityUtil.dip2px(activity, 14), DensityUtil.dip2px(activity, 14));
                    iv.setImageResource(R.mipmap.upward);
                    // WHITE folds through ViewUtil.hide instead of hide2 and also passes the
                    // divider, so the divider is handled together with the body.
                    iv.setOnClickListener(v -> {
                        ViewUtil.hide(linearLayout, iv);
                        ViewUtil.hide(line);
                    });
                    rl.addView(iv, ivP);
                    line.setVisibility(View.VISIBLE);
                }
                if (!expandNow) {
                    ViewUtil.hide(linearLayout, iv);
                }
                break;


        }

        rl.addView(tv_title, tvrightP);
        if (StringUtils.isNotEmpty(titleRight)) {
            TextView tvRight = new TextView(new ContextThemeWrapper(activity, R.style.tv_inf_right));
            tvRight.setText(titleRight);
            tvRight.setPadding(DensityUtil.dip2px(activity, 14), DensityUtil.dip2px(activity, 1), DensityUtil.dip2px(activity, 14), DensityUtil.dip2px(activity, 1));
            tvRight.setTextColor(Color.parseColor("#4888DB"));
            // The listener reads the callback field on each click, so a callback set through
            // setCallback after createView still runs; with none set, the click does nothing.
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) callback.run();
                }
            });

            RelativeLayout.LayoutParams linkP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linkP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            linkP.addRule(RelativeLayout.CENTER_VERTICAL);
            // iv has a parent only when a style branch added it, which means expand was true; the
            // 42 dp margin then keeps the link to the left of the arrow rather than on top of it.
            if (iv.getParent() != null) linkP.rightMargin = DensityUtil.dip2px(activity, 42);
            rl.addView(tvRight, linkP);
        }
        // Adds 6 dp above the header; this has no visible effect when the header is left out.
        if (isMarginTop)
            fillP.setMargins(0, DensityUtil.dip2px(activity, 6), 0, 0);
        // With an empty name the header is left out, and the arrow and link go with it; the body
        // below is still added.
        if (StringUtils.isNotEmpty(name)) mainLayout.addView(rl, fillP);
        mainLayout.setBackground(activity.getResources().getDrawable(R.drawable.white_circle_cornel_bg));
        mainLayout.addView(linearLayout);
        linearLayout.setBackground(activity.getResources().getDrawable(R.drawable.white_circle_cornel_bg));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // The body rows are built into linearLayout from the same list reference, together with
        // the edit flag in force at this moment.
        foldAdapter = new TempInfNewAdapter(list, activity, linearLayout, edit);
        return mainLayout;
    }

    @Override
    public List<TemplateInfBean> getTempBeanList() {
        return list;
    }

    /**
     * Adds a 1 dp gray divider with 14 dp side insets along the header's bottom edge and returns
     * it so the caller can show or hide it.
     */
    private View addLine(Context context, RelativeLayout parentView) {
        RelativeLayout.LayoutParams orangelineP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 1));
        View orangeline = new View(context);
        orangeline.setBackgroundColor(Color.parseColor("#e6e4e4"));
        orangelineP.setMargins(DensityUtil.dip2px(context, 14), 0, DensityUtil.dip2px(context, 14), 0);
        orangelineP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        parentView.addView(orangeline, orangelineP);
        return orangeline;
    }


    public void setCallback(ActionCallback callback) {
        this.callback = callback;
    }

    /**
     * Affects only body rows created by a later createView call.
     */
    @Override
    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setExpandNow(boolean expandNow) {
        this.expandNow = expandNow;
    }

    public void setFoldAdapter(TempInterface foldAdapter) {
        this.foldAdapter = foldAdapter;
    }

    public void setMarginTop(boolean marginTop) {
        isMarginTop = marginTop;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStyleEnum(FoldStyleEnum styleEnum) {
        this.styleEnum = styleEnum;
    }

    public void setTitleRight(String titleRight) {
        this.titleRight = titleRight;
    }
}
