/*
 * Pairs a production line with a product for configuration: single ids with a short product
 * display string and note, alongside lists of product entities, their string inputs and linked
 * plan master ids.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 配产表
 */
@Data
public class BeltlineplanConfigProductVo extends TableVo  implements Serializable {
    /**
     * Explicit version id; changing it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    //checkbox 行选定状态
    private Boolean checkStatus = false;
    /**
     * 聚合主键
     */
    private Long id;
    /**
     * 公司Id
     */
    private Long companyId;
    /**
     * 产线ID
     */
    private Long beltlineId;
    /**
     * 产线实体
     */
    private BeltlineEntity beltlineEntity;
    /**
     * 产品Id
     */
    private Long productId;
    /**
     * 产品简要展示
     */
    private String productIdShow;
    /**
     * 配置备注
     */
    private String note;
    /**
     * 产品实体集合
     */
    private List<ProductEntity> productEntityList;
    /**
     * 产品输入
     */
    private List<String> productStrList;
    /**
     * 产品计划关联配置
     */
    private List<String> masterIds;


}
