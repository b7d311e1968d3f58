/*
 * Serializable data holder with no logic; Lombok's @Data generates its getters, setters, equals,
 * hashCode and toString.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;

@Data
public class CompanyHealth15dayPdcDto implements Serializable {
    private Long id;

    private Long companyId;
    private Long healthReportId;
    private String date;
    private String shortDate;
    private Long rebackCount;
    private Long reworkCount;




}
