/*
 * Serializable record of one company handover matter, whose getters, setters, equals, hashCode and
 * toString are generated by Lombok's @Data.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class CompanyHandoverMattersDto implements Serializable {
    private Long id;//事项ID
    private String indexNo;//序号
    private String desc;//事项描述
    private Long createUserId;//创建用户id
    private Date createTime;//创建时间
    private Long updateUserId;//更新人
    private Date updateTime;//更新时间
    private Long companyId;//公司Id

}
