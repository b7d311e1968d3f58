/*
 * Base activity for toolbar screens that share session data, a hardware barcode scanner and
 * server-defined list columns. setContentView wraps the layout with ToolBarHelper or installs it
 * bare. It also binds views, loads the animations and reads the token, user, company and
 * department from SharedPreferences. It must run before initToolBar and the startActivity helpers,
 * which use the helper and mActivity it sets. Each onResume opens the scanner and registers a
 * receiver that passes decoded text to dealScan, and each onPause undoes that. getTitles fetches
 * column definitions into mListTitle, and setCustom renders one row of array against a copy of
 * them.
 */
package com.obrodor.toolbar;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.device.ScanManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.githang.statusbar.StatusBarCompat;
import com.kingja.loadsir.core.LoadService;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.DynamicFieldVo;
import com.obrodor.MyApplication;
import com.obrodor.R;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.KeybordS;
import com.obrodor.Util.SPUtils;
import com.obrodor.Util.SearchDialogManager;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.DialogBean;
import com.obrodor.templateActivity.controler.TempHolder;
import com.obrodor.ui.menu.MenuJump;
import com.umeng.message.PushAgent;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Request;
import okhttp3.Response;

public abstract class ToolBarActivity extends AppCompatActivity {

    public int mLayoutResID;
    public MyApplication myApplication;
    public ToolBarHelper mToolBarHelper;
    public Toolbar toolbar;
    public ProgressBar progressBar;
    public String Tag = getClass().getName();
    public Dialog dialog;
    protected String titleName;
    private TextView tvTitle;
    /**
     * Set by isLandscape and applied in onResume, so it must be set before the screen resumes.
     */
    protected boolean Landscape = false;

    /**
     * Not assigned in this class; subclasses register it.
     */
    protected LoadService loadService;
    /**
     * Set to this in setContentView. The startActivity helpers use it, so they need setContentView
     * to have run.
     */
    public ToolBarActivity mActivity;
    public Handler mHandler;
    protected boolean isFirst = true;
    public int page = 2;
    public String status = "0";
    public String msg;
    public PromptDialog promptDialog;
    public BaseEnum baseEnum;
    public List<DialogBean> dialogList = new ArrayList<>();
    public SearchDialogManager searchDialogManager;
    public String companyId;
    public String mCompanyId;
    public String p_id;
    public String id_2;
    public String userId;
    public String userName;
    public String token;
    public String departmentName;
    public String departmentId;
    public boolean isMutiCompany;

    public Animation slide_left_to_left ;
    public Animation slide_right_to_left ;
    public Animation slide_left_to_right ;
    public Animation slide_left_to_left_in ;

    /**
     * Created in initScan and released and nulled in onPause, so it exists only between a resume
     * and the next pause.
     */
    private SoundPool soundpool = null;
    private int soundid;
    /**
     * listTitle holds every field parsed from the last successful getTitles response, and
     * mListTitle holds the filtered subset used for display. mListTitle is only cleared and
     * refilled in this class, never reassigned, so adapters that hold it see the updates.
     */
    protected List<DynamicFieldVo> listTitle = new ArrayList<>();
    public List<DynamicFieldVo> mListTitle = new ArrayList<>();

    /**
     * Recorded by setContentView. When false no ToolBarHelper exists, which initToolBar(String)
     * checks before touching the helper.
     */
    boolean showToolbar = true;
    /**
     * Row data for setCustom, indexed by adapter position.
     */
    public JSONArray array = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary), false);
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every layout set through the int overload gets a toolbar, unless the two-argument form
        // is called directly with false.
        setContentView(layoutResID,true);
    }
    public void setContentView(int layoutResID,boolean showToolbar) {

        this.showToolbar = showToolbar;
        mActivity = this;
        promptDialog = new PromptDialog(this);

        if(showToolbar){
            // ToolBarHelper builds a view holding the toolbar and the given layout. That view is
            // installed through the View overload of setContentView, which does not come back into
            // this method.
            mToolBarHelper = new ToolBarHelper(this, layoutResID);
            toolbar = mToolBarHelper.getToolBar();

            setContentView(mToolBarHelper.getContentView());

            setSupportActionBar(toolbar);

            // Binding after the content view is installed lets ButterKnife find the subclass's
            // views; binding happens only in this branch.
            ButterKnife.bind(this);
        }else{
            // Goes through the delegate rather than setContentView(int), which would loop back
            // into this method.
            getDelegate().setContentView(layoutResID);
        }

        mLayoutResID = layoutResID;
        myApplication = (MyApplication) getApplication();

        // The scan receiver vibrates through this, so scanning relies on setContentView having
        // run.
        mVibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);

        token = (String) SPUtils.get(getApplicationContext(), "token", "");

        slide_left_to_left = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_left_to_left);
        slide_right_to_left = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right_to_left);
        slide_left_to_right = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_left_to_right);
        slide_left_to_left_in = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_left_to_left_in);

        // companyId prefers the selected company under cpy_id_now and falls back to cpy_id, while
        // mCompanyId always reads cpy_id.
        if (SPUtils.contains(getApplicationContext(), "cpy_id_now")) {
            companyId = (String) SPUtils.get(getApplicationContext(), "cpy_id_now", "");
        } else {
            companyId = (String) SPUtils.get(getApplicationContext(), "cpy_id", "");
        }
        mCompanyId = (String) SPUtils.get(getApplicationContext(), "cpy_id", "");
        userId = (String) SPUtils.get(getApplicationContext(), "userid", "");
        userName = (String) SPUtils.get(getApplicationContext(), "username", "");
        departmentId = (String) SPUtils.get(getApplicationContext(), "departmentId", "");
        departmentName = (String) SPUtils.get(getApplicationContext(), "departmentName", "");
        // Read as a boolean with false as the default, so the stored value must be a boolean or
        // absent for the cast to hold.
        isMutiCompany = (boolean) SPUtils.get(this, "muti_company", false);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }


    /**
     * Any exception is swallowed and the later steps are skipped. If the constructor throws,
     * mScanManager stays null; in that case resumeScan's own catch skips registering the receiver.
     */
    private void initScan() {
        try {
            mScanManager = new ScanManager();
            mScanManager.openScanner();

            mScanManager.switchOutputMode(0);
            // The pool plays at most one stream at a time. The scan sound is loaded from a file
            // path on the device.
            soundpool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 100);
            String path = "/etc/Scan_new.ogg";
            soundid = soundpool.load(path, 1);
        } catch (Exception e) {

        }
    }

    private ScanManager mScanManager;
    /**
     * Default decode broadcast action, used when the scanner reports no action of its own.
     */
    private static final String SCAN_ACTION = "android.intent.ACTION_DECODE_DATA";
    private String barcodeStr;

    /**
     * Registered in resumeScan and unregistered in onPause, so it only fires while the screen is
     * in the foreground.
     */
    private BroadcastReceiver mScanReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // 声音提示
            soundpool.play(soundid, 1, 1, 0, 0, 1);
            // Sound and vibration happen before the payload is checked, so even a rejected
            // broadcast gives feedback.
            mVibrator.vibrate(100);

            byte[] barcode = intent.getByteArrayExtra("barcode");
            int barocodelen = intent.getIntExtra("length", 0);
            byte barcodeType = intent.getByteExtra("barcodeType", (byte) 0);
            android.util.Log.i("debug", "----codetype--" + barcodeType);
            // Rejects a missing buffer or a length outside 0..barcode.length. For example, 12
            // bytes with length 8 decode the first 8 bytes, while length 13 returns here.
            if (barcode == null || barocodelen < 0 || barocodelen > barcode.length) {
                return;
            }
            // Decoded with the platform default charset.
            barcodeStr = new String(barcode, 0, barocodelen);
            dealScan(barcodeStr);
        }

    };

    /**
     * Hook for subclasses; the default ignores scans.
     */
    protected void dealScan(String code) {

    }

    /**
     * Removes the toolbar's relative content insets and adds the toolbar_save menu; tvTitle keeps
     * the title view.
     */
    public void onCreateCustomToolBar(Toolbar toolbar) {
        tvTitle = (TextView) findViewById(R.id.tv_toolbar_title);

        toolbar.setContentInsetsRelative(0, 0);
        toolbar.inflateMenu(R.menu.toolbar_save);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Landscape is applied first. Then a fresh scanner is opened, because onPause closed and
        // nulled the previous one, and only after that is the receiver registered.
        initLandscape();

        initScan();
        resumeScan();
    }

    private void initLandscape() {
        if (Landscape && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    private void resumeScan() {
        try {

            // 注册广播接收者
            IntentFilter filter = new IntentFilter();
            // Reads two scanner parameters. Only the first entry is used, as the broadcast action
            // to listen for.
            int[] idbuf = new int[]{200000, 200002};
            String[] value_buf = mScanManager.getParameterString(idbuf);
            if (value_buf != null && value_buf[0] != null && !value_buf[0].equals("")) {
                filter.addAction(value_buf[0]);
            } else {
                filter.addAction(SCAN_ACTION);
            }
            // Any exception here, including a null mScanManager after a failed initScan, leaves
            // the receiver unregistered. onPause's unregister then throws and is caught.
            registerReceiver(mScanReceiver, filter);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK and non-null data is acted on; its result extra is
        // handed to MenuJump.go.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            MenuJump.go(this, data.getStringExtra("result"));
        }
    }

    private Vibrator mVibrator;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Hides the keyboard tied to the toolbar before the screen closes.
                KeybordS.hideKeyboard(toolbar);
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stopping and unregistering share one try block. Closing has its own, so the scanner is
        // still closed when unregister throws because resumeScan never registered.
        try {
            if (mScanManager != null) {
                mScanManager.stopDecode();
            }

            unregisterReceiver(mScanReceiver);
        } catch (Exception e) {

        }
        try {
            if (mScanManager != null) {
                mScanManager.closeScanner();
                // Nulled so the next onResume opens a fresh scanner.
                mScanManager = null;
            }
        } catch (Exception e) {

        }
        // Released on each pause and recreated by initScan on resume.
        if (soundpool != null) {
            soundpool.release();
            soundpool = null;
        }
    }

    /**
     * Needs the toolbar helper, that is, setContentView with the toolbar shown. When color equals
     * the white resource, the arrow and title turn black and the status bar turns white in light
     * mode so they stay visible.
     */
    public void initToolBar(String title, int color) {
        mToolBarHelper.setTvTitle(title);
        mToolBarHelper.setToolBarColor(color);
        // Clears the activity title so only the helper's title view shows text.
        super.setTitle("");
        toolbar = mToolBarHelper.getToolBar();

        if (color == getResources().getColor(R.color.white)) {
            //这里要注意，设定返回按钮需要在setSupportActionBar（toolbar）前面先设定
            setArrowBlack();
            mToolBarHelper.setTvColor(getResources().getColor(R.color.black));
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white), true);

        }
        setSupportActionBar(toolbar);
    }

    public void initToolBar(String title) {
        // Without a toolbar there is no helper, so the call is ignored instead of failing.
        if (!showToolbar) {
            return;
        }
        mToolBarHelper.setTvTitle(title);
        super.setTitle("");
        toolbar = mToolBarHelper.getToolBar();
        setSupportActionBar(toolbar);

    }

    /**
     * The toolbar becomes the action bar only when isHidden is true; otherwise only the title text
     * is set.
     */
    public void initToolBar(String title, boolean isHidden) {
        mToolBarHelper.setTvTitle(title);
        super.setTitle("");
        toolbar = mToolBarHelper.getToolBar();
        if (isHidden) {
            setSupportActionBar(toolbar);
        }

    }

    /**
     * Replaces the hidden-keyboard mode set in setContentView, so it must be called after that.
     */
    protected void setSoftInput() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // activity is invisible


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Must be called before onResume, where initLandscape applies it.
     */
    public void isLandscape() {
        Landscape = true;
    }

    public void setTvTitle(String title) {
        mToolBarHelper.setTvTitle(title);
    }

    /**
     * Needs a toolbar, so it is only valid when setContentView showed one.
     */
    public void setArrowBlack() {
        toolbar.setNavigationIcon(R.mipmap.back_black);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        IntentUtils.startActivity(mActivity, cls, bundle);
    }

    public void startActivity(Class<?> cls) {
        IntentUtils.startActivity(mActivity, cls);
    }

    /**
     * Static and bound to the application instance, so it can be called without an activity.
     */
    public static void success(String msg) {
        Toasty.success(MyApplication.getInstance(), msg).show();

    }

    public static void error(String msg) {
        Toasty.error(MyApplication.getInstance(), msg).show();
    }

    public static void print(String msg) {
        System.out.println(msg);
    }

    /**
     * A null or empty code makes no request. On a response whose code is 0, mListTitle is refilled
     * in place and mAdapter, if given, is notified. Any other code shows the server's msg as an
     * error toast.
     */
    public <T> void getTitles(MultiItemTypeAdapter<T> mAdapter, String code) {
        if (StringUtils.isEmpty(code)) {
            return;
        }
        GetRequest request = OkHttpUtils.get(NewBaseUrl.dynamic_dynamictable_customInfo)
                .params("code", code)
                .params("supportUserId", userId)
                .params("supportApply", "2")
                .params("token", token);

        Log.i("test", "getTitles: " + request.getParams().toString());
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                LogUtils.i("test", "标题数据: " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                // This code is the response status and shadows the method's code parameter.
                // ViewUtil.lagout receives every status, including 0.
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    // mListTitle is cleared in place rather than replaced; each row copies it
                    // when it is bound.
                    mListTitle.clear();
                    // listTitle is replaced with the parsed info.fieldVoList entries, and
                    // mListTitle then takes the filtered subset.
                    listTitle = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(JsonUtils.getDataFromJson(s, "info.fieldVoList"), DynamicFieldVo.class));

                    // keep only fields that are displayed and not frozen with state 2
                    for (DynamicFieldVo dynamicFieldVo : listTitle) {
                        try {
                            // && binds tighter than ||, so a field is skipped when displayVal is
                            // non-null and non-zero, or when freeze is non-null and equal to 2.
                            // For example, displayVal 0 with freeze 1 is kept, displayVal 1 is
                            // skipped, and displayVal null with freeze 2 is skipped.
                            if (dynamicFieldVo.getDisplayVal() != null && dynamicFieldVo.getDisplayVal() != 0 || dynamicFieldVo.getFreeze() != null && 2 == dynamicFieldVo.getFreeze()) {
                                continue;
                            }
                            mListTitle.add(dynamicFieldVo);

                        } catch (Exception e) {
                            // An exception on one field is printed and that field is dropped; the
                            // loop carries on with the rest.
                            e.printStackTrace();
                        }
                    }
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();

                    }

                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }

    /**
     * A copy of mListTitle for one row, so the results a row sets stay out of the shared entries.
     */
    protected List<DynamicFieldVo> copyOfTitles() {
        // Serializing and parsing back builds fresh DynamicFieldVo objects on each call, so
        // setResult on them leaves mListTitle's entries untouched.
        return JSON.parseArray(JSON.toJSONString(mListTitle), DynamicFieldVo.class);
    }

    /**
     * Fills the inner R.id.rv list of one row; array must hold an element at position. Each
     * field's result is taken from that row's JSON at the field's fd path. A new adapter with
     * TextDelegate is built on every bind.
     */
    public void setCustom(ViewHolder holder, int position) {
        if (mListTitle != null) {
            RecyclerView rv = holder.getView(R.id.rv);
            // The row is turned into JSON text for the path lookup.
            String data = JSONObject.toJSONString(array.get(position));
            List<DynamicFieldVo> rowTitles = copyOfTitles();
            for (DynamicFieldVo ite : rowTitles) {
                ite.setResult(JsonUtils.getJsonPathJson(data, ite.getFd()));
            }
            MultiItemTypeAdapter<DynamicFieldVo> mAdapter = new MultiItemTypeAdapter<>(this, rowTitles);
            mAdapter.addItemViewDelegate(new TempHolder.TextDelegate());
            rv.setAdapter(mAdapter);
            rv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

            mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder itemHolder, int itemPosition) {
                    // Taps on an inner field are forwarded to the row's R.id.fl view, so the row's
                    // own click handling runs.
                    holder.getView(R.id.fl).performClick();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder itemHolder, int itemPosition) {
                    // Returning false leaves long presses unconsumed.
                    return false;
                }
            });
        }
    }
}
