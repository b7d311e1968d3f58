/*
 * Holds one preventive-maintenance record per device as a JavaBean with hand-written accessors and
 * no equals, hashCode or toString overrides, so two instances compare by identity. Each id or name
 * field sits beside a loaded object (device, creating and auditing user, device type, department)
 * that callers set on their own; nothing keeps the two in step. Times mix types: updateTime is a
 * Date and the rest are strings.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.Date;

public class PreMaintenanceRecordEntity implements Serializable{
    /**
     * Java serialization writes the nested entity fields too, so it fails with
     * NotSerializableException if any non-null one is of a type that does not implement
     * Serializable.
     */
    private static final long serialVersionUID = 1L;
    /**
     * id
     */
    private Long id;
    private String deviceId;
    private String deviceCode;
    private String remark;
    /**
     * Primitive, so it starts false and is never null; its accessors are isSelect_status and
     * setSelect_status, the names bean tools expect for a property called select_status.
     */
    private boolean select_status;
    /**
     * 设备计划维修项目列表
     */
    private String devicePreMaintenanceItems;

    private String deviceName;
    private String companyId;
    /**
     * The only time held as a Date; createTime, auditTime and the plan, actual and last
     * maintenance times are strings whose format depends on whoever fills them.
     */
    private Date updateTime;
    private String createTime;
    private String checkStatus;
    /**
     * Boxed, so it stays null until set, unlike select_status.
     */
    private Integer deleteFlag;
    private String planProtectTime;
    private String acctualProtectTime;
    private String maintenancePeriod;
    private String lastMaintenanceTime;
    private String preMaintenanceNames;
    private Long createUserId;
    /**
     * Stored apart from deviceId, deviceCode and deviceName; setting the device object does not
     * update those strings.
     */
    private DeviceEntity deviceEntity;
    /**
     * Shared by two accessor pairs: getUserEntity/setUserEntity and
     * getCreateUserEntity/setCreateUserEntity both read and write this one field, so a value set
     * through either pair is seen by both.
     */
    private SysUserEntity createUserEntity;
    private Long auditUserId;
    private SysUserEntity auditUserEntity;
    private String auditTime;
    private DeviceTypeEntity deviceTypeEntity;
    private DepartmentEntity departmentEntity;
    //是否通过维保标准，是/否
    private String passAllIf;

    public DeviceTypeEntity getDeviceTypeEntity() {
        return deviceTypeEntity;
    }

    public void setDeviceTypeEntity(DeviceTypeEntity deviceTypeEntity) {
        this.deviceTypeEntity = deviceTypeEntity;
    }
    public DepartmentEntity getDepartmentEntity() {
        return departmentEntity;
    }

    public void setDepartmentEntity(DepartmentEntity departmentEntity) {
        this.departmentEntity = departmentEntity;
    }
    public boolean isSelect_status() {
        return select_status;
    }
    public void setSelect_status(boolean select_status) {
        this.select_status = select_status;
    }

    public Integer getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(Integer deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setId(Long id) {
        this.id = id;
    }
    public Long getId() {
        return id;
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    public String getDeviceId() {
        return deviceId;
    }

    public void setDevicePreMaintenanceItems(String devicePreMaintenanceItems) {
        this.devicePreMaintenanceItems = devicePreMaintenanceItems;
    }
    public String getDevicePreMaintenanceItems() {
        return devicePreMaintenanceItems;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
    public String getRemark() {
        return remark;
    }
    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }
    public String getCheckStatus() {
        return checkStatus;
    }
    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }
    public String getCompanyId() {
        return companyId;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public String getCreateTime() {
        return createTime;
    }

    /**
     * Keeps the caller's Date reference as given, so later changes to that Date object also change
     * this record's updateTime.
     */
    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
    public Date getUpdateTime() {
        return updateTime;
    }
    public String getDeviceName() {
        return deviceName;
    }
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
    public String getPreMaintenanceNames() {
        return preMaintenanceNames;
    }

    public void setPreMaintenanceNames(String preMaintenanceNames) {
        this.preMaintenanceNames = preMaintenanceNames;
    }
    public DeviceEntity getDeviceEntity() {
        return deviceEntity;
    }

    public void setDeviceEntity(DeviceEntity deviceEntity) {
        this.deviceEntity = deviceEntity;
    }
    public Long getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(Long createUserId) {
        this.createUserId = createUserId;
    }
    /**
     * Same result as getCreateUserEntity; both return createUserEntity.
     */
    public SysUserEntity getUserEntity() {
        return createUserEntity;
    }

    /**
     * Writes createUserEntity exactly as setCreateUserEntity does, so whichever of the two runs
     * last wins.
     */
    public void setUserEntity(SysUserEntity createUserEntity) {
        this.createUserEntity = createUserEntity;
    }

    public SysUserEntity getCreateUserEntity() {
        return createUserEntity;
    }

    public void setCreateUserEntity(SysUserEntity createUserEntity) {
        this.createUserEntity = createUserEntity;
    }

    public String getPlanProtectTime() {
        return planProtectTime;
    }

    public void setPlanProtectTime(String planProtectTime) {
        this.planProtectTime = planProtectTime;
    }

    public String getAcctualProtectTime() {
        return acctualProtectTime;
    }

    public void setAcctualProtectTime(String acctualProtectTime) {
        this.acctualProtectTime = acctualProtectTime;
    }

    public String getMaintenancePeriod() {
        return maintenancePeriod;
    }

    public void setMaintenancePeriod(String maintenancePeriod) {
        this.maintenancePeriod = maintenancePeriod;
    }

    public String getLastMaintenanceTime() {
        return lastMaintenanceTime;
    }

    public void setLastMaintenanceTime(String lastMaintenanceTime) {
        this.lastMaintenanceTime = lastMaintenanceTime;
    }

    public Long getAuditUserId() {
        return auditUserId;
    }

    public void setAuditUserId(Long auditUserId) {
        this.auditUserId = auditUserId;
    }

    public SysUserEntity getAuditUserEntity() {
        return auditUserEntity;
    }

    public void setAuditUserEntity(SysUserEntity auditUserEntity) {
        this.auditUserEntity = auditUserEntity;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }
    /**
     * Returns the stored yes/no answer as free text; nothing here limits it to those two values.
     */
    public String getPassAllIf() {
        return passAllIf;
    }

    public void setPassAllIf(String passAllIf) {
        this.passAllIf = passAllIf;
    }
}
