/*
 * Shows a list of notification messages. It refreshes the list from the server on each resume and
 * on pull-to-refresh, and opens a detail screen on tap. onAttach stores the activity, and onCreate
 * later uses it to inflate the layout once, bind the views and build the adapter and refresh
 * delegate. onCreateView returns that same root view each time. get() posts the stored token to
 * the notify endpoint. On success it replaces listData in place, redraws the adapter, updates the
 * badge and app handler, and toggles the empty text. Every response and error ends the refresh
 * spinner.
 */
package com.obrodor.ui.msg;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.NetworkUtils;
import com.obrodor.Util.SPUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.ui.BaseFragment;
import com.obrodor.widget.BadgeUtil;
import com.obrodor.widget.ClearEditText;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Description: 消息Fragment
 */
public class MsgFragment extends BaseFragment {
    /**
     * Set by the bind in onCreateView and released in onDestroyView; the bind in onCreate discards
     * its Unbinder.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_msg)
    RecyclerView rvMsg;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    /**
     * Inflated once in onCreate and reused by every onCreateView, so the views and adapter outlive
     * the fragment's view lifecycle.
     */
    View rootView;
    CommonAdapter<MessageDataBean> adapter;
    /**
     * The adapter's backing list. get() clears and refills this same object, so
     * notifyDataSetChanged is enough for the adapter to see the new rows.
     */
    private List<MessageDataBean> listData = new ArrayList<>();
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    /**
     * Set in onAttach, which runs before onCreate. onCreate needs it, because inflation and the
     * adapter use this context.
     */
    protected Activity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_msg, null);
        // Binding here, before any onCreateView, lets initView reach rvMsg and bgaRefresh.
        ButterKnife.bind(this, rootView);
        initView();
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("消息页");
        // Exceptions thrown while the request is being built are printed, so onResume still
        // finishes.
        try {
            get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    /**
     * Appends three fixed rows built from parallel arrays at index 0 to 2. listData is not cleared
     * first, so each call adds three more rows.
     */
    private void initList() {
        String title[] = {"接入产线数", "当日总产量", "当月总产量"};
        String time[] = {"2017-03-01 16:32:34", "2018-08-08 16:32:34", "2018-08-07 16:32:34"};
        String counts[] = {"1", "10", "111"};
        for (int i = 0; i < 3; i++) {
            MessageDataBean dataBean = new MessageDataBean();
            dataBean.setName(title[i]);
            dataBean.setCount(counts[i]);
            dataBean.setMessageTime(time[i]);
            listData.add(dataBean);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        rvMsg.setLayoutManager(linearLayoutManager);
        adapter.notifyDataSetChanged();
    }

    private void initView() {
         // The adapter reads listData directly, so every change to that list shows after a notify
         // call.
         adapter = new CommonAdapter<MessageDataBean>(mActivity, R.layout.item_msg, listData) {
            @Override
            protected void convert(ViewHolder holder, MessageDataBean data, final int position) {
                holder.setText(R.id.tv_name, data.getName());
                holder.setText(R.id.tv_content, StringUtils.stringFilter(StringUtils.ToDBC(data.getMessageContent())));
                holder.setText(R.id.tv_count, data.getCount());
                // The count view is hidden only when the text is exactly "0": "0" hides it and "3"
                // shows it.
                holder.setVisible(R.id.tv_count, !data.getCount().equals("0"));
                holder.setText(R.id.tv_time, TimeUtil.getFormatTime(TimeUtil.convert2long(data.getMessageTime())));
                // Hide the divider under the last item only; recycled holders get it back
                if (position + 1 == listData.size()) {
                    holder.getView(R.id.line).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.line).setVisibility(View.VISIBLE);
                }
                // When there is no URL, any pending Picasso load on this recycled ImageView is
                // cancelled before the default icon is set. This stops an image for an earlier row
                // from arriving late.
                if (StringUtils.isNotEmpty(data.getUrl())) {

                    Picasso.with(mActivity)
                            .load(data.getUrl())
                            .into((ImageView) holder.getView(R.id.iv_icon));
                } else {
                    Picasso.with(mActivity).cancelRequest((ImageView) holder.getView(R.id.iv_icon));
                    ((ImageView) holder.getView(R.id.iv_icon)).setImageResource(R.mipmap.home_icon_remind);
                }
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes getDatas(), which is the same list as listData.
                MessageDataBean messageDataBean = adapter.getDatas().get(position);
                ToastUtil.print(messageDataBean.getType() + "：" + messageDataBean.getOperateType());
                // MsgActivity receives the item's type under "type" and its name under "title".
                Bundle bundle = new Bundle();
                bundle.putString("type", messageDataBean.getType());
                bundle.putString("title", messageDataBean.getName());
                IntentUtils.startActivity(mActivity, MsgActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvMsg.setAdapter(adapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        rvMsg.setLayoutManager(linearLayoutManager);
        bgaRefresh.setRefreshViewHolder(new BGANormalRefreshViewHolder(MyApplication.getInstance(), false));
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // When there is no network, the refresh ends at once so the spinner does not keep
                // running.
                if (NetworkUtils.checkNetState(mActivity)){
                    get();
                }else{
                    bgaRefresh.endRefreshing();
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false means load-more never starts.
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i("test", "AFragment-->onCreateView");
        // The reused rootView may still sit in the previous container and must be detached before
        // it is returned. This call removes only rootView from that parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();

        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binds again on each onCreateView to get a fresh unbinder; the fields point back to the
        // same views in rootView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("消息页");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields. The callbacks in get() check bgaRefresh and
        // mMangeNodata for null, or run inside a try, because a response can arrive after this
        // point.
        unbinder.unbind();
    }

    public void get(){
        // The token is read on every call and sent as the "token" header.
        String token= (String) SPUtils.get(mActivity,"token","");
        OkHttpUtils.post(NewBaseUrl.getAllNotifyMessage)
                .headers("token",token)
                .execute(new StringCallback(){
                    @Override
                    public void onResponse(boolean isFromCache, String res, Request request, Response response) {
                        Log.i("test", "消息详情: " + res);
                        JSONObject jsonObject = JSON.parseObject(res);
                        // The code is unboxed to an int. Code 0 is success, and any other value
                        // shows the server's "msg" text.
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code,mActivity);
                        if (code == 0) {
                           // clear plus addAll, rather than a new list, keeps the adapter's
                           // reference valid.
                           listData.clear();
                           List<MessageDataBean> rows = new ArrayList<>(JSONArray.parseArray(jsonObject.getString("data"), MessageDataBean.class));
                            listData.addAll(rows);
                            adapter.notifyDataSetChanged();
                            try {
                                // The badge uses the application's count field, not the number of
                                // rows received. Failures here are printed so that the empty-state
                                // update below still runs.
                                BadgeUtil.setBadgeCount(MyApplication.getInstance(), MyApplication.getInstance().count, R.mipmap.baselogo );
                                // Sends message 1 to the application's handler after each
                                // successful load.
                                Message msg = MyApplication.getInstance().getMsgHandler().obtainMessage(1);
                                MyApplication.getInstance().getMsgHandler().sendMessage(msg);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                // The empty text shows only when the server returned no rows. For
                                // example, 0 rows makes it visible and 2 rows hides it.
                                if (listData.size() > 0){
                                    mMangeNodata.setVisibility(View.GONE);
                                }else{
                                    mMangeNodata.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else{
                            ToastUtil.makeText(mActivity, jsonObject.getString("msg"));
                        }

                        // The refresh ends whether the code was a success or not.
                        if (bgaRefresh != null){
                            bgaRefresh.endRefreshing();
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        super.onError(isFromCache, call, response, e);
                        if (mMangeNodata != null){
                            // On error, listData keeps the rows from the last load, so the empty
                            // text shows only if there were none.
                            mMangeNodata.setVisibility(listData.size() > 0 ? View.GONE : View.VISIBLE);
                        }
                        if (bgaRefresh != null){
                            bgaRefresh.endRefreshing();
                        }
                    }
                });
    }
}
