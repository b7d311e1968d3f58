/*
 * Holds a date, three Double counts, a user count and two ids, all nullable boxed values.
 */
package com.obrodor.bean;

import lombok.Data;

@Data
public class HealthReport15DayChartBean {
    private String date;
    private Double todayReworkCount;
    private Double allReworkCount;
    private Double shouldReworkCount;
    private Long userCount;
    private Long pdcId;
    private Long healthReportId;
}
