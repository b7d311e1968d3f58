/*
 * Serializable device model record carrying audit fields, linked user and device type objects and
 * a status display name; Lombok @Data generates its accessors, equals, hashCode and toString.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class DeviceModeEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	// 删除标志
	private Integer deleteFlag;

	private Long id;

	// 设备型号代码
	private String deviceModeCode;

	// 设备型号名称
	private String deviceModeName;

	// 设备类型编码
	private String deviceTypeId;

	// 公司编码
	private String companyId;

	private String remark;

	// 状态
	private String status;

	private Date createTime;
	private Date updateTime;
	private Long createUserId;
	private Long updateUserId;

	/**
	 * Set independently of createUserId and updateUserId; nothing here keeps them matching.
	 */
	private SysUserBo createUser;
	private SysUserBo updateUser;

	private DeviceTypeEntity deviceTypeEntity;

	// 状态名称
	private String statusName;

}
