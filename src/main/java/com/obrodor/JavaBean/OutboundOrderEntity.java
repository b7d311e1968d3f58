/*
 * Holds one outbound order record as plain fields, with Lombok's @Data generating getters,
 * setters, equals, hashCode and toString. Alongside the ID fields it carries name strings and
 * nested objects, and this class keeps none of them in step, so callers must fill each one they
 * need.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;

/**
 * 出库订单实体类
 */
@Data
public class OutboundOrderEntity implements Serializable {

    /**
     * Fixed serialization version; changing it makes instances serialized earlier fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    private Long id;

    /**
     * 储位ID
     */
    private Long locationId;

    /**
     * 产品类型ID
     */
    private Long productTypeId;

    /**
     * 公司ID
     */
    private Long companyId;

    /**
     * 出库类型
     */
    private String outboundType;


    /**
     * Name text held separately from outboundType; setting one does not update the other.
     */
    private String outboundTypeName;

    /**
     * 产品数量
     */
    private Long productCount;

    /**
     * 本部单号
     */
    private String productOrderId;

    /**
     * 顾客ID
     */
    private Long customerId;

    /**
     * 出货时间
     */
    private String deliveryTime;

    /**
     * 备注
     */
    private String comment;

    /**
     * 创建时间
     */
    private String createTime;

    /**
     * 换储位ID
     */
    private Long exchangeLocationId;

    /**
     * 更新时间
     */
    private String updateTime;

    /**
     * 删除标志
     */
    private Integer deleteFlag;

    /**
     * 更新人ID
     */
    private Long updateUserId;

    /**
     * 创建人ID
     */
    private Long createUserId;

    /**
     * 取消人ID
     */
    private Long cancleUserId;

    /**
     * 取消时间
     */
    private String cancleTime;

    /**
     * 操作状态
     */
    private String operateStatus;

    /**
     * 储位操作ID
     */
    private Long storageOperateId;

    private String productName;

    private String productCode;

    private String productSize;

    private String locationName;

    private String orderNum;

    private String customerName;

    private String createUserName;

    private String updateUserName;

    private String cancleUserName;

    private ProductEntity productEntity;

    private StorageLocationInfoEntity locationEntity;

    private OrderEntity orderEntity;

    private StorageOperateOrderDto storageOperateEntity;

    /**
     * A plain stored count; nothing here computes it from productCount or any other field.
     */
    private Long locationProductExistCount;

}
