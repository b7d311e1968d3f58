/*
 * Base activity that wraps each screen's layout under a shared toolbar and loads common per-screen
 * state. Calling setContentView(int) hands the layout to ToolBarHelper, installs the returned
 * frame, binds views, makes the toolbar the support action bar, and reads the token, company ids
 * and slide animations from SPUtils and resources. The initToolBar overloads and setTvTitle then
 * go through the same helper, so they only work after setContentView has run. onResume requests
 * the orientation chosen by the Landscape flag, which isLandscape sets.
 */
package com.obrodor.toolbar;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.obrodor.MyApplication;
import com.obrodor.R;
import com.obrodor.Util.SPUtils;

public abstract class ToolBarChartActivity extends AppCompatActivity {
    public Handler mHandler;

    public Toolbar toolbar;
    private TextView tvTitle;
    public MyApplication myApplication;
    public String token;
    public Animation slide_left_to_left;
    public Animation slide_right_to_left;
    public Animation slide_left_to_right;
    public Animation slide_left_to_left_in;
    public int mLayoutResID;
    protected boolean Landscape = false;
    /**
     * Company the screen works on: "cpy_id_now" when that key is stored, otherwise "cpy_id";
     * mCompanyId below always holds "cpy_id".
     */
    public String companyId;// 公司id
    public String mCompanyId;
    public String msg;
    public String id;// id

    /**
     * Created in setContentView(int); stays null until then, so initToolBar, setTvTitle and
     * setArrowBlack fail if called earlier.
     */
    private ToolBarHelper mToolBarHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, this.getResources().getColor(R.color.colorPrimary),false);
    }

    @Override
    public void setContentView(int layoutResID) {
        mToolBarHelper = new ToolBarHelper(this, layoutResID);
        toolbar = mToolBarHelper.getToolBar();
        // Calls the View overload, not this method, so there is no recursion; the frame holds the
        // inflated layout plus the toolbar.
        setContentView(mToolBarHelper.getContentView());
        // Binding runs after the content is installed so view lookups can find the wrapped
        // layout's views.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // Runs after setSupportActionBar, so the save menu is inflated onto the toolbar that is
        // already the action bar.
        onCreateCustomToolBar(toolbar);
        mLayoutResID = layoutResID;
        //自定义的一些操作
        myApplication = (MyApplication) getApplication();
        // Stored token, or "" when none has been saved.
        token = (String) SPUtils.get(getApplicationContext(), "token", "");
        slide_left_to_left = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_left_to_left);
        slide_right_to_left = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right_to_left);
        slide_left_to_right = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_left_to_right);
        slide_left_to_left_in = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_left_to_left_in);
        if (SPUtils.contains(getApplicationContext(), "cpy_id_now")) {
            companyId = (String) SPUtils.get(getApplicationContext(), "cpy_id_now", "");
        } else {
            companyId = (String) SPUtils.get(getApplicationContext(), "cpy_id", "");
        }
        mCompanyId = (String) SPUtils.get(getApplicationContext(), "cpy_id", "");
        // Keeps the keyboard hidden when the screen opens, even if a text field takes focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    public void onCreateCustomToolBar(Toolbar toolbar) {
        tvTitle = (TextView) findViewById(R.id.tv_toolbar_title);
        toolbar.setContentInsetsRelative(0, 0);
        toolbar.inflateMenu(R.menu.toolbar_save);
    }

    @Override
    protected void onResume() {
        // Only calls setRequestedOrientation when the current request differs, so a screen that is
        // already in the right orientation is not asked again; call isLandscape before the first
        // onResume, for example in onCreate.
        if (Landscape) {
            if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes the screen; other items fall through to the default
            // handling.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Sets the title and the toolbar and status bar colour; a white toolbar is switched to a black
     * arrow, a black title and a white status bar with dark icons (third argument true), so the
     * content stays readable.
     */
    public void initToolBar(String titleStr, int color) {
        mToolBarHelper.setTvTitle(titleStr);
        mToolBarHelper.setToolBarColor(color);
        StatusBarCompat.setStatusBarColor(this, color,false);
        // Clears the action bar's own title so only the helper's centred title text shows.
        super.setTitle("");
        toolbar = mToolBarHelper.getToolBar();
        if (color == this.getResources().getColor(R.color.white)) {
            setArrowBlack();
            mToolBarHelper.setTvColor(this.getResources().getColor(R.color.black));
            StatusBarCompat.setStatusBarColor(this, this.getResources().getColor(R.color.white),true);
        }
        // Re-registers the toolbar as the action bar after its navigation icon and colours have
        // changed.
        setSupportActionBar(toolbar);
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void initToolBar(String title) {
        mToolBarHelper.setTvTitle(title);
        super.setTitle("");
        toolbar = mToolBarHelper.getToolBar();
        setSupportActionBar(toolbar);
    }

    public void setTvTitle(String title){
        mToolBarHelper.setTvTitle(title);
    }

    /**
     * 指定横竖屏
     */
    public void isLandscape() {
        Landscape = true;
    }

    /**
     * 将返回图标改为黑色
     */
    public void setArrowBlack() {
        // Requires toolbar to be set, which happens in setContentView(int).
        toolbar.setNavigationIcon(R.mipmap.back_black);
    }
}
