/*
 * Holds one device measurement report as a plain data object that Gson maps to and from JSON with
 * snake_case keys. Lombok's @Data generates the accessors, equals, hashCode and toString from the
 * fields, so adding or renaming a field changes all of them.
 */
package com.obrodor.JavaBean;

import com.google.gson.annotations.SerializedName;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * Lombok reads field names as written, so a field such as aMeasuredValue gets accessors named
 * getAMeasuredValue and setAMeasuredValue.
 */
@Data
public class SpcDeviceReportEsDto implements Serializable {
    /**
     * Keep this value fixed unless the serialized layout is meant to stop matching earlier
     * instances; Java serialization rejects a stream whose value differs.
     */
    private static final long serialVersionUID = 1L;

    private String imageVoShowVal;
    private String imageVoActualVal;
    @SerializedName("id")
    private Long id;

    /**
     * 公司id
     */
    @SerializedName("company_id")
    private Long companyId;

    /**
     * 创建人id
     */
    @SerializedName("create_user_id")
    private Long createUserId;

    /**
     * 创建时间
     */
    @SerializedName("create_time")
    private Date createTime;

    /**
     * 修改人id
     */
    @SerializedName("update_user_id")
    private Long updateUserId;

    /**
     * 修改时间
     */
    @SerializedName("update_time")
    private Date updateTime;

    /**
     * 是否已删除，0：未删除 1：已删除
     */
    @SerializedName("delete_flag")
    private Integer deleteFlag;

    /**
     * 项目配置快照id
     */
    @SerializedName("project_config_snapshot_id")
    private Long projectConfigSnapshotId;

    /**
     * 采集卡id
     */
    @SerializedName("card_id")
    private String cardId;

    /**
     * 设备id
     */
    @SerializedName("device_code")
    private String deviceCode;

    /**
     * 集线器id
     */
    @SerializedName("hub_code")
    private String hubCode;

    /**
     * 采集卡用户id
     */
    @SerializedName("card_user_id")
    private Long cardUserId;

    /**
     * 设备用户id
     */
    @SerializedName("device_id")
    private Long deviceId;

    /**
     * 集线器用户id
     */
    @SerializedName("hub_id")
    private Long hubId;

    /**
     * 数据条数
     */
    @SerializedName("data_num")
    private Integer dataNum;

    /**
     * 数据组
     */
    @SerializedName("data_group")
    private String dataGroup;

    /**
     * 测量时间
     */
    @SerializedName("measuring_time")
    private String measuringTime;

    /**
     * 测量结果：0 OK     1 NG
     */
    @SerializedName("measuring_result")
    private Integer measuringResult;
    /**
     * The A-channel readings, like the B-channel ones, are kept as strings, so any numeric checks
     * or arithmetic on them need parsing first.
     */
    @SerializedName("a_measured_value")
    private String aMeasuredValue;

    @SerializedName("a_maximum_value")
    private String aMaximumValue;

    @SerializedName("a_minimum_value")
    private String aMinimumValue;

    @SerializedName("a_variable_value")
    private String aVariableValue;

    @SerializedName("b_measured_value")
    private String bMeasuredValue;

    @SerializedName("b_maximum_value")
    private String bMaximumValue;

    @SerializedName("b_minimum_value")
    private String bMinimumValue;

    @SerializedName("b_variable_value")
    private String bVariableValue;
    /**
     * Stored only as a string; nothing in this class computes it from the A and B values.
     */
    @SerializedName("ab_average_variable")
    private String abAverageVariable;

    /**
     * 检测模式
     */
    @SerializedName("inspection_mode")
    private String inspectionMode;

    /**
     * 检测方式 0视觉 1自定义
     */
    @SerializedName("detect_mode")
    private String detectMode;

    /**
     * 产品id
     */
    @SerializedName("product_id")
    private Long productId;

    /**
     * 设备下单id
     */
    @SerializedName("device_order_id")
    private Long deviceOrderId;

    @SerializedName("processing_parameters_id")
    private Long processingParametersId;

    /**
     * Gson and Java serialization can build instances through this constructor before filling the
     * fields.
     */
    public SpcDeviceReportEsDto() {
    }
}
