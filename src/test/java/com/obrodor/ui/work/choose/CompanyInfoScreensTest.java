/*
 * Covers the 企业信息 screens: the list opens a company's detail, the add form validates and saves,
 * and the edit form updates an existing company. The form tests pick choice fields through
 * dialogs. They check that each request carries the choice's code rather than its label, then
 * reopen the detail through the menu to see the labels shown again.
 */
package com.obrodor.ui.work.choose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.obrodor.ui.work.MasterDataTestBase;

import org.junit.Before;
import org.junit.Test;

import backend.Backend;

/** 企业信息: the company list, its detail, the add form and the edit form. */
public class CompanyInfoScreensTest extends MasterDataTestBase {

    @Before
    public void session() {
        signIn();
    }

    @Test
    public void listOpensTheCompanyDetail() {
        CompanyInfoListActivity list = openMenu("企业信息", CompanyInfoListActivity.class);
        clickText(list, "华东精密机械二厂");
        CompanyInfoDetailActivity a = follow(list, CompanyInfoDetailActivity.class);
        // C0002 and the address are stored fields of the company, so seeing them shows the detail
        // fetched it.
        waitForText(a, "C0002");
        waitForText(a, "杭州市萧山区工业路8号");
    }

    @Test
    public void addChecksTheRequiredFieldsThenSaves() {
        CompanyInfoListActivity list = openMenu("企业信息", CompanyInfoListActivity.class);
        clickMenu(list.toolbar, 0);
        CompanyInfoAddActivity a = follow(list, CompanyInfoAddActivity.class);
        tap(a.btnSubmit);
        // With every field empty, the name check is the first to fail.
        waitForToast("企业名称不能为空");
        entry(a, "企业名称").setText("华南轴承有限公司");
        entry(a, "企业地址").setText("广州市黄埔区1号");
        tap(entry(a, "企业性质"));
        pick("私营企业");
        tap(entry(a, "企业规模"));
        pick("100-499/人");
        entry(a, "联系人").setText("孙八");
        entry(a, "联系方式").setText("020-88000001");
        tap(entry(a, "是否签约"));
        pick("已签约");
        releaseTapGuards();
        tap(a.btnSubmit);
        Backend.Call call = waitForRequest("sys/company/save");
        assertEquals("华南轴承有限公司", call.params.get("companyName"));
        // No short name was typed; the form sends 华南轴承有限 as companyShortName on its own.
        assertEquals("华南轴承有限", call.params.get("companyShortName"));
        // The choice 私营企业 is sent as nature 4, and 已签约 as isSign 1.
        assertEquals("4", call.params.get("companyNature"));
        assertEquals("1", call.params.get("isSign"));
        CompanyInfoDetailActivity inf = detail("华南轴承有限公司");
        // C0003 is the code the new company received, which the detail shows.
        waitForText(inf, "C0003");
        waitForText(inf, "私营企业");
        waitForText(inf, "100-499/人");
        waitForText(inf, "已签约");
    }

    /** The company's detail, opened from the list as the menu shows it. */
    private CompanyInfoDetailActivity detail(String name) {
        CompanyInfoListActivity list = openMenu("企业信息", CompanyInfoListActivity.class);
        clickText(list, name);
        return follow(list, CompanyInfoDetailActivity.class);
    }

    @Test
    public void editUpdatesTheCompanyWithItsStoredChoices() {
        CompanyInfoListActivity list = openMenu("企业信息", CompanyInfoListActivity.class);
        clickText(list, "华东精密机械二厂");
        CompanyInfoDetailActivity inf = follow(list, CompanyInfoDetailActivity.class);
        waitForText(inf, "赵强");
        waitForText(inf, "0571-88000002");
        clickMenu(inf.toolbar, 0);
        CompanyInfoEditActivity a = follow(inf, CompanyInfoEditActivity.class);
        // The edit form is already filled from the company when it opens, so the old name is read
        // without waiting.
        assertEquals("华东精密机械二厂", entry(a, "企业名称").getText().toString());
        entry(a, "企业名称").setText("华东精密机械萧山分厂");
        tap(entry(a, "企业性质"));
        pick("私营企业");
        releaseTapGuards();
        tap(a.btnSubmit);
        Backend.Call call = waitForRequest("sys/company/update");
        assertEquals("2", call.params.get("id"));
        assertEquals("华东精密机械萧山分厂", call.params.get("companyName"));
        assertEquals("4", call.params.get("companyNature"));
        // industryType 2 was not touched; it is the company's stored value carried into the
        // update.
        assertEquals("2", call.params.get("industryType"));
        // The edit must go out only as an update, never as a save.
        assertNull(backend.lastRequest("sys/company/save"));
        waitForText(detail("华东精密机械萧山分厂"), "私营企业");
    }
}
