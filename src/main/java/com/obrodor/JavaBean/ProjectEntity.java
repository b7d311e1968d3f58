/*
 * Lombok @Data supplies accessors, equals and hashCode for a project library record with audit,
 * company, number, name and review fields. needAuditYes (1) and needAuditNo (0) name the values of
 * needAudit. Being static, they get no accessors and play no part in equality.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 项目库
 */
@Data
public class ProjectEntity implements Serializable{

    /**
     * A fixed serialVersionUID lets serialized instances load after recompiling, as long as the
     * field layout stays compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 主键id
     */
    private Long id;

    /**
     * 创建人id
     */
    private Long createUserId;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 更新人id
     */
    private Long updateUserId;

    /**
     * 更新时间
     */
    private Date updateTime;

    /**
     * 删除标志
     */
    private Integer deleteFlag;

    /**
     * 企业id
     */
    private Long companyId;

    /**
     * 编号
     */
    private String num;

    /**
     * 项目名称
     */
    private String name;

    /**是否需要审核*/
    private Integer needAudit;

    /**审核状态*/
    private Integer dataStatus;

    /**需要审核*/
    public static final Integer needAuditYes = 1;

    /**无需审核*/
    public static final Integer needAuditNo = 0;
}
