/*
 * Serializable record of one company's data-analysis entry: type, sort order, title, subtitle,
 * display flag and creation/update audit fields; Lombok @Data generates accessors, equals,
 * hashCode and toString.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 数据分析
 */
@Data
public class DataAnalysisTypeVo implements Serializable {
    /**
     * Fixed serialization version; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    private Long id;

    /**
     * 公司ID
     */
    private Long companyId;

    /**
     * 类型
     */
    private Integer type;

    /**
     * 排序
     */
    private Integer dataOrder;

    /**
     * 标题
     */
    private String title;

    /**
     * 子标题
     */
    private String subTitle;

    /**
     * 是否显示
     */
    private Integer isShow;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 更新时间
     */
    private Date updateTime;

    /**
     * 更新人ID
     */
    private Long updateUserId;

    /**
     * 创建用户ID
     */
    private Long createUserId;
}
