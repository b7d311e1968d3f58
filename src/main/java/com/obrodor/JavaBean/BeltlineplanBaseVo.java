/*
 * Carries one production-line plan record between layers as a Lombok @Data bean, so each field
 * gets a getter and setter, and the class gets equals, hashCode and toString built from its
 * fields. Raw ids sit beside resolved objects and display strings, such as the Show and Str
 * fields. The class only stores values, so whatever fills it must set both sides. Nested plans are
 * kept in lists of this same type, which forms a tree. Layout fields such as rowspan and colspan
 * describe how a row is drawn in a table. workDayByTime is transient, so Java serialization and
 * Lombok's equals and hashCode skip it.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Set;

import lombok.Data;
import net.minidev.json.annotate.JsonIgnore;

/**
 * 流水线计划表
 *
 */
@Data
public class BeltlineplanBaseVo extends TableVo implements Serializable {
    /**
     * Written into the serialized stream; a stream carrying a different value is rejected when
     * read back.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A wrapper Boolean that starts at false, so a new object reads false, but the setter can
     * still store null; Lombok names its getter getCheckStatus rather than isCheckStatus.
     */
    Boolean checkStatus=false;


    private Long id;

    //公司id
    private Long companyId;

    //班组(流水线)id
    private Long beltlineId;
    /**
     * Set separately from beltlineId; nothing here keeps the id and the object in step, so
     * changing one means updating the other too.
     */
    private BeltlineEntity beltlineEntity;

    //产品id
    private Long productId;
    private ProductEntity productEntity;


    //计划方量
    private Double planNum;


    //发工时间起始合并字段
    private Date sendworkStartDate;
    private Date sendworkEndDate;
    /**
     * Text form of the start and end dates above; it is set on its own and is not derived from
     * them in this class.
     */
    private String sendworkStartEndDateStr;

    //流转时间(入场时间)合并字段
    private String inDate;
    private String inDateStr;
    //客户id
    private Long customerId;
    private CustomerInfoEntity customerInfoEntity;
    //物料需求表id
    private Long materialRequireId;
    private String materialRequireIdShow;
    //物料id
    private Long materialId;
    private String materialIdShow;

    //备注
    private String remark;

    //状态 明细表
    private Integer status;
    /**
     * Display text for status, stored independently of the Integer above.
     */
    private String statusName;
    //采集量
    private BigDecimal gatherCount;
    //已报量
    private Double completedCount;
    //合格量
    private BigDecimal qualifiedCount;
    //待报废量
    private BigDecimal bescrappedCount;
    //已报废量
    private BigDecimal scrappedCount;
    //废料量
    private BigDecimal wasteCount;
    //返修量
    private BigDecimal remakeCount;
    //待追溯
    private BigDecimal blameCount;
    //返用量
    private BigDecimal reuseCount;
    /**
     * A whole-number rate with completeRateShow as its text form; neither is computed here.
     */
    private Integer completeRate;
    private String completeRateShow;
    //审核人
    private Long auditUserId;
    private SysUserBo auditUser;
    //审核时间
    private Date auditTime;
    //完成人
    @Deprecated
    private Long completeUserId;
    @Deprecated
    private SysUserBo completeUser;
    @Deprecated
    //完成时间
    private Date completeTime;
    @Deprecated
    private Long errorCompleteUserId;
    @Deprecated
    private SysUserBo errorCompleteUser;
    @Deprecated
    private Date errorCompleteTime;
    //类型
    private Integer type;
    //总完成时间
    private Date allCompleteTime;
    //总完成时间不根据用户选择的变化
    private String allCompleteTimeStr;
    //完成备注
    private String completeNote;
    //完成类型id(多个 逗号分隔)
    private String completeTypeIds;
    //完成类型id(多个 )
    private List<Long> completeTypeIdList;
    //完成类型名称(多个 逗号分隔)
    private String completeTypesShow;

    //暂停人
    private Long stopUserId;
    private SysUserBo stopUser;
    //暂停日期
    private Date stopTime;
    //重启人
    private Long restartUserId;
    private SysUserBo restartUser;
    //重启日期
    private Date restartTime;
    //继续人
    private Long continueUserId;
    private SysUserBo continueUser;
    //继续日期
    private Date continueTime;
    //取消完成人id
    private Long allUpdateUserId;
    //取消完成人
    private SysUserBo allUpdateUser;
    //取消完成时间
    private Date allUpdateTime;

    //重新分配id
    private Long redistributionId;
    private Long redistributionUserId;
    private SysUserBo redistributionUser;
    private Date redistributionTime;


    //消息最大id
    private Long messageMaxId;


    //实际操作人
    private List<Long> operUserIdList;
    /**
     * Names are kept as one string beside the id list; the class does not rebuild either from the
     * other.
     */
    private String operUserNames;

    //合格量(公斤)
    private BigDecimal qualifiedWeightCount;

    //操作工序id
    private List<Long> operateOrderIdList;
    private String operateOrderIdShow;
    //所属工序id
    @Deprecated
    private Long preDeviceOrderId;
    @Deprecated
    private OperationorderEntity preDeviceOrderShow;

    //表头部分
    private String dataId;
    //合并行
    private Integer rowspan;
    //合并列
    private Integer colspan;
    //序号
    private Integer indexNo;
    /**
     * Separate from indexNo; both are plain values with no link between them here.
     */
    private Integer index;
    //是否合计行
    private boolean totalRow;
    //完成计划
    private String completedPlan;
    //子表内容
    private List<BeltlineplanBaseVo> children;



    //产量
    private Long outPut;
    //产量进度值
    private String outPutProgressVal;
    //产量进度
    private String outPutProgress;
    //产量进度显示名称
    private String outPutProgressShow;

    //工作天数
    private Integer workDay;
    //合并发工日期(中间)
    private boolean middleSendworkDate;

    //返用重量
    private BigDecimal reuseWeightCount;
    private Integer dayOnDate;

    //理论完成所花的天数
    private String theoryWorkDay;
    //理论完成所花的天数(当前)
    private Integer theoryWorkDayNow;
    //理论完成量
    private BigDecimal theoryCompletedCount;
    //理论完成百分比
    private String theoryCompleteRateShow;

    //按时间记录的工作日
    @JsonIgnore
    private  transient  Set<String> workDayByTime;
    //总天数
    private Integer allDay;
    /**
     * Integer companion to allDay; both are set from outside, and no code here ties them together.
     */
    private Integer allDayShow;

    //完成计划人ID
    private Long allCompleteUserId;
    private SysUserBo allCompleteUser;
    //派工模式
    private  Integer dispatchingModel;

    //前工序库存数量
    private BigDecimal preOrderInventoryQuantity;

    //重新分配的计划
    private BeltlineplanBaseVo redistributionIdVo;
    //重新分配的子类
    private List<BeltlineplanBaseVo> redistributionChildren;
    //删除标识
    private  Integer deleteFlag;

    //最终的订单
    private String ordersStr;
    // 计划类型
    private  Integer planType;

    //计划提货时间
    private Date deliveryTime;
    //计划提货时间String
    private String deliveryTimeStr;

    //父计划ID
    private  Long  planBaseId;
    /**
     * Display value for planBaseId; planBaseVo below can hold the parent plan itself, so a plan
     * can point up to its parent while children point down.
     */
    private  String planBaseIdShow;
    private  BeltlineplanBaseVo planBaseVo;
    //计划编号
    private  String planCode;
    //组织管线信息
    private Long operationArtlineId;
    /**
     * Type, text, display text and id list for the same pipeline as operationArtlineId, all filled
     * from outside.
     */
    private Integer operationArtlineType;
    private String operationArtlineStr;
    private String operationArtlineStrShow;
    private List<Long> operationArtlineOrderList;
    //管线对应的部门id
    private Long departmentId;
    //计算进度个数的ID
    private  List<Long> countDataBaseIdList;
    //子节点ID
    private  List<Long> childDataBaseIdList;
    //技术单id
    private Long technologyOrderId;
    /**
     * Holds the technology order as an OperationorderEntity, the same type used for
     * preDeviceOrderShow.
     */
    private OperationorderEntity technologyOrderIdShow;
    //技术单计算出来的技术单 id
    private Long technologyOrderCalculateId;

    //预计预警
    private boolean beltlineplanWarning;
    //超时预警
    private boolean outTime;

}
