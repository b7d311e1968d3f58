/*
 * Carries one production-line allocation row for a date: ids paired with their full entity objects
 * for display, an order id with its scheduled date, page table-merge hints (rowspan for lines,
 * colspan for dates), a sequence number, and nested per-order configuration entries, plus raw
 * string input used when editing order ids. Lombok @Data generates the accessors, equals, hashCode
 * and toString.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 配产表
 */
@Data
public class BeltlineplanBeltlineConfigVo extends TableVo  implements Serializable {
    /**
     * Fixed serialization version id; changing it makes instances serialized under the old value
     * fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    //checkbox 行选定状态
    private Boolean checkStatus = false;
    /**
     * 聚合主键
     */
    private Long id;
    /**
     * 公司Id
     */
    private Long companyId;
    /**
     * 产线ID
     */
    private Long beltlineId;
    /**
     * 产线实体
     */
    private BeltlineEntity beltlineEntity;
    /**
     * 产品Id
     */
    private Long productId;
    /**
     * 产品实体
     */
    private ProductEntity productEntity;
    /**
     * 日期
     */
    private String dayOnDate;
    /**
     * 工单需求ID输入
     */
    private Long operateOrderId;
    /**
     * 工单需求ID展示
     */
    private OperationorderEntity operateOrderIdShow;
    /**
     * 工单需求排程日期
     */
    private Long operateOrderDayOnDate;
    /**
     * rowspan 页面展示产线行合并
     */
    private Integer rowspan;
    /**
     * colspan 页面展示日期列合并
     */
    private Integer colspan;
    /**
     * 顺序排号
     */
    private Integer indexNo;
    /**
     * 配产实体集合
     */
    private List<BeltlineplanBeltlineOrderConfigEntity> orderConfigEntityList;
    /**
     * 工单ID修改输入参数
     */
    private List<String> orderConfigStrList;
}
