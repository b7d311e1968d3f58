/*
 * Holds one shift's record: name, number, department and company ids, and work and device-check
 * time windows, all kept as strings, with the creation time kept as a Date.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString from every field below.
 */
@Data
public class ShiftEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	private String isToday;// 是否当天班次
	private String shiftNum;
	private Long id;
	// 班组名称
	private String shiftName;
	private String shiftAndTime;
	private String departmentId;
	// 开始时间
	private String startTime;
	// 结束时间
	private String endTime;
	private Date createTime;
	// 部门名称
	public String departmentName;
	// 企业id
	private String companyId;
	//设备检查开始时间
	private String deviceCheckStartTime;
	//设备检查结束时间
	private String deviceCheckEndTime;

}
