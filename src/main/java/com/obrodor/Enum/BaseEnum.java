/*
 * Lists named entries, each carrying a Chinese display label and, for some, a mipmap icon
 * resource. The label is the key: getValueByName maps a label back to its constant, and the helper
 * methods build derived strings by joining fixed Chinese words before or after the label.
 * Constants built with the one-argument constructor keep the default icon value 0.
 */
package com.obrodor.Enum;

import com.blankj.utilcode.util.StringUtils;
import com.obrodor.R;

public enum BaseEnum {

    COMPANY("企业信息", R.mipmap.home_icon_enterprise),
    DEPARTMENT("部门信息", R.mipmap.home_icon_department),
    USER("人员信息", R.mipmap.home_icon_personnel),
    ROLE("角色信息", R.mipmap.home_icon_role),
    BELT("产线信息", R.mipmap.home_icon_plxx),
    TERMINAL("终端信息", R.mipmap.home_icon_terminal),
    HARDWAVE("固件信息", R.mipmap.home_icon_gj),
    WORKCALENDAR("工作日历", R.mipmap.home_icon_day),
    SHIFT("班次信息", R.mipmap.home_icon_bc),
    REMIND("提醒作业", R.mipmap.home_icon_remind),
    PROBLEMITEM("故障项目", R.mipmap.home_icon_gz),
    DEVICEMODE("设备型号", R.mipmap.home_icon_gzlb),
    DEVICETYPE("设备类别", R.mipmap.home_icon_xh),
    DEVICEINF("设备信息", R.mipmap.home_icon_sbxx),
    FEEDBACK("问题反馈", R.mipmap.home_icon_pf),
    BELTLINEINSPECT("产线设备巡检", R.mipmap.home_icon_cxxj),
    PLAN("车间计划", R.mipmap.home_icon_plan),
    DISPATCHING("派工信息", R.mipmap.home_icon_dispatching1),
    SUBMIT("领工领料", R.mipmap.home_icon_baogong),
    GET("领工信息", R.mipmap.home_icon_ld),
    CHANGEWHEEL("更换砂轮", R.mipmap.home_icon_ghsl),
    FIRSTINSPECTION("首件质检", R.mipmap.home_icon_sjzj),
    INSPECTIONREPORT("巡检报工", R.mipmap.home_icon_xjbg),
    CENTERTABLE("调表中心", R.mipmap.home_icon_tbzx),
    PLANTABLE("生产汇总表", R.mipmap.home_icon_tbzx),
    YIELDDAILYTABLE("产量日报表", R.mipmap.home_icon_tbzx),
    PICKINGFORMTABLE("领料汇总表", R.mipmap.home_icon_tbzx),
    BALANCESSUMMARYTABLE("结存汇总表", R.mipmap.home_icon_tbzx),
    PRODUCTINGCOLLECTTABLE("在制汇总表", R.mipmap.home_icon_tbzx),
    LINEWASTEPRODUCTCOLLECTTABLE("线上废品汇总", R.mipmap.home_icon_tbzx),
    TALLY("点检", R.mipmap.home_icon_djxx),
    REPAIR("报修维修", R.mipmap.home_icon_repairs),
    PRE("预维护", R.mipmap.home_icon_wh),
    CHECK("完好检查", R.mipmap.home_icon_check),
    PREVIEWHOT("远程预热", R.mipmap.home_icon_remote),
    CHOOSECOMPANY("接入企业", R.mipmap.home_icon_check),
    PREVIEWHOTCONFIG("远程预热参数", R.mipmap.home_icon_remote),
    WORKSHOPMONTHPLAN("车间月计划", R.mipmap.home_icon_mplant),
    WORKSHOPDAYPLAN("车间日计划", R.mipmap.home_icon_dplant),
    WORKSHOPSUBMIT("车间报工", R.mipmap.home_icon_baogong),
    NOPLANSUBMIT("无计划报工", R.mipmap.home_icon_baogong),
    MEASUREMESSAGE("测量信息", R.mipmap.home_icon_baogong),
    MEASUREDATA("测量数据", R.mipmap.home_icon_baogong),
    CUSTOMER("客户信息", R.mipmap.home_icon_baogong),
    PRODUCT("物料信息", R.mipmap.home_icon_baogong),
    ORDER("订单信息", R.mipmap.home_icon_baogong),
    LOCATION("库位信息", R.mipmap.home_icon_baogong),
    GOODSFINISH("产成品库", R.mipmap.home_icon_baogong),
    BELTLINEEXCEPTIONMARK("产线异常标记", R.mipmap.home_icon_baogong),
    /**
     * DE repeats DEVICEINF's label, so a lookup by that label returns DEVICEINF, the earlier
     * constant.
     */
    DE("设备信息", R.mipmap.home_icon_baogong),

    GOODSTABLE("发货计划表", R.mipmap.home_icon_tbzx),
    PICKINGAUDIT("领料审核", R.mipmap.home_icon_tbzx),
    /**
     * PRODUCTINGLIB, and every later constant except STORAGECOLLECTTABLE, passes no icon, so its
     * icon field stays 0.
     */
    PRODUCTINGLIB("在制品库"),
    SUBMITAUDIT("报工审核"),
    STORAGECOLLECTTABLE("入库汇总表", R.mipmap.home_icon_tbzx),
    ENTERINSPECTION("入检验库"),
    INSPECTIONCHECK("检验库审核"),
    PROJECTINSPECTION("项目检验"),
    PACKING("包装"),
    FINISHEDPRODUCTLIBAUDIT("成品库审核"),
    INSPECTIONWASTECOLLECTTABLE("检验废品汇总"),
    ENTERINSPECTIONCOLLECTTABLE("入检验库汇总"),

    HEALTHCOMPANYREPORT("企业健康上报"),
    HEALTHWORKREPORT("员工健康上报"),
    TERMINALDATEVERIFY("终端数据验证"),
    DEVICETRANSFERT("设备转移"),
    TALLYDAILY("日点检状态"),
    SPCDEVICE("测量设备"),
    BELTREPORT("报工记录"),

    BELTPLAN("产线车间计划"),
    BELTPLANCAP("产线产品产能配置"),
    BELTPLANPRODUCT("产线产品配置"),
    BELTPLANCONFIG("产线车间配置"),
    BELTPLANDTABLE("产量报表"),

    TRANSFERCODE("流转码"),
    MATERIALTRACE("物料追溯"),
    HANDOVERSHIFT("交接班"),

    REPORT("报工"),
    DEPPLAN("部门车间计划"),
    ARTLINEPROGRESS("工艺进度"),
    ;


    //权限名称
    public String name;
    //图标
    public int icon;

    //含图标
    BaseEnum(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    //不含图标
    BaseEnum(String name) {
        // icon is left at its default value 0 here.
        this.name = name;
    }


    public static BaseEnum getValueByName(String name) {
        // Null or empty input returns null without scanning.
        if (StringUtils.isEmpty(name)) {
            return null;
        }
        // Linear scan in declaration order; the first constant whose label matches wins.
        for (BaseEnum baseEnum : BaseEnum.values()) {
            // Compares the label field, not Enum.name(), so getValueByName("USER") finds nothing
            // while getValueByName("人员信息") returns USER.
            if (baseEnum.name.equals(name)) {
                return baseEnum;
            }
        }
        return null;
    }


    /**
     * Joins this label with permEnum.name, so a null permEnum throws NullPointerException.
     */
    public String has(PermEnum permEnum) {
        return name + permEnum.name;
    }

    /**
     * A null argument yields the label followed by the text null.
     */
    public String has(String permEnum) {
        return name +permEnum;
    }

    /**
     * USER.add() gives 新增人员信息; edit and update prefix their own words the same way.
     */
    public String add() {
        return "新增" + name;
    }

    public String edit() {
        return "编辑" + name;
    }

    /**
     * Suffix forms: ROLE.audit() gives 角色信息审核, and detail, record and hint append their own fixed
     * text.
     */
    public String audit() {
        return name + "审核";
    }

    public String update() {
        return "更新" + name;
    }

    public String detail() {
        return name + "详情";
    }

    public String record() {
        return name + "记录";
    }

    public String hint() {
        return name + "名称/编号";
    }
}
