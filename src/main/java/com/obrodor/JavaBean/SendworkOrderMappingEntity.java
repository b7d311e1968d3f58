/*
 * One operation of a dispatch order: which operation it is, the production line it runs on, how
 * many pieces, the planned and actual dates, who may receive it, who did, and its receive status.
 * Most dates are strings; receiveDate and updateTime are the only ones held as Date.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 派工单工序
 */
@Data
public class SendworkOrderMappingEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    /**
     * 工序单号
     */
    private String mappingNum;
    /**
     * 工序id
     */
    private Long orderId;
    /**
     * 工序
     */
    private OperationorderEntity operationorderEntity;
    /**
     * 合并的工序id
     */
    private String compositeOrderIds;
    /**
     * 产线id
     */
    private Long beltlineId;
    /**
     * 产线名称
     */
    private String beltlineName;
    /**
     * 产线
     */
    private BeltlineEntity beltlineEntity;
    /**
     * 所选产线(操作工、标准产能)
     */
    private BeltlineEntity mBeltlineEntity;
    /**
     * 派工数量
     */
    private Long workCount;
    /**
     * 产能
     */
    private String productionCapacity;
    /**
     * 生产天数
     */
    private String productionDays;
    /**
     * 派工开始时间
     */
    private String swStartDate;
    /**
     * 派工结束时间
     */
    private String swEndDate;
    /**
     * Kept apart from swStartDate and swEndDate, so setting one pair leaves the other unchanged.
     */
    private String swStartDateShow;
    private String swEndDateShow;
    /**
     * 实际开工时间
     */
    private String startDate;
    /**
     * 实际完工时间
     */
    private String completeDate;
    /**
     * 领取人id
     */
    private Long receiveUserId;
    /**
     * 领取人
     */
    private String receiveUserName;
    /**
     * The receiving user as an object, next to the separate receiveUserId and receiveUserName
     * fields.
     */
    private SysUserBo receiveUser;
    /**
     * 实际领取人
     */
    private SysUserBo accReceiveUser;
    /**
     * 领取时间
     */
    private Date receiveDate;
    /**
     * 领取状态 0待领取 1已领取
     */
    private String receiveStatus;
    /**
     * 已领取数量统计
     */
    private ArleadyReceiveSendworkOrderCount arleadyReceiveSendworkOrderCount;
    private SysUserBo updateUser;
    private Date updateTime;
}
