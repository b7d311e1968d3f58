package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;

/**
 * 前处理记录表关联仪器dto
 **/
@Data
public class PreRecordDevicesDto implements Serializable{

    /** 主键id */
    private Long id;

    /** 前处理记录表id外键 */
    private Long recordId;

    /** 使用的仪器id */
    private Long deviceId;

    /** 计划使用时间 */
    private String planProtectTime;

    /** 实际使用时间 */
    private String acctualProtectTime;

    /** 仪器实体信息 */
    private DeviceEntity deviceEntity;

}
