/*
 * Data holder linking a product's id, name and code to an out order and the current order; Lombok
 * generates the accessors.
 */
package com.obrodor.JavaBean;

import lombok.Data;

@Data
public class OperationOrderHouseOutDto
{
    private Long productId;
    private String productName;
    private Long outOrderId;
    private String outOrderName;
    private Long currentOrderId;
    private String productCode;
    private String productNameAndCode;
}
