/*
 * Lombok @Data generates getters, setters, equals, hashCode and toString for one production board
 * row, which joins report, mapping, scheduling, plan, product, customer, order and department data
 * into one serializable object. checkStatus is the only field with a starting value: it begins as
 * false, so an unselected row reads false rather than null. It has no private modifier, but Lombok
 * still generates its accessors.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;

/**
 * 生产看板
 */
@Data
public class ProductingLibDto implements Serializable {

    /**
     * 是否选中标识
     */
    Boolean checkStatus = false;

    /**
     * 主键id
     */
    private Long id;

    /**
     * 报工ID
     */
    private Long reportId;

    /**
     * 映射ID
     */
    private Long mappingId;

    /**
     * 排产ID
     */
    private Long sendworkId;

    /**
     * 排产计划ID
     */
    private Long planId;

    /**
     * 产品ID
     */
    private Long productId;

    /**
     * 操作单ID
     */
    private Long operateOrderId;

    /**
     * 客户ID
     */
    private Long customerId;

    /**
     * 状态
     */
    private String status;

    /**
     * 产品名称
     */
    private String productName;

    /**
     * 客户名称
     */
    private String customerName;

    /**
     * 操作单名称
     */
    private String operateOrderName;
    /**
     * 浦报工编号
     */
    private String reportNum;

    /**
     * 浦报工人
     */
    private SysUserBo opUser;

    /**
     * 完工数量
     */
    private Long completeCount;

    /**
     * 已上报浦报工人
     */
    private String reportNumOpUserName;

    /**
     * 双单领取用户ID
     */
    private Long receiveUserId;

    /**
     * Nothing in this class links this user object to receiveUserId, so callers must set both and
     * keep them consistent.
     */
    private SysUserBo receiveUser;

    /**
     * 映射NUM
     */
    private String mappingNum;

    /**
     * 合格数量
     */
    private String qualifiedCount;

    /**
     * 订单信息
     */
    private OrderEntity orderEntity;

    /**
     * 计划交付日期
     */
    private String planProvideDate;

    /*部门名称*/
    private String departmentName;

    /*部门ID*/
    private Long departmentId;

    /*唯一码*/
    private String qrGlobalId;

}
