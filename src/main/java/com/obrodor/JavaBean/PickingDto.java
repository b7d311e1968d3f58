/*
 * Holds one picking record together with the names, users and related objects shown beside it, as
 * a mutable Lombok bean that can go through Java serialization.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, so the screen
 * selection flag also takes part in equality and hashing.
 */
@Data
public class PickingDto implements Serializable {
    /**
     * Starts false on each new instance; it has no access modifier, yet Lombok still generates its
     * getter and setter.
     */
    Boolean checkStatus = false; // 用于判断界面中是否选中

    private Long id;

    private Long productingLibId;

    private Long picktoMappingId;
    /**
     * 提货数量
     */
    private Long pickingCount;

    /**
     * 审核状态
     */
    private String auditStatus;
    /**
     * 创建人
     */
    private Long createUserId;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 修改人
     */
    private Long updateUserId;
    /**
     * 修改时间
     */
    private String updateTime;
    /**
     * 审核人
     */
    private Long auditUserId;
    /**
     * 审核时间
     */
    private String auditTime;
    /**
     * 删除标记
     */
    private Integer deleteFlag;

    /**
     * 公司id（用户分组）
     */
    private Long companyId;
    /**
     * 产品名称
     */

    private String productName;
    private String customerName;
    private String orderName;
    /**
     * 报产单名称
     */
    private String reportNum;

    /**
     * 报产人
     */
    private SysUserBo reportOpUser;

    /**
     * 转运单
     */
    private String mappingNum;
    /**
     * 收货人
     */
    private SysUserBo receiveUser;

    /**
     * Serializing an instance fails unless these nested objects are null or their classes are
     * themselves Serializable, since none of these fields is transient.
     */
    private SysUserBo createUser;

    private SysUserBo updateUser;

    private SysUserBo auditUser;

    private String reportNumOpUserName;
    private String mappingNumReceiveUserName;

    private Long sendworkId;
    /**
     * 操作单ID
     */
    private Long operateOrderId;
    /**
     * 操作单名称
     */
    private String operateOrderName;
    /**
     * 报产单ID
     */
    private Long reportId;
    /**
     * 计划单名称
     */
    private String sendworkCode;

    private Long beltlineId;
    private String beltlineName;
    private OperationorderEntity lastOperationorderEntity;
    private OperationorderEntity operationorderEntity;
    /**
     * 表单类别
     */
    private String formType;

    /**
     * Typed as the DTO class, not an entity, whatever the field name suggests.
     */
    private ProductingLibDto productingLibEntity;

    /**
    * 提货记录的二维码ID
    */
    private String qrGlobalId;

    private Long pickingQrcodeId;

    private Long departmentId;

    private String departmentName;
    private String printNum;
    private String queryStatus;

    private DevicehouseReportOrderEntity reportOrderEntity;

    private PickingRecordStaticsCount staticsCount;

    private Long returnCount;
    
    private Long leftPickingCount;

    private String returnDate;
    
    private Long returnUserId;

    private String returnTime;

    private SysUserBo returnUser;

    /**
     * These fields hold IDs as Strings, unlike the Long IDs kept elsewhere in this class.
     */
    private String formingMethodIdShow;
    /**
    * 物料需求计单表ID
    */
    private String materialRequireIdShow;
    /**
    * 物料基础信息表ID
    */
    private String materialIdShow;
}
