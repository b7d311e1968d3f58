/*
 * Lombok @Data generates accessors, equals, hashCode and toString for this serializable record of
 * one product line in an order, carrying counts, progress strings and the nested delivery entries.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public  class OrderProductMappingDto implements Serializable {

    /**
     * One shared instance whose fields start null, false or zero.
     */
    public static OrderProductMappingDto NULL_INSTANCE = new OrderProductMappingDto();

    private Long id;

    private Long orderId;

    private Long productId;

    private Long orderCount;

    private List<OrderProductMappingInfoDto> productMappingInfos;

    private String inPercent; // 入库完成进度
    private ProductEntity productEntity;
    private OperationArtlineEntity artlineEntity; // 工序
    int index;

    private String outPercent; // 出货完成进度

    private Long inCount; // 入库数量

    private Long outCount; // 出货数量

    private Long lockedCount; // 锁定数量

    private boolean hasPlans;

    private String deliveryDate; // 交货日期

}
