/*
 * Describes each server-backed selection list as a constant: where to fetch it (url, and for some
 * a second urlGroup), which key in each returned record gives the shown text (name) and which
 * gives the identifier (id), plus optional extras such as a second key, a list key, a title and a
 * search hint. Each constant is one shared instance with public, mutable fields, so switchBase
 * changes the addresses seen everywhere in the process. The constructors differ only in which
 * optional fields they set, and any field a constructor skips keeps its Java default or its
 * initializer.
 */
package com.obrodor.Enum;

import com.obrodor.Interfaces.NewBaseUrl;

public enum NetworkEnum {

    COMPANY("公司名称", "companyName", "id", NewBaseUrl.company_list_get),
    BELTLINE("产线名称", "beltlineName", "id", NewBaseUrl.beltline_list_get),
    BELTLINEALL("产线名称", "beltlineName", "id", NewBaseUrl.beltline_list_all),
    /**
     * Five-String form: the fourth value goes to extra and the fifth to url, so this shares
     * BELTLINE's address but also names beltlineCode as a second key.
     */
    BELTLINECODE("产线名称", "beltlineName", "id", "beltlineCode", NewBaseUrl.beltline_list_get),
    BELTLINEBYDEP("产线名称", "beltlineName", "id", NewBaseUrl.beltline_list_get_by_dep),
    /**
     * Only constant built with the six-argument constructor; extra is passed as null so that
     * listName can be set.
     */
    BELTLINEBYDEPS("产线名称", "beltlineName", "id", null, "beltlineEntityList", NewBaseUrl.beltline_list_get_deps),
    BELTLINEART("产线名称", "beltlineName", "id", NewBaseUrl.beltline_list_get_artline),
    BELTLINE_ORDER_DEPT("产线名称", "beltlineName", "id", NewBaseUrl.devicehouse_operationorderdepartmentmap_listBeltlinesByOrderIds),
    DEP("部门名称", "departmentName", "id", NewBaseUrl.department_list_get),
    DEP_TREE("部门名称", "name", "id", NewBaseUrl.department_tree_list),
    DEP_TREE_AREA("部门名称", "name", "id", NewBaseUrl.department_tree_list_workarea),
    DEP_TREE_ALL("部门名称", "name", "id", NewBaseUrl.department_tree_list_all),
    DEP_TREE_SELF("部门名称", "name", "id", NewBaseUrl.department_tree_list_self),
    TERMINAL("终端名称", "terminalName", "id", NewBaseUrl.terminal_list_get),
    TERMINALBYBINDINGID("终端名称", "terminalName", "id", "terminalCode", NewBaseUrl.teminal_data_queryTerminalByBindingId),
    MAN("人员", "realName", "userId", NewBaseUrl.user_list_get),
    MANBYDEP("人员", "realName", "userId", NewBaseUrl.user_list_by_dep),
    REPAIRMAN("维修人员", "realName", "userId", NewBaseUrl.user_repairList),
    DEVICEREPAIRRECORDMAN("报修人员", "realName", "userId", NewBaseUrl.user_select_devicerepairrecord),
    PRODUCT("品名", "productName", "id", "productCode", NewBaseUrl.workshop_product_list),
    ARTLINE("工艺路线名称", "artlineName", "id", NewBaseUrl.workshop_operationartline_list),
    ARTLINEPRODUCT("工艺路线名称", "name", "id", NewBaseUrl.beltlineplan_department_productArtlineList),
    DEVICE("设备名称", "deviceName", "id", "deviceCode", NewBaseUrl.device_list_get),
    DEVICEBYBELT("设备名称", "deviceName", "id", "deviceCode", NewBaseUrl.device_list_get_belt),
    DEVICEPRE("设备名称", "deviceName", "id", "deviceCode", NewBaseUrl.device_list_get_pre),
    DEVICECHECK("设备名称", "deviceName", "id", "opUserNames", NewBaseUrl.device_list_get_check),
    DEVICEBYDEP("设备名称", "deviceName", "id", "deviceCode", NewBaseUrl.device_list_get_by_dep),
    PROBLEMITEM("故障项目", "itemName", "id", NewBaseUrl.problemitem_list_get),
    PROBLEMITEMBYDEVICE("故障项目", "itemName", "id", NewBaseUrl.problemitem_list_ByDeviceId),
    MUIICONPANY("切换企业", "name", "companyId", NewBaseUrl.querymultiple_companylist),
    SHIFT("班次", "shiftName", "id", NewBaseUrl.shift_list_get),
    /**
     * Same arguments as SHIFT; the two are distinct constants whose fields hold equal values until
     * something assigns to one of them.
     */
    SHIFT2("班次", "shiftName", "id", NewBaseUrl.shift_list_get),
    SHIFT3("班次", "shiftName", "id", NewBaseUrl.shift_list_shift_by_time),
    SHIFTTIME("班次", "shiftName", "id", NewBaseUrl.shift_list_get_time),
    SHIFTANDTIME("班次", "shiftName", "id", NewBaseUrl.shift_list_get),
    SHIFTDEP("班次", "shiftName", "id", NewBaseUrl.shift_list_shift_tally),
    ORDER("工序", "orderName", "id", NewBaseUrl.getOrderBeltlinesByArtlineId),
    /**
     * A boolean in fourth position selects the constructor that sets showNoLimit; this is the only
     * constant that sets it to true.
     */
    ORDERNOLIMIT("工序", "orderName", "id", true, NewBaseUrl.getOrderBeltlinesByArtlineId),
    /**
     * ORDER.url can be read here because ORDER is declared above and is already built; the
     * reference is copied, so later assigning ORDER.url leaves this url unchanged, though
     * switchBase rewrites both. The final null replaces the default hint from the field
     * initializer.
     */
    ORDERGROUP("工序", "name", "id", ORDER.url, NewBaseUrl.getOrderBeltlinesGroup, true, null),
    ORDER_BYBELTLINEID("工序", "orderName", "id", NewBaseUrl.listOrdersByBeltlineId),
    ORDER_BYBELTLINEIDWITHNULL("工序", "orderName", "id", NewBaseUrl.listOrdersByBeltlineIdWithNull),
    OPERATOR("操作工", "realName", "userId", NewBaseUrl.company_beltline_listworkers),
    FEEDBACKDEALWITHMAN("处理人", "realName", "userId", NewBaseUrl.user_deakwith_list_get),
    SPCDEVICEPROJECTCONFIG_DEVICESELECTVO("量具", "name", "id", NewBaseUrl.spcdeviceprojectconfig_deviceSelectVo),
    SPCDEVICEHIS_USERSELECTVO("设备测量人员", "name", "id", NewBaseUrl.spcdevicehis_userSelectVo),
    SPCDEVICE_PROJECTSELECTVO("测量项目", "name", "id", NewBaseUrl.spcdevice_projectSelectVo),
    COMPANY_BELTLINE_QUERYBYDEPARTMENTIDSORTWITHBELTLINEID("产线名称", "beltlineName", "id", NewBaseUrl.company_beltline_queryByDepartmentIdSortWithBeltlineId),
    COMPANY_DEVICE_QUERYBYDEPARTMENTIDSORTWITHBELTLINEID("设备名称", "deviceName", "id", NewBaseUrl.company_device_queryByDepartmentIdSortWithBeltlineId),
    DICTIONARYDATA_LIST_GET("数据字典", "dictValue", "id", NewBaseUrl.dictionarydata_list_get),
    DICTIONARYDATA_LIST_GET_CODE("数据字典", "dictValue", "id", "dictLabel", NewBaseUrl.dictionarydata_list_get),
    /**
     * Same address as DICTIONARYDATA_LIST_GET, but the identifier is read from the dictLabel key
     * instead of id.
     */
    DICTIONARYDATA_LIST_GET_2("数据字典", "dictValue", "dictLabel", NewBaseUrl.dictionarydata_list_get),
    CUSTOMER("客户", "name", "id", NewBaseUrl.customerinfo_list),
    LOCATION("库位", "name", "id", NewBaseUrl.goods_storagelocationinfo_tree),

    THORDER("订单号", "orderNum", "id", NewBaseUrl.order_list),
    SENDWORKID("子派工单（操作工）", "mappingNum", "id", "receiveUserName", NewBaseUrl.finishgoods_querySendworkMappingsByOrderId),
    ORDERMANAGE_ORDER("订单号", "orderNum", "id", NewBaseUrl.order_list),
    ORDERACTIONORDER("工序", "orderName", "id", NewBaseUrl.product_orderActionOrder),
    ORDERACTIONORDER2("测量项目", "parameterName", "parameterId", NewBaseUrl.product_orderActionOrder),
    DEVICETYPE("设备类别", "deviceTypeName", "id", NewBaseUrl.devicetype_list_get),
    DEVICEMODE("设备型号", "deviceModeName", "id", NewBaseUrl.devicemode_list_get),
    LASTORDER("上一道工序的报工单", "reportId", "id", NewBaseUrl.picking_queryPreviousOrderReporters),
    NEXTORDER("下一道工序的派工单", "mappingNum", "mappingId", NewBaseUrl.productinglib_queryNextOrderSendworkmappings),
    ORDER_QUERYBYPROJECTANDCUSTOMER("订单", "orderNum", "id", NewBaseUrl.order_queryByProjectAndCustomer),
    METARIALBYREQUIRE("材质", "dictValue", "id", NewBaseUrl.dictionarydata_listOrderMetarialByRequire),
    INSPECTION_PROJECT_QUERYSELECT("检验项目", "name", "id", NewBaseUrl.inspection_project_querySelect),
    PICKINGGETPICKINGRECORDSBYQRCODEID("领料记录", "name", "id", NewBaseUrl.picking_getPickingRecordsByQrcodeId),
    PRODUCTINGLIB_LIST("二维码ID", "name", "id", NewBaseUrl.productinglib_list),
    BELTLINEBYMUTIORDER("产线名称", "beltlineName", "id", NewBaseUrl.operationorderdepartmentmap_listBeltlinesByOrderIds),
    INSPECTION_PKG_LIST_PKGNUM("标识卡号", "pkgNum", "id", NewBaseUrl.inspection_pkg_list),
    ROLE_SELECTBYUSER("角色名称", "roleName", "roleId", NewBaseUrl.sys_role_selectByUser),
    SPCHARDWARELIST("软件版本", "hardwareCode", "id", NewBaseUrl.spc_hardware_list),
    SPCDEVICEDETECTMODECONFIG("检测模式", "dicIdShow", "inspectionMode", NewBaseUrl.spcdevicedetectmodeconfig_list),
    PAUSETIME("暂停标记", "dictValue", "id", NewBaseUrl.belt_exception_mark_listPauseTimeDicts),
    HANDOVERMATTERS("交接事项", "desc", "id", NewBaseUrl.companyhandovermatters_list),
    RAWMATERIAL_WAREHOUSE("仓库", "warehouseName", "id", NewBaseUrl.rawmaterial_warehouse_list),
    RAWMATERIAL_LOCATIONINFO("库位", "name", "id", NewBaseUrl.rawmaterial_locationinfo_list),
    /**
     * A boolean after the url selects the constructor that sets notShowBlank; urlGroup stays null.
     * The four REPORTCONFIG constants share one address and differ only in the name and id keys.
     */
    RAWMATERIAL_REPORTCONFIG("仓库", "inWarehouseName", "id", NewBaseUrl.rawmaterial_reportconfig_list,true),
    RAWMATERIAL_REPORTCONFIG_1("仓库", "firstOutWarehouseName", "firstOutWarehouseId", NewBaseUrl.rawmaterial_reportconfig_list,true),
    RAWMATERIAL_REPORTCONFIG_2("仓库", "inWarehouseName", "inWarehouseId", NewBaseUrl.rawmaterial_reportconfig_list,true),
    RAWMATERIAL_REPORTCONFIG_3("仓库", "lastInWarehouseName", "lastInWarehouseId", NewBaseUrl.rawmaterial_reportconfig_list,true),
    BELTLINEPLAN_PRODUCT("品名", "productName", "id", "productCode",NewBaseUrl.beltlineplan_beltlineplanconfigproduct_pageProductWithBeltlineId),
    BELTLINEPLANCONFIGQS("质量等级", "qsLevel", "id", NewBaseUrl.beltlineplan_beltlineplanconfigqs_list),

    /**
     * Seven-argument form: two addresses, notShowBlank true, and a hint that replaces the default.
     */
    PRODUCTGROUP("产品", "name", "id", NewBaseUrl.workshop_product_list, NewBaseUrl.beltlineplanconfigproduct_productList,true,"品名/品号"),
    PRODUCTGROUPOUT("产品", "name", "id", NewBaseUrl.workshop_product_list, NewBaseUrl.workshop_getOutProductList,true,"品名/品号"),

    DICTIONARYDATA_LISTORDERMATERIALS("数据字典", "dictValue", "id", NewBaseUrl.dictionarydata_listOrderMaterials),
    DICTIONARYDATA_LISTORDERMATERIALREQUIRES("数据字典", "dictValue", "id", NewBaseUrl.dictionarydata_listOrderMaterialRequires),

    INSPECT_STATUS("状态", "zhCNName", "value", NewBaseUrl.inspect_runstatus),
    INSPECT_LIST("产线或设备", "name", "id", NewBaseUrl.inspeectList),
    LOCATIONINFOTREE("入库仓库/库位", "name", "id", NewBaseUrl.locationinfo_getTreeByHouseTypes),
    BATCHNUMOUT("用料批号", "name", "id", NewBaseUrl.reportconfig_getBatchNum)
    ;

    /**
     * Record key whose value serves as the identifier.
     */
    public String id;
    public String title;
    /**
     * Record key whose value is displayed; this field is separate from the built-in name() method,
     * which still returns the constant identifier such as COMPANY.
     */
    public String name;
    /**
     * Set only by the six-argument constructor, so it is null for every constant except
     * BELTLINEBYDEPS.
     */
    public String listName;
    /**
     * Overwritten in place by switchBase.
     */
    public String url;
    /**
     * Null unless a constructor taking urlGroup is used; switchBase skips it when null.
     */
    public String urlGroup;
    /**
     * False unless one of the constructors taking this flag is used.
     */
    public boolean notShowBlank;
    public String extra;
    /**
     * Field initializers run before each constructor body, so these two defaults hold unless a
     * constructor assigns them.
     */
    public boolean showNoLimit = false;
    public String hint = "名称/编号";

    // Replaces the old base prefix of every url with the new base
    public static void switchBase(String newBase, String oldBase) {
        // A single outer try covers the loop: if a url is null, url.replace throws, the trace is
        // printed, and every constant after it keeps its old address.
        try {
            for (NetworkEnum ne : values()) {
                String url = ne.url;
                String urlGroup = ne.urlGroup;
                // String.replace removes every occurrence of oldBase, not just a leading one, and
                // newBase is then put in front; for example url A/x with oldBase A and newBase B
                // becomes B/x. If oldBase is absent, newBase is simply prepended, so oldBase must
                // be the base the urls currently hold.
                ne.url = newBase + url.replace(oldBase, "");
                if (urlGroup != null) {
                    // The inner catch stops a failure on urlGroup from ending the loop; url for
                    // this constant has already been replaced by then.
                    try {
                        ne.urlGroup = newBase +urlGroup.replace(oldBase ,"");
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Basic form: extra, listName and urlGroup stay null, notShowBlank stays false and hint keeps
     * its default.
     */
    NetworkEnum(String title, String name, String id, String url) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.title = title;
    }

    /**
     * Adds extra, a second record key.
     */
    NetworkEnum(String title, String name, String id, String extra, String url) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.title = title;
        this.extra = extra;
    }


    /**
     * Adds both extra and listName.
     */
    NetworkEnum(String title, String name, String id, String extra, String listName, String url) {
        this.id = id;
        this.name = name;
        this.listName = listName;
        this.url = url;
        this.title = title;
        this.extra = extra;
    }

    /**
     * Sets a second address and notShowBlank; hint keeps its default.
     */
    NetworkEnum(String title, String name, String id, String url, String urlGroup, boolean notShowBlank) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.title = title;
        this.urlGroup = urlGroup;
        this.notShowBlank = notShowBlank;
    }

    /**
     * Like the previous form but also replaces hint, which may be null.
     */
    NetworkEnum(String title, String name, String id, String url, String urlGroup, boolean notShowBlank, String hint) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.title = title;
        this.urlGroup = urlGroup;
        this.notShowBlank = notShowBlank;
        this.hint = hint;
    }

    /**
     * Sets notShowBlank without a second address; told apart from the five-String form by the
     * trailing boolean.
     */
    NetworkEnum(String title, String name, String id, String url, boolean notShowBlank) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.title = title;
        this.notShowBlank = notShowBlank;
    }

    /**
     * The boolean comes before url, so the compiler picks this form over the one setting
     * notShowBlank.
     */
    NetworkEnum(String title, String name, String id, boolean showNoLimit, String url) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.title = title;
        this.showNoLimit = showNoLimit;
    }


}
