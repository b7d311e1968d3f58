/*
 * Serializable storage-location record; Lombok generates accessors, toString, equals and hashCode
 * over every instance field, so two entries are equal only when all fields match, the product list
 * included.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode()
public class StorageLocationInfoEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
 
    private String locationCode;//货位编码

    private String name;//货位名称

    private String type;

    private Long parentId;
  
    private Date createTime;

    private Date updateTime;

    private Integer deleteFlag;

    private Long updateUserId;

    private Long createUserId;

    private Long companyId;
    
    /**
     * Primitive, so it reads 0 rather than null when never set.
     */
    private int existCount;
    
    private List<ExistProductOfOrder> existProductOfOrderList;

    private String createUserName;

    private String updateUserName;

    private String parentName;

    private String typeName;
    private String qrGlobalId;
}
