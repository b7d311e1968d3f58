package com.obrodor.ui.work.management;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.obrodor.JavaBean.BeltlineEntity;
import com.obrodor.R;
import com.obrodor.ui.work.MasterDataTestBase;
import com.obrodor.ui.work.beltplan.BeltPlanBeltConfigActivity;
import com.obrodor.ui.work.device.TallyDeviceConfigActivity;
import com.obrodor.ui.work.scan.ScanBeltActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** 产线设备巡检 (the line board) and 终端数据验证 with its report query. */
public class InspectionAndTerminalDataTest extends MasterDataTestBase {

    @Before
    public void session() {
        signIn();
        // The lines as the board lists them: run state, terminal and its signal, today's output.
        write("company/beltline/update", "{\"id\":1,\"runStatus\":\"2\",\"terminalNum\":\"ZD0001\",\"terminalStatus\":1,"
                + "\"terminalSignalIntensity\":3,\"todayOutput\":\"120\"}");
        write("company/beltline/update", "{\"id\":2,\"runStatus\":\"0\",\"terminalNum\":\"ZD0002\",\"terminalStatus\":0,"
                + "\"terminalSignalIntensity\":0,\"todayOutput\":\"0\"}");
    }

    @Test
    public void boardShowsTheLinesAndOpensTheScannedLine() {
        BeltlineInspectActivity a = openMenu("产线设备巡检", BeltlineInspectActivity.class);
        waitForText(a, "ZD0001");
        assertEquals("0", waitForRequest("beltlineInspectList").params.get("type"));
        clickText(a, "一号线");
        assertEquals("1", follow(a, ScanBeltActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void boardOpensTheLineConfigAndOnDevicesTheDeviceConfig() {
        BeltlineInspectActivity a = openMenu("产线设备巡检", BeltlineInspectActivity.class);
        waitForText(a, "ZD0001");
        clickMenu(a.toolbar, 0);
        assertEquals(BeltPlanBeltConfigActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        a.bottom.setSelectedItemId(R.id.menu_2);
        idle();
        waitFor("the device board", () -> "1".equals(backend.lastRequest("beltlineInspectList").params.get("type")));
        clickMenu(a.toolbar, 0);
        assertEquals(TallyDeviceConfigActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void verifyFromAScannedLineShowsItsTerminalsLatestData() {
        add("home/app/beltlineIndex", "{\"terminalStatus\":\"1\",\"runStatus\":\"2\",\"signalIntensity\":3,\"todayOee\":\"85\","
                + "\"output\":{\"todayOutput\":120,\"outputList\":[]},\"statusList\":[],\"runTimeCountData\":{\"autoRunCount\":2},"
                + "\"runTimeData\":{\"autoRunTime\":3600,\"autoRunTimeIncre\":600,\"standByTime\":0,\"standByTimeIncre\":0,"
                + "\"freeTurnTime\":0,\"freeTurnTimeIncre\":0,\"offTime\":0,\"offTimeIncre\":0}}");
        BeltlineEntity line = JSON.parseObject("{\"id\":\"1\",\"beltlineName\":\"一号线\",\"companyId\":\"1\",\"companyName\":\"华东精密机械有限公司\","
                + "\"departmentId\":\"2\",\"departmentName\":\"一车间\"}", BeltlineEntity.class);
        TerminalDataVerifyActivity a = Robolectric.buildActivity(TerminalDataVerifyActivity.class,
                new Intent(app(), TerminalDataVerifyActivity.class).putExtra("type", "scanBelt").putExtra("bean", line)).setup().get();
        idle();
        waitFor("the terminal's data", () -> "在线".equals(a.tvStatus.getText().toString()));
        assertEquals("120", a.tvContent2.getText().toString());
        assertEquals("1", backend.lastRequest("getBeltlineLeastDatas").params.get("beltlineId"));
        tap(a.tvMore2);
        Intent more = nextStarted(a);
        assertEquals(TerminalDataQueryActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("1", more.getStringExtra("beltlineId"));
    }

    @Test
    public void queryListsTheLinesOutputReports() {
        add("home/app/beltlineIndex", "{\"beltlineId\":\"1\",\"hardwareReportTime\":\"2026-12-01 08:30:00\",\"currentOutput\":15}");
        TerminalDataQueryActivity a = open(TerminalDataQueryActivity.class, "type", "产线", "title", "产量", "beltlineId", "1");
        waitForText(a, "08:30:00");
        waitForText(a, "15");
        assertEquals("1", backend.lastRequest("getBeltlineOutputReportList").params.get("beltlineId"));
    }
}
