/*
 * Plain serializable bean for one per-device record. It holds the device's id, code, name and
 * entity, a status and pass string, the audit and check user ids with their user entities, and
 * creation, audit and update times. Each instance field is read and written only through a
 * hand-written getter and setter that stores the value unchanged, with no validation or
 * conversion. The class does not override equals or hashCode, so two instances compare by identity
 * even when every field matches.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.Date;

public class CompleteEquipmentRecordEntity implements Serializable {
    /**
     * Named after the field as it stands, with the "is" prefix that bean tooling expects for a
     * primitive boolean.
     */
    public boolean isSelect_status() {
        return Select_status;
    }

    public void setSelect_status(boolean select_status) {
        Select_status = select_status;
    }

    /**
     * Public as well as wrapped by accessors, so callers may set it directly and bypass the
     * setter. As a primitive it defaults to false and can never be null.
     */
    public boolean Select_status=false;

    /**
     * Returns the boxed Integer as stored, so it is null until set; unboxing it into an int would
     * then throw.
     */
    public Integer getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(Integer deleteFlag) {
        this.deleteFlag = deleteFlag;
    }



    private Integer deleteFlag;

    /**
     * Fixed at 1, so previously serialized instances still deserialize after compatible field
     * changes.
     */
    private static final long serialVersionUID = 1L;

    private Long id;

    private String deviceId;
    private String deviceName;

    public String getPassAllIf() {
        return passAllIf;
    }

    public void setPassAllIf(String passAllIf) {
        this.passAllIf = passAllIf;
    }

    /**
     * The value is kept as free text; nothing here checks or derives it from checkStatus.
     */
    private String passAllIf ;

    public String getCompleteEquipmentNames() {
        return completeEquipmentNames;
    }

    public void setCompleteEquipmentNames(String completeEquipmentNames) {
        this.completeEquipmentNames = completeEquipmentNames;
    }

    private String completeEquipmentNames;

    public Long getAuditUserId() {
        return auditUserId;
    }

    public void setAuditUserId(Long auditUserId) {
        this.auditUserId = auditUserId;
    }

    /**
     * Holds a user object alongside auditUserId, and neither setter updates the other, so callers
     * must keep the id and the entity consistent.
     */
    public SysUserEntity getAuditUserEntity() {
        return auditUserEntity;
    }

    public void setAuditUserEntity(SysUserEntity auditUserEntity) {
        this.auditUserEntity = auditUserEntity;
    }

    public Long getCheckUserId() {
        return checkUserId;
    }

    public void setCheckUserId(Long checkUserId) {
        this.checkUserId = checkUserId;
    }

    public SysUserEntity getCreateUserEntity() {
        return createUserEntity;
    }

    public void setCreateUserEntity(SysUserEntity createUserEntity) {
        this.createUserEntity = createUserEntity;
    }

    public DeviceEntity getDeviceEntity() {
        return deviceEntity;
    }

    public void setDeviceEntity(DeviceEntity deviceEntity) {
        this.deviceEntity = deviceEntity;
    }

    private Long auditUserId;

    private SysUserEntity auditUserEntity;

    private Long checkUserId ;

    private SysUserEntity createUserEntity;

    /**
     * A resolved device object stored independently of deviceId, deviceCode and deviceName;
     * setting one does not refresh the others.
     */
    private DeviceEntity deviceEntity;
    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    private String auditTime;

    private String deviceCode;

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    /**
     * The items are stored as a single string, so any splitting or parsing is the caller's job.
     */
    private String deviceCompleteEquipmentItems;

    private String remark;

    private String checkStatus;

    private String companyId;

    /**
     * Unlike createTime and auditTime, which are Strings, this is a java.util.Date. Any formatting
     * or comparison across the three fields needs a conversion first.
     */
    private Date updateTime;

    private String createTime;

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

    public void setDeviceCompleteEquipmentItems(String deviceCompleteEquipmentItems) {
        this.deviceCompleteEquipmentItems = deviceCompleteEquipmentItems;
    }

    public String getDeviceCompleteEquipmentItems() {
        return deviceCompleteEquipmentItems;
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
     * Stores the caller's Date reference itself, so later changes to that Date object also show up
     * here.
     */
    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    /**
     * Returns the stored name as set, with no lookup through deviceEntity, so it is null unless a
     * caller set it explicitly.
     */
    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
