// Stand-in for the EasyNavigation library (com.next.easynavigation), written from the app's calls.
package com.next.easynavigation.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom tab bar with the tab pages above it. Configured by the builder calls, then build(). Each
 * tab shows its icon (normal or selected) and title (selected in selectTextColor); tapping a tab
 * tells the OnTabClickListener and, unless it returns true, shows that tab's fragment. In mode 1
 * the middle tab is an add button with a larger icon raised above the bar and no fragment of its
 * own (addAsFragment(false)); the other tabs take the fragments in order. canScroll lets the
 * pages be swiped. Message dots (setMsgPointCount) are counted over the fragment tabs.
 */
public class EasyNavigationBar extends LinearLayout {

    public interface OnTabClickListener {
        /** true keeps the current tab. */
        boolean onTabClickEvent(View view, int position);
    }

    private String[] mTitleItems = new String[0];
    private int[] mNormalIconItems = new int[0];
    private int[] mSelectIconItems = new int[0];
    private List<Fragment> mFragmentList = new ArrayList<>();
    private FragmentManager mFragmentManager;
    private OnTabClickListener mOnTabClickListener;
    private int mNormalTextColor = Color.parseColor("#666666");
    private int mSelectTextColor = Color.parseColor("#333333");
    private int mAddIconSize = 36;
    private int mAddLayoutBottom = 10;
    private boolean mAddAsFragment;
    private int mLineHeight = 1;
    private int mLineColor = Color.parseColor("#DDDDDD");
    private int mNavigationHeight = 60;
    private boolean mCanScroll;
    private int mMode;

    private ViewPager mViewPager;
    private final List<ImageView> mIcons = new ArrayList<>();
    private final List<TextView> mTitles = new ArrayList<>();
    private final List<TextView> mMsgPoints = new ArrayList<>();

    public EasyNavigationBar(Context context) {
        super(context);
    }

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EasyNavigationBar titleItems(String[] titleItems) {
        mTitleItems = titleItems;
        return this;
    }

    public EasyNavigationBar normalIconItems(int[] normalIconItems) {
        mNormalIconItems = normalIconItems;
        return this;
    }

    public EasyNavigationBar selectIconItems(int[] selectIconItems) {
        mSelectIconItems = selectIconItems;
        return this;
    }

    public EasyNavigationBar fragmentList(List<Fragment> fragmentList) {
        mFragmentList = fragmentList;
        return this;
    }

    public EasyNavigationBar fragmentManager(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
        return this;
    }

    public EasyNavigationBar onTabClickListener(OnTabClickListener onTabClickListener) {
        mOnTabClickListener = onTabClickListener;
        return this;
    }

    /** Tab switch animation; this stand-in switches without one. */
    public EasyNavigationBar anim(Object anim) {
        return this;
    }

    /** Placement rule of the add button; this stand-in always raises it above the bar. */
    public EasyNavigationBar addLayoutRule(int rule) {
        return this;
    }

    /** Whether the add button sits on the bar's bottom; this stand-in always raises it. */
    public EasyNavigationBar addAlignBottom(boolean alignBottom) {
        return this;
    }

    /** Gap under the add button, dp. */
    public EasyNavigationBar addLayoutBottom(int addLayoutBottom) {
        mAddLayoutBottom = addLayoutBottom;
        return this;
    }

    /** Whether the add button has a fragment of its own. */
    public EasyNavigationBar addAsFragment(boolean addAsFragment) {
        mAddAsFragment = addAsFragment;
        return this;
    }

    /** Size of the add button's icon, dp. */
    public EasyNavigationBar addIconSize(int addIconSize) {
        mAddIconSize = addIconSize;
        return this;
    }

    public EasyNavigationBar selectTextColor(int selectTextColor) {
        mSelectTextColor = selectTextColor;
        return this;
    }

    /** Height of the line above the bar, dp. */
    public EasyNavigationBar lineHeight(int lineHeight) {
        mLineHeight = lineHeight;
        return this;
    }

    public EasyNavigationBar lineColor(int lineColor) {
        mLineColor = lineColor;
        return this;
    }

    /** Height of the bar, dp. */
    public EasyNavigationBar navigationHeight(int navigationHeight) {
        mNavigationHeight = navigationHeight;
        return this;
    }

    /** Whether the pages can be swiped. */
    public EasyNavigationBar canScroll(boolean canScroll) {
        mCanScroll = canScroll;
        return this;
    }

    /** 1: the middle tab is an add button. */
    public EasyNavigationBar mode(int mode) {
        mMode = mode;
        return this;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private int addTab() {
        return mMode == 1 ? mTitleItems.length / 2 : -1;
    }

    /** The fragment shown by tab position, or -1 for the add button without one. */
    private int fragmentIndex(int position) {
        int add = addTab();
        if (add < 0 || mAddAsFragment || position < add) {
            return position;
        }
        return position == add ? -1 : position - 1;
    }

    public EasyNavigationBar build() {
        removeAllViews();
        mIcons.clear();
        mTitles.clear();
        mMsgPoints.clear();
        setOrientation(VERTICAL);
        setClipChildren(false);

        mViewPager = new ViewPager(getContext()) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                return mCanScroll && super.onInterceptTouchEvent(ev);
            }

            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                return mCanScroll && super.onTouchEvent(ev);
            }
        };
        mViewPager.setId(View.generateViewId());
        mViewPager.setAdapter(new FragmentPagerAdapter(mFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                for (int position = 0; position < mTitleItems.length; position++) {
                    if (fragmentIndex(position) == page) {
                        showSelected(position);
                    }
                }
            }
        });
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        View line = new View(getContext());
        line.setBackgroundColor(mLineColor);
        addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(mLineHeight)));

        LinearLayout bar = new LinearLayout(getContext());
        bar.setClipChildren(false);
        bar.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < mTitleItems.length; i++) {
            bar.addView(i == addTab() ? buildAddButton(i) : buildTab(i),
                    new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(mNavigationHeight)));
        showSelected(0);
        return this;
    }

    private View buildTab(final int position) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);

        FrameLayout iconFrame = new FrameLayout(getContext());
        ImageView icon = new ImageView(getContext());
        iconFrame.addView(icon, new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.CENTER));
        TextView point = new TextView(getContext());
        point.setTextColor(Color.WHITE);
        point.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        point.setGravity(Gravity.CENTER);
        point.setMinWidth(dp(16));
        point.setPadding(dp(3), 0, dp(3), 0);
        GradientDrawable dot = new GradientDrawable();
        dot.setColor(Color.RED);
        dot.setCornerRadius(dp(8));
        point.setBackground(dot);
        point.setVisibility(GONE);
        iconFrame.addView(point, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(16),
                Gravity.TOP | Gravity.END));
        tab.addView(iconFrame, new LayoutParams(dp(40), dp(28)));

        TextView title = new TextView(getContext());
        title.setText(mTitleItems[position]);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tab.addView(title);

        mIcons.add(icon);
        mTitles.add(title);
        mMsgPoints.add(point);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(v, position);
            }
        });
        return tab;
    }

    private View buildAddButton(final int position) {
        FrameLayout holder = new FrameLayout(getContext());
        holder.setClipChildren(false);
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(mNormalIconItems[position]);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dp(mAddIconSize), dp(mAddIconSize),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = dp(mAddLayoutBottom);
        holder.addView(icon, params);
        mIcons.add(icon);
        mTitles.add(null);
        icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(v, position);
            }
        });
        return holder;
    }

    private void onTabClick(View view, int position) {
        if (mOnTabClickListener != null && mOnTabClickListener.onTabClickEvent(view, position)) {
            return;
        }
        int page = fragmentIndex(position);
        if (page >= 0 && page < mFragmentList.size()) {
            mViewPager.setCurrentItem(page, false);
            showSelected(position);
        }
    }

    private void showSelected(int selected) {
        for (int i = 0; i < mTitleItems.length; i++) {
            if (i == addTab()) {
                continue;
            }
            mIcons.get(i).setImageResource(i == selected ? mSelectIconItems[i] : mNormalIconItems[i]);
            mTitles.get(i).setTextColor(i == selected ? mSelectTextColor : mNormalTextColor);
        }
    }

    /** Shows count on the dot of the index-th fragment tab (add button not counted); 0 hides it. */
    public void setMsgPointCount(int index, int count) {
        TextView point = mMsgPoints.get(index);
        point.setText(count > 99 ? "99+" : String.valueOf(count));
        point.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    /** Hides every tab's dot. */
    public void clearAllHintPoint() {
        for (TextView point : mMsgPoints) {
            point.setVisibility(GONE);
        }
    }
}
