/*
 * Lombok's @Data generates getters, setters, equals, hashCode and toString for these fields, and
 * checkStatus starts out false.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;

@Data
public class ExistProductOfOrder implements Serializable {

    Boolean checkStatus=false;
    private int orderProductExistCount;
    private String orderNum;
    private String orderId;
    private OrderDto orderEntity;

}
