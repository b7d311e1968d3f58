/*
 * Opens a screen that shows the activity_report_fragment_load layout under a toolbar titled with
 * the data report heading.
 */
package com.obrodor.ui.report;

import android.os.Bundle;

import com.obrodor.R;
import com.obrodor.toolbar.ToolBarActivity;

public class ReportFragmentLoadActivity extends ToolBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_fragment_load);
        initToolBar("数据报表");
    }
}
