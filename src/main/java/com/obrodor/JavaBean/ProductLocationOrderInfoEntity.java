/*
 * Serializable holder tying a product, a location and an order id to an available count, with
 * nested entities and per-operation working values that start at zero or false.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class ProductLocationOrderInfoEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 表明当前信息是否被选过
     */
    Boolean checkStatus = false;
    private Long id;
    private Long productId;
    private Long locationId;
    private String orderId;
    private Long availableCount;
    private Long companyId;
    private Date createTime;
    private Date updateTime;
    private ProductEntity productEntity;
    private OrderEntity orderEntity;
    private StorageLocationInfoEntity locationEntity;
    /**
     * 操作多少数量
     */
    private Long operateCount = 0L;
    /**
     * 已经被锁定的数量
     */
    private Long hadLockedCount = 0L;
    /**
     * 订单货品二维码ID
     */
    private String qrGlobalId;
}
