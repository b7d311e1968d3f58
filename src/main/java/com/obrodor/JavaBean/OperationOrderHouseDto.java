/*
 * A serializable data holder with no logic: the ids and operation types of the current, previous,
 * next and output orders, plus in and out house, location and mapping ids for this and the last
 * order. Every field is a boxed type, so any may be null.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over all fields.
 */
@Data
public class OperationOrderHouseDto implements Serializable {

    /**
     * 当前正在操作的工单操作类型
     */
    private Integer currentOrderOperationType;

    /**
     * 当前正在操作的工单id
     */
    private Long currentOrderId;

    /**
     * 前一个工单id
     */
    private Long previousOrderId;

    /**
     * 前一个工单操作类型
     */
    private Integer previousOrderOperationType;

    /**
     * 后一个工单id
     */
    private Long nextOrderId;

    /**
     * 输出工单操作类型
     */
    private Integer outOrderOperationType;

    /**
     * 输出工单id
     */
    private Long outOrderId;

    /**
     * 操作单上的前序库位是否是上一张单操作的库位
     */
    private Boolean directPrevious;

    private Integer inUseHouseType;
    private Integer outUseHouseType;
    private Long inHouseId;
    /**
     * Each ...IdShow String is set on its own, apart from its Long id.
     */
    private String inHouseIdShow;
    private Long inLocationId;
    private String inLocationIdShow;
    private Long inMappingId;
    private Long outHouseId;
    private String outHouseIdShow;
    private Long outLocationId;
    private String outLocationIdShow;
    private Long outMappingId;
    private Long lastOrderInHouseId;
    private Long lastOrderInLocationId;
    private Long lastOrderInMappingId;
    private Long lastOrderOutHouseId;
    private Long lastOrderOutLocationId;
    private Long lastOrderOutMappingId;
    /**
     * The generated equals compares scale, so 1.0 and 1.00 differ.
     */
    private BigDecimal calcedCount;
    private String extraInfoJson;
}
