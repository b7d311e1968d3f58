/*
 * Holds one order's data as a mutable bean: identifiers, contract and delivery details, status,
 * audit and cancellation records, stock-in and stock-out totals, and a nested customer record.
 * Every field is an object type, so any may be null; Lombok generates the accessors and the class
 * is Java-serializable.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * Lombok generates getters, setters, toString, and equals and hashCode over every field, including
 * the nested customer record. Because the fields stay mutable, changing one after the instance is
 * put in a hash-based set or map changes its hash and can make it unfindable.
 */
@Data
public class OrderEntity implements Serializable {

    /**
     * Fixed at 1 so that adding compatible fields does not break reading older serialized forms.
     * Serializing still fails if customerInfoEntity is set to a non-serializable object.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 订单Id
     */
    private Long id;

    /**
     * 客户id
     */
    private Long customerId;

    /**
     * 订单号
     */
    private String orderNum;

    /**
     * 合同号
     */
    private String contractNum;

    /**
     * 包装方式
     */
    private String wrapperStyle;

    /**
     * 交货期
     */
    private String deliveryDate;

    /**
     * 交货地
     */
    private String deliveryAddr;

    /**
     * 备注
     */
    private String remark;

    /**
     * 状态
     */
    private String status;

    /**
     * 公司Id
     */
    private Long companyId;

    /**
     * 添加时间
     */
    private Date createTime;

    /**
     * 更新时间
     */
    private Date updateTime;

    /**
     * 创建用户ID
     */
    private Long createUserId;

    /**
     * 更新用户ID
     */
    private Long updateUserId;

    /**
     * 删除标记
     */
    private Integer deleteFlag;

    /**
     * 总入库百分比
     */
    private String inPercent;

    /**
     * 总入库个数
     */
    private Long inCount;

    /**
     * 总出库个数
     */
    private Long outCount;

    /**
     * 总出库百分比
     */
    private String outPercent;

    /**
     * 订单总个数
     */
    private Long totalOrderCount;

    /**
     * 取消订单时间
     */
    private Date cancelTime;

    /**
     * 取消订单用户Id
     */
    private Long cancelUserId;

    /**
     * 取消订单类型
     */
    private String cancelType;

    /**
     * 派单Id
     */
    private Long dispatchOrderId;

    /**
     * 审核时间
     */
    private Date auditTime;

    /**
     * 审核用户Id
     */
    private Long auditUserId;

    /**
     * 客户信息
     */
    private CustomerInfoEntity customerInfoEntity;

    /**
     * 成型方式Id
     */
    private String formingMethodId;

    /**
     * 成型方式Value
     */
    private String formingMethodIdShow;

    /**
     * 材料要求Id
     */
    private String materialRequireId;

    /**
     * 材料要求Value
     */
    private String materialRequireIdShow;

    /**
     * 材料Id
     */
    private String materialId;

    /**
     * 材料Value
     */
    private String materialIdShow;

    /**
     * 外部订单号
     */
    private String outOrderNum;

    /**
     * 外部合同号
     */
    private String outContractNum;
}
