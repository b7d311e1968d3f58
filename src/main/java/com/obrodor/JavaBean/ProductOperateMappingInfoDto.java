/*
 * Lombok data holder carrying a product id, mapping id and operate-order id.
 */
package com.obrodor.JavaBean;

import lombok.Data;

@Data
public class ProductOperateMappingInfoDto {
    private Long id;
    // 货品id
    private Long productId;
    private Long mappingId;
    private Long operateOrderId;
}
