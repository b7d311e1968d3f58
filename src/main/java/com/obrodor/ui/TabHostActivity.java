/*
 * Builds a FragmentTabHost from three parallel arrays supplied by subclasses: fragment classes,
 * icon drawables and label string resources. Index i ties entry i of each array to one tab. The
 * label text also serves as the tab's tag, so labels must differ. The other two arrays must be at
 * least as long as the fragment array.
 */
package com.obrodor.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTabHost;

import com.obrodor.R;

/**
 * 底部tab的主页：子类给出每个tab的Fragment、图标和文字（三个数组一一对应）
 */
public abstract class TabHostActivity extends AppCompatActivity {

    protected FragmentTabHost mTabHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_host);
        mTabHost = findViewById(android.R.id.tabhost);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        Class<?>[] fragments = getTabFragment();
        for (int i = 0; i < fragments.length; i++) {
            // The tag and drawable arrays are fetched again on every pass; a shorter array throws
            // ArrayIndexOutOfBoundsException.
            String tag = getString(getTabwidgetTag()[i]);
            View view = LayoutInflater.from(this).inflate(R.layout.item_tab_host, null);
            ((ImageView) view.findViewById(R.id.iv_icon)).setImageResource(getTabwidgetDrawable()[i]);
            ((TextView) view.findViewById(R.id.tv_name)).setText(tag);
            // Each tab shows the fragment class given at the same index, created by the host when
            // the tab is selected.
            mTabHost.addTab(mTabHost.newTabSpec(tag).setIndicator(view), fragments[i], null);
        }
    }

    protected abstract Class<?>[] getTabFragment();

    protected abstract int[] getTabwidgetDrawable();

    protected abstract int[] getTabwidgetTag();
}
