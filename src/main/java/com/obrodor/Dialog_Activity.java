/*
 * Shows a re-login prompt that cannot be cancelled as soon as it is created. Its only button wipes
 * the saved preferences except a few login values, calls PermissonUtils.clear and restarts at
 * LoginActivity in a fresh task.
 */
package com.obrodor;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.obrodor.Login.LoginActivity;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.SPUtils;

/**
 * 登录失效（code 401）时由ViewUtil.lagout打开，确认后清除登录信息并回到登录页
 */
public class Dialog_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setCancelable(false) stops the back key and outside taps from dismissing the dialog, so
        // the button is the only way on.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("登录已失效，请重新登录")
                .setCancelable(false)
                .setPositiveButton("重新登录", (dialog, which) -> relogin())
                .show();
    }

    private void relogin() {
        // 与退出登录一样，只保留账号、密码、isFirst和环境
        String phone = (String) SPUtils.get(this, "phone", "");
        String pwd = (String) SPUtils.get(this, "pwd", "");
        String environment = (String) SPUtils.get(this, "environment", "");
        boolean isFirst = (boolean) SPUtils.get(this, "isFirst", false);
        // The kept values are read before clear, which would otherwise erase them; any missing key
        // comes back as the default given to SPUtils.get.
        SPUtils.clear(this);
        SPUtils.put(this, "phone", phone);
        SPUtils.put(this, "isFirst", isFirst);
        SPUtils.put(this, "pwd", pwd);
        SPUtils.put(this, "environment", environment);
        PermissonUtils.clear(this);
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK leaves LoginActivity as the only activity, so the back
        // key cannot return to a screen of the expired session.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
