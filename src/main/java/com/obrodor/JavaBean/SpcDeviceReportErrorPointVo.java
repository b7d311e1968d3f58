/*
 * Serializable holder for one coordinate point, linked by id to a company, a report and a report
 * error.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString from all fields.
 */
@Data
public class SpcDeviceReportErrorPointVo implements Serializable {

    /**
     * Fixed serialization version, so stored instances stay readable after compatible field
     * changes.
     */
    private static final long serialVersionUID = 1L;

    /** 主键 */
    private Long id;

    /** 公司id */
    private Long companyId;

    /** 报表id */
    private Long reportId;

    private Long reportErrorId;

    /** 坐标类型 */
    private Integer type;

    /** 坐标值 */
    private String val;

}
