/*
 * Lombok data bean holding company-wide and per-user rework, quarantine, health and capacity
 * statistics, plus a 15-day prediction list. Each figure comes with a "pre" counterpart and an
 * "Incre" value; rates are strings defaulting to "0.00" and counts default to zero.
 */
package com.obrodor.JavaBean;

import java.util.List;

import lombok.Data;

@Data
public class AllCompanyHealthStaticsData {

    private String companyReworkRate = "0.00";

    private Long companyReworkCount = 0L;

    private Long preCompanyReworkCount = 0l;

    private Long companyCount = 0l;

    private Long preCompanyCount = 0l;

    private String companyReworkRateIncre = "0.00";

    private String reworkRate ="0.00";

    private Long reworkCount = 0l;

    private Long preReworkCount = 0l ;

    private Long userCount = 0l;

    private Long preUserCount = 0l;

    private String reworkRateIncre = "0.00";

    private Long quarantineCount = 0l;

    private Long preQuarantineCount = 0l;

    /**
     * Unlike the other "Incre" fields, this increment is a Long count rather than a formatted
     * string.
     */
    private Long quarantineCountIncre = 0l;

    private String healthRate = "0.00";

    private Long healthCount= 0l;

    private Long preHealthCount = 0l;

    private String healRateIncre = "0.00";

    private String capacityRate = "0.00";

    private Float capacityCount = 0f;

    private Float preCapacityCount = 0f;

    private String capacityRateIncre = "0.00";

    /**
     * This is the only field without a default, so it stays null until set.
     */
    private List<CompanyHealth15dayPdcDto> predict15Days;
}
