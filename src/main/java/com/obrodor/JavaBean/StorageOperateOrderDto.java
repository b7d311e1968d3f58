/*
 * Carries one storage operation between layers: quantities moved in and out, the operators and
 * times of inbound, outbound and cancel steps, the source and destination locations, a status, and
 * the linked order and product. Lombok @Data generates its accessors, equals, hashCode and
 * toString.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;

/**
 * Lombok derives accessor names by capitalising the field's first letter, so InProductCount and
 * inProductCount would both give getInProductCount.
 */
@Data
public class StorageOperateOrderDto implements Serializable {

    private Long locationProductExistCount;


    private Long outlocationProductExistCount;

    /**
     * 操作类型
     */
    private String operateType;

    /**
     * 操作类型名称
     */
    private String operateTypeName;

    /**
     * 入库数量
     */
    private Long InProductCount;

    /**
     * 出库数量
     */
    private Long OutProductCount;

    /**
     * 入库操作员ID
     */
    private Long InLocationUserId;

    /**
     * 入库操作员名称
     */
    private String InLocationUserName;

    /**
     * 出库操作员ID
     */
    private Long OutLocationUserId;

    /**
     * 出库操作员名称
     */
    private String OutLocationUserName;

    /**
     * 取消操作员ID
     */
    private Long cancleUserId;

    /**
     * 取消操作员名称
     */
    private String cancleUserName;

    /**
     * 出库地址ID
     */
    private Long originLocationId;

    /**
     * 出库地址名称
     */
    private String originLocationName;

    /**
     * 入库地址ID
     */
    private Long distLocationId;

    /**
     * 入库地址名称
     */
    private String distLocationName;

    /**
     * 入库时间
     */
    private String inLocationTime;

    /**
     * 出库时间
     */
    private String outLocationTime;

    /**
     * 取消时间
     */
    private String cancleTime;

    /**
     * 操作状态
     */
    private String operateStatus;

    private OrderDto orderEntity;

    private String orderNum;

    /**
     * Unlike the other IDs here, this one is held as a String.
     */
    private String id;

    private ProductEntity productEntity;

}
