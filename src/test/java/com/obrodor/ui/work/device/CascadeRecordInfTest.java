package com.obrodor.ui.work.device;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.obrodor.JavaBean.MessageDataBean;
import com.obrodor.ui.menu.MenuJump;

import org.junit.Test;
import org.robolectric.Robolectric;

/** 多级预警: a message of type 22 opens the warning record. */
public class CascadeRecordInfTest extends DeviceTestBase {

    @Test
    public void messageOpensTheWarningRecord() {
        String id = JSON.parseObject(backend.add("warning/cascaderecord", "{\"departmentName\":\"一车间\",\"alarmTypeShow\":\"设备\","
                + "\"alarmItemShow\":\"停机超时\",\"cascadeRecordSubVoList\":[{\"rsName\":\"停机时长\",\"rsVal\":\"35分钟\"}],"
                + "\"notifyUserNames\":\"张三\",\"updateTime\":\"2024-05-07 10:00:00\",\"createUserName\":\"系统\",\"createTime\":\"2024-05-07 09:25:00\"}"))
                .getString("id");
        signIn();
        Activity msgs = Robolectric.buildActivity(Activity.class).setup().get();
        MessageDataBean message = new MessageDataBean();
        message.setType("22");
        message.setRecordId(Long.valueOf(id));
        message.setOperateType("0");
        MenuJump.dealMsg(msgs, message);
        CascadeRecordInfActivity a = next(msgs, CascadeRecordInfActivity.class);
        waitForText(a, "停机超时");
        waitForText(a, "35分钟");
    }
}
