/*
 * Carries one production-line exception mark record between layers: raw ID fields with their time
 * stamps and audit data, plus the resolved related objects (users, line, department, shift,
 * dictionary entries, device) for display. It holds data only and has no logic of its own.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, so equality
 * and the string form also walk the nested related objects.
 */
@Data
public class BeltlineExceptionMarkDto implements Serializable {

	/**
	 * Has no private modifier but still gets Lombok accessors; it starts as false rather than
	 * null.
	 */
	Boolean checkStatus = false;

    /**
     * 备注
     */
    private String remark;

    /**
     * 主键ID
     */
    private Long id;

    /**
     * 部门ID
     */
    private Long departmentId;

    /**
     * 产线ID
     */
    private Long beltlineId;

	/**
	 * 记录来源
	 */
	private int recordSrcType;

    /**
     * 班次ID
     */
    private Long shiftId;

	/**
	 * 开始时间
	 */
	private String startTime;

	/**
	 * 结束时间
	 */
	private String endTime;

    /**
     * 异常类型ID
     */
    private Long exceptionTypeId;

    /**
     * 异常结果ID
     */
    private Long exceptionResId;

    /**
     * 创建人
     */
    private Long createUserId ;

    /**
     * 创建时间
     */
    private Date createTime;

	private Date dealTime;

    /**
     * 编辑人
     */
    private Long updateUserId ;

    /**
     * 编辑时间
     */
    private Date updateTime;

    /**
     * 证实人
     */
    private Long  auditUserId;

    /**
     * 证实时间
     */
    private Date auditTime;

    /**
     * 删除标识
     */
    private Integer deleteFlag;

    /**
     * 租户ID
     */
    private Long companyId;
    /**
     * 时长
     */
    private String timeDuration;

//关联对象

	private SysUserBo createUser;

    /**
     * These related objects are set apart from the matching ID fields, so changing an ID does not
     * update its object.
     */
    private SysUserBo updateUser;

	private SysUserBo auditUser;

	private SysUserBo dealUser;
    /**
     * 关联线
     */
	private BeltlineEntity beltlineEntity;

	/**
	 * 所属部门
	 */
	private DepartmentEntity departmentEntity;

    /**
     * 所属班次
     */
	private ShiftEntity shiftEntity;


	/**
	 * 异常类型
	 */
	private DictionaryDataEntity exceptionTypeDataEntity;


	/**
	 * 异常结果
	 */
	private DictionaryDataEntity exceptionResDataEntity;

	/**
	 * Unlike most related objects here, no device ID field sits beside it in this class.
	 */
	private DeviceEntity  deviceEntity;

	private String pauseTimeShow;//设备暂停时间

	private String pauseTimeId;//设备暂停时间 id

}
