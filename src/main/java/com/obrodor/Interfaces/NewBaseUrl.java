/*
 * Holds the app's server endpoint addresses as public static strings, each built once at class
 * initialization by joining the root held in base with a path, plus a few scan-related constants
 * and a nested holder of directory names. Request code reads these fields directly, so they act as
 * one shared, mutable, process-wide table. switchBase moves every base-derived field to a new root
 * in place through reflection and passes the new and old roots to NetworkEnum. getH5 maps whatever
 * root is current to a page host. Because each endpoint holds its own finished copy, assigning
 * base directly leaves every endpoint on the old root.
 */
package com.obrodor.Interfaces;

import com.obrodor.Enum.NetworkEnum;
import com.obrodor.MyApplication;
import com.obrodor.R;

import java.lang.reflect.Field;

/**
 * Every member is static and most endpoint fields are non-final, so a value written by switchBase
 * is what any later reader sees, and only another switchBase call rewrites them. The string fields
 * are independent values, not expressions tied to base, so editing one field's path at runtime
 * does not touch another field that happens to hold the same text.
 */
public class NewBaseUrl {

    /**
     * Root for every endpoint field that follows. Static initializers run in textual order, and a
     * simple-name reference to this field from an initializer placed above it is a compile error,
     * so this declaration must stay first. Assigning a new string here by hand changes only this
     * field and what getH5 returns, because each endpoint already holds a finished copy;
     * switchBase is the path that updates the derived fields too. The exact text also matters to
     * getH5, which compares it against a literal.
     */
    public static String base = "https://www.factory-cloud.example/proxyApi";  //正式主站

    /**
     * A plain numeric string that is not built from base. switchBase names it in its skip list;
     * without that, the rewrite would prepend the new root to these digits. It is public and
     * non-final, so any reader gets whatever was last stored.
     */
    public static String num = "20";
    /**
     * Gets the same treatment as num in switchBase: it is skipped by its name. Renaming either
     * field without changing the matching string literal in that skip list would let the rewrite
     * prefix it with the root.
     */
    public static String num_ten="10";


    /**
     * Built once when the class loads, as root plus path. Code that copies this string into its
     * own variable before a root switch keeps the old address, because strings are immutable and
     * switchBase only replaces the field's reference. Reading the field when a request is built
     * picks up the current root.
     */
    public static String Login_post = base + "/app/login";//密码登陆
    public static String Login_msg = base + "/sys/smsLogin";//短信登陆
    /**
     * The SMS login pair sits under the /sys module while the password and re-login routes sit
     * under /app, so the module segment of each address has to be copied exactly when a sibling
     * endpoint is added.
     */
    public static String sendLoginSms = base + "/sys/sendLoginSms";//短信发送验证码
    public static String app_againLogin = base + "/app/againLogin";//底层操作(三个模块中返回首页)后再次登陆同一个账户

    /**
     * The forgot-password and change-password groups each have three entries that differ only in
     * their final segment. sendForgetPwdSms sits directly under /sys while its two partners sit
     * under /sys/user, so the module segment cannot be assumed from the group.
     */
    public static String sendForgetPwdSms = base + "/sys/sendForgetPwdSms"; //发送验证码
    public static String smsForgetPasswordVerify = base + "/sys/user/smsForgetPasswordVerify"; //忘记密码验证校验验证码
    public static String smsForgetPassword = base + "/sys/user/smsForgetPassword"; //忘记密码修改密码

    public static String changePwdByNeed = base + "/sys/user/changePwdByNeed";//强制修改密码

    public static String sendChangePasswordSms = base + "/sys/user/sendChangePasswordSms";//修改密码 发送验证码
    public static String smsChangePasswordVerify = base + "/sys/user/smsChangePasswordVerify";//修改密码验证码校验
    public static String smsChangePassword = base + "/sys/user/smsChangePassword";//修改密码修改


    public static String company_list_get = base + "/sys/company/list";//列表
    /**
     * Ends in a slash, unlike company_list_get, so the string is a prefix: whatever a caller
     * concatenates becomes the last path segment. switchBase replaces only the root part and keeps
     * that trailing slash.
     */
    public static String company_info_get = base + "/sys/company/info/";//信息
    /**
     * appSelect is the final segment of several dropdown endpoints in this class, for company,
     * department, user, hardware, beltline, terminal and role, each under its own module path. The
     * segment alone does not tell which list comes back.
     */
    public static String company_select = base + "/sys/company/appSelect";//公司下拉框
    public static String sys_company_save = base + "/sys/company/save";//添加
    public static String sys_company_update = base + "/sys/company/update";//修改

    public static String sys_updaterecord_list = base + "/sys/updaterecord/list";//审批记录列表
    /**
     * Unlike company_info_get, this info path has no trailing slash. Concatenating text straight
     * onto it would run into the last segment instead of forming a new one.
     */
    public static String sys_updaterecord_info = base + "/sys/updaterecord/info";//审批详情

    public static String sys_companyconfig_codeConfig = base + "/sys/companyconfig/codeConfig";//条形码设置
    //部门

    public static String department_list_get = base + "/sys/department/list";//列表
    /**
     * The four department tree endpoints differ only in their final segment. getTreeBycompanyId
     * and getUserTreeBycompanyId are different routes although their field names differ only by a
     * suffix, so swapping one field for another changes which route is hit.
     */
    public static String department_tree_list = base + "/sys/department/getTreeBycompanyId";//树
    public static String department_tree_list_workarea = base + "/sys/department/getUserTreeBycompanyId";//树
    public static String department_tree_list_all = base + "/sys/department/allTree";//树
    public static String department_tree_list_self = base + "/sys/department/getParentTreeBycompanyId";//树 只有本部门

    public static String department_info_get = base + "/sys/department/info/";//信息
    public static String department_select = base + "/sys/department/appSelect";//部门下拉框
    public static String department_save = base + "/sys/department/save";//保存
    /**
     * appDelete ends in a slash like the info paths, so the appended value forms the final
     * segment. The save and update siblings have no slash.
     */
    public static String department_delete = base + "/sys/department/appDelete/";//删除
    public static String department_update = base + "/sys/department/update";//编辑
    //用户
    public static String user_list_get = base + "/sys/user/list";//列表
    public static String user_list_by_dep = base + "/sys/user/queryByDepartmentIds";//根据部门查用户
    public static String user_deakwith_list_get = base + "/sys/user/queryByDepartmentIdDealwithRole";//有处理意见的人员列表
    public static String user_info_get = base + "/sys/user/info/";//信息
    /**
     * Lives under /devicehouse/picking although it is listed with the user entries. Fields here
     * are grouped by app feature, so one server module's paths are scattered across the class, and
     * searching by path text finds every user of a route.
     */
    public static String user_info_get_qrcode = base + "/devicehouse/picking/getUserQrcodeInfo";//员工二维码信息
    /**
     * Same path as user_info_get except that it has no trailing slash. The two are distinct
     * strings, so code using one cannot move to the other without also changing what it appends.
     */
    public static String user_info_get_user = base + "/sys/user/info";//信息
    public static String picking_createReportUserQrcode = base + "/devicehouse/picking/createReportUserQrcode";//生成二维码
    public static String sys_user_appSave = base + "/sys/user/appSave";//添加
    public static String sys_user_appUpdate = base + "/sys/user/appUpdate";//修改
    public static String sys_user_appDelete = base + "/sys/user/appDelete/";//删除
    /**
     * The /v2/ segment belongs to the stored path, not to the root, so switchBase's replace of the
     * old root leaves it intact. With the trailing slash, whatever the caller appends forms the
     * segment after batchCreateQRcode/v2.
     */
    public static String sys_user_batchCreateQRcode_v2 = base + "/sys/user/batchCreateQRcode/v2/";//批量生成二维码

    public static String workArea_userworkarea_list = base + "/workArea/userworkarea/list";//获取工区列表
    public static String workArea_userworkarea_save = base + "/workArea/userworkarea/save";//保存

    /**
     * Holds the same path as sys_user_appSave. The two are separate fields, each rewritten on its
     * own by switchBase, so they stay equal after a root switch; editing the literal of one does
     * not change the other.
     */
    public static String user_save_post = base + "/sys/user/appSave";   //添加用户
    public static String user_select = base + "/sys/user/appSelect";//用户下拉框
    /**
     * These four entries share the final segment queryCreateUsers but sit under different record
     * modules. Only the module segment separates them, so each belongs with its own record kind.
     */
    public static String user_select_tally = base + "/company/devicecheckrecord/queryCreateUsers";//记录录入人下拉框
    public static String user_select_premaintenancerecord = base + "/company/premaintenancerecord/queryCreateUsers";//记录录入人下拉框
    public static String user_select_completeequipmentrecord = base + "/company/completeequipmentrecord/queryCreateUsers";//记录录入人下拉框
    public static String user_select_devicerepairrecord = base + "/company/devicerepairrecord/queryCreateUsers";//记录录入人下拉框

    public static String company_beltline_listworkers = base + "/company/beltline/listWorkers";//下拉框
    /**
     * Ends in a slash after getPreItemsByDeviceId, so the appended value becomes its own last
     * segment. Without the slash it would merge into the route name.
     */
    public static String company_premaintenancerecord_getPreItemsByDeviceId = base + "/company/premaintenancerecord/getPreItemsByDeviceId/";   //根据设备ID获取预防保养项目


    public static String sys_companyconfig_list = base + "/sys/companyconfig/list";//配置列表

    /**
     * Duplicates the path of sys_user_appUpdate, and user_delete_post below duplicates
     * sys_user_appDelete, trailing slash included. Both members of each pair stay equal across
     * switchBase because each is rewritten from its own old value.
     */
    public static String user_update_post = base + "/sys/user/appUpdate";   //编辑用户
    public static String user_delete_post = base + "/sys/user/appDelete/";   //删除用户

    /**
     * spc_hardware_list further down holds this same path under another name. switchBase rewrites
     * the two separately, so they stay equal only while neither literal is edited by hand.
     */
    public static String hardware_list_get = base + "/sys/hardwareinfo/list";   //获取硬件列表
    public static String hardwave_info_get = base + "/sys/hardwareinfo/info/";
    public static String hardwave_select = base + "/sys/hardwareinfo/appSelect";//硬件下拉框


    public static String beltline_list_get = base + "/company/beltline/list";   //获取流水线列表
    public static String beltline_list_all = base + "/company/beltline/selectAllList";   //公司所有流水线
    /**
     * selectRecursiveByDepartmentId appears under both the beltline and the device module. The
     * module segment decides which entity list comes back, so this field and
     * device_list_get_by_dep are not interchangeable.
     */
    public static String beltline_list_get_by_dep = base + "/company/beltline/selectRecursiveByDepartmentId";   //根据部门获取流水线
    public static String beltline_list_get_artline = base + "/devicehouse/operationartline/getBeltlinesByArtlineId";   //根据工艺卡部门获取流水线
    public static String beltline_list_get_deps = base + "/company/beltline/getBeltlineByDepartmentIds";   //根据多个部门获取流水线
    public static String beltline_info_get = base + "/company/beltline/info/";   //获取流水线详情 with i,动态字段
    public static String beltline_save = base + "/company/beltline/save";   //添加流水线
    public static String beltline_update = base + "/company/beltline/update";   //编辑流水线
    /**
     * Deletion goes through /v2/delete/ with a trailing slash, while the beltline info, save and
     * update routes are unversioned. The version lives in each field's own literal, so moving one
     * route to another version means editing only that field.
     */
    public static String beltline_delete = base + "/company/beltline/v2/delete/";   //删除流水线或删除二维码
    public static String beltline_select = base + "/company/beltline/appSelect";      //流水线下拉框
    public static String workArea_checkBeltlineInWorkArea = base + "/workArea/userworkarea/checkBeltlineInWorkArea";//判断流水线是否属于登陆人工区
    public static String beltline_tree = base + "/company/beltline/tree";      //流水线树


    public static String terminal_list_get = base + "/company/terminal/list";   //获取终端列表
    public static String terminal_info_get = base + "/company/terminal/info/";   //获取终端详情
    public static String terminal_select = base + "/company/terminal/appSelect";  //终端下拉框


    public static String shift_list_shift_by_time = base + "/company/shift/listShiftByTime";   //根据当前时间获取推荐班次 (只用于界面初次加载)
    public static String shift_list_get = base + "/company/shift/applist";   //获取班次列表
    public static String shift_list_get_time = base + "/company/shift/appGetShift";   //根据班次时间段获取班次 (班次输入框改变后用)
    public static String shift_list_getShiftList = base + "/company/shift/getShiftList";     //获取班次下拉列表
    /**
     * Sits under devicecheckrecord, not shift, so it is a separate route from
     * shift_list_shift_by_time even though both end in listShiftByTime.
     */
    public static String shift_list_shift_tally = base + "/company/devicecheckrecord/listShiftByTime";   //获取推荐班次
    public static String shift_list_dayRecordShift = base + "/company/devicecheckuser/dayRecordShift";   //获取自己的推荐班次以及已点检班次
    public static String shift_info_get = base + "/company/shift/info/";   //获取班次详情
    public static String shift_save_post = base + "/company/shift/save";   //添加班次
    public static String shift_update_post = base + "/company/shift/update";   //编辑班次
    public static String shift_delete_post = base + "/company/shift/appDelete/";   //删除班次

    public static String workcalendar_list_get = base + "/company/workcalendar/list";   //获取工作日历列表
    /**
     * workday_getworkdaybymonth further down also ends in getWorkDayByMonth but sits under
     * /common/workday instead of /company/workcalendar, so the two are distinct routes.
     */
    public static String workcalendar_month = base + "/company/workcalendar/getWorkDayByMonth";   //按月获取工作日历

    public static String remind_list_get = base + "/company/remindingrecord/list";   //获取提醒历史记录
    public static String remind_info_get = base + "/company/remindingrecord/info/";   //获取提醒详细信息

    /**
     * Role endpoints are split between /rbac/sysrole and /sys/role. List, info, save, update,
     * delete and the menu view use the first, while role_select and sys_role_selectByUser use the
     * second, so a new role endpoint's module prefix cannot be copied from its neighbour.
     */
    public static String role_list_get = base + "/rbac/sysrole/list";   //获取角色列表
    public static String role_info_get = base + "/rbac/sysrole/info/";   //获取角色详细信息
    public static String role_info_app = base + "/rbac/sysrole/appRoleMenu/";//查看角色菜单
    public static String role_select = base + "/sys/role/appSelect";   //获取角色列表
    public static String sys_role_selectByUser = base + "/sys/role/selectByUser";//查看角色菜单
    public static String sys_role_save = base + "/rbac/sysrole/save";//保存
    public static String sys_role_update = base + "/rbac/sysrole/update";//编辑
    public static String sys_role_delete = base + "/rbac/sysrole/delete";//删除


    public static String problemitem_list_get = base + "/company/problemitem/list";   //获取常见问题记录列表
    public static String problemitem_info_get = base + "/company/problemitem/info/";   //获取常见问题详情



    public static String devicetype_list_get = base + "/company/devicetype/list";   //获取设备类型列表
    public static String devicetype_delete = base + "/company/devicetype/v2/delete/";   //删除设备类型
    public static String devicetype_save = base + "/company/devicetype/save";   //保存设备类型
    public static String devicetype_update = base + "/company/devicetype/update";   //修改设备类型
    /**
     * Ends in a slash for an appended value, while problemitem_list_ByDeviceId right below has
     * none. The two field names differ mostly by letter case, so picking the wrong one changes
     * both the route and how the caller must form the address.
     */
    public static String problemitem_list_bydevicetype = base + "/company/devicetype/getProblemItemsByTypeId/";   //根据设备类型录入常见问题
    public static String problemitem_list_ByDeviceId = base + "/company/devicetype/getProblemItemsByDeviceId";   //根据设备类型录入常见问题(带id)
    public static String devicetype_info_get = base + "/company/devicetype/info/";   //获取设备类型详情

    public static String devicemode_list_get = base + "/company/devicemode/list";   //获取设备型号列表
    public static String devicemode_info_get = base + "/company/devicemode/info/";   //获取设备型号详情
    public static String devicemode_delete = base + "/company/devicemode/v2/delete/";   //删除设备型号
    public static String devicemode_save = base + "/company/devicemode/save";   //保存设备型号
    public static String devicemode_update = base + "/company/devicemode/update";   //修改设备型号


    public static String device_list_get = base + "/company/device/list";   //获取设备列表
    public static String company_device_save = base + "/company/device/save";   //保存设备
    public static String company_device_delete = base + "/company/device/v2/delete/";   //删除设备或删除二维码
    public static String company_device_update = base + "/company/device/update";   //修改设备

    /**
     * The three batch QR-code routes each end in /v2/ and a trailing slash, under the device,
     * beltline and SPC device modules in that order. Whatever the caller appends becomes the
     * segment after v2.
     */
    public static String company_device_batchCreateQRcode = base + "/company/device/batchCreateQRcode/v2/";   //设备二维码生成
    public static String company_belt_batchCreateQRcode = base + "/company/beltline/batchCreateQRcode/v2/";     //流水线二维码生成
    public static String company_spcdevice_batchCreateQRcode = base + "/spc/spcdevice/batchCreateQRcode/v2/";   //生成SPC设备二维码

    public static String device_list_get_belt = base + "/company/device/queryDevicesByBeltline";   //根据流水线获取设备列表
    public static String device_list_get_pre = base + "/company/premaintenancerecord/getPreDevices";    //获取设备列表 预防保养记录专用
    public static String device_list_get_check = base + "/company/completeequipmentrecord/getCompleteDevices";    //获取设备列表 整机检查记录专用
    public static String device_list_get_by_dep = base + "/company/device/selectRecursiveByDepartmentId";   //根据部门获取设备
    public static String device_info_get = base + "/company/device/info/";   //获取设备详情

    public static String dictionarydata_list_get = base + "/sys/dictionarydata/list";   //获取字典列表
    public static String dictionarydata_listOrderMaterials = base + "/sys/dictionarydata/listOrderMaterials";   // 订单属性列表
    public static String dictionarydata_listOrderMaterialRequires = base + "/sys/dictionarydata/listOrderMaterialRequires";   //订单物料需求列表
    public static String dictionarydata_listOrderMetarialByRequire = base + "/sys/dictionarydata/listOrderMetarialByRequire";   //订单物料列表


    public static String devicecheckrecord_list_get = base + "/company/devicecheckrecord/list";     //获取点检看板列表
    public static String devicecheckuser_list_get = base + "/company/devicecheckuser/list";     //获取设备点检看板列表
    /**
     * Named under devicecheckuser, but its path is under devicecheckrecord with the final segment
     * listCount. When tracing which route a screen calls, go by the path string, not the field
     * name.
     */
    public static String devicecheckuser_list_count = base + "/company/devicecheckrecord/listCount";     //获取点检汇总列表
    public static String devicecheckrecord_info_get = base + "/company/devicecheckrecord/info/";   //获取点检记录详情
    /**
     * Save and update go through a /v2/ path, while info, delete and verify for the same record
     * stay unversioned and end in a slash. The version sits inside the stored path, so switchBase
     * leaves it alone.
     */
    public static String devicecheckrecord_save = base + "/company/devicecheckrecord/v2/save";   //保存点检记录
    public static String devicecheckrecord_update = base + "/company/devicecheckrecord/v2/update";   //修改点检记录
    public static String devicecheckrecord_delete = base + "/company/devicecheckrecord/delete/";   //删除点检记录
    public static String devicecheckrecord_verify = base + "/company/devicecheckrecord/verify/";   //审核点检记录
    public static String devicecheckrecord_checkrecords = base + "/company/devicecheckrecord/checkrecords/";   //获取设备点检历史记录
    /**
     * The trailing digit is part of the route name checkrecordsBydeviceIds2, and the trailing
     * slash makes the appended value a separate segment after it.
     */
    public static String devicecheckuser_checkrecords = base + "/company/devicecheckuser/checkrecordsBydeviceIds2/";   //获取设备点检历史记录
    public static String devicecheckrecord_checkshifttime = base + "/company/devicecheckrecord/checkShiftTime";   //判断点检时间是否在班次内
    public static String devicecheckrecord_getExceptionCheckDevices = base + "/company/devicecheckrecord/getExceptionCheckDevices";   //获取点检异常设备(待办)
    public static String devicecheckuser_userDevices = base + "/company/devicecheckuser/userDevices";   //获取勾选点检人员的设备
    public static String devicecheckuser_userDevicesSelect = base + "/company/devicecheckuser/userDevicesSelect";   //获取勾选点检人员的设备
    public static String device_tree = base + "/company/device/tree";      //设备树

    public static String devicecheckuser_reset = base + "/company/devicecheckuser/reset";      //设备点检重置
    public static String devicecheckrecord_checkTime = base + "/company/devicecheckrecord/checkTime";          //点检未完成时间判断


    public static String premaintenancerecord_list_get = base + "/company/premaintenancerecord/list";     //获取预防保养列表
    /**
     * list and listShould are separate routes under the same module and carry the same label in
     * their comments, so the final segment is the only thing telling them apart.
     */
    public static String premaintenancerecord_listShould = base + "/company/premaintenancerecord/listShould";     //获取预防保养列表
    public static String premaintenancerecord_info_get = base + "/company/premaintenancerecord/info/";   //获取预防保养记录详情
    public static String premaintenancerecord_save = base + "/company/premaintenancerecord/save";   //保存预防保养记录
    public static String premaintenancerecord_update = base + "/company/premaintenancerecord/update";   //修改预防保养记录
    public static String premaintenancerecord_delete = base + "/company/premaintenancerecord/delete/";   //删除预防保养记录
    /**
     * Named as a second premaintenance delete, but its path is under /company/prelastrecord, a
     * different module from premaintenancerecord_delete. Both end in a slash and take an appended
     * final segment.
     */
    public static String premaintenancerecord_delete_2 = base + "/company/prelastrecord/delete/";   //删除预防保养预判明细记录

    public static String premaintenancerecord_verify = base + "/company/premaintenancerecord/verify/";   //审核预防保养记录
    /**
     * queryCount is the final segment of many count endpoints across modules. Each field is bound
     * to its own module path, so a count route is picked by field, not by the shared segment.
     */
    public static String premaintenancerecord_count = base + "/company/premaintenancerecord/queryCount";   //获取已执行列表

    public static String completeequipmentrecord_list_get = base + "/company/completeequipmentrecord/list";     //获取整机检查列表
    public static String completeequipmentrecord_count = base + "/company/completeequipmentrecord/queryCount";     //获取整机检查未执行列表

    public static String completeequipmentrecord_info_get = base + "/company/completeequipmentrecord/info/";   //获取整机检查记录详情
    public static String completeequipmentrecord_save = base + "/company/completeequipmentrecord/save";   //保存整机检查记录
    public static String completeequipmentrecord_update = base + "/company/completeequipmentrecord/update";   //修改整机检查记录
    public static String completeequipmentrecord_delete = base + "/company/completeequipmentrecord/delete/";   //删除整机检查记录
    public static String completeequipmentrecord_verify = base + "/company/completeequipmentrecord/verify/";   //审核整机检查记录

    public static String getOrderBeltlinesByArtlineId = base + "/devicehouse/operationartline/getOrderBeltlinesByArtlineId";   //订单流水线（带部门属性）
    public static String getOrderBeltlinesGroup = base + "/beltlineplan/beltlineplanartline/artlineOrderGroupList";
    public static String listOrdersByBeltlineId = base + "/devicehouse/operationorderdepartmentmap/listOrdersByBeltlineId";   //订单filter流水线
    /**
     * Separate route from listOrdersByBeltlineId; only the WithNull suffix on the last segment
     * distinguishes them, and both share the operationorderdepartmentmap module.
     */
    public static String listOrdersByBeltlineIdWithNull = base + "/devicehouse/operationorderdepartmentmap/listOrdersByBeltlineIdWithNull";   //订单filter流水线
    public static String devicerepairrecord_list_get = base + "/company/devicerepairrecord/list";     //获取待办列表
    public static String devicerepairrecord_info_get = base + "/company/devicerepairrecord/info/";   //获取维修记录详情
    public static String devicerepairrecord_save = base + "/company/devicerepairrecord/save";   //保存维修记录
    public static String devicerepairrecord_update = base + "/company/devicerepairrecord/update";   //修改维修记录
    public static String devicerepairrecord_delete = base + "/company/devicerepairrecord/delete/";   //删除维修记录
    public static String devicerepairrecord_verify = base + "/company/devicerepairrecord/verify/";   //关闭维修记录
    public static String devicerepairrecord_repair = base + "/company/devicerepairrecord/repair";   //指派维修员
    /**
     * startRepair ends in a slash, while devicerepairrecord_repair above does not; the assignment
     * route and the start route build their addresses differently.
     */
    public static String devicerepairrecord_startRepair = base + "/company/devicerepairrecord/startRepair/";   //开始维修

    public static String user_repairList = base + "/sys/user/repairList";   //维修人员列表

    /**
     * The update check is built from the same root as every other endpoint, so after switchBase it
     * also goes to the new root.
     */
    public static String app_update = base + "/appversioninfo/checkUpdate";   //检查APP更新

    public static String indexData = base + "/app/tomanIndexData";   //首页统计 APP
    public static String getAllNotifyMessage = base + "/app/getAllNotifyMessage";   //获取消息列表
    public static String getNotifyMessageByType = base + "/app/getNotifyMessageByType";   //根据消息类型获取消息
    public static String getAllNotifyCount = base + "/app/getAllNotifyCount";   //获取消息类型以及未读取数量
    public static String getNotifyClear = base + "/app/notify/clear";   //清空消息

    /**
     * Directory names kept as final constants and not built from base, so a root switch never
     * touches them. Being compile-time constant strings, they are inlined into the code that
     * references them.
     */
    public static final class FileDir {
        /**
         * Each value begins and ends with a slash, so it can sit between a prefix and a file name
         * without extra separators. Joining it to a prefix that already ends in a slash gives a
         * doubled slash.
         */
        public static final String IMG = "/toman/img/";         //图片资源
        public static final String FILE = "/toman/file/";       //文件资源
        public static final String MEDIA = "/toman/media/";     //语音视频等媒体资源
    }

    public static String user_update_post_photo = base + "/sys/user/uploadPhoto";   //更新个人头像
    public static String user_update_post_user = base + "/sys/user/appUpdateUser";   //更新个人信息
    public static String user_update_pwd = base + "/sys/user/password";   //修改密码
    public static String suggestion_save = base + "/sys/suggestion/save";   //问题反馈

    public static String workshop_plan_list = base + "/devicehouse/plan/list";    //车间管理-生产计划
    public static String workshop_plan_queryCount = base + "/devicehouse/plan/queryCount";    //车间管理-生产计划数量
    public static String workshop_plan_info = base + "/devicehouse/plan/info/";    //车间管理-生产计划详情
    public static String workshop_plan_sendworkorder_save = base + "/devicehouse/sendworkorder/save";    //车间管理-生产任务单保存
    /**
     * Holds the same path as getOrderBeltlinesByArtlineId above, under a workshop-prefixed name.
     * The two are rewritten separately by switchBase and stay equal as long as neither literal is
     * edited alone.
     */
    public static String workshop_plan_getorderbeltlinesbyartlineid = base + "/devicehouse/operationartline/getOrderBeltlinesByArtlineId";    //车间管理-工艺卡流水线
    public static String workshop_get_list = base + "/devicehouse/sendworkordermapping/listAllSendworkOrders";    //车间管理-领取列表
    public static String workshop_get_list_queryCount = base + "/devicehouse/sendworkordermapping/queryCount";    //车间管理-领取列表数量
    /**
     * Ends in a slash, so the appended value forms the last segment of the mapping delete route.
     * workshop_get_update, in the same module, has none.
     */
    public static String sendworkordermapping_delete = base + "/devicehouse/sendworkordermapping/delete/";    //待领取-删除
    public static String combinereport_inf = base + "/devicehouse/sendworkordermapping/info/";    //领取详情
    public static String workshop_submit_list = base + "/devicehouse/combinereport/list";    //车间管理-查看领取列表
    public static String workshop_submit_list_queryCount = base + "/devicehouse/combinereport/queryCount";    //车间管理-查看领取列表数量
    public static String workshop_plan_verify = base + "/devicehouse/plan/verify/";    //车间管理-生产计划审核

    public static String workshop_plan_dekete = base + "/devicehouse/plan/delete/";    //车间管理-生产计划删除

    public static String workshop_plan_complete = base + "/devicehouse/plan/complete/";    //车间管理-生产计划完成
    public static String workshop_plan_complete_confirm = base + "/devicehouse/plan/queryUnFinishedOrdersByPlanId/";    //生产计划确认完成

    public static String workshop_product_list = base + "/devicehouse/product/listWithEffectiveStatus";   //产品信息
    public static String workshop_getOutProductList = base + "/rawmaterial/reportconfig/getOutProductList";   //生产产品列表
    /**
     * materialtrace_getBatchNum further down also ends in getBatchNum but sits under
     * /rawmaterial/materialtrace, not reportconfig, so the two batch-number lookups are different
     * routes.
     */
    public static String reportconfig_getBatchNum = base + "/rawmaterial/reportconfig/getBatchNum";   //查询生产批次号


    public static String workshop_operationartline_list = base + "/devicehouse/operationartline/listAll";   //工艺卡（分部门）

    public static String workshop_plan_update = base + "/devicehouse/plan/update";   //生产计划单 编辑修改
    public static String workshop_plan_save = base + "/devicehouse/plan/save";   //生产计划保存
    public static String workshop_sendworkorder_list = base + "/devicehouse/sendworkorder/list";   //车间管理-生产任务单列表
    public static String workshop_sendworkorder_queryCount = base + "/devicehouse/sendworkorder/queryCount";   //数量
    public static String workshop_plan_sendworkorder_info = base + "/devicehouse/sendworkorder/info/";   //车间管理-生产任务单详情
    public static String workshop_sendworkorder_verify = base + "/devicehouse/sendworkorder/verify/";    //车间管理-生产任务单审核
    public static String workshop_sendworkorder_delete = base + "/devicehouse/sendworkorder/delete/";    //车间管理-生产任务单删除
    public static String workshop_sendworkorder_update = base + "/devicehouse/sendworkorder/update";    //车间管理-生产任务单修改
    public static String workshop_sendworkorder_updateStatusPause = base + "/devicehouse/sendworkorder/updateStatusPause/";    //车间管理-生产任务单暂停
    public static String workshop_sendworkorder_updateStatusContinue = base + "/devicehouse/sendworkorder/updateStatusContinue/";    //车间管理-生产任务单继续
    public static String workshop_sendworkorder_updateStatusEnd = base + "/devicehouse/sendworkorder/updateStatusEnd/";    //车间管理-生产任务单结束
    public static String workshop_sendworkorder_updatemappings = base + "/devicehouse/sendworkorder/updateMappings";    //车间管理-生产任务单部门领取回退修改
    /**
     * updateMappings and updateMappingsByOrderId share one label in their comments but are
     * separate routes; neither ends in a slash.
     */
    public static String workshop_sendworkorder_updatemappingsbyorderid = base + "/devicehouse/sendworkorder/updateMappingsByOrderId";    //车间管理-生产任务单部门领取回退修改
    public static String workshop_sendworkorder_countCompleteCount = base + "/devicehouse/sendworkordermapping/countCompleteCount/";    //车间管理-生产任务单领取列表修改回退num
    public static String operationorderdepartmentmap_listBeltlinesByOrderIds = base + "/devicehouse/operationorderdepartmentmap/listBeltlinesByOrderIds";    //车间管理-根据订单ids获取所有的可领取流水线
    /**
     * Ends in a slash after receiveSelected, so the appended text forms the final segment of the
     * receive route.
     */
    public static String workshop_get_get = base + "/devicehouse/sendworkordermapping/receiveSelected/";    //车间管理-领取接口
    public static String workshop_get_update = base + "/devicehouse/sendworkordermapping/update";    //车间管理-设置优先级
    public static String workshop_submit_firstreport = base + "/devicehouse/sendworkordermapping/firstReport";    //车间管理-首件检测报告保存
    public static String workshop_submit_benchreport = base + "/devicehouse/sendworkordermapping/batchReport";    //车间管理-批次报检报告保存
    /**
     * Same path as workshop_sendworkorder_countCompleteCount above, trailing slash included, and
     * with the same label. Both fields stay equal through switchBase because each is rewritten
     * from its own old value.
     */
    public static String workshop_submit_countCompleteCount = base + "/devicehouse/sendworkordermapping/countCompleteCount/";    //车间管理-生产任务单领取列表修改回退num
    public static String workshop_combinereport_info = base + "/devicehouse/combinereport/info";    //车间管理-综合报告单详情
    public static String workshop_submit_firstreport_update = base + "/devicehouse/deivcehousefirstreportorder/update";    //车间管理-首件检测报告单修改
    public static String workshop_submit_benchreport_update = base + "/devicehouse/deivcehousebatchreportorder/update";    //车间管理-批次报检单修改
    /**
     * The first-report verify route ends in verify/ and takes an appended segment. The
     * batch-report verify goes to appVerify with no slash, and the batch variant ends in
     * batchVerifyByIds/, so these three calls form their addresses in different ways.
     */
    public static String workshop_submit_firstreport_verify = base + "/devicehouse/deivcehousefirstreportorder/verify/";    //车间管理-首件检测报告单审核
    public static String workshop_submit_benchreport_verify = base + "/devicehouse/deivcehousebatchreportorder/appVerify";    //车间管理-批次报检单审核
    public static String workshop_submit_benchreport_batchVerifyByIds = base + "/devicehouse/deivcehousebatchreportorder/batchVerifyByIds/";    //车间管理-批次报检单批量审核
    public static String combinereport_queryInfoByQrcodeId = base + "/devicehouse/combinereport/queryInfoByQrcodeId";    //车间管理-通过二维码id查看综合检测报告
    public static String workshop_submit_delete = base + "/devicehouse/combinereport/delete";    //车间管理-删除综合报告单
    public static String workshop_firstquality_list = base + "/devicehouse/firstquality/list";    //车间管理-首件品质判定单检测
    public static String workshop_firstquality_delete = base + "/devicehouse/firstquality/delete/";    //车间管理-首件品质判定单删除
    public static String workshop_firstquality_verify = base + "/devicehouse/firstquality/verify";    //车间管理-首件品质判定单审核
    /**
     * The single first-quality verify route has no trailing slash, while verifyBatch does. This is
     * the reverse of modules where single verify is the one that takes an appended segment.
     */
    public static String workshop_firstquality_verify_batch = base + "/devicehouse/firstquality/verifyBatch/";    //车间管理-首件品质判定单批量审核
    public static String workshop_firstquality_save = base + "/devicehouse/firstquality/save";    //车间管理-首件品质判定单保存
    public static String workshop_firstquality_update = base + "/devicehouse/firstquality/update";    //车间管理-首件品质判定单编辑
    public static String workshop_inspectionreport_list = base + "/devicehouse/inspectionreport/list";    //车间管理-巡检报告单列表
    public static String workshop_inspectionreport_delete = base + "/devicehouse/inspectionreport/delete/";    //车间管理-巡检报告单删除
    public static String workshop_inspectionreport_save = base + "/devicehouse/inspectionreport/save";    //车间管理-巡检报告单保存
    public static String workshop_inspectionreport_update = base + "/devicehouse/inspectionreport/update";    //车间管理-巡检报告单编辑
    public static String workshop_devicehouseadjusttable_list = base + "/devicehouse/devicehouseadjusttable/list";    //车间管理-调机报告单列表
    public static String workshop_devicehouseadjusttable_delete = base + "/devicehouse/devicehouseadjusttable/delete/";    //车间管理-调机报告单删除
    public static String workshop_devicehouseadjusttable_inf = base + "/devicehouse/devicehouseadjusttable/info/";    //车间管理-调机报告单查看
    /**
     * In the adjustment-report group, process, complete, closecase, delete and info all end in a
     * slash, while list, update and save do not; the slash-ended routes take their appended value
     * as the final segment.
     */
    public static String workshop_devicehouseadjusttable_process = base + "/devicehouse/devicehouseadjusttable/process/";    //车间管理-调机报告单处理
    public static String workshop_devicehouseadjusttable_complete = base + "/devicehouse/devicehouseadjusttable/complete/";    //车间管理-调机报告单结果
    public static String workshop_devicehouseadjusttable_closecase = base + "/devicehouse/devicehouseadjusttable/closecase/";    //车间管理-调机报告单结案
    public static String workshop_devicehouseadjusttable_update = base + "/devicehouse/devicehouseadjusttable/update";    //车间管理-调机报告单编辑
    public static String workshop_devicehouseadjusttable_save = base + "/devicehouse/devicehouseadjusttable/save";    //车间管理-调机报告单保存
    public static String workshop_devicehousechangegrindingwheel_list = base + "/devicehouse/devicehousechangegrindingwheel/list";    //车间管理-胚体砂轮更换列表
    public static String workshop_devicehousechangegrindingwheel_delete = base + "/devicehouse/devicehousechangegrindingwheel/delete/";    //车间管理-胚体砂轮更换删除
    public static String workshop_devicehousechangegrindingwheel_verify = base + "/devicehouse/devicehousechangegrindingwheel/verify/";    //车间管理-胚体砂轮更换审核
    public static String workshop_devicehousechangegrindingwheel_update = base + "/devicehouse/devicehousechangegrindingwheel/update";    //车间管理-胚体砂轮更换修改
    public static String workshop_devicehousechangegrindingwheel_save = base + "/devicehouse/devicehousechangegrindingwheel/save";    //车间管理-胚体砂轮更换保存


    public static String management_feedback_list = base + "/sys/feedback/list";    //管理-公司留言板
    public static String management_feedback_save = base + "/sys/feedback/save";    //管理-公司留言板新增
    public static String management_feedback_update = base + "/sys/feedback/update";    //管理-公司留言板编辑
    public static String management_feedback_delete = base + "/sys/feedback/delete/";    //管理-公司留言板删除
    /**
     * The feedback delete, allocation, dealwith, audit and classify routes end in a slash and take
     * an appended final segment; list, save and update do not.
     */
    public static String management_feedback_allocation = base + "/sys/feedback/allocation/";    //管理-公司留言板分配处理人
    public static String management_feedback_dealwith = base + "/sys/feedback/dealwith/";    //管理-公司留言板设置处理意见
    public static String management_feedback_audit = base + "/sys/feedback/audit/";    //管理-公司留言板设置管理者结束
    public static String management_feedback_classify = base + "/sys/feedback/classify/";    //管理-公司留言板修改分类

    public static String management_beltlineinspect_list = base + "/company/beltline/beltlineInspectList";//管理-流水线封盖设备检测
    public static String management_beltlineinspect_wifi = base + "/company/terminal/getWifi";//管理-获取wifi
    public static String inspect_runstatus = base + "/inspact/run-status-enum";    //检测结果状态字典
    public static String inspeectList = base + "/company/beltline/inspeectList";//管理-流水线封盖设备检测异常确认

    public static String management_warmupterminal_list = base + "/company/terminal/getWarmUpTerminalList";//管理-流水线预热设备检测
    /**
     * The /cdiServer segment comes right after the root inside the stored string. switchBase
     * removes only the old root text, so this middle segment survives a switch and the route keeps
     * its extra prefix under the new root.
     */
    public static String management_warmupterminal_warm = base + "/cdiServer/company/terminal/warmUp";//管理-预热终端
    public static String management_warmupterminal_stop = base + "/cdiServer/company/terminal/stopWarmUp";//管理-停止预热终端

    public static String management_warmupterminalconfig_list = base + "/company/warmupconfig/list";    //管理-预热终端配置列表
    public static String management_warmupterminalconfig_audit = base + "/company/warmupconfig/audit/";    //管理-预热终端配置审核
    public static String management_warmupterminalconfig_delete = base + "/company/warmupconfig/delete/";    //管理-预热终端配置删除
    public static String management_warmupterminalconfig_update = base + "/company/warmupconfig/update";    //管理-预热终端配置编辑
    public static String management_warmupterminalconfig_save = base + "/company/warmupconfig/save";    //管理-预热终端配置新增

    public static String querymultiple_companylist = base + "/sys/user/queryMultipleCompanyList";    //获取用户对应的表

    public static String devicehousemonthplan_appselectlist = base + "/devicehouse/devicehousemonthplan/appSelectlist";    //获取工序管理 月计划
    public static String devicehousemonthplan_save = base + "/devicehouse/devicehousemonthplan/save";    //工序管理 月计划保存
    public static String devicehousemonthplan_delete = base + "/devicehouse/devicehousemonthplan/delete/";    //工序管理 月计划删除
    public static String devicehousemonthplan_update = base + "/devicehouse/devicehousemonthplan/update";    //工序管理 月计划修改
    public static String devicehousedayplan_appselectlist = base + "/devicehouse/devicehousedayplan/appSelectlist";    //获取工序管理 日计划
    public static String devicehousedayplan_save = base + "/devicehouse/devicehousedayplan/save";    //工序管理 日计划保存
    public static String devicehousedayplan_delete = base + "/devicehouse/devicehousedayplan/delete/";    //工序管理 日计划删除
    public static String devicehousedayplan_update = base + "/devicehouse/devicehousedayplan/update";    //工序管理 日计划修改
    /**
     * Stored in a field named for the month plan, but its path is under devicehousedayplan. Go by
     * the path when deciding which plan route a duplicate check hits.
     */
    public static String devicehousemonthplan_validateDuplicateDayPlan = base + "/devicehouse/devicehousedayplan/validateDuplicateDayPlan";    //检测重复 工序管理 日计划
    public static String devicehouseproductreport_save = base + "/devicehouse/devicehouseproductreport/save";    //日报 保存
    public static String devicehouseproductreport_list = base + "/devicehouse/devicehouseproductreport/list";    //日报 列表
    public static String devicehouseproductreport_update = base + "/devicehouse/devicehouseproductreport/update";    //日报 修改
    public static String devicehouseproductreport_audit = base + "/devicehouse/devicehouseproductreport/audit/";    //日报 审核
    public static String devicehouseproductreport_delete = base + "/devicehouse/devicehouseproductreport/delete/";    //日报 删除
    public static String devicehouseproductreport_auditsingle = base + "/devicehouse/devicehouseproductreport/auditSingle";    //日报 单个审核

    public static String devicehouse_noplanreport_save = base + "/devicehouse/noplanreport/save";    //机加工车间无单产品生产报表 保存
    /**
     * The no-plan report routes mix an unversioned save, update and appVerify with /v2/ list,
     * count, delete and batch verify, plus a separate /v2/ save and update. Each field carries its
     * own version, so picking a variant means picking a field.
     */
    public static String devicehouse_noplanreport_list = base + "/devicehouse/noplanreport/v2/list";    //机加车间无计划报表 列表
    public static String devicehouse_noplanreport_count= base + "/devicehouse/noplanreport/v2/queryCount";    //机加车间无计划报表 数量
    public static String devicehouse_noplanreport_update = base + "/devicehouse/noplanreport/update";    //机加车间无计划报表 修改
    /**
     * Named audit, but its path ends in batchVerifyByIds/ under the /v2/ module, so the appended
     * value is the last segment of a batch verify route.
     */
    public static String devicehouse_noplanreport_audit = base + "/devicehouse/noplanreport/v2/batchVerifyByIds/";    //机加车间无计划报表 审核
    public static String devicehouse_noplanreport_delete = base + "/devicehouse/noplanreport/v2/delete/";    //机加车间无计划报表 删除
    public static String devicehouse_noplanreport_appverify = base + "/devicehouse/noplanreport/appVerify";    //机加车间无计划报表 没有计划的流水线上，汇报废品
    public static String devicehouse_noplanreport_v2_save = base + "/devicehouse/noplanreport/v2/save";    //机加车间无计划汇报—添加带bom的汇报保存
    public static String devicehouse_noplanreport_v2_update = base + "/devicehouse/noplanreport/v2/update";    //机加车间无计划汇报—添加带bom的汇报修改
    public static String devicehouse_noplanreport_v2_appVerify = base + "/devicehouse/noplanreport/v2/appVerify";    //机加车间无计划汇报—添加带bom的汇报审核
    public static String devicehouse_noplanreport_v2_getInitData = base + "/devicehouse/noplanreport/v2/getInitData";    //机加车间无计划汇报—添加带bom的汇报 获取默认流水线与设备
    public static String devicehouse_noplanreport_v2_info = base + "/devicehouse/noplanreport/v2/info/";    //机加车间无计划汇报—添加带bom的汇报 详情
    public static String devicehouse_noplanreport_v2_getInitDataByBeltlineId = base + "/devicehouse/noplanreport/v2/getInitDataByBeltlineId";    //根据流水线id获取初始数据
    public static String devicehouse_noplanreport_v2_getInitDataByDeviceId = base + "/devicehouse/noplanreport/v2/getInitDataByDeviceId";    //根据设备id获取初始数据
    public static String devicehouse_noplanreport_v2_getInitDataByUserId = base + "/devicehouse/noplanreport/v2/getInitDataByUserId";    //根据用户id获取初始数据


    public static String rawmaterial_warehouse_list = base + "/rawmaterial/warehouse/list";    //仓库列表
    public static String rawmaterial_locationinfo_list = base + "/rawmaterial/locationinfo/list";    //库位列表


    public static String devicehouse_operationartline_getBeltlinesByDepartmentIdOrderId = base + "/devicehouse/operationartline/getBeltlinesByDepartmentIdOrderId";    //部分流水线
    public static String devicehouse_operationorderdepartmentmap_listBeltlinesByOrderId = base + "/devicehouse/operationorderdepartmentmap/listBeltlinesByOrderId";    //部分流水线
    /**
     * Same path as operationorderdepartmentmap_listBeltlinesByOrderIds in the workshop group.
     * listBeltlinesByOrderId just above differs only by the final plural s, which changes the
     * route.
     */
    public static String devicehouse_operationorderdepartmentmap_listBeltlinesByOrderIds = base + "/devicehouse/operationorderdepartmentmap/listBeltlinesByOrderIds";    //部分流水线


    /**
     * Error logs use the same root as every other endpoint, so after a switch they go to the new
     * root as well; no separate logging host is defined here.
     */
    public static String log_save = base + "/sys/log/save";    //电子工牌登陆/管理页面获取token失败上传异常日志

    public static String company_customusermenu_list = base + "/company/customusermenu/list";    //用户自定义菜单列表
    public static String company_customusermenu_userMenuList = base + "/company/customusermenu/userMenuList";    //用户自定义菜单列表
    /**
     * Named with the customusermenu prefix, but its path is under /rbac/sysmenu, a different
     * module from the rest of this group.
     */
    public static String company_customusermenu_userMenuTree = base + "/rbac/sysmenu/userMenuTree";    //用户自定义菜单树
    public static String company_customusermenu_runstatus = base + "/company/customusermenu/run-status-statistic";    //用户自定义菜单类型列表
    public static String company_customusermenu_update = base + "/company/customusermenu/saveOrUpdate";    //用户自定义菜单保存

    public static String queryQrcodeResultMenu = base + "/devicehouse/picking/queryQrcodeResultMenu";    //通用报工页面初始化
    /**
     * Ends in a slash after menuByQrId, so the appended value becomes the final segment of the SPC
     * menu route.
     */
    public static String queryQrcodeSpcdeviceMenu = base + "/spc/spcdevice/menuByQrId/";    //SPC二维码菜单展示

    public static String qrcodeMenu_queryQrcodeMenuByDevice = base + "/qrcodeMenu/queryQrcodeMenuByDevice";    //点检二维码
    public static String qrcodeMenu_queryQrcodeMenuByBeltline = base + "/qrcodeMenu/queryQrcodeMenuByBeltline";    //流水线二维码
    public static String qrcodeMenu_queryQrcodeMenuByUser = base + "/qrcodeMenu/queryQrcodeMenuByUser";    //工号二维码


    public static String workday_getworkdaybymonth = base + "/common/workday/getWorkDayByMonth";      //根据月份获取工作日历

    public static String pda_login = base + "/app/cardLogin";      //工牌登陆

    public static String getCompanyBDTCount = base + "/home/companyIndex/getCompanyBDTCount";      //公司看板

    /**
     * Holds the same path as devicehousedayplan_appselectlist above, under a report-oriented name;
     * both are rewritten independently and stay equal unless one literal changes.
     */
    public static String get_easy_report = base + "/devicehouse/devicehousedayplan/appSelectlist";      //日报
    public static String get_plan_report = base + "/devicehouse/plan/planIndex";      //计划
    public static String get_tally_report = base + "/home/companyIndex/getCompanyStaticsData";      //点检

    public static String appUpdateDeviceToken = base + "/sys/user/appUpdateDeviceToken";      //app保存用户推送id
    public static String logout = base + "/app/logout";      //退出登录

    public static String queryBeltlinesByDeparmentIdNoOrder = base + "/devicehouse/operationartline/queryBeltlinesByDeparmentIdNoOrder";
    public static String queryGatherCount = base + "/devicehouse/deivcehousebatchreportorder/queryGatherCount";
    public static String qccalctype_getType = base + "/devicehouse/qccalctype/getType";      //qccalctype_getType

    public static String sysusehelp_list = base + "/sys/sysusehelp/list";      //帮助文档列表

    public static String spcdeviceprojectconfig_appList = base + "/spc/spcdeviceprojectconfig/appList";    //SPC 数据采集项目配置表列表
    public static String spcdeviceprojectconfig_appCount = base + "/spc/spcdeviceprojectconfig/appCount";    //SPC 数据采集项目配置表数量
    public static String spcdeviceprojectconfig_appInfo = base + "/spc/spcdeviceprojectconfig/appInfo";    //SPC 数据采集项目配置表详情
    public static String spcdeviceprojectconfigsnapshot_appList = base + "/spc/spcdeviceprojectconfigsnapshot/appList";    //SPC 数据采集项目配置快照表详情
    public static String spcdeviceprojectconfigsnapshot_appDelete = base + "/spc/spcdeviceprojectconfigsnapshot/appDelete/";    //SPC 数据采集项目配置快照表删除
    /**
     * Named with the snapshot prefix, but the path is under spcdeviceprojectconfig, not
     * spcdeviceprojectconfigsnapshot like its two neighbours.
     */
    public static String spcdeviceprojectconfigsnapshot_updateFromSnapshot = base + "/spc/spcdeviceprojectconfig/updateFromSnapshot";    //SPC 数据采集项目配置快照表恢复
    public static String spcdevicereport_list = base + "/spc/spcdevicereport/list";    //SPC 报表列表
    public static String spcdeviceprojectconfig_delete = base + "/spc/spcdeviceprojectconfig/delete/";    //SPC 数据采集项目配置表删除
    public static String spcdeviceajusthis_appAjust = base + "/spc/spcdeviceajusthis/appAjust";    //SPC 设置调优
    public static String spcdeviceajusthis_inf = base + "/spc/spcdeviceajusthis/info/";    //SPC 调优详情
    public static String spcdevicereport_rainbow = base + "/spc/spcdevicereport/rainbow";    //SPC 彩虹图
    /**
     * The SPC dropdowns end in querySelectVo or deviceSelectVo. spcdevice_projectSelectVo points
     * at /spc/spcprojectconfig, so its field-name module does not match its path.
     */
    public static String spcdevice_querySelectVo = base + "/spc/spcdevice/querySelectVo";    //SPC 设备
    public static String spcdeviceprojectconfig_deviceSelectVo = base + "/spc/spcdeviceprojectconfig/deviceSelectVo";    //SPC 设备
    public static String spcdevice_projectSelectVo = base + "/spc/spcprojectconfig/querySelectVo";    //SPC 工序

    public static String spcdeviceprojectconfig_save = base + "/spc/spcdeviceprojectconfig/save";    //SPC 保存
    public static String spcdeviceprojectconfig_update = base + "/spc/spcdeviceprojectconfig/update";    //SPC 修改
    public static String spccoefficient_list = base + "/spc/spccoefficient/list";    //SPC 系数列表
    public static String spcdevicereport_appList = base + "/spc/spcdevicereport/appList";    //SPC 报表列表
    public static String spcdevicetimeout_appinfo = base + "/spc/spcdevicetimeout/appinfo/";    //SPC 报表超时
    public static String spcdevicereporterror_list = base + "/spc/spcdevicereporterror/list";    //SPC 报表异常
    public static String spcdevicehis_userSelectVo = base + "/spc/spcdevicehis/userSelectVo";    //SPC 人员下拉框
    public static String spc_spcprojectconfig_queryOrDefault = base + "/spc/spcprojectconfig/queryOrDefault";    //SPC 工序配置
    /**
     * The field name says spcprojectconfig, but the path is under spcdeviceprojectconfig, and it
     * ends in a slash so the appended value is the last segment.
     */
    public static String spc_spcprojectconfig_infoByDeviceId = base + "/spc/spcdeviceprojectconfig/infoByDeviceId/";    //SPC 设备项目项目（发送时调用）
    public static String company_beltline_queryByDepartmentIdSortWithBeltlineId = base + "/company/beltline/queryByDepartmentIdSortWithBeltlineId";    //流水线（成型车间根据流水线排序）
    public static String company_device_queryByDepartmentIdSortWithBeltlineId = base + "/company/device/queryByDepartmentIdSortWithBeltlineId";    //设备（成型车间根据流水线排序）

    public static String dynamic_dynamicfield_restV2 = base + "/dynamic/dynamicfield/restV2";    //模块动态字段重置（台帐调用）
    public static String dynamic_dynamictable_resetCustomInfo = base + "/dynamic/dynamictable/resetCustomInfo";    //台帐项目重置
    public static String spcdeviceprojectconfig_batchUpdateInspectionMode = base + "/spc/spcdeviceprojectconfig/batchUpdateInspectionMode";    //SPC 批量修改平行数据模式

    /**
     * info and delete end in a slash, while list, update and save do not. The same shape repeats
     * for the product, order and storage-location groups below.
     */
    public static String customerinfo_list = base + "/ordermanage/customerinfo/list";    //客户管理-获取列表
    public static String customerinfo_inf = base + "/ordermanage/customerinfo/info/";    //客户管理-详情
    public static String customerinfo_update = base + "/ordermanage/customerinfo/update";    //客户管理-修改
    public static String customerinfo_save = base + "/ordermanage/customerinfo/save";    //客户管理-保存
    public static String customerinfo_delete = base + "/ordermanage/customerinfo/delete/";    //客户管理-删除

    public static String product_list = base + "/devicehouse/product/list";    //产品管理-列表
    public static String product_inf = base + "/devicehouse/product/info/";    //产品管理-明细
    public static String product_update = base + "/devicehouse/product/update";    //产品管理-修改
    public static String product_save = base + "/devicehouse/product/save";    //产品管理-保存
    public static String product_listProcessParameters = base + "/devicehouse/product/listProcessParameters";    //产品管理-参数列表
    public static String product_list_queryCount = base + "/devicehouse/product/queryCount";    //产品管理-数量
    public static String product_delete = base + "/devicehouse/product/delete/";    //产品管理-删除
    /**
     * checkDelete ends in a slash like product_delete, so both take the same appended segment; the
     * check and the delete are separate routes.
     */
    public static String product_delete_check = base + "/devicehouse/product/checkDelete/";    //产品管理-删除判断
    public static String product_orderActionOrder = base + "/devicehouse/product/orderActionOrder";    //产品管理-规格列表

    public static String beltlineplanconfigproduct_productList = base + "/beltlineplan/beltlineplanconfigproduct/productList";    //规格(产品)列表
    public static String rawmaterial_materialinfo_getMaterialNum = base + "/rawmaterial/materialinfo/getMaterialNum";    //物料BOM 获取单重 数目
    public static String product_updateWeightInfos = base + "/devicehouse/product/updateWeightInfos";    //物料BOM 修改重量信息
    public static String locationinfo_getTreeByHouseTypes = base + "/rawmaterial/locationinfo/getTreeByHouseTypes";    //库位树list

    public static String order_list = base + "/ordermanage/order/list";    //订单管理-列表
    public static String order_inf = base + "/ordermanage/order/info/";    //订单管理-明细
    public static String order_update = base + "/ordermanage/order/update";    //订单管理-修改
    /**
     * The v2 update and save sit beside the unversioned ones with the same labels. Callers choose
     * the version by field, and switchBase treats both variants alike.
     */
    public static String order_update_v2 = base + "/ordermanage/order/v2/update";    //订单管理-修改
    public static String order_save = base + "/ordermanage/order/save";    //订单管理-保存
    public static String order_save_v2 = base + "/ordermanage/order/v2/save";    //订单管理-保存
    public static String order_list_queryCount = base + "/ordermanage/order/queryCount";    //订单管理-数量

    public static String order_delete = base + "/ordermanage/order/delete/";    //订单管理-删除
    public static String order_verify = base + "/ordermanage/order/verify/";    //订单管理-审核
    public static String order_cancelDirect = base + "/ordermanage/order/cancelDirect/";    //订单管理-直接结束
    public static String order_cancel = base + "/ordermanage/order/cancel";    //订单管理-取消
    public static String order_getOrderNumContractNum = base + "/ordermanage/order/getOrderNumContractNum";    //订单管理-查询编号
    public static String order_getPlanByOrderId = base + "/ordermanage/order/getPlanByOrderId";    //根据订单查询计划明细
    public static String order_listOperateOrder = base + "/materialmanage/storageoperateorder/listOperateOrder";    //盘点申请 获取订单编号
    /**
     * Named for orders, but its path is under /devicehouse/plan and ends in a slash, so the
     * appended value is the last segment of a plan route.
     */
    public static String order_querySendworkOrderByPlanId = base + "/devicehouse/plan/querySendworkOrderByPlanId/";    //订单管理-明细BELTLINEPLAN
    public static String order_queryByProjectAndCustomer = base + "/ordermanage/order/queryByProjectAndCustomer";    //订单管理-项目客户BELTLINEPLAN
    public static String plan_queryEstimateDataByProductIdOrderId = base + "/devicehouse/plan/queryEstimateDataByProductIdOrderId";    //预计毛重和毛边重
    public static String goods_storagelocationinfo_tree = base + "/materialmanage/storagelocationinfo/tree";    //库位树
    public static String goods_storagelocationinfo_add = base + "/materialmanage/storagelocationinfo/save";    //库位-新增
    public static String goods_storagelocationinfo_delete = base + "/materialmanage/storagelocationinfo/delete/";    //库位-删除
    public static String goods_storagelocationinfo_update = base + "/materialmanage/storagelocationinfo/update";    //库位-修改
    public static String goods_storagelocationinfo_inf = base + "/materialmanage/storagelocationinfo/info/";    //库位-信息
    public static String goods_storagelocationinfo_productOfLocationList = base + "/materialmanage/storagelocationinfo/productOfLocationList";    //库位-列表
    public static String goods_storagelocationinfo_list = base + "/materialmanage/productlocationorderinfo/list";    //库位-列表
    /**
     * Same path as order_listOperateOrder above, stored under a storage-location name. The two
     * fields are rewritten separately by switchBase and stay equal only while both literals match.
     */
    public static String goods_listOperateOrder_list = base + "/materialmanage/storageoperateorder/listOperateOrder";    //库位-列表
    public static String finishgoods_productViewList = base + "/materialmanage/productrepository/productViewList";    //成品仓库-列表
    public static String finishgoods_querySendworkMappingsByOrderId = base + "/ordermanage/order/querySendworkMappingsByOrderId";    //成品仓库-混合订单
    public static String finishgoods_inboundorder_save = base + "/materialmanage/inboundorder/save";    //成品仓库入库保存
    public static String finishgoods_outboundorder_save = base + "/materialmanage/outboundorder/save";    //成品仓库出库保存
    public static String finishgoods_storageoperateorder_save = base + "/materialmanage/storageoperateorder/save";    //盘点申请接口保存
    public static String finishgoods_inboundorder_outbound = base + "/materialmanage/inboundorder/outbound/";    //成品仓库 单条出库
    public static String sendworkordermapping_queryInBoundInfoBySendworkMappingId = base + "/devicehouse/sendworkordermapping/queryInBoundInfoBySendworkMappingId";    //成品仓库 剩余入库数
    public static String materialmanage_lockinventoryrecord_list = base + "/materialmanage/lockinventoryrecord/list";    //加锁列表

    public static String finishgoods_inboundorder_list = base + "/materialmanage/inboundorder/list";    //成品仓库-入库列表
    public static String finishgoods_outboundorder_list = base + "/materialmanage/outboundorder/list";    //成品仓库-出库列表
    public static String finishgoods_outboundorder_getToBeShippedList = base + "/materialmanage/inboundorder/getToBeShippedList";    //成品仓库-待出货
    public static String finishgoods_productrepository_productStaticsCount = base + "/materialmanage/productrepository/productStaticsCount";    //产品统计成品仓库
    public static String materialmanage_productlocationorderinfo_queryAvailableLockCountOfProduct = base + "/materialmanage/productlocationorderinfo/queryAvailableLockCountOfProduct";    //最大锁单
    /**
     * The three cancel routes end in a slash and take an appended final segment. The lock list one
     * sits under lockinventoryrecord with a different last segment from the inbound and outbound
     * pair.
     */
    public static String finishgoods_inboundorder_cacel = base + "/materialmanage/inboundorder/cancleOperate/";    //入库取消操作
    public static String finishgoods_outboundorder_cacel = base + "/materialmanage/outboundorder/cancleOperate/";    //出库取消操作
    public static String finishgoods_lockboundorder_cacel = base + "/materialmanage/lockinventoryrecord/cancleBySubIds/";    //加锁清单-取消

    public static String devicehouse_planform_queryDeliveryForm = base + "/devicehouse/planform/queryDeliveryForm";    //报表-交货
    public static String devicehouse_planform_queryPlanForm = base + "/devicehouse/planform/queryPlanForm";    //报表-计划
    public static String devicehouse_planform_queryBeltlinePlan = base + "/devicehouse/planform/queryBeltlinePlan";    //报表-流水线
    public static String devicehouse_planform_queryOutputByOpUser = base + "/devicehouse/planform/queryOutputByOpUser";    //产品产量统计 by user
    public static String devicehouse_planform_queryOutputByBeltline = base + "/devicehouse/planform/queryOutputByBeltline";    //产品产量统计 by belt
    public static String devicehouse_planform_queryOutputByProduct = base + "/devicehouse/planform/queryOutputByProduct";    //产品产量统计 by product
    public static String materialmanage_inboundorder_queryReportByOpUser4App = base + "/materialmanage/inboundorder/queryReportByOpUser4App";    //产品入库统计 by user
    public static String materialmanage_inboundorder_queryReportByDay4App = base + "/materialmanage/inboundorder/queryReportByDay4App";    //产品入库统计 by day

    public static String devicehouse_pickingbalanceform_queryPickingBalanceFormByOrder = base + "/devicehouse/pickingbalanceform/queryPickingBalanceFormByOrder";    //产品开领统计 by order
    public static String devicehouse_pickingbalanceform_pickingbalanceform_queryPickingBalanceFormByUser = base + "/devicehouse/pickingbalanceform/queryPickingBalanceFormByUser";    //产品开领 by user
    public static String devicehouse_productinglibform_queryProductingLibFormByProduct = base + "/devicehouse/productinglibform/queryProductingLibFormByProduct";    //产品结领 by product
    public static String devicehouse_productinglibform_queryProductingLibFormByOrder = base + "/devicehouse/productinglibform/queryProductingLibFormByOrder";    //产品结领 by order
    public static String devicehouse_planscrapform_queryFormByProduct = base + "/devicehouse/planscrapform/queryFormByProduct";    //丢领统计 by product
    public static String devicehouse_planscrapform_queryFormByUser = base + "/devicehouse/planscrapform/queryFormByUser";    //丢领统计 by user
    public static String devicehouse_planscrapform_queryFormByDate = base + "/devicehouse/planscrapform/queryFormByDate";    //丢领统计 by date

    public static String belt_exception_mark_add = base + "/company/beltlineexceptionmark/save";    //异常上报-保存
    public static String belt_exception_mark_delete = base + "/company/beltlineexceptionmark/delete/";    //异常上报-删除
    public static String belt_exception_mark_verify = base + "/company/beltlineexceptionmark/verify/";    //异常上报-审核
    public static String belt_exception_mark_update = base + "/company/beltlineexceptionmark/update";    //异常上报-编辑
    public static String belt_exception_mark_deal = base + "/company/beltlineexceptionmark/deal";    //异常上报-提交异常处理
    public static String belt_exception_mark_inf = base + "/company/beltlineexceptionmark/info/";    //异常上报-处理情况
    public static String belt_exception_mark_list = base + "/company/beltlineexceptionmark/list";    //异常上报-待办事项
    public static String belt_exception_mark_queryCount = base + "/company/beltlineexceptionmark/queryCount";    //异常上报-待办事项数量
    public static String belt_exception_mark_listPauseTimeDicts= base + "/company/beltlineexceptionmark/listPauseTimeDicts";    //异常上报-异常类型
    public static String picking_audit_list = base + "/devicehouse/picking/list";        //开领审批-列表
    public static String picking_audit_list_return = base + "/devicehouse/picking/listReturnData";        //开领审批-退领
    public static String picking_audit_queryCount= base + "/devicehouse/picking/queryCount";        //开领审批-列表总数
    public static String picking_audit_save = base + "/devicehouse/picking/save";        //开领审批-保存
    public static String picking_audit_update = base + "/devicehouse/picking/update";        //开领审批-修改
    public static String picking_audit_verify = base + "/devicehouse/picking/verify/";        //开领审批-审核
    /**
     * verify1 has no trailing slash, while picking_audit_verify just above ends in verify/. These
     * are two distinct routes, and only the slash-ended one takes an appended final segment.
     */
    public static String picking_audit_verify1 = base + "/devicehouse/picking/verify1";        //开领审批-审核
    public static String picking_audit_delete = base + "/devicehouse/picking/delete/";        //开领审批-删除
    public static String picking_audit_inf = base + "/devicehouse/picking/info/";        //开领审批-查看详情
    public static String picking_createQcode = base + "/devicehouse/picking/createQcode";        //开领审批-生成二维码
    /**
     * queryInfoByQrcodeId has batch, first and verify variants that differ only in their last
     * segment's suffix. Each scan screen is bound to its variant by the field it reads.
     */
    public static String picking_scan_qcode = base + "/devicehouse/picking/queryInfoByQrcodeId";        //扫描二维码-报工
    public static String picking_queryInfoByQrcodeId4Batch = base + "/devicehouse/picking/queryInfoByQrcodeId4Batch";        //扫描二维码-报工 批次
    public static String picking_queryInfoByQrcodeId4First = base + "/devicehouse/picking/queryInfoByQrcodeId4First";        //扫描二维码-报工 首件巡检
    public static String picking_return = base + "/devicehouse/pickingreturn/save";        //开领退领
    public static String picking_queryRecordByEndPickingId = base + "/devicehouse/picking/queryRecordByEndPickingId";        //质检流转-根据中断类型查询相应流转记录
    public static String picking_endPicking = base + "/devicehouse/picking/endPicking";        //质检流转-结束开领
    public static String picking_queryIsShowScanIcon = base + "/devicehouse/sendworkordermapping/queryIsShowScanIcon";    //判断是否可以扫描二维码
    public static String picking_queryPreviousOrderReportersByQrcodeId = base + "/devicehouse/picking/queryPreviousOrderReportersByQrcodeId";    //根据qrcode查询前一道报工人列表
    public static String picking_queryInfoByQrcodeId4Verify = base + "/devicehouse/picking/queryInfoByQrcodeId4Verify";    //入库审核扫码结果
    public static String sendworkordermapping_inboundorderpre_queryInfoByQrcodeId = base + "/materialmanage/inboundorderpre/queryInfoByQrcodeId";    //车间预入库扫码
    public static String picking_postPrintNum = base + "/devicehouse/picking/postPrintNum";    //周转箱小标签补打印
    public static String picking_createBatchQrcode = base + "/devicehouse/picking/createBatchQrcode/";    //批量创建qrcode绑定关系
    public static String batchreportorder_inf = base + "/devicehouse/deivcehousebatchreportorder/info/";    //批次查看详情
    public static String devicehouse_deivcehousebatchreportorder_infoWithNull = base + "/devicehouse/deivcehousebatchreportorder/infoWithNull/";    //流转记录（ordermapping 有可能为空的info）
    public static String productinglib_queryExtraCountByMappingId = base + "/devicehouse/productinglib/queryExtraCountByMappingId";    //检测优选未结领数量
    public static String picking_queryPreviousOrderReporters          = base + "/devicehouse/picking/queryPreviousOrderReporters";//检测优选未结领人
    public static String productinglib_queryNextOrderSendworkmappings = base + "/devicehouse/productinglib/queryNextOrderSendworkmappings";//查询下游生产任务单
    public static String pickingqrcode_checkBindingPickingId          = base + "/devicehouse/pickingqrcode/checkBindingPickingId";//检测qrcode是否被绑定 scan

    public static String picking_getPickingRecordsByQrcodeId          = base + "/devicehouse/picking/getPickingRecordsByQrcodeId";//开领记录 detail
    public static String picking_getPickingRecordsByQrcodeIdHis          = base + "/devicehouse/picking/getPickingRecordsByQrcodeIdHis";//转移记录 history



    /**
     * The count for the picking-record history lives at queryPickingRecordsCount, a different last
     * segment from the getPickingRecordsByQrcodeIdHis route it pairs with by name.
     */
    public static String picking_getPickingRecordsByQrcodeIdHis_count          = base + "/devicehouse/picking/queryPickingRecordsCount";//开领记录 detail count

    public static String picking_getRecordsByPickingId           = base + "/devicehouse/deivcehousebatchreportorder/getRecordsByPickingId";//开领 + 结领记录
    public static String picking_queryInfosByQrcodeId4CombineReport = base + "/devicehouse/picking/queryInfosByQrcodeId4CombineReport";//根据qrcodeId查询报检单号和巡检单号

    public static String devicehouse_pickingform_queryPickingFormByProduct = base + "/devicehouse/pickingform/queryPickingFormByProduct";//产品开领额统计 by product
    public static String devicehouse_pickingform_queryPickingFormByOrder = base + "/devicehouse/pickingform/queryPickingFormByOrder";//产品开领额统计 by order
    public static String devicehouse_pickingform_queryPickingFormByUser = base + "/devicehouse/pickingform/queryPickingFormByUser";//开领额统计 by user

    public static String productinglib_list             = base + "/devicehouse/productinglib/list";//结领
    public static String productinglib_queryCount       = base + "/devicehouse/productinglib/queryCount";//结领总数
    public static String productinglib_delete           = base + "/devicehouse/productinglib/delete/";
    /**
     * Unlike productinglib_delete above, this lookup has no trailing slash, so the two
     * productinglib routes form their addresses differently.
     */
    public static String productinglib_scan_qrcode      = base + "/devicehouse/productinglib/queryInfoByQrcodeId";
    public static String productinglib_queryInfoByQrcodeId4Manu = base + "/devicehouse/productinglib/queryInfoByQrcodeId4Manu";   //生成结领数据

    /**
     * The only route here under the /warning module. It ends in a slash, so the appended value is
     * its final segment.
     */
    public static String cascadeRecord_inf = base + "/warning/cascaderecord/info/";

    public static String dynamic_dynamictable_customInfo           = base + "/dynamic/dynamictable/customInfo";//动态表（自定义） by 台账
    public static String inspection_lib_createBatchInputLib        = base + "/inspection/lib/createBatchInputLib";//批量生成检测库
    public static String inspection_lib_queryVoPage                = base + "/inspection/lib/queryVoPage";//根据工号获取未拣货检测库
    public static String inspection_lib_info                       = base + "/inspection/lib/info/";//入库检测详情
    public static String inspection_lib_auditInputLib              = base + "/inspection/lib/auditInputLib";//入库检测审核
    public static String inspection_lib_batchAuditInputLib         = base + "/inspection/lib/batchAuditInputLib";//入库检测批量审核
    public static String inspection_lib_queryViewByOperUser        = base + "/inspection/lib/queryViewByOperUser";//入库检测按人统计
    public static String inspection_lib_queryViewByLibDate         = base + "/inspection/lib/queryViewByLibDate";//入库检测按日统计
    public static String inspection_lib_queryCirculationLibVoPage  = base + "/inspection/lib/queryCirculationLibVoPage";//入传递检测记录
    public static String inspection_lib_circulationLibAppInfo      = base + "/inspection/lib/circulationLibAppInfo/";//传递检测@ circualtion id
    public static String inspection_lib_reportPage                 = base + "/inspection/lib/reportPage/";//车间汇报检测记录 @report id
    public static String inspection_lib_reportSnapshotProject     = base + "/inspection/lib/reportSnapshotProject";//车间汇报快照检测项
    public static String inspection_lib_auditSnapshotProject       = base + "/inspection/lib/auditSnapshotProject";//车间汇报检测快照审核
    public static String inspection_lib_updateSnapshotProject      = base + "/inspection/lib/updateSnapshotProject";//车间汇报检测快照修改
    public static String inspection_lib_updatePage                 = base + "/inspection/lib/updatePage/";//车间汇报检测快照编辑@reportorderid
    public static String inspection_lib_infoPage                   = base + "/inspection/lib/infoPage/";//车间汇报检测快照详情@reportorderid
    public static String inspection_lib_delete                     = base + "/inspection/lib/delete/";//车间汇报检测快照删除@id
    public static String inspection_project_querySelect            = base + "/inspection/project/querySelect";//检测项目下拉框

    public static String inspection_lib_queryWasteVoByProduct      = base + "/inspection/lib/queryWasteVoByProduct";//异常检测数据（产品）
    public static String inspection_lib_queryWasteVoByProject      = base + "/inspection/lib/queryWasteVoByProject";//异常检测数据（工序）
    public static String inspection_lib_queryWasteVoByCheckUser    = base + "/inspection/lib/queryWasteVoByCheckUser";//异常检测数据（工号）
    public static String inspection_pkg_list                       = base + "/inspection/pkg/list";//检测包装 列表
    public static String inspection_pkg_noPkgInfo                  = base + "/inspection/pkg/noPkgInfo/";//检测包装 所有扫码到的检测记录
    public static String inspection_pkg_info                       = base + "/inspection/pkg/info/";//检测包装 gson对象
    public static String inspection_pkg_boundInfo                  = base + "/inspection/pkg/boundInfo/";//检测包装 绑定信息
    public static String inspection_pkg_combinationPkg             = base + "/inspection/pkg/combinationPkg";//检测包装 组合包装
    public static String inspection_pkg_batchPkg                   = base + "/inspection/pkg/batchPkg";//检测包装 批量包装
    public static String inspection_pkg_delete                     = base + "/inspection/pkg/delete/";//检测包装 删除


    public static String inspection_lib_queryInputLibInfoByQrcodeId = base + "/inspection/lib/queryInputLibInfoByQrcodeId";//入库检测扫码
    public static String inspection_lib_queryAuditLibInfoByQrcodeId = base + "/inspection/lib/queryAuditLibInfoByQrcodeId";//入库审核扫码
    public static String inspection_lib_queryCirculationInfoByQrcodeId = base + "/inspection/lib/queryCirculationInfoByQrcodeId";//流转扫码
    public static String inspection_pkg_queryNoPkgInfoByQrcodeId = base + "/inspection/pkg/queryNoPkgInfoByQrcodeId";//包装扫码
    public static String inspection_pkg_appQrcodeUrlCheck = base + "/inspection/pkg/appQrcodeUrlCheck/";//包装验证生成二维吗状态


    public static String inspection_lib_queryVoCount = base + "/inspection/lib/queryVoCount";//入库 检测计数
    public static String inspection_lib_queryCirculationLibVoCount = base + "/inspection/lib/queryCirculationLibVoCount";//传递 检测计数
    public static String inspection_pkg_queryVoCount = base + "/inspection/pkg/queryVoCount";//专用 检测计数



    public static String inspection_pkg_batchCreateQRcode = base + "/inspection/pkg/batchCreateQRcode/";//检测包装二维码生成

    public static String finished_product_list = base + "/materialmanage/inboundorderpre/list";    //良品管理-列表
    public static String finished_product_queryCount = base + "/materialmanage/inboundorderpre/queryCount";    //良品管理-数量
    public static String finished_product_save = base + "/materialmanage/inboundorderpre/save";    //良品管理-保存
    public static String finished_product_verify = base + "/materialmanage/inboundorderpre//batchAudit/";    //良品管理-批量审核
    public static String finished_product_verify_single = base + "/materialmanage/inboundorderpre/singleAudit";    //良品管理-单个审核
    public static String finished_product_delete = base + "/materialmanage/inboundorderpre/delete/";    //良品管理-删除
    public static String finished_product_inf = base + "/materialmanage/inboundorderpre//info/";    //良品管理-详情


    public static String health_userhealthdayreport_getTodayReportData = base + "/health/userhealthdayreport/getTodayReportData";    //员工健康日报-数据初始化
    public static String health_userhealthdayreport_trySave            = base + "/health/userhealthdayreport/trySave";    //员工健康日报-保存
    public static String health_userhealthdayreport_list               = base + "/health/userhealthdayreport/list";    //员工健康日报-列表
    public static String health_userhealthdayreport_listNotReportToday4App = base + "/health/userhealthdayreport/listNotReportToday4App";    //未填报人员列表

    public static String health_companyhealthdayreport_getTodayReportData = base + "/health/companyhealthdayreport/getTodayReportData";    //公司健康日报-数据初始化
    public static String health_companyhealthdayreport_trySave            = base + "/health/companyhealthdayreport/trySave";    //公司健康日报-保存
    /**
     * The field name mentions a fifteen-day chart, but the path's last segment is getStatics4App;
     * any window length comes from the server, not from this string.
     */
    public static String health_companyhealthdayreport_15daychart         = base + "/health/companyhealthdayreport/getStatics4App";    //员工健康日报-15日柱状图
    public static String health_companyhealthdayreport_getTodayStaticsData= base + "/health/companyhealthdayreport/getTodayStaticsData";    //员工健康日报-当天统计数据

    /**
     * Seven fields share the teminal_data_ prefix. Six point at /home/app/beltlineIndex, and
     * queryTerminalByBindingId points at /company/terminaldevicemapping.
     */
    public static String teminal_data_getBeltlineLeastDatas = base + "/home/app/beltlineIndex/getBeltlineLeastDatas";    //流水线状态 list
    public static String teminal_data_getDeviceLeastDatas = base + "/home/app/beltlineIndex/getDeviceLeastDatas";    //设备状态 list
    public static String teminal_data_queryTerminalByBindingId = base + "/company/terminaldevicemapping/queryTerminalByBindingId";    //根据绑定id查询终端
    public static String teminal_data_getBeltlineStatusReportList = base + "/home/app/beltlineIndex/getBeltlineStatusReportList";    //流水线状态记录 list
    public static String teminal_data_getBeltlineOutputReportList = base + "/home/app/beltlineIndex/getBeltlineOutputReportList";    //流水线产量 list
    public static String teminal_data_getDeviceOutputReportList   = base + "/home/app/beltlineIndex/getDeviceOutputReportList";    //设备产量 list
    public static String teminal_data_getDeviceStatusReportList   = base + "/home/app/beltlineIndex/getDeviceStatusReportList";    //设备状态记录 list


    public static String dataanalysis_dataanalysistype_list                 = base + "/dataanalysis/dataanalysistype/list";//数据分析-类型设置-列表
    public static String dataanalysis_dataanalysisdictionarydata_getInfoByType = base + "/dataanalysis/dataanalysisdictionarydata/getInfoByType";//数据分析-类型设置-详情
    public static String dataanalysis_dataanalysistype_updateList           = base + "/dataanalysis/dataanalysistype/updateList";//数据分析-类型设置-保存
    public static String dataanalysis_dataanalysisdictionarydata_update     = base + "/dataanalysis/dataanalysisdictionarydata/update";//数据分析-明细设置-保存

    public static String dataanalysis_dataanalysisindex_getBeltlineList     = base + "/dataanalysis/dataanalysisindex/getBeltlineList";//数据分析-看板-设置
    /**
     * Named with the dataanalysis prefix, but its path is under /beltlineplan/beltlineplanscreen.
     * The next three fields use dataanalysisutindex, not dataanalysisindex like getBeltlineList
     * above.
     */
    public static String dataanalysis_dataanalysisindex_appDataPageByUser   = base + "/beltlineplan/beltlineplanscreen/appDataPageByUser";//管理员大屏
    public static String dataanalysis_dataanalysisindex_getReportsCount     = base + "/dataanalysis/dataanalysisutindex/getReportsCount";//数据分析-看板-设置
    public static String dataanalysis_dataanalysisindex_queryGatherInfos    = base + "/dataanalysis/dataanalysisutindex/queryGatherInfos";//数据分析-看板-设置
    public static String dataanalysis_dataanalysisindex_getInfoByBeltlineId = base + "/dataanalysis/dataanalysisutindex/getInfoByBeltlineId";//数据分析-看板-设置
    public static String devicehouse_deivcehousebatchreportorder_list = base + "/devicehouse/deivcehousebatchreportorder/list";//批次报检单列表


    public static String company_devicebeltlinemapping_queryBindInfosByDeviceId    = base + "/company/devicebeltlinemapping/queryBindInfosByDeviceId";//设备绑定-根据设备查询绑定
    public static String company_devicebeltlinemapping_queryBindInfosByBeltlineId  = base + "/company/devicebeltlinemapping/queryBindInfosByBeltlineId";//设备绑定-根据流水线查询绑定
    public static String company_devicetransferrecord_save              = base + "/company/devicetransferrecord/save";//设备绑定-新增
    /**
     * verify1 has no slash, while company_devicetransferrecord_verify below ends in verify/. These
     * are distinct transfer-record routes with the same label.
     */
    public static String company_devicetransferrecord_verify1           = base + "/company/devicetransferrecord/verify1";//设备绑定-审核
    public static String company_devicetransferrecord_appList           = base + "/company/devicetransferrecord/appList";//设备绑定-列表
    public static String company_devicetransferrecord_queryCount        = base + "/company/devicetransferrecord/queryCount";//设备绑定-统计
    public static String company_devicetransferrecord_verify            = base + "/company/devicetransferrecord/verify/";//设备绑定-审核
    public static String company_devicetransferrecord_delete            = base + "/company/devicetransferrecord/delete/";//设备绑定-删除
    public static String company_devicetransferrecord_info              = base + "/company/devicetransferrecord/info/";//设备绑定-详情
    public static String company_devicetransferrecord_update            = base + "/company/devicetransferrecord/update";//设备绑定-修改


    public static String company_devicecheckuser_dayRecord = base + "/company/devicecheckuser/dayRecord";//获取日报
    public static String incrementnum_getNum = base + "/sys/incrementnum/getNum";//获取编号


    public static String spc_device_list = base + "/spc/spcdevice/list";//spc 设备列表
    /**
     * The SPC device count route's last segment is appListCount, not queryCount as the field name
     * suggests.
     */
    public static String spc_device_queryCount = base + "/spc/spcdevice/appListCount";//spc 设备计数
    public static String spc_device_save = base + "/spc/spcdevice/save";//spc 设备保存
    public static String spc_device_delete = base + "/spc/spcdevice/delete/";//spc 设备删除
    public static String spc_device_inf = base + "/spc/spcdevice/info/";//spc 设备信息
    public static String spc_device_update = base + "/spc/spcdevice/update";//spc 设备修改
    public static String spc_device_sendCmd = base + "/spc/spcdevice/sendCmd";//spc 发送检测
    /**
     * Same path as hardware_list_get near the top, under an SPC name; switchBase keeps the pair
     * equal by rewriting each from its own value.
     */
    public static String spc_hardware_list = base + "/sys/hardwareinfo/list";//设备类型列表
    public static String spcdevicedetectmodeconfig_list = base + "/spc/spcdevicedetectmodeconfig/companyList";//设备类型


    public static String beltlineplanreport_list = base + "/beltlineplan/beltlineplanreport/list";//计划汇报列表
    public static String beltlineplanreport_completedCountShow = base + "/beltlineplan/beltlineplanreport/completedCountShow";//根据计划号展示剩余数量
    public static String beltlineplanreport_save = base + "/beltlineplan/beltlineplanreport/save";//保存有计划汇报
    public static String beltlineplanreport_saveWithNoPlanForm = base + "/beltlineplan/beltlineplanreport/saveWithNoPlanForm";//保存汇报-无计划单
    /**
     * Named queryCount, but the path ends in listCount under beltlineplanreport.
     */
    public static String beltlineplanreport_queryCount = base + "/beltlineplan/beltlineplanreport/listCount";//计划汇报列表count
    public static String beltlineplanreport_inf = base + "/beltlineplan/beltlineplanreport/info/";//计划汇报详情
    public static String beltlineplanreport_delete = base + "/beltlineplan/beltlineplanreport/delete/";//计划汇报删除
    public static String beltlineplanreport_delPreCheck = base + "/beltlineplan/beltlineplanreport/delPreCheck/";//計劃刪除前提判斷
    public static String beltlineplanreport_update = base + "/beltlineplan/beltlineplanreport/update";//計劃修改
    /**
     * audit and auditTwo take no trailing slash, while batchAudit does. The two single-report
     * audit steps are separate routes with their own last segments.
     */
    public static String beltlineplanreport_audit = base + "/beltlineplan/beltlineplanreport/audit";//一次審核
    public static String beltlineplanreport_auditTwo = base + "/beltlineplan/beltlineplanreport/auditTwo";//二次審核
    public static String beltlineplanreport_batchAudit = base + "/beltlineplan/beltlineplanreport/batchAudit/";//批量審核
    public static String beltlineplan_beltlineplanreport_saveAndAudit = base + "/beltlineplan/beltlineplanreport/saveAndAudit";//车间按计划汇报保存并审核
    public static String beltlineplan_beltlineplanreport_saveWithNoPlanFormAndAudit = base + "/beltlineplan/beltlineplanreport/saveWithNoPlanFormAndAudit";//车间按无计划汇报保存并审核
    public static String devicehouse_product_getWeightCountByProductOperateId = base + "/devicehouse/product/getWeightCountByProductOperateId";//规格详情
    public static String beltlineplan_beltlineplanconfigproduct_pageProductWithBeltlineId = base + "/beltlineplan/beltlineplanconfigproduct/pageProductWithBeltlineId";//分页查询所有的产品
    public static String beltlineplan_beltlineplanconfigqs_list = base + "/beltlineplan/beltlineplanconfigqs/list";//检查清单列表
    public static String beltlineplanreport_userBeltlineList= base + "/beltlineplan/beltlineplanreport/userBeltlineList";//操作人流程
    public static String beltlineplan_commonconfiguser_userConfig = base + "/beltlineplan/commonconfiguser/userConfig";//操作人员
    public static String beltlineplan_commonconfiguser_reset = base + "/beltlineplan/commonconfiguser/reset";//操作人员重置

    public static String rawmaterial_reportconfig_getOutProducts = base + "/rawmaterial/reportconfig/getOutProducts";//订单产品
    public static String rawmaterial_reportconfig_getOutHouse = base + "/rawmaterial/reportconfig/getOutHouse";//订单仓库
    public static String rawmaterial_reportconfig_getOutHouseOutTypes = base + "/rawmaterial/reportconfig/getOutHouseOutTypes";//订单执行单编码
    public static String rawmaterial_reportconfig_getOutOperateOrderId = base + "/rawmaterial/reportconfig/getOutOperateOrderId";//订单执行单编码
    public static String rawmaterial_reportconfig_queryConfigedHouseByOrdersUsingIn= base + "/rawmaterial/reportconfig/queryConfigedHouseByOrdersUsingIn";//订单仓库
    /**
     * queryConfigedHouseByOrders and its UsingIn variant differ only by that suffix on the last
     * segment.
     */
    public static String rawmaterial_reportconfig_queryConfigedHouseByOrders= base + "/rawmaterial/reportconfig/queryConfigedHouseByOrders";//根据订单查询架子

    /**
     * onlyList and appList are separate list routes in the same plan module;
     * beltlineplan_beltlineplan_list near the end points at a third one, list.
     */
    public static String beltlineplan_list = base + "/beltlineplan/beltlineplanbase/onlyList";//计划列表
    public static String beltlineplan_inf = base + "/beltlineplan/beltlineplanbase/info/";//计划详情
    public static String beltlineplan_inf_all= base + "/beltlineplan/beltlineplanbase/infoAll/";//计划详情
    public static String beltlineplan_applist = base + "/beltlineplan/beltlineplanbase/appList";//计划列表
    public static String beltlineplan_appListCount = base + "/beltlineplan/beltlineplanbase/appListCount";//计划数量
    public static String beltlineplan_save = base + "/beltlineplan/beltlineplanbase/save";//计划保存
    public static String beltlineplan_delete = base + "/beltlineplan/beltlineplanbase/delete/";//计划删除
    public static String beltlineplan_update = base + "/beltlineplan/beltlineplanbase/update";//计划编辑
    public static String beltlineplan_saveAndAudit = base + "/beltlineplan/beltlineplanbase/saveAndAudit";//计划保存并审核
    /**
     * complete and errorComplete each come in two forms: one ending in a slash that takes an
     * appended segment, and a single form with no slash. The field names mark the second with the
     * _single suffix.
     */
    public static String beltlineplan_complete = base + "/beltlineplan/beltlineplanbase/complete/";//计划完成
    public static String beltlineplan_complete_single = base + "/beltlineplan/beltlineplanbase/complete";//计划完成
    public static String beltlineplan_errorComplete = base + "/beltlineplan/beltlineplanbase/errorComplete/";//异常完成
    public static String beltlineplan_errorComplete_single = base + "/beltlineplan/beltlineplanbase/errorComplete";//异常完成
    public static String beltlineplan_stop = base + "/beltlineplan/beltlineplanbase/stop/";//计划暂停
    public static String beltlineplan_restart = base + "/beltlineplan/beltlineplanbase/restart/";//计划重启
    /**
     * restartWithFrom has no trailing slash, while beltlineplan_restart above ends in restart/, so
     * the two restart routes form their addresses differently.
     */
    public static String beltlineplan_restartWithFrom = base + "/beltlineplan/beltlineplanbase/restartWithFrom";//计划重启
    public static String beltlineplan_batchAudit = base + "/beltlineplan/beltlineplanbase/batchAudit/";//批量审核
    public static String beltlineplan_continueBase = base + "/beltlineplan/beltlineplanbase/continueBase/";//计划继续
    public static String beltlineplan_checkAddWithBatch = base + "/beltlineplan/beltlineplanbase/checkAddWithBatch";//批次重复检查
    /**
     * Named with the beltlineplan prefix, but its path is under /company/workcalendar, next to the
     * work calendar routes near the top.
     */
    public static String beltlineplan_getWorkDayByTime = base + "/company/workcalendar/getWorkDayByTime";//获取时间
    public static String beltlineplan_redistribution = base + "/beltlineplan/beltlineplanbase/redistribution";//重新分配
    public static String beltlineplan_redistributionAndAudit = base + "/beltlineplan/beltlineplanbase/redistributionAndAudit";//重新分配并审核
    public static String beltlineplan_addMsg = base + "/beltlineplan/beltlineplanbase/addMsg";//生产任务信息
    public static String beltlineplan_delMsg = base + "/beltlineplan/beltlineplanbase/delMsg/";//删除消息
    public static String beltlineplan_change2HasPlan = base + "/beltlineplan/beltlineplanreport/change2HasPlan";//转为有计划汇报
    public static String beltlineplan_change2NoPlan = base + "/beltlineplan/beltlineplanreport/change2NoPlan";//转为无计划汇报
    public static String beltlineplan_beltlineplanreport_appDayReport = base + "/beltlineplan/beltlineplanreport/appDayReport";//-日报表
    public static String beltlineplan_beltlineplanreport_lastBatchNum= base + "/beltlineplan/beltlineplanreport/lastBatchNum";//- 批次号
    public static String beltlineplan_beltlineplanbeltlineconfig_findDayOut= base + "/beltlineplan/beltlineplanbeltlineconfig/findDayOut";//- 日产量
    public static String beltlineplan_beltlineplanartline_findOrderConfigWithArtline= base + "/beltlineplan/beltlineplanartline/findOrderConfigWithArtline";//-初始化开领
    public static String beltlineplan_beltlineplanartline_findOrderConfigWithOrder= base + "/beltlineplan/beltlineplanartline/findOrderConfigWithOrder";//-初始化开领
    public static String beltlineplan_beltlineplanartline_findOrderConfigWithHouse= base + "/beltlineplan/beltlineplanartline/findOrderConfigWithHouse";//-初始化开领
    public static String rawmaterial_reportconfig_list= base + "/rawmaterial/reportconfig/list";//-订单量
    public static String beltlineplan_findOrderConfigWithQuantity= base + "/beltlineplan/beltlineplanartline/findOrderConfigWithQuantity";//-获取当前批次号剩餘數量







    public static String beltlineplan_beltlineplanconfigauto_list= base + "/beltlineplan/beltlineplanconfigauto/list";//-自动审核
    public static String beltlineplan_beltlineplanreport_breakDownReportField= base + "/beltlineplan/beltlineplanreport/breakDownReportField";//-字段拆解
    public static String beltlineplan_beltlineplanreport_breakDownReport= base + "/beltlineplan/beltlineplanreport/breakDownReport";//-拆解字段


    /**
     * The beltline and product daily-output configuration groups share one shape: appList and
     * save, update with no slash, appInfo and delete with a slash for the appended segment.
     */
    public static String beltlineplanbeltlineconfig_list = base + "/beltlineplan/beltlineplanbeltlineconfig/appList";//-日产量配置 流水线
    public static String beltlineplanbeltlineconfig_inf= base + "/beltlineplan/beltlineplanbeltlineconfig/appInfo/";//-日产量配置 流水线
    public static String beltlineplanbeltlineconfig_save= base + "/beltlineplan/beltlineplanbeltlineconfig/save";//-日产量配置 流水线
    public static String beltlineplanbeltlineconfig_delete= base + "/beltlineplan/beltlineplanbeltlineconfig/delete/";//-日产量配置 流水线
    public static String beltlineplanbeltlineconfig_update= base + "/beltlineplan/beltlineplanbeltlineconfig/update";//-日产量配置 流水线

    public static String beltlineplanconfigproduct_list = base + "/beltlineplan/beltlineplanconfigproduct/appList";//-日产量配置 规格(产品)
    public static String beltlineplanconfigproduct_inf= base + "/beltlineplan/beltlineplanconfigproduct/appInfo/";//-日产量配置 规格(产品)
    public static String beltlineplanconfigproduct_save= base + "/beltlineplan/beltlineplanconfigproduct/save";//-日产量配置 规格(产品)
    public static String beltlineplanconfigproduct_delete= base + "/beltlineplan/beltlineplanconfigproduct/delete/";//-日产量配置 规格(产品)
    public static String beltlineplanconfigproduct_update= base + "/beltlineplan/beltlineplanconfigproduct/update";//-日产量配置 规格(产品)


    /**
     * Shares the final segment getBatchNum with reportconfig_getBatchNum near the workshop group
     * but sits under materialtrace, so the two are separate routes.
     */
    public static String materialtrace_getBatchNum= base + "/rawmaterial/materialtrace/getBatchNum";//-查询生产批次号
    public static String materialtrace_getStNum= base + "/rawmaterial/materialtrace/getStNum";//-查询生产ST号
    public static String materialtrace_save= base + "/rawmaterial/materialtrace/save";//-装卸料保存
    public static String materialtrace_update= base + "/rawmaterial/materialtrace/update";//-装卸料编辑
    public static String materialtrace_saveCheckIn= base + "/rawmaterial/materialtrace/saveCheckIn";//-巡检入盒
    public static String materialtrace_saveCheckOut= base + "/rawmaterial/materialtrace/saveCheckOut";//-巡检出盒
    public static String materialtrace_saveEnd = base + "/rawmaterial/materialtrace/saveEnd";//-结束生产
    public static String materialtrace_saveChangeProduct = base + "/rawmaterial/materialtrace/saveChangeProduct";//-终检更换生产产品
    public static String materialtrace_savePicking = base + "/rawmaterial/materialtrace/savePicking";//-终检开领
    public static String materialtrace_saveWrap = base + "/rawmaterial/materialtrace/saveWrap";//-获取包装结果
    public static String materialtrace_saveSplitInfos = base + "/rawmaterial/materialtrace/saveSplitInfos";//-生产包装批量拆解
    public static String materialtrace_createQRcode = base + "/rawmaterial/materialtrace/createQRcode";//-客户包装生成二维码
    public static String materialtrace_saveQuality = base + "/rawmaterial/materialtrace/saveQuality";//-产品结领
    public static String materialtrace_list = base + "/rawmaterial/materialtrace/list";//-列表
    public static String materialtrace_queryCount = base + "/rawmaterial/materialtrace/queryCount";//-数量
    public static String materialtrace_delete = base + "/rawmaterial/materialtrace/delete/";//-删除

    /**
     * The handover matters and handover shift groups follow the same list, info, count, save,
     * delete, update shape, with info and delete ending in a slash.
     */
    public static String companyhandovermatters_list = base + "/company/companyhandovermatters/list";//-异常交接-事项
    public static String companyhandovermatters_inf = base + "/company/companyhandovermatters/info/";//-异常交接-事项
    public static String companyhandovermatters_queryCount = base + "/company/companyhandovermatters/queryCount";//-异常交接-事项
    public static String companyhandovermatters_save = base + "/company/companyhandovermatters/save";//-异常交接-事项
    public static String companyhandovermatters_delete = base + "/company/companyhandovermatters/delete/";//-异常交接-事项
    public static String companyhandovermatters_update = base + "/company/companyhandovermatters/update";//-异常交接-事项

    public static String companyhandovershift_list = base + "/company/companyhandovershift/list";//-交接班
    public static String companyhandovershift_inf = base + "/company/companyhandovershift/info/";//-交接班
    public static String companyhandovershift_queryCount = base + "/company/companyhandovershift/queryCount";//-交接班
    public static String companyhandovershift_save = base + "/company/companyhandovershift/save";//-交接班
    public static String companyhandovershift_delete = base + "/company/companyhandovershift/delete/";//-交接班
    public static String companyhandovershift_update = base + "/company/companyhandovershift/update";//-交接班

    /**
     * This group mirrors the beltlineplanbase plan routes under /beltlineplan/department, and most
     * final segments match, so the module segment is what separates a department plan call from a
     * beltline plan call.
     */
    public static String depplan_list = base + "/beltlineplan/department/onlyList";//计划列表
    public static String depplan_inf = base + "/beltlineplan/department/info/";//计划详情
    public static String depplan_inf_all= base + "/beltlineplan/department/infoAll/";//计划详情
    public static String depplan_applist = base + "/beltlineplan/department/appList";//计划列表
    public static String depplan_appListChildren = base + "/beltlineplan/department/appListChildren";//计划子列表
    public static String depplan_appListCount = base + "/beltlineplan/department/appListCount";//计划数量
    public static String depplan_save = base + "/beltlineplan/department/save";//计划保存
    public static String depplan_delete = base + "/beltlineplan/department/delete/";//计划删除
    public static String depplan_update = base + "/beltlineplan/department/update";//计划编辑
    public static String depplan_updateAndAudit = base + "/beltlineplan/department/updateAndAudit";//计划编辑并审核
    public static String depplan_saveAndAudit = base + "/beltlineplan/department/saveAndAudit";//计划保存并审核
    public static String depplan_complete = base + "/beltlineplan/department/complete/";//计划完成
    public static String depplan_complete_single = base + "/beltlineplan/department/complete";//计划完成
    public static String depplan_errorComplete = base + "/beltlineplan/department/errorComplete/";//异常完成
    public static String depplan_errorComplete_single = base + "/beltlineplan/department/errorComplete";//异常完成
    public static String depplan_stop = base + "/beltlineplan/department/stop/";//计划暂停
    public static String depplan_restart = base + "/beltlineplan/department/restart/";//计划重启
    public static String depplan_restartWithFrom = base + "/beltlineplan/department/restartWithFrom";//计划重启
    public static String depplanplan_continueBase = base + "/beltlineplan/department/continueBase/";//计划继续
    public static String depplanplan_appendChildren = base + "/beltlineplan/department/appendChildren";
    public static String beltlineplan_beltlineplanbase_webList = base + "/beltlineplan/beltlineplanbase/webList";//网页端人员分配生产任务
    public static String beltlineplan_beltlineplanbase_totalCountList= base + "/beltlineplan/beltlineplanbase/totalCountList";//网页端总量
    public static String beltlineplan_beltlineplanbase_totalCount= base + "/beltlineplan/beltlineplanbase/totalCount";//总量
    /**
     * Same final segment as beltlineplan_checkAddWithBatch, but under the department module, so
     * each plan kind has its own duplicate check.
     */
    public static String depplan_checkAddWithBatch = base + "/beltlineplan/department/checkAddWithBatch";//去重
    public static String beltlineplan_beltlineplan_list = base + "/beltlineplan/beltlineplanbase/list";//网页端人员分配生产任务
    public static String beltlineplan_department_departmentPlan = base + "/beltlineplan/department/departmentPlan";//查看生产任务
    /**
     * Named for the department plan, but its path is under beltlineplanreport with the final
     * segment changeDepartmentPlan.
     */
    public static String beltlineplan_department_changeDepartmentPlan= base + "/beltlineplan/beltlineplanreport/changeDepartmentPlan";//查看生产任务结果
    public static String beltlineplan_department_productArtlineList = base + "/beltlineplan/beltlineplanartline/productArtlineList";//查看产品工艺卡
    public static String beltlineplan_department_productArtline = base + "/beltlineplan/beltlineplanartline/productArtline";//无产品的工艺卡
    public static String beltlineplan_department_completeMsg = base + "/beltlineplan/department/completeMsg";//完成提示消息


    /**
     * Moves base and every base-derived field to the root in val. It reads the old root, stores
     * the new one, passes both to NetworkEnum, then rewrites each remaining field from its own
     * current value. Errors are printed and swallowed, so the caller gets no sign of failure, and
     * fields written before the failing step keep their new values. Until the loop ends, the
     * fields hold a mix of old and new roots, and request code that reads them in that window can
     * see both.
     */
    public static void switchBase(String val){
        try {
            // Looked up by name through reflection, so renaming base makes this throw
            // NoSuchFieldException. The catch below swallows it, and nothing is switched.
            Field base = NewBaseUrl.class.getDeclaredField("base");
            // A null receiver reads the static field. The old root is captured before the write so
            // the loop can strip it out of each derived value.
            String oldBase = base.get(null).toString();

            // Written before the loop, and the loop skips base by name, so the root is not
            // rewritten a second time.
            base.set(null,val);
            // Receives the new root first and the old one second, the reverse of the order in
            // which this method reads them. It runs after base changes but before the derived
            // fields do, so a failure inside it leaves only base switched.
            NetworkEnum.switchBase(val,oldBase);

            // getDeclaredFields returns fields in no guaranteed order. The order does not matter
            // here because each field's new value depends only on its own old value and on the two
            // roots, never on another field.
            for (Field f:NewBaseUrl.class.getDeclaredFields()) {
                // The names here must be left alone. DECODED_CONTENT_KEY and IMAGEFILE are static
                // final, and Field.set on a static final field throws IllegalAccessException even
                // after setAccessible. SCANNING_CODE is an int, so setting a string into it throws
                // IllegalArgumentException. num and num_ten are not built from base. Any new final
                // or non-String field added to this class needs a name here, or the first such
                // field ends the loop through the catch and the fields after it stay on the old
                // root.
                if (!f.getName().equals("num") && !f.getName().equals("SCANNING_CODE")
                        && !f.getName().equals("DECODED_CONTENT_KEY") && !f.getName().equals("IMAGEFILE")
                        && !f.getName().equals("FileDir")
                        &&!f.getName().equals("num_ten")
                       ) {
                    // Lifts access checks so the set below also works on a field declared
                    // non-public; the fields shown here are all public already.
                    f.setAccessible(true);
                    // base already holds val. If base were rewritten here, a root that does not
                    // contain the old one would come out doubled: with old A and new B, base would
                    // become BB.
                    if (!f.getName().equals("base")) {
                        // Worked case with old root A and new root B: a field holding A/app/login
                        // loses every occurrence of A to become /app/login, then gets B prepended,
                        // giving B/app/login. A field whose text never contained A would still get
                        // B prepended. Switching to the same root gives back the same text.
                        f.set(null, val + f.get(null).toString().replace(oldBase, ""));
                    }
                }
            }
        }catch (Exception e){
            // Any failure in the lookup, the NetworkEnum call or one field's rewrite lands here.
            // Later fields are not processed, and nothing already changed is rolled back.
            e.printStackTrace();
        }
    }

    /**
     * Picks the page host that goes with the current base, reading base at call time so it follows
     * switchBase. The comparison is exact string equality, so a trailing slash or a different
     * scheme counts as a different base. Any base other than the two matched here, including a
     * brand-new root passed to switchBase, falls through to the last return, the h5_local setting
     * (res/values/arrays.xml, this machine's page host). A null base throws
     * NullPointerException on the first equals.
     */
    public static String getH5(){
        // The literal here must match the initial value of base character for character. If one is
        // edited without the other, the default root stops matching and falls through to the last
        // branch.
        if(base.equals("https://www.factory-cloud.example/proxyApi")){
            return "https://appscreen.factory-cloud.example";
        }else if(base.equals("http://203.0.113.10:8888/proxyApi")) {
            return "http://203.0.113.10:8889";
        }else
            return MyApplication.getInstance().getString(R.string.h5_local);
    }
    /**
     * A mutable int, not a string, which is why switchBase must skip it by name; the reflective
     * rewrite would try to store a string into it.
     */
    public static int SCANNING_CODE=1;//扫描二维码

    // Extra数据
    public static final String DECODED_CONTENT_KEY = "SCAN_RESULT";//扫描二维码内容
    /**
     * This key and DECODED_CONTENT_KEY above are final constants that switchBase skips by name.
     * Because they are compile-time constant strings, code that uses them gets the values inlined.
     */
    public static final String IMAGEFILE = "imageFile";//相册


}
