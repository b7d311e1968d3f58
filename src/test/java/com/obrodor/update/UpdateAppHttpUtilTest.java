/*
 * Checks the update request from end to end. After signing in, the test calls
 * UpdateAppHttpUtil.asyncGet with a platform value and the stored token, and records the
 * callback's result and the thread that ran the callback. It then asserts that the answer arrived
 * on the main looper's thread, parses to code 0 with version 1.0 in its data, and that the backend
 * saw the platform parameter on the checkUpdate request.
 */
package com.obrodor.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.AppTestBase;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.Util.SPUtils;
import com.vector.update_app.HttpManager;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * The update check's request (UpdateManager hands UpdateAppHttpUtil to the update dialog): its
 * parameters reach the backend and the answer comes back to the callback on the main thread.
 */
@Config(application = Application.class)
public class UpdateAppHttpUtilTest extends AppTestBase {

    @Test
    public void updateCheckReachesTheBackendAndAnswersOnTheMainThread() {
        signIn();
        Map<String, String> params = new HashMap<>();
        params.put("platform", "1");
        // signIn must run first so that the shared preferences hold a token to send with the
        // request.
        params.put("token", (String) SPUtils.get(app(), "token", ""));
        // One-element arrays let the anonymous callback store values that the test reads
        // afterwards, because captured locals must be effectively final.
        String[] answer = new String[1];
        Thread[] thread = new Thread[1];
        new UpdateAppHttpUtil().asyncGet(NewBaseUrl.app_update, params, new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                answer[0] = result;
                thread[0] = Thread.currentThread();
            }

            @Override
            public void onError(String error) {
            }
        });
        // onError records nothing, so an error answer leaves answer[0] null and this condition
        // false.
        waitFor("the update answer", () -> answer[0] != null);

        // assertSame compares Thread objects, so the callback must have run on the main looper's
        // own thread and not on any other thread.
        assertSame(Looper.getMainLooper().getThread(), thread[0]);
        JSONObject json = JSON.parseObject(answer[0]);
        assertEquals(0, json.getIntValue("code"));
        assertEquals("1.0", json.getJSONObject("data").getString("version"));
        assertEquals("1", waitForRequest("appversioninfo/checkUpdate").params.get("platform"));
    }
}
