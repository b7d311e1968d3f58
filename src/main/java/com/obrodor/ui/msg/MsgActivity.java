/*
 * Shows the notifications of one type, given by the launching intent, in a list with two tabs,
 * work and messages, and lets the user open or clear them. get() posts the type to the server and
 * splits the reply into four lists: work to do, work done, messages to read and messages read. It
 * then fills the adapter's shared list from the pair that the inherited status field selects, "0"
 * for work and "1" for messages. Tab clicks, pull-to-refresh, onResume and each successful clear
 * run get() again. The static deleteDialog and clickEvent confirm and post a clear request for any
 * list of beans, and every non-null callback this class passes them reloads through get().
 */
package com.obrodor.ui.msg;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.squareup.picasso.Picasso;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.MessageDataBean;
import com.obrodor.MyApplication;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.DefaultAcitonCallback;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.NetworkUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.ui.menu.MenuJump;
import com.example.zhouwei.library.CustomPopWindow;
import com.obrodor.widget.callback.StringLoadingCallback;
import com.obrodor.widget.custom_operation_popwindow.CustomOperationPopWindowManager;
import com.obrodor.widget.custom_operation_popwindow.TypeSelect;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class MsgActivity extends ToolBarActivity {

    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    @BindView(R.id.rl_select0)
    RelativeLayout rlSelect0;
    @BindView(R.id.rl_select1)
    RelativeLayout rlSelect1;
    @BindView(R.id.iv_select0)
    ImageView ivSelect0;
    @BindView(R.id.iv_select1)
    ImageView ivSelect1;
    @BindView(R.id.tv_select0)
    TextView tvSelect0;
    @BindView(R.id.tv_select1)
    TextView tvSelect1;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.ll_base)
    LinearLayout llBase;
    /**
     * Bound to the list field itself, so get() must refill that same list in place; assigning a
     * new list would leave the adapter showing stale rows.
     */
    CommonAdapter<MessageDataBean> adapter;
    MenuItem menuItem;

    //数据源
    private List<MessageDataBean> list = new ArrayList<>();
    /**
     * Each of these holds one category from the latest server reply. The clear menus copy from
     * these fields at the moment they are tapped, so a clear sends what the most recent response
     * held.
     */
    private List<MessageDataBean> listWorkUnread = new ArrayList<>();
    private List<MessageDataBean> listWorkRead = new ArrayList<>();
    private List<MessageDataBean> listMsgUnread = new ArrayList<>();
    private List<MessageDataBean> listMsgRead = new ArrayList<>();
    private CustomPopWindow mCustomPopWindow;
    /**
     * Created on first use and then reused; their item listeners read the activity's fields, so
     * reuse does not freeze old data.
     */
    private CustomOperationPopWindowManager choosePopWindowManager, choosePopWindowManager2;
    /**
     * Intent extra sent as the "type" parameter of every get(); some values also hide the tab bar
     * in initView.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg);
        ButterKnife.bind(this);
        initView();
        // Runs after initView has started its request. When the tab bar is hidden, get() later
        // replaces this title with one that carries the unread count.
        initToolBar(getIntent().getStringExtra("title") + "消息");
    }

    @Override
    protected void onResume() {
        // Reloads each time the activity returns to the foreground, so changes made on other
        // screens show up when the user comes back.
        super.onResume();
        get();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_clear, menu);
        menuItem = menu.findItem(R.id.menu_clear);
        // The clear item opens the chooser for the tab in use: work options for status "0" and
        // message options for "1". Any other status does nothing.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_clear) {
                    switch (status) {
                        case "0":
                            showChooseWindow2();
                            break;
                        case "1":
                            showChooseWindow();
                            break;
                    }
                }
                return false;
            }
        });
        return true;
    }

    private void initView() {
        type = getIntent().getStringExtra("type");
        if (StringUtils.isNotEmpty(type)) {
            // these message types only show plain messages, so the tab bar is hidden
            switch (type) {
                case "20":
                case "21":
                case "22":
                case "25":
                case "27":
                case "28":
                    // With no tabs to switch, status is fixed at "1" here, before initView's first
                    // get(), so the list is always filled from the message lists.
                    llBase.setVisibility(View.GONE);
                    status = "1";
                    break;
            }
        }

        //适配器
        adapter = new CommonAdapter<MessageDataBean>(this, R.layout.item_msg_type, list) {

            @Override
            protected void convert(ViewHolder holder, MessageDataBean s, int position) {
                holder.setText(R.id.tv_name, s.getName());
                holder.setText(R.id.tv_content, StringUtils.stringFilter(StringUtils.ToDBC(s.getMessageContent())));
                holder.setText(R.id.tv_time, TimeUtil.getFormatTime(TimeUtil.convert2long(s.getMessageTime())));
                TextView name = (TextView) holder.getView(R.id.tv_name);
                TextView content = (TextView) holder.getView(R.id.tv_content);
                TextView time = (TextView) holder.getView(R.id.tv_time);
                int p = position + 1;
                int size = list.size();
                // Undealt items are dark when unread and grey when read, dealt-status 1 is always
                // dark, and any other deal status is grey.
                if (s.getDealStatus() == 0) {
                    if (s.getReadStatus() == 0) {
                        name.setTextColor(getResources().getColor(R.color.black33));
                        content.setTextColor(getResources().getColor(R.color.black33));
                        time.setTextColor(getResources().getColor(R.color.black33));
                    } else {
                        name.setTextColor(getResources().getColor(R.color.black99));
                        content.setTextColor(getResources().getColor(R.color.black99));
                        time.setTextColor(getResources().getColor(R.color.black99));
                    }
                } else if (s.getDealStatus() == 1) {
                    name.setTextColor(getResources().getColor(R.color.black33));
                    content.setTextColor(getResources().getColor(R.color.black33));
                    time.setTextColor(getResources().getColor(R.color.black33));
                } else {
                    name.setTextColor(getResources().getColor(R.color.black99));
                    content.setTextColor(getResources().getColor(R.color.black99));
                    time.setTextColor(getResources().getColor(R.color.black99));
                }
                ImageView icon = holder.getView(R.id.iv_icon);
                // Hides the divider on the last row only: with 3 rows, position 2 gives p = 3 =
                // size, so its line is GONE.
                holder.getView(R.id.line).setVisibility(p == list.size() ? View.GONE : View.VISIBLE);
                if (StringUtils.isNotEmpty(s.getUrl()))
                    Picasso.with(getApplicationContext()).load(s.getUrl()).into((ImageView) holder.getView(R.id.iv_icon));
                else {
                    // Cancels any pending load aimed at this recycled ImageView, so an earlier
                    // row's picture cannot land on it after the default icon is set.
                    Picasso.with(getApplicationContext()).cancelRequest(icon);
                    icon.setImageResource(R.mipmap.home_icon_remind);
                }
            }

        };
        //监听
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                MessageDataBean bean = adapter.getDatas().get(position);
                ToastUtil.print(bean.getType() + "：" + bean.getOperateType());
                //如果未处理
                if (bean.getDealStatus() == 0) {
                    // An undealt item gets a one-item clear with clearType "4" and a null
                    // callback. A success therefore gives no toast and no reload; only a failure
                    // shows a toast. The jump below runs without waiting for the reply.
                    List<MessageDataBean> list = new ArrayList<>();
                    list.add(bean);
                    bean.setClearType("4");
                    clickEvent(MsgActivity.this, NewBaseUrl.getNotifyClear, list,
                            token, "", null);
                }
                MenuJump.dealMsg(MsgActivity.this, bean);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A long press asks for confirmation, clears just this bean and reloads on
                // success. Returning true consumes the long press.
                MessageDataBean data = adapter.getDatas().get(position);
                List<MessageDataBean> list = new ArrayList<>();
                list.add(data);
                deleteDialog(MsgActivity.this, NewBaseUrl.getNotifyClear, list, token,
                        "清除选中的" + "记录", new DefaultAcitonCallback() {
                            @Override
                            public void run() {
                                super.run();
                                get();
                            }
                        });
                return true;
            }
        });
        lv.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        lv.setLayoutManager(manager);

        //刷新布局
        BGANormalRefreshViewHolder viewHolder = new BGANormalRefreshViewHolder(MyApplication.getInstance(), false);
        bgaRefresh.setRefreshViewHolder(viewHolder);
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // With no network, no request is sent, so the refresh header is ended here;
                // otherwise it would keep spinning.
                if (NetworkUtils.checkNetState(getApplicationContext())) {
                    dialog = null;
                    dialogList.clear();
                    get();
                } else {
                    bgaRefresh.endRefreshing();
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                return false;
            }
        });

        // Same reset of the inherited dialog state as on pull-to-refresh, before the first load.
        dialog = null;
        dialogList.clear();
        get();
    }

    /**
     * Loads every category for this type in one request. On success it rebuilds the visible list
     * for the current status, updates the tab counts and the empty view, and on failure it shows
     * the server's msg.
     */
    public void get() {
        OkHttpUtils.post(NewBaseUrl.getNotifyMessageByType).headers("token", token).params("type", type)
                .execute(new StringLoadingCallback(this, bgaRefresh) {
                    @Override
                    public void onResponse(boolean b, String s, Request request, Response response) {
                        Log.i("test", "消息类型详情: " + s);
                        JSONObject object = JSON.parseObject(s);
                        int code = object.getInteger("code");
                        // lagout receives every code, success or not, before the branch below.
                        ViewUtil.lagout(code, MsgActivity.this);
                        if (code == 0) {
                            // Cleared in place, not replaced, because the adapter holds this exact
                            // list.
                            list.clear();
                            listWorkUnread = new ArrayList<>(JSONArray.parseArray(object.getString("toDoList"), MessageDataBean.class));
                            listWorkRead = new ArrayList<>(JSONArray.parseArray(object.getString("hadDoneList"), MessageDataBean.class));
                            listMsgUnread = new ArrayList<>(JSONArray.parseArray(object.getString("toReadList"), MessageDataBean.class));
                            listMsgRead = new ArrayList<>(JSONArray.parseArray(object.getString("hadReadList"), MessageDataBean.class));

                            // Unread or undone items come first, then the rest. For example, 2
                            // to-do and 3 done items give rows 0–1 to do and rows 2–4 done.
                            if (status.equals("0")) {
                                list.addAll(listWorkUnread);
                                list.addAll(listWorkRead);
                            } else if (status.equals("1")) {
                                list.addAll(listMsgUnread);
                                list.addAll(listMsgRead);
                            }

                            // Both tab counts are updated on every load, whichever tab is showing.
                            tvSelect0.setText("未处理工作(" + listWorkUnread.size() + ")");
                            tvSelect1.setText("未读消息(" + listMsgUnread.size() + ")");

                            // Without tabs the count moves into the title. A "title" extra of X
                            // with 4 unread messages gives "X消息(4)".
                            if (llBase.getVisibility() == View.GONE)
                                initToolBar(getIntent().getStringExtra("title") + "消息(" + listMsgUnread.size() + ")");

                            adapter.notifyDataSetChanged();
                            try {
                                // Shows the no-data view when the chosen pair was empty, and hides
                                // it otherwise.
                                if (list.size() <= 0) {
                                    mMangeNodata.setVisibility(View.VISIBLE);
                                } else {
                                    mMangeNodata.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            // The lists are left as they were, so the previous rows stay visible.
                            ToastUtil.makeText(getApplicationContext(), object.getString("msg"));
                        }
                    }
                });
    }

    /**
     * Asks for confirmation and, only on the positive button, calls clickEvent with the same
     * arguments. The title is built into the question; for example, "清空已读消息" gives "确定要清空已读消息？".
     */
    public static void deleteDialog(final Activity context, String url, List<MessageDataBean> list,
                                    String token, String title, final ActionCallback callback) {

        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle("确定要" + title + "？")
                .setPositiveButton("确认", (dialog1, which) -> clickEvent(context, url, list, token, title, callback))
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog12, int which) {
                    }
                }).setCancelable(true).create().show();

    }

    /**
     * Posts the beans as JSON to url with the token header. On code 0 it runs the callback, if
     * there is one, and on any other code it shows an error toast with the server's msg.
     */
    public static void clickEvent(final Context context, String url, List<MessageDataBean> list, final String token,
                                  final String title, ActionCallback actionCallback) {
        Map<String, Object> map = new HashMap<>();
        // The body is an object with a single key, messageDataList, holding the beans; any
        // clearType set on a bean is sent with it.
        map.put("messageDataList", list);
        final String json = JsonUtils.obj2JsonString(map);

        OkHttpUtils.post(url).headers("token", token).postJson(json).execute(new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, Request request, Response response) {
                // title is used only in this log line.
                Log.i("test", title + ":" + s);
                JSONObject object = JSON.parseObject(s);
                int code = object.getInteger("code");
                ViewUtil.lagout(code, context);
                if (code == 0) {
                    // The success toast is shown only together with a callback, so a null callback
                    // makes a success silent.
                    if (actionCallback != null) {
                        actionCallback.run();
                        ToastUtil.success(context, object.getString("msg"));
                    }
                } else {
                    ToastUtil.error(context, object.getString("msg"));
                }
            }
        });
    }

    /**
     * Stores the tab, styles the chosen tab in blue with a blue underline, greys the other one and
     * reloads. Any value other than "0" or "1" is stored but neither restyles nor reloads.
     */
    private void setStatus(String status) {
        this.status = status;
        switch (status) {
            case "0":
                tvSelect0.setTextColor(getResources().getColor(R.color.button_blue));
                tvSelect1.setTextColor(getResources().getColor(R.color.black33));
                ivSelect0.setBackgroundColor(getResources().getColor(R.color.button_blue));
                ivSelect1.setBackgroundColor(getResources().getColor(R.color.white));
                get();
                break;
            case "1":
                tvSelect1.setTextColor(getResources().getColor(R.color.button_blue));
                tvSelect0.setTextColor(getResources().getColor(R.color.black33));
                ivSelect1.setBackgroundColor(getResources().getColor(R.color.button_blue));
                ivSelect0.setBackgroundColor(getResources().getColor(R.color.white));
                get();
                break;
        }
    }

    /**
     * Builds the drop-down window on the first call and shows the same window on later calls, 20
     * px below the anchor.
     */
    private void showPopMenu(View view) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_menu_msg_clear, null);
        handleLogic(contentView);
        if (mCustomPopWindow == null)
            mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this).setView(contentView).create()
                    .showAsDropDown(view, 0, 20);
        else mCustomPopWindow.showAsDropDown(view, 0, 20);
    }

    /**
     * Wires the pop-up's two entries. Each one dismisses the window before opening the
     * confirmation dialog.
     */
    private void handleLogic(View contentView) {

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_read:
                        mCustomPopWindow.dissmiss();
                        // Copies only the read messages from the last load; after a successful
                        // clear the list is fetched again.
                        List<MessageDataBean> list = new ArrayList<>();
                        list.addAll(listMsgRead);
                        deleteDialog(MsgActivity.this, NewBaseUrl.getNotifyClear, list,
                                token, "清空已读消息", new DefaultAcitonCallback() {
                                    @Override
                                    public void run() {
                                        super.run();
                                        get();
                                    }
                                });
                        break;
                    case R.id.tv_all:
                        mCustomPopWindow.dissmiss();
                        // Read messages first, then unread, so this clears every message from the
                        // last load.
                        List<MessageDataBean> list2 = new ArrayList<>();
                        list2.addAll(listMsgRead);
                        list2.addAll(listMsgUnread);
                        deleteDialog(MsgActivity.this, NewBaseUrl.getNotifyClear, list2,
                                token, "清空全部消息", new DefaultAcitonCallback() {
                                    @Override
                                    public void run() {
                                        super.run();
                                        get();
                                    }
                                });
                        break;
                }
            }
        };
        contentView.findViewById(R.id.tv_read).setOnClickListener(listener);
        contentView.findViewById(R.id.tv_all).setOnClickListener(listener);
    }

    /**
     * Chooser for the message tab, anchored to the bound view. Position 0 clears read messages;
     * position 1 clears read and unread ones.
     */
    private void showChooseWindow() {
        if (choosePopWindowManager == null) {
            List<TypeSelect> list = new ArrayList<>();
            list.add(new TypeSelect("已读\b\b\b\b\b\b"));
            list.add(new TypeSelect("全部"));

            // The listener reads listMsgRead and listMsgUnread when tapped, not when the chooser
            // is built, so the cached chooser still uses the latest reply.
            choosePopWindowManager = new CustomOperationPopWindowManager(this, list, new CustomOperationPopWindowManager.OnItemListener() {
                @Override
                public void OnItemListener(int position, TypeSelect s) {
                    switch (position) {
                        case 0:
                            List<MessageDataBean> list = new ArrayList<>();
                            list.addAll(listMsgRead);
                            deleteDialog(MsgActivity.this, NewBaseUrl.getNotifyClear, list,
                                    token, "清空已读消息", new DefaultAcitonCallback() {
                                        @Override
                                        public void run() {
                                            super.run();
                                            get();
                                        }
                                    });
                            break;
                        case 1:
                            List<MessageDataBean> list2 = new ArrayList<>();
                            list2.addAll(listMsgRead);
                            list2.addAll(listMsgUnread);
                            deleteDialog(MsgActivity.this, NewBaseUrl.getNotifyClear, list2,
                                    token, "清空全部消息", new DefaultAcitonCallback() {
                                        @Override
                                        public void run() {
                                            super.run();
                                            get();
                                        }
                                    });
                            break;
                    }
                }
            });
            choosePopWindowManager.showPopupWindow(view);
        } else choosePopWindowManager.showPopupWindow(view);
    }

    /**
     * Chooser for the work tab. Position 0 clears the done work; position 1 clears both done and
     * to-do work from the last load.
     */
    private void showChooseWindow2() {
        if (choosePopWindowManager2 == null) {
            List<TypeSelect> list = new ArrayList<>();
            list.add(new TypeSelect("已处理\b\b\b\b\b\b"));
            list.add(new TypeSelect("全部"));
            choosePopWindowManager2 = new CustomOperationPopWindowManager(this, list,
                    new CustomOperationPopWindowManager.OnItemListener() {
                        @Override
                        public void OnItemListener(int position, TypeSelect s) {
                            switch (position) {
                                case 0:
                                    List<MessageDataBean> list = new ArrayList<>();
                                    // Done work only; the to-do items are added only for "全部".
                                    list.addAll(listWorkRead);
                                    deleteDialog(MsgActivity.this, NewBaseUrl.getNotifyClear, list,
                                            token, "清空已处理工作", new DefaultAcitonCallback() {
                                                @Override
                                                public void run() {
                                                    super.run();
                                                    get();
                                                }
                                            });
                                    break;
                                case 1:
                                    List<MessageDataBean> list2 = new ArrayList<>();
                                    list2.addAll(listWorkRead);
                                    list2.addAll(listWorkUnread);
                                    deleteDialog(MsgActivity.this, NewBaseUrl.getNotifyClear, list2,
                                            token, "清空全部工作", new DefaultAcitonCallback() {
                                                @Override
                                                public void run() {
                                                    super.run();
                                                    get();
                                                }
                                            });
                                    break;
                            }
                        }
                    });
            choosePopWindowManager2.showPopupWindow(view);
        } else choosePopWindowManager2.showPopupWindow(view);
    }

    /**
     * ButterKnife routes the two tab headers here, and each one switches status and reloads
     * through setStatus.
     */
    @OnClick({R.id.rl_select0, R.id.rl_select1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_select0:
                setStatus("0");
                break;
            case R.id.rl_select1:
                setStatus("1");
                break;
        }
    }


}
