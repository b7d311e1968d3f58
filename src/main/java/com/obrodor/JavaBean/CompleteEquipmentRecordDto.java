/*
 * Data holder for one record that groups several devices, with per-result and per-device lists,
 * create, update and audit users, and a department and device type. Lombok's @Data generates
 * accessors, equals, hashCode and toString for it.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class CompleteEquipmentRecordDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer deleteFlag;

    /**
     * Lombok skips an accessor when a method of the same name already exists, so these
     * hand-written methods are the ones in use for mCheckStatus.
     */
    public Boolean getMCheckStatus() {
        return mCheckStatus;
    }

    public void setMCheckStatus(Boolean mCheckStatus) {
        this.mCheckStatus = mCheckStatus;
    }


    /**
     * Package-private and starts as false rather than null; it is still included in the generated
     * equals, hashCode and toString.
     */
    Boolean mCheckStatus = false;

    private Long id;

    private String deviceIds;

    private List<CompleteRecordResultDto> completeRecordResults;

    private String remark;

    private String checkStatus;

    private String companyId;

    private String createTime;

    private String updateTime;

    private String auditTime;

    private Long auditUserId;

    private SysUserBo auditUser;

    private Long updateUserId;

    private SysUserBo updateUser;

    private Long createUserId;

    private SysUserBo createUser;

    private Long deviceTypeId;

    private List<CompleteRecordDevicesDto> completeRecordDevices;

    private DepartmentEntity departmentEntity;
    private DeviceTypeEntity deviceTypeEntity;

    private String passAllIf;

    private Long departmentId;
}
