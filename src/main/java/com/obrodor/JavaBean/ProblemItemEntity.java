package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;

/**
 * 问题点子项实体类
 */
@Data
public class ProblemItemEntity implements Serializable {

	/**序列化版本号*/
	private static final long serialVersionUID = 1L;

	/** 问题项数字编号 */
	private String problemTypeNum;

	/** 删除标志 */
	private Integer deleteFlag;

	/** 主键 */
	private Long id;

	/** 项目编号 */
	private String itemCode;

	/** 所属公司 */
	private String companyId;

	/** 问题点名称 */
	private String itemName;

	/** 问题项id */
	private String problemTypeId;

	/** 备注信息 */
	private String remark;

	/** 启用状态 */
	private String status;

	/** 创建时间 */
	private String createTime;

	/** 更新时间 */
	private String updateTime;

	/** 公司名称 */
	private String companyName;

	/** 问题项名称 */
	private String problemItemName;

	/** 问题项删除标志 */
	private int problemTypeDeleteFlag;

}
