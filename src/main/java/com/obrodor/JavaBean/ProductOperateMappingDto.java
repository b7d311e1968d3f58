/*
 * Lombok data holder pairing a product with operate-order ids, names and counts held as strings.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;

@Data
public class ProductOperateMappingDto implements Serializable {
    private Long id;
    private Long productId;
    private String operateOrderIds;
    private String weightCount;
    private String operateOrderNameCount;
    private String operateOrderNames;
    /**
     * Primitive, so it defaults to 0 rather than null.
     */
    private int num;
}
