package com.obrodor.JavaBean;

import java.util.Date;

import lombok.Data;

/**
 * ClassName: ArtlineReportVo
 * Description: 上报产线查询返参VO
 */
@Data
public class ArtlineReportVo {

    /**
     * 编号idx
     */
    private Integer indexNo;
    /**
     * 上报ID
     */
    private Long orderId;
    /**
     * 上报ID
     */
    private String orderIdShow;
    /**
     * 上报时间
     */
    private Date maxReportTime;
    /**
     * 可能会以文字形式展示
     */
    private String completedCountShow;

    /**
     * 上报类型，默认为2
     */
    private Integer operationType = 2;
}
