/*
 * Serializable value object holding an id, company id, df, QS level, data status and remark.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over all fields.
 */
@Data
public class BeltlineplanConfigQsVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private  Long id;

    private  Long companyId;

    private  Integer df;

    /**
     * Qs等级
     */
    private  String qsLevel;

    /**
     * 数据状态
     */
    private  String dataStatus;

    /**
     * 备注
     */
    private  String remark;

}
