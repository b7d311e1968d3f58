/*
 * Describes where one process order sits in its chain: its own id and type, the previous, direct
 * previous and next orders, and, for multi-process groups, the first and last orders with their
 * predecessors. It also carries the beltline, department and product ids. Lombok's @Data supplies
 * getters, setters, field-based equals/hashCode and toString. Boolean flags are primitives and
 * default to false, while every other field defaults to null.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;
import lombok.ToString;

/**
 * 当前工序与上下游工序的关联信息
 */
@Data
@ToString
public class OperationOrderLinkageDto implements Serializable {
    public static final OperationOrderLinkageDto STANCE_NULL = new OperationOrderLinkageDto();
    /**
     * 当前工序的工序类型
     */
    private Integer currentOrderOperationType;

    /**
     * 当前工序ID
     */
    private Long currentOrderId;

    /**
     * 上一道工序ID
     */
    private Long previousOrderId;

    /**
     * 上一道工序的工序类型
     */
    private Integer previousOrderType;

    /**
     * 当前工序的下一个工序ID
     */
    private Long nextOrderId;

    /**
     * 是否存在直接上一道工序
     */
    private boolean directPrevious;

    /**
     * 直接上一道工序ID
     */
    private Long directOrderId;

    /**
     * 直接上一道工序的工序类型
     */
    private Integer directOrderType;

    /**
     * 多工序标志
     */
    private boolean multi;

    /**
     * 多工序第一道工序ID
     */
    private Long firstOrderIdAtMulti;

    /**
     * 多工序第一道工序的工序类型
     */
    private Integer firstOrderAtMultiType;

    /***
     * 多工序第一道工序的上一道工序ID
     */
    private Long firstPreviousOrderIdAtMulti;

    /**
     * 多工序第一道工序的上一道工序的工序类型
     */
    private Integer firstPreviousOrderIdAtMultiType;

    /**
     * 多工序最后一道工序ID
     */
    private Long lastOrderIdAtMulti;

    /**
     * 多工序最后一道工序的上一道工序ID
     */
    private Long lastPreviousOrderIdAtMulti;

    /**
     * 多工序最后一道工序的工序类型
     */
    private Integer lastOrderAtMultiType;

    /**
     * 生产线ID
     */
    private Long beltlineId;

    /**
     * 部门ID
     */
    private Long departmentId;

    /**
     * 货品ID
     */
    private Long productId;

}
