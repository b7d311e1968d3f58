/*
 * Carries one preventive-maintenance record with its child device results and images. Lombok @Data
 * on the class generates getters, setters, equals, hashCode and toString for every field. Users,
 * department and device type sit beside their id fields, and callers fill both halves themselves.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class PreMaintenanceRecordDto implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 表格的状态，是否被改过
     */
    Boolean mCheckStatus = false;
    private List<ImageObject> images;
    /**
     * 部门ID
     */
    private Long departmentId;
    /**
     * 删除标记 0未删除 1删除
     */
    private Integer deleteFlag;
    /**
     * id
     */
    private Long id;
    /**
     * 设备id
     */
    private String deviceIds;
    /**
     * 单据形式
     */
    private Integer formType;
    /**
     * 备注
     */
    private String remark;
    /**
     * Kept as a String, apart from the Boolean mCheckStatus flag above, which starts false and
     * gets its own accessors.
     */
    private String checkStatus;
    /**
     * 企业ID
     */
    private String companyId;
    private String createTime;
    private String updateTime;
    private String auditTime;
    //返回到页面上的预防维修设备名字
    private String deviceNames;
    /**
     * 设备编码
     */
    private String deviceCodes;
    /**
     * 单据编号
     */
    private String preMaintenanceNames;
    /**
     * Each user id sits beside a SysUserBo, and the generated equals compares both halves, so a
     * record with only the id set differs from a fully loaded one.
     */
    private Long createUserId;
    private SysUserBo createUser;
    private Long auditUserId;
    private SysUserBo auditUser;
    private Long updateUserId;
    private SysUserBo updateUser;
    private Long deviceTypeId;

    private DepartmentEntity departmentEntity;
    private DeviceTypeEntity deviceTypeEntity;
    //是否通过维保标准，是/否
    private String passAllIf;

    private String protectDateTime;
    //上个页面点击提交的新建用户昵称
    private String lastCreateUserName;
    //一条维保记录的子表相关维保记录
    private List<PreDeviceResultDto>preDeviceResults;



}
