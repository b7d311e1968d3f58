/*
 * Builds a bottom-sheet search form from a list of DialogBean rows and collects the answers into a
 * map keyed by submit name. Type 0 rows are typed into directly. Tapping a row of type 1 to 5
 * stores it in curSelectDialogBean and slides in one picker panel: a flat list, a single time
 * picker, a checkbox list, a tree, or a start/end time pair. Each confirmed pick is written back
 * into the bean's content and result (or result1/result2), the form list is redrawn, and the
 * bean's after-callback gets getResultMap() before the panel slides away. The search button checks
 * required rows and hands getResultMap() to OnSearchDialogListener, while typing in the search box
 * of a row with a NetworkEnum reloads its options over HTTP.
 */
package com.obrodor.Util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.JavaBean.BaseTreeNode;
import com.obrodor.R;
import com.obrodor.bean.DialogBean;
import com.obrodor.bean.ItemListBean;
import com.obrodor.widget.ClearEditText;
import com.obrodor.widget.treeview.TreeNode;
import com.obrodor.widget.treeview.TreeView;
import com.obrodor.widget.treeview.holder.MyNodeViewFactory;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One instance owns one Dialog whose views are all built in the constructor, so showDialog and
 * dismissDialog can be called repeatedly and the answers stay in the beans between showings.
 */
public class SearchDialogManager {
    private Context context;
    private Dialog dialog;
    private MultiItemTypeAdapter<DialogBean> itemTypeAdapter;
    /**
     * The form rows, passed to itemTypeAdapter and walked by getResultMap and the search button;
     * pickers edit these beans in place instead of replacing them.
     */
    private List<DialogBean> dialogBeanList;
    private OnSearchDialogListener onSearchDialogListener;

    //dialogview//
    private LinearLayout ll_content_detail;
    private ImageView close_one;
    private RecyclerView rv_content;
    private Button btn_search;
    /**
     * These five picker panels sit inside ll_select_list. A row tap sets the one for the row's
     * type to VISIBLE and the other four to INVISIBLE.
     */
    private RelativeLayout rl_single_select;
    private RelativeLayout rl_multi_select;
    private FrameLayout rl_select_time;
    private RelativeLayout rl_tree_select;
    private FrameLayout rl_select_two_time;
    private TextView tv_ok;
    /**
     * Sliding panel that hosts the pickers. It is toggled together with ll_content_detail, one
     * VISIBLE and the other GONE, by the row tap and by startCloseSelectListAnimation.
     */
    private LinearLayout ll_select_list;
    private ImageView iv_back;
    private TextView tv_choose_title;
    private CommonAdapter<ItemListBean> commonAdapter;
    /**
     * Shown only for rows whose bean has a NetworkEnum. Each text change stores the text in the
     * current bean and calls loadData.
     */
    private ClearEditText et_search;
    private RecyclerView rv_select_list;
    private RecyclerView rv_multi_select_list;
    private CommonAdapter<ItemListBean> multiSelectCommonAdapter;

    /**
     * Row whose picker panel is open. It is null until the first row tap. The picker callbacks,
     * okThisItem, the search watcher and loadData all read or write through it, so those paths
     * rely on a row having been tapped first.
     */
    private DialogBean curSelectDialogBean;
    /**
     * Incremented by every loadData call; a reply is applied only while its own number still
     * equals this value, so only the newest request updates the panel.
     */
    private int loadSeq;
    /**
     * Options shown by the single- and multi-select panels. Both list adapters receive it when
     * they are built, and it is refilled in place with clear then addAll rather than reassigned.
     */
    private List<ItemListBean> list;
    /**
     * Sent as the companyId request parameter by loadData; it stays null when the three-argument
     * constructor is used.
     */
    private String mCompanyId;
    /**
     * Read once from SPUtils in initDialog and sent with every option request.
     */
    private String token;
    //多选控件
    private TextView tv_multi_none;
    /**
     * Empty-state labels, made visible when the matching panel has no entries after a row tap or a
     * finished load.
     */
    private TextView tv_none;
    private TextView tv_tree_none;
    //加载
    private RelativeLayout rl_single_loading;
    /**
     * loadData shows the spinner for the current row type (1 or 3), and both spinners are hidden
     * when the reply or error for the newest request arrives.
     */
    private RelativeLayout rl_multi_loading;

    //动画
    private Animation slide_left_to_left;
    /**
     * slide_left_to_left and slide_right_to_left play when a picker panel opens;
     * slide_left_to_right and slide_left_to_left_in play when it closes.
     */
    private Animation slide_right_to_left;
    private Animation slide_left_to_right;
    private Animation slide_left_to_left_in;

    //treeview
    private TreeNode root;
    /**
     * Tree data for a type 4 row, copied from the bean's tree list on row tap and fed to
     * root.reFreshChildren.
     */
    private List<BaseTreeNode> treeList;
    private TreeView treeView;

    /**
     * mCompanyId stays null with this constructor. initDialog runs inside both constructors, so
     * the context must be able to host a Dialog and the bean list must already be filled when
     * either is called.
     */
    public SearchDialogManager(Context context, List<DialogBean> dialogBeanList, OnSearchDialogListener onSearchDialogListener) {
        this.context = context;
        this.dialogBeanList = dialogBeanList;
        this.onSearchDialogListener = onSearchDialogListener;
        initDialog();
    }
    public SearchDialogManager(Context context, List<DialogBean> dialogBeanList,String companyId, OnSearchDialogListener onSearchDialogListener) {
        this.context = context;
        this.dialogBeanList = dialogBeanList;
        this.mCompanyId = companyId;
        this.onSearchDialogListener = onSearchDialogListener;
        initDialog();
    }
    public void showDialog(){
        dialog.show();
    }
    public void dismissDialog(){
        dialog.dismiss();
    }
    /**
     * Creates the Dialog, finds every view, builds the adapters and tree, and wires all listeners.
     * The adapters must exist before their click listeners are set, and list and treeList must
     * exist before the adapters and tree use them.
     */
    public void initDialog() {
        // Falls back to an empty string when no token is stored; the value is then sent as-is in
        // loadData.
        token = (String) SPUtils.get(context,"token","");
        dialog = new Dialog(context, R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_search_content2);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The sheet is 60 percent of the screen height, truncated to whole pixels; for a 2000 px
        // tall display that is 1200 px.
        lp.height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.6);
        window.setAttributes(lp);

        slide_left_to_left = AnimationUtils.loadAnimation(context, R.anim.slide_left_to_left);
        slide_right_to_left = AnimationUtils.loadAnimation(context, R.anim.slide_right_to_left);
        slide_left_to_right = AnimationUtils.loadAnimation(context, R.anim.slide_left_to_right);
        slide_left_to_left_in = AnimationUtils.loadAnimation(context, R.anim.slide_left_to_left_in);

        // All views come from dialog_search_content2, so every id looked up here must exist in
        // that layout or the cast result is null.
        ll_content_detail = (LinearLayout) dialog.findViewById(R.id.ll_content_detail);
        close_one = (ImageView) dialog.findViewById(R.id.close_one);
        rv_content = (RecyclerView) dialog.findViewById(R.id.rv_content);
        btn_search = (Button) dialog.findViewById(R.id.btn_search);

        tv_ok = (TextView) dialog.findViewById(R.id.tv_ok);
        ll_select_list = (LinearLayout) dialog.findViewById(R.id.ll_select_list);


        iv_back = (ImageView) dialog.findViewById(R.id.iv_back);
        tv_choose_title = (TextView) dialog.findViewById(R.id.tv_choose_title);
        tv_none = (TextView) dialog.findViewById(R.id.tv_none);
        tv_multi_none = (TextView) dialog.findViewById(R.id.tv_multi_none);
        tv_tree_none = (TextView) dialog.findViewById(R.id.tv_tree_none);
        rv_select_list = (RecyclerView) dialog.findViewById(R.id.rv_select_list);
        rv_multi_select_list = (RecyclerView) dialog.findViewById(R.id.rv_multi_select_list);

        rl_single_select = (RelativeLayout) dialog.findViewById(R.id.rl_single_select);
        rl_multi_select = (RelativeLayout) dialog.findViewById(R.id.rl_multi_select);
        rl_select_time = (FrameLayout) dialog.findViewById(R.id.rl_select_time);
        rl_tree_select = (RelativeLayout) dialog.findViewById(R.id.rl_tree_select);
        rl_select_two_time = (FrameLayout) dialog.findViewById(R.id.rl_select_two_time);
        et_search = (ClearEditText) dialog.findViewById(R.id.et_search);

        rl_single_loading = (RelativeLayout) dialog.findViewById(R.id.rl_single_loading);
        rl_multi_loading = (RelativeLayout) dialog.findViewById(R.id.rl_multi_loading);

        // Created before initSingleSelectAdapter and initMultiSelectAdapter because both adapters
        // are constructed with this list.
        list = new ArrayList<>();
        initSingleSelectAdapter();
        initMultiSelectAdapter();


        treeList = new ArrayList<>();
        initTreeSelect();




        // EditItemDelegate handles type 0 and SelectItemDelegate handles types 1 to 5, so a bean's
        // type picks the row layout.
        itemTypeAdapter = new MultiItemTypeAdapter<>(context, dialogBeanList);
        itemTypeAdapter.addItemViewDelegate(new EditItemDelegate());
        itemTypeAdapter.addItemViewDelegate(new SelectItemDelegate());

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        rv_content.setLayoutManager(layoutManager);
        rv_content.addItemDecoration(itemDecoration);
        rv_content.setAdapter(itemTypeAdapter);

        // Single-select needs no confirm button: one tap writes the item's name as the row's
        // display text and its ID as the result, redraws the form, runs the after-callback, then
        // closes the panel.
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                ItemListBean itemListBean = commonAdapter.getDatas().get(position);
                 curSelectDialogBean.setContent(itemListBean.getName());
                curSelectDialogBean.setResult(itemListBean.getID());
                itemTypeAdapter.notifyDataSetChanged();
                //后置观察器
                if (curSelectDialogBean.getOnSearchDialogItemAfterCallback() != null) {
                    // The after-callback receives the whole form's map, already containing this
                    // new pick, so it can update or clear dependent rows.
                    curSelectDialogBean.getOnSearchDialogItemAfterCallback().after(getResultMap());
                }
                startCloseSelectListAnimation();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // A tap on a multi-select item only flips its checked flag; nothing is written to the row
        // until tv_ok runs okThisItem.
        multiSelectCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                ItemListBean itemListBean = multiSelectCommonAdapter.getDatas().get(position);
                itemListBean.setChecked(!itemListBean.isChecked());
                // The full redraw rebinds the checkbox, whose listener then writes the same value
                // back to the item.
                multiSelectCommonAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // One click listener serves close_one, btn_search, tv_ok and iv_back, told apart by view
        // id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.close_one:
                        dialog.dismiss();
                        break;
                    case R.id.close_two:
                        dialog.dismiss();
                        break;
                    case R.id.btn_search:
                        if (onSearchDialogListener != null) {
                            for (DialogBean bean : dialogBeanList) {
                                // A range item (type 5) needs both result1 and result2; any other
                                // item needs getResult(). The first empty required item
                                // stops the search and shows a toast naming it.
                                boolean empty = bean.getType() == 5
                                        ? (bean.getOtherKeyValues() == null
                                        || StringUtils.isEmpty(bean.getOtherKeyValues().get("result1"))
                                        || StringUtils.isEmpty(bean.getOtherKeyValues().get("result2")))
                                        : StringUtils.isEmpty(bean.getResult());
                                if (bean.isMust() && empty) {
                                    ToastUtil.makeText(context, bean.getName() + "不能为空");
                                    return;
                                }
                            }
                            // Reached only when no required row is empty; the listener gets a
                            // fresh map built from the current bean values.
                            onSearchDialogListener.searchResults(getResultMap());
                        }
                        break;
                    case R.id.tv_ok:
                        // Confirms the open picker for types 2, 3 and 5; types 1 and 4 commit on
                        // tap and hide tv_ok.
                        okThisItem();
                        break;
                    case R.id.iv_back:
                        startCloseSelectListAnimation();
                        break;
                }
            }
        };

        // Fires on user typing and also on the setText call made when a row with a NetworkEnum is
        // tapped, so opening such a row triggers a load.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Saving the text in the bean lets a later tap on the same row restore it into the
                // search box.
                curSelectDialogBean.setSearchContent(s.toString());
                loadData();
            }
        });
        close_one.setOnClickListener(listener);
        btn_search.setOnClickListener(listener);
        tv_ok.setOnClickListener(listener);
        iv_back.setOnClickListener(listener);
    }

    /**
     * Reverses the opening transition done on row tap: the picker panel slides out to the right
     * while the form slides back in.
     */
    private void startCloseSelectListAnimation() {
        ll_select_list.setVisibility(View.GONE);
        ll_select_list.startAnimation(slide_left_to_right);
        ll_content_detail.setVisibility(View.VISIBLE);
        ll_content_detail.startAnimation(slide_left_to_left_in);
    }

    /**
     * 初始化treeview
     */
    private void initTreeSelect() {
        // A single root is reused; each type 4 row tap replaces its children with that row's tree
        // data.
        root = TreeNode.root();

        // The tree's action callback is how a type 4 pick is committed, mirroring the
        // single-select click: name into content, ID into result, redraw, after-callback, close.
        treeView = new TreeView(root, context, new MyNodeViewFactory(), new DefaultAcitonCallback() {
            @Override
            public void run(TreeNode node) {
                // A node whose ID is "0" leaves the row unchanged and keeps the panel open.
                if (node.getId().equals("0")){

                }else {
                    String ID = node.getId();
                    String Name = node.getValue().toString();
                    curSelectDialogBean.setContent(Name);
                    curSelectDialogBean.setResult(ID);
                    itemTypeAdapter.notifyDataSetChanged();

                    if (curSelectDialogBean.getOnSearchDialogItemAfterCallback() != null) {
                        curSelectDialogBean.getOnSearchDialogItemAfterCallback().after(getResultMap());
                    }
                    startCloseSelectListAnimation();
                }
            }
        });
        treeView.setItemSelectable(false);

        View treeViews = treeView.getView();
        // The tree view is sized to the panel width and its own content height before being placed
        // in rl_tree_select.
        treeViews.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        rl_tree_select.addView(treeViews);
    }

    /**
     * Builds the start/end picker for a type 5 row inside rl_select_two_time. Two text fields show
     * the start and end values; tapping one makes it the target of later wheel changes, and
     * okThisItem reads curPickerStartTime and curPickerEndTime.
     */
    private void initTwoTimePicker(DialogBean dialogBean) {
        String timeFormat = dialogBean.getTimeFormat();
        // Reads from curSelectDialogBean, which the row tap sets to the same bean just before
        // calling here; its otherKeyValues map must be non-null.
        Map<String, String> otherKeyValues = curSelectDialogBean.getOtherKeyValues();
        String startTitle = otherKeyValues.get("startTitle");
        String endTitle = otherKeyValues.get("endTitle");
        String result1 = otherKeyValues.get("result1");
        String result2 = otherKeyValues.get("result2");
        // Columns are year, month, day, hour, minute, second. Matching is case-sensitive, so
        // "yyyy-MM-dd HH:mm" turns on every column except seconds, while an empty format turns on
        // all six.
        boolean[] type = new boolean[]{false, false, false, false, false, false};
        if (StringUtils.isEmpty(timeFormat)) {
            type = new boolean[]{true, true, true, true, true, true};
        } else {
            if (timeFormat.contains("y"))
                type[0] = true;
            if (timeFormat.contains("M"))
                type[1] = true;
            if (timeFormat.contains("d"))
                type[2] = true;
            if (timeFormat.contains("H"))
                type[3] = true;
            if (timeFormat.contains("m"))
                type[4] = true;
            if (timeFormat.contains("s"))
                type[5] = true;
        }

        final boolean[] finalType = type;

        // One-element arrays give the anonymous listeners shared, changeable state: which side is
        // active and the two text fields filled in by customLayout.
        final boolean[] isCurStartTime = {true};
        final TextView[] tvStartTime = new TextView[1];
        final TextView[] tvEndTime = new TextView[1];

        // The select listener does nothing; values come from the change listener below and are
        // committed only through tv_ok.
        pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

            }
        })
                .setLayoutRes(R.layout.layout_picker_select_starttime_and_end_time_no_top, new CustomListener() {

                    @Override
                    public void customLayout(View v) {


                        // These views come from the custom picker layout, which must define all
                        // six ids.
                        final TextView reduce = v.findViewById(R.id.tv_to_text);
                        TextView tv_start_time_title = v.findViewById(R.id.tv_start_time_title);
                        TextView tv_end_time_title = v.findViewById(R.id.tv_end_time_title);
                        LinearLayout ll_time = v.findViewById(R.id.ll_time_title);
                        tvStartTime[0] = (TextView) v.findViewById(R.id.tv_start_time);
                        tvEndTime[0] = (TextView) v.findViewById(R.id.tv_end_time);
                        String showType;
                        showType = "1";

                        if (showType.equals("0")) {
                            //不显示上面文本 显示横线
                            reduce.setVisibility(View.VISIBLE);
                            ll_time.setVisibility(View.GONE);
                        } else {
                            //隐藏横线 显示上面文本
                            reduce.setVisibility(View.INVISIBLE);
                            ll_time.setVisibility(View.VISIBLE);
                        }
                        // A missing startTitle or endTitle falls back to the built-in labels; the
                        // same titles are used in okThisItem's order warning.
                        String startTitleText = startTitle == null ? "开始时间" : startTitle;
                        String endTitleText = endTitle == null ? "结束时间" : endTitle;
                        tv_start_time_title.setText(startTitleText);
                        tv_end_time_title.setText(endTitleText);

                        // A stored result1 is shown as-is; otherwise the current time is shown,
                        // formatted with the row's pattern.
                        if (StringUtils.isEmpty(result1)) {
                            tvStartTime[0].setText(getFormatByDateType(timeFormat).format(new Date()));
                        } else {
                            tvStartTime[0].setText(result1);
                        }
                        // Mirroring the shown text means okThisItem has a value even if the wheels
                        // are never moved.
                        curPickerStartTime = tvStartTime[0].getText().toString();
                        if (StringUtils.isEmpty(result2)) {
                            tvEndTime[0].setText(getFormatByDateType(timeFormat).format(new Date()));
                        } else {
                            tvEndTime[0].setText(result2);
                        }
                        curPickerEndTime = tvEndTime[0].getText().toString();

                        // Start is highlighted first, matching isCurStartTime starting as true.
                        tvStartTime[0].setTextColor(context.getResources().getColor(R.color.colorPrimary));
                        tvEndTime[0].setTextColor(context.getResources().getColor(R.color.black99));

                        tvStartTime[0].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isCurStartTime[0] = true;
                                tvStartTime[0].setTextColor(context.getResources().getColor(R.color.colorPrimary));
                                tvEndTime[0].setTextColor(context.getResources().getColor(R.color.black99));

                                // Switching sides moves the wheels to that side's stored time so
                                // the user edits from its current value.
                                initTwoPickerTime(isCurStartTime[0], timeFormat);
                            }
                        });
                        tvEndTime[0].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isCurStartTime[0] = false;
                                tvStartTime[0].setTextColor(context.getResources().getColor(R.color.black99));
                                tvEndTime[0].setTextColor(context.getResources().getColor(R.color.colorPrimary));
                                initTwoPickerTime(isCurStartTime[0], timeFormat);
                            }
                        });
                        tv_start_time_title.setOnClickListener(null);
                        tv_end_time_title.setOnClickListener(null);
                    }
                })
                .setType(finalType)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // Each wheel change is formatted with the row's pattern and written to
                        // whichever side is active, both on screen and in the field that
                        // okThisItem reads.
                        String selectTime = getFormatByDateType(timeFormat).format(date);
                        if (isCurStartTime[0]) {
                            tvStartTime[0].setText(selectTime);
                            curPickerStartTime = selectTime;
                        } else {
                            tvEndTime[0].setText(selectTime);
                            curPickerEndTime = selectTime;
                        }


                    }
                })
                .setDecorView(rl_select_two_time)
                .setOutSideCancelable(false)
                .build();
        // Puts the wheels on the start time, since the start side is active when the picker opens.
        initTwoPickerTime(isCurStartTime[0], timeFormat);

        PickerUtils.setAboveHome(pvTime);
        pvTime.setKeyBackCancelable(false);
        pvTime.show();
    }

    /**
     * One picker per instance. initTimePicker and initTwoTimePicker each
     * replace it, and setDate/show always act on whichever was built last.
     */
    private TimePickerView pvTime;
    /**
     * Latest value of the single time picker, formatted with the row's pattern; the row tap seeds
     * it from the bean's result and okThisItem reads it.
     */
    private String curPickerTime;
    /**
     * Latest start and end strings of the range picker, read and compared by okThisItem for type 5
     * rows.
     */
    private String curPickerStartTime;
    private String curPickerEndTime;

    /**
     * Builds the single time picker for a type 2 row inside rl_select_time, with columns chosen
     * from the pattern the same way as in initTwoTimePicker, then positions the wheels via
     * initPickerTime.
     */
    private void initTimePicker(String timeFormat) {
        boolean[] type = new boolean[]{false, false, false, false, false, false};
        if (StringUtils.isEmpty(timeFormat)) {
            type = new boolean[]{true, true, true, true, true, true};
        } else {
            if (timeFormat.contains("y"))
                type[0] = true;
            if (timeFormat.contains("M"))
                type[1] = true;
            if (timeFormat.contains("d"))
                type[2] = true;
            if (timeFormat.contains("H"))
                type[3] = true;
            if (timeFormat.contains("m"))
                type[4] = true;
            if (timeFormat.contains("s"))
                type[5] = true;
        }

        final boolean[] finalType = type;

        pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
            }
        })
                .setLayoutRes(R.layout.layout_picker_select_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {


                    }
                })
                .setType(finalType)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // Every wheel move replaces curPickerTime, so tv_ok commits whatever the
                        // wheels show.
                        String selectTime = getFormatByDateType(timeFormat).format(date);
                        curPickerTime = selectTime;
                    }
                })
                .setDecorView(rl_select_time)
                .setOutSideCancelable(false)
                .build();
        initPickerTime(timeFormat);
        PickerUtils.setAboveHome(pvTime);
        pvTime.setKeyBackCancelable(false);
        pvTime.show();
    }

    /**
     * With no stored value the current time is used, so confirming without moving the wheels
     * commits "now" in the row's pattern. If the stored text does not match the pattern, the parse
     * fails, the stack trace is printed and the wheels stay where they were.
     */
    private void initPickerTime(String timeFormat) {
        if (StringUtils.isEmpty(curPickerTime)) {
            curPickerTime = getFormatByDateType(timeFormat).format(new Date());
        }
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(getFormatByDateType(timeFormat).parse(curPickerTime));
            pvTime.setDate(calendar);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * is1 selects the start value when true and the end value when false; an empty value falls
     * back to now, and a value that fails to parse leaves the wheels unchanged.
     */
    private void initTwoPickerTime(boolean is1, String timeFormat) {
        String date;
        if (is1) {
            date = curPickerStartTime;
        } else {
            date = curPickerEndTime;
        }
        if (StringUtils.isEmpty(date)) {
            date = getFormatByDateType(timeFormat).format(new Date());
        }
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(getFormatByDateType(timeFormat).parse(date));
            pvTime.setDate(calendar);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * A new formatter is built on each call, using the row's pattern or "yyyy-MM-dd HH:mm:ss" when
     * the pattern is empty, so parse and format always agree for a given row.
     */
    private SimpleDateFormat getFormatByDateType(String dateType) {
        String defaultFormat = "yyyy-MM-dd HH:mm:ss";
        if (!StringUtils.isEmpty(dateType)) {
            defaultFormat = dateType;
        }
        return new SimpleDateFormat(defaultFormat);
    }

    /**
     * Commits the open picker for type 2, 3 or 5; other types do nothing here.
     */
    private void okThisItem() {
        if (curSelectDialogBean.getType() == 2) {
            curSelectDialogBean.setContent(curPickerTime);
            curSelectDialogBean.setResult(curPickerTime);
            itemTypeAdapter.notifyDataSetChanged();

            //后置观察器
            if (curSelectDialogBean.getOnSearchDialogItemAfterCallback() != null) {
                curSelectDialogBean.getOnSearchDialogItemAfterCallback().after(getResultMap());
            }
            startCloseSelectListAnimation();
        } else if (curSelectDialogBean.getType() == 3) {
            // Checked items are joined in list order. Items with IDs 3 and 7 checked give result
            // "3,7" and content with their two names joined the same way; nothing checked gives
            // empty strings.
            String names = "";
            String ids = "";
            for (ItemListBean bean : multiSelectCommonAdapter.getDatas()) {
                if (bean.isChecked()) {
                    if (ids.equals("")) {
                        ids += bean.getID();
                        names += bean.getName();
                    } else {
                        ids += "," + bean.getID();
                        names += "," + bean.getName();
                    }
                }
            }
            curSelectDialogBean.setContent(names);
            curSelectDialogBean.setResult(ids);
            itemTypeAdapter.notifyDataSetChanged();

            //后置观察器
            if (curSelectDialogBean.getOnSearchDialogItemAfterCallback() != null) {
                curSelectDialogBean.getOnSearchDialogItemAfterCallback().after(getResultMap());
            }
            startCloseSelectListAnimation();
        } else if (curSelectDialogBean.getType() == 5) {
            // The map must contain ifEndMustBiggerThanStart for this branch to run.
            Map<String, String> otherKeyValues = curSelectDialogBean.getOtherKeyValues();
            String ifEndMustBiggerThanStart = otherKeyValues.get("ifEndMustBiggerThanStart");
            String startTitle = otherKeyValues.get("startTitle");
            String endTitle = otherKeyValues.get("endTitle");

            // The check compares the formatted strings, not dates; with a fixed-width pattern such
            // as yyyy-MM-dd HH:mm, string order matches time order. On failure a toast is shown
            // and the panel stays open.
            if (ifEndMustBiggerThanStart.equals("1") && curPickerStartTime.compareTo(curPickerEndTime) > 0) {
                ToastUtil.makeText(context, startTitle + "不能大于" + endTitle);
                return;
            }
            // The range lives only in result1/result2 of otherKeyValues; getResultMap sends them
            // under submitName1 and submitName2.
            otherKeyValues.put("result1", curPickerStartTime);
            otherKeyValues.put("result2", curPickerEndTime);
            curSelectDialogBean.setOtherKeyValues(otherKeyValues);
            itemTypeAdapter.notifyDataSetChanged();
            if (curSelectDialogBean.getOnSearchDialogItemAfterCallback() != null) {
                curSelectDialogBean.getOnSearchDialogItemAfterCallback().after(getResultMap());
            }
            startCloseSelectListAnimation();
        }
    }

    /**
     * Binds only the item name; selection is handled by the click listener set in initDialog.
     */
    private void initSingleSelectAdapter() {
        commonAdapter = new CommonAdapter<ItemListBean>(context, R.layout.item_item_list, list) {
            @Override
            protected void convert(ViewHolder holder, ItemListBean itemListBean, int position) {
                holder.setText(R.id.tv_name, itemListBean.getName());
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        rv_select_list.setLayoutManager(layoutManager);
        rv_select_list.addItemDecoration(itemDecoration);
        rv_select_list.setAdapter(commonAdapter);
    }

    private void initMultiSelectAdapter() {
        multiSelectCommonAdapter = new CommonAdapter<ItemListBean>(context, R.layout.item_muiltiple_selectitem_dialog_list, list) {
            @Override
            protected void convert(ViewHolder holder, final ItemListBean itemListBean, int position) {
                holder.setText(R.id.tv_name, itemListBean.getName());
                final CheckBox checkBox = holder.getView(R.id.checkbox);
                // The listener is set before setChecked so that, on a recycled row, the
                // programmatic check change reaches this item's listener and not the one bound to
                // the previous item.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        itemListBean.setChecked(isChecked);
                    }
                });
                checkBox.setChecked(itemListBean.isChecked());
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        rv_multi_select_list.setLayoutManager(layoutManager);
        rv_multi_select_list.addItemDecoration(itemDecoration);
        rv_multi_select_list.setAdapter(multiSelectCommonAdapter);
    }

    /**
     * Renders rows of type 1 to 5 as a title plus a tappable value. The value field shows a clear
     * icon when it has text and an arrow when empty, and a tap opens the picker for the row's
     * type.
     */
    private class SelectItemDelegate implements ItemViewDelegate<DialogBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_search_dialog_delegate_select;
        }

        @Override
        public boolean isForViewType(DialogBean item, int position) {
            return item.getType() == 1
                    || item.getType() == 2
                    || item.getType() == 3
                    || item.getType() == 4
                    || item.getType() == 5;
        }

        @Override
        public void convert(final ViewHolder holder, final DialogBean dialogBean, int position) {

            holder.setText(R.id.tv_title, dialogBean.getName());
            final TextView tvtitle = holder.getView(R.id.tv_title);
            TextView tvcontent = holder.getView(R.id.tv_content);

            // Required rows get the marker drawable at the title's end; others clear it, which a
            // recycled row needs.
            if (dialogBean.isMust()) {
                Drawable drawable = context.getResources().getDrawable(R.mipmap.required);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvtitle.setCompoundDrawables(null, null, drawable, null);
            } else {
                tvtitle.setCompoundDrawables(null, null, null, null);
            }

            // Switches between the clear icon and the arrow as the value text turns empty or
            // non-empty.
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (StringUtils.isEmpty(s.toString())) {
                        holder.setVisible(R.id.iv_clear, false);
                        holder.setVisible(R.id.iv_right, true);
                    } else {
                        holder.setVisible(R.id.iv_clear, true);
                        holder.setVisible(R.id.iv_right, false);
                    }
                }
            };

            // The tag holds the watcher from the row's previous binding; it is removed so a
            // recycled row keeps only one watcher.
            if (tvcontent.getTag() instanceof TextWatcher) {
                tvcontent.removeTextChangedListener((TextWatcher) tvcontent.getTag());
            }
            tvcontent.addTextChangedListener(textWatcher);
            tvcontent.setTag(textWatcher);

            // The text is set after the watcher is attached so it fires and sets the icons for
            // this row's value.
            if (dialogBean.getType() != 5) {
                tvcontent.setText(dialogBean.getContent());
            } else {
                Map<String, String> otherKeyValues = dialogBean.getOtherKeyValues();
                String result1 = otherKeyValues.get("result1");
                String result2 = otherKeyValues.get("result2");
                // A range shows only when both ends are set; "08:00" and "09:30" display as "08:00
                // 至 09:30", and a missing end leaves the field empty and shows the arrow.
                tvcontent.setText((result1 == null || result2 == null) ? null : (result1 + " 至 " + result2));
            }

            // Clearing empties content, result and both range ends, redraws the form, then runs
            // onClearThis with the updated map so dependent rows can react.
            holder.setOnClickListener(R.id.iv_clear, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogBean.setContent(null);
                    dialogBean.setResult(null);
                    Map<String, String> stringStringMap = dialogBean.getOtherKeyValues();
                    if (stringStringMap != null) {
                        stringStringMap.put("result1", null);
                        stringStringMap.put("result2", null);
                        dialogBean.setOtherKeyValues(stringStringMap);
                    }
                    itemTypeAdapter.notifyDataSetChanged();
                    if (dialogBean.getOnSearchDialogItemAfterCallback() != null) {
                        dialogBean.getOnSearchDialogItemAfterCallback().onClearThis(getResultMap());
                    }
                }
            });

            // Opens the picker for this row. The search box is hidden first and shown again below
            // only for rows with a NetworkEnum.
            holder.setOnClickListener(R.id.tv_content, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewUtil.gone(et_search);
                    if (dialogBean.getOnSearchDialogItemBeforeCallback() != null) {
                        // A before-callback that returns false stops the panel from opening, and
                        // curSelectDialogBean is left as it was.
                        boolean b = dialogBean.getOnSearchDialogItemBeforeCallback().ifContinue(getResultMap());
                        if (!b) {
                            return;
                        }
                    }
                    // Must be set before et_search.setText below, because that call fires the
                    // search watcher, which writes to curSelectDialogBean and calls loadData.
                    curSelectDialogBean = dialogBean;

                    // Only types 1 and 3 reach this block, since type 0 rows use the other
                    // delegate.
                    if(dialogBean.getType()!=2&&dialogBean.getType()!=4&&dialogBean.getType()!=5){
                        list.clear();
                        list.addAll(dialogBean.getListItem());
                        //如果有Enum 则显示搜索框
                        if (dialogBean.getAnEnum() != null) {
                            ViewUtil.visible(et_search);
                            et_search.setText(dialogBean.getSearchContent());
                        }
                        // Both lists scroll back to the top so a newly opened row does not keep
                        // the previous row's scroll offset.
                        rv_select_list.scrollToPosition(0);
                        rv_multi_select_list.scrollToPosition(0);
                    }
                    // Tree rows copy their own data into treeList, which the type 4 branch below
                    // loads into the tree.
                    if (dialogBean.getType() == 4) {
                        treeList.clear();
                        treeList.addAll(dialogBean.getTreeListItem());
                    }


                    // The panel title is the row name prefixed with the word for "choose".
                    tv_choose_title.setText("选择" + dialogBean.getName());
                    ll_content_detail.setVisibility(View.GONE);
                    ll_content_detail.startAnimation(slide_left_to_left);
                    ll_select_list.setVisibility(View.VISIBLE);
                    ll_select_list.startAnimation(slide_right_to_left);

                    if (dialogBean.getType() == 1) {

                        commonAdapter.notifyDataSetChanged();
                        if (commonAdapter.getDatas().size() == 0) {
                            tv_none.setVisibility(View.VISIBLE);
                        } else {
                            tv_none.setVisibility(View.GONE);
                        }
                        rl_single_select.setVisibility(View.VISIBLE);
                        rl_multi_select.setVisibility(View.INVISIBLE);
                        rl_select_time.setVisibility(View.INVISIBLE);
                        rl_tree_select.setVisibility(View.INVISIBLE);
                        rl_select_two_time.setVisibility(View.INVISIBLE);

                        // tv_ok is hidden because a tap on an item commits it.
                        tv_ok.setVisibility(View.GONE);
                    } else if (dialogBean.getType() == 2) {
                        rl_single_select.setVisibility(View.INVISIBLE);
                        rl_multi_select.setVisibility(View.INVISIBLE);
                        rl_select_time.setVisibility(View.VISIBLE);
                        rl_tree_select.setVisibility(View.INVISIBLE);
                        rl_select_two_time.setVisibility(View.INVISIBLE);

                        tv_ok.setVisibility(View.VISIBLE);
                        // Seeding with the saved result lets the picker open on the previous
                        // choice; with no result it opens on the current time.
                        curPickerTime = dialogBean.getResult();
                        initTimePicker(dialogBean.getTimeFormat());
                    } else if (dialogBean.getType() == 3) {
                        // Rechecks items whose IDs appear in the saved result before redrawing,
                        // because the options list was just refilled.
                        setMultiSelectInit();
                        multiSelectCommonAdapter.notifyDataSetChanged();
                        if (multiSelectCommonAdapter.getDatas().size() == 0) {
                            tv_multi_none.setVisibility(View.VISIBLE);
                        } else {
                            tv_multi_none.setVisibility(View.GONE);
                        }
                        rl_single_select.setVisibility(View.INVISIBLE);
                        rl_multi_select.setVisibility(View.VISIBLE);
                        rl_select_time.setVisibility(View.INVISIBLE);
                        rl_tree_select.setVisibility(View.INVISIBLE);
                        rl_select_two_time.setVisibility(View.INVISIBLE);
                        tv_ok.setVisibility(View.VISIBLE);
                    } else if (dialogBean.getType() == 4) {
                        // The tree is rebuilt from treeList and then fully expanded before it is
                        // shown.
                        root.reFreshChildren(treeList);
                        treeView.collapseAll();
                        treeView.expandAll();
                        treeView.refreshTreeView();
                        if (treeList.size() == 0) {
                            tv_tree_none.setVisibility(View.VISIBLE);
                        } else {
                            tv_tree_none.setVisibility(View.GONE);
                        }
                        rl_tree_select.setVisibility(View.VISIBLE);
                        rl_single_select.setVisibility(View.INVISIBLE);
                        rl_multi_select.setVisibility(View.INVISIBLE);
                        rl_select_time.setVisibility(View.INVISIBLE);
                        rl_select_two_time.setVisibility(View.INVISIBLE);
                        tv_ok.setVisibility(View.GONE);
                    } else if (dialogBean.getType() == 5) {
                        rl_single_select.setVisibility(View.INVISIBLE);
                        rl_multi_select.setVisibility(View.INVISIBLE);
                        rl_select_time.setVisibility(View.INVISIBLE);
                        rl_tree_select.setVisibility(View.INVISIBLE);
                        rl_select_two_time.setVisibility(View.VISIBLE);
                        tv_ok.setVisibility(View.VISIBLE);
                        curPickerStartTime = dialogBean.getResult();
                        curPickerEndTime = dialogBean.getOtherKeyValues().get("result2");
                        initTwoTimePicker(dialogBean);
                    }
                }
            });

        }
    }

    /**
     * Renders type 0 rows as a title and an EditText whose typed text becomes both the content and
     * the result.
     */
    private class EditItemDelegate implements ItemViewDelegate<DialogBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_search_dialog_delegate_edit;
        }

        @Override
        public boolean isForViewType(DialogBean item, int position) {
            return item.getType() == 0;
        }

        @Override
        public void convert(ViewHolder holder, final DialogBean dialogBean, int position) {
            holder.setText(R.id.tv_title, dialogBean.getName());
            TextView title = holder.getView(R.id.tv_title);
            EditText et_content = holder.getView(R.id.et_content);

            if (dialogBean.isMust()) {
                Drawable drawable = context.getResources().getDrawable(R.mipmap.required);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                title.setCompoundDrawables(null, null, drawable, null);
            } else {
                title.setCompoundDrawables(null, null, null, null);
            }
            // The previous binding's watcher is removed before setText so filling a recycled row
            // does not write this text into the bean it showed before.
            if (et_content.getTag() != null && (et_content.getTag() instanceof TextWatcher)) {
                et_content.removeTextChangedListener((TextWatcher) et_content.getTag());
            }

            // Input type comes from the bean, so each row can use its own keyboard style.
            et_content.setInputType(dialogBean.getInputType());
            et_content.setText(dialogBean.getContent());

            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each keystroke updates both fields, so the form value is the live text; an
                    // emptied field stores "" rather than null.
                    dialogBean.setContent(s.toString());
                    dialogBean.setResult(s.toString());
                    Log.i("test", "afterTextChanged: "+s.toString());
                }
            };
            // The watcher is attached after setText, so binding does not itself write to the bean;
            // the tag lets the next binding remove it.
            et_content.addTextChangedListener(textWatcher);
            et_content.setTag(textWatcher);
        }

    }


    /**
     * Builds a new map from every row: submit name to result, plus submitName1 to result1 and
     * submitName2 to result2 for rows with otherKeyValues. A row with submit name "date" and
     * result "x" gives {"date": "x"}; a later row with the same submit name overwrites it.
     */
    public Map<String, String> getResultMap() {
        Map<String, String> resultMap = new HashMap<>();
        for (DialogBean bean : dialogBeanList) {
            resultMap.put(bean.getSubmitName(), bean.getResult());
            if (bean.getOtherKeyValues() != null) {
                Map<String, String> otherKeyValues = bean.getOtherKeyValues();
                String submitName1 = otherKeyValues.get("submitName1");
                String result1 = otherKeyValues.get("result1");
                String submitName2 = otherKeyValues.get("submitName2");
                String result2 = otherKeyValues.get("result2");
                // If the map lacks submitName1 or submitName2, the value is put under a null key,
                // which HashMap accepts.
                resultMap.put(submitName1, result1);
                resultMap.put(submitName2, result2);
            }
        }

        return resultMap;
    }

    /**
     * Syncs the checked flags of the options in list with the current row's saved IDs.
     */
    private void setMultiSelectInit() {
        if (!StringUtils.isEmpty(curSelectDialogBean.getContent())) {
            // The row's result must be non-null whenever its content is non-empty. A result of
            // "3,7" checks the items with IDs 3 and 7 and unchecks the rest; IDs are matched
            // exactly, including any spaces.
            String[] pk = curSelectDialogBean.getResult().split(",");
            List<String> strings = Arrays.asList(pk);
            for (ItemListBean itemListBea : list) {
                if (strings.contains(itemListBea.getID())) {
                    itemListBea.setChecked(true);
                }else {
                    itemListBea.setChecked(false);
                }
            }
        } else {
            for (ItemListBean itemListBean : list) {
                itemListBean.setChecked(false);
            }
        }
    }

    /**
     * Clears content and result of every row with this submit name. The redraw happens once per
     * match; rows with a null submit name throw here.
     */
    public void clearDialogItemContent(String submitName) {
        for (int i = 0; i < dialogBeanList.size(); i++) {
            DialogBean dialogBean = dialogBeanList.get(i);
            if (dialogBean.getSubmitName().equals(submitName)) {
                dialogBean.setContent(null);
                dialogBean.setResult(null);
                itemTypeAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Replaces the options of rows with this submit name; they appear in the panel the next time
     * that row is tapped.
     */
    public void reDialogItemList(String submitName, List<ItemListBean> items) {
        for (int i = 0; i < dialogBeanList.size(); i++) {
            DialogBean dialogBean = dialogBeanList.get(i);
            if (dialogBean.getSubmitName().equals(submitName)) {
                dialogBean.setListItem(items);
                itemTypeAdapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * Sets display text and result of every matching row, then redraws the form once.
     */
    public void refresh(String submitName,String content,String result) {
        for (int i = 0; i < dialogBeanList.size(); i++) {
            DialogBean dialogBean = dialogBeanList.get(i);
            if (dialogBean.getSubmitName().equals(submitName)) {
                dialogBean.setContent(content);
                dialogBean.setResult(result);
            }
        }
        itemTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Receives the form's map after the required-row check passes.
     */
    public interface OnSearchDialogListener {
        void searchResults(Map<String, String> searchResults);
    }


    /**
     * Fetches up to 1000 options for the current row, filtered by its search text, and refills the
     * open panel. Rows without a NetworkEnum are skipped.
     */
    private void loadData() {
        if (curSelectDialogBean.getAnEnum() == null) {
            return;
        }
        final int type = curSelectDialogBean.getType();
        if (type == 1) {
            ViewUtil.visible(rl_single_loading);
        } else if (type == 3) {
            ViewUtil.visible(rl_multi_loading);
        }

        final NetworkEnum anEnum = curSelectDialogBean.getAnEnum();
        // The bean and sequence number are captured so the reply can tell whether the user has
        // since started a newer load or switched rows.
        final DialogBean requestBean = curSelectDialogBean;
        final int seq = ++loadSeq;
        // Base parameters are token, companyId, key (the search text), limit 1000 and page 1.
        GetRequest getRequest =
                OkHttpUtils.get(anEnum.url)
                        .params("token", token)
                        .params("companyId",mCompanyId)
                        .params("key", curSelectDialogBean.getSearchContent())
                        .params("limit", "1000")
                        .params("page", "1");

        // Row-specific parameters from otherParams are added after the base ones.
        Map<String, String> stringStringMap = curSelectDialogBean.getOtherParams();
        if (stringStringMap != null) {
            for (String key : stringStringMap.keySet()) {
                getRequest.params(key, stringStringMap.get(key));
            }
        }
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", anEnum.title + ": " + s);
                // A reply for an older request is dropped before it can hide the spinner or
                // overwrite newer results.
                if (seq != loadSeq) {
                    return;
                }
                ViewUtil.invisible(rl_single_loading);
                ViewUtil.invisible(rl_multi_loading);
                // Spinners are hidden first, but the options are left alone if the user has opened
                // a different row since the request was sent.
                if (requestBean != curSelectDialogBean) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getInteger("code") == 0) {
                    JSONArray array = null;
                    JSONObject object = null;
                    // Items are read from page.list when a page object exists; otherwise from
                    // "users" for NetworkEnum.OPERATOR, or from "list" and then "data" for the
                    // others.
                    object = jsonObject.getJSONObject("page");
                    if (object == null) {
                        if (anEnum == NetworkEnum.OPERATOR) {
                            array = jsonObject.getJSONArray("users");
                        } else {
                            array = jsonObject.getJSONArray("list");
                            if (array == null) {
                                array = jsonObject.getJSONArray("data");
                            }
                        }
                    } else
                        array = object.getJSONArray("list");
                    List<ItemListBean> items = new ArrayList<>();
                    for (int i = 0; i < array.size(); i++) {

                        // The enum supplies the JSON field names: name for the label, id for the
                        // ID, and extra, when set, for a second label part joined by
                        // StringUtils.twoString.
                        items.add((anEnum.extra!=null)?
                                new ItemListBean(StringUtils.twoString(array.getJSONObject(i).getString(anEnum.name),array.getJSONObject(i).getString(anEnum.extra)), array.getJSONObject(i).getString(anEnum.id)):
                        new ItemListBean(array.getJSONObject(i).getString(anEnum.name), array.getJSONObject(i).getString(anEnum.id)));
                    }
                    // The bean's option list and list are both cleared and refilled with the items
                    // that BaseNetUtil.search keeps for the current search text.
                    curSelectDialogBean.getListItem().clear();
                    list.clear();
                    curSelectDialogBean.getListItem().addAll(BaseNetUtil.search(curSelectDialogBean.getSearchContent(),items));
                    list.addAll(curSelectDialogBean.getListItem());

                    // type was captured when the request started, so the panel refreshed is the
                    // one that was open then.
                    if (type == 1) {
                        commonAdapter.notifyDataSetChanged();
                        if (commonAdapter.getDatas().size() == 0) {
                            tv_none.setVisibility(View.VISIBLE);
                        } else {
                            tv_none.setVisibility(View.GONE);
                        }
                    } else if (type == 3) {
                        // Checks are reapplied because the options were just replaced with new
                        // objects.
                        setMultiSelectInit();
                        multiSelectCommonAdapter.notifyDataSetChanged();
                        if (multiSelectCommonAdapter.getDatas().size() == 0) {
                            tv_multi_none.setVisibility(View.VISIBLE);
                        } else {
                            tv_multi_none.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // A non-zero code shows the server's msg and leaves the current options as
                    // they were.
                    ToastUtil.makeText(context, jsonObject.getString("msg"));
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                // Failures of older requests are ignored in the same way as their replies.
                if (seq != loadSeq) {
                    return;
                }
                ViewUtil.invisible(rl_single_loading);
                ViewUtil.invisible(rl_multi_loading);
                ToastUtil.makeText(context, "加载失败");
            }
        });
    }
    /**
     * Writes both range ends straight into the bean's otherKeyValues, which must be non-null; the
     * row shows them only after the form adapter is next notified.
     */
    public void setOtherKeyValue(DialogBean dialogBean,String startTime,String endTime){
        dialogBean.getOtherKeyValues().put("result1", startTime);
        dialogBean.getOtherKeyValues().put("result2", endTime);
    }
    /**
     * Called before a row's picker opens; returning false keeps the panel closed.
     */
    public interface OnSearchDialogItemBeforeCallback {
        boolean ifContinue(Map<String, String> searchResults);
    }

    /**
     * after runs once a pick is committed; onClearThis runs after the row's clear icon empties it.
     * Both get the full form map.
     */
    public interface OnSearchDialogItemAfterCallback {
        void after(Map<String, String> searchResults);
        void onClearThis(Map<String, String> searchResults);
    }
}
