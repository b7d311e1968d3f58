/*
 * A serializable data holder for one line's production report on one day. It carries the
 * quantities first reported, a matching set of audited quantities, nine fixed image name/path
 * slots, audit and soft-delete state, and extra display fields such as department, line and user
 * names. Lombok's @Data generates getters, setters, equals, hashCode and toString over every
 * field, including the display-only ones, and @NoArgsConstructor adds an empty constructor beside
 * the hand-written one. The class has no logic of its own, so the code that fills it must keep
 * paired fields consistent.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 仪表间产品上报
 *
 */
@Data
@NoArgsConstructor
public class DeviceHouseProductReportEntity implements Serializable{

	/**
	 * Fixed at 1L so serialized forms keep the same version id when fields are added or removed.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Parameters follow field declaration order, with checkStatus first. Almost all of them are
	 * String or Long, so swapping two neighbours such as qualifiedCount and brokenCount still
	 * compiles and silently stores the values in the wrong fields.
	 */
	public DeviceHouseProductReportEntity(Boolean checkStatus, Long id, Long companyId, Long departmentId,
			Long beltlineId, String day, String finishCount, String qualifiedCount, String brokenCount,
			String wasteCount, String remadeCount, String reuseCount, String verifyFinishCount,
			String verifyQualifiedCount, String verifyBrokenCount, String verifyWasteCount, String verifyRemadeCount,
			String verifyReuseCount, String description, String image1Name, String image2Name, String image3Name,
			String image4Name, String image5Name, String image6Name, String image7Name, String image8Name,
			String image9Name, String image1Path, String image2Path, String image3Path, String image4Path,
			String image5Path, String image6Path, String image7Path, String image8Path, String image9Path,
			Long auditUserId, String auditUserName, String auditTime, String auditStatus, Integer deleteFlag,
			Long createUserId, Long updateUserId, String createTime, String updateTime, List<ImageObject> images,
			String departmentName, String departmentNum, String createUserName, String updateUserName,
			String beltlineName, String beltlineNum, String beltlinePlanOutput, String createStringTime,
			String updateStringTime, String statusName) {
		super();
		// The field initializer has already set false by this point, but a null argument
		// overwrites it. Only the no-args constructor is sure to leave checkStatus as false.
		this.checkStatus = checkStatus;
		this.id = id;
		this.companyId = companyId;
		this.departmentId = departmentId;
		this.beltlineId = beltlineId;
		this.day = day;
		this.finishCount = finishCount;
		this.qualifiedCount = qualifiedCount;
		this.brokenCount = brokenCount;
		this.wasteCount = wasteCount;
		this.remadeCount = remadeCount;
		this.reuseCount = reuseCount;
		this.verifyFinishCount = verifyFinishCount;
		this.verifyQualifiedCount = verifyQualifiedCount;
		this.verifyBrokenCount = verifyBrokenCount;
		this.verifyWasteCount = verifyWasteCount;
		this.verifyRemadeCount = verifyRemadeCount;
		this.verifyReuseCount = verifyReuseCount;
		this.description = description;
		this.image1Name = image1Name;
		this.image2Name = image2Name;
		this.image3Name = image3Name;
		this.image4Name = image4Name;
		this.image5Name = image5Name;
		this.image6Name = image6Name;
		this.image7Name = image7Name;
		this.image8Name = image8Name;
		this.image9Name = image9Name;
		this.image1Path = image1Path;
		this.image2Path = image2Path;
		this.image3Path = image3Path;
		this.image4Path = image4Path;
		this.image5Path = image5Path;
		this.image6Path = image6Path;
		this.image7Path = image7Path;
		this.image8Path = image8Path;
		this.image9Path = image9Path;
		this.auditUserId = auditUserId;
		this.auditUserName = auditUserName;
		this.auditTime = auditTime;
		this.auditStatus = auditStatus;
		this.deleteFlag = deleteFlag;
		this.createUserId = createUserId;
		this.updateUserId = updateUserId;
		this.createTime = createTime;
		this.updateTime = updateTime;
		// The list is stored by reference, so later changes to the caller's list show through this
		// entity.
		this.images = images;
		this.departmentName = departmentName;
		this.departmentNum = departmentNum;
		this.createUserName = createUserName;
		this.updateUserName = updateUserName;
		this.beltlineName = beltlineName;
		this.beltlineNum = beltlineNum;
		this.beltlinePlanOutput = beltlinePlanOutput;
		this.createStringTime = createStringTime;
		this.updateStringTime = updateStringTime;
		this.statusName = statusName;
	}
	
	/**
	 * ===用于前端展示
	 */
	private Boolean checkStatus = false;                       //列表页面当前行勾选状态
	/**
	 * ===基础字段
	 */
	private Long id;                                           //仪表间产品上报id
	private Long companyId;                                    //所属公司
	private Long departmentId;                                 //所属部室
	private Long beltlineId;                                   //生产线id
	/**
	 * Held as free text; nothing here checks its format or that it is present.
	 */
	private String day;                                        //所属日期（*）
	/**
	 * The counts are strings in kg, for example "12.5". Any sum or comparison must first parse
	 * them and handle null or blank values.
	 */
	private String finishCount;                                //产出量（kg）（*）
	private String qualifiedCount;                             //合格量（kg）（*）
	private String brokenCount;                                //破损量（kg）（*）
	private String wasteCount;                                 //废料量（kg）（*）
	private String remadeCount;                                //返炼量（kg）（*）
	private String reuseCount;                                 //回用量（kg）（*）
	/**
	 * The verify fields mirror the six reported counts one for one. They are independent, so
	 * setting finishCount never changes verifyFinishCount.
	 */
	private String verifyFinishCount;                          //产出量(经审核)（kg）（*）
	private String verifyQualifiedCount;                       //合格量(经审核)（kg）（*）
	private String verifyBrokenCount;                          //破损量(经审核)（kg）（*）
	private String verifyWasteCount;                           //废料量(经审核)（kg）（*）
	private String verifyRemadeCount;                          //返炼量(经审核)（kg）（*）
	private String verifyReuseCount;                           //回用量(经审核)（kg）（*）
	private String description;                                //说明
	/**
	 * Slot N of the names pairs with imageNPath of the same N. With nine fixed slots, a tenth
	 * image has no field here.
	 */
	private String image1Name;                                 //图片1-原始图片名
	private String image2Name;                                 //图片2-原始图片名
	private String image3Name;                                 //图片3-原始图片名
	private String image4Name;                                 //图片4-原始图片名
	private String image5Name;                                 //图片5-原始图片名
	private String image6Name;                                 //图片6-原始图片名
	private String image7Name;                                 //图片7-原始图片名
	private String image8Name;                                 //图片8-原始图片名
	private String image9Name;                                 //图片9-原始图片名
	private String image1Path;                                 //图片1-存储图片名
	private String image2Path;                                 //图片2-存储图片名
	private String image3Path;                                 //图片3-存储图片名
	private String image4Path;                                 //图片4-存储图片名
	private String image5Path;                                 //图片5-存储图片名
	private String image6Path;                                 //图片6-存储图片名
	private String image7Path;                                 //图片7-存储图片名
	private String image8Path;                                 //图片8-存储图片名
	private String image9Path;                                 //图片9-存储图片名
	private Long auditUserId;                                  //审核人id
	private String auditUserName;                              //审核人姓名
	private String auditTime;                                  //通过时间
	/**
	 * The codes are strings, so tests must compare text, for example "1".equals(auditStatus),
	 * rather than numbers.
	 */
	private String auditStatus;                                //审核状态（0-未审核；1-审核通过；2-退回）
	/**
	 * An Integer, so it is null on an entity built with the no-args constructor until it is set.
	 */
	private Integer deleteFlag;                                //删除标识（0-正常；1-删除）
	private Long createUserId;                                 //创建人id
	private Long updateUserId;                                 //修改人id
	private String createTime;                                 //创建时间
	private String updateTime;                                 //修改时间
	/**
	 * 扩展属性
	 */
	private List<ImageObject> images;                          //图片对象集合
	/**
	 * From here on the fields are for display only. They still take part in equals, hashCode and
	 * toString, as checkStatus does, so two reports with the same stored data can compare unequal.
	 */
	private String departmentName;                             //所属部室
	private String departmentNum;                              //所属部室(编号)
	private String createUserName;                             //创建人
	private String updateUserName;                             //修改人
	private String beltlineName;                               //生产线名称 (编号)
	private String beltlineNum;                                //生产线编号 (名称)
	/**
	 * Kept as a string like the counts, so comparing planned output with finishCount needs both
	 * values parsed.
	 */
	private String beltlinePlanOutput;                         //生产线当日计划量
	/**
	 * Kept alongside createTime, which is also a String. Nothing in this class converts one into
	 * the other, so both must be set separately.
	 */
	private String createStringTime;                           //创建时间（字符串）
	private String updateStringTime;                           //修改时间（字符串）
	/**
	 * Not derived from auditStatus here. A setter call on either one leaves the other unchanged.
	 */
	private String statusName;                               	//审核状态（中文)
}
