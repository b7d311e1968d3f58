package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * <p>Description:  传送带计划报表数据定义
 */
@Data
public class BeltlineplanReportForm implements Serializable {
    /**
     * Kept fixed at 1L so that adding or removing fields still lets Java read back forms
     * serialized earlier. Changing this value makes those stored or transmitted forms fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    private Long id;
    /**
     * 所属公司id
     */
    private Long companyId;
    /**
     * 关联 beltlineplan_base.id
     */
    private Long baseId;
    /**
     * 报表编号
     */
    private String reportNum;
    /**
     * 收集 数量
     */
    private Integer gatherCount;
    /**
     * 完成 数量
     */
    private Integer completedCount;
    /**
     * 合格 数量
     */
    private Integer qualifiedCount;
    /**
     * 有瑕疵 数量
     */
    private Integer bescrappedCount;
    /**
     * 报废 数量
     */
    private Integer scrappedCount;
    /**
     * 废弃 数量
     */
    private Integer wasteCount;
    /**
     * 责怪 数量
     */
    private Integer blameCount;
    /**
     * 重做 数量
     */
    private Integer remakeCount;
    /**
     * 回用 数量
     */
    private Integer reuseCount;
    /**
     * 校验收集 数量
     */
    private Integer verifyGatherCount;
    /**
     * 校验完成 数量
     */
    private Integer verifyCompletedCount;
    /**
     * 校验合格 数量
     */
    private Integer verifyQualifiedCount;
    /**
     * 校验有瑕疵 数量
     */
    private Integer verifyBescrappedCount;
    /**
     * 校验报废 数量
     */
    private Integer verifyScrappedCount;
    /**
     * 校验废弃 数量
     */
    private Integer verifyWasteCount;
    /**
     * 校验重做 数量
     */
    private Integer verifyRemakeCount;
    /**
     * 校验责怪 数量
     */
    private Integer verifyBlameCount;
    /**
     * 校验回用数量
     */
    private Integer verifyReuseCount;
    /**
     * 当前已操作次数
     */
    private Integer operationTimes;
    /**
     * 具体描述
     */
    private String description;
    /**
     * 报告人
     */
    private Long reportUserId;
    /**
     * 所属班别id
     */
    private String shiftId;
    /**
     * 起始时间
     */
    private Date startTime;
    /**
     * 结束时间
     */
    private Date endTime;
    /**
     * 状态
     */
    private Integer status;
    /**
     * 审核时间
     */
    private Date auditTime;
    /**
     * 审核人
     */
    private Long auditUserId;
    /**
     * 本次报表数据对应的传送带计划基础信息
     */
    private BeltlineplanBaseForm beltlineplanBaseForm;
    /**
     * 图片列表
     */
    private List<ImageObject> imagesDtoList;
    /**
     * 需要删除的图片文件名
     */
    private String deleteFileNames;
    /**
     * 需要移除的图片路径
     */
    private String deleteUrls;

}
