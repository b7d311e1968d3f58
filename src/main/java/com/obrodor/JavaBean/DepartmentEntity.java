/*
 * One department of a company. departmentParentId refers to another department's id, so
 * departments link upward into a hierarchy, and the parent's name is carried alongside.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 部门
 */
@Data
public class DepartmentEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    /**
     * 公司id
     */
    private Long companyId;
    /**
     * 部门编码
     */
    private String departmentCode;
    /**
     * 部门名称
     */
    private String departmentName;
    /**
     * 上级部门id
     */
    private Long departmentParentId;
    /**
     * 上级部门名称
     */
    private String departmentParentName;
    /**
     * 部门类型
     */
    private String departmentType;
    /**
     * 部门类型名称
     */
    private String departmentTypeName;
    /**
     * Create and update stamps, the same four fields as TableVo.
     */
    private String createUserName;
    private Date createTime;
    private String updateUserName;
    private Date updateTime;
}
