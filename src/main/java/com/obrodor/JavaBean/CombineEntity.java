/*
 * Carries one record's worth of values as a mutable bean: numeric ids, timestamps and statuses
 * held as strings, nine numbered image name and path pairs, an image list, and references to
 * related user, shift, plan, order and work objects. Values go in through the all-argument
 * constructor or the setters and come out through the getters. Nothing here validates, converts or
 * derives a value. equals, hashCode and toString each read every field through its getter, so the
 * object behaves as a value compared field by field, and all three must change together whenever a
 * field is added or removed.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without declaring serialVersionUID, so Java computes one from the
 * class's members. Adding, removing or retyping a field changes that number, and streams written
 * before the change can no longer be read back. Every field type referenced here must itself be
 * serializable for writing to succeed.
 */
public class CombineEntity implements Serializable {

    /**
     * Package-private, unlike the other fields, so code in com.obrodor.JavaBean can read or write
     * it without the accessors. It starts false only on the no-argument path. The all-argument
     * constructor overwrites it with whatever is passed, null included.
     */
    Boolean checkStatus = false;

    /**
     * Boxed, so it is null until set. Equality does not key on it alone: two objects with the same
     * id but any other differing field compare unequal.
     */
    private Long id;

    /**
     * Held beside the combineChildSendworkMappingEntity reference, and no code keeps the two in
     * step. Setting one leaves the other unchanged.
     */
    private Long mappingId;

    /**
     * Stored as raw text with no format check. Comparing these strings orders them character by
     * character, so they sort as times only when every value uses the same fixed-width layout.
     */
    private String createTime;

    /**
     * The user ids here (create, update, audit, op) sit beside matching SysUserBo references. The
     * class never fills one from the other, so a caller that needs both must set both.
     */
    private Long createUserId;

    private String updateTime;

    private Long updateUserId;

    /**
     * Any string is accepted, and equals compares it case-sensitively. "A" and "a" make two
     * objects unequal.
     */
    private String reportStatus;

    /**
     * First of nine independent name slots, image1Name through image9Name. Nothing pairs a name
     * with its path or with an entry of the images list, and a null slot is a legal value that
     * equals and hashCode treat like any other.
     */
    private String image1Name;

    private String image2Name;

    private String image3Name;

    private String image4Name;

    private String image5Name;

    private String image6Name;

    private String image7Name;

    private String image8Name;

    private String image9Name;

    /**
     * First of nine path slots, matched to the name slots only by the digit in their names. Each
     * is read and written on its own.
     */
    private String image1Path;

    private String image2Path;

    private String image3Path;

    private String image4Path;

    private String image5Path;

    private String image6Path;

    private String image7Path;

    private String image8Path;

    private String image9Path;

    private String reportAddDesc;

    private String reportNum;

    /**
     * An Integer rather than an int, so it is null until set. equals treats null and 0 as
     * different values.
     */
    private Integer deleteFlag;

    private Long auditUserId;

    private String auditTime;

    private String auditStatus;

    private SysUserBo createUser;

    private SysUserBo auditUser;

    private SysUserBo updateUser;

    private Long opUserId;

    private SysUserBo opUser;

    /**
     * Held as text, not a number, so no arithmetic or range check applies to it here.
     */
    private String operationTimes;

    /**
     * The field initializer gives 1 only when the no-argument constructor is used. The
     * all-argument constructor replaces it with the passed value, which may be null.
     */
    private Integer isfirstReport=1;

    /**
     * Holds whatever List reference is supplied. equals and hashCode read this list's current
     * contents, so later changes to the list through another reference change this object's
     * equality and hash.
     */
    private List<ImageObject> images;

    /**
     * The nested objects here are compared, hashed and printed through their own equals, hashCode
     * and toString. Whatever equality those types define carries straight into this class.
     */
    private CombineChildSendworkMappingEntity combineChildSendworkMappingEntity;

    private Counts12 counts12;

    private CombineParentSendworkorderEntity combineParentSendworkorderEntity;

    /**
     * Nothing in this class checks that startTime and endTime are both set or that one comes
     * before the other.
     */
    private String startTime;

    private String endTime;

    /**
     * Kept apart from shiftEntity below. As with the other id and object pairs, assigning one does
     * not update the other.
     */
    private Long shiftId;
    /**
     * 班次实体
     */
    private ShiftEntity shiftEntity;

    private Long planId;

    /**
     * 计划实体
     */
    private PlanEntity planEntity;

    /**
     * 订单实体类
     */
    private OrderEntity orderEntity;

    /**
     * This id and the two below have no linked object here and are plain carried values.
     */
    private Long pickingId;

    private String qrGlobalId;

    private Long combinePickingReportId;

    /**
     * Takes all 53 fields in declaration order. Many neighbours share a type, such as the nine
     * String names followed by the nine String paths, so swapping two arguments compiles without
     * error and silently stores values in the wrong slots. Passing null for checkStatus or
     * isfirstReport replaces their defaults.
     */
    public CombineEntity(Boolean checkStatus, Long id, Long mappingId, String createTime, Long createUserId, String updateTime, Long updateUserId, String reportStatus, String image1Name, String image2Name, String image3Name, String image4Name, String image5Name, String image6Name, String image7Name, String image8Name, String image9Name, String image1Path, String image2Path, String image3Path, String image4Path, String image5Path, String image6Path, String image7Path, String image8Path, String image9Path, String reportAddDesc, String reportNum, Integer deleteFlag, Long auditUserId, String auditTime, String auditStatus, SysUserBo createUser, SysUserBo auditUser, SysUserBo updateUser, Long opUserId, SysUserBo opUser, String operationTimes, Integer isfirstReport, List<ImageObject> images, CombineChildSendworkMappingEntity combineChildSendworkMappingEntity, Counts12 counts12, CombineParentSendworkorderEntity combineParentSendworkorderEntity, String startTime, String endTime, Long shiftId, ShiftEntity shiftEntity, Long planId, PlanEntity planEntity, OrderEntity orderEntity, Long pickingId, String qrGlobalId, Long combinePickingReportId) {
        // Field initializers have already run by this point, so this assignment is what replaces
        // the false default on this path.
        this.checkStatus = checkStatus;
        this.id = id;
        this.mappingId = mappingId;
        this.createTime = createTime;
        this.createUserId = createUserId;
        this.updateTime = updateTime;
        this.updateUserId = updateUserId;
        this.reportStatus = reportStatus;
        this.image1Name = image1Name;
        this.image2Name = image2Name;
        this.image3Name = image3Name;
        this.image4Name = image4Name;
        this.image5Name = image5Name;
        this.image6Name = image6Name;
        this.image7Name = image7Name;
        this.image8Name = image8Name;
        this.image9Name = image9Name;
        this.image1Path = image1Path;
        this.image2Path = image2Path;
        this.image3Path = image3Path;
        this.image4Path = image4Path;
        this.image5Path = image5Path;
        this.image6Path = image6Path;
        this.image7Path = image7Path;
        this.image8Path = image8Path;
        this.image9Path = image9Path;
        this.reportAddDesc = reportAddDesc;
        this.reportNum = reportNum;
        this.deleteFlag = deleteFlag;
        this.auditUserId = auditUserId;
        this.auditTime = auditTime;
        this.auditStatus = auditStatus;
        this.createUser = createUser;
        this.auditUser = auditUser;
        this.updateUser = updateUser;
        this.opUserId = opUserId;
        this.opUser = opUser;
        this.operationTimes = operationTimes;
        // Overwrites the initializer's 1. A null argument leaves the field null.
        this.isfirstReport = isfirstReport;
        // Stores the caller's list reference as given, so the caller and this object share one
        // list.
        this.images = images;
        this.combineChildSendworkMappingEntity = combineChildSendworkMappingEntity;
        this.counts12 = counts12;
        this.combineParentSendworkorderEntity = combineParentSendworkorderEntity;
        this.startTime = startTime;
        this.endTime = endTime;
        this.shiftId = shiftId;
        this.shiftEntity = shiftEntity;
        this.planId = planId;
        this.planEntity = planEntity;
        this.orderEntity = orderEntity;
        this.pickingId = pickingId;
        this.qrGlobalId = qrGlobalId;
        this.combinePickingReportId = combinePickingReportId;
    }

    /**
     * The only constructor that keeps the field defaults: checkStatus false, isfirstReport 1,
     * every other field null.
     */
    public CombineEntity() {
    }

    /**
     * Compares two objects field by field over all 53 fields, in declaration order, and returns
     * false at the first pair that differs. Reordering the checks changes only how soon a mismatch
     * is found, not the result.
     */
    @Override
    public boolean equals(final Object o) {
        // Same reference short-circuits to true without reading any field.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here instead of throwing.
        if (!(o instanceof CombineEntity)) return false;
        final CombineEntity other = (CombineEntity) o;
        // Asks the other object whether it accepts this one. A subclass that overrides canEqual to
        // require its own type then makes base.equals(sub) false, matching sub.equals(base) and
        // keeping equality symmetric.
        if (!other.canEqual((Object) this)) return false;
        // Every field uses the same null-aware rule: two nulls match, exactly one null is a
        // mismatch, and otherwise this side's equals decides. Values are read through getters, so
        // a subclass that overrides a getter changes what is compared.
        final Object this$checkStatus = this.getCheckStatus();
        final Object other$checkStatus = other.getCheckStatus();
        if (this$checkStatus == null ? other$checkStatus != null : !this$checkStatus.equals(other$checkStatus))
            return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$mappingId = this.getMappingId();
        final Object other$mappingId = other.getMappingId();
        if (this$mappingId == null ? other$mappingId != null : !this$mappingId.equals(other$mappingId)) return false;
        final Object this$createTime = this.getCreateTime();
        final Object other$createTime = other.getCreateTime();
        if (this$createTime == null ? other$createTime != null : !this$createTime.equals(other$createTime))
            return false;
        final Object this$createUserId = this.getCreateUserId();
        final Object other$createUserId = other.getCreateUserId();
        if (this$createUserId == null ? other$createUserId != null : !this$createUserId.equals(other$createUserId))
            return false;
        final Object this$updateTime = this.getUpdateTime();
        final Object other$updateTime = other.getUpdateTime();
        if (this$updateTime == null ? other$updateTime != null : !this$updateTime.equals(other$updateTime))
            return false;
        final Object this$updateUserId = this.getUpdateUserId();
        final Object other$updateUserId = other.getUpdateUserId();
        if (this$updateUserId == null ? other$updateUserId != null : !this$updateUserId.equals(other$updateUserId))
            return false;
        final Object this$reportStatus = this.getReportStatus();
        final Object other$reportStatus = other.getReportStatus();
        if (this$reportStatus == null ? other$reportStatus != null : !this$reportStatus.equals(other$reportStatus))
            return false;
        final Object this$image1Name = this.getImage1Name();
        final Object other$image1Name = other.getImage1Name();
        // String.equals is exact, so an empty string and null are different values in every name
        // and path slot.
        if (this$image1Name == null ? other$image1Name != null : !this$image1Name.equals(other$image1Name))
            return false;
        final Object this$image2Name = this.getImage2Name();
        final Object other$image2Name = other.getImage2Name();
        if (this$image2Name == null ? other$image2Name != null : !this$image2Name.equals(other$image2Name))
            return false;
        final Object this$image3Name = this.getImage3Name();
        final Object other$image3Name = other.getImage3Name();
        if (this$image3Name == null ? other$image3Name != null : !this$image3Name.equals(other$image3Name))
            return false;
        final Object this$image4Name = this.getImage4Name();
        final Object other$image4Name = other.getImage4Name();
        if (this$image4Name == null ? other$image4Name != null : !this$image4Name.equals(other$image4Name))
            return false;
        final Object this$image5Name = this.getImage5Name();
        final Object other$image5Name = other.getImage5Name();
        if (this$image5Name == null ? other$image5Name != null : !this$image5Name.equals(other$image5Name))
            return false;
        final Object this$image6Name = this.getImage6Name();
        final Object other$image6Name = other.getImage6Name();
        if (this$image6Name == null ? other$image6Name != null : !this$image6Name.equals(other$image6Name))
            return false;
        final Object this$image7Name = this.getImage7Name();
        final Object other$image7Name = other.getImage7Name();
        if (this$image7Name == null ? other$image7Name != null : !this$image7Name.equals(other$image7Name))
            return false;
        final Object this$image8Name = this.getImage8Name();
        final Object other$image8Name = other.getImage8Name();
        if (this$image8Name == null ? other$image8Name != null : !this$image8Name.equals(other$image8Name))
            return false;
        final Object this$image9Name = this.getImage9Name();
        final Object other$image9Name = other.getImage9Name();
        if (this$image9Name == null ? other$image9Name != null : !this$image9Name.equals(other$image9Name))
            return false;
        final Object this$image1Path = this.getImage1Path();
        final Object other$image1Path = other.getImage1Path();
        if (this$image1Path == null ? other$image1Path != null : !this$image1Path.equals(other$image1Path))
            return false;
        final Object this$image2Path = this.getImage2Path();
        final Object other$image2Path = other.getImage2Path();
        if (this$image2Path == null ? other$image2Path != null : !this$image2Path.equals(other$image2Path))
            return false;
        final Object this$image3Path = this.getImage3Path();
        final Object other$image3Path = other.getImage3Path();
        if (this$image3Path == null ? other$image3Path != null : !this$image3Path.equals(other$image3Path))
            return false;
        final Object this$image4Path = this.getImage4Path();
        final Object other$image4Path = other.getImage4Path();
        if (this$image4Path == null ? other$image4Path != null : !this$image4Path.equals(other$image4Path))
            return false;
        final Object this$image5Path = this.getImage5Path();
        final Object other$image5Path = other.getImage5Path();
        if (this$image5Path == null ? other$image5Path != null : !this$image5Path.equals(other$image5Path))
            return false;
        final Object this$image6Path = this.getImage6Path();
        final Object other$image6Path = other.getImage6Path();
        if (this$image6Path == null ? other$image6Path != null : !this$image6Path.equals(other$image6Path))
            return false;
        final Object this$image7Path = this.getImage7Path();
        final Object other$image7Path = other.getImage7Path();
        if (this$image7Path == null ? other$image7Path != null : !this$image7Path.equals(other$image7Path))
            return false;
        final Object this$image8Path = this.getImage8Path();
        final Object other$image8Path = other.getImage8Path();
        if (this$image8Path == null ? other$image8Path != null : !this$image8Path.equals(other$image8Path))
            return false;
        final Object this$image9Path = this.getImage9Path();
        final Object other$image9Path = other.getImage9Path();
        if (this$image9Path == null ? other$image9Path != null : !this$image9Path.equals(other$image9Path))
            return false;
        final Object this$reportAddDesc = this.getReportAddDesc();
        final Object other$reportAddDesc = other.getReportAddDesc();
        if (this$reportAddDesc == null ? other$reportAddDesc != null : !this$reportAddDesc.equals(other$reportAddDesc))
            return false;
        final Object this$reportNum = this.getReportNum();
        final Object other$reportNum = other.getReportNum();
        if (this$reportNum == null ? other$reportNum != null : !this$reportNum.equals(other$reportNum)) return false;
        final Object this$deleteFlag = this.getDeleteFlag();
        final Object other$deleteFlag = other.getDeleteFlag();
        if (this$deleteFlag == null ? other$deleteFlag != null : !this$deleteFlag.equals(other$deleteFlag))
            return false;
        final Object this$auditUserId = this.getAuditUserId();
        final Object other$auditUserId = other.getAuditUserId();
        if (this$auditUserId == null ? other$auditUserId != null : !this$auditUserId.equals(other$auditUserId))
            return false;
        final Object this$auditTime = this.getAuditTime();
        final Object other$auditTime = other.getAuditTime();
        if (this$auditTime == null ? other$auditTime != null : !this$auditTime.equals(other$auditTime)) return false;
        final Object this$auditStatus = this.getAuditStatus();
        final Object other$auditStatus = other.getAuditStatus();
        if (this$auditStatus == null ? other$auditStatus != null : !this$auditStatus.equals(other$auditStatus))
            return false;
        final Object this$createUser = this.getCreateUser();
        final Object other$createUser = other.getCreateUser();
        // Delegates to SysUserBo's equals. If that type does not override it, Object's identity
        // comparison applies, and two separate but identical user objects make the whole
        // comparison fail.
        if (this$createUser == null ? other$createUser != null : !this$createUser.equals(other$createUser))
            return false;
        final Object this$auditUser = this.getAuditUser();
        final Object other$auditUser = other.getAuditUser();
        if (this$auditUser == null ? other$auditUser != null : !this$auditUser.equals(other$auditUser)) return false;
        final Object this$updateUser = this.getUpdateUser();
        final Object other$updateUser = other.getUpdateUser();
        if (this$updateUser == null ? other$updateUser != null : !this$updateUser.equals(other$updateUser))
            return false;
        final Object this$opUserId = this.getOpUserId();
        final Object other$opUserId = other.getOpUserId();
        if (this$opUserId == null ? other$opUserId != null : !this$opUserId.equals(other$opUserId)) return false;
        final Object this$opUser = this.getOpUser();
        final Object other$opUser = other.getOpUser();
        if (this$opUser == null ? other$opUser != null : !this$opUser.equals(other$opUser)) return false;
        final Object this$operationTimes = this.getOperationTimes();
        final Object other$operationTimes = other.getOperationTimes();
        if (this$operationTimes == null ? other$operationTimes != null : !this$operationTimes.equals(other$operationTimes))
            return false;
        final Object this$isfirstReport = this.getIsfirstReport();
        final Object other$isfirstReport = other.getIsfirstReport();
        if (this$isfirstReport == null ? other$isfirstReport != null : !this$isfirstReport.equals(other$isfirstReport))
            return false;
        final Object this$images = this.getImages();
        final Object other$images = other.getImages();
        // Follows the List equals rule: both lists must have the same size and pairwise-equal
        // elements in the same order. A null list and an empty list do not match.
        if (this$images == null ? other$images != null : !this$images.equals(other$images)) return false;
        final Object this$combineChildSendworkMappingEntity = this.getCombineChildSendworkMappingEntity();
        final Object other$combineChildSendworkMappingEntity = other.getCombineChildSendworkMappingEntity();
        if (this$combineChildSendworkMappingEntity == null ? other$combineChildSendworkMappingEntity != null : !this$combineChildSendworkMappingEntity.equals(other$combineChildSendworkMappingEntity))
            return false;
        final Object this$counts12 = this.getCounts12();
        final Object other$counts12 = other.getCounts12();
        if (this$counts12 == null ? other$counts12 != null : !this$counts12.equals(other$counts12)) return false;
        final Object this$combineParentSendworkorderEntity = this.getCombineParentSendworkorderEntity();
        final Object other$combineParentSendworkorderEntity = other.getCombineParentSendworkorderEntity();
        if (this$combineParentSendworkorderEntity == null ? other$combineParentSendworkorderEntity != null : !this$combineParentSendworkorderEntity.equals(other$combineParentSendworkorderEntity))
            return false;
        final Object this$startTime = this.getStartTime();
        final Object other$startTime = other.getStartTime();
        if (this$startTime == null ? other$startTime != null : !this$startTime.equals(other$startTime)) return false;
        final Object this$endTime = this.getEndTime();
        final Object other$endTime = other.getEndTime();
        if (this$endTime == null ? other$endTime != null : !this$endTime.equals(other$endTime)) return false;
        final Object this$shiftId = this.getShiftId();
        final Object other$shiftId = other.getShiftId();
        if (this$shiftId == null ? other$shiftId != null : !this$shiftId.equals(other$shiftId)) return false;
        final Object this$shiftEntity = this.getShiftEntity();
        final Object other$shiftEntity = other.getShiftEntity();
        if (this$shiftEntity == null ? other$shiftEntity != null : !this$shiftEntity.equals(other$shiftEntity))
            return false;
        final Object this$planId = this.getPlanId();
        final Object other$planId = other.getPlanId();
        if (this$planId == null ? other$planId != null : !this$planId.equals(other$planId)) return false;
        final Object this$planEntity = this.getPlanEntity();
        final Object other$planEntity = other.getPlanEntity();
        if (this$planEntity == null ? other$planEntity != null : !this$planEntity.equals(other$planEntity))
            return false;
        final Object this$orderEntity = this.getOrderEntity();
        final Object other$orderEntity = other.getOrderEntity();
        if (this$orderEntity == null ? other$orderEntity != null : !this$orderEntity.equals(other$orderEntity))
            return false;
        final Object this$pickingId = this.getPickingId();
        final Object other$pickingId = other.getPickingId();
        if (this$pickingId == null ? other$pickingId != null : !this$pickingId.equals(other$pickingId)) return false;
        final Object this$qrGlobalId = this.getQrGlobalId();
        final Object other$qrGlobalId = other.getQrGlobalId();
        if (this$qrGlobalId == null ? other$qrGlobalId != null : !this$qrGlobalId.equals(other$qrGlobalId))
            return false;
        final Object this$combinePickingReportId = this.getCombinePickingReportId();
        final Object other$combinePickingReportId = other.getCombinePickingReportId();
        if (this$combinePickingReportId == null ? other$combinePickingReportId != null : !this$combinePickingReportId.equals(other$combinePickingReportId))
            return false;
        // Reached only when all 53 pairs matched.
        return true;
    }

    /**
     * Hook that equals calls on the other object. A subclass that adds state can override it to
     * refuse plain CombineEntity instances.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof CombineEntity;
    }

    /**
     * Built from the same fields in the same order as equals, which keeps equal objects hashing
     * equally. Any field that is added to or dropped from equals must be added to or dropped from
     * this method too.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running value by 59 and adds one field's hash. Because of this,
        // the position of a field in the sequence affects the result.
        final int PRIME = 59;
        // Worked example: for an object from the no-argument constructor with only id set to 5,
        // checkStatus false hashes to 1237, giving 1*59+1237=1296. Then id gives 1296*59+5=76469,
        // and a null mappingId gives 76469*59+43=4511714.
        int result = 1;
        final Object $checkStatus = this.getCheckStatus();
        // A null field contributes the fixed 43, so an object whose fields are all null still gets
        // a definite hash.
        result = result * PRIME + ($checkStatus == null ? 43 : $checkStatus.hashCode());
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $mappingId = this.getMappingId();
        result = result * PRIME + ($mappingId == null ? 43 : $mappingId.hashCode());
        final Object $createTime = this.getCreateTime();
        result = result * PRIME + ($createTime == null ? 43 : $createTime.hashCode());
        final Object $createUserId = this.getCreateUserId();
        result = result * PRIME + ($createUserId == null ? 43 : $createUserId.hashCode());
        final Object $updateTime = this.getUpdateTime();
        result = result * PRIME + ($updateTime == null ? 43 : $updateTime.hashCode());
        final Object $updateUserId = this.getUpdateUserId();
        result = result * PRIME + ($updateUserId == null ? 43 : $updateUserId.hashCode());
        final Object $reportStatus = this.getReportStatus();
        result = result * PRIME + ($reportStatus == null ? 43 : $reportStatus.hashCode());
        final Object $image1Name = this.getImage1Name();
        result = result * PRIME + ($image1Name == null ? 43 : $image1Name.hashCode());
        final Object $image2Name = this.getImage2Name();
        result = result * PRIME + ($image2Name == null ? 43 : $image2Name.hashCode());
        final Object $image3Name = this.getImage3Name();
        result = result * PRIME + ($image3Name == null ? 43 : $image3Name.hashCode());
        final Object $image4Name = this.getImage4Name();
        result = result * PRIME + ($image4Name == null ? 43 : $image4Name.hashCode());
        final Object $image5Name = this.getImage5Name();
        result = result * PRIME + ($image5Name == null ? 43 : $image5Name.hashCode());
        final Object $image6Name = this.getImage6Name();
        result = result * PRIME + ($image6Name == null ? 43 : $image6Name.hashCode());
        final Object $image7Name = this.getImage7Name();
        result = result * PRIME + ($image7Name == null ? 43 : $image7Name.hashCode());
        final Object $image8Name = this.getImage8Name();
        result = result * PRIME + ($image8Name == null ? 43 : $image8Name.hashCode());
        final Object $image9Name = this.getImage9Name();
        result = result * PRIME + ($image9Name == null ? 43 : $image9Name.hashCode());
        final Object $image1Path = this.getImage1Path();
        result = result * PRIME + ($image1Path == null ? 43 : $image1Path.hashCode());
        final Object $image2Path = this.getImage2Path();
        result = result * PRIME + ($image2Path == null ? 43 : $image2Path.hashCode());
        final Object $image3Path = this.getImage3Path();
        result = result * PRIME + ($image3Path == null ? 43 : $image3Path.hashCode());
        final Object $image4Path = this.getImage4Path();
        result = result * PRIME + ($image4Path == null ? 43 : $image4Path.hashCode());
        final Object $image5Path = this.getImage5Path();
        result = result * PRIME + ($image5Path == null ? 43 : $image5Path.hashCode());
        final Object $image6Path = this.getImage6Path();
        result = result * PRIME + ($image6Path == null ? 43 : $image6Path.hashCode());
        final Object $image7Path = this.getImage7Path();
        result = result * PRIME + ($image7Path == null ? 43 : $image7Path.hashCode());
        final Object $image8Path = this.getImage8Path();
        result = result * PRIME + ($image8Path == null ? 43 : $image8Path.hashCode());
        final Object $image9Path = this.getImage9Path();
        result = result * PRIME + ($image9Path == null ? 43 : $image9Path.hashCode());
        final Object $reportAddDesc = this.getReportAddDesc();
        result = result * PRIME + ($reportAddDesc == null ? 43 : $reportAddDesc.hashCode());
        final Object $reportNum = this.getReportNum();
        result = result * PRIME + ($reportNum == null ? 43 : $reportNum.hashCode());
        final Object $deleteFlag = this.getDeleteFlag();
        result = result * PRIME + ($deleteFlag == null ? 43 : $deleteFlag.hashCode());
        final Object $auditUserId = this.getAuditUserId();
        result = result * PRIME + ($auditUserId == null ? 43 : $auditUserId.hashCode());
        final Object $auditTime = this.getAuditTime();
        result = result * PRIME + ($auditTime == null ? 43 : $auditTime.hashCode());
        final Object $auditStatus = this.getAuditStatus();
        result = result * PRIME + ($auditStatus == null ? 43 : $auditStatus.hashCode());
        final Object $createUser = this.getCreateUser();
        result = result * PRIME + ($createUser == null ? 43 : $createUser.hashCode());
        final Object $auditUser = this.getAuditUser();
        result = result * PRIME + ($auditUser == null ? 43 : $auditUser.hashCode());
        final Object $updateUser = this.getUpdateUser();
        result = result * PRIME + ($updateUser == null ? 43 : $updateUser.hashCode());
        final Object $opUserId = this.getOpUserId();
        result = result * PRIME + ($opUserId == null ? 43 : $opUserId.hashCode());
        final Object $opUser = this.getOpUser();
        result = result * PRIME + ($opUser == null ? 43 : $opUser.hashCode());
        final Object $operationTimes = this.getOperationTimes();
        result = result * PRIME + ($operationTimes == null ? 43 : $operationTimes.hashCode());
        final Object $isfirstReport = this.getIsfirstReport();
        result = result * PRIME + ($isfirstReport == null ? 43 : $isfirstReport.hashCode());
        final Object $images = this.getImages();
        // The List hashCode rule uses element hashes in order: an empty list contributes 1 and a
        // null list 43, so the two hash differently as well as comparing unequal.
        result = result * PRIME + ($images == null ? 43 : $images.hashCode());
        final Object $combineChildSendworkMappingEntity = this.getCombineChildSendworkMappingEntity();
        result = result * PRIME + ($combineChildSendworkMappingEntity == null ? 43 : $combineChildSendworkMappingEntity.hashCode());
        final Object $counts12 = this.getCounts12();
        result = result * PRIME + ($counts12 == null ? 43 : $counts12.hashCode());
        final Object $combineParentSendworkorderEntity = this.getCombineParentSendworkorderEntity();
        result = result * PRIME + ($combineParentSendworkorderEntity == null ? 43 : $combineParentSendworkorderEntity.hashCode());
        final Object $startTime = this.getStartTime();
        result = result * PRIME + ($startTime == null ? 43 : $startTime.hashCode());
        final Object $endTime = this.getEndTime();
        result = result * PRIME + ($endTime == null ? 43 : $endTime.hashCode());
        final Object $shiftId = this.getShiftId();
        result = result * PRIME + ($shiftId == null ? 43 : $shiftId.hashCode());
        final Object $shiftEntity = this.getShiftEntity();
        result = result * PRIME + ($shiftEntity == null ? 43 : $shiftEntity.hashCode());
        final Object $planId = this.getPlanId();
        result = result * PRIME + ($planId == null ? 43 : $planId.hashCode());
        final Object $planEntity = this.getPlanEntity();
        result = result * PRIME + ($planEntity == null ? 43 : $planEntity.hashCode());
        final Object $orderEntity = this.getOrderEntity();
        result = result * PRIME + ($orderEntity == null ? 43 : $orderEntity.hashCode());
        final Object $pickingId = this.getPickingId();
        result = result * PRIME + ($pickingId == null ? 43 : $pickingId.hashCode());
        final Object $qrGlobalId = this.getQrGlobalId();
        result = result * PRIME + ($qrGlobalId == null ? 43 : $qrGlobalId.hashCode());
        final Object $combinePickingReportId = this.getCombinePickingReportId();
        result = result * PRIME + ($combinePickingReportId == null ? 43 : $combinePickingReportId.hashCode());
        // The int arithmetic wraps on overflow without error. Every field is mutable, so the hash
        // changes whenever any field changes, and an instance changed while it is a key in a
        // HashMap or an element of a HashSet can no longer be found there.
        return result;
    }

    /**
     * Accepts null, after which getCheckStatus returns null instead of false.
     */
    public void setCheckStatus(final Boolean checkStatus) {
        this.checkStatus = checkStatus;
    }

    /**
     * These setters sit apart from the rest but behave the same: each assigns one field and does
     * nothing else.
     */
    public void setCombinePickingReportId(final Long combinePickingReportId) {
        this.combinePickingReportId = combinePickingReportId;
    }

    public void setOrderEntity(final OrderEntity orderEntity) {
        this.orderEntity = orderEntity;
    }

    public void setPickingId(final Long pickingId) {
        this.pickingId = pickingId;
    }

    public void setPlanEntity(final PlanEntity planEntity) {
        this.planEntity = planEntity;
    }

    public void setPlanId(final Long planId) {
        this.planId = planId;
    }

    public void setQrGlobalId(final String qrGlobalId) {
        this.qrGlobalId = qrGlobalId;
    }

    /**
     * Lists every field through its getter. String concatenation prints null fields as "null" and
     * calls toString on the nested objects and the images list, so the output includes whatever
     * those types print.
     */
    @Override
    public String toString() {
        return "CombineEntity(checkStatus=" + this.getCheckStatus() + ", id=" + this.getId() + ", mappingId=" + this.getMappingId() + ", createTime=" + this.getCreateTime() + ", createUserId=" + this.getCreateUserId() + ", updateTime=" + this.getUpdateTime() + ", updateUserId=" + this.getUpdateUserId() + ", reportStatus=" + this.getReportStatus() + ", image1Name=" + this.getImage1Name() + ", image2Name=" + this.getImage2Name() + ", image3Name=" + this.getImage3Name() + ", image4Name=" + this.getImage4Name() + ", image5Name=" + this.getImage5Name() + ", image6Name=" + this.getImage6Name() + ", image7Name=" + this.getImage7Name() + ", image8Name=" + this.getImage8Name() + ", image9Name=" + this.getImage9Name() + ", image1Path=" + this.getImage1Path() + ", image2Path=" + this.getImage2Path() + ", image3Path=" + this.getImage3Path() + ", image4Path=" + this.getImage4Path() + ", image5Path=" + this.getImage5Path() + ", image6Path=" + this.getImage6Path() + ", image7Path=" + this.getImage7Path() + ", image8Path=" + this.getImage8Path() + ", image9Path=" + this.getImage9Path() + ", reportAddDesc=" + this.getReportAddDesc() + ", reportNum=" + this.getReportNum() + ", deleteFlag=" + this.getDeleteFlag() + ", auditUserId=" + this.getAuditUserId() + ", auditTime=" + this.getAuditTime() + ", auditStatus=" + this.getAuditStatus() + ", createUser=" + this.getCreateUser() + ", auditUser=" + this.getAuditUser() + ", updateUser=" + this.getUpdateUser() + ", opUserId=" + this.getOpUserId() + ", opUser=" + this.getOpUser() + ", operationTimes=" + this.getOperationTimes() + ", isfirstReport=" + this.getIsfirstReport() + ", images=" + this.getImages() + ", combineChildSendworkMappingEntity=" + this.getCombineChildSendworkMappingEntity() + ", counts12=" + this.getCounts12() + ", combineParentSendworkorderEntity=" + this.getCombineParentSendworkorderEntity() + ", startTime=" + this.getStartTime() + ", endTime=" + this.getEndTime() + ", shiftId=" + this.getShiftId() + ", shiftEntity=" + this.getShiftEntity() + ", planId=" + this.getPlanId() + ", planEntity=" + this.getPlanEntity() + ", orderEntity=" + this.getOrderEntity() + ", pickingId=" + this.getPickingId() + ", qrGlobalId=" + this.getQrGlobalId() + ", combinePickingReportId=" + this.getCombinePickingReportId() + ")";
    }

    /**
     * Returns the boxed value. Using it directly in a condition unboxes it and throws
     * NullPointerException if the all-argument constructor or the setter stored null.
     */
    public Boolean getCheckStatus() {
        return this.checkStatus;
    }

    /**
     * Returns only the id. planEntity is read separately and may disagree with it or be null.
     */
    public Long getPlanId() {
        return this.planId;
    }

    public PlanEntity getPlanEntity() {
        return this.planEntity;
    }

    public OrderEntity getOrderEntity() {
        return this.orderEntity;
    }

    public Long getPickingId() {
        return this.pickingId;
    }

    /**
     * Plain read. The id takes part in equality only as one field among 53.
     */
    public Long getId() {
        return id;
    }

    /**
     * Changing the id changes equals and hashCode results for this instance, which matters if it
     * is already held in a hash-based collection.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public Long getMappingId() {
        return mappingId;
    }

    public void setMappingId(Long mappingId) {
        this.mappingId = mappingId;
    }

    /**
     * Returns the stored text unparsed. Callers that need a time value must parse it themselves.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Long getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(Long createUserId) {
        this.createUserId = createUserId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public Long getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(Long updateUserId) {
        this.updateUserId = updateUserId;
    }

    public String getReportStatus() {
        return reportStatus;
    }

    public void setReportStatus(String reportStatus) {
        this.reportStatus = reportStatus;
    }

    /**
     * Each of the nine numbered name getter and setter pairs reads or writes one slot only. None
     * of them touches the matching path slot or the images list.
     */
    public String getImage1Name() {
        return image1Name;
    }

    public void setImage1Name(String image1Name) {
        this.image1Name = image1Name;
    }

    public String getImage2Name() {
        return image2Name;
    }

    public void setImage2Name(String image2Name) {
        this.image2Name = image2Name;
    }

    public String getImage3Name() {
        return image3Name;
    }

    public void setImage3Name(String image3Name) {
        this.image3Name = image3Name;
    }

    public String getImage4Name() {
        return image4Name;
    }

    public void setImage4Name(String image4Name) {
        this.image4Name = image4Name;
    }

    public String getImage5Name() {
        return image5Name;
    }

    public void setImage5Name(String image5Name) {
        this.image5Name = image5Name;
    }

    public String getImage6Name() {
        return image6Name;
    }

    public void setImage6Name(String image6Name) {
        this.image6Name = image6Name;
    }

    public String getImage7Name() {
        return image7Name;
    }

    public void setImage7Name(String image7Name) {
        this.image7Name = image7Name;
    }

    public String getImage8Name() {
        return image8Name;
    }

    public void setImage8Name(String image8Name) {
        this.image8Name = image8Name;
    }

    public String getImage9Name() {
        return image9Name;
    }

    public void setImage9Name(String image9Name) {
        this.image9Name = image9Name;
    }

    /**
     * The path accessors follow the same one-slot rule. Setting a path leaves its name slot
     * unchanged.
     */
    public String getImage1Path() {
        return image1Path;
    }

    public void setImage1Path(String image1Path) {
        this.image1Path = image1Path;
    }

    public String getImage2Path() {
        return image2Path;
    }

    public void setImage2Path(String image2Path) {
        this.image2Path = image2Path;
    }

    public String getImage3Path() {
        return image3Path;
    }

    public void setImage3Path(String image3Path) {
        this.image3Path = image3Path;
    }

    public String getImage4Path() {
        return image4Path;
    }

    public void setImage4Path(String image4Path) {
        this.image4Path = image4Path;
    }

    public String getImage5Path() {
        return image5Path;
    }

    public void setImage5Path(String image5Path) {
        this.image5Path = image5Path;
    }

    public String getImage6Path() {
        return image6Path;
    }

    public void setImage6Path(String image6Path) {
        this.image6Path = image6Path;
    }

    public String getImage7Path() {
        return image7Path;
    }

    public void setImage7Path(String image7Path) {
        this.image7Path = image7Path;
    }

    public String getImage8Path() {
        return image8Path;
    }

    public void setImage8Path(String image8Path) {
        this.image8Path = image8Path;
    }

    public String getImage9Path() {
        return image9Path;
    }

    public void setImage9Path(String image9Path) {
        this.image9Path = image9Path;
    }

    public String getReportAddDesc() {
        return reportAddDesc;
    }

    public void setReportAddDesc(String reportAddDesc) {
        this.reportAddDesc = reportAddDesc;
    }

    public String getReportNum() {
        return reportNum;
    }

    public void setReportNum(String reportNum) {
        this.reportNum = reportNum;
    }

    /**
     * Boxed Integer. Unboxing it into an int while it is null throws NullPointerException.
     */
    public Integer getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(Integer deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public Long getAuditUserId() {
        return auditUserId;
    }

    public void setAuditUserId(Long auditUserId) {
        this.auditUserId = auditUserId;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    /**
     * Returns the held reference itself. Changes made to the returned user object show up here and
     * in this object's equals and hashCode.
     */
    public SysUserBo getCreateUser() {
        return createUser;
    }

    public void setCreateUser(SysUserBo createUser) {
        this.createUser = createUser;
    }

    public SysUserBo getAuditUser() {
        return auditUser;
    }

    public void setAuditUser(SysUserBo auditUser) {
        this.auditUser = auditUser;
    }

    public SysUserBo getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(SysUserBo updateUser) {
        this.updateUser = updateUser;
    }

    public Long getOpUserId() {
        return opUserId;
    }

    public void setOpUserId(Long opUserId) {
        this.opUserId = opUserId;
    }

    public SysUserBo getOpUser() {
        return opUser;
    }

    public void setOpUser(SysUserBo opUser) {
        this.opUser = opUser;
    }

    public String getOperationTimes() {
        return operationTimes;
    }

    public void setOperationTimes(String operationTimes) {
        this.operationTimes = operationTimes;
    }

    /**
     * Returns 1 for a fresh no-argument instance. After the all-argument constructor or the setter
     * it returns whatever was passed, null included.
     */
    public Integer getIsfirstReport() {
        return isfirstReport;
    }

    public void setIsfirstReport(Integer isfirstReport) {
        this.isfirstReport = isfirstReport;
    }

    /**
     * Returns the same list this object holds, so adding or removing through the result changes
     * this object's state.
     */
    public List<ImageObject> getImages() {
        return images;
    }

    /**
     * Replaces the reference without copying. A null argument makes equals and hashCode treat
     * images as null.
     */
    public void setImages(List<ImageObject> images) {
        this.images = images;
    }

    public CombineChildSendworkMappingEntity getCombineChildSendworkMappingEntity() {
        return combineChildSendworkMappingEntity;
    }

    public void setCombineChildSendworkMappingEntity(CombineChildSendworkMappingEntity combineChildSendworkMappingEntity) {
        this.combineChildSendworkMappingEntity = combineChildSendworkMappingEntity;
    }

    /**
     * Returns the held Counts12 reference unchanged. This class never reads into it.
     */
    public Counts12 getCounts12() {
        return counts12;
    }

    public void setCounts12(Counts12 counts12) {
        this.counts12 = counts12;
    }

    public CombineParentSendworkorderEntity getCombineParentSendworkorderEntity() {
        return combineParentSendworkorderEntity;
    }

    public void setCombineParentSendworkorderEntity(CombineParentSendworkorderEntity combineParentSendworkorderEntity) {
        this.combineParentSendworkorderEntity = combineParentSendworkorderEntity;
    }

    /**
     * Returns the id only. It is set independently of getShiftEntity, so the two may not refer to
     * the same shift.
     */
    public Long getShiftId() {
        return shiftId;
    }

    public void setShiftId(Long shiftId) {
        this.shiftId = shiftId;
    }

    public ShiftEntity getShiftEntity() {
        return shiftEntity;
    }

    public void setShiftEntity(ShiftEntity shiftEntity) {
        this.shiftEntity = shiftEntity;
    }

    /**
     * Raw text as stored. No ordering against getEndTime is checked here.
     */
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Read-only view of the value written by setQrGlobalId, with no trimming or format check.
     */
    public String getQrGlobalId() {
        return qrGlobalId;
    }

    /**
     * Last accessor. Its setter sits among the early setters, and the field is compared, hashed
     * and printed last in equals, hashCode and toString.
     */
    public Long getCombinePickingReportId() {
        return combinePickingReportId;
    }
}
