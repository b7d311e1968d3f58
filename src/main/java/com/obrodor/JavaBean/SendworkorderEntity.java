/*
 * A serializable holder for one construction work order; Lombok's @Data generates its getters,
 * setters, equals, hashCode and toString. It carries plain foreign-key ids next to the linked
 * objects (product, beltline, operation order, plan, users), along with audit fields and two
 * material lists. All dates and times are held as strings.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 *施工订单(Sendworkorder)实体类
 *
 */
@Data
public class SendworkorderEntity implements Serializable {
    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    Boolean checkStatus = false;//是否选中

    /**
     * Nothing in this class keeps this object in step with updateUserId.
     */
    private SysUserEntity updateUser;
	/**
	 * id
	 */
	private Long id;	
	/**
	 * 作业单id
	 */
	private Long orId;	
	/**
	 * 施工单编码
	 */
	private String sendworkCode;	
	/**
	 * 施工时间
	 */
	private String sendworkDate;	
	/**
	 * 计划完工时间
	 */
	private String completeworkDate;	
	/**
	 * 生产计划id
	 */
	private Long planId;	
	/**
	 * 施工数量
	 */
	private Long sendworkCount;	
	/**
	 * 生产线id
	 */
	private Long artlineId;	
	/**
	 * 公司id
	 */
	private Long companyId;	
	/**
	 * 创建时间
	 */
	private String createTime;	
	/**
	 * 最后更新时间
	 */
	private String updateTime;	
	/**
	 * 创建人
	 */
	private Long createUserId;	
	/**
	 * 最后编辑人
	 */
	private Long updateUserId;	
	/**
	 * 删除标志
	 */
	private Integer deleteFlag;

	/**
	 * 作业单状态
	 */
	private String orderStatus;
	/**
	 * 产品信息
	 */
	private ProductEntity productEntity;
	/**
	 * 流水线信息
	 */
	private BeltlineEntity beltlineEntity;
	/**
	 * 作业单信息
	 */
	private OperationorderEntity operationorderEntity;
	/**
	 * 施工作业流程
	 */
	private OperationArtlineEntity operationArtlineEntity;
	/**
	 * 生产计划
 	 */
	private PlanEntity planEntity;
	/**
	 * 创建人
	 */
	private SysUserEntity createUser;
	/**
	 * 审核人
	 */
	private SysUserEntity auditUser;
	/**
	 * 结单人
	 */
	private SysUserEntity completeUser;
	/**
	 * 批号
	 */
	private String batchNumber;
	/**
	 * 炉号
	 */
	private String stoveNumber;

	private SendworkStaticsCount sendworkStaticsCount;

	/**
	 * 审核人id
	 */
	private Long auditUserId;

	/**
	 * 审核时间
	 */
	private String auditTime;

	/**
	 * 审核状态
	 */
	private String auditStatus;

	/**
	 * 作业单所有明细物料集合
	 */
	private List<OperationorderAllMappingsDto>  operationorderAllMappings;

	/**
	 * 施工单物料 集合
	 */
	private List<SendworkOrderMappingEntity> sendworkOrderMappings;

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
}
