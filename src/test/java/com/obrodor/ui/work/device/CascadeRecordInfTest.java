/*
 * A type 22 message passed to MenuJump.dealMsg opens the warning record it points to (record 1),
 * and the record's reason, duration and department show there.
 */
package com.obrodor.ui.work.device;

import android.app.Activity;

import com.obrodor.JavaBean.MessageDataBean;
import com.obrodor.ui.menu.MenuJump;

import org.junit.Test;
import org.robolectric.Robolectric;

/** 多级预警: a message of type 22 opens the warning record. */
public class CascadeRecordInfTest extends DeviceTestBase {

    @Test
    public void messageOpensTheWarningRecord() {
        signIn();
        // A plain set-up activity stands in as the context the message screen would pass, so
        // next() can catch the activity it starts.
        Activity msgs = Robolectric.buildActivity(Activity.class).setup().get();
        MessageDataBean message = new MessageDataBean();
        message.setType("22");
        message.setRecordId(1L);
        message.setOperateType("0");
        MenuJump.dealMsg(msgs, message);
        CascadeRecordInfActivity a = next(msgs, CascadeRecordInfActivity.class);
        waitForText(a, "停机超时");
        waitForText(a, "35分钟");
        waitForText(a, "一车间");
    }
}
