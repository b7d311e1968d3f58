/*
 * Holds one user's daily health report as a plain data bean: where the user is, return-to-work
 * details, health status, temperature, numbered answers and timestamps. Lombok's @Data generates
 * the accessors, equals, hashCode and toString.
 */
package com.obrodor.JavaBean;

import java.util.Date;

import lombok.Data;

@Data
public class UserHealthDayReportDto {
    private Long id;

    private Long userId;

    private String reportDate;

    private String provinceCode;

    private String provinceName;

    private String cityCode;

    private String cityName;

    private String countyCode;

    private String countyName;

    private String detailAddress;

    private String reworkStatus;

    private String rebackDate;

    private String reworkDate;

    private String rebackWay;

    private String healthStatus;

    private String healthRemark;

    private String temperature;

    private String ans5;

    private String ans6;

    private String ans7;

    private Date createTime;

    private Date updateTime;

    /**
     * Because this primitive boolean starts with "is", Lombok names its accessors isTodayData()
     * and setTodayData(), not getIsTodayData().
     */
    private boolean isTodayData;

    private String realName;

    /**
     * Each field ending in Show pairs with a same-named field above; this class does not fill
     * either one.
     */
    private String healthStatusShow;
    private String reworkStatusShow;
    private String rebackWayShow;
    private String ans6Show;
    private String ans5Show;
    private String ans7Show;
    private String fullAddress;

    private String departmentId;

    private String departmentName;

    private String mobile;

    private String temperStatus;

    private String reworkRemark;

    private String temperShow;

    private String healthCodeStatus;
    private String healthCodeStatusShow;
}
