/*
 * Role data object with Lombok-generated accessors, equals, hashCode and toString, carrying role
 * identity, audit fields and linked web and app menu ids.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 角色
 * 
 */
@Data
public class SysRoleEntity implements Serializable {
	/**
	 * Fixed serialization version, so changing it breaks reading roles serialized earlier.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Matches the roleType field; compare with equals, since both sides are boxed Integers.
	 */
	public static final Integer ROLE_TYPE_DEFAULT = 0;//默认角色
	public static final Integer ROLE_TYPE_HIDDEN_GROUP = 1;//不在组织树展示的角色
	

    /** 删除标志 */
    private Integer deleteFlag;

	/** 角色ID */
	private Long roleId;
	
	/** 角色名称 */
	private String roleName;
	
	/** 备注 */
	private String remark;
	
	/** 创建者ID */
	private Long createUserId;
	
	/** 菜单ID */
	private List<Long> menuIdList;
	

	/** 菜单list */
	private List<SysMenuEntity> menuList;

	private Date createTime;

	private String companyId;

	private String roleNum;

	/** 更新时间 */
	private Date updateTime;

	/** 更新人 */
	private Long updateUserId;

	private String createUserName;

	private String updateUserName;

	/**角色类型，0默认角色，1不在组织树展示的角色*/
	private Integer roleType;

	private String roleTypeName;

	/**
	 * Holds a list of ids even though the name is singular.
	 */
	private List<Long> userId;

	/**是否公共角色*/
	private Integer isPublic;
	
	private String isPublicName;

	/**APP菜单ID*/
	private List<Long> appMenuList;

	/**APP菜单展示*/
	private String appMenuListShow;
}
