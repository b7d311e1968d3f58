/*
 * Builds form rows inside a LinearLayout from TemplateInfBean descriptors, adding at most one row
 * per createView call and choosing a builder from the item's view type. Each builder creates the
 * title and value views and makes the row editable only when both the form-wide edit flag and the
 * item's own flag allow it. Listeners on those views write what the user types or picks back into
 * the item's content and result, then run the item's callbacks. The built views and the parent row
 * are stored on the item, and addLine appends a divider unless the next item in the shared list
 * brings its own spacing. The fields context, ll, list and edit are overwritten by each createView
 * call and read by every builder, so builders depend on createView having run first. Static
 * helpers near the end clear items, toggle their edit flag, compare two numeric results and build
 * a standalone step timeline.
 */
package com.obrodor.templateActivity.controler;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.DatePicker;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrodor.Enum.ViewTypeEnum;
import com.obrodor.JavaBean.ImageObject;
import com.obrodor.MyApplication;
import com.obrodor.R;
import com.obrodor.Util.BaseNetUtil;
import com.obrodor.Util.DefaultAcitonCallback;
import com.obrodor.Util.DensityUtil;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.ItemListBean;
import com.obrodor.bean.StepBean;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.bean.TemplateInfBeanPreHandler;
import com.obrodor.camera.Camera;
import com.obrodor.widget.ClearEditText;
import com.obrodor.widget.CustomProgressBar;
import com.obrodor.widget.treeview.TreeNode;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class TempView {
    /**
     * Assigned only inside createView's visible-item branch; every builder uses it for inflating
     * layouts, theming views and converting dp to pixels.
     */
    private Context context;
    /**
     * Container that each builder appends its row to; replaced on every createView call.
     */
    LinearLayout ll;
    /**
     * The full ordered item list; addLine looks up the item after the current one here to decide
     * whether to draw a divider.
     */
    private List<TemplateInfBean> list=new ArrayList<>();
    /**
     * Form-wide editable flag; a row accepts input only when this and the item's own isEdit() are
     * both true.
     */
    boolean edit =false;
    /**
     * Static, so assigning it in createView replaces the value seen by every TempView; the photo
     * grid's touch listener stores its Camera into adapter.mCamera, so the Camera goes to the
     * adapter passed to the most recent createView call.
     */
    public static TempInfAdapter adapter;

    /**
     * Stores the adapter, edit flag, list and container before the null/visibility check, so even
     * a hidden or null item updates this shared state while adding no row. CLICK and CLICKINPUT
     * both use addClickText, and any type without a case, including null-safe enum values not
     * listed, falls back to the plain text row.
     */
    public void createView(TempInfAdapter adapter, TemplateInfBean item, boolean edit, List<TemplateInfBean> list, LinearLayout ll, Context context){
        this.adapter=adapter;
        this.edit=edit;
        this.list=list;
        this.ll=ll;
        if (item!=null&&item.isShow()){
            this.context=context;
            switch (item.getType()) {
                case EDIT:
                    addEditText(item);
                    break;
                case EDITFIXED:
                    addEditFixedText(item);
                    break;
                case TEXT:
                    addText(item);
                    break;
                case CLICK:
                    addClickText(item);
                    break;
                case CLICKINPUT:
                    addClickText(item);
                    break;
                case MUTICLICK:
                    addMutiClickText(item);
                    break;
                case EDITMORE:
                    addEditMoreText(item);
                    break;
                case PHOTO:
                    addPhoto(item);
                    break;
                case DATE:
                    addDateText(item);
                    break;
                case VIEW:
                    addView(item);
                    break;
                case TREE:
                    addTree(item);
                    break;
                case MUTITREE:
                    addMutiTree(item);
                    break;
                case TIMEINF:
                    addTimeInf(item);
                    break;
                case PROGRESSBAR:
                    addProgressBar(item);
                    break;
                case CLICKNEW:
                    addClickTextNew(item);
                    break;
                case EDITUNIT:
                    addEditTextUnit(item);
                    break;
                case SPILT:
                    addSplitView(item);
                    break;
                default:
                    addText(item);
                    break;
            }
        }
    }

    /**
     * Builds a 48dp-high row with the title on the left and a 215x34dp ClearEditText on the right.
     * The edit field is held in a one-element array so the anonymous TextWatcher below can reach
     * it.
     */
    private void addEditText(TemplateInfBean item) {
        final ClearEditText[] et_content = new ClearEditText[1];
        RelativeLayout.LayoutParams rlParams0=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(context,48));
        RelativeLayout.LayoutParams titleParams= new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        RelativeLayout.LayoutParams rlParams2=new RelativeLayout.LayoutParams(DensityUtil.dip2px(context,215), DensityUtil.dip2px(context,34));

        addTop(item, rlParams0);
        RelativeLayout rl=new RelativeLayout(new ContextThemeWrapper(context,R.style.rl_edit_inf));
        rl.setBackgroundColor(Color.WHITE);
        TextView tv_title=new TextView(new ContextThemeWrapper(context,R.style.tv_edit_left));

        // Titles of 10 or more characters drop to 10sp so they fit beside the 215dp field; a
        // 12-character title is shrunk, a 9-character one keeps the style's size. The title must
        // not be null because its length is read here.
        if (item.getTitle().length()>=10){
            tv_title.setTextSize(10);
        }
        tv_title.setText(item.getTitle());
        tv_title.setId(R.id.tv_code_title);
        necessary(item, tv_title);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        tv_title.setPadding(DensityUtil.dip2px(context,14),0,0,0);
        et_content[0] = new ClearEditText(context);
        et_content[0].setTextSize(16);
        et_content[0].setId(R.id.tv_code_content);
        titleParams.addRule(RelativeLayout.ALIGN_START,R.id.tv_code_content );
        rl.addView(tv_title,titleParams);

        et_content[0].setPadding(DensityUtil.dip2px(context,14),0,DensityUtil.dip2px(context,6),0);
        // Returning true consumes the long press, so the default long-press handling of the field
        // (text selection and its action menu) does not start.
        et_content[0].setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        rlParams2.addRule(RelativeLayout.CENTER_VERTICAL);
        et_content[0].setText(StringUtils.null2Empty(item.getContent()));
        et_content[0].setHint("请输入");
        et_content[0].setInputType(item.getInputType());
        et_content[0].addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change copies the whole text into both result and content, then runs the
                // item's callback so dependent rows can react while the user types.
                item.setResult(et_content[0].getText().toString());
                item.setContent(et_content[0].getText().toString());
                if (item.getCallback()!=null){
                    item.getCallback().run();
                }
            }
        });
        // The field starts read-only and is unlocked only when both the form and the item are
        // editable; the else branch repeats the same locking.
        ViewUtil.unedit(et_content[0]);
        if (edit){
            if (item.isEdit()){

                ViewUtil.edit(et_content[0]);
            }
        }else{
            ViewUtil.unedit(et_content[0]);
        }
        rlParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rlParams2.addRule(RelativeLayout.CENTER_VERTICAL);
        rlParams2.setMargins(0,0,DensityUtil.dip2px(context,14),0);
        rl.addView(et_content[0],rlParams2);
        ll.addView(rl,rlParams0);
        // Registers the built views on the item so code holding the item can later read or change
        // what is shown.
        item.setView(et_content[0]);
        item.setTitleView(tv_title);
        addLine(item, rl);
    }

    /**
     * Inflates a row with a unit label after the input. The label shows contentTemp but, unlike
     * the fixed-prefix row, the unit is not added to the result, which holds only the typed text.
     * No top margin is applied to this row.
     */
    private void addEditTextUnit(TemplateInfBean item) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_tempview_clear_edit_unit,null);
        TextView tv_title=view.findViewById(R.id.tv_title);
        ClearEditText et_content=view.findViewById(R.id.et_content);
        LinearLayout ll_parent=view.findViewById(R.id.ll_parent);
        TextView tv_alert=view.findViewById(R.id.tv_alert);
        TextView tv_temp=view.findViewById(R.id.tv_unit);
        InitEdit(item, tv_title, et_content);
        tv_temp.setText(item.getContentTemp());
        item.setView(et_content);
        item.setTitleView(tv_title);
        item.setTempView(tv_temp);
        ll.addView(view);
        addLine(item,ll_parent);
    }

    /**
     * Shared setup for inflated edit rows: title sizing, required marker, long-press suppression,
     * the watcher that mirrors text into result and content, and editability. The title must be
     * non-null because its length is read.
     */
    private void InitEdit(TemplateInfBean item, TextView tv_title, ClearEditText et_content) {
        if (item.getTitle().length()>=10){
            tv_title.setTextSize(10);
        }
        tv_title.setText(item.getTitle());
        necessary(item,tv_title);
        et_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        et_content.setText(StringUtils.null2Empty(item.getContent()));
        et_content.setInputType(item.getInputType());
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setResult(et_content.getText().toString());
                item.setContent(et_content.getText().toString());
                if (item.getCallback()!=null){
                    item.getCallback().run();
                }
            }
        });
        // Locked first, then unlocked only when the form and the item are both editable.
        ViewUtil.unedit(et_content);
        if (edit){
            if (item.isEdit()) {
                ViewUtil.edit(et_content);
            }
        }else {
            ViewUtil.unedit(et_content);
        }
    }

    /**
     * Builds a row whose fixed text from contentTemp sits before an editable part. The result
     * joins both, while content keeps only the typed part: with fixed text "A-" and typed "12",
     * result is "A-12" and content is "12".
     */
    private void addEditFixedText(TemplateInfBean item) {
        View view= LayoutInflater.from(context).inflate(R.layout.layout_tempview_editfixed,null);

        RelativeLayout rl=view.findViewById(R.id.rl);
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                DensityUtil.dip2px(context, 48));
        addTop(item,params);
        TextView tv_title=view.findViewById(R.id.tv_title);
        tv_title.setText(item.getTitle());
        if (item.getTitle().length()>=10){
            tv_title.setTextSize(10);
        }
        necessary(item,tv_title);
        tv_title.setPadding(DensityUtil.dip2px(context,14),0,0,0);

        TextView tv_fixed=view.findViewById(R.id.tv_fixed);
        tv_fixed.setText(item.getContentTemp());
        ClearEditText et=view.findViewById(R.id.et);
        et.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        et.setText(StringUtils.null2Empty(item.getContent()));
        et.setInputType(item.getInputType());
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs the item's pre-handlers before every change for their side effects; their
                // outcome is not checked here, so the change still goes ahead.
                preHandler(item);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the fixed text from the label at change time, so the label's current text
                // is what ends up in the result.
                item.setResult(tv_fixed.getText().toString()+et.getText().toString());
                item.setContent(et.getText().toString());
                if (item.getCallback()!=null){
                    item.getCallback().run();
                }
            }
        });
        // Locked by default; unlocked only for an editable form and an editable item.
        ViewUtil.unedit(et);
        if (edit){
            if (item.isEdit()) {
                ViewUtil.edit(et);
            }
        }else {
            ViewUtil.unedit(et);
        }

        // Only the inner row is added, with params that carry the optional 6dp top margin set by
        // addTop.
        ll.addView(rl,params);
        item.setView(et);
        item.setTitleView(tv_title);
        item.setTempView(tv_fixed);
        addLine(item, rl);
    }

    /**
     * Builds a taller 80dp row with a 215x70dp input for longer text. Content is set without
     * null-to-empty conversion and no input type is applied, so the field keeps ClearEditText's
     * default input type.
     */
    private void addEditMoreText(TemplateInfBean item) {
        RelativeLayout.LayoutParams rlParams0=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(context,80));
        RelativeLayout.LayoutParams titleParams= new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        RelativeLayout.LayoutParams rlParams2=new RelativeLayout.LayoutParams(DensityUtil.dip2px(context,215), DensityUtil.dip2px(context,70));
        ClearEditText et_content;

        addTop(item,rlParams0);
        RelativeLayout rl=new RelativeLayout(new ContextThemeWrapper(context,R.style.rl_edit_inf));
        rl.setBackgroundColor(Color.WHITE);
        TextView tv_title=new TextView(new ContextThemeWrapper(context,R.style.tv_edit_left));
        tv_title.setText(item.getTitle());
        tv_title.setId(R.id.tv_code_title);
        necessary(item,tv_title);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // Lets the row container itself take focus, including in touch mode.
        rl.setFocusable(true);

        rl.setFocusableInTouchMode(true);
        tv_title.setPadding(DensityUtil.dip2px(context,14),0,0,0);
        rl.addView(tv_title,titleParams);
        et_content = new ClearEditText(context);
        et_content.setTextSize(16);
        et_content.setId(R.id.tv_code_content);
        et_content.setPadding(DensityUtil.dip2px(context,14),0,DensityUtil.dip2px(context,6),0);
        et_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        rlParams2.addRule(RelativeLayout.CENTER_VERTICAL);
        et_content.setText(item.getContent());
        et_content.setHint("请输入");
        et_content.setTextSize(16);
        // Same mirroring as the other edit rows: each change writes the full text to result and
        // content, then runs the item's callback.
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setResult(et_content.getText().toString());
                item.setContent(et_content.getText().toString());
                if (item.getCallback()!=null){
                    item.getCallback().run();
                }
            }
        });
        // Locked by default; unlocked only when the form and the item are both editable.
        ViewUtil.unedit(et_content);
        if (edit){
            if (item.isEdit()) {
                ViewUtil.edit(et_content);
            }
        }else {
            ViewUtil.unedit(et_content);
        }
        rlParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rlParams2.setMargins(0,0,DensityUtil.dip2px(context,14),0);
        rl.setFocusable(true);
        rl.setFocusableInTouchMode(true);
        item.setView(et_content);
        item.setTitleView(tv_title);
        rl.addView(et_content,rlParams2);
        ll.addView(rl,rlParams0);
        addLine(item, rl);
    }

    /**
     * Builds a selection row on the standard InitView layout: tapping the value opens a picker
     * dialog, and the chosen entry is applied through click().
     */
    private void addClickText(TemplateInfBean item) {

        InitView initView = new InitView(item).invoke();
        RelativeLayout.LayoutParams rlParams0 = initView.getRlParams0();
        RelativeLayout.LayoutParams rlParams2 = initView.getRlParams2();
        RelativeLayout rl = initView.getRelativeLayout();
        TextView et_content = initView.getEditText();

        if (edit){
            if (item.isEdit()) {
                ViewUtil.click(et_content);
                // When the row is editable and nothing has been chosen yet, the shown text is
                // cleared so the "未填写" hint from InitView appears instead of any content.
                if (StringUtils.isEmpty(item.getResult())){
                    et_content.setText(null);
                }
            }
        }else {
            ViewUtil.unclick(et_content);
        }
        // The pre-request flag is cleared before the request starts, so rebuilding the row does
        // not fire it again; the response is applied through click() as if the user had picked it.
        if (item.isPreRequest()){
            item.setPreRequest(false);
            BaseNetUtil.baseSingle(item, new DefaultAcitonCallback() {
                @Override
                public void run(ItemListBean itemListBean,Dialog dialog) {
                    click(itemListBean,dialog,item, et_content);
                }
            });
        }
        // Same one-shot pattern for selecting the first entry automatically, using baseFirst
        // instead of baseSingle.
        if (item.isSelectFirst()){
            item.setSelectFirst(false);
            BaseNetUtil.baseFirst(item, new DefaultAcitonCallback() {
                @Override
                public void run(ItemListBean itemListBean,Dialog dialog) {
                    click(itemListBean,dialog,item, et_content);
                }
            });
        }
        et_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 // Taps are ignored unless the form and the item are editable and no pre-handler
                 // refuses; an item callback, when present, replaces the dialog entirely.
                 if (!edit){
                     return;
                 }
                if (!item.isEdit()){
                    return;
                }
                if (preHandler(item)){
                    return;
                }
                if (item.getCallback()!=null){
                    item.getCallback().run();
                    return;
                }
               // Dialog choice: a network config with a url group opens the expandable dialog, no
               // local list opens showDialog with the item, and a local list opens the local
               // dialog titled with the item's title.
               if (item.getNetwork()!=null&&item.getNetwork().urlGroup!=null) {

                   DialogUtils.showExpandDialog(context, item, new DefaultAcitonCallback() {
                       @Override
                       public void run(ItemListBean itemListBean,Dialog dialog) {
                           click(itemListBean,dialog,item, et_content);
                       }
                   });
               } else if(item.getItemListBeans()==null) {

                    DialogUtils.showDialog(context, item, new DefaultAcitonCallback() {
                        @Override
                        public void run(ItemListBean itemListBean,Dialog dialog) {
                            click(itemListBean,dialog,item, et_content);
                        }
                    });
                }else {
                    DialogUtils.showLocalDialog(context, item.getTitle(), item, new DefaultAcitonCallback() {
                        @Override
                        public void run(ItemListBean itemListBean,Dialog dialog) {
                            click(itemListBean,dialog,item, et_content);
                        }
                    });
                }
            }
        });
        // InitView already added these rules to rlParams2; addRule stores one value per verb, so
        // repeating them changes nothing.
        rlParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rlParams2.addRule(RelativeLayout.CENTER_VERTICAL);
        rl.addView(et_content,rlParams2);
        ll.addView(rl,rlParams0);
        addLine(item, rl);
    }

    /**
     * Builds an inflated selection row whose layout depends on the item's style, with a clear icon
     * and a trailing arrow that reflect the current value.
     */
    private void addClickTextNew(TemplateInfBean item) {
        View view=getViewByStyle(item.getStyle());
        TextView tv_title=view.findViewById(R.id.tv_title);
        TextView tv_content=view.findViewById(R.id.tv_content);
        TextView tv_alert=view.findViewById(R.id.tv_alert);
        ImageView iv_clear=view.findViewById(R.id.iv_clear);
        LinearLayout ll_parent=view.findViewById(R.id.ll_parent);
        necessary(item, tv_title);
        // The cast requires ll_parent to sit inside a LinearLayout in the inflated layout; the
        // optional 6dp top margin is written into its existing params.
        addTop(item, (LinearLayout.LayoutParams) ll_parent.getLayoutParams());
        // The watcher is registered before setText below, so the initial content already sets the
        // icons: empty and enabled shows the arrow and hides the clear icon, non-empty and enabled
        // shows only the clear icon, and a disabled field shows neither.
        tv_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(s.toString())){
                    if (tv_content.isEnabled()) {
                        ViewUtil.gone(iv_clear);
                        // The arrow's bounds must be set because setCompoundDrawables draws
                        // nothing for a drawable with empty bounds.
                        Drawable right=MyApplication.getInstance().getResources().getDrawable(R.mipmap.right);
                        right.setBounds(0,0,right.getMinimumWidth(),right.getMinimumHeight());
                        tv_content.setCompoundDrawables(null,null,right,null);
                    }else {
                        ViewUtil.gone(iv_clear);
                        tv_content.setCompoundDrawables(null,null,null,null);
                    }
                }else {
                   if ( tv_content.isEnabled()){

                    ViewUtil.visible(iv_clear);
                    tv_content.setCompoundDrawables(null,null,null,null);
                   }else {
                       ViewUtil.gone(iv_clear);
                       tv_content.setCompoundDrawables(null,null,null,null);
                   }
                }
            }
        });
        tv_title.setText(item.getTitle());
        tv_content.setText(item.getContent());
        // Clearing empties the item, runs its clear callback, then trigger(), and marks a required
        // item with its alert again.
        iv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.clear();
                if (item.clearCallback!=null){
                    item.clearCallback.run();
                }
                item.trigger();
                if (item.isNecessary()){
                    item.showAlert(true);
                }

            }
        });
        // Editable rows get the style-specific click look, and an empty result clears the text so
        // the hint shows; otherwise the clear icon is hidden so the value cannot be removed.
        if (edit){
            if (item.isEdit()) {
                setClickStyle(item, tv_content);
                if (StringUtils.isEmpty(item.getResult())){
                    tv_content.setText(null);
                }
            }else {
                iv_clear.setVisibility(View.GONE);
            }
        }else {
            ViewUtil.unclick(tv_content);
            iv_clear.setVisibility(View.GONE);
        }
        // One-shot automatic fill before the user acts, each flag cleared before its request so a
        // rebuild does not repeat it.
        if (item.isPreRequest()){
            item.setPreRequest(false);
            BaseNetUtil.baseSingle(item, new DefaultAcitonCallback() {
                @Override
                public void run(ItemListBean itemListBean,Dialog dialog) {
                    click(itemListBean,dialog,item, tv_content);
                }
            });
        }
        if (item.isSelectFirst()){
            item.setSelectFirst(false);
            BaseNetUtil.baseFirst(item, new DefaultAcitonCallback() {
                @Override
                public void run(ItemListBean itemListBean,Dialog dialog) {
                    click(itemListBean,dialog,item, tv_content);
                }
            });
        }
        tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same gating as addClickText: form and item must be editable, pre-handlers may
                // veto, and an item callback replaces the dialog.
                if (!edit){
                    return;
                }
                if (!item.isEdit()){
                    return;
                }
                if (preHandler(item)){
                    return;
                }

                if (item.getCallback()!=null){
                    item.getCallback().run();
                    return;
                }

               // With a local list this variant calls the showDialog overload that takes the title
               // and the list, rather than the local dialog used by addClickText.
               if (item.getNetwork()!=null&&item.getNetwork().urlGroup!=null) {

                   DialogUtils.showExpandDialog(context, item, new DefaultAcitonCallback() {
                       @Override
                       public void run(ItemListBean itemListBean,Dialog dialog) {
                           click(itemListBean,dialog,item, tv_content);

                       }
                   });

               }else if(item.getItemListBeans()==null) {
                   DialogUtils.showDialog(context, item, new DefaultAcitonCallback() {
                       @Override
                       public void run(ItemListBean itemListBean,Dialog dialog) {
                           click(itemListBean,dialog,item, tv_content);
                       }
                   });
               }else {
                   DialogUtils.showDialog(context, item.getTitle(), item.getItemListBeans(), new DefaultAcitonCallback() {
                       @Override
                       public void run(ItemListBean itemListBean,Dialog dialog) {
                           click(itemListBean,dialog,item, tv_content);
                       }
                   });
               }
            }
        });
        ll.addView(view);
        // Only the value view is registered here; the title view is not stored on the item by this
        // builder.
        item.setView(tv_content);
        addLine(item,ll_parent);
    }

    /**
     * Variant of the inflated selection row whose tap opens an input dialog, shown only when the
     * item has no local list. The chosen entry's name, not its ID, becomes the result because
     * chooseId is switched off before the dialog opens.
     */
    private void addClickInput(TemplateInfBean item){
        View view=getViewByStyle(item.getStyle());
        TextView tv_title=view.findViewById(R.id.tv_title);
        TextView tv_content=view.findViewById(R.id.tv_content);
        TextView tv_alert=view.findViewById(R.id.tv_alert);
        ImageView iv_clear=view.findViewById(R.id.iv_clear);
        LinearLayout ll_parent=view.findViewById(R.id.ll_parent);
        necessary(item, tv_title);
        addTop(item, (LinearLayout.LayoutParams) ll_parent.getLayoutParams());
        tv_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same icon rules as addClickTextNew: arrow only for an empty enabled field, clear
                // icon only for a filled enabled field, nothing when disabled.
                if (StringUtils.isEmpty(s.toString())){
                    if (tv_content.isEnabled()) {
                        ViewUtil.gone(iv_clear);
                        Drawable right=MyApplication.getInstance().getResources().getDrawable(R.mipmap.right);
                        right.setBounds(0,0,right.getMinimumWidth(),right.getMinimumHeight());
                        tv_content.setCompoundDrawables(null,null,right,null);
                    }else {
                        ViewUtil.gone(iv_clear);
                        tv_content.setCompoundDrawables(null,null,null,null);
                    }
                }else {
                    if ( tv_content.isEnabled()){

                        ViewUtil.visible(iv_clear);
                        tv_content.setCompoundDrawables(null,null,null,null);
                    }else {
                        ViewUtil.gone(iv_clear);
                        tv_content.setCompoundDrawables(null,null,null,null);
                    }
                }
            }
        });
        tv_title.setText(item.getTitle());
        tv_content.setText(item.getContent());
        // Clearing empties the item, runs its clear callback and trigger(), and shows the alert
        // again for a required item.
        iv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.clear();
                if (item.clearCallback!=null){
                    item.clearCallback.run();
                }
                item.trigger();
                if (item.isNecessary()){
                    item.showAlert(true);
                }

            }
        });
        // Editable rows get the click style and show the hint when the result is empty; otherwise
        // the clear icon is hidden.
        if (edit){
            if (item.isEdit()) {
                setClickStyle(item, tv_content);
                if (StringUtils.isEmpty(item.getResult())){
                    tv_content.setText(null);
                }
            }else {
                iv_clear.setVisibility(View.GONE);
            }
        }else {
            ViewUtil.unclick(tv_content);
            iv_clear.setVisibility(View.GONE);
        }
        if (item.isPreRequest()){
            item.setPreRequest(false);
            BaseNetUtil.baseSingle(item, new DefaultAcitonCallback() {
                @Override
                public void run(ItemListBean itemListBean,Dialog dialog) {
                    click(itemListBean,dialog,item, tv_content);
                }
            });
        }
        if (item.isSelectFirst()){
            item.setSelectFirst(false);
            BaseNetUtil.baseFirst(item, new DefaultAcitonCallback() {
                @Override
                public void run(ItemListBean itemListBean,Dialog dialog) {
                    click(itemListBean,dialog,item, tv_content);
                }
            });
        }
        tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!edit){
                    return;
                }
                if (!item.isEdit()){
                    return;
                }
                if (preHandler(item)){
                    return;
                }
                if (item.getCallback()!=null){
                    item.getCallback().run();
                    return;
                }
                // Setting this before the dialog makes click() store the entry's name as the
                // result.
                item.setChooseId(false);
               if (item.getNetwork()!=null) {
                   String urlGroup=item.getNetwork().urlGroup;
               }
               if(item.getItemListBeans()==null) {
                   DialogUtils.showDialogInput(context, item, new DefaultAcitonCallback() {
                       @Override
                       public void run(ItemListBean itemListBean,Dialog dialog) {
                           click(itemListBean,dialog,item, tv_content);
                       }
                   });
               }
            }
        });
        ll.addView(view);
        item.setView(tv_content);

        addLine(item, ll_parent);
    }

    /**
     * Style 1 applies ViewUtil.click2 and style 2 applies clickLeft; any other style leaves the
     * value view's look unchanged.
     */
    private void setClickStyle(TemplateInfBean item, TextView tv_content) {
        switch (item.getStyle()){
            case 1:
                ViewUtil.click2(tv_content);
                break;
            case 2:
                ViewUtil.clickLeft(tv_content);
                break;
        }
    }

    /**
     * 1左右
     * 2上下
     */
    public View getViewByStyle(int style) {
        // The left-right layout is inflated first so styles other than 1 and 2 still get a row;
        // style 2 swaps in the up-down layout.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tempview_clear_select, null);
        switch (style){
            case 1:
                view= LayoutInflater.from(context).inflate(R.layout.item_tempview_clear_select,null);
                break;
            case 2:
                view= LayoutInflater.from(context).inflate(R.layout.item_tempview_clear_select_updown,null);
                break;
        }
        return view;
    }

    /**
     * Adds a 6dp top margin only when the item asks for one; otherwise the params are left
     * untouched.
     */
    private void addTop(TemplateInfBean item, RelativeLayout.LayoutParams rlParams0) {
        if (item.isMarginTop()){
            rlParams0.setMargins(0, DensityUtil.dip2px(context,6),0,0);

        }
    }
    /**
     * LinearLayout version of the same 6dp top-margin rule, used for inflated rows whose parent is
     * a LinearLayout.
     */
    private void addTop(TemplateInfBean item, LinearLayout.LayoutParams rlParams0) {
        if (item.isMarginTop()){
            rlParams0.setMargins(0, DensityUtil.dip2px(context,6),0,0);

        }
    }

    /**
     * Applies a picked entry to the item, shared by every dialog and automatic-fill path above. A
     * pre-handler refusal leaves the item and the dialog untouched.
     */
    private void click(ItemListBean itemListBean, Dialog dialog, TemplateInfBean item, TextView tv_content) {
        if (preHandler(item)){
            return;
        }
        // Content always shows the entry's name, while the result holds the entry's ID when
        // chooseId is on and the name otherwise, so the screen can show a name while the submitted
        // value is an ID.
        item.setContent(itemListBean.getName());
        if (item.isChooseId()) {
            item.setResult(itemListBean.getID());
        }else {
            item.setResult(itemListBean.getName());
        }
        // For tree rows the entry's object is a TreeNode, which addTree passes on to its callback,
        // so only other types cast the object to a String and keep it as the selection JSON.
        if (item.getType()!=ViewTypeEnum.TREE) {
            item.setSelectJson((String) itemListBean.getObject());
        }
        item.setList_get(itemListBean.getList_get());
        tv_content.setText(itemListBean.getName());
        // Listeners run in this order after the text is set: trigger(), the item's click(item),
        // then its click runnable.
        item.trigger();
        item.click(item);
        if (item.getClick()!=null){
            item.getClick().run();
        }
        // The required alert is hidden only once a non-empty result exists; the dialog, when one
        // was passed, is closed last.
        if (StringUtils.isNotEmpty(item.getResult())) {
            item.showAlert(false);
        }
        if (dialog!=null) {
            dialog.dismiss();
        }
    }

    /**
     * Returns true when the action must be blocked. Handlers run in list order and the first one
     * returning false stops the loop, so later handlers are not run; a null handler list never
     * blocks.
     */
    public static boolean preHandler(TemplateInfBean item) {
        if (item.getPreHandlers()!=null){
            for (TemplateInfBeanPreHandler handler : item.getPreHandlers()) {
                boolean b = handler.preHandle();
                if (!b){
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * Builds a multi-select row on the InitView layout; the dialog receives the currently shown
     * text so it can reflect the current selection, and each pick goes through click().
     */
    private void addMutiClickText(TemplateInfBean item) {

        InitView initView = new InitView(item).invoke();
        RelativeLayout.LayoutParams rlParams0 = initView.getRlParams0();
        RelativeLayout.LayoutParams rlParams2 = initView.getRlParams2();
        RelativeLayout rl = initView.getRelativeLayout();
        TextView et_content = initView.getEditText();
        if (edit){
            if (item.isEdit()) {
                ViewUtil.click(et_content);
                if (StringUtils.isEmpty(item.getResult())){
                    et_content.setText(null);
                }
            }
        }else {
            ViewUtil.unclick(et_content);
        }
        et_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tap gating here covers the edit flags and pre-handlers only; the item callback
                // is not consulted for this row type.
                if (!edit){
                    return;
                }
                if (!item.isEdit()){
                    return;
                }
                if (preHandler(item)){
                    return;
                }

                // No local list opens the remote multi-select dialog, otherwise the local one.
                if(item.getItemListBeans()==null) {

                    DialogUtils.showMutiDialog(context, et_content.getText().toString(), item, new DefaultAcitonCallback() {
                        @Override
                        public void run(ItemListBean itemListBean,Dialog dialog) {
                            click(itemListBean,dialog,item, et_content);
                        }
                    });
                }else {
                    DialogUtils.showMutiLocalDialog(context,et_content.getText().toString(), item, new DefaultAcitonCallback() {
                        @Override
                        public void run(ItemListBean itemListBean,Dialog dialog) {
                            click(itemListBean,dialog,item, et_content);
                        }
                    });
                }
            }
        });
        rlParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rlParams2.addRule(RelativeLayout.CENTER_VERTICAL);
        rl.addView(et_content,rlParams2);
        ll.addView(rl,rlParams0);
        addLine(item, rl);
    }

    /**
     * Builds a tree-selection row; after click() applies the pick, the item's callback receives
     * the chosen TreeNode, so here the callback adds to the dialog instead of replacing it.
     */
    private void addTree(TemplateInfBean item) {

        InitView initView = new InitView(item).invoke();
        RelativeLayout.LayoutParams rlParams0 = initView.getRlParams0();
        RelativeLayout.LayoutParams rlParams2 = initView.getRlParams2();
        RelativeLayout rl = initView.getRelativeLayout();
        TextView et_content = initView.getEditText();
        // Editable rows with no result clear their text so the hint shows.
        if (edit){
            if (item.isEdit()) {
                ViewUtil.click(et_content);
                if (StringUtils.isEmpty(item.getResult())){
                    et_content.setText(null);
                }
            }
        }else {
            ViewUtil.unclick(et_content);
        }
        et_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!edit){
                    return;
                }
                if (!item.isEdit()){
                    return;
                }
                if (preHandler(item)){
                    return;
                }

                    DialogUtils.showTreeDialog(context, et_content.getText().toString(), item, new DefaultAcitonCallback() {
                        @Override
                        public void run(ItemListBean itemListBean,Dialog dialog) {
                            click(itemListBean,dialog,item, et_content);
                            if (item.getCallback()!=null){
                                item.getCallback().run((TreeNode) itemListBean.getObject());
                            }
                        }
                    });
            }
        });
        rlParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rlParams2.addRule(RelativeLayout.CENTER_VERTICAL);
        rl.addView(et_content,rlParams2);
        ll.addView(rl,rlParams0);
        addLine(item, rl);
    }
    /**
     * Multi-select variant of the tree row; picks are applied only through click(), with no
     * TreeNode callback.
     */
    private void addMutiTree(TemplateInfBean item) {

        InitView initView = new InitView(item).invoke();
        RelativeLayout.LayoutParams rlParams0 = initView.getRlParams0();
        RelativeLayout.LayoutParams rlParams2 = initView.getRlParams2();
        RelativeLayout rl = initView.getRelativeLayout();
        TextView et_content = initView.getEditText();
        TextView tv_title = initView.getTextView();
        if (edit){
            if (item.isEdit()) {
                ViewUtil.click(et_content);
                if (StringUtils.isEmpty(item.getResult())){
                    et_content.setText(null);
                }
            }
        }else {
            ViewUtil.unclick(et_content);
        }
        et_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!edit){
                    return;
                }
                if (!item.isEdit()){
                    return;
                }
                if (preHandler(item)){
                    return;
                }

                DialogUtils.showMutiTreeDialog(context, et_content.getText().toString(), item, new DefaultAcitonCallback() {
                        @Override
                        public void run(ItemListBean itemListBean,Dialog dialog) {
                            click(itemListBean,dialog,item, et_content);
                        }
                    });


            }
        });
        rlParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rlParams2.addRule(RelativeLayout.CENTER_VERTICAL);
        rl.addView(et_content,rlParams2);
        ll.addView(rl,rlParams0);
        addLine(item, rl);
    }

    /**
     * Builds a date or time row on the InitView layout; the tap opens the picker chosen by the
     * item's time enum, and the picker writes the formatted value straight into content and
     * result.
     */
    private void addDateText(TemplateInfBean item) {

        InitView initView = new InitView(item).invoke();
        RelativeLayout.LayoutParams rlParams0 = initView.getRlParams0();
        RelativeLayout.LayoutParams rlParams2 = initView.getRlParams2();
        RelativeLayout rl = initView.getRelativeLayout();
        TextView et_content = initView.getEditText();
        TextView tv_title = initView.getTextView();
        // Unlike the selection rows, existing text is kept even when the result is empty.
        if (edit){
            if (item.isEdit()) {
                ViewUtil.click(et_content);
            }
        }else {
            ViewUtil.unclick(et_content);
        }
        et_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing unless the form and the item are editable; pre-handlers are not
                // consulted for this row.
                if (!edit){
                    return;
                }
                if (!item.isEdit()){
                    return;
                }
                switch (item.getTimeEnum()) {
                    case TIME:
                        getTime(context, et_content,item);
                        break;
                    case DATE:
                        getDate(context, et_content,item);

                        break;
                    case BOTH:
                        getDateTime(context, et_content,item);

                        break;
                }
            }
        });
        rlParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rlParams2.addRule(RelativeLayout.CENTER_VERTICAL);
        rl.addView(et_content,rlParams2);
        item.setTitleView(tv_title);
        ll.addView(rl,rlParams0);
        addLine(item, rl);
    }

    /**
     * Builds a display row on the InitView layout; its editability is not set here, and a tap runs
     * the item's callback when there is one, otherwise item.click(item).
     */
    private void addText(TemplateInfBean item) {

        InitView initView = new InitView(item).invoke();
        RelativeLayout.LayoutParams rlParams0 = initView.getRlParams0();
        RelativeLayout.LayoutParams rlParams2 = initView.getRlParams2();
        RelativeLayout rl = initView.getRelativeLayout();
        TextView et_content = initView.getEditText();
        TextView tv_title = initView.getTextView();
        // A color of 0 means unset, so the style's default text color stays.
        if (item.getMLeftTextColor()!=0){
            tv_title.setTextColor(item.getMLeftTextColor());
        }
        if (item.getMRightTextColor()!=0){
            et_content.setTextColor(item.getMRightTextColor());
        }
        // Re-applies the title icon with 6 pixels of drawable padding; setCompoundDrawables
        // replaces all four drawables, so this also removes any required marker.
        if (item.getTitleImgSrc()!=0){
            Drawable right=MyApplication.getInstance().getResources().getDrawable(item.getTitleImgSrc());
            right.setBounds(0,0,right.getMinimumWidth(),right.getMinimumHeight());
            tv_title.setCompoundDrawablePadding(6);
            tv_title.setCompoundDrawables(null,null,right,null);
        }
        et_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.getCallback()!=null){
                    item.getCallback().run();
                }else {

                    item.click(item);
                }
            }
        });
        rl.addView(et_content,rlParams2);
        ll.addView(rl,rlParams0);
        addLine(item, rl);
    }

    /**
     * Records the row as the item's parent view before any early return, so this happens even for
     * items without dividers.
     */
    private void addLine(TemplateInfBean item, RelativeLayout rl) {
        item.setParentView(rl);

        if (!item.isLine()) {
            return;
        }
        try {
            // No divider after the last item, compared by reference, nor before an item that has a
            // top margin or is a SPILT separator, since those already separate the rows. With list
            // [A, B, C] and C having a top margin, B gets no divider.
            if (list.get(list.size() - 1) ==item){
                return;
            }
            if ((list.get(list.indexOf(item) + 1).isMarginTop())||list.get(list.indexOf(item) + 1).getType()==ViewTypeEnum.SPILT){
                return;
            }
            // The divider is 1dp high, full width minus 14dp on each side, pinned to the bottom of
            // the row.
            RelativeLayout.LayoutParams rlParams1=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,DensityUtil.dip2px(context,1));
            View view=new View(context);
            view.setBackgroundColor(Color.parseColor("#e6e4e4"));
            rlParams1.setMargins(DensityUtil.dip2px(context,14),0,DensityUtil.dip2px(context,14),0);
            rlParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rl.setBackgroundColor(Color.WHITE);
            rl.addView(view, rlParams1);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Same divider rules as the RelativeLayout version, but the divider is appended after the
     * children of the LinearLayout instead of being pinned to the bottom.
     */
    private void addLine(TemplateInfBean item, LinearLayout ll) {
        item.setParentView(ll);

        if (!item.isLine()) {
            return;
        }
        try {
            if (list.get(list.size() - 1) ==item){
                return;
            }
            if ((list.get(list.indexOf(item) + 1).isMarginTop())||list.get(list.indexOf(item) + 1).getType()==ViewTypeEnum.SPILT){
                return;
            }
            LinearLayout.LayoutParams rlParams1=new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,DensityUtil.dip2px(context,1));
            View view=new View(context);
            view.setBackgroundColor(Color.parseColor("#e6e4e4"));
            rlParams1.setMargins(DensityUtil.dip2px(context,14),0,DensityUtil.dip2px(context,14),0);
            ll.setBackgroundColor(Color.WHITE);
            ll.addView(view, rlParams1);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * In edit mode the photo grid's last flag is true when the item itself is not editable;
     * outside edit mode it is always true.
     */
    private void addPhoto(TemplateInfBean item) {
        if (edit){
            addTop(item);
            createPhoto(item, item.getTitle(), item.getProblemImageList(), item.getActivity(), ll,item.getCameraMaxNum(),!item.isEdit());
        }else {
            addTop(item);
            createPhoto(item, item.getTitle(), item.getProblemImageList(), item.getActivity(), ll,item.getCameraMaxNum(),true);
        }
    }

    /**
     * Photos get their top spacing from a separate 6dp spacer view added to the container, since
     * createPhoto adds its block with its own params.
     */
    private void addTop(TemplateInfBean item) {
        RelativeLayout.LayoutParams relativeParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,DensityUtil.dip2px(context,6));

        View viewMargin=new View(context);
        if (item.isMarginTop()){
            ll.addView(viewMargin,relativeParams);
        }
    }


    /**
     * 弹出日期时间选择器
     */
    public void getDateTime(Context context, TextView et_content,TemplateInfBean item) {
        // Shows a dialog with a date picker and a visible 24-hour time picker, preset from the
        // current result when there is one; the OK button writes "year-MM-dd HH:mm:00" into the
        // view, content and result.
        View view_datatime;
        view_datatime = View.inflate(context, R.layout.date_time_picker, null);
        final DatePicker datePicker =  view_datatime.findViewById(R.id.data_picker);
        final TimePicker timePicker = view_datatime.findViewById(R.id.timer_picker);
        timePicker.setVisibility(View.VISIBLE);
        if (item.getResult()!=null) {
            Date date=TimeUtil.getDate(item.getResult());
            // Date.getYear counts from 1900, hence the +1900; the month is zero-based in both Date
            // and DatePicker, so it passes through unchanged.
            datePicker.init(date.getYear()+1900, date.getMonth(), date.getDate(), null);
            timePicker.setCurrentHour(date.getHours());
            timePicker.setCurrentMinute(date.getMinutes());
        }
        timePicker.setIs24HourView(true);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view_datatime);
         builder.setPositiveButton(android.R.string.ok,new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
              // DatePicker months are zero-based, so 1 is added; month and day below 10 get a
              // leading zero, so month 3 and day 7 become "03" and "07".
              int month = datePicker.getMonth() + 1;
              String smonth;
              String sday;
              int day = datePicker.getDayOfMonth();
              if (month < 10)
                  smonth = "0" + month;
              else
                  smonth = "" + month;
              if (day < 10)
                  sday = "0" + day;
              else
                  sday = "" + day;
              String date = datePicker.getYear() + "-" + smonth
                      + "-"
                      + sday;
              // Minute and hour are padded the same way and seconds are always "00": hour 9 and
              // minute 5 give "09:05:00".
              int minute = timePicker.getCurrentMinute();
              String sminute;
              if(minute<10)
                  sminute="0"+minute;
              else
                  sminute=String.valueOf(minute);
              int hour = timePicker.getCurrentHour();
              String shour;
              if(hour<10)
                  shour="0"+hour;
              else
                  shour=String.valueOf(hour);
              String datetime=shour+":"+sminute+":00";
              // 更新TextView的信息
              et_content.setText(date+" "+datetime);
              // Both values take the full displayed text; no trigger or callback is run from any
              // of the pickers.
              item.setContent(et_content.getText().toString());
              item.setResult(et_content.getText().toString());
          }
      });
         builder.show();
    }

    /**
     * 弹出日期选择器
     */
    public void getDate(Context context, TextView et_content, TemplateInfBean item) {
        // Date-only version: presets from the result through a Calendar and writes "year-MM-dd",
        // for example month index 0 and day 9 give "-01-09".
        View view_datatime;
        view_datatime = View.inflate(context, R.layout.date_picker, null);
        final DatePicker datePicker =  view_datatime.findViewById(R.id.data_picker);
        if (item.getResult()!=null) {
            Calendar date=TimeUtil.StringToCalendar(item.getResult());
            datePicker.init(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH), null);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view_datatime);
        builder.setPositiveButton(android.R.string.ok,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // DatePicker months are zero-based, hence the +1 before padding to two digits.
                int month = datePicker.getMonth() + 1;
                String smonth;
                String sday;
                int day = datePicker.getDayOfMonth();
                if (month < 10)
                    smonth = "0" + month;
                else
                    smonth = "" + month;
                if (day < 10)
                    sday = "0" + day;
                else
                    sday = "" + day;
                String date = datePicker.getYear() + "-" + smonth
                        + "-"
                        + sday;

                et_content.setText(date);
                item.setContent(et_content.getText().toString());
                item.setResult(et_content.getText().toString());
            }
        });
        builder.show();
    }

    /**
     * 弹出时间选择器
     */
    public void getTime(Context context, TextView et_content, TemplateInfBean item) {
        // Time-only version with a 24-hour picker preset from the result; OK writes "HH:mm"
        // without seconds and shows it in a toast.
        View view_datatime;
        view_datatime = View.inflate(context, R.layout.time_picker, null);
        final TimePicker timePicker =  view_datatime.findViewById(R.id.timer_picker);
        timePicker.setIs24HourView(true);
        if (item.getResult()!=null) {
            Date date=TimeUtil.getDate(item.getResult());
            timePicker.setCurrentHour(date.getHours());
            timePicker.setCurrentMinute(date.getMinutes());
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view_datatime);
        builder.setPositiveButton(android.R.string.ok,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Single digits get a leading zero, so hour 7 and minute 30 give "07:30".
                int minute = timePicker.getCurrentMinute();
                String sminute;
                if(minute<10)
                    sminute="0"+minute;
                else
                    sminute=String.valueOf(minute);
                int hour = timePicker.getCurrentHour();
                String shour;
                if(hour<10)
                    shour="0"+hour;
                else
                    shour=String.valueOf(hour);
                String datetime=shour+":"+sminute;
                ToastUtil.print(datetime);
                // 更新TextView的信息
                et_content.setText(datetime);
                item.setResult(et_content.getText().toString());
                item.setContent(et_content.getText().toString());
            }
        });
        builder.show();
    }

    /**
     * Only required items in edit mode get the required icon, placed at the right of each given
     * view; setCompoundDrawables replaces any drawables those views already had.
     */
    public  void necessary(TemplateInfBean item, TextView... tv_title) {
        if (item.isNecessary()&&edit) {

            for (TextView tv_t : tv_title) {
                Drawable drawable=MyApplication.getInstance().getResources().getDrawable(R.mipmap.required);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                tv_t.setCompoundDrawables(null,null,drawable,null);
            }
        }
    }

    /**
     * Static form of the same marker logic for callers that have no TempView instance and pass the
     * edit flag themselves.
     */
    public static void necessary(TemplateInfBean item,boolean edit, TextView... tv_title) {
        if (item.isNecessary()&&edit) {
            for (TextView tv_t : tv_title) {
                Drawable drawable=MyApplication.getInstance().getResources().getDrawable(R.mipmap.required);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                tv_t.setCompoundDrawables(null,null,drawable,null);
            }
        }
    }
    /**
     * Builds a read-only progress row: title on the left, a 100x10dp bar centred in the row, and
     * the percentage on the right.
     */
    private  void addProgressBar(TemplateInfBean item){
        RelativeLayout.LayoutParams rl_baselayout_param =  new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        addTop(item,rl_baselayout_param);
        RelativeLayout.LayoutParams titleParams= new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT
        );

        RelativeLayout.LayoutParams rlParams2=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams rlParams3=new RelativeLayout.LayoutParams(DensityUtil.dip2px(context,100), DensityUtil.dip2px(context,10));
        rlParams3.addRule(RelativeLayout.CENTER_IN_PARENT);
        RelativeLayout rl=new RelativeLayout(new ContextThemeWrapper(context,R.style.rl_edit_inf));
        rl.setBackgroundColor(Color.WHITE);
        TextView tv_title=new TextView(new ContextThemeWrapper(context,R.style.tv_edit_left));
        tv_title.setText(item.getTitle());
        tv_title.setId(R.id.tv_code_title);
        CustomProgressBar progressBar=new CustomProgressBar(new ContextThemeWrapper(context,R.style.pg_plan));
        progressBar.setIsShowDesc(false);
        necessary(item, tv_title);
        rl.setMinimumHeight(DensityUtil.dip2px(context,48));
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        titleParams.addRule(RelativeLayout.CENTER_VERTICAL);

        tv_title.setPadding(DensityUtil.dip2px(context,14),0,0,0);
        rl.addView(tv_title,titleParams);
        // The bar receives the raw content string, while the label adds a percent sign: content
        // "45" shows "45%", and empty content shows "0%".
        progressBar.setProgressPlan(item.getContent());
        rl.addView(progressBar,rlParams3);
        TextView et_content = new TextView(new ContextThemeWrapper(context,R.style.tv_inf_right));
        et_content.setId(R.id.tv_code_content);
        et_content.setPadding(DensityUtil.dip2px(context,14),DensityUtil.dip2px(context,6),DensityUtil.dip2px(context,6),0);
        et_content.setMinHeight(DensityUtil.dip2px(context,34));
        if (StringUtils.isEmpty(item.getContent())) {
            et_content.setText("0%" );
        }else {
            et_content.setText(item.getContent()+"%" );
        }
        et_content.setHint("未填写");
        rlParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rlParams2.addRule(RelativeLayout.CENTER_VERTICAL);
        rlParams2.setMargins(0,0,DensityUtil.dip2px(context,14),0);
        rl.addView(et_content,rlParams2);
        ll.addView(rl,rl_baselayout_param);

        addLine(item, rl);

    }

    /**
     * Embeds a view supplied on the item; when none is set, nothing is added.
     */
    private void addView(TemplateInfBean item) {

        RelativeLayout rl=new RelativeLayout(context);
        RelativeLayout.LayoutParams rlParams2=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams rl_baselayout_param =  new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (item.getView()!=null) {
            addTop(item,rl_baselayout_param);
            // A view can have only one parent and adding one that has a parent throws, so it is
            // first removed from its current ViewGroup; this lets the same view be moved into a
            // rebuilt form.
            if (item.getView().getParent()!=null) {
                ViewParent itemParent = item.getView().getParent();
                if (itemParent instanceof ViewGroup) {
                    ((ViewGroup) itemParent).removeView(item.getView());
                }
            }
         rl.addView(item.getView(),rlParams2);
            addLine(item,rl);
         ll.addView(rl,rl_baselayout_param);
        }
    }

    /**
     * Separator row showing the item's result as its heading; it gets no divider, and addLine
     * skips the divider of the row before it.
     */
    private void addSplitView(TemplateInfBean item) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_tempview_spiltview,null);
        TextView tv_title=view.findViewById(R.id.tv_title);
        tv_title.setText(item.getResult());
        ll.addView(view);
    }

    /**
     * 注意,后参数一定要比前参数小  类似区间用
     */
    public static boolean compareString(Context context, TemplateInfBean... item){
        // Returns true to signal failure: when not exactly two items are passed, or when the first
        // parsed result is smaller than the second, which also shows a toast naming both titles.
        // Results "5" and "10" fail, while "10" and "5" pass. Both results must parse as integers
        // or NumberFormatException propagates.
        if (item.length==2) {
            for (int i = 0; i < item.length; i++) {
                if ( Integer.parseInt(item[0].getResult())< Integer.parseInt(item[1].getResult())){
                    ToastUtil.makeText(context,item[0].getTitle()+ "不得小于" +item[1].getTitle());
                    return true;
                }
            }
        }else {
            return true;
        }
        return false;
    }

    /**
     * Uses a limit of 9 images when no maximum is given.
     */
    public void createPhoto(TemplateInfBean bean,String title, List<ImageObject> problemImageList, Activity activity, LinearLayout llBase, boolean isShow) {
        createPhoto(bean,title, problemImageList, activity,llBase,9, isShow);
    }
    /**
     * Collects each image path into an array, which stays null when the list is null, and hands it
     * to a Camera that fills a grid; the title and grid are stacked in a vertical layout inside a
     * wrapper row that also gets the divider.
     */
    public void createPhoto(TemplateInfBean bean,String title, List<ImageObject> problemImageList, Activity activity, LinearLayout llBase,int maxNum, boolean isShow) {
        final String[] url;
        if (problemImageList != null) {
            int size = problemImageList.size();
            url = new String[size];
            for (int i = 0; i < size; i++) {
                url[i] = problemImageList.get(i).getImagePath();
            }
        } else  {
            url=null;
        }
        final int gridPadding = DensityUtil.dip2px(activity, 10);
        final int oneImgWidth = DensityUtil.dip2px(activity, 300);
        final int lineWidth = DensityUtil.dip2px(activity, 1);
        RelativeLayout big_rl = new RelativeLayout(activity);
        TextView tv_title=new TextView(new ContextThemeWrapper(activity,R.style.tv_edit_left));
        RelativeLayout.LayoutParams titleParams =new
                RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        tv_title.setText(title);
        tv_title.setId(R.id.tv_code_title);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        tv_title.setPadding(DensityUtil.dip2px(activity,14),DensityUtil.dip2px(activity,6),0,0);

        tv_title.setTextColor(activity.getResources().getColor(R.color.black33));
        tv_title.setBackgroundColor(activity.getResources().getColor(R.color.white));
        GridLayout camera_gl=new GridLayout(activity);
        camera_gl.setBackgroundColor(Color.WHITE);
        Camera camera=new Camera(activity, camera_gl,isShow, maxNum);
        camera.showInternet(url);
        camera_gl.requestDisallowInterceptTouchEvent(true);
        // Any touch on the grid makes its Camera the current one on the shared adapter; returning
        // false lets the touch continue to the grid's children.
        camera_gl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                adapter.mCamera=camera;
                return false;
            }
        });
        // The left padding is doubled, so with the 10dp grid padding the grid gets 20dp on the
        // left and 10dp on the other sides.
        camera_gl.setPadding(gridPadding*2,gridPadding,gridPadding,gridPadding);
        LinearLayout small_ll=new LinearLayout(activity);
        LinearLayout.LayoutParams rl_baselayout_param =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        small_ll.setBackgroundColor(Color.WHITE);
        small_ll.setOrientation(LinearLayout.VERTICAL);
        small_ll.addView(tv_title,titleParams);
        small_ll.addView(camera_gl);
        big_rl.addView(small_ll,rl_baselayout_param);
        addLine(bean,big_rl);
        llBase.addView(big_rl,titleParams);
        // The Camera is stored on the item last, after the row is in the container.
        bean.setCamera(camera);
    }

    /**
     * Static timeline builder that returns the row without adding it anywhere. It applies the 6dp
     * top margin itself and records the row as the item's parent.
     */
    public static View addTimeInf(TemplateInfBean item, Context context) {

        RelativeLayout.LayoutParams rl_baselayout_param =  new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (item.isMarginTop()){
            rl_baselayout_param.setMargins(0, DensityUtil.dip2px(context,6),0,0);

        }
        RelativeLayout.LayoutParams rlParams2=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams rlParams0=new RelativeLayout.LayoutParams(DensityUtil.dip2px(context,215), RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout rl=new RelativeLayout(new ContextThemeWrapper(context,R.style.rl_edit_inf));
        rl.setBackground(context.getResources().getDrawable(R.drawable.white_circle_cornel_bg));
        RecyclerView rv_step_list=new RecyclerView(context);
        List<StepBean> listStepBeans=item.getStepList();
        // Steps with an empty operator value are removed from the item's own list in place, so
        // they are gone for later callers too.
        for (Iterator iter = listStepBeans.iterator(); iter.hasNext(); ) {
            StepBean element = (StepBean)iter.next();
            if (StringUtils.isEmpty(element.getTextOperatorValue())){
                iter.remove();
            }
        }
        // Sorts by the time value string in reverse, newest first when the strings have equal
        // width: "10:05" comes before "09:30". Every remaining step must have a non-null time
        // value.
        Collections.sort(listStepBeans, (o1, o2) -> {
            int compareTo = o1.getTextOperateTimeValue().compareTo(o2.getTextOperateTimeValue());
            if (compareTo>0){
                return -1;
            }else if (compareTo<0){
                return 1;
            }else {
                return 0;
            }
        });


        CommonAdapter mAdapter = new CommonAdapter<StepBean>(context,R.layout.item_vertical_stepview
                , item.getStepList()
        ) {

            @Override
            protected void convert(ViewHolder holder, StepBean stepBean, int position) {
                // The first row shows the top marker, and the last row's bottom line is painted
                // white so the timeline ends there.
                if (position==0){
                    holder.setVisible(R.id.iv_top_img, true);
                }
                if (position==item.getStepList().size()-1){
                    holder.setBackgroundRes(R.id.v_line_bottom,R.color.white);
                }
                holder.setText(R.id.tv_operator, stepBean.getTextOperator());
                holder.setText(R.id.tv_operator_value, stepBean.getTextOperatorValue());
                holder.setText(R.id.tv_operatetime, stepBean.getTextOperateTime());
                holder.setText(R.id.tv_operatetime_value, stepBean.getTextOperateTimeValue());
            }
        };
        rv_step_list.setPadding(0,DensityUtil.dip2px(context,10),0,0);
        rv_step_list.setAdapter(mAdapter);
        rv_step_list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                // the list is laid out fully inside its parent, so it never scrolls itself
                return false;
            }
        });
        rl.addView(rv_step_list,rl_baselayout_param);
        item.setParentView(rl);
        return rl;
    }
    /**
     * Instance version of the timeline row: same filtering, sorting and binding, but the row is
     * appended to the container with the optional top margin and gets a divider.
     */
    private void addTimeInf(TemplateInfBean item) {

        RelativeLayout.LayoutParams rl_baselayout_param =  new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        addTop(item,rl_baselayout_param);
        RelativeLayout.LayoutParams rlParams2=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams rlParams0=new RelativeLayout.LayoutParams(DensityUtil.dip2px(context,215), RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout rl=new RelativeLayout(new ContextThemeWrapper(context,R.style.rl_edit_inf));
        rl.setBackground(context.getResources().getDrawable(R.drawable.white_circle_cornel_bg));
        RecyclerView rv_step_list=new RecyclerView(context);
        List<StepBean> listStepBeans=item.getStepList();
        // Empty operator values are dropped from the item's list itself before binding.
        for (Iterator iter = listStepBeans.iterator(); iter.hasNext(); ) {
            StepBean element = (StepBean) iter.next();
            if (StringUtils.isEmpty(element.getTextOperatorValue())){
                iter.remove();
            }
        }
        // Reverse string order on the time value, so the largest value is shown first.
        Collections.sort(listStepBeans, (o1, o2) -> {
            int compareTo = o1.getTextOperateTimeValue().compareTo(o2.getTextOperateTimeValue());
            if (compareTo>0){
                return -1;
            }else if (compareTo<0){
                return 1;
            }else {
                return 0;
            }
        });


        CommonAdapter mAdapter = new CommonAdapter<StepBean>(context,R.layout.item_vertical_stepview
                , item.getStepList()
        ) {

            @Override
            protected void convert(ViewHolder holder, StepBean stepBean, int position) {
                // First row shows the top marker; the last row's bottom connector is painted
                // white.
                if (position==0){
                    holder.setVisible(R.id.iv_top_img, true);
                }
                if (position==item.getStepList().size()-1){
                    holder.setBackgroundRes(R.id.v_line_bottom,R.color.white);
                }
                holder.setText(R.id.tv_operator, stepBean.getTextOperator());
                holder.setText(R.id.tv_operator_value, stepBean.getTextOperatorValue());
                holder.setText(R.id.tv_operatetime, stepBean.getTextOperateTime());
                holder.setText(R.id.tv_operatetime_value, stepBean.getTextOperateTimeValue());
            }
        };
        rv_step_list.setPadding(0,DensityUtil.dip2px(context,10),0,0);
        rv_step_list.setAdapter(mAdapter);
        rv_step_list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                // the list is laid out fully inside its parent, so it never scrolls itself
                return false;
            }
        });
        rl.addView(rv_step_list,rl_baselayout_param);
        ll.addView(rl,rl_baselayout_param);
        addLine(item, rl);
    }

    /**
     * Clears each given item; an exception, such as a null item, is printed and stops the loop, so
     * the items after it are not cleared.
     */
    public  static void clear(TemplateInfBean... items){
        try {
            for (TemplateInfBean item : items) {
                item.clear();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Sets the edit flag on each given item; an exception stops the loop and is only printed.
     */
    public  static void edit(boolean edit,TemplateInfBean... items){
        try {
            for (TemplateInfBean item : items) {
                item.setEdit(edit);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Clears the items at the given indices; an out-of-range index throws, is printed and skips
     * the remaining indices. With indices 0 and 5 on a three-item list, only item 0 is cleared.
     */
    public  static void clear(List<TemplateInfBean> submitList,int ... integers){
        try {
            for (int i : integers) {
                submitList.get(i).clear();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Sets the edit flag at the given indices, with the same stop-at-first-failure behaviour as
     * the index-based clear.
     */
    public  static void edit(List<TemplateInfBean> submitList,boolean edit,int ... integers){
        try {
            for (int i : integers) {
                submitList.get(i).setEdit(edit);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds the standard row used by the click, tree, date and text builders: title on the left
     * and a right-aligned value TextView. invoke() must run before any getter, which return null
     * until then.
     */
    private class InitView {
        private TemplateInfBean item;
        private RelativeLayout.LayoutParams rlParams0;
        private RelativeLayout.LayoutParams rlParams2;
        private RelativeLayout rl;
        private TextView et_content;
        private TextView tv_title;

        public TextView getTextView() {
            return tv_title;
        }

        public void setTextView(TextView tv_title) {
            this.tv_title = tv_title;
        }

        public InitView(TemplateInfBean item) {
            this.item = item;
        }

        public RelativeLayout.LayoutParams getRlParams0() {
            return rlParams0;
        }

        public RelativeLayout.LayoutParams getRlParams2() {
            return rlParams2;
        }

        public RelativeLayout getRelativeLayout() {
            return rl;
        }

        public TextView getEditText() {
            return et_content;
        }

        /**
         * Creates the row params with the optional top margin, a row at least 48dp high, a title
         * capped at 215dp width, and a 215dp value view with a 14dp right margin; the builders add
         * the value view to the row themselves.
         */
        public InitView invoke() {
            rlParams0 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            addTop(item, rlParams0);
            RelativeLayout.LayoutParams titleParams= new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            rlParams2=new RelativeLayout.LayoutParams(DensityUtil.dip2px(context,215), RelativeLayout.LayoutParams.WRAP_CONTENT);
            rl=new RelativeLayout(new ContextThemeWrapper(context,R.style.rl_edit_inf));
            rl.setMinimumHeight(DensityUtil.dip2px(context,48));
            rl.setBackgroundColor(Color.WHITE);
            tv_title=new TextView(new ContextThemeWrapper(context,R.style.tv_edit_left));
            // A null title is allowed here and only longer titles are shrunk; 10 or more
            // characters switch to 10sp.
            if (item.getTitle()!=null) {
                if (item.getTitle().length() >= 10) {
                    tv_title.setTextSize(10);
                }
            }
            tv_title.setText(item.getTitle());
            necessary(item, tv_title);
            tv_title.setId(R.id.tv_code_title);
            titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
            tv_title.setMaxWidth(DensityUtil.dip2px(context,215));
            tv_title.setPadding(DensityUtil.dip2px(context,14),0,0,0);
            // Applied after necessary(), and setCompoundDrawables replaces all four drawables, so
            // a title icon takes the place of the required marker.
            if (item.getTitleImgSrc()!=0){
                Drawable right=MyApplication.getInstance().getResources().getDrawable(item.getTitleImgSrc());
                right.setBounds(0,0,right.getMinimumWidth(),right.getMinimumHeight());
                tv_title.setCompoundDrawables(null,null,right,null);
            }
            rl.addView(tv_title,titleParams);

            et_content = new TextView(new ContextThemeWrapper(context,R.style.tv_inf_right));
            et_content.setId(R.id.tv_code_content);
            et_content.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
            et_content.setPadding(DensityUtil.dip2px(context,14), DensityUtil.dip2px(context,0),DensityUtil.dip2px(context,6),0);
            rlParams2.addRule(RelativeLayout.CENTER_VERTICAL);
            rlParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rlParams2.setMargins(0,0,DensityUtil.dip2px(context,14),0);
            // The "未填写" hint shows whenever the content is empty or null.
            et_content.setText(item.getContent());
            et_content.setHint("未填写");
            // Registers the value and title views on the item, so the calling builder does not
            // need to.
            item.setView(et_content);
            item.setTitleView(tv_title);
            return this;
        }
    }
}
