package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;

/**
 * 超时Vo
 **/
@Data
public class SpcDeviceTimeOutVo extends DepartmentVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private Long companyId;//公司Id
    private Long deviceId;//设备
    private Long operUserId;//操作人员
    private Integer operUserType;//操作员类型
    private Integer operCheckIntervalTime;//操作检间隔时间
    private Integer inspectionIntervalTime;//巡检间隔时间
    private Integer timeOut;//超时时间
    private String timeOutTime;//超时时间段
    private Long shiftId;//班次
    private Long projectConfigSnapshotId;//项目配置快照
    private String createTime;//创建时间
    private Long reportId;//报告

    /**
     * Display strings, paired by name with the id and type fields above.
     */
    private String deviceName;//设备名称
    private String operUserIdShow;//操作人员
    private String shiftIdShow;//班次
    private String operUserTypeShow;//操作员类型
    private String productName;//产品名称
    private String projectName;//检测项目名称

}
