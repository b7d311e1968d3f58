/*
 * Holds one business record that moves through create, handle, complete and close-case stages,
 * each with a user ID and time, plus status, company, department and display-only fields for
 * users, product and production line. Lombok generates the accessors, equality and constructors,
 * and the class holds no logic.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class DevicehouseAdjustTableEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Starts false with the no-argument constructor; the all-arguments constructor sets it from
	 * its first parameter.
	 */
	private Boolean checkStatus = false;

    /**
     * 主键ID
     */
    private Long id;
    /**
     * 描述
     */
    private String description;
	/**
	 * 生产线ID
	 */
	private Long beltlineId;
    /**
     * 业务单号
     */
    private String reportNo;

    /**
     * 业务类型
     */
    private String reportType;
    /**
     * 业务类型名
     */
    private String reportTypeName;
    /**
     * 操作人员ID
     */
    private String operatorUser;

    /**
     * 产品ID
     */
    private Long productId;
    /**
     * 创建人ID
     */
    private Long createUserId;
    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 处理人ID
     */
    private Long handleUserId;
    /**
     * 处理时间
     */
    private Date handleTime;

    /**
     * 完结人ID
     */
    private Long completeUserId;
    /**
     * 完结时间
     */
    private Date completeTime;

    /**
     * 结案人ID
     */
    private Long closecaseUserId;
    /**
     * 结案时间
     */
    private Date closecaseTime;

    /**
     * 状态
     */
    private String status;
    /**
     * 状态名
     */
    private String statusName;
    /**
     * 是否删除
     */
    private Integer deleteFlag;
    /**
     * 公司ID
     */
    private Long companyId;
    /**
     * 更新时间
     */
    private Date updateTime;
    /**
     * 更新人ID
     */
    private Long updateUserId;
    /**
     * 部门ID
     */
    private String departmentId;
    /**
     * 部门名称
     */
    private String departmentName;

    /**
     * Nothing here keeps these user objects consistent with the matching ID fields; callers fill
     * both.
     */
    private SysUserBo createUser;

    private SysUserBo handleUser;

    private SysUserBo completeUser;

    private SysUserBo closecaseUser;

    private SysUserBo updateUser;

	private ProductEntity productEntity;

	private String productName;

	private String productMode;

	/**
	 * As with productEntity, no name field here is derived from its entity automatically.
	 */
	private BeltlineEntity beltlineEntity;

	private String beltlineName;

	private String operatorUserName;

}
