/*
 * Holds one snapshot field record: audit columns (creator, updater, their times, delete flag),
 * company scope, links to an old id and to over and snapshot-over ids, and settings coded as
 * Integers.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * Lombok builds accessors, equals, hashCode and toString over all fields, so each ID and flag
 * takes part in equality.
 */
@Data
public class SnapshotFieldEntity implements Serializable {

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
	private Integer type;// 类型
	private Integer qualifiedDeduct;// 合格缺陷是否扣分
	private Integer dataStatus;// 数据状态
	private String note;// 相关描述
	private Integer common;// 是否常用项
	private Long overId;
	private Long snapshotOverId;
	private Integer fieldType;
	private Integer required;// 是否必填
	private Integer sel;

}
