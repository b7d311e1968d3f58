/*
 * Holds one batch work-report record: the quantities reported, a parallel set of verify-prefixed
 * quantities from review, up to nine image name and path pairs, a report status and a separate
 * audit status, and linked product, line, dispatch-order, operation, mapping and user objects.
 * Lombok's @Data generates getters, setters, equals, hashCode and toString over every field, and
 * @AllArgsConstructor takes all fields in declaration order, so adding, removing or reordering a
 * field changes that constructor's parameter list for every caller. All counts are Strings, so
 * arithmetic or range checks must parse them first, and an empty or null value is not treated as
 * zero. The fields after companyId that the comments mark as reserved are described there as query
 * conditions rather than values read from the database.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 批次报工记录
 */
@AllArgsConstructor
@NoArgsConstructor
@Data
public class DeivcehouseBatchReportOrderEntity implements Serializable {
	/**
	 * The class implements Serializable, so this fixed value is what Java serialization compares
	 * when reading an instance back; changing it makes previously serialized records fail with
	 * InvalidClassException. Serializing a populated instance also requires every nested object
	 * field, such as productEntity or createUser, to be serializable itself, otherwise
	 * NotSerializableException is thrown.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 报工记录ID
	 */
	private Long id;

	/**
	 * 关联中间表的报工ID
	 */
	private Long mappingId;

	/**
	 * 报工时间
	 */
	private Date createTime;

	/**
	 * 报工人
	 */
	private Long createUserId;

	/**
	 *修改时间
	 */
	private Date updateTime;

	/**
	 * 修改人
	 */
	private Long updateUserId;

	/**
	 * 报工状态【0:待报工，1:报工待审核,2:审核不通过,3:审核通过】
	 */
	private String batchReportStatus;

	/**
	 * 报工单图片名称(一级图片)
	 */
	private String batchImage1Name;

	/**
	 * 报工单图片名称(二级图片)
	 */
	private String batchImage2Name;

	/**
	 * 报工单图片名称(三级图片)
	 */
	private String batchImage3Name;

	/**
	 * 报工单图片名称(四级图片)
	 */
	private String batchImage4Name;

	/**
	 * 报工单图片名称(五级图片)
	 */
	private String batchImage5Name;
	/**
	 * 报工单图片名称(六级图片)
	 */
	private String batchImage6Name;
	/**
	 * 报工单图片名称(七级图片)
	 */
	private String batchImage7Name;
	/**
	 * 报工单图片名称(八级图片)
	 */
	private String batchImage8Name;
	/**
	 * 报工单图片名称(九级图片)
	 */
	private String batchImage9Name;
	/**
	 * 报工单图片路径(一级图片)
	 */
	private String batchImage1Path;
	/**
	 * 报工单图片路径(二级图片)
	 */
	private String batchImage2Path;
	/**
	 * 报工单图片路径(三级图片)
	 */
	private String batchImage3Path;
	/**
	 * 报工单图片路径(四级图片)
	 */
	private String batchImage4Path;
	/**
	 * 报工单图片路径(五级图片)
	 */
	private String batchImage5Path;
	/**
	 * 报工单图片路径(六级图片)
	 */
	private String batchImage6Path;
	/**
	 * 报工单图片路径(七级图片)
	 */
	private String batchImage7Path;
	/**
	 * 报工单图片路径(八级图片)
	 */
	private String batchImage8Path;
	/**
	 * 报工单图片路径(九级图片)
	 */
	private String batchImage9Path;
	/**
	 * 补充说明
	 */
	private String batchReportAddDesc;

	/**
	 * 完成数量
	 */
	private String completedCount;

	/**
	 * 合格数量
	 */
	private String qualifiedCount;

	/**
	 * 待报废数量
	 */
	private String bescrappedCount;

	/**
	 * 报废数量
	 */
	private String scrappedCount;

	/**
	 * 废品数量
	 */
	private String wasteCount;

	/**
	 * 重制数量
	 */
	private String remakeCount;
	/**
	 * 回用数量
	 */
	private String reuseCount;

	/**
	 * 审核完成数量
	 */
	private String verifyCompletedCount;

	/**
	 * 审核合格数量
	 */
	private String verifyQualifiedCount;

	/**
	 * 审核待报废数量
	 */
	private String verifyBescrappedCount;

	/**
	 * 审核报废数量
	 */
	private String verifyScrappedCount;

	/**
	 * 审核废品数量
	 */
	private String verifyWasteCount;

	/**
	 * 审核重制数量
	 */
	private String verifyRemakeCount;
	/**
	 * 审核回用数量
	 */
	private String verifyReuseCount;

	/**
	 * 报工编号
	 */
	private String reportNum;
	/**
	 * 删除标记
	 */
	private Integer deleteFlag;
	/**
	 * 审核人
	 */
	private Long auditUserId;
	/**
	 *审核时间
	 */
	private Date auditTime;

	/**
	 * 审核状态【0:待审核，1:审核通过,2:审核不通过 】
	 */
	private String auditStatus;
	/**
	 * 工单编号ID
	 */
	private Long orId;

	/**
	 * 产品
	 */
	private ProductEntity productEntity;
	/**
	 * 产线
	 */
	private BeltlineEntity beltlineEntity;
	/**
	 * 派工单
	 */
	private SendworkorderEntity sendworkorderEntity;
	/**
	 * 工序
	 */
	private OperationorderEntity operationorderEntity;
	/**
	 * 补报单
	 */
	private SendworkOrderMappingEntity sendworkOrderMappingEntity;
	/**
	 * 报工人用户名
	 */
	private  SysUserBo createUser;
	/**
	 * 审核人用户名
	 */
	private SysUserBo auditUser;
	/**
	 * 批次号
	 */
	private String batchNumber;
	/**
	 * 炉号
	 */
	private String stoveNumber;
	/**
	 * 公司ID
	 */
	private Long companyId;
	/**
	 * 操作人ID
	 */
	private Long opUserId;
	/**
	 * （保留字段，用来查询条件，不用数据库查询）
	 */
	private SysUserBo opUser;
	/**
	 * 班次ID (保留字段，用来查询条件，不用数据库查询）
	 */
	private Long shiftId;
	/**
	 * 班次（保留字段，用来查询条件，不用数据库查询）
	 */
	private ShiftEntity shiftEntity;
	/**
	 * 上班时间（保留字段，用来查询条件，不用数据库查询）
	 */
	private String operationTimes;
	/**
	 * 开始时间
	 */
	private String startTime;
	/**
	 * 结束时间
	 */
	private String endTime;
}
