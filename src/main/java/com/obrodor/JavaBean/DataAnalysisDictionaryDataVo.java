/*
 * Exposes a data-dictionary record as a serializable Lombok @Data bean with generated accessors,
 * equals, hashCode and toString. Its string slots run from value1 to value4 only, so a copy from
 * DataAnalysisDictionaryDataEntity by matching property names leaves value0 behind.
 */
package com.obrodor.JavaBean;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 数据字典模型
 *
 */
@Data
public class DataAnalysisDictionaryDataVo implements Serializable {
    /**
     * Pinned to 1L; a different value makes earlier serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 唯一标识
     */
    private Long id;
    
    /**
     * 企业ID
     */
    private Long companyId;
    
    /**
     * 数据类型
     */
    private Integer type;
    
    /**
     * 数据值1
     */
    private String value1;
    
    /**
     * 数据值2
     */
    private String value2;
    
    /**
     * 数据值3
     */
    private String value3;
    
    /**
     * 数据值4
     */
    private String value4;
    
    /**
     * 状态
     */
    private Integer status;
    
    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 修改时间
     */
    private Date updateTime;

    /**
     * 更新人
     */
    private Long updateUserId;

    /**
     * 创建人
     */
    private Long createUserId;
}
