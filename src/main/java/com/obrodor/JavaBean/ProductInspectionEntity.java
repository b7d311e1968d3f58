/*
 * Serializable data holder whose Lombok @Data generates accessors, equals, hashCode and toString
 * over every field, including creator and updater ids and times.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class ProductInspectionEntity implements Serializable {
    /**
     * Changing this value stops older serialized instances from deserializing.
     */
    private static final long serialVersionUID = 1L;
    private Long id;
    private Long createUserId;
    private Date createTime;
    private Long updateUserId;
    private Date updateTime;
    private Long companyId;
    private String num;
    private Long inspectionProjectId;
    private Long productId;
    private String projectName;
    private String appProjectName;
}
