package com.obrodor.ui.work.depplan;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.AppTestBase;
import com.obrodor.JavaBean.BeltlineplanBaseVo;
import com.obrodor.R;

import org.junit.Before;
import org.junit.Test;

/** A department plan's detail with its process reports. */
public class DepPlanLinesTest extends AppTestBase {
    private static final String PLAN = "{\"id\":11,\"status\":1,\"planNum\":100,\"productId\":1,\"departmentId\":2,\"technologyOrderCalculateId\":5,"
            + "\"sendworkStartDate\":\"2024-05-06\",\"sendworkEndDate\":\"2024-05-10\",\"productEntity\":{\"id\":1,\"productName\":\"法兰盘\",\"productCode\":\"WL0001\"},"
            + "\"beltlineEntity\":{\"departmentId\":2,\"departmentName\":\"生产部\"}}";

    @Before
    public void setUp() {
        signIn();
    }

    private static Bundle plan() {
        Bundle b = new Bundle();
        b.putSerializable("bean", JSON.parseObject(PLAN, BeltlineplanBaseVo.class));
        return b;
    }

    @Test
    public void showsThePlansDetailWithItsProcessReports() {
        backend.add("beltlineplan/department", PLAN.replace("\"id\":11", "\"id\":12,\"planCode\":\"JH0012\",\"updateTime\":\"2024-05-06 08:00:00\",\"exResults\":{\"artlineReport\":"
                + "{\"artlineList\":[{\"orderId\":5,\"orderIdShow\":\"车加工\",\"completedCountShow\":\"20\"},{\"orderId\":6,\"orderIdShow\":\"热处理\"}],\"otherArtlineList\":[],\"lastOrderId\":5}}"));
        Bundle b = new Bundle();
        b.putString("id", "12");
        b.putString("status", "1");
        DepPlanInfActivity a = start(DepPlanInfActivity.class, b);
        waitForText(a, "热处理");
        waitForText(a, "车加工");
        assertEquals("12", waitForRequest("department/infoAll/12").params.get("id"));
    }
}
