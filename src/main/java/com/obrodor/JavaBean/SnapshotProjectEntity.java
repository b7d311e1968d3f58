/*
 * Serializable bean holding one snapshot project record, with audit, company and status fields.
 * Lombok's @Data generates its getters, setters, equals, hashCode and toString.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class SnapshotProjectEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;

	private Long createUserId;

	private Date createTime;

	private Long updateUserId;

	private Date updateTime;

	private Integer deleteFlag;

	private Long companyId;

	private Long oldId;

	private String num;

	private String name;

	private Integer needAudit;

	private Integer dataStatus;

}
