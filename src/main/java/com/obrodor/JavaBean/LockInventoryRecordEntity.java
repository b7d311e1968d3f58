/*
 * Holds one inventory-lock record tying an order, a product and a production plan to a locked
 * quantity, with audit and cancellation details and the storage-location mappings behind the lock.
 * Lombok generates the accessors; the related order, product, plan and mapping objects sit beside
 * their plain ids, and the order-count, planned-count and demand-count fields start at zero rather
 * than null.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Generated equals and hashCode use only this class's own fields, so records differing only in
 * inherited fields compare equal.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class LockInventoryRecordEntity extends AbstractTableSpanVo implements Serializable {


    /**
     * Deserialization checks this fixed id, so field changes keep older serialized forms loadable
     * only while it stays 1.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 主键ID
     */
    private Long id;

    /**
     * 订单id
     */
    private Long orderId;

    /**
     * 订单仓锁数量
     */
    private Long orderCount = 0L;

    /**
     * 订单编号
     */
    private String orderNum;

    /**
     * Filled separately from orderId; nothing here keeps the two in step.
     */
    private OrderDto orderEntity;

    /**
     * 锁的产品id
     */
    private Long productId;

    private ProductEntity productEntity;

    /**
     * 锁定数量
     */
    private Long lockCount;

    /**
     * 操作状态
     */
    private Integer operateStatus;

    /**
     * 状态名称
     */
    private String operateStatusName;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 创建人ID
     */
    private Long createUserId;

    /**
     * 创建人姓名
     */
    private String createUserName;

    /**
     * 修改时间
     */
    private Date updateTime;

    /**
     * 修改人ID
     */
    private Long updateUserId;

    /**
     * 修改人姓名
     */
    private String updateUserName;

    /**
     * 取消分配时间
     */
    private Date cancleTime;

    /**
     * 取消人ID
     */
    private Long cancleUserId;

    /**
     * 取消人姓名
     */
    private String cancleUserName;

    /**
     * 生产计划ID
     */
    private Long planId;

    private PlanEntity planEntity;

    /**
     * 客户名称
     */
    private String customerName;

    /**
     * 公司ID
     */
    private Long companyId;

    /**
     * A list of location mappings, independent of the single mapping field below.
     */
    private List<LockInventoryLocationMappingEntity> lockMappings;

    private LockInventoryLocationMappingEntity mappingEntity;

    /**
     * 已有生产计划数
     */
    private Long hadPlanCount = 0L;

    /**
     * 需求数量
     */
    private Long demandCount = 0L;



}
