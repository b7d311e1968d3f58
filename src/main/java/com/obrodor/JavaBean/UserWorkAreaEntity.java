/*
 * Holds one row-like record tying a user and company to a department id string, with audit
 * timestamps, creator and updater ids, a delete flag and two extra string fields. Equality,
 * hashing and the text form are all built from the same eleven getters in the same order, so two
 * instances match only when every field matches, nulls included. Instances are plain mutable
 * holders filled through setters, with no validation on any value.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.Date;

public class UserWorkAreaEntity implements Serializable {
    /**
     * Fixed version number used by Java serialization; changing it makes previously serialized
     * instances unreadable by this class.
     */
    private static final long serialVersionUID = 1L;

    private Long id;
    private Long userId;
    private Long companyId;
    private String departmentIds;
    private Date createTime;
    private Date updateTime;
    private Integer deleteFlag;
    private Long updateUserId;
    private Long createUserId;
    private String userIdsVo;
    private String departmentIdsVo;

    /**
     * Returns true for this class and any subclass; equals calls it on the other object so a
     * subclass overriding it can refuse equality with a plain instance, keeping a.equals(b) and
     * b.equals(a) in agreement.
     */
    protected boolean canEqual(Object other) {
        return other instanceof UserWorkAreaEntity;
    }

    /**
     * Compares all eleven fields through their getters, stopping at the first mismatch; a null
     * field equals only a null field in the other object.
     */
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UserWorkAreaEntity)) return false;
        UserWorkAreaEntity other = (UserWorkAreaEntity) o;
        // Called on the other object rather than this one, so a subclass that narrows canEqual
        // decides the result whichever side equals starts from.
        if (!other.canEqual(this)) return false;
        Object this$id = getId(), other$id = other.getId();
        if ((this$id == null) ? other$id != null : !this$id.equals(other$id)) return false;
        Object this$userId = getUserId(), other$userId = other.getUserId();
        if ((this$userId == null) ? other$userId != null : !this$userId.equals(other$userId)) return false;
        Object this$companyId = getCompanyId(), other$companyId = other.getCompanyId();
        if ((this$companyId == null) ? other$companyId != null : !this$companyId.equals(other$companyId)) return false;
        Object this$departmentIds = getDepartmentIds(), other$departmentIds = other.getDepartmentIds();
        if ((this$departmentIds == null) ? other$departmentIds != null : !this$departmentIds.equals(other$departmentIds)) return false;
        Object this$createTime = getCreateTime(), other$createTime = other.getCreateTime();
        // Date.equals compares millisecond values, so two Date objects for the same instant are
        // equal even when they are different objects.
        if ((this$createTime == null) ? other$createTime != null : !this$createTime.equals(other$createTime)) return false;
        Object this$updateTime = getUpdateTime(), other$updateTime = other.getUpdateTime();
        if ((this$updateTime == null) ? other$updateTime != null : !this$updateTime.equals(other$updateTime)) return false;
        Object this$deleteFlag = getDeleteFlag(), other$deleteFlag = other.getDeleteFlag();
        // Integer.equals compares the wrapped numbers, so a flag of 0 and a null flag are not
        // equal.
        if ((this$deleteFlag == null) ? other$deleteFlag != null : !this$deleteFlag.equals(other$deleteFlag)) return false;
        Object this$updateUserId = getUpdateUserId(), other$updateUserId = other.getUpdateUserId();
        if ((this$updateUserId == null) ? other$updateUserId != null : !this$updateUserId.equals(other$updateUserId)) return false;
        Object this$createUserId = getCreateUserId(), other$createUserId = other.getCreateUserId();
        if ((this$createUserId == null) ? other$createUserId != null : !this$createUserId.equals(other$createUserId)) return false;
        Object this$userIdsVo = getUserIdsVo(), other$userIdsVo = other.getUserIdsVo();
        if ((this$userIdsVo == null) ? other$userIdsVo != null : !this$userIdsVo.equals(other$userIdsVo)) return false;
        Object this$departmentIdsVo = getDepartmentIdsVo(), other$departmentIdsVo = other.getDepartmentIdsVo();
        // The last field returns directly, so reaching this line means the previous ten fields all
        // matched.
        return (this$departmentIdsVo == null) ? other$departmentIdsVo == null : this$departmentIdsVo.equals(other$departmentIdsVo);
    }

    /**
     * Folds each field's hash into an int in the same field order as equals, so equal objects
     * always get equal hashes.
     */
    public int hashCode() {
        int result = 1;
        Object $id = getId();
        // A null field adds 43: with id and userId both null, 1*59+43 gives 102, then 102*59+43
        // gives 6061. Int overflow wraps silently, which is fine for a hash.
        result = result * 59 + (($id == null) ? 43 : $id.hashCode());
        Object $userId = getUserId();
        result = result * 59 + (($userId == null) ? 43 : $userId.hashCode());
        Object $companyId = getCompanyId();
        result = result * 59 + (($companyId == null) ? 43 : $companyId.hashCode());
        Object $departmentIds = getDepartmentIds();
        result = result * 59 + (($departmentIds == null) ? 43 : $departmentIds.hashCode());
        Object $createTime = getCreateTime();
        result = result * 59 + (($createTime == null) ? 43 : $createTime.hashCode());
        Object $updateTime = getUpdateTime();
        result = result * 59 + (($updateTime == null) ? 43 : $updateTime.hashCode());
        Object $deleteFlag = getDeleteFlag();
        result = result * 59 + (($deleteFlag == null) ? 43 : $deleteFlag.hashCode());
        Object $updateUserId = getUpdateUserId();
        result = result * 59 + (($updateUserId == null) ? 43 : $updateUserId.hashCode());
        Object $createUserId = getCreateUserId();
        result = result * 59 + (($createUserId == null) ? 43 : $createUserId.hashCode());
        Object $userIdsVo = getUserIdsVo();
        result = result * 59 + (($userIdsVo == null) ? 43 : $userIdsVo.hashCode());
        Object $departmentIdsVo = getDepartmentIdsVo();
        // Changing any field after the object is placed in a HashSet or used as a HashMap key
        // changes this value, and the entry can no longer be found.
        return result * 59 + (($departmentIdsVo == null) ? 43 : $departmentIdsVo.hashCode());
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    /**
     * Stores the given Date reference itself, so later changes to that Date object also change
     * this entity's equality and hash.
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setCreateUserId(Long createUserId) {
        this.createUserId = createUserId;
    }

    public void setDeleteFlag(Integer deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setDepartmentIds(String departmentIds) {
        this.departmentIds = departmentIds;
    }

    public void setDepartmentIdsVo(String departmentIdsVo) {
        this.departmentIdsVo = departmentIdsVo;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUserId(Long updateUserId) {
        this.updateUserId = updateUserId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserIdsVo(String userIdsVo) {
        this.userIdsVo = userIdsVo;
    }

    /**
     * Null fields print as the text null, and Date fields use Date.toString.
     */
    public String toString() {
        return "UserWorkAreaEntity(id=" + getId() + ", userId=" + getUserId() + ", companyId=" + getCompanyId() + ", departmentIds=" + getDepartmentIds() + ", createTime=" + getCreateTime() + ", updateTime=" + getUpdateTime() + ", deleteFlag=" + getDeleteFlag() + ", updateUserId=" + getUpdateUserId() + ", createUserId=" + getCreateUserId() + ", userIdsVo=" + getUserIdsVo() + ", departmentIdsVo=" + getDepartmentIdsVo() + ")";
    }

    public Long getId() {
        return this.id;
    }

    public Long getUserId() {
        return this.userId;
    }

    public Long getCompanyId() {
        return this.companyId;
    }

    public String getDepartmentIds() {
        return this.departmentIds;
    }

    /**
     * Returns the stored reference, so a caller that changes the returned Date changes this entity
     * too.
     */
    public Date getCreateTime() {
        return this.createTime;
    }

    public Date getUpdateTime() {
        return this.updateTime;
    }

    public Integer getDeleteFlag() {
        return this.deleteFlag;
    }

    public Long getUpdateUserId() {
        return this.updateUserId;
    }

    public Long getCreateUserId() {
        return this.createUserId;
    }

    public String getUserIdsVo() {
        return this.userIdsVo;
    }

    public String getDepartmentIdsVo() {
        return this.departmentIdsVo;
    }
}
