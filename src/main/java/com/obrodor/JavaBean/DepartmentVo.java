/*
 * Holds a department's number and name; Lombok @Data generates its accessors.
 */
package com.obrodor.JavaBean;

import lombok.Data;

@Data
public class DepartmentVo {
    /**部门编号*/
    private Long departmentId;
    /**部门名称*/
    private String departmentName;
}
