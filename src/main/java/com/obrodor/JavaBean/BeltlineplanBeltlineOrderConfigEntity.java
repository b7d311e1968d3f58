/*
 * Holds one order-level configuration entry tied to an upstream configuration by configId, with
 * its schedule date as a String.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;

/**
 * 配产表配置
 */
@Data
public class BeltlineplanBeltlineOrderConfigEntity implements Serializable {
    /**
     * Explicit version id keeps Java serialization of stored instances compatible.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 聚合主键
     */
    private Long id;
    /**
     * 上游配置ID
     */
    private Long configId;
    /**
     * 工单需求ID输入
     */
    private String operateOrderId;
    /**
     * 工单需求ID展示
     */
    private OperationorderEntity operateOrderIdShow;
    /**
     * 排产日期
     */
    private String dayOnDate;

}
