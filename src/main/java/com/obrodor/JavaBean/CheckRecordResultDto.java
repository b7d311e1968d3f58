package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;

/**
 * 检测结果记录表 数据传输对象.
 */
@Data
public class CheckRecordResultDto implements Serializable{
	
	/**
	 * 主键ID
	 */
	private Long id;

	/**
	 * 检查记录ID
	 */
	private Long recordId;

	/**
	 * 项目ID
	 */
	private Long itemId;

	/**
	 * 巡检结果
	 */
	private String passIf;

	/**
	 * 检查结果
	 */
	private String checkIf;

	/**
	 * 范围值结果
	 */
	private String rangeInputValue;
	
	/**
	 * 数据字典明细表实体.
	 */
	private DictionaryDataEntity dataEntity;

}
