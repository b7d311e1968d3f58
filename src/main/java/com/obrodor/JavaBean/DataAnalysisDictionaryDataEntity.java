/*
 * Carries one data-dictionary row as a serializable Lombok @Data bean, so accessors, equals,
 * hashCode and toString come from the fields: company, type, five string slots value0 to value4,
 * status, and creation and update times with user ids.
 */
package com.obrodor.JavaBean;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 数据字典表实体bean
 *
 */
@Data
public class DataAnalysisDictionaryDataEntity implements Serializable {
    /**
     * Fixed at 1L so serialized instances stay readable after recompiling; changing it makes older
     * streams fail with InvalidClassException.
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
     * 数据值0
     */
    private String value0;
    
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
