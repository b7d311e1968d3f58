/*
 * Serializable Lombok @Data record of one delivery entry, holding a count and date for an order's
 * product mapping.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;

@Data
public  class OrderProductMappingInfoDto implements Serializable {

    private Long id;

    private Long orderId;

    private Long productMappingId;

    private Long deliveryCount;

    private String deliveryDate;

}
