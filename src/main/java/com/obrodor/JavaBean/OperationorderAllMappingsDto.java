/*
 * Bundles one order's id and name with its sendwork order mappings and beltline entities.
 * Composite order ids are held as a single string; Lombok generates the accessors and toString.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class OperationorderAllMappingsDto implements Serializable {

    /**
     * 订单ID
     */
    private Long orderId;

    /**
     * 订单名称
     */
    private String orderName;

    /**
     * 工序映射列表
     */
    private List<SendworkOrderMappingEntity> sendworkOrderMappings;

    /**
     * 生产线列表
     */
    private List<BeltlineEntity> beltlineEntities;

    /**
     * 复合订单ID合集
     */
    private String compositeOrderIds;
}
