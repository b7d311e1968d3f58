/*
 * Carries a company's name, terminal count, industry and id, all as strings, with Lombok-generated
 * accessors.
 */
package com.obrodor.JavaBean;

import lombok.Data;

@Data
public class CompanyDto {
    /**
     * 公司名称
     */
    private String name;
    /**
     * 终端数
     */
    private String deviceNum;
    /**
     * 公司所属的行业
     */
    private String companySort;
    /**
     * 公司ID
     */
    private String companyId;
}
