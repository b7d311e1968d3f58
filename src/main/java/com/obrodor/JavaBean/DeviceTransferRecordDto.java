/*
 * Holds one record of a device moving from an old department and beltline to a new one, with both
 * stored IDs and the matching loaded objects, plus two lists of mapping details. Lombok's @Data
 * generates getters, setters, equals, hashCode and toString over every field, so the class is a
 * mutable holder with no logic of its own.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * The generated equals, hashCode and toString also cover the nested objects and lists, so their
 * results depend on those types.
 */
@Data
public class DeviceTransferRecordDto implements Serializable {
    /**
     * 校验状态
     */
    Boolean checkStatus=false;
    private Long id;
    /**
     * 原部门ID
     */
    private Long oldDepartmentId;
    private Long oldBeltlineId;
    /**
     * 新部门的ID
     */
    private Long newDepartmentId;
    private Long newBeltlineId;
    /**
     * 被分配的设备ID
     */
    private Long transferDeviceId;
    /**
     * 源mapping的ID
     */
    private Long oldMappingId;
    /**
     * 新mapping的ID
     */
    private Long newMappingId;
    /**
     * 企业ID
     */
    private Long companyId;
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 创建人账号ID
     */
    private Long createUserId;
    /**
     * 更新时间
     */
    private Date updateTime;
    /**
     * 修改人账号ID
     */
    private Long updateUserId;
    /**
     * 审批状态
     */
    private String auditStatus;
    /**
     * 审批人账号ID
     */
    private Long auditUserId;
    /**
     * 审批时间
     */
    private Date auditTime;
    /**
     * The ID fields above have matching object fields here. Nothing in this class keeps the ID and
     * its object in step.
     */
    private SysUserBo createUser;
    private SysUserBo updateUser;
    private SysUserBo auditUser;
    private DepartmentEntity oldDepartment;
    private DepartmentEntity newDepartment;
    private BeltlineEntity newBeltline;
    private BeltlineEntity oldBeltline;
    private SysCompanyEntity sysCompanyEntity;
    /**
     * 被分配的原设备
     */
    private DeviceEntity transferedDevice;
    /**
     * 设备分配前的设备
     */
    private String lastDevice;
    /**
     * 正在转移的部门结构信息
     */
    private List<DeviceTransferRecordInfoDto> transferingMappings;
    private List<DeviceTransferRecordInfoDto> transferedMappings;
}
