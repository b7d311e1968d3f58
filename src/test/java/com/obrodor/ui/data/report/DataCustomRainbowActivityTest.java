/*
 * Hands the first stored dictionary-data record to the threshold screen as its serializable bean,
 * with unit %. The test types 65 into the tv_content2 field and saves, then waits for the screen
 * to close and checks that the stored record's value1 is now 65.
 */
package com.obrodor.ui.data.report;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.obrodor.AppTestBase;
import com.obrodor.JavaBean.DataAnalysisDictionaryDataEntity;
import com.obrodor.R;

import org.junit.Test;

/** The threshold screen a data card's 自定义 opens with the card's bands and unit. */
public class DataCustomRainbowActivityTest extends AppTestBase {

    @Test
    public void savesTheEditedBands() {
        signIn();
        // The stored record is read back from its JSON text, so the bean passed in carries exactly
        // the record's fields rather than hand-built ones.
        String stored = JSON.parseArray(backend.records("dataanalysis/dataanalysisdictionarydata")).getJSONObject(0).toJSONString();
        Bundle b = new Bundle();
        b.putSerializable("bean", JSON.parseObject(stored, DataAnalysisDictionaryDataEntity.class));
        b.putString("unit", "%");
        DataCustomRainbowActivity screen = start(DataCustomRainbowActivity.class, b);
        waitForText(screen, "设备OEE区间统计");
        ((TextView) screen.findViewById(R.id.tv_content2)).setText("65");
        clickText(screen, "保存");
        waitFor("saved", screen::isFinishing);
        assertEquals("65", JSON.parseArray(backend.records("dataanalysis/dataanalysisdictionarydata")).getJSONObject(0).getString("value1"));
    }
}
