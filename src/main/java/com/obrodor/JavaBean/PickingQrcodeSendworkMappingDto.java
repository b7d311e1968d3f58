/*
 * Gathers one QR code's fields with its product, order, customer and plan objects, and the first
 * process's belt line and operator names, batch number and stove number.
 */
package com.obrodor.JavaBean;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class PickingQrcodeSendworkMappingDto{

    private Long qrcodeId;

    /**
     * 二维码地址
     */
    private String qrcodeUrl;
    /**
     * 二维码表示的全局id
     */
    private String qrGlobalId;
    /**
     * 二维码内容
     */
    private String content;

    private ProductEntity productEntity;

    /**
     * Typed as OrderDto although the field is named orderEntity.
     */
    private OrderDto orderEntity;

    private CustomerInfoEntity customerInfoEntity;

    private PlanEntity planEntity;

    /**
     * 首道工序所在的皮带线名称
     */
    private String firstOrderBeltlineName;

    /**
     * 首道工序操作人名称
     */
    private String firstOrderOpUserName;

    /**
     * 批号
     */
    private String batchNumber;

    /**
     * 炉号
     */
    private String stoveNumber;
}
