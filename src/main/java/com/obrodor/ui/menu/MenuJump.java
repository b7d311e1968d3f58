/*
 * Routes the user from a menu entry name, or from a message, to the activity that handles it, and
 * packs that screen's inputs into a Bundle. go resolves the name to a BaseEnum constant and reads
 * the stored department and company ids. For several entries it also checks the user's permissions
 * and sends users with wider scope to a company or department chooser before the working screen.
 * dealMsg does the same for a MessageDataBean keyed by a string type code, forwarding the record
 * id, a status value and per-code extras. Each call builds a fresh Bundle and hands it with one
 * target class to IntentUtils.startActivity, or shows an error toast when the key has no case.
 */
package com.obrodor.ui.menu;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.JavaBean.DeviceHouseDayPlanEntity;
import com.obrodor.JavaBean.DeviceHouseMonthPlanEntity;
import com.obrodor.JavaBean.MessageDataBean;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.SPUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.ui.goods.GoodsFinishActivity;
import com.obrodor.ui.goods.GoodsTableActivity;
import com.obrodor.ui.goods.LocationActivity;
import com.obrodor.ui.goods.StorageCollectTableActivity;
import com.obrodor.ui.health.CompanyHealthDayReportActivity;
import com.obrodor.ui.health.WokerHealthDayReportActivity;
import com.obrodor.ui.material.MaterialTraceActivity;
import com.obrodor.ui.order.CustomerActivity;
import com.obrodor.ui.order.OrderActivity;
import com.obrodor.ui.order.ProductActivity;
import com.obrodor.ui.produce_manage.EnterInspectionCollectTableActivity;
import com.obrodor.ui.produce_manage.EnterInspectionListActivity;
import com.obrodor.ui.produce_manage.InspectionWasteCollectTableActivity;
import com.obrodor.ui.produce_manage.PkgListActivity;
import com.obrodor.ui.produce_manage.ProjectInspectionListActivity;
import com.obrodor.ui.spc.MeasureMessageActivity;
import com.obrodor.ui.spc.SpcDeviceActivity;
import com.obrodor.ui.spc.SpcMeasureDataActivity;
import com.obrodor.ui.spc.SpcReportErrorInfActivity;
import com.obrodor.ui.spc.SpcReportTimeoutInfActivity;
import com.obrodor.ui.work.base.DepartmentInfActivity;
import com.obrodor.ui.work.base.RemindInfNewActivity;
import com.obrodor.ui.work.base.ShiftEmptyActivity;
import com.obrodor.ui.work.base.WorkCalendarActivity;
import com.obrodor.ui.work.beltplan.BeltPlanActivity;
import com.obrodor.ui.work.beltplan.BeltPlanConfigActivity;
import com.obrodor.ui.work.beltplan.BeltPlanReportActivity;
import com.obrodor.ui.work.beltplan.BeltPlanReportChooseBeltActivity;
import com.obrodor.ui.work.beltplan.BeltPlanReportTableActivity;
import com.obrodor.ui.work.choose.BeltlineActivity;
import com.obrodor.ui.work.choose.CompanyActivity;
import com.obrodor.ui.work.choose.CompanyInfoListActivity;
import com.obrodor.ui.work.choose.DepartmentActivity;
import com.obrodor.ui.work.choose.HardwaveActivity;
import com.obrodor.ui.work.choose.ProblemItemActivity;
import com.obrodor.ui.work.choose.RemindActivity;
import com.obrodor.ui.work.choose.RoleInfoListActivity;
import com.obrodor.ui.work.choose.TerminalActivity;
import com.obrodor.ui.work.choose.UserInfoListActivity;
import com.obrodor.ui.work.depplan.DepPlanActivity;
import com.obrodor.ui.work.device.BeltlineExceptionMarkActivity;
import com.obrodor.ui.work.device.CascadeRecordInfActivity;
import com.obrodor.ui.work.device.CompleteEquipmentActivity;
import com.obrodor.ui.work.device.DeviceActivity;
import com.obrodor.ui.work.device.DeviceModeActivity;
import com.obrodor.ui.work.device.DeviceRepairActivity;
import com.obrodor.ui.work.device.DeviceTransfertActivity;
import com.obrodor.ui.work.device.DeviceTypeActivity;
import com.obrodor.ui.work.device.PreMaintenanceActivity;
import com.obrodor.ui.work.device.PreviewHotActivity;
import com.obrodor.ui.work.device.PreviewHotConfigActivity;
import com.obrodor.ui.work.device.TallyActivity;
import com.obrodor.ui.work.handovershift.HandoverShiftActivity;
import com.obrodor.ui.work.management.BeltlineInspectActivity;
import com.obrodor.ui.work.management.ProblemFeedbackActivity;
import com.obrodor.ui.work.management.TerminalDataVerifyActivity;
import com.obrodor.ui.work.workplan.WorkshopDayPlanActivity;
import com.obrodor.ui.work.workplan.WorkshopMonthPlanActivity;
import com.obrodor.ui.work.workplan.WorkshopSubmitActivity;
import com.obrodor.ui.work.workshop.BalancesSummaryTableActivity;
import com.obrodor.ui.work.workshop.CenterTableActivity;
import com.obrodor.ui.work.workshop.ChangeWheelActivity;
import com.obrodor.ui.work.workshop.DispatchingActivity;
import com.obrodor.ui.work.workshop.FinishedProductLibAuditActivity;
import com.obrodor.ui.work.workshop.FirstInspectionActivity;
import com.obrodor.ui.work.workshop.InspectionReportActivity;
import com.obrodor.ui.work.workshop.LineWasteProductCollectTableActivity;
import com.obrodor.ui.work.workshop.NoPlanReportActivity;
import com.obrodor.ui.work.workshop.PickingAuditActivity;
import com.obrodor.ui.work.workshop.PickingFormTableActivity;
import com.obrodor.ui.work.workshop.PlanActivity;
import com.obrodor.ui.work.workshop.PlanTableActivity;
import com.obrodor.ui.work.workshop.ProductingCollectTableActivity;
import com.obrodor.ui.work.workshop.ProductingLibActivity;
import com.obrodor.ui.work.workshop.SubmitActivity;
import com.obrodor.ui.work.workshop.SubmitAuditActivity;
import com.obrodor.ui.work.workshop.YieldDailyReportTableActivity;

/**
 * Has no fields, so each call takes everything it needs from its arguments and, in go, from
 * SPUtils; calls do not depend on one another or on their order.
 */
public class MenuJump {

    /**
     * msg is a menu entry name as BaseEnum.getValueByName understands it. The method picks the
     * target activity and the extras that activity reads. Most entries get only a "msg" extra and
     * a few also get "id". Entries that list data by company or department may first pass through
     * a chooser, depending on which permissions the user holds.
     */
    public static void go(Activity activity, String msg) {
        // A name that matches no constant ends the call quietly, with nothing opened and no toast.
        // A known constant without a case below instead reaches the default toast.
        BaseEnum baseEnum = BaseEnum.getValueByName(msg);
        if (baseEnum == null) {
            return;
        }
        // Each branch adds only the keys its target reads, and a few branches leave the bundle
        // empty.
        Bundle bundle = new Bundle();
        // Each preference read falls back to an empty string, so the String casts see a String and
        // any "id" extra below is "" rather than null when the key was never stored. The company
        // id comes from the key "cpy_id".
        String departmentId = (String) SPUtils.get(activity, "departmentId", "");
        String companyId = (String) SPUtils.get(activity, "cpy_id", "");
        String userId = (String) SPUtils.get(activity, "userid", "");
        // Switching on a null enum would throw NullPointerException, which the early return above
        // rules out.
        switch (baseEnum) {
            // The company entry always opens the company info list, with no permission check,
            // unlike the company-scoped entries below, which use CompanyActivity as a chooser.
            case COMPANY:
                bundle.putString("msg", msg);
                IntentUtils.startActivity(activity, CompanyInfoListActivity.class, bundle);
                break;
            // Permissions are tried from the widest scope to the narrowest. With company LOOK the
            // user first picks a company, with only department LOOK the user picks a department,
            // and otherwise the user's own department opens directly. A user holding both
            // permissions takes the company path, so reordering these checks changes where such
            // users land.
            case DEPARTMENT:
                if (PermissonUtils.contains(activity, BaseEnum.COMPANY.has(PermEnum.LOOK))) {
                    bundle.putString("msg", msg);
                    IntentUtils.startActivity(activity, CompanyActivity.class, bundle);
                } else if (PermissonUtils.contains(activity, BaseEnum.DEPARTMENT.has(PermEnum.LOOK))) {
                    bundle.putString("msg", msg);
                    IntentUtils.startActivity(activity, DepartmentActivity.class, bundle);
                } else {
                    // With neither permission the stored departmentId is the only department
                    // reachable. It goes in as "id" without "msg", unlike the two chooser
                    // branches.
                    bundle.putString("id", departmentId);
                    IntentUtils.startActivity(activity, DepartmentInfActivity.class, bundle);
                }
                break;
            // SHIFT does no permission check and always sends the stored department id together
            // with the name.
            case SHIFT:
                bundle.putString("id", departmentId);
                bundle.putString("msg", msg);
                IntentUtils.startActivity(activity, ShiftEmptyActivity.class, bundle);
                break;
            // Without company LOOK this opens the user list with no extras at all, not even "msg".
            case USER:
                if (PermissonUtils.contains(activity, BaseEnum.COMPANY.has(PermEnum.LOOK))) {
                    bundle.putString("msg", msg);
                    IntentUtils.startActivity(activity, CompanyActivity.class, bundle);
                } else {
                    IntentUtils.startActivity(activity, UserInfoListActivity.class);
                }
                break;
            case HARDWAVE:
                bundle.putString("msg", msg);
                IntentUtils.startActivity(activity, HardwaveActivity.class, bundle);
                break;
            // Only the company branch puts "msg", so the fallback starts the beltline screen with
            // an empty bundle.
            case BELT:
                if (PermissonUtils.contains(activity, BaseEnum.COMPANY.has(PermEnum.LOOK))) {
                    bundle.putString("msg", msg);
                    IntentUtils.startActivity(activity, CompanyActivity.class, bundle);
                } else {
                    IntentUtils.startActivity(activity, BeltlineActivity.class, bundle);
                }
                break;
            // The chooser branch forwards the caller's msg, while the direct branch forwards
            // baseEnum.name, the constant's own name field. No department step sits between the
            // two.
            case SPCDEVICE:
                if (PermissonUtils.contains(activity, BaseEnum.COMPANY.has(PermEnum.LOOK))) {
                    bundle.putString("msg", msg);
                    IntentUtils.startActivity(activity, CompanyActivity.class, bundle);
                } else {
                    bundle.putString("msg", baseEnum.name);
                    IntentUtils.startActivity(activity, SpcDeviceActivity.class, bundle);
                }
                break;
            // Falls back to the terminal list scoped by the stored department id, with no
            // department-level chooser between the company chooser and that list.
            case TERMINAL:
                if (PermissonUtils.contains(activity, BaseEnum.COMPANY.has(PermEnum.LOOK))) {
                    bundle.putString("msg", msg);
                    IntentUtils.startActivity(activity, CompanyActivity.class, bundle);
                } else {
                    bundle.putString("id", departmentId);
                    bundle.putString("msg", msg);
                    IntentUtils.startActivity(activity, TerminalActivity.class, bundle);
                }
                break;
            // Uses the same three-level cascade as DEPARTMENT, except that the last branch sends
            // "msg" along with the department id to the calendar screen.
            case WORKCALENDAR:
                if (PermissonUtils.contains(activity, BaseEnum.COMPANY.has(PermEnum.LOOK))) {
                    bundle.putString("msg", msg);
                    IntentUtils.startActivity(activity, CompanyActivity.class, bundle);
                } else if (PermissonUtils.contains(activity, BaseEnum.DEPARTMENT.has(PermEnum.LOOK))) {
                    bundle.putString("msg", msg);
                    IntentUtils.startActivity(activity, DepartmentActivity.class, bundle);
                } else {
                    bundle.putString("id", departmentId);
                    bundle.putString("msg", msg);
                    IntentUtils.startActivity(activity, WorkCalendarActivity.class, bundle);
                }
                break;
            case DEVICEMODE:
                bundle.putString("msg", msg);
                IntentUtils.startActivity(activity, DeviceModeActivity.class, bundle);
                break;
            case DEVICETYPE:
                bundle.putString("msg", msg);
                IntentUtils.startActivity(activity, DeviceTypeActivity.class, bundle);
                break;
            // Like SPCDEVICE: company LOOK leads to the company chooser, and every other user
            // opens the device list directly.
            case DEVICEINF:
                if (PermissonUtils.contains(activity, BaseEnum.COMPANY.has(PermEnum.LOOK))) {
                    bundle.putString("msg", msg);
                    IntentUtils.startActivity(activity, CompanyActivity.class, bundle);
                } else {
                    bundle.putString("msg", baseEnum.name);
                    IntentUtils.startActivity(activity, DeviceActivity.class, bundle);
                }
                break;
            // From here on most entries skip the permission check and just pass baseEnum.name as
            // "msg" to a fixed screen. Several of these screens, such as this one, are also opened
            // by dealMsg with "status" and "etSearch" instead of "msg", so they are reached with
            // either set of extras.
            case TALLY:
                bundle.putString("msg", baseEnum.name);
                IntentUtils.startActivity(activity, TallyActivity.class, bundle);
                break;
            case PRE:
                bundle.putString("msg", baseEnum.name);
                IntentUtils.startActivity(activity, PreMaintenanceActivity.class, bundle);
                break;
            case CHECK:
                bundle.putString("msg", baseEnum.name);
                IntentUtils.startActivity(activity, CompleteEquipmentActivity.class, bundle);
                break;
            case REPAIR:
                bundle.putString("msg", baseEnum.name);
                IntentUtils.startActivity(activity, DeviceRepairActivity.class, bundle);
                break;
            // This entry and the others that put msg rather than baseEnum.name forward the
            // caller's string unchanged.
            case REMIND:
                bundle.putString("msg", msg);
                IntentUtils.startActivity(activity, RemindActivity.class, bundle);
                break;
            case PREVIEWHOTCONFIG:
                bundle.putString("msg", msg);
                IntentUtils.startActivity(activity, PreviewHotConfigActivity.class, bundle);
                break;
            // PREVIEWHOT starts its screen with an empty bundle. dealMsg code "18" reaches the
            // same screen carrying "status" and "etSearch".
            case PREVIEWHOT:
                IntentUtils.startActivity(activity, PreviewHotActivity.class, bundle);
                break;
            case ROLE:
                bundle.putString("msg", msg);
                IntentUtils.startActivity(activity, RoleInfoListActivity.class, bundle);
                break;
            case FEEDBACK:
                bundle.putString("msg", baseEnum.name);
                IntentUtils.startActivity(activity, ProblemFeedbackActivity.class, bundle);
                break;
            case BELTLINEINSPECT:
                bundle.putString("msg", baseEnum.name);
                IntentUtils.startActivity(activity, BeltlineInspectActivity.class, bundle);
                break;
            case BELTLINEEXCEPTIONMARK:
                bundle.putString("msg", baseEnum.name);
                IntentUtils.startActivity(activity, BeltlineExceptionMarkActivity.class, bundle);
                break;
            case PROBLEMITEM:
                bundle.putString("msg", msg);
                IntentUtils.startActivity(activity, ProblemItemActivity.class, bundle);
                break;
            case PLAN:
                bundle.putString("msg", baseEnum.name);
                IntentUtils.startActivity(activity, PlanActivity.class, bundle);
                break;
            case DISPATCHING:
                bundle.putString("msg", baseEnum.name);
                IntentUtils.startActivity(activity, DispatchingActivity.class, bundle);
                break;
            case SUBMIT:
                bundle.putString("msg", baseEnum.name);
                IntentUtils.startActivity(activity, SubmitActivity.class, bundle);
                break;
            case FIRSTINSPECTION:
                bundle.putString("msg", baseEnum.name);
                IntentUtils.startActivity(activity, FirstInspectionActivity.class, bundle);
                break;
            case INSPECTIONREPORT:
                bundle.putString("msg", baseEnum.name);
                IntentUtils.startActivity(activity, InspectionReportActivity.class, bundle);
                break;
            case CENTERTABLE:
                bundle.putString("msg", baseEnum.name);
                IntentUtils.startActivity(activity, CenterTableActivity.class, bundle);
                break;
            case CHANGEWHEEL:
                bundle.putString("msg", baseEnum.name);
                IntentUtils.startActivity(activity, ChangeWheelActivity.class, bundle);
                break;
            case NOPLANSUBMIT:
                bundle.putString("msg", baseEnum.name);
                IntentUtils.startActivity(activity, NoPlanReportActivity.class, bundle);
                break;
            // Here the check is ADD permission on this entry, not company LOOK. Users who may add
            // day plans first pick a department, and "id" then carries the stored company id
            // rather than a department id. Other users go straight to the plan screen with only
            // the name.
            case WORKSHOPDAYPLAN:
                if (PermissonUtils.contains(activity, BaseEnum.WORKSHOPDAYPLAN.has(PermEnum.ADD))) {
                    bundle.putString("msg", baseEnum.name);
                    bundle.putString("id", companyId);
                    IntentUtils.startActivity(activity, DepartmentActivity.class, bundle);
                } else {
                    bundle.putString("msg", baseEnum.name);
                    IntentUtils.startActivity(activity, WorkshopDayPlanActivity.class, bundle);
                }
                break;
            // Mirrors the day-plan branch: ADD on the month-plan constant leads to the department
            // chooser with the company id, and anyone else opens the month-plan screen directly.
            case WORKSHOPMONTHPLAN:
                if (PermissonUtils.contains(activity, BaseEnum.WORKSHOPMONTHPLAN.has(PermEnum.ADD))) {
                    bundle.putString("msg", baseEnum.name);
                    bundle.putString("id", companyId);
                    IntentUtils.startActivity(activity, DepartmentActivity.class, bundle);
                } else {
                    bundle.putString("msg", baseEnum.name);
                    IntentUtils.startActivity(activity, WorkshopMonthPlanActivity.class, bundle);
                }
                break;
            case WORKSHOPSUBMIT:
                bundle.putString("msg", baseEnum.name);
                IntentUtils.startActivity(activity, WorkshopSubmitActivity.class, bundle);
                break;
            case MEASUREDATA:
                bundle.putString("msg", baseEnum.name);
                IntentUtils.startActivity(activity, SpcMeasureDataActivity.class, bundle);
                break;
            case MEASUREMESSAGE:
                bundle.putString("msg", baseEnum.name);
                IntentUtils.startActivity(activity, MeasureMessageActivity.class, bundle);
                break;
            case PRODUCT:
                bundle.putString("msg", baseEnum.name);
                IntentUtils.startActivity(activity, ProductActivity.class, bundle);
                break;
            case CUSTOMER:
                bundle.putString("msg", baseEnum.name);
                IntentUtils.startActivity(activity, CustomerActivity.class, bundle);
                break;
            case ORDER:
                bundle.putString("msg", baseEnum.name);
                IntentUtils.startActivity(activity, OrderActivity.class, bundle);
                break;
            case GOODSFINISH:
                bundle.putString("msg", baseEnum.name);
                IntentUtils.startActivity(activity, GoodsFinishActivity.class, bundle);
                break;
            case LOCATION:
                bundle.putString("msg", baseEnum.name);
                IntentUtils.startActivity(activity, LocationActivity.class, bundle);
                break;
            case GOODSTABLE:
                bundle.putString("msg", baseEnum.name);
                IntentUtils.startActivity(activity, GoodsTableActivity.class, bundle);
                break;
            case PLANTABLE:
                bundle.putString("msg", baseEnum.name);
                IntentUtils.startActivity(activity, PlanTableActivity.class, bundle);
                break;
            case YIELDDAILYTABLE:
                bundle.putString("msg", baseEnum.name);
                IntentUtils.startActivity(activity, YieldDailyReportTableActivity.class, bundle);
                break;
            case STORAGECOLLECTTABLE:
                bundle.putString("msg", baseEnum.name);
                IntentUtils.startActivity(activity, StorageCollectTableActivity.class, bundle);
                break;
            case SUBMITAUDIT:
                bundle.putString("msg", baseEnum.name);
                IntentUtils.startActivity(activity, SubmitAuditActivity.class, bundle);
                break;
            case PRODUCTINGLIB:
                bundle.putString("msg", baseEnum.name);
                IntentUtils.startActivity(activity, ProductingLibActivity.class, bundle);
                break;
            case PICKINGAUDIT:
                bundle.putString("msg", baseEnum.name);
                IntentUtils.startActivity(activity, PickingAuditActivity.class, bundle);
                break;
            case FINISHEDPRODUCTLIBAUDIT:
                bundle.putString("msg", baseEnum.name);
                IntentUtils.startActivity(activity, FinishedProductLibAuditActivity.class, bundle);
                break;
            case INSPECTIONCHECK:
                bundle.putString("msg", baseEnum.name);
                IntentUtils.startActivity(activity, EnterInspectionListActivity.class, bundle);
                break;
            case PROJECTINSPECTION:
                bundle.putString("msg", baseEnum.name);
                IntentUtils.startActivity(activity, ProjectInspectionListActivity.class, bundle);
                break;
            case PACKING:
                bundle.putString("msg", baseEnum.name);
                IntentUtils.startActivity(activity, PkgListActivity.class, bundle);
                break;
            case PICKINGFORMTABLE:
                bundle.putString("msg", baseEnum.name);
                IntentUtils.startActivity(activity, PickingFormTableActivity.class, bundle);
                break;
            case INSPECTIONWASTECOLLECTTABLE:
                bundle.putString("msg", baseEnum.name);
                IntentUtils.startActivity(activity, InspectionWasteCollectTableActivity.class, bundle);
                break;
            case ENTERINSPECTIONCOLLECTTABLE:
                bundle.putString("msg", baseEnum.name);
                IntentUtils.startActivity(activity, EnterInspectionCollectTableActivity.class, bundle);
                break;
            case PRODUCTINGCOLLECTTABLE:
                bundle.putString("msg", baseEnum.name);
                IntentUtils.startActivity(activity, ProductingCollectTableActivity.class, bundle);
                break;
            case LINEWASTEPRODUCTCOLLECTTABLE:
                bundle.putString("msg", baseEnum.name);
                IntentUtils.startActivity(activity, LineWasteProductCollectTableActivity.class, bundle);
                break;
            case BALANCESSUMMARYTABLE:
                bundle.putString("msg", baseEnum.name);
                IntentUtils.startActivity(activity, BalancesSummaryTableActivity.class, bundle);
                break;
            case HEALTHCOMPANYREPORT:
                bundle.putString("msg", baseEnum.name);
                IntentUtils.startActivity(activity, CompanyHealthDayReportActivity.class, bundle);
                break;
            case HEALTHWORKREPORT:
                bundle.putString("msg", baseEnum.name);
                IntentUtils.startActivity(activity, WokerHealthDayReportActivity.class, bundle);
                break;
            case TERMINALDATEVERIFY:
                bundle.putString("msg", baseEnum.name);
                IntentUtils.startActivity(activity, TerminalDataVerifyActivity.class, bundle);
                break;
            case DEVICETRANSFERT:
                bundle.putString("msg", baseEnum.name);
                IntentUtils.startActivity(activity, DeviceTransfertActivity.class, bundle);
                break;
            // BELTREPORT opens the report screen directly, while REPORT below opens a
            // belt-choosing screen of the same module. Both send only the name.
            case BELTREPORT:
                bundle.putString("msg", baseEnum.name);
                IntentUtils.startActivity(activity, BeltPlanReportActivity.class, bundle);
                break;
            case BELTPLAN:
                bundle.putString("msg", baseEnum.name);
                IntentUtils.startActivity(activity, BeltPlanActivity.class, bundle);
                break;
            case BELTPLANDTABLE:
                bundle.putString("msg", baseEnum.name);
                IntentUtils.startActivity(activity, BeltPlanReportTableActivity.class, bundle);
                break;
            case HANDOVERSHIFT:
                bundle.putString("msg", baseEnum.name);
                IntentUtils.startActivity(activity, HandoverShiftActivity.class, bundle);
                break;
            case BELTPLANCONFIG:
                bundle.putString("msg", baseEnum.name);
                IntentUtils.startActivity(activity, BeltPlanConfigActivity.class, bundle);
                break;
            case REPORT:
                bundle.putString("msg", baseEnum.name);
                IntentUtils.startActivity(activity, BeltPlanReportChooseBeltActivity.class, bundle);
                break;
            case DEPPLAN:
                bundle.putString("msg", baseEnum.name);
                IntentUtils.startActivity(activity, DepPlanActivity.class, bundle);
                break;
            case MATERIALTRACE:
                bundle.putString("msg", baseEnum.name);
                IntentUtils.startActivity(activity, MaterialTraceActivity.class, bundle);
                break;
            // Reached by any BaseEnum constant that has no case here, so adding a constant without
            // a route shows the user this error toast.
            default:
                ToastUtil.error(activity, "正在开发，敬请期待");
        }
    }

    /**
     * Opens the screen for one message. The type code picks the activity, the operate type or tab
     * index goes in as "status", and the record id goes in as "etSearch". A few codes add extras
     * such as a decoded plan entity or the message content. dataBean must not be null, and neither
     * may its type, since a switch on a null String throws NullPointerException.
     */
    public static void dealMsg(Activity activity, MessageDataBean dataBean) {
        Bundle bundle = new Bundle();
        // The operate type is written first and then replaced by the tab index whenever that is
        // non-empty, so the tab index wins. For example, operate type "2" with tab index "1"
        // leaves status as "1", and an empty tab index keeps "2".
        bundle.putString("status", dataBean.getOperateType());
        // Appending "" turns the record id into its string form, so 42 becomes "42". If the getter
        // returns a null reference, the extra is the text "null".
        bundle.putString("etSearch", dataBean.getRecordId() + "");
        if (StringUtils.isNotEmpty(dataBean.getTabIndex())) {
            bundle.putString("status", dataBean.getTabIndex());
        }
        // Codes are compared as exact strings, so "06" or " 6" would not match "6" and would fall
        // through to the default toast.
        switch (dataBean.getType()) {
            case "1":
                IntentUtils.startActivity(activity, TallyActivity.class, bundle);
                break;
            case "2":
                IntentUtils.startActivity(activity, CompleteEquipmentActivity.class, bundle);
                break;
            case "3":
                IntentUtils.startActivity(activity, PreMaintenanceActivity.class, bundle);
                break;
            case "4":
                IntentUtils.startActivity(activity, DeviceRepairActivity.class, bundle);
                break;
            case "6":
                IntentUtils.startActivity(activity, PlanActivity.class, bundle);
                break;
            case "7":
                IntentUtils.startActivity(activity, DispatchingActivity.class, bundle);
                break;
            // Codes 8 and 9 open the same submit screen. Only 9 adds "isfirstReport", taken from
            // the message's extra text.
            case "8":
                IntentUtils.startActivity(activity, SubmitActivity.class, bundle);
                break;
            case "9":
                bundle.putString("isfirstReport", dataBean.getExtra());
                IntentUtils.startActivity(activity, SubmitActivity.class, bundle);
                break;
            case "12":
                IntentUtils.startActivity(activity, ProblemFeedbackActivity.class, bundle);
                break;
            case "13":
                IntentUtils.startActivity(activity, RemindActivity.class, bundle);
                break;
            case "14":
                IntentUtils.startActivity(activity, NoPlanReportActivity.class, bundle);
                break;
            // The "entity" value in the extra map is cast to a fastjson JSONObject, written back
            // to JSON text and parsed into the month-plan entity, which goes into the bundle as a
            // Serializable. The entry must be present and must be a JSONObject. A missing entry
            // makes toJSONString throw NullPointerException and any other type throws
            // ClassCastException, both before any screen opens.
            case "15":
                bundle.putSerializable("entity",
                        JSONObject.parseObject(((JSONObject) (dataBean.getExtraMap().get("entity"))).toJSONString(),
                                DeviceHouseMonthPlanEntity.class));
                IntentUtils.startActivity(activity, WorkshopMonthPlanActivity.class, bundle);
                break;
            // Decodes the "entity" value the same way as code 15, but into the day-plan entity for
            // the day-plan screen, with the same need for a JSONObject entry.
            case "16":
                bundle.putSerializable("entity",
                        JSONObject.parseObject(((JSONObject) (dataBean.getExtraMap().get("entity"))).toJSONString(),
                                DeviceHouseDayPlanEntity.class));
                IntentUtils.startActivity(activity, WorkshopDayPlanActivity.class, bundle);
                break;
            case "17":
                IntentUtils.startActivity(activity, WorkshopSubmitActivity.class, bundle);
                break;
            case "18":
                IntentUtils.startActivity(activity, PreviewHotActivity.class, bundle);
                break;
            case "19":
                IntentUtils.startActivity(activity, CenterTableActivity.class, bundle);
                break;
            // Only this error-report code forwards the message's multiRecordId, alongside the
            // shared status and etSearch.
            case "20":
                bundle.putString("multiRecordId", dataBean.getMultiRecordId());
                IntentUtils.startActivity(activity, SpcReportErrorInfActivity.class, bundle);
                break;
            case "21":
                IntentUtils.startActivity(activity, SpcReportTimeoutInfActivity.class, bundle);
                break;
            case "22":
                // A nested message is handled on its own, unless it is of this same type
                if (dataBean.getDollsMessageDataBean() != null) {
                    // The nested message's type must not be null, or equals throws
                    // NullPointerException.
                    if (!dataBean.getDollsMessageDataBean().getType().equals("22")) {
                        dealMsg(activity, dataBean.getDollsMessageDataBean());
                    }
                } else {
                    // Only a code 22 message with no nested message opens the cascade record
                    // screen, using the shared status and etSearch.
                    IntentUtils.startActivity(activity, CascadeRecordInfActivity.class, bundle);
                }
                break;
            case "23":
                IntentUtils.startActivity(activity, BeltlineExceptionMarkActivity.class, bundle);
                break;
            // Like code 9, this code copies the extra text into "isfirstReport", here for the
            // submit-audit screen.
            case "24":
                bundle.putString("isfirstReport", dataBean.getExtra());
                IntentUtils.startActivity(activity, SubmitAuditActivity.class, bundle);
                break;
            // The message's content text is forwarded as "content" alongside the shared status and
            // etSearch.
            case "25":
                bundle.putString("content", dataBean.getMessageContent());
                IntentUtils.startActivity(activity, RemindInfNewActivity.class, bundle);
                break;
            // Codes 27 and 28 reach the same belt-plan screens as go's BELTPLAN and BELTREPORT
            // entries, but with status and etSearch instead of msg.
            case "27":
                IntentUtils.startActivity(activity, BeltPlanActivity.class, bundle);
                break;
            case "28":
                IntentUtils.startActivity(activity, BeltPlanReportActivity.class, bundle);
                break;

            // Any code without a case, including "5", "10", "11" and "26", shows the same error
            // toast as an unrouted menu constant in go.
            default:
                ToastUtil.error(activity, "正在开发，敬请期待");
        }
    }
}
