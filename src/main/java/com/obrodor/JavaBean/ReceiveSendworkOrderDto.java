/*
 * Bundles a work order with its product, line, plan, order and operation entities, their delete
 * flags, and whether it can be received or reported, as one serializable object. Lombok @Data
 * generates its accessors, equals, hashCode and toString.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;

@Data
public class ReceiveSendworkOrderDto implements Serializable {
    private String sendworkId;
    Boolean checkStatus = false;
    private ProductEntity productEntity;//产品信息
    private SendworkorderEntity sendworkorderEntity;//工单信息
    private BeltlineEntity beltlineEntity; //生产线
    private SendworkOrderMappingEntity sendworkOrderMappingEntity;
    private PlanEntity planEntity;
    private OrderEntity orderEntity;
    private OperationArtlineEntity operationArtlineEntity;
    private OperationorderEntity operationorderEntity;
    private SendworkStaticsCount sendworkStaticsCount;
    private Integer productDeleteFlag;
    private Integer sendworkorderDeleteFlag;
    private Integer beltlineDeleteFlag;
    private Integer planDeleteFlag;
    private Integer operationArtlineDeleteFlag;
    private Integer operationorderDeleteFlag;
    /**
     * Primitive booleans default to false, so both permissions stay off until set.
     */
    private boolean canRecevie;
    private boolean canReport;
    private Long mappingId;//映射关系id
    private ArleadyReceiveSendworkOrderCount arleadyReceiveSendworkOrderCount;

}
