/*
 * Holds one user's check on one workshop device: who created and last updated the record and when,
 * a delete flag, and the company, user, device and check-rule-scheme ids. It also carries the
 * device entity, the device's check record entity and a list of check record result DTOs, with
 * checkStatus starting as false.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for every field, including the
 * package-private checkStatus, so equality also compares the nested entities and the list.
 */
@Data
public class DeviceCheckUserVo implements Serializable {

    /**
     * Changing this value makes previously serialized instances fail to deserialize with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 机器点检情况
     */
    Boolean checkStatus = false;

    /**
     * 机器点检表Id
     */
    private Long id;

    /**
     * 创建者Id
     */
    private Long createUserId;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 修改者Id
     */
    private Long updateUserId;

    /**
     * 修改时间
     */
    private Date updateTime;

    /**
     * 删除标记
     */
    private Integer deleteFlag;

    /**
     * 企业Id
     */
    private Long companyId;

    /**
     * 用户id
     */
    private Long userId;

    /**
     * 车间设备id
     */
    private Long deviceId;

    /**
     * 机器点检规则方案id
     */
    private Long cdcrId;

    /**
     * 设备实体类
     */
    private DeviceEntity deviceEntity;

    /**
     * 点检记录dto
     */
    private List<CheckRecordResultDto> checkRecordResultDtos;

    /**
     * 设备点检记录实体类
     */
    private DeviceCheckRecordEntity deviceCheckRecordEntity;
}
