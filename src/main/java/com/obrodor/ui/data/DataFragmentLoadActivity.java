/*
 * Activity that shows the activity_data_fragment_load layout under a toolbar with a fixed title.
 */
package com.obrodor.ui.data;

import android.os.Bundle;

import com.obrodor.R;
import com.obrodor.toolbar.ToolBarActivity;

public class DataFragmentLoadActivity extends ToolBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_fragment_load);
        initToolBar("大屏看板");
    }
}
