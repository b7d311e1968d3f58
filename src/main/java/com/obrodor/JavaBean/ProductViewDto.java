package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Product with its stock counts; equality only compares the counts
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class ProductViewDto extends ProductEntity implements Serializable {
    /**
     * Counts default to 0 when unset. Different products with equal counts collide as HashSet
     * entries.
     */
    private int existCount;//Quantity in stock
    private int waitToDeliveryCount;//Number of finished fabrics to be shipped
    private int canBeUsedCount;//Inventory available quantity
}
