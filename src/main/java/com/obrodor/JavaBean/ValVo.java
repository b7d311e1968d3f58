/*
 * Carries one field value (val, held as a String) together with ids for company, field, project,
 * sub-project and lib, plus two nested snapshot objects. Equality and hashing cover all twelve
 * fields, including the nested objects, so their own equals and hashCode decide part of the result
 * for this class. toString likewise embeds the nested objects' text. The class is a mutable holder
 * filled through setters and checks no value.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;

public class ValVo implements Serializable {
    /**
     * Fixed version number checked by Java serialization; keep it unchanged, or previously
     * serialized instances can no longer be read.
     */
    private static final long serialVersionUID = 1L;

    private Long id;
    private Long companyId;
    private Long fieldId;
    private Long snapshotFiledId;
    private Long projectId;
    private Long snapshotProjectId;
    private String val;
    private Long subProjectId;
    private Long subSnapshotProjectId;
    private Long libId;
    /**
     * Java serialization writes these nested objects along with this one, so serializing a ValVo
     * fails at run time if either holds an object that is not serializable.
     */
    private SnapshotFieldEntity snapshotFieldEntity;
    private SnapshotProjectFieldEntity snapshotProjectFieldEntity;

    /**
     * True for ValVo and its subclasses; equals asks the other object, so a subclass that narrows
     * this check is never reported equal to a plain ValVo from either side.
     */
    protected boolean canEqual(Object other) {
        return other instanceof ValVo;
    }

    /**
     * Checks the twelve fields in declaration order and returns false at the first difference;
     * null matches only null.
     */
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ValVo)) return false;
        ValVo other = (ValVo) o;
        // Asking the other object first lets a subclass that restricts canEqual reject this
        // comparison before any field is read.
        if (!other.canEqual(this)) return false;
        Object this$id = getId(), other$id = other.getId();
        if ((this$id == null) ? other$id != null : !this$id.equals(other$id)) return false;
        Object this$companyId = getCompanyId(), other$companyId = other.getCompanyId();
        if ((this$companyId == null) ? other$companyId != null : !this$companyId.equals(other$companyId)) return false;
        Object this$fieldId = getFieldId(), other$fieldId = other.getFieldId();
        if ((this$fieldId == null) ? other$fieldId != null : !this$fieldId.equals(other$fieldId)) return false;
        Object this$snapshotFiledId = getSnapshotFiledId(), other$snapshotFiledId = other.getSnapshotFiledId();
        if ((this$snapshotFiledId == null) ? other$snapshotFiledId != null : !this$snapshotFiledId.equals(other$snapshotFiledId)) return false;
        Object this$projectId = getProjectId(), other$projectId = other.getProjectId();
        if ((this$projectId == null) ? other$projectId != null : !this$projectId.equals(other$projectId)) return false;
        Object this$snapshotProjectId = getSnapshotProjectId(), other$snapshotProjectId = other.getSnapshotProjectId();
        if ((this$snapshotProjectId == null) ? other$snapshotProjectId != null : !this$snapshotProjectId.equals(other$snapshotProjectId)) return false;
        Object this$val = getVal(), other$val = other.getVal();
        // String.equals is exact and case-sensitive, so values differing only in letter case or
        // surrounding spaces are not equal.
        if ((this$val == null) ? other$val != null : !this$val.equals(other$val)) return false;
        Object this$subProjectId = getSubProjectId(), other$subProjectId = other.getSubProjectId();
        if ((this$subProjectId == null) ? other$subProjectId != null : !this$subProjectId.equals(other$subProjectId)) return false;
        Object this$subSnapshotProjectId = getSubSnapshotProjectId(), other$subSnapshotProjectId = other.getSubSnapshotProjectId();
        if ((this$subSnapshotProjectId == null) ? other$subSnapshotProjectId != null : !this$subSnapshotProjectId.equals(other$subSnapshotProjectId)) return false;
        Object this$libId = getLibId(), other$libId = other.getLibId();
        if ((this$libId == null) ? other$libId != null : !this$libId.equals(other$libId)) return false;
        Object this$snapshotFieldEntity = getSnapshotFieldEntity(), other$snapshotFieldEntity = other.getSnapshotFieldEntity();
        // Delegates to SnapshotFieldEntity.equals, so whether two ValVo objects match depends on
        // how that class defines equality.
        if ((this$snapshotFieldEntity == null) ? other$snapshotFieldEntity != null : !this$snapshotFieldEntity.equals(other$snapshotFieldEntity)) return false;
        Object this$snapshotProjectFieldEntity = getSnapshotProjectFieldEntity(), other$snapshotProjectFieldEntity = other.getSnapshotProjectFieldEntity();
        // Reaching this return means the first eleven fields matched; the result rests on the
        // second nested object alone.
        return (this$snapshotProjectFieldEntity == null) ? other$snapshotProjectFieldEntity == null : this$snapshotProjectFieldEntity.equals(other$snapshotProjectFieldEntity);
    }

    /**
     * Combines field hashes in the same order as equals, so instances that are equal produce the
     * same hash.
     */
    public int hashCode() {
        int result = 1;
        Object $id = getId();
        // Each step multiplies by 59 and adds the field hash, or 43 for null: an all-null id and
        // companyId give 1*59+43 = 102, then 102*59+43 = 6061.
        result = result * 59 + (($id == null) ? 43 : $id.hashCode());
        Object $companyId = getCompanyId();
        result = result * 59 + (($companyId == null) ? 43 : $companyId.hashCode());
        Object $fieldId = getFieldId();
        result = result * 59 + (($fieldId == null) ? 43 : $fieldId.hashCode());
        Object $snapshotFiledId = getSnapshotFiledId();
        result = result * 59 + (($snapshotFiledId == null) ? 43 : $snapshotFiledId.hashCode());
        Object $projectId = getProjectId();
        result = result * 59 + (($projectId == null) ? 43 : $projectId.hashCode());
        Object $snapshotProjectId = getSnapshotProjectId();
        result = result * 59 + (($snapshotProjectId == null) ? 43 : $snapshotProjectId.hashCode());
        Object $val = getVal();
        result = result * 59 + (($val == null) ? 43 : $val.hashCode());
        Object $subProjectId = getSubProjectId();
        result = result * 59 + (($subProjectId == null) ? 43 : $subProjectId.hashCode());
        Object $subSnapshotProjectId = getSubSnapshotProjectId();
        result = result * 59 + (($subSnapshotProjectId == null) ? 43 : $subSnapshotProjectId.hashCode());
        Object $libId = getLibId();
        result = result * 59 + (($libId == null) ? 43 : $libId.hashCode());
        Object $snapshotFieldEntity = getSnapshotFieldEntity();
        // Uses the nested object's own hashCode, so a change inside that nested object also
        // changes this ValVo's hash.
        result = result * 59 + (($snapshotFieldEntity == null) ? 43 : $snapshotFieldEntity.hashCode());
        Object $snapshotProjectFieldEntity = getSnapshotProjectFieldEntity();
        // A ValVo used as a HashMap key or kept in a HashSet must not be changed afterwards,
        // nested objects included, or lookups miss it.
        return result * 59 + (($snapshotProjectFieldEntity == null) ? 43 : $snapshotProjectFieldEntity.hashCode());
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public void setFieldId(Long fieldId) {
        this.fieldId = fieldId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLibId(Long libId) {
        this.libId = libId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    /**
     * Keeps the given reference, so this ValVo shares the nested object with the caller; changes
     * made through either are seen by both.
     */
    public void setSnapshotFieldEntity(SnapshotFieldEntity snapshotFieldEntity) {
        this.snapshotFieldEntity = snapshotFieldEntity;
    }

    public void setSnapshotFiledId(Long snapshotFiledId) {
        this.snapshotFiledId = snapshotFiledId;
    }

    public void setSnapshotProjectFieldEntity(SnapshotProjectFieldEntity snapshotProjectFieldEntity) {
        this.snapshotProjectFieldEntity = snapshotProjectFieldEntity;
    }

    public void setSnapshotProjectId(Long snapshotProjectId) {
        this.snapshotProjectId = snapshotProjectId;
    }

    public void setSubProjectId(Long subProjectId) {
        this.subProjectId = subProjectId;
    }

    public void setSubSnapshotProjectId(Long subSnapshotProjectId) {
        this.subSnapshotProjectId = subSnapshotProjectId;
    }

    public void setVal(String val) {
        this.val = val;
    }

    /**
     * Calls toString on both nested objects, so their text appears inline, and a null nested
     * object prints as the text null.
     */
    public String toString() {
        return "ValVo(id=" + getId() + ", companyId=" + getCompanyId() + ", fieldId=" + getFieldId() + ", snapshotFiledId=" + getSnapshotFiledId() + ", projectId=" + getProjectId() + ", snapshotProjectId=" + getSnapshotProjectId() + ", val=" + getVal() + ", subProjectId=" + getSubProjectId() + ", subSnapshotProjectId=" + getSubSnapshotProjectId() + ", libId=" + getLibId() + ", snapshotFieldEntity=" + getSnapshotFieldEntity() + ", snapshotProjectFieldEntity=" + getSnapshotProjectFieldEntity() + ")";
    }

    public Long getId() {
        return this.id;
    }

    public Long getCompanyId() {
        return this.companyId;
    }

    public Long getFieldId() {
        return this.fieldId;
    }

    public Long getSnapshotFiledId() {
        return this.snapshotFiledId;
    }

    public Long getProjectId() {
        return this.projectId;
    }

    public Long getSnapshotProjectId() {
        return this.snapshotProjectId;
    }

    public String getVal() {
        return this.val;
    }

    public Long getSubProjectId() {
        return this.subProjectId;
    }

    public Long getSubSnapshotProjectId() {
        return this.subSnapshotProjectId;
    }

    public Long getLibId() {
        return this.libId;
    }

    /**
     * Returns the shared nested object itself, not a copy, so changing it changes this ValVo's
     * equality and hash.
     */
    public SnapshotFieldEntity getSnapshotFieldEntity() {
        return this.snapshotFieldEntity;
    }

    public SnapshotProjectFieldEntity getSnapshotProjectFieldEntity() {
        return this.snapshotProjectFieldEntity;
    }
}
