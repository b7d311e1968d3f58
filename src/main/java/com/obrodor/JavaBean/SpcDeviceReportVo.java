/*
 * Serializable value object holding one measurement record: identifiers, inspection and detection
 * codes, paired A and B readings kept as strings, and a result code, with display-text fields, two
 * nested objects and two span counts. It has no logic of its own; Lombok generates all accessors
 * and the equality and string methods.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Lombok names accessors for fields such as aMeasuredValue as getAMeasuredValue and
 * setAMeasuredValue.
 */
@Data
public class SpcDeviceReportVo implements Serializable {

    /**
     * A fixed serialVersionUID keeps compatible field changes from breaking deserialization of
     * stored instances.
     */
    private static final long serialVersionUID = 1L;

    private List<String> ngList;

    private Long id;

    /**
     * 客户ID
     */
    private Long companyId;

    /**
     * 检验方式
     */
    private Integer inspectionMode;

    /**
     * 检测方式
     */
    private Integer detectMode;


    private Long projectConfigSnapshotId;

    /**
     * 卡ID
     */
    private String cardId;

    /**
     * 设备编码
     */
    private String deviceCode;

    /**
     * HUB编码
     */
    private String hubCode;

    /**
     * 数据组编号
     */
    private String dataGroup;

    /**
     * 数据下标
     */
    private Integer dataNum;

    /**
     * 用户id
     */
    private Long cardUserId;

    private Long deviceId;

    private Long hubId;

    /**
     * 测量时间
     */
    private String measuringTime;

    /**
     * 测量结果
     */
    private Integer measuringResult;

    /**
     * A测量值
     */
    private String aMeasuredValue;

    /**
     * A最大值
     */
    private String aMaximumValue;

    /**
     * A最小值
     */
    private String aMinimumValue;

    /**
     * A变化值
     */
    private String aVariableValue;

    /**
     * B测量值
     */
    private String bMeasuredValue;

    /**
     * B最大值
     */
    private String bMaximumValue;

    /**
     * B最小值
     */
    private String bMinimumValue;

    /**
     * B变化值
     */
    private String bVariableValue;

    /**
     * a-b平均变化值
     */
    private String abAverageVariable;

    /**
     * 产品ID
     */
    private Long productId;

    /**
     * 配置ID
     */
    private Long projectConfigId;

    /**
     * 配置快照ID
     */
    private Long snapshotProjectConfigId;

    /**
     * Nothing here derives these texts from their Integer codes; they stay null until a caller
     * sets them.
     */
    private String detectModeShow;

    private String inspectionModeShow;

    private String measuringResultShow;

    private SpcDeviceVo spcDeviceVo;

    private SpcDeviceProjectConfigSnapshotVo spcDeviceProjectConfigSnapshotVo;

    /**
     * Boxed Integers, so an unset span is null rather than 0.
     */
    private Integer rowspan;

    private Integer colspan;


}
