/*
 * Holds one device check record as a mutable bean, combining the record's own columns with joined
 * display data such as device and shift names, the checking and auditing users, the device's base
 * entity and the per-item check results. Lombok's @Data supplies accessors for most fields, while
 * equals, hashCode, toString and a few accessors are written out by hand and take precedence over
 * generated ones. The three hand-written value methods cover the same thirty instance fields in
 * the same order, so two records are equal only when every stored value, nested objects included,
 * is equal.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * Lombok generates getters and setters only for fields that lack a hand-written accessor of the
 * same name; the explicit accessors at the end of the class replace the generated ones with
 * identical plain behaviour.
 */
@Data
public class DeviceCheckRecordEntity implements Serializable {

    /* 是否选中 */
    private boolean select_status;
    /**
     * Changing this value makes previously serialized instances fail to deserialize with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Compared and hashed like every other field, so two otherwise identical records with
     * different ids are not equal.
     */
    private Long id;
    /**
     * 设备id
     */
    private String deviceId;

    /**
     * 设备检查项id
     */
    private String deviceCheckItems;

    /**
     * 公司id
     */
    private String companyId;

    /**
     * 班次id
     */
    private String shiftId;

    /**
     * 备注
     */
    private String remark;

    /**
     * 设备检查状态
     */
    private String checkStatus;

    /**
     * 创建时间
     */
    private String createTime;

    /**
     * 审核时间
     */
    private String auditTime;

    /**
     * 设备名称
     */
    private String deviceName;

    /**
     * 设备编码
     */
    private String deviceCode;

    /* 设备名称/编码 */
    private String deviceNameAndCode;
    /**
     * 班次名称
     */
    private String shiftName;

    /**
     * 隐患记录名称
     */
    private String checkRecordsNames;

    /**
     * 检查用户id
     */
    private Long checkUserId;

    /**
     * 审核用户id
     */
    private Long auditUserId;

    /**
     * 检查用户
     */
    private SysUserEntity checkUser;

    /**
     * 审核用户
     */
    private SysUserEntity auditUser;

    /**
     * 设备修理记录ids
     */
    private String repairRecordIds;

    /* 设备基础信息 */
    private DeviceEntity deviceEntity;

    /* 异常信息 */
    private String exception;

    /* 检查项结果 */
    private List<CheckRecordResultDto> checkResults;

    /**
     * 更新用户
     */
    private SysUserBo updateUser;
    /**
     * 更新时间
     */
    private String updateTime;

    /* 通过或不通过 */
    private String passAllIf;

    /* 是否超时 */
    private boolean outOfTime = false;

    /**
     * 删除标志位
     */
    private Integer deleteFlag;

    /**
     * 是否填写
     */
    private Integer fill;

    /**
     * 创建时间
     */
    private Date createTime2;

    /**
     * Called on the other object inside equals, so a subclass that overrides this to accept only
     * its own type can refuse equality in both directions and keep equals symmetric.
     */
    protected boolean canEqual(Object o) {
        return o instanceof DeviceCheckRecordEntity;
    }

    /**
     * Fields are compared in the same order as in hashCode; any field added to the class must be
     * added to equals, hashCode and toString together, or equal objects could hash differently.
     */
    @Override
    public boolean equals(Object o) {
        // Identity shortcut: the same instance is equal to itself without comparing thirty fields.
        if (o == this) {
            return true;
        }
        // Also returns false for null, since instanceof is false for a null reference.
        if (!(o instanceof DeviceCheckRecordEntity)) {
            return false;
        }
        DeviceCheckRecordEntity other = (DeviceCheckRecordEntity) o;
        // Asks the other side whether it accepts this type, which matters only when one of the two
        // is a subclass that overrides canEqual.
        if (!other.canEqual(this)) {
            return false;
        }
        // Null-safe pattern used for every object field: two nulls count as equal, one null and
        // one non-null differ, otherwise the field's own equals decides.
        if (passAllIf == null ? other.getPassAllIf() != null : !passAllIf.equals(other.getPassAllIf())) {
            return false;
        }
        // Primitive booleans are compared directly through their Lombok-generated getters.
        if (isSelect_status() != other.isSelect_status()) {
            return false;
        }
        if (deleteFlag == null ? other.getDeleteFlag() != null : !deleteFlag.equals(other.getDeleteFlag())) {
            return false;
        }
        if (fill == null ? other.getFill() != null : !fill.equals(other.getFill())) {
            return false;
        }
        // Date.equals compares the millisecond timestamps, so two Date objects holding the same
        // instant are equal.
        if (createTime2 == null ? other.getCreateTime2() != null : !createTime2.equals(other.getCreateTime2())) {
            return false;
        }
        // Long.equals is used rather than ==, so equal ids above the small cached range still
        // compare equal.
        if (id == null ? other.getId() != null : !id.equals(other.getId())) {
            return false;
        }
        if (deviceId == null ? other.getDeviceId() != null : !deviceId.equals(other.getDeviceId())) {
            return false;
        }
        if (deviceCheckItems == null ? other.getDeviceCheckItems() != null : !deviceCheckItems.equals(other.getDeviceCheckItems())) {
            return false;
        }
        if (companyId == null ? other.getCompanyId() != null : !companyId.equals(other.getCompanyId())) {
            return false;
        }
        if (shiftId == null ? other.getShiftId() != null : !shiftId.equals(other.getShiftId())) {
            return false;
        }
        if (remark == null ? other.getRemark() != null : !remark.equals(other.getRemark())) {
            return false;
        }
        if (checkStatus == null ? other.getCheckStatus() != null : !checkStatus.equals(other.getCheckStatus())) {
            return false;
        }
        if (createTime == null ? other.getCreateTime() != null : !createTime.equals(other.getCreateTime())) {
            return false;
        }
        if (updateTime == null ? other.getUpdateTime() != null : !updateTime.equals(other.getUpdateTime())) {
            return false;
        }
        if (auditTime == null ? other.getAuditTime() != null : !auditTime.equals(other.getAuditTime())) {
            return false;
        }
        if (deviceName == null ? other.getDeviceName() != null : !deviceName.equals(other.getDeviceName())) {
            return false;
        }
        if (deviceCode == null ? other.getDeviceCode() != null : !deviceCode.equals(other.getDeviceCode())) {
            return false;
        }
        if (shiftName == null ? other.getShiftName() != null : !shiftName.equals(other.getShiftName())) {
            return false;
        }
        if (checkRecordsNames == null ? other.getCheckRecordsNames() != null : !checkRecordsNames.equals(other.getCheckRecordsNames())) {
            return false;
        }
        if (checkUserId == null ? other.getCheckUserId() != null : !checkUserId.equals(other.getCheckUserId())) {
            return false;
        }
        if (auditUserId == null ? other.getAuditUserId() != null : !auditUserId.equals(other.getAuditUserId())) {
            return false;
        }
        // Nested user objects are compared with their own equals, so equality here depends on how
        // SysUserEntity defines it.
        if (checkUser == null ? other.getCheckUser() != null : !checkUser.equals(other.getCheckUser())) {
            return false;
        }
        if (auditUser == null ? other.getAuditUser() != null : !auditUser.equals(other.getAuditUser())) {
            return false;
        }
        if (repairRecordIds == null ? other.getRepairRecordIds() != null : !repairRecordIds.equals(other.getRepairRecordIds())) {
            return false;
        }
        if (deviceEntity == null ? other.getDeviceEntity() != null : !deviceEntity.equals(other.getDeviceEntity())) {
            return false;
        }
        if (exception == null ? other.getException() != null : !exception.equals(other.getException())) {
            return false;
        }
        // List.equals is element-wise and order-sensitive, so the same check results in a
        // different order make the records unequal.
        if (checkResults == null ? other.getCheckResults() != null : !checkResults.equals(other.getCheckResults())) {
            return false;
        }
        if (isOutOfTime() != other.isOutOfTime()) {
            return false;
        }
        if (deviceNameAndCode == null ? other.getDeviceNameAndCode() != null : !deviceNameAndCode.equals(other.getDeviceNameAndCode())) {
            return false;
        }
        if (updateUser == null ? other.getUpdateUser() != null : !updateUser.equals(other.getUpdateUser())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Same scheme as Lombok: start at 1 and for each field multiply by 59 and add the field's
        // hash.
        final int prime = 59;
        int result = 1;
        // A null field adds 43 instead of calling hashCode; for example a null passAllIf turns the
        // starting 1 into 1*59+43 = 102.
        result = result * prime + (passAllIf == null ? 43 : passAllIf.hashCode());
        // Booleans add 79 for true and 97 for false; continuing the example with select_status
        // false gives 102*59+97 = 6115.
        result = result * prime + (select_status ? 79 : 97);
        result = result * prime + (deleteFlag == null ? 43 : deleteFlag.hashCode());
        result = result * prime + (fill == null ? 43 : fill.hashCode());
        result = result * prime + (createTime2 == null ? 43 : createTime2.hashCode());
        result = result * prime + (id == null ? 43 : id.hashCode());
        result = result * prime + (deviceId == null ? 43 : deviceId.hashCode());
        result = result * prime + (deviceCheckItems == null ? 43 : deviceCheckItems.hashCode());
        result = result * prime + (companyId == null ? 43 : companyId.hashCode());
        result = result * prime + (shiftId == null ? 43 : shiftId.hashCode());
        result = result * prime + (remark == null ? 43 : remark.hashCode());
        result = result * prime + (checkStatus == null ? 43 : checkStatus.hashCode());
        result = result * prime + (createTime == null ? 43 : createTime.hashCode());
        result = result * prime + (updateTime == null ? 43 : updateTime.hashCode());
        result = result * prime + (auditTime == null ? 43 : auditTime.hashCode());
        result = result * prime + (deviceName == null ? 43 : deviceName.hashCode());
        result = result * prime + (deviceCode == null ? 43 : deviceCode.hashCode());
        result = result * prime + (shiftName == null ? 43 : shiftName.hashCode());
        result = result * prime + (checkRecordsNames == null ? 43 : checkRecordsNames.hashCode());
        result = result * prime + (checkUserId == null ? 43 : checkUserId.hashCode());
        result = result * prime + (auditUserId == null ? 43 : auditUserId.hashCode());
        result = result * prime + (checkUser == null ? 43 : checkUser.hashCode());
        result = result * prime + (auditUser == null ? 43 : auditUser.hashCode());
        result = result * prime + (repairRecordIds == null ? 43 : repairRecordIds.hashCode());
        result = result * prime + (deviceEntity == null ? 43 : deviceEntity.hashCode());
        result = result * prime + (exception == null ? 43 : exception.hashCode());
        result = result * prime + (checkResults == null ? 43 : checkResults.hashCode());
        // The int arithmetic wraps on overflow after a few fields, which is harmless because only
        // consistency with equals matters.
        result = result * prime + (outOfTime ? 79 : 97);
        result = result * prime + (deviceNameAndCode == null ? 43 : deviceNameAndCode.hashCode());
        result = result * prime + (updateUser == null ? 43 : updateUser.hashCode());
        // Because the hash depends on mutable fields, changing any of them while the record sits
        // in a HashSet or is a HashMap key leaves it in the wrong bucket and makes it unfindable.
        return result;
    }

    @Override
    public String toString() {
        // String concatenation prints null fields as "null" and calls toString on nested users,
        // device entity and result list, so output can be long and reflects whatever those classes
        // print.
        return "DeviceCheckRecordEntity(passAllIf=" + getPassAllIf() + ", select_status=" + isSelect_status()
                + ", deleteFlag=" + getDeleteFlag() + ", fill=" + getFill() + ", createTime2=" + getCreateTime2()
                + ", id=" + getId() + ", deviceId=" + getDeviceId() + ", deviceCheckItems=" + getDeviceCheckItems()
                + ", companyId=" + getCompanyId() + ", shiftId=" + getShiftId() + ", remark=" + getRemark()
                + ", checkStatus=" + getCheckStatus() + ", createTime=" + getCreateTime() + ", updateTime="
                + getUpdateTime() + ", auditTime=" + getAuditTime() + ", deviceName=" + getDeviceName()
                + ", deviceCode=" + getDeviceCode() + ", shiftName=" + getShiftName() + ", checkRecordsNames="
                + getCheckRecordsNames() + ", checkUserId=" + getCheckUserId() + ", auditUserId=" + getAuditUserId()
                + ", checkUser=" + getCheckUser() + ", auditUser=" + getAuditUser() + ", repairRecordIds="
                + getRepairRecordIds() + ", deviceEntity=" + getDeviceEntity() + ", exception=" + getException()
                + ", checkResults=" + getCheckResults() + ", outOfTime=" + isOutOfTime() + ", deviceNameAndCode="
                + getDeviceNameAndCode() + ", updateUser=" + getUpdateUser() + ")";
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateUser(SysUserBo updateUser) {
        this.updateUser = updateUser;
    }

    public SysUserBo getUpdateUser() {
        return updateUser;
    }

    /**
     * Holds the creation time as a Date alongside the String createTime; the two are separate
     * fields and setting one does not update the other.
     */
    public void setCreateTime2(Date createTime2) {
        this.createTime2 = createTime2;
    }

    public Date getCreateTime2() {
        return createTime2;
    }

    /**
     * Stored independently of deviceName and deviceCode; nothing in this class derives it from
     * them, so callers must set it themselves.
     */
    public void setDeviceNameAndCode(String deviceNameAndCode) {
        this.deviceNameAndCode = deviceNameAndCode;
    }

    public String getDeviceNameAndCode() {
        return deviceNameAndCode;
    }

    public Integer getFill() {
        return fill;
    }

    /**
     * Accepts null, which equals and hashCode treat as a distinct value from any number.
     */
    public void setFill(Integer fill) {
        this.fill = fill;
    }
}
