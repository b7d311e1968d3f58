/*
 * Holds one production work report as a serializable Lombok data object that extends TableVo. It
 * pairs the report's ids and linked user, shift and plan objects with raw BigDecimal quantities, a
 * parallel set of verification quantities and display fields. @Data generates getters, setters,
 * equals, hashCode and toString for every instance field, and no field here is computed from
 * another.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import lombok.Data;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Without callSuper set, the generated equals and hashCode compare only this class's fields, so
 * two reports differing only in TableVo fields count as equal.
 */
@Data
public class BeltlineplanReportVo extends TableVo implements Serializable {

    /**
     * The explicit value keeps the serialized class identity stable when the class is recompiled.
     */
    private static final long serialVersionUID = 1L;

    private static final Logger log = LoggerFactory.getLogger(BeltlineplanReportVo.class);

    /**
     * Package-private with a default of false, yet Lombok still generates getCheckStatus and
     * setCheckStatus; as a wrapper type it can still be set to null.
     */
    Boolean checkStatus = false;

    /** 报工ID */
    private Long id;

    /** 网点ID */
    private Long companyId;

    /** 生产工序ID */
    private Long baseId;

    /** 生产计划信息 */
    private BeltlineplanBaseVo beltlineplanBaseVo;

    /** 报工单号 */
    private String reportNum;

    /** 采集数量 */
    private BigDecimal gatherCount;

    /** 完成数量 */
    private BigDecimal completedCount;

    /** 合格数量 */
    private BigDecimal qualifiedCount;

    /** 待处理数量 */
    private BigDecimal bescrappedCount;

    /** 报废数量 */
    private BigDecimal scrappedCount;

    /** 废品数量 */
    private BigDecimal wasteCount;

    /** 追责数量 */
    private BigDecimal blameCount;

    /** 返修数量 */
    private BigDecimal remakeCount;

    /** 返用数量 */
    private BigDecimal reuseCount;

    /**
     * Weight of the qualified quantity, mirrored by verifyQualifiedWeightCount.
     */
    private BigDecimal qualifiedWeightCount;


    /**
     * The verify fields mirror the reported quantities one to one as a second, separate set of
     * figures.
     */
    private BigDecimal verifyGatherCount;

    /** 验证完成数量 */
    private BigDecimal verifyCompletedCount;

    /** 验证合格数量 */
    private BigDecimal verifyQualifiedCount;

    /** 验证待处理数量 */
    private BigDecimal verifyBescrappedCount;

    /** 验证报废数量 */
    private BigDecimal verifyScrappedCount;

    /** 验证追责数量 */
    private BigDecimal verifyBlameCount;

    /** 验证废品数量 */
    private BigDecimal verifyWasteCount;

    /** 验证返修数量 */
    private BigDecimal verifyRemakeCount;

    /** 验证返用数量 */
    private BigDecimal verifyReuseCount;

    /** 验证合格总重量 */
    private BigDecimal verifyQualifiedWeightCount;

    private Integer operationTimes;

    private String operationTimesShow;

    /** 描述 */
    private String description;


    /** 报工人员ID */
    private Long reportUserId;

    /** 报工人员信息 */
    private SysUserBo reportUser;

    /** 班次ID */
    private Long shiftId;

    /** 班次信息 */
    private ShiftEntity shiftEntity;

    /** 报工开始时间 */
    private String startTime;

    private String startTimeStr;

    /** 报工结束时间 */
    private String endTime;


    /** 状态 */
    private Integer status;

    private String statusName;


    /** 审核时间 */
    private Date auditTime;

    /** 审核人员ID */
    private Long auditUserId;

    /** 审核人员信息 */
    private SysUserBo auditUser;


    private String batchNum;

    /**
     * Second audit record, holding the same three parts as auditTime, auditUserId and auditUser.
     */
    private Date twoAuditTime;

    private Long twoAuditUserId;

    private SysUserBo twoAuditUser;

    private Long materialTraceId; // 栈板号

    private Long materialTraceLogId; // 追溯信息ID

    private List<ImageObject> images;

    /**
     * These Show strings are filled outside this class and sit beside their numeric counterparts.
     */
    private String gatherCountShow;

    private  String completedCountShow;

    private String qualifiedCountShow;

    private String bescrappedCountShow;

    private String scrappedCountShow;

    private String wasteCountShow;

    private String remakeCountShow;

    private String reuseCountShow;

    private String blameCountShow;

    /**
     * Unlike the other Show fields this is a BigDecimal, as is reuseWeightCountShow.
     */
    private BigDecimal qualifiedWeightCountShow;

    private String createTimeStr;

    private String startEndTimeStr;


    private BigDecimal reuseWeightCount;

    private BigDecimal verifyReuseWeightCount;

    private BigDecimal reuseWeightCountShow;

    private Long qsLevelId;

    private String qsLevelIdShow;

    private Integer reportModel;

    private BeltlineplanReportHouse2Vo inHouse;

    private String inHouseShow;

    /**
     * inHouse holds a single record while outHouse holds a list.
     */
    private List<BeltlineplanReportHouse2Vo> outHouse;

    private String outHouseShow;

    private String outHouseShowShow;


}
