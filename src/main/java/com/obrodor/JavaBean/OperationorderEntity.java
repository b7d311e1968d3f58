/*
 * Serializable carrier for an operation work order, holding its process order mappings, composite
 * order IDs, status, audit fields and belt lines; Lombok @Data generates the accessors, equals,
 * hashCode and toString from these fields.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 作业工单DTO
 */

@Data
public class OperationorderEntity implements Serializable {
    /**
     * Fixed version ID, so serialized forms stay compatible while fields are unchanged.
     */
    private static final long serialVersionUID = 1L;
    // 工序工单集合
    private List<SendworkOrderMappingEntity> SendworkOrderMappingEntity;
    // 合成工单ID
    private String compositeOrderIds;


    // id
    private Long id;
    // 作业工单号
    private String orderCode;
    // 作业工单名称
    private String orderName;
    // 工单状态
    private String orderStatus;
    // 工单描述
    private String orderDesc;
    // 是否删除
    private Integer deleteFlag;
    // 公司ID
    private Long companyId;

    /**
     * Audit timestamps for creation and last update.
     */
    private Date createTime;
    private Date updateTime;

    /**
     * IDs of the creating and last updating users.
     */
    private Long createUserId;
    private Long updateUserId;

    // 皮带线集合
    private List<BeltlineEntity>  beltlineEnties;
}
