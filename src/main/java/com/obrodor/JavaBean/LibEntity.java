/*
 * Holds one serializable record linking a company, a production library, a real project and two
 * snapshot projects, with audit state and counts. Lombok's @Data generates its accessors, equals,
 * hashCode and toString. The constants give the integer codes for the two audit status fields, and
 * the project codes reuse the general yes and no values.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * <p> 实体
 */
@Data
public class LibEntity implements Serializable {
    /**
     * Keeping this fixed lets serialized instances still deserialize after compatible class
     * changes.
     */
    private static final long serialVersionUID = 1L;
    public static final Integer auditStatusYes = 1;
    public static final Integer auditStatusNo = 0;

    /**
     * Boxed Integer constants, so compare them with equals rather than ==.
     */
    public static final Integer projectAuditStatusCheckIng = auditStatusNo;
    public static final Integer projectAuditStatusAudit = auditStatusYes;
    /**
     * This third project state, 2, has no matching general audit code.
     */
    public static final Integer projectAuditStatusAuditOver = 2;


    /**
     * 主键
     */
    private Long id;
    /**
     * 创建人
     */
    private Long createUserId;
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 更新人
     */
    private Long updateUserId;
    /**
     * 更新时间
     */
    private Date updateTime;
    /**
     * 是否删除
     */
    private Integer deleteFlag;
    /**
     * 主体id
     */
    private Long companyId;
    /**
     * 生产备件车间，备件库id
     */
    private Long productingLibId;
    /**
     * 审核状态
     */
    private Integer auditStatus;
    /**
     * 采购计划时的(合并前)原件，快照临时项目id
     */
    private Long preSnapshotProjectId;
    /**
     * 真正的项目id
     */
    private Long projectId;
    /**
     * 领取/制单时的，（合并后）原件，快照项目id
     */
    private Long snapshotProjectId;
    /**
     * 项目审核状态
     */
    private Integer projectAuditStatus;
    /**
     * 审核次数
     */
    private Integer auditCount;
    /**
     * 审核人
     */
    private Long auditUserId;
    /**
     * 审核时间
     */
    private Date auditTime;
    /**
     * 提前领/采/复数
     */
    private Integer preQualifiedCount;
    /**
     * 已领/采/复数
     */
    private Integer qualifiedCount;
    /**
     * 不合格品数
     */
    private Integer pkgCount;

}
