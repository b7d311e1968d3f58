/*
 * Lombok-generated value object for one error item of a device in an assessment report. It holds
 * the related ids, the limit values stored as strings, display text, table span counts, chart
 * lines and points, and child error items of the same type.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
public class SpcDeviceReportErrorVo extends TableVo implements Serializable, TableSpanVo {
    /**
     * Fixed version id so serialized instances stay compatible while the class shape is unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 所属公司id
     */
    private Long companyId;

    /**
     * 设备编码
     */
    private String deviceCode;

    /**
     * 设备id
     */
    private Long deviceId;

    /**
     * 卡口编码
     */
    private String hubCode;

    /**
     * 卡口id
     */
    private Long hubId;

    /**
     * 所属评估报告id
     */
    private Long reportId;

    /**
     * 异常项id
     */
    private Long errorId;

    /**
     * 测量依据
     */
    private Integer calculate;

    /**
     * 主配置id
     */
    private Long projectConfigSnapshotId;

    /**
     * Holds the snapshot object itself, next to its id in projectConfigSnapshotId.
     */
    private SpcDeviceProjectConfigSnapshotVo spcDeviceProjectConfigSnapshotVo;

    /**
     * 数据id号
     */
    private Long cardUserId;

    /**
     * 数据id号
     */
    private String cardUserIdShow;

    /**
     * 图形CL中心线数据
     */
    private String imageCtl;

    /**
     * 图形上控制界限值
     */
    private String imageUsl;

    /**
     * 图形下控制界限值
     */
    private String imageLsl;

    /**
     * 图形上控制界限值
     */
    private String approachImageUsl;

    /**
     * 图形下控制界限值
     */
    private String approachImageLsl;

    /**
     * 配置界限中心值
     */
    private String settingsCtl;

    /**
     * 配置上界限值
     */
    private String settingsUsl;

    /**
     * 配置下界限值
     */
    private String settingsLsl;

    /**
     * M图形上控制界限值
     */
    private String mSigmaUsl;

    /**
     * M图形下控制界限值
     */
    private String mSigmaLsl;

    private String errorGroupNum;

    /**
     * Row and column span counts are Integer, so they may be null when unset.
     */
    private Integer rowspan;

    private Integer colspan;

    private String errorIdCode;

    private String errorIdName;

    private String calculateShow;

    /**
     * Each line is a map from string keys to string values.
     */
    private List<Map<String, String>> lineList;

    private List<SpcDeviceReportErrorPointVo> pointVoList;

    private String imageMax;

    private String imageMin;

    /**
     * Child items of this same type, so error items can nest as a tree.
     */
    private List<SpcDeviceReportErrorVo> subErrorVo;
}
