/*
 * Carries the same report fields as the first quality DTO, with SysUserBo for the creator and
 * auditor and no check flag. Lombok @Data generates its accessors.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;

@Data
public class InspectionReportDto implements Serializable {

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
    /**
     * Display copies next to the ids. Nothing here keeps them in step with beltlineId or
     * productId.
     */
    private String beltlineName;
    private String beltlineCode;
    private String productName;
    private String productMode;
    private SysUserBo createUser;
    private SysUserBo auditUser;
}
