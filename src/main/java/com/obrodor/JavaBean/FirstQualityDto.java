/*
 * Holds one quality report as a Lombok @Data object with generated accessors, equals, hashCode and
 * toString. The stored ids and text timestamps sit beside the belt-line and product display fields
 * and the full creator and auditor user objects.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;

@Data
public class FirstQualityDto implements Serializable {

    private Long beltlineId;
    private Long id;
    // 产品型号
    private Long productId;
    // 报单人
    private Long createUserId;
    // 报单时间
    private String createTime;
    // 审核状态
    private String auditStatus;
    // 状态
    private int status;
    // 审核人
    private Long auditUserId;
    // 审核时间
    private String auditTime;
    private String beltlineName;
    private String beltlineCode;
    private String productName;
    private String productMode;
    private SysUserEntity createUser;
    private SysUserEntity auditUser;
    /**
     * Starts as false, so a new instance reads as unchecked until it is set.
     */
    private Boolean checkStatus = false;
}
