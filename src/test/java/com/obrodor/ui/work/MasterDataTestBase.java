package com.obrodor.ui.work;


import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;


import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.AppTestBase;
import com.obrodor.R;
import com.obrodor.Util.SPUtils;
import com.obrodor.ui.menu.MenuJump;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Opens the master-data, management and scan screens as the app does: a work-tab menu (MenuJump.go),
 * a scanned code, or the parent screen's intent.
 */
public abstract class MasterDataTestBase extends AppTestBase {

    /** The input of the AddViewUtils row with this title (et_content, or tv_content for a choice). */
    protected static TextView entry(Activity activity, String title) {
        TextView[] found = new TextView[1];
        waitFor("row " + title, () -> (found[0] = entryIn(activity.getWindow().getDecorView(), title)) != null);
        return found[0];
    }

    private static TextView entryIn(View root, String title) {
        if (root instanceof TextView && root.getId() == R.id.tv_title && title.equals(((TextView) root).getText().toString().trim())) {
            View row = (View) root.getParent();
            View input = row.findViewById(R.id.et_content);
            return (TextView) (input != null ? input : row.findViewById(R.id.tv_content));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = entryIn(((ViewGroup) root).getChildAt(i), title);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The value view (tv_code_content) of the form row (TempView) whose title view (tv_code_title) shows this title. */
    protected static TextView formRow(Activity activity, String title) {
        View[] found = new View[1];
        waitFor("row " + title, () -> (found[0] = titled(activity.getWindow().getDecorView(), title)) != null);
        return ((View) found[0].getParent()).findViewById(R.id.tv_code_content);
    }

    private static View titled(View root, String title) {
        if (root.getId() == R.id.tv_code_title && root.isShown() && title.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = titled(((ViewGroup) root).getChildAt(i), title);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The value view (tv_code_content) of the template row with this title. */
    protected static TextView field(Activity activity, String title) {
        return ((View) waitForText(activity, title).getParent()).findViewById(R.id.tv_code_content);
    }

    /** Adds a record to a collection of the backend stand-in and gives its id. */
    protected String add(String collection, String json) {
        JSONObject added = JSON.parseObject(backend.add(collection, json));
        for (String key : new String[]{"id", "userId", "roleId"}) if (added.containsKey(key)) return added.getString(key);
        return null;
    }

    /** Sends a JSON write to the backend stand-in as the signed-in user, as the app's save and update calls do. */
    protected String write(String path, String json) {
        Request request = new Request.Builder().url(backend.base + "/" + path).header("token", (String) SPUtils.get(app(), "token", ""))
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts a screen with string extras given as key, value, key, value... */
    protected static <T extends Activity> T open(Class<T> screen, String... extras) {
        Bundle b = new Bundle();
        for (int i = 0; i < extras.length; i += 2) b.putString(extras[i], extras[i + 1]);
        return start(screen, b);
    }

    /** Ticks the check box of the tree row showing this text. */
    protected static void tick(Activity activity, String text) {
        ViewGroup row = (ViewGroup) waitForText(activity, text).getParent();
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof CheckBox) tap(row.getChildAt(i));
        }
    }

}
