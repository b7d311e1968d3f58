/*
 * Base activity without a toolbar helper. On creation it tints the status bar, reads the session
 * token, company and department from SharedPreferences into public fields for subclasses, and
 * keeps the soft keyboard hidden. The home button finishes the screen.
 */
package com.obrodor.toolbar;

import android.app.Dialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.githang.statusbar.StatusBarCompat;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.R;
import com.obrodor.Util.SPUtils;
import com.obrodor.bean.DialogBean;

import java.util.ArrayList;
import java.util.List;

public abstract class NoToolBarActivity extends AppCompatActivity {

    public BaseEnum baseEnum;
    public String token;
    public String id;
    public String mCompanyId;
    public String companyId;
    public String p_id;
    public int page = 2;
    public Dialog dialog;
    public String msg;
    public String status = "0";
    public List<DialogBean> dialogList = new ArrayList<>();
    public String departmentId;
    public String departmentName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary), false);
        // Each read passes "" as its default, so a missing key is read with an empty-string
        // default.
        token = (String) SPUtils.get(getApplicationContext(), "token", "");
        // companyId prefers the selected company under cpy_id_now and falls back to cpy_id, while
        // mCompanyId below always reads cpy_id.
        if (SPUtils.contains(getApplicationContext(), "cpy_id_now")) {
            companyId = (String) SPUtils.get(getApplicationContext(), "cpy_id_now", "");
        } else {
            companyId = (String) SPUtils.get(getApplicationContext(), "cpy_id", "");
        }
        mCompanyId = (String) SPUtils.get(getApplicationContext(), "cpy_id", "");
        departmentId = (String) SPUtils.get(getApplicationContext(), "departmentId", "");
        departmentName = (String) SPUtils.get(getApplicationContext(), "departmentName", "");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the action bar's home item is handled here; other items go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
