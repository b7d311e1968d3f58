/*
 * Holds one production plan record as a mutable, serializable value object. It carries
 * identifiers, order and customer data, audit and completion state, and monthly order and stock
 * figures kept as text. It can also carry linked department, process, product, user and mapping
 * objects. Callers fill it through the setters and read it through the getters; nothing is
 * validated or derived, so every object field may stay null and the two booleans stay false until
 * set. Equality, hashing and the text form read every field through its accessor, in the same
 * order, so two instances are equal only when every field matches, nested objects and the list
 * included.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 生产计划
 */
public class PlanEntity implements Serializable {

    /**
     * Pins the stream version used by Java serialization to 1, so streams written before a field
     * is added or removed can still be read while this value is kept; changing it makes older
     * streams fail with InvalidClassException. Serializing an instance also writes its non-null
     * nested objects and its list, so each of those must itself be serializable or writing throws
     * NotSerializableException.
     */
    private static final long serialVersionUID = 1L;

    /** 是否选中 */
    private boolean isCheck;

    /** 主键 */
    private Long id;

    /** 部门id */
    private Long departmentId;

    /** 生产计划编号 */
    private String planNum;

    /** 计划订单编号 */
    private String planOrderNum;

    /** 客户名称 **/
    private String customer;

    /** 订单编号 */
    private String orderNum;

    /** 订单id */
    private Long orderId;

    /** 需求时间 */
    private String provideDate;

    /** 需求数量 */
    private Long demandCount;

    /** 产品id */
    private Long productId;

    /** 工艺id */
    private Long artlineId;

    /** 备注 */
    private String remark;

    /** 公司id */
    private Long companyId;

    /** 创建时间 */
    private Date createTime;

    /** 更新时间 */
    private Date updateTime;

    /** 创建人 */
    private Long createUserId;

    /** 更新人 */
    private Long updateUserId;

    /** 是否删除 */
    private Integer deleteFlag;

    /** 部门实体类 */
    private DepartmentEntity departmentEntity;

    /** 工艺实体类 */
    private OperationArtlineEntity operationArtlineEntity;

    /** 产品实体类 */
    private ProductEntity productEntity;

    /** 计划完成情况 */
    private PlanCompleteCount planCompleteCount;

    /** 审核人id */
    private Long auditUserId;

    /** 审核时间 */
    private Date auditTime;

    /** 审核状态 */
    private String auditStatus;

    /** 计划完成状态 */
    private String planStatus;

    /** 完成时间 */
    private Date completeTime;
    /** 完成人 */
    private Long completeUserId;

    /** 修改人 */
    private SysUserBo updateUser;

    /** 审核人 */
    private SysUserBo auditUser;

    /** 确认完成人 */
    private SysUserBo completeUser;

    /** 创建人 */
    private SysUserBo createUser;

    /** 物料信息 */
    private String material;

    /** 供应商信息 */
    private String providerName;

    /** 本月订单 */
    private String thisMonthOrder;

    /** 下月订单 */
    private String nextMonthOrder;

    /** 上月结余 */
    private String preMonthLeft;

    /** 公司内部结余 */
    private String companyLeft;

    /** 外协结余 */
    private String externalLeft;

    /** 安全库存 */
    private String safeLeft;

    /**
     * 是否超期
     */
    private boolean outOfDate;

    /* 真实客户id */
    private Long customerId;

    /* 业务前置生产单关联 */
    private List<SendworkOrderMappingEntity> sendworkMappings;

    //物料需求编号
    private String materialRequireId;
    //物料需求编号显示编号
    private String materialRequireIdShow;
    //物料id
    private String materialId;
    //物料id显示id
    private String materialIdShow;

    /**
     * Called on the other object from equals, so both sides must agree they are comparable. A
     * subclass that overrides this to accept only its own type makes plain.equals(sub) and
     * sub.equals(plain) both false, which keeps equality symmetric. A subclass that adds fields to
     * equals needs to override this too. It returns false for null, because instanceof is false
     * for null.
     */
    protected boolean canEqual(Object other) {
        return other instanceof PlanEntity;
    }

    /**
     * Compares field by field and returns false at the first mismatch, in declaration order. A
     * null field equals only a null field; non-null fields use their own equals. So Date fields
     * match on the same millisecond, the list matches element by element in order, and nested
     * entity types match however their own equals defines it. Every field checked here is also fed
     * to hashCode in the same order, which keeps equal objects on equal hashes; adding a field to
     * one and not the other breaks that rule.
     */
    @Override
    public boolean equals(Object o) {
        // Identity short-cut: the same reference is equal without reading any field.
        if (o == this)
            return true;
        // Rejects null and unrelated types in one test, so no separate null check on o is needed
        // below.
        if (!(o instanceof PlanEntity))
            return false;
        PlanEntity other = (PlanEntity) o;
        // Lets a subclass refuse equality from its own side; see canEqual.
        if (!other.canEqual(this))
            return false;
        // The two primitive booleans are compared with != because they have no equals method and
        // cannot be null.
        if (this.isCheck() != other.isCheck())
            return false;
        Object this$id = this.getId();
        Object other$id = other.getId();
        // The null-safe pattern repeated for every field: if this side is null, the other must be
        // null too; otherwise this side's equals decides. For example, id 5L against 5L passes and
        // checking continues, while 5L against null returns false here.
        if (this$id == null ? other$id != null : !this$id.equals(other$id))
            return false;
        Object this$departmentId = this.getDepartmentId();
        Object other$departmentId = other.getDepartmentId();
        if (this$departmentId == null ? other$departmentId != null
                : !this$departmentId.equals(other$departmentId))
            return false;
        Object this$planNum = this.getPlanNum();
        Object other$planNum = other.getPlanNum();
        if (this$planNum == null ? other$planNum != null
                : !this$planNum.equals(other$planNum))
            return false;
        Object this$planOrderNum = this.getPlanOrderNum();
        Object other$planOrderNum = other.getPlanOrderNum();
        if (this$planOrderNum == null ? other$planOrderNum != null
                : !this$planOrderNum.equals(other$planOrderNum))
            return false;
        Object this$customer = this.getCustomer();
        Object other$customer = other.getCustomer();
        if (this$customer == null ? other$customer != null
                : !this$customer.equals(other$customer))
            return false;
        Object this$orderNum = this.getOrderNum();
        Object other$orderNum = other.getOrderNum();
        if (this$orderNum == null ? other$orderNum != null
                : !this$orderNum.equals(other$orderNum))
            return false;
        Object this$orderId = this.getOrderId();
        Object other$orderId = other.getOrderId();
        if (this$orderId == null ? other$orderId != null
                : !this$orderId.equals(other$orderId))
            return false;
        Object this$provideDate = this.getProvideDate();
        Object other$provideDate = other.getProvideDate();
        // provideDate is a String, so it is compared as text: two values naming the same day in
        // different formats, such as with and without a leading zero, count as different.
        if (this$provideDate == null ? other$provideDate != null
                : !this$provideDate.equals(other$provideDate))
            return false;
        Object this$demandCount = this.getDemandCount();
        Object other$demandCount = other.getDemandCount();
        // demandCount is a Long, so 0L and null are different values, and a plan with no demand
        // set is not equal to one with demand zero.
        if (this$demandCount == null ? other$demandCount != null
                : !this$demandCount.equals(other$demandCount))
            return false;
        Object this$productId = this.getProductId();
        Object other$productId = other.getProductId();
        if (this$productId == null ? other$productId != null
                : !this$productId.equals(other$productId))
            return false;
        Object this$artlineId = this.getArtlineId();
        Object other$artlineId = other.getArtlineId();
        if (this$artlineId == null ? other$artlineId != null
                : !this$artlineId.equals(other$artlineId))
            return false;
        Object this$remark = this.getRemark();
        Object other$remark = other.getRemark();
        if (this$remark == null ? other$remark != null
                : !this$remark.equals(other$remark))
            return false;
        Object this$companyId = this.getCompanyId();
        Object other$companyId = other.getCompanyId();
        if (this$companyId == null ? other$companyId != null
                : !this$companyId.equals(other$companyId))
            return false;
        Object this$createTime = this.getCreateTime();
        Object other$createTime = other.getCreateTime();
        // Date equality compares getTime(), so two distinct Date objects built from the same
        // millisecond are equal. A value truncated to whole seconds on one side will not match one
        // that still holds milliseconds.
        if (this$createTime == null ? other$createTime != null
                : !this$createTime.equals(other$createTime))
            return false;
        Object this$updateTime = this.getUpdateTime();
        Object other$updateTime = other.getUpdateTime();
        if (this$updateTime == null ? other$updateTime != null
                : !this$updateTime.equals(other$updateTime))
            return false;
        Object this$createUserId = this.getCreateUserId();
        Object other$createUserId = other.getCreateUserId();
        if (this$createUserId == null ? other$createUserId != null
                : !this$createUserId.equals(other$createUserId))
            return false;
        Object this$updateUserId = this.getUpdateUserId();
        Object other$updateUserId = other.getUpdateUserId();
        if (this$updateUserId == null ? other$updateUserId != null
                : !this$updateUserId.equals(other$updateUserId))
            return false;
        Object this$deleteFlag = this.getDeleteFlag();
        Object other$deleteFlag = other.getDeleteFlag();
        // deleteFlag is an Integer, so null and 0 are different here, and a record with no flag
        // set is not equal to one explicitly set to 0.
        if (this$deleteFlag == null ? other$deleteFlag != null
                : !this$deleteFlag.equals(other$deleteFlag))
            return false;
        Object this$departmentEntity = this.getDepartmentEntity();
        Object other$departmentEntity = other.getDepartmentEntity();
        // Nested entities are compared with their own equals. If a type does not override it, this
        // falls back to reference identity, and two separately built plans holding the same
        // department data would be unequal.
        if (this$departmentEntity == null ? other$departmentEntity != null
                : !this$departmentEntity.equals(other$departmentEntity))
            return false;
        Object this$operationArtlineEntity = this.getOperationArtlineEntity();
        Object other$operationArtlineEntity = other.getOperationArtlineEntity();
        if (this$operationArtlineEntity == null ? other$operationArtlineEntity != null
                : !this$operationArtlineEntity.equals(other$operationArtlineEntity))
            return false;
        Object this$productEntity = this.getProductEntity();
        Object other$productEntity = other.getProductEntity();
        if (this$productEntity == null ? other$productEntity != null
                : !this$productEntity.equals(other$productEntity))
            return false;
        Object this$planCompleteCount = this.getPlanCompleteCount();
        Object other$planCompleteCount = other.getPlanCompleteCount();
        if (this$planCompleteCount == null ? other$planCompleteCount != null
                : !this$planCompleteCount.equals(other$planCompleteCount))
            return false;
        Object this$auditUserId = this.getAuditUserId();
        Object other$auditUserId = other.getAuditUserId();
        if (this$auditUserId == null ? other$auditUserId != null
                : !this$auditUserId.equals(other$auditUserId))
            return false;
        Object this$auditTime = this.getAuditTime();
        Object other$auditTime = other.getAuditTime();
        if (this$auditTime == null ? other$auditTime != null
                : !this$auditTime.equals(other$auditTime))
            return false;
        Object this$auditStatus = this.getAuditStatus();
        Object other$auditStatus = other.getAuditStatus();
        if (this$auditStatus == null ? other$auditStatus != null
                : !this$auditStatus.equals(other$auditStatus))
            return false;
        Object this$planStatus = this.getPlanStatus();
        Object other$planStatus = other.getPlanStatus();
        if (this$planStatus == null ? other$planStatus != null
                : !this$planStatus.equals(other$planStatus))
            return false;
        Object this$completeTime = this.getCompleteTime();
        Object other$completeTime = other.getCompleteTime();
        if (this$completeTime == null ? other$completeTime != null
                : !this$completeTime.equals(other$completeTime))
            return false;
        Object this$completeUserId = this.getCompleteUserId();
        Object other$completeUserId = other.getCompleteUserId();
        if (this$completeUserId == null ? other$completeUserId != null
                : !this$completeUserId.equals(other$completeUserId))
            return false;
        Object this$updateUser = this.getUpdateUser();
        Object other$updateUser = other.getUpdateUser();
        // The user objects are compared in full, in addition to the id fields checked earlier. A
        // plan whose updateUserId matches but whose updateUser object differs is therefore
        // unequal.
        if (this$updateUser == null ? other$updateUser != null
                : !this$updateUser.equals(other$updateUser))
            return false;
        Object this$auditUser = this.getAuditUser();
        Object other$auditUser = other.getAuditUser();
        if (this$auditUser == null ? other$auditUser != null
                : !this$auditUser.equals(other$auditUser))
            return false;
        Object this$completeUser = this.getCompleteUser();
        Object other$completeUser = other.getCompleteUser();
        if (this$completeUser == null ? other$completeUser != null
                : !this$completeUser.equals(other$completeUser))
            return false;
        Object this$createUser = this.getCreateUser();
        Object other$createUser = other.getCreateUser();
        if (this$createUser == null ? other$createUser != null
                : !this$createUser.equals(other$createUser))
            return false;
        Object this$material = this.getMaterial();
        Object other$material = other.getMaterial();
        if (this$material == null ? other$material != null
                : !this$material.equals(other$material))
            return false;
        Object this$providerName = this.getProviderName();
        Object other$providerName = other.getProviderName();
        if (this$providerName == null ? other$providerName != null
                : !this$providerName.equals(other$providerName))
            return false;
        Object this$thisMonthOrder = this.getThisMonthOrder();
        Object other$thisMonthOrder = other.getThisMonthOrder();
        // Monthly order and stock figures are strings, so "10" and "10.0" are unequal even though
        // they may mean the same quantity.
        if (this$thisMonthOrder == null ? other$thisMonthOrder != null
                : !this$thisMonthOrder.equals(other$thisMonthOrder))
            return false;
        Object this$nextMonthOrder = this.getNextMonthOrder();
        Object other$nextMonthOrder = other.getNextMonthOrder();
        if (this$nextMonthOrder == null ? other$nextMonthOrder != null
                : !this$nextMonthOrder.equals(other$nextMonthOrder))
            return false;
        Object this$preMonthLeft = this.getPreMonthLeft();
        Object other$preMonthLeft = other.getPreMonthLeft();
        if (this$preMonthLeft == null ? other$preMonthLeft != null
                : !this$preMonthLeft.equals(other$preMonthLeft))
            return false;
        Object this$companyLeft = this.getCompanyLeft();
        Object other$companyLeft = other.getCompanyLeft();
        if (this$companyLeft == null ? other$companyLeft != null
                : !this$companyLeft.equals(other$companyLeft))
            return false;
        Object this$externalLeft = this.getExternalLeft();
        Object other$externalLeft = other.getExternalLeft();
        if (this$externalLeft == null ? other$externalLeft != null
                : !this$externalLeft.equals(other$externalLeft))
            return false;
        Object this$safeLeft = this.getSafeLeft();
        Object other$safeLeft = other.getSafeLeft();
        if (this$safeLeft == null ? other$safeLeft != null
                : !this$safeLeft.equals(other$safeLeft))
            return false;
        // outOfDate is the second primitive boolean; it sits between safeLeft and customerId, and
        // hashCode folds it in at the same position.
        if (this.isOutOfDate() != other.isOutOfDate())
            return false;
        Object this$customerId = this.getCustomerId();
        Object other$customerId = other.getCustomerId();
        if (this$customerId == null ? other$customerId != null
                : !this$customerId.equals(other$customerId))
            return false;
        Object this$sendworkMappings = this.getSendworkMappings();
        Object other$sendworkMappings = other.getSendworkMappings();
        // List equality is element-wise and order-sensitive: [a, b] equals [b, a] only when a
        // equals b. An empty list and a null list are different.
        if (this$sendworkMappings == null ? other$sendworkMappings != null
                : !this$sendworkMappings.equals(other$sendworkMappings))
            return false;
        Object this$materialRequireId = this.getMaterialRequireId();
        Object other$materialRequireId = other.getMaterialRequireId();
        if (this$materialRequireId == null ? other$materialRequireId != null
                : !this$materialRequireId.equals(other$materialRequireId))
            return false;
        Object this$materialRequireIdShow = this.getMaterialRequireIdShow();
        Object other$materialRequireIdShow = other.getMaterialRequireIdShow();
        if (this$materialRequireIdShow == null ? other$materialRequireIdShow != null
                : !this$materialRequireIdShow.equals(other$materialRequireIdShow))
            return false;
        Object this$materialId = this.getMaterialId();
        Object other$materialId = other.getMaterialId();
        if (this$materialId == null ? other$materialId != null
                : !this$materialId.equals(other$materialId))
            return false;

        Object this$materialIdShow = this.getMaterialIdShow();
        Object other$materialIdShow = other.getMaterialIdShow();

        if (this$materialIdShow == null ? other$materialIdShow != null
                : !this$materialIdShow.equals(other$materialIdShow))
            return false;

        // Reaching here means every field matched.
        return true;
    }

    /**
     * Folds each field into a running int as result = result * 59 + part. The part is the field's
     * own hashCode, 43 for null, 79 for true and 97 for false. With all object fields null and
     * both booleans false, the run starts 1 * 59 + 97 = 156, then the id step gives 156 * 59 + 43
     * = 9247, and so on through every field. int arithmetic wraps on overflow, which is harmless
     * for hashing. Because every field takes part, changing any field, or any object a field
     * refers to, changes the hash.
     */
    @Override
    public int hashCode() {
        // Multiplier applied at every step; changing it changes every hash but not which objects
        // are equal.
        int PRIME = 59;
        int result = 1;
        // A true flag adds 79 and a false one 97, so flipping a boolean changes the hash.
        result = result * PRIME + (this.isCheck() ? 79 : 97);
        Object $id = this.getId();
        // A null field adds the fixed 43 rather than being skipped, so a null still shifts the
        // later multiplications and keeps its position in the result.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        Object $departmentId = this.getDepartmentId();
        result = result * PRIME
                + ($departmentId == null ? 43 : $departmentId.hashCode());
        Object $planNum = this.getPlanNum();
        result = result * PRIME + ($planNum == null ? 43 : $planNum.hashCode());
        Object $planOrderNum = this.getPlanOrderNum();
        result = result * PRIME
                + ($planOrderNum == null ? 43 : $planOrderNum.hashCode());
        Object $customer = this.getCustomer();
        result = result * PRIME + ($customer == null ? 43 : $customer.hashCode());
        Object $orderNum = this.getOrderNum();
        result = result * PRIME + ($orderNum == null ? 43 : $orderNum.hashCode());
        Object $orderId = this.getOrderId();
        result = result * PRIME + ($orderId == null ? 43 : $orderId.hashCode());
        Object $provideDate = this.getProvideDate();
        result = result * PRIME
                + ($provideDate == null ? 43 : $provideDate.hashCode());
        Object $demandCount = this.getDemandCount();
        result = result * PRIME
                + ($demandCount == null ? 43 : $demandCount.hashCode());
        Object $productId = this.getProductId();
        result = result * PRIME + ($productId == null ? 43 : $productId.hashCode());
        Object $artlineId = this.getArtlineId();
        result = result * PRIME + ($artlineId == null ? 43 : $artlineId.hashCode());
        Object $remark = this.getRemark();
        result = result * PRIME + ($remark == null ? 43 : $remark.hashCode());
        Object $companyId = this.getCompanyId();
        result = result * PRIME + ($companyId == null ? 43 : $companyId.hashCode());
        Object $createTime = this.getCreateTime();
        result = result * PRIME + ($createTime == null ? 43 : $createTime.hashCode());
        Object $updateTime = this.getUpdateTime();
        result = result * PRIME + ($updateTime == null ? 43 : $updateTime.hashCode());
        Object $createUserId = this.getCreateUserId();
        result = result * PRIME
                + ($createUserId == null ? 43 : $createUserId.hashCode());
        Object $updateUserId = this.getUpdateUserId();
        result = result * PRIME
                + ($updateUserId == null ? 43 : $updateUserId.hashCode());
        Object $deleteFlag = this.getDeleteFlag();
        result = result * PRIME
                + ($deleteFlag == null ? 43 : $deleteFlag.hashCode());
        Object $departmentEntity = this.getDepartmentEntity();
        // Nested objects contribute their own hashCode, so their state is part of this hash.
        // Mutating a referenced department, product or user after the plan is placed in a HashMap
        // or HashSet leaves it in the wrong bucket, where lookups miss it.
        result = result * PRIME
                + ($departmentEntity == null ? 43 : $departmentEntity.hashCode());
        Object $operationArtlineEntity = this.getOperationArtlineEntity();
        result = result * PRIME
                + ($operationArtlineEntity == null ? 43
                        : $operationArtlineEntity.hashCode());
        Object $productEntity = this.getProductEntity();
        result = result * PRIME
                + ($productEntity == null ? 43 : $productEntity.hashCode());
        Object $planCompleteCount = this.getPlanCompleteCount();
        result = result * PRIME
                + ($planCompleteCount == null ? 43 : $planCompleteCount.hashCode());
        Object $auditUserId = this.getAuditUserId();
        result = result * PRIME + ($auditUserId == null ? 43 : $auditUserId.hashCode());
        Object $auditTime = this.getAuditTime();
        result = result * PRIME + ($auditTime == null ? 43 : $auditTime.hashCode());
        Object $auditStatus = this.getAuditStatus();
        result = result * PRIME + ($auditStatus == null ? 43 : $auditStatus.hashCode());
        Object $planStatus = this.getPlanStatus();
        result = result * PRIME + ($planStatus == null ? 43 : $planStatus.hashCode());
        Object $completeTime = this.getCompleteTime();
        result = result * PRIME
                + ($completeTime == null ? 43 : $completeTime.hashCode());
        Object $completeUserId = this.getCompleteUserId();
        result = result * PRIME
                + ($completeUserId == null ? 43 : $completeUserId.hashCode());
        Object $updateUser = this.getUpdateUser();
        // The user objects are hashed in full, matching the full comparison in equals.
        result = result * PRIME + ($updateUser == null ? 43 : $updateUser.hashCode());
        Object $auditUser = this.getAuditUser();
        result = result * PRIME + ($auditUser == null ? 43 : $auditUser.hashCode());
        Object $completeUser = this.getCompleteUser();
        result = result * PRIME
                + ($completeUser == null ? 43 : $completeUser.hashCode());
        Object $createUser = this.getCreateUser();
        result = result * PRIME + ($createUser == null ? 43 : $createUser.hashCode());
        Object $material = this.getMaterial();
        result = result * PRIME + ($material == null ? 43 : $material.hashCode());
        Object $providerName = this.getProviderName();
        result = result * PRIME + ($providerName == null ? 43 : $providerName.hashCode());
        Object $thisMonthOrder = this.getThisMonthOrder();
        result = result * PRIME
                + ($thisMonthOrder == null ? 43 : $thisMonthOrder.hashCode());
        Object $nextMonthOrder = this.getNextMonthOrder();
        result = result * PRIME
                + ($nextMonthOrder == null ? 43 : $nextMonthOrder.hashCode());
        Object $preMonthLeft = this.getPreMonthLeft();
        result = result * PRIME
                + ($preMonthLeft == null ? 43 : $preMonthLeft.hashCode());
        Object $companyLeft = this.getCompanyLeft();
        result = result * PRIME + ($companyLeft == null ? 43 : $companyLeft.hashCode());
        Object $externalLeft = this.getExternalLeft();
        result = result * PRIME
                + ($externalLeft == null ? 43 : $externalLeft.hashCode());
        Object $safeLeft = this.getSafeLeft();
        result = result * PRIME + ($safeLeft == null ? 43 : $safeLeft.hashCode());
        // Placed after safeLeft, mirroring equals, so the fold order stays the same in both
        // methods.
        result = result * PRIME + (this.isOutOfDate() ? 79 : 97);
        Object $customerId = this.getCustomerId();
        result = result * PRIME + ($customerId == null ? 43 : $customerId.hashCode());
        Object $sendworkMappings = this.getSendworkMappings();
        // Under the List contract the list's hash depends on every element in order, so two lists
        // with the same elements in a different order usually hash differently, just as they
        // compare unequal.
        result = result * PRIME
                + ($sendworkMappings == null ? 43 : $sendworkMappings.hashCode());
        Object $materialRequireId = this.getMaterialRequireId();
        result = result * PRIME
                + ($materialRequireId == null ? 43 : $materialRequireId.hashCode());
        Object $materialRequireIdShow = this.getMaterialRequireIdShow();
        result = result * PRIME
                + ($materialRequireIdShow == null ? 43 : $materialRequireIdShow.hashCode());
        Object $materialId = this.getMaterialId();
        result = result * PRIME + ($materialId == null ? 43 : $materialId.hashCode());
        Object $materialIdShow = this.getMaterialIdShow();
        result = result * PRIME + ($materialIdShow == null ? 43 : $materialIdShow.hashCode());
        // Returns the folded value; equal plans yield the same number because both methods walk
        // the same fields.
        return result;
    }

    /**
     * Each setter stores the given reference as is, with no checks and no copy; null is accepted
     * for every object field.
     */
    public void setArtlineId(Long artlineId) {
        this.artlineId = artlineId;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    /**
     * The caller's Date object is kept, not copied, so a later setTime on that object changes this
     * plan's audit time, its equality and its hash.
     */
    public void setAuditTime(Date auditTime) {
        this.auditTime = auditTime;
    }

    /**
     * The user object is held by reference; nothing here keeps it in step with auditUserId, so the
     * two can disagree if only one is set.
     */
    public void setAuditUser(SysUserBo auditUser) {
        this.auditUser = auditUser;
    }

    public void setAuditUserId(Long auditUserId) {
        this.auditUserId = auditUserId;
    }

    /**
     * Paired with isCheck(), so JavaBeans introspection sees a boolean property named check, not
     * isCheck.
     */
    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public void setCompanyLeft(String companyLeft) {
        this.companyLeft = companyLeft;
    }

    public void setCompleteTime(Date completeTime) {
        this.completeTime = completeTime;
    }

    public void setCompleteUser(SysUserBo completeUser) {
        this.completeUser = completeUser;
    }

    public void setCompleteUserId(Long completeUserId) {
        this.completeUserId = completeUserId;
    }

    /**
     * Stores the caller's Date by reference; nothing sets it automatically.
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(SysUserBo createUser) {
        this.createUser = createUser;
    }

    public void setCreateUserId(Long createUserId) {
        this.createUserId = createUserId;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    /**
     * Any Integer is accepted; no range or allowed set of values is enforced here.
     */
    public void setDeleteFlag(Integer deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    /**
     * Zero, negative and null counts are all accepted; nothing here checks the amount.
     */
    public void setDemandCount(Long demandCount) {
        this.demandCount = demandCount;
    }

    /**
     * Stored by reference and not linked to departmentId; setting one does not update the other.
     */
    public void setDepartmentEntity(DepartmentEntity departmentEntity) {
        this.departmentEntity = departmentEntity;
    }

    public void setDepartmentId(Long departmentId) {
        this.departmentId = departmentId;
    }

    public void setExternalLeft(String externalLeft) {
        this.externalLeft = externalLeft;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public void setMaterialIdShow(String materialIdShow) {
        this.materialIdShow = materialIdShow;
    }

    public void setMaterialRequireId(String materialRequireId) {
        this.materialRequireId = materialRequireId;
    }

    public void setMaterialRequireIdShow(String materialRequireIdShow) {
        this.materialRequireIdShow = materialRequireIdShow;
    }

    public void setNextMonthOrder(String nextMonthOrder) {
        this.nextMonthOrder = nextMonthOrder;
    }

    public void setOperationArtlineEntity(
            OperationArtlineEntity operationArtlineEntity) {
        this.operationArtlineEntity = operationArtlineEntity;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    /**
     * Stored as given; nothing in this class computes it from the dates it holds.
     */
    public void setOutOfDate(boolean outOfDate) {
        this.outOfDate = outOfDate;
    }

    /**
     * Held by reference; its own state becomes part of this plan's equality and hash.
     */
    public void setPlanCompleteCount(PlanCompleteCount planCompleteCount) {
        this.planCompleteCount = planCompleteCount;
    }

    public void setPlanNum(String planNum) {
        this.planNum = planNum;
    }

    public void setPlanOrderNum(String planOrderNum) {
        this.planOrderNum = planOrderNum;
    }

    public void setPlanStatus(String planStatus) {
        this.planStatus = planStatus;
    }

    public void setPreMonthLeft(String preMonthLeft) {
        this.preMonthLeft = preMonthLeft;
    }

    public void setProductEntity(ProductEntity productEntity) {
        this.productEntity = productEntity;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    /**
     * Kept as text; no format is parsed or checked.
     */
    public void setProvideDate(String provideDate) {
        this.provideDate = provideDate;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSafeLeft(String safeLeft) {
        this.safeLeft = safeLeft;
    }

    /**
     * The list itself is kept, so adding to or removing from it afterwards, through either
     * reference, changes this plan's equality and hash.
     */
    public void setSendworkMappings(List<SendworkOrderMappingEntity> sendworkMappings) {
        this.sendworkMappings = sendworkMappings;
    }

    public void setThisMonthOrder(String thisMonthOrder) {
        this.thisMonthOrder = thisMonthOrder;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUser(SysUserBo updateUser) {
        this.updateUser = updateUser;
    }

    public void setUpdateUserId(Long updateUserId) {
        this.updateUserId = updateUserId;
    }

    /**
     * Builds one line listing every field in declaration order as name=value. Null values appear
     * as "null", and nested objects and the list print through their own toString, so the line
     * grows with the mapping list and any nested data.
     */
    @Override
    public String toString() {
        // String concatenation calls String.valueOf on each value, so null fields do not throw
        // here.
        return "PlanEntity(isCheck=" + this.isCheck() + ", id=" + this.getId()
                + ", departmentId=" + this.getDepartmentId() + ", planNum="
                + this.getPlanNum() + ", planOrderNum=" + this.getPlanOrderNum()
                + ", customer=" + this.getCustomer() + ", orderNum="
                + this.getOrderNum() + ", orderId=" + this.getOrderId()
                + ", provideDate=" + this.getProvideDate() + ", demandCount="
                + this.getDemandCount() + ", productId=" + this.getProductId()
                + ", artlineId=" + this.getArtlineId() + ", remark="
                + this.getRemark() + ", companyId=" + this.getCompanyId()
                + ", createTime=" + this.getCreateTime() + ", updateTime="
                + this.getUpdateTime() + ", createUserId="
                + this.getCreateUserId() + ", updateUserId="
                + this.getUpdateUserId() + ", deleteFlag="
                + this.getDeleteFlag() + ", departmentEntity="
                + this.getDepartmentEntity() + ", operationArtlineEntity="
                + this.getOperationArtlineEntity() + ", productEntity="
                + this.getProductEntity() + ", planCompleteCount="
                + this.getPlanCompleteCount() + ", auditUserId="
                + this.getAuditUserId() + ", auditTime=" + this.getAuditTime()
                + ", auditStatus=" + this.getAuditStatus() + ", planStatus="
                + this.getPlanStatus() + ", completeTime="
                + this.getCompleteTime() + ", completeUserId="
                + this.getCompleteUserId() + ", updateUser="
                + this.getUpdateUser() + ", auditUser=" + this.getAuditUser()
                + ", completeUser=" + this.getCompleteUser() + ", createUser="
                + this.getCreateUser() + ", material=" + this.getMaterial()
                + ", providerName=" + this.getProviderName()
                + ", thisMonthOrder=" + this.getThisMonthOrder()
                + ", nextMonthOrder=" + this.getNextMonthOrder()
                + ", preMonthLeft=" + this.getPreMonthLeft()
                + ", companyLeft=" + this.getCompanyLeft() + ", externalLeft="
                + this.getExternalLeft() + ", safeLeft=" + this.getSafeLeft()
                + ", outOfDate=" + this.isOutOfDate() + ", customerId="
                + this.getCustomerId() + ", sendworkMappings="
                + this.getSendworkMappings() + ", materialRequireId="
                + this.getMaterialRequireId() + ", materialRequireIdShow="
                + this.getMaterialRequireIdShow() + ", materialId="
                + this.getMaterialId() + ", materialIdShow="
                + this.getMaterialIdShow() + ")";
    }

    /**
     * Returns false until setCheck(true) is called, because a boolean field starts as false.
     */
    public boolean isCheck() {
        return this.isCheck;
    }

    /**
     * Null until setId is called; equals and hashCode handle that case explicitly.
     */
    public Long getId() {
        return this.id;
    }

    public Long getDepartmentId() {
        return this.departmentId;
    }

    public String getPlanNum() {
        return this.planNum;
    }

    public String getPlanOrderNum() {
        return this.planOrderNum;
    }

    public String getCustomer() {
        return this.customer;
    }

    public String getOrderNum() {
        return this.orderNum;
    }

    public Long getOrderId() {
        return this.orderId;
    }

    public String getProvideDate() {
        return this.provideDate;
    }

    /**
     * May be null; callers that unbox it to a long must check first or get a NullPointerException.
     */
    public Long getDemandCount() {
        return this.demandCount;
    }

    public Long getProductId() {
        return this.productId;
    }

    public Long getArtlineId() {
        return this.artlineId;
    }

    public String getRemark() {
        return this.remark;
    }

    public Long getCompanyId() {
        return this.companyId;
    }

    public Date getCreateTime() {
        return this.createTime;
    }

    public Date getUpdateTime() {
        return this.updateTime;
    }

    public Long getCreateUserId() {
        return this.createUserId;
    }

    public Long getUpdateUserId() {
        return this.updateUserId;
    }

    /**
     * May be null; unboxing it to an int without a check throws NullPointerException.
     */
    public Integer getDeleteFlag() {
        return this.deleteFlag;
    }

    public DepartmentEntity getDepartmentEntity() {
        return this.departmentEntity;
    }

    public OperationArtlineEntity getOperationArtlineEntity() {
        return this.operationArtlineEntity;
    }

    public ProductEntity getProductEntity() {
        return this.productEntity;
    }

    public PlanCompleteCount getPlanCompleteCount() {
        return this.planCompleteCount;
    }

    public Long getAuditUserId() {
        return this.auditUserId;
    }

    /**
     * Returns the stored Date itself, so mutating the result changes this plan and its hash.
     */
    public Date getAuditTime() {
        return this.auditTime;
    }

    public String getAuditStatus() {
        return this.auditStatus;
    }

    public String getPlanStatus() {
        return this.planStatus;
    }

    public Date getCompleteTime() {
        return this.completeTime;
    }

    public Long getCompleteUserId() {
        return this.completeUserId;
    }

    public SysUserBo getUpdateUser() {
        return this.updateUser;
    }

    public SysUserBo getAuditUser() {
        return this.auditUser;
    }

    public SysUserBo getCompleteUser() {
        return this.completeUser;
    }

    public SysUserBo getCreateUser() {
        return this.createUser;
    }

    public String getMaterial() {
        return this.material;
    }

    public String getProviderName() {
        return this.providerName;
    }

    public String getThisMonthOrder() {
        return this.thisMonthOrder;
    }

    public String getNextMonthOrder() {
        return this.nextMonthOrder;
    }

    public String getPreMonthLeft() {
        return this.preMonthLeft;
    }

    public String getCompanyLeft() {
        return this.companyLeft;
    }

    public String getExternalLeft() {
        return this.externalLeft;
    }

    public String getSafeLeft() {
        return this.safeLeft;
    }

    /**
     * Returns false until setOutOfDate(true) is called.
     */
    public boolean isOutOfDate() {
        return this.outOfDate;
    }

    public Long getCustomerId() {
        return this.customerId;
    }

    /**
     * Returns the stored list itself, not a copy, and may return null. Callers that iterate must
     * handle null, and changes made through the result alter this plan's equality and hash.
     */
    public List<SendworkOrderMappingEntity> getSendworkMappings() {
        return this.sendworkMappings;
    }

    public String getMaterialRequireId() {
        return this.materialRequireId;
    }

    public String getMaterialRequireIdShow() {
        return this.materialRequireIdShow;
    }

    public String getMaterialId() {
        return this.materialId;
    }

    /**
     * The last field read by equals, hashCode and toString; a new field added after it must be
     * added to all three.
     */
    public String getMaterialIdShow() {
        return this.materialIdShow;
    }
}
