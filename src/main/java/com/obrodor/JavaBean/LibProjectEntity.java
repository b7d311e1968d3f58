package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 库表关联专案实体类
 */

@Data
public class LibProjectEntity implements Serializable {

	/**
	 * The audit constants alias the process-status values, so both fields use the same 1/0
	 * encoding and change together. The fields are Integer and may be null, so compare them with
	 * equals on the constant.
	 */
	private static final long serialVersionUID = 1L;
	/** 是 */
	public static final Integer process_status_yes = 1;
	/** 否 */
	public static final Integer process_status_no = 0;
	/** 是 */
	public static final Integer snapshotProjectAuditYes = process_status_yes;
	/** 否 */
	public static final Integer snapshotProjectAuditNo = process_status_no;

	/** id */
	private Long id;

	/** 创建用户 */
	private Long createUserId;

	/** 创建时间 */
	private Date createTime;

	/** 更新用户 */
	private Long updateUserId;

	/** 更新时间 */
	private Date updateTime;

	/** 是否删除 */
	private Integer deleteFlag;

	/** 关联企业 */
	private Long companyId;

	/** 作业表id */
	private Long libId;

	/** 快照专案id */
	private Long snapshotProjectId;

	/** 专案id */
	private Long projectId;

	/** 专案抽检审核状态 1:是 0:否 */
	private Integer snapshotProjectAudit;

	/** 审核该项目的用户 */
	private Long auditUserId;
	/** 审核该项目的时间 */
	private Date auditUserTime;

	/** 复核该项目的用户 */
	private Long checkUserId;
	/** 复核该项目的时间 */
	private Date checkUserTime;

	/** 处理状态 1:是 0:否 */
	private Integer processStatus;
	
	/**
	 *	合格抽检数（去掉缺陷不记分）
	 */
	private Integer preQualifiedCount;
	
	/**
	 *	合格抽检数（加上缺陷不记分）
	 */
	private Integer postQualifiedCount;
	
	/** 
	 * 影响数量
	 */
	private Integer deductCount;

}
