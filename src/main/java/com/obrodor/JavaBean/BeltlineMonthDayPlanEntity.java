/*
 * Holds one day's planned and reported output within a monthly plan referenced by monthPlanId;
 * Lombok @Data generates all accessors, equals and toString.
 */
package com.obrodor.JavaBean;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 月计划表每天的计划产量
 */
@Data
public class BeltlineMonthDayPlanEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private Long id;
    private Long monthPlanId;
    private String day;
    private Integer planOutput;
    private Date createTime;
    private Integer reportOutput;
    private String completeRate;
    private String finishCount;
}
