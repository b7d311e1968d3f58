/*
 * Variant of ToolBarActivity whose default toolbar is white. It sets the status bar to the primary
 * colour and reports the app start to the Umeng push agent in onCreate. initToolBar(title)
 * forwards to initToolBar(title, color) with white, so the white branch there turns the arrow and
 * title black and lightens the status bar.
 */
package com.obrodor.toolbar;

import android.os.Bundle;

import com.githang.statusbar.StatusBarCompat;
import com.obrodor.R;
import com.umeng.message.PushAgent;

public abstract class ToolBarWhiteActivity extends ToolBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, this.getResources().getColor(R.color.colorPrimary),false);
        // Runs on every creation of any subclass, not just once per process.
        PushAgent.getInstance(this).onAppStart();
    }

    //修改toolbarActivity的方法
    @Override
    public void initToolBar(String titleStr, int color) {
        mToolBarHelper.setTvTitle(titleStr);
        mToolBarHelper.setToolBarColor(color);
        StatusBarCompat.setStatusBarColor(this, color,false);
        super.setTitle("");
        toolbar = mToolBarHelper.getToolBar();
        // Exact colour comparison: only the resource white takes this branch, and a near-white
        // colour keeps the light arrow and title.
        if (color == this.getResources().getColor(R.color.white)) {
            setArrowBlack();
            mToolBarHelper.setTvColor(this.getResources().getColor(R.color.black));
            StatusBarCompat.setStatusBarColor(this, this.getResources().getColor(R.color.white),true);
        }
        setSupportActionBar(toolbar);
    }

    //修改toolbarActivity的方法
    @Override
    public void initToolBar(String title) {
        initToolBar(title, this.getResources().getColor(R.color.white));
    }

    //修改toolbarActivity的方法：横竖屏
    @Override
    public void isLandscape() {
        Landscape = true;
    }

    //修改toolbarActivity的方法
    @Override
    public void setTvTitle(String title) {
        mToolBarHelper.setTvTitle(title);
    }

    //修改toolbarActivity的方法
    @Override
    public void setArrowBlack() {
        toolbar.setNavigationIcon(R.mipmap.back_black);
    }
}
