/*
 * Carries one update record with its audit, creation, modification and deletion fields, plus user
 * objects for the creator, modifier and auditor; every date and time is kept as a string.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;

/**
 * Lombok generates accessors, equals, hashCode and toString over all fields, so equality also
 * compares the nested user objects.
 */
@Data
public class UpdateRecordDto implements Serializable {


    /**
     * Boxed type, so it stays null until assigned.
     */
    private Long id;

    /** 更新标题 */
    private String updateTitle;

    /** 更新日期 */
    private String date;

    /** 更新时间 */
    private String dateTime;

    /** 更新类型 */
    private String updateType;

    /** 更新详情 */
    private String updateDetail;

    /** 附件 */
    private String annex;

    /** 审核状态 */
    private Integer auditStatus;

    /** 审核人ID */
    private Long auditUserId;

    /** 审核时间 */
    private String auditTime;

    /** 创建时间 */
    private String createTime;

    /** 创建人ID */
    private Long createUserId;

    /** 更新时间 */
    private String updateTime;

    /** 更新人ID */
    private Long updateUserId;

    /** 删除标识 */
    private Integer deleteFlag;

    /** 创建人 */
    private SysUserBo createUser;

    /** 修改人 */
    private SysUserBo updateUser;
    /** 审核人 */
    private SysUserBo auditUser;

    /** 更新范围 */
    private String updateRange;

    /** 更新范围名称 */
    private String updateRangeName;
}
