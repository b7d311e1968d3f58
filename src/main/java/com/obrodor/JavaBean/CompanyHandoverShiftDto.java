package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class CompanyHandoverShiftDto implements Serializable {
    /**
     * Only field with a default; all others start null.
     */
    private Boolean checkStatus = false;
    private Long id;//id
    private Long departmentId;//部门Id
    private Long beltlineId;//生产线Id
    private Long deviceId;//设备Id
    private Long shiftId;//班次Id
    private Long hoUserId;//交接班人员Id
    private String hoTime;//交接班日期
    private String matterIds;//交接班事项ids
    private String remark;//备注
    private Integer deleteFlag;//删除标志
    private Long createUserId;//创建人id
    /**
     * Create and update times are Strings here, unlike the Date fields of
     * CompanyHandoverMattersDto.
     */
    private String createTime;//创建时间
    private Long updateUserId;//更改人id
    private String updateTime;//更改时间
    private Long companyId;//公司Id
    private String departmentName;//部门名称
    private String beltlineName;//生产线名称
    private String deviceName;//设备名称
    private String deviceCode;//设备编号
    private String shiftName;//班次名称
    private String hoUserName;//交接班人
    private String matterNames;//交接班事项组合
    /**
     * Nothing here keeps this list in step with matterIds.
     */
    private List<CompanyHandoverMattersDto> matters;//交接班事项列表
    private String createUserName;//创建人
    private String updateUserName;//更改人
    private List<ImageObject> images;

}
