/*
 * Records how much of one lock record's quantity is held at one storage location, along with the
 * location's inventory count, create and update audit data, and cancel details; Lombok generates
 * the accessors, equals, hashCode and toString.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 锁定库存与库位映射实体类
 */
@Data
public class LockInventoryLocationMappingEntity implements Serializable {

	private static final long serialVersionUID = 1L;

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

	/** 操作状态 */
	private Integer operateStatus;

	/** 锁定记录id */
	private Long lockRecordId;

	/** 库存数量 */
	private Long inventoryCount;

	/** 库位信息id */
	private Long locationId;

	/** 锁定数量 */
	private Long lockCount;

	/** 取消用户 */
	private Long cancleUserId;

	/** 取消时间 */
	private Date cancleTime;

	/**
	 * Not transient, so serializing this mapping also serializes the linked location object.
	 */
	private StorageLocationInfoEntity storageLocationInfoEntity;

}
