package com.obrodor.ui.msg;

import android.app.Activity;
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
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.ui.menu.MenuJump;
import com.example.zhouwei.library.CustomPopWindow;
import com.obrodor.widget.callback.StringLoadingCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Screen listing the user's pending work messages, with two tabs chosen by status ("0" or "1") and
 * a toolbar clear action. The list is reloaded on every resume, tab switch, pull-to-refresh and
 * successful clear.
 */
public class MsgUnReadActivity extends ToolBarActivity {


    @BindView(R.id.tv_select0)
    TextView tvSelect0;
    @BindView(R.id.iv_select0)
    ImageView ivSelect0;
    @BindView(R.id.rl_select0)
    RelativeLayout rlSelect0;
    @BindView(R.id.tv_select1)
    TextView tvSelect1;
    @BindView(R.id.iv_select1)
    ImageView ivSelect1;
    @BindView(R.id.rl_select1)
    RelativeLayout rlSelect1;
    @BindView(R.id.ll_base)
    LinearLayout llBase;

    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;


    CommonAdapter<MessageDataBean> adapter;


    private List<MessageDataBean> list = new ArrayList<>();
    private List<MessageDataBean> listWorkUnread = new ArrayList<>();
    private List<MessageDataBean> listWorkRead = new ArrayList<>();
    private List<MessageDataBean> listMsgUnread = new ArrayList<>();
    private List<MessageDataBean> listMsgRead = new ArrayList<>();

    MenuItem menuItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_unread);
        ButterKnife.bind(this);
        initView();
        initToolBar("未处理工作");
    }

    /**
     * Refetching here keeps the list current after returning from a message opened via MenuJump.
     */
    @Override
    protected void onResume() {
        super.onResume();
        get();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_clear, menu);
        // menuItem exists only after the options menu is created. setStatus retitles it, so it
        // must not run before this point.
        menuItem = menu.findItem(R.id.menu_clear);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_clear:
                        // Copies the pending items at tap time, so the dialog posts that snapshot
                        // even if a later get() replaces listWorkUnread.
                        List<MessageDataBean> datas = new ArrayList<>();
                        datas.addAll(listWorkUnread);
                        deleteDialog(MsgUnReadActivity.this, NewBaseUrl.getNotifyClear, datas, token, "清空全部工作", new DefaultAcitonCallback() {
                            @Override
                            public void run() {
                                super.run();
                                get();
                            }
                        });
                        break;
                }
                return false;
            }
        });
        return true;
    }

    private void initView() {
        // The adapter keeps this exact list instance, so get() must clear and refill it in place
        // rather than assign a new list.
        adapter = new CommonAdapter<MessageDataBean>(this, R.layout.item_msg_type, list) {
            @Override
            protected void convert(ViewHolder holder, MessageDataBean o, int position) {
                holder.setText(R.id.tv_name, o.getName());
                holder.setText(R.id.tv_content, o.getMessageContent());
                holder.setText(R.id.tv_time, TimeUtil.getFormatTime(TimeUtil.convert2long(o.getMessageTime())));
                TextView tv_name = (TextView) holder.getView(R.id.tv_name);
                TextView tv_content = (TextView) holder.getView(R.id.tv_content);
                TextView tv_time = (TextView) holder.getView(R.id.tv_time);
                // Unprocessed items are dark while unread and grey once read. Items with deal
                // status 1 are dark, and any other status is grey.
                if (o.getDealStatus() == 0) {
                    if (o.getReadStatus() == 0) {
                        tv_name.setTextColor(getResources().getColor(R.color.black33));
                        tv_content.setTextColor(getResources().getColor(R.color.black33));
                        tv_time.setTextColor(getResources().getColor(R.color.black33));
                    } else {
                        tv_name.setTextColor(getResources().getColor(R.color.black99));
                        tv_content.setTextColor(getResources().getColor(R.color.black99));
                        tv_time.setTextColor(getResources().getColor(R.color.black99));
                    }
                } else if (o.getDealStatus() == 1) {
                    tv_name.setTextColor(getResources().getColor(R.color.black33));
                    tv_content.setTextColor(getResources().getColor(R.color.black33));
                    tv_time.setTextColor(getResources().getColor(R.color.black33));
                } else {
                    tv_name.setTextColor(getResources().getColor(R.color.black99));
                    tv_content.setTextColor(getResources().getColor(R.color.black99));
                    tv_time.setTextColor(getResources().getColor(R.color.black99));
                }

                ImageView iv_icon = (ImageView) holder.getView(R.id.iv_icon);
                // Hides the separator under the last row only.
                if (position + 1 == list.size()) {
                    holder.getView(R.id.line).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.line).setVisibility(View.VISIBLE);
                }
                // With no url, no image load is started for this row.
                if (o.getUrl() != null)
                    Picasso.with(getApplicationContext()).load(o.getUrl()).into(iv_icon);
                else {
                    Picasso.with(getApplicationContext()).cancelRequest(iv_icon);
                    iv_icon.setImageResource(R.mipmap.home_icon_remind);
                }
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes the adapter's data, which is the same list shown on screen.
                MessageDataBean bean = adapter.getDatas().get(position);
                ToastUtil.print(bean.getType() + "：" + bean.getOperateType());

                // Opening an unprocessed item also sends a clear request for it with clear type
                // "4". The bean is mutated in place. The null callback means no refresh and no
                // success toast follow.
                if (bean.getDealStatus() == 0) {
                    List<MessageDataBean> datas = new ArrayList<>();
                    datas.add(bean);
                    bean.setClearType("4");
                    clickEvent(MsgUnReadActivity.this, NewBaseUrl.getNotifyClear, datas, token, "", null);
                }

                // Navigation happens whatever the deal status, without waiting for the clear
                // request.
                MenuJump.dealMsg(MsgUnReadActivity.this, bean);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                MessageDataBean bean = adapter.getDatas().get(position);
                List<MessageDataBean> datas = new ArrayList<>();
                datas.add(bean);
                deleteDialog(MsgUnReadActivity.this, NewBaseUrl.getNotifyClear, datas, token, "清除选中的记录", new DefaultAcitonCallback() {
                    @Override
                    public void run() {
                        super.run();
                        get();
                    }
                });
                // Returning true consumes the long press.
                return true;
            }
        });
        lv.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        lv.setLayoutManager(manager);
        bgaRefresh.setRefreshViewHolder(new BGANormalRefreshViewHolder(MyApplication.getInstance(), false));
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Without a network the spinner is stopped at once instead of waiting for a
                // request that is never sent.
                if (NetworkUtils.checkNetState(getApplicationContext())) {
                    // Resets the inherited dialog state before reloading.
                    dialog = null;
                    dialogList.clear();
                    get();
                } else {
                    bgaRefresh.endRefreshing();
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

                // Returning false means there is no load-more paging.
                return false;
            }
        });
    }

    /**
     * Loads pending work and rebuilds the visible list. The token header authenticates the
     * request.
     */
    public void get() {

        OkHttpUtils.post(NewBaseUrl.getNotifyMessageByType)
                .headers("token", token)
                .execute(new StringLoadingCallback(this, bgaRefresh) {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "消息类型详情: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        // The response must carry an integer "code", since unboxing a missing one
                        // throws.
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, MsgUnReadActivity.this);
                        if (code == 0) {
                            list.clear();
                            listWorkUnread = new ArrayList<>(JSONArray.parseArray(jsonObject.getString("toDoList"), MessageDataBean.class));
                            // Pending items are shown only on tab "0". On tab "1" the list stays
                            // empty and the no-data view appears.
                            if (status.equals("0")) {
                                list.addAll(listWorkUnread);

                            }
                            initToolBar("未处理工作(" + listWorkUnread.size() + ")");
                            // Must follow the in-place refill so the adapter sees the new
                            // contents.
                            adapter.notifyDataSetChanged();
                            try {
                                if (list.size() <= 0) {
                                    mMangeNodata.setVisibility(View.VISIBLE);
                                } else {
                                    mMangeNodata.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // On a non-zero code the previous list stays cleared only if code was
                            // 0, so here the old rows remain and the server message is shown.
                            ToastUtil.makeText(getApplicationContext(), jsonObject.getString("msg"));
                        }

                    }

                });

    }


    /**
     * Asks for confirmation, then clears the given messages.
     */
    public static void deleteDialog(Activity activity, String url, List<MessageDataBean> datas, String token, String title, ActionCallback callback) {
        // The title is both the action phrase in the prompt and the log tag in clickEvent.
        // Cancelling sends nothing.
        new AlertDialog.Builder(activity)
                .setTitle("确定要" + title + "？")
                .setPositiveButton("确认", (dialog, which) -> clickEvent(activity, url, datas, token, title, callback))
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setCancelable(true)
                .create()
                .show();
    }

    /**
     * Posts the messages to the given url and runs the callback on success.
     */
    private static void clickEvent(Activity activity, String url, List<MessageDataBean> datas, String token, String title, ActionCallback actionCallback) {

        Map<String, Object> params = new HashMap<>();

        // The body is {"messageDataList": [...]}, holding each bean's fields, including clearType
        // when set.
        params.put("messageDataList", datas);

        String json = JsonUtils.obj2JsonString(params);
        OkHttpUtils.post(url)
                .headers("token", token)
                .postJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", title + ":" + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, activity);
                        if (code == 0) {
                            // The success toast is tied to the callback, so a null callback, as in
                            // a single item click, succeeds silently.
                            if (actionCallback != null) {
                                actionCallback.run();
                                ToastUtil.success(activity, jsonObject.getString("msg"));
                            }
                        } else {
                            ToastUtil.error(activity, jsonObject.getString("msg"));
                        }
                    }
                });
    }


    /**
     * Records the tab in the inherited status field, restyles both tabs and reloads. Values other
     * than "0" and "1" only set the field.
     */
    private void setStatus(String s) {
        this.status = s;
        switch (s) {
            case "0":
                menuItem.setTitle("清空已处理");
                tvSelect0.setTextColor(getResources().getColor(R.color.button_blue));
                tvSelect1.setTextColor(getResources().getColor(R.color.black33));
                ivSelect0.setBackgroundColor(getResources().getColor(R.color.button_blue));
                ivSelect1.setBackgroundColor(getResources().getColor(R.color.white));
                get();
                break;
            case "1":
                menuItem.setTitle("清空...");
                tvSelect1.setTextColor(getResources().getColor(R.color.button_blue));
                tvSelect0.setTextColor(getResources().getColor(R.color.black33));
                ivSelect1.setBackgroundColor(getResources().getColor(R.color.button_blue));
                ivSelect0.setBackgroundColor(getResources().getColor(R.color.white));
                get();
                break;
        }
    }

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

    private CustomPopWindow mCustomPopWindow;

    /**
     * The window is built once around the first inflated view. Later calls inflate and wire a view
     * that the reused window does not show.
     */
    private void showPopMenu(View v) {
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_menu_msg_clear, null);
        handleLogic(popView);
        if (mCustomPopWindow == null) {
            mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                    .setView(popView)
                    .create()
                    .showAsDropDown(v, 0, 20);
        } else {
            mCustomPopWindow.showAsDropDown(v, 0, 20);
        }

    }

    private void handleLogic(View popView) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_read:
                        // Clicks can only come from a shown window, so mCustomPopWindow is set by
                        // then.
                        mCustomPopWindow.dissmiss();
                        List<MessageDataBean> datas2 = new ArrayList<>();
                        // Clears read messages only. "tv_all" sends read plus unread.
                        datas2.addAll(listMsgRead);
                        deleteDialog(MsgUnReadActivity.this, NewBaseUrl.getNotifyClear, datas2, token, "清空已读消息", new DefaultAcitonCallback() {
                            @Override
                            public void run() {
                                super.run();
                                get();
                            }
                        });
                        break;
                    case R.id.tv_all:
                        mCustomPopWindow.dissmiss();
                        List<MessageDataBean> datas = new ArrayList<>();
                        datas.addAll(listMsgRead);
                        datas.addAll(listMsgUnread);
                        deleteDialog(MsgUnReadActivity.this, NewBaseUrl.getNotifyClear, datas, token, "清空全部消息", new DefaultAcitonCallback() {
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

        popView.findViewById(R.id.tv_read).setOnClickListener(listener);
        popView.findViewById(R.id.tv_all).setOnClickListener(listener);
    }
}
