/*
 * Carries one in-stock record as a flat, serializable view object: its own ids, counts, audit
 * fields and display strings sit beside nested order, plan, customer, department and project
 * objects. The appData list holds further LibVo rows, so one record can carry child records to any
 * depth. The rowspan, colspan, totalRow and indexNo fields describe how the row is laid out in a
 * table. Lombok @Data generates the getters, setters, equals, hashCode and toString, and the
 * getter for the primitive totalRow is named isTotalRow. By Lombok's default, the generated equals
 * and hashCode compare only fields declared here and ignore those inherited from TableVo.
 */
package com.obrodor.JavaBean;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 在库信息
 */
@Data
public class LibVo extends TableVo implements Serializable {
    /**
     * Java serialization compares this value when reading a stream, so changing it makes instances
     * written under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 复选框多选
     */
    Boolean checkStatus = false;
    /**
     * id
     */
    private Long id;

    /**
     * 公司ID
     */
    private Long companyId;

    /**
     * 在制库Id
     */
    private Long productingLibId;

    /**
     * 审核状态
     */
    private Integer auditStatus;

    /**
     * 上次提交的快照项目Id
     */
    private Long preSnapshotProjectId;

    /**
     * 订单项目ID
     */
    private Long projectId;

    /**
     * 快照项目ID
     */
    private Long snapshotProjectId;
    /**
     * 项目审核状态
     */
    private Integer projectAuditStatus;

    /***
     * 审核次数
     */
    private Integer auditCount;

    /**
     * 审核人id
     */
    private Long auditUserId;
    /**
     * 审核时间
     */
    private Date auditTime;

    /**
     * 期初(原材料)合格数
     */
    private Integer preQualifiedCount;

    /**
     * 在库合格数
     */
    private Integer qualifiedCount;


    /**
     * 已包装数量
     */
    private Integer pkgCount;


    /**
     * 未包装数量
     */
    private Integer noPkgCount;

    /**
     * 状态显示
     */
    private String libAuditStatusShow;

    /**
     * 提交审核人
     */
    private SysUserBo libAuditUser;


    /**
     * 创建日期
     */
    private String libCreateDate;

    /**
     * 订单生产入库记录
     */
    private DevicehouseReportOrderEntity devicehouseReportOrderEntity;

    /**
     * 领料账单
     */
    private PickingDto pickingDto;

    /**
     * 在库显示项目名称
     */
    private String libSnapshotProjectIdShow;

    /**
     * 项目信息Entity
     */
    private LibProjectEntity libProjectEntity;

    /**
     * 上次提交的项目信息Entity
     */
    private LibProjectEntity preLibProjectEntity;

    /**
     * 部门信息Entity
     */
    private DepartmentEntity departmentEntity;

    /**
     * 计划信息Entity
     */
    private PlanEntity planEntity;

    /**
     * 订单信息
     */
    private OrderDto orderDto;

    /**
     * 客户信息Entity
     */
    private CustomerInfoEntity customerInfoEntity;

    /**
     * 生产通知单二维码
     */
    private PickingQrcodeEntity pickingQrcodeEntity;


    /**
     * 报工编码在几行span
     */
    private Integer rowspan;

    /**
     * 报工编码在几列span
     */
    private Integer colspan;

    /**
     * 是否是合计行
     */
    private boolean totalRow;

    /**
     * 项目申请List
     */
    private List<ProjectAppDto> projectAppDtoList;

    /**
     * 子数据
     */
    private List<LibVo> appData;

    /**
     * 序号
     */
    private Integer indexNo;


}
