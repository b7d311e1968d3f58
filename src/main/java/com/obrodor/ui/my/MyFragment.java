/*
 * Backs the user's profile tab. onCreate inflates the layout once. Every onResume fetches the
 * signed-in user's profile with the stored token and shows the name, post and a round avatar.
 * Clicks on the bound rows go through onViewClicked to other screens, and several rows open a
 * different screen when ViewUtil.isApkInDebug reports a debug build. The sign-out paths (the exit
 * button, an EventBus "leaveJob" event, a server switch and a company switch) each wipe
 * SharedPreferences through SPUtils except a few re-saved keys, open LoginActivity and post a
 * logout request.
 */
package com.obrodor.ui.my;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.squareup.picasso.Picasso;
import com.obrodor.Adpter.ItemListAdapter;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.SysUserEntity;
import com.obrodor.Login.LoginActivity;
import com.obrodor.MyApplication;
import com.obrodor.R;
import com.obrodor.Util.CircleTransform;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsEngine;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.SPUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.EventBean;
import com.obrodor.bean.ItemListBean;
import com.obrodor.test.RetrofitTestActivity;
import com.obrodor.ui.BaseFragment;
import com.obrodor.ui.data.DataOpFragment;
import com.obrodor.ui.data.FragmentLoadActivity;
import com.obrodor.ui.work.beltplan.BindBeltPlanActivity;
import com.obrodor.update.UpdateManager;
import com.obrodor.veclinkble.BleDeviceListActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseFragment {


    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_identity)
    TextView tvIdentity;
    @BindView(R.id.tv_inf)
    TextView tvInf;
    @BindView(R.id.rl_base)
    RelativeLayout rlBase;
    @BindView(R.id.mWifi)
    ImageView mWifi;
    @BindView(R.id.ll_wifi)
    LinearLayout llWifi;
    @BindView(R.id.mLockPwd)
    ImageView mLockPwd;
    @BindView(R.id.ll_pwd)
    LinearLayout llPwd;
    @BindView(R.id.mNews)
    ImageView mNews;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    @BindView(R.id.ll_about_us)
    ImageView llAboutUs;
    @BindView(R.id.mHongdian)
    TextView mHongdian;
    @BindView(R.id.mSet)
    LinearLayout mSet;
    @BindView(R.id.cv_item)
    FrameLayout cvItem;
    @BindView(R.id.btn_exit)
    Button btnExit;

    @BindView(R.id.iv_update)
    ImageView ivUpdate;
    @BindView(R.id.ll_update)
    LinearLayout llUpdate;
    @BindView(R.id.ll_help)
    LinearLayout llHelp;
    @BindView(R.id.ll_change)
    LinearLayout llChange;
    @BindView(R.id.ll_compamy)
    LinearLayout llCompamy;
    @BindView(R.id.mBle)
    ImageView mBle;
    @BindView(R.id.ll_ble)
    LinearLayout llBle;
    /**
     * Holds the binding made in onCreateView so that onDestroyView can clear the view fields and
     * click listeners for that view.
     */
    Unbinder unbinder;
    /**
     * Inflated once in onCreate with no parent and returned from every onCreateView, so the same
     * widgets and their contents survive when the fragment's view is recreated.
     */
    View rootView;
    String mustUpdate = "0";
    String version, contents, attachfile;
    /**
     * Adapter for the server-choice dialog; changeDialog refills it from listChange each time the
     * dialog opens.
     */
    ItemListAdapter adapterChange;

    List<ItemListBean> list = new ArrayList<>();
    /**
     * Server choices built by initList from two parallel string arrays, one holding display names
     * and one holding keys, paired by index.
     */
    List<ItemListBean> listChange = new ArrayList<>();

    MyApplication myApplication;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating here, before onCreateView, needs mActivity to be set already; onAttach sets
        // it, and onAttach runs before onCreate.
        rootView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_my2, null);
        // Binding this early lets initView change the visibility of llCompamy and llChange before
        // the fragment has a view.
        ButterKnife.bind(this, rootView);
        initList();
        initView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored here because onCreate uses it next for inflation and preferences.
        mActivity = (Activity) context;
        // Pairs with the unregister call in onDestroy, so events reach this fragment from attach
        // until destroy.
        EventBus.getDefault().register(this);//订阅
    }

    /**
     * Delivered on the main thread, so exit can start an activity and finish the host directly;
     * any key other than "leaveJob" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBean eventBean) {
        if ("leaveJob".equals(eventBean.getKey())) {//下班
            exit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        // The profile request runs on every resume, so changes made on other screens show up when
        // the user returns here.
        super.onResume();

        get();
    }


    private void initView() {
        //多公司切换
        if ((Boolean) SPUtils.get(mActivity, "muti_company", false)) {
            // There is no else branch, so the row keeps its layout visibility unless the stored
            // "muti_company" flag is true (default false).
            llCompamy.setVisibility(View.VISIBLE);
        }
        adapterChange = new ItemListAdapter(mActivity);
        // Kept for the push agent read in exit and for the debug-build checks in onViewClicked.
        myApplication = (MyApplication) mActivity.getApplication();
        //切换服务器
        if (ViewUtil.isApkInDebug(myApplication)) {
            // The server-switch row is offered only in debug builds.
            llChange.setVisibility(View.VISIBLE);
        } else {
            llChange.setVisibility(View.GONE);
        }
        initList();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView outlives the old hierarchy, and a View can have only one parent, so it is
        // detached before being returned again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Each new bind returns a fresh Unbinder, which onDestroyView releases before the next
        // bind.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields and click listeners; the same rootView is bound again on the next
        // onCreateView.
        unbinder.unbind();
        // Cancels the profile and company requests tagged with this fragment so that their
        // callbacks do not touch views that were just cleared. logout carries no tag and keeps
        // running.
        OkHttpUtils.getInstance().cancelTag(this);
    }


    /**
     * 获取人员信息
     */
    public void get() {
        // An empty string is sent as the token when none is stored; the server's response code
        // then decides the outcome.
        String token = (String) SPUtils.get(mActivity, "token", "");
        // userId comes from the base class and is appended straight onto the path.
        OkHttpUtils.get(NewBaseUrl.user_info_get + userId)
                .params("token", token)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String data, Request request, @Nullable Response response) {
                        Log.i("test", "人员信息: " + data);
                        JSONObject res = JSON.parseObject(data);
                        int code = res.getInteger("code");
                        // ViewUtil.lagout receives every code before the success check, so it can
                        // act on session-related codes whichever branch runs after it.
                        ViewUtil.lagout(code, mActivity);
                        if (code == 0) {
                            SysUserEntity user = JSON.parseObject(res.getString("user"), SysUserEntity.class);
                            // Guards the view updates, for example when the "user" entry parses to
                            // null.
                            try {
                                tvName.setText(user.getRealName());
                                tvIdentity.setText(user.getPostInformation());
                                if (!StringUtils.isEmpty(user.getPhotoUrl())) {
                                    // A photo is loaded only when the URL is non-empty. The head
                                    // icon is shown if loading fails, and the image is cropped to
                                    // a circle.
                                    Picasso.with(mActivity).load(user.getPhotoUrl()).
                                            error(R.mipmap.my_icon_head).
                                            transform(new CircleTransform())
                                            .
                                                    into(ivHead);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtil.makeText(mActivity, res.getString("msg"));
                        }
                    }
                });

    }


    public void changeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_list, null);
        ListView lv = view.findViewById(R.id.lv);
        lv.setAdapter(adapterChange);
        // Refilling on every open keeps the dialog in step with the latest initList result.
        adapterChange.refreshData(listChange);
        AlertDialog dialog;
        builder.setTitle("选择切换的网络")
                .setView(view)
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        // This button only closes the dialog; the positive slot is used for a
                        // cancel action.
                        return;
                    }
                })
                .setCancelable(true).create();
        // show() both creates and displays the dialog; its result is kept so that the item
        // listener below can dismiss it.
        dialog = builder.show();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                final ItemListBean bean = adapterChange.getItem(position);
                // Switches the endpoint base by the item's ID and saves its name under
                // "environment", a key exit re-saves. The user is then signed out so they log in
                // again against the chosen server.
                NewBaseUrl.switchBase(bean.getID());//切换服务器
                SPUtils.put(mActivity, "environment", bean.getName());
                exit();
                dialog.dismiss();
            }
        });
    }

    private void test() {
        new JsEngine().request();
    }

    public void initList() {
        // Clearing first stops repeated calls from duplicating the entries.
        this.listChange.clear();
        String itemValueChang[] = getResources().getStringArray(R.array.network_name);
        String itemChang[] = getResources().getStringArray(R.array.network_key);
        // The loop runs over the length of the names array, so the keys array must be at least as
        // long. For example, 3 names and 2 keys would throw at i = 2.
        for (int i = 0; i < itemValueChang.length; i++) {
            ItemListBean bean = new ItemListBean(itemValueChang[i], itemChang[i]);
            this.listChange.add(bean);
        }
    }


    /**
     * 切换公司
     *
     * @param id
     * @param company 显示的公司名
     */
    public void update(String id, String company) {
        // The body is {"companyId": id}. It is posted as JSON with the token in a header, not as a
        // query parameter as in get.
        Map map = new HashMap();
        map.put("companyId", id);
        String jsonString = JsonUtils.obj2JsonString(map);
        ToastUtil.print("发送json" + jsonString);
        OkHttpUtils.post(NewBaseUrl.user_update_post_user)
                .tag(this)
                .headers("token", (String) SPUtils.get(mActivity, "token", ""))
                .postJson(jsonString)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String data, Request request, @Nullable Response response) {
                        Log.i("test", "编辑用户: " + data);
                        JSONObject res = JSON.parseObject(data);
                        int code = res.getInteger("code");
                        ViewUtil.lagout(code, mActivity);
                        if (code == 0) {
                            // company is used only in this success toast; nothing on screen is
                            // refreshed.
                            ToastUtil.makeText(mActivity, "成功切换到" + company);
                        } else {
                            ToastUtil.makeText(mActivity, res.getString("msg"));
                        }
                    }
                });

    }


    /**
     * The order of steps matters. LoginActivity is started first. Every value to keep, and the
     * token for logout, is read before SPUtils.clear wipes the store. The kept values are then
     * written back.
     */
    private void exit() {
        MobclickAgent.onProfileSignOff();
        IntentUtils.startActivity(mActivity, LoginActivity.class);
        PushAgent mPushAgent = myApplication.mPushAgent;
        String userid = (String) SPUtils.get(mActivity, "userid", "");
        String token = (String) SPUtils.get(mActivity, "token", "");
        String phone = (String) SPUtils.get(getContext(), "phone", "");
        String pwd = (String) SPUtils.get(getContext(), "pwd", "");
        String environment=(String) SPUtils.get(mActivity, "environment", "");
        boolean isFirst = (boolean) SPUtils.get(mActivity, "isFirst", false);
        // Everything not re-saved below is removed, including the token and userid.
        SPUtils.clear(getContext());
        SPUtils.put(getContext(), "phone", phone);
        SPUtils.put(getContext(), "isFirst", isFirst);
        SPUtils.put(getContext(), "pwd", pwd);
        SPUtils.put(getContext(), "environment", environment);
        PermissonUtils.clear(myApplication);
        // The host closes right away; the logout request below runs without being awaited.
        mActivity.finish();
        logout(token);
    }

    /**
     * Works like exit, with these differences: it keeps only phone and pwd, passes change=true to
     * LoginActivity, leaves the host to logout's callbacks, and wraps logout in a try.
     */
    private void change() {
        Bundle b = new Bundle();
        b.putBoolean("change", true);
        String token = (String) SPUtils.get(mActivity, "token", "");
        String userid = (String) SPUtils.get(mActivity, "userid", "");
        String phone = (String) SPUtils.get(getContext(), "phone", "");
        String pwd = (String) SPUtils.get(getContext(), "pwd", "");
        // The token was read above, before this clear, so logout still has it.
        SPUtils.clear(getContext());
        SPUtils.put(getContext(), "phone", phone);
        SPUtils.put(getContext(), "pwd", pwd);
        IntentUtils.startActivity(mActivity, LoginActivity.class, b);
        try {
            logout(token);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出登录
     */
    private void logout(String token) {
        // This request has no tag, so onDestroyView's cancelTag does not stop it once the
        // fragment's view is gone.
        OkHttpUtils.post(NewBaseUrl.logout)
                .headers("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String data,
                                           Request request, @Nullable Response response) {
                        Log.i("test", "退出登录: " + data);
                        JSONObject jsonObject = JSON.parseObject(data);
                        int code = jsonObject.getInteger("code");
                        try {
                            // Both branches finish the host; a non-zero code only adds an error
                            // toast.
                            if (code == 0) {
                                mActivity.finish();
                            } else {
                                ToastUtil.error(mActivity, jsonObject.getString("msg"));
                                mActivity.finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        try {
                            mActivity.finish();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }


    /**
     * A single handler for all the listed views, dispatched on the clicked view's id; an id that
     * is not in the switch does nothing.
     */
    @OnClick({R.id.btn_exit, R.id.ll_ble, R.id.ll_change, R.id.ll_compamy, R.id.ll_feedback, R.id.ll_help, R.id.ll_pwd, R.id.ll_update,
           R.id.ll_wifi,R.id.mSet,R.id.rl_base})
    public void onViewClicked(View view) {
        // Only the debug branch of ll_bleuses this bundle.
        Bundle b = new Bundle();
        switch (view.getId()) {
            case R.id.mSet:
                IntentUtils.startActivity(mActivity, AboutUsActivity.class);
                break;
            case R.id.rl_base://个人信息

                IntentUtils.startActivity(mActivity, InfActivity.class);
                break;

            case R.id.ll_wifi:
                // In debug builds this row opens RetrofitTestActivity instead of WifiActivity;
                // ll_pwd and ll_ble swap their screens the same way.
                if (ViewUtil.isApkInDebug(myApplication)) {
                    IntentUtils.startActivity(mActivity, RetrofitTestActivity.class);

                } else {
                    //wifi配置
                    IntentUtils.startActivity(mActivity, WifiActivity.class);
                }
                break;
            case R.id.ll_pwd:
                if(ViewUtil.isApkInDebug(myApplication)){
                    IntentUtils.startActivity(mActivity,BindBeltPlanActivity.class);
                }else {
                    IntentUtils.startActivity(mActivity, PwdEditActivity.class);
                }
                break;
            case R.id.ll_update:
                //版本更新
                UpdateManager.getInstance().updateDiy(mActivity, true, true);
                break;

            case R.id.btn_exit:
                exit();
                break;
            case R.id.ll_help://帮助中心
                IntentUtils.startActivity(mActivity, HelpActivity.class);
                break;
            case R.id.ll_compamy://多公司切换
                // The company row signs out through change, which sends the user to login with
                // change=true instead of showing a picker here.
                change();
                break;
            case R.id.ll_ble:
                if (ViewUtil.isApkInDebug(myApplication)) {

                    // FragmentLoadActivity receives a title and the class name of DataOpFragment
                    // to host.
                    b.putString("title", "操作工");
                    b.putString("name", DataOpFragment.class.getName());
                    IntentUtils.startActivity(mActivity, FragmentLoadActivity.class, b);
                } else {

                    IntentUtils.startActivity(mActivity, BleDeviceListActivity.class);

                }
                break;
            case R.id.ll_change://切换服务器
                changeDialog();
                break;
            case R.id.ll_feedback://意见反馈
                IntentUtils.startActivity(mActivity, FeedBackActivity.class);
                break;
        }
    }
}
