package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * Lombok generates accessors, toString, equals and hashCode over every field, so nested entities
 * and timestamps all take part in equality.
 */
@Data
public class InboundOrderEntity implements Serializable {
    /**
     * Keep this value fixed while the fields stay compatible, since changing it makes previously
     * serialized instances fail to deserialize. Nested objects held in non-transient fields must
     * also be Serializable, or writing a populated instance throws NotSerializableException.
     */
    private static final long serialVersionUID = 1L;
    private Long id;
    //入库状态
    private String operateStatus;
    //库位Id
    private Long locationId;
    //货物类型id
    private Long productTypeId;
    //公司id
    private Long companyId;
    //入库类型
    private String inboundType;
    //货物数量
    private Long productCount;
    //产品自定义编码
    private String productOrderId;
    //客户id
    private Long customerId;
    //交货期
    private String deliveryTime;
    //备注
    private String comment;
    //创建时间
    private String createTime;
    //更新时间
    private Date updateTime;
    //是否删除标志
    private Integer deleteFlag;
    //最后更新人id
    private Long updateUserId;
    //创建人id
    private Long createUserId;
    //作废人员id
    private Long cancleUserId;
    //入库操作记录id
    private Long storageOperateId;
    //作废时间
    private String cancleTime;
    //兑换库位id
    private Long exchangeLocationId;
    //冷藏品名称
    private String productName;
    //冷藏品代码
    private String productCode;
    //冷藏品规格
    private String productSize;
    //库位名称（即库位编码）
    private String locationName;
    //订单编码
    private String orderNum;
    //客户名称
    private String customerName;
    //创建人姓名
    private String createUserName;
    //上次更新人姓名
    private String updateUserName;
    //作废操作人姓名
    private String cancleUserName;
    //货物对象
    private ProductEntity productEntity;
    //入库申请对应要操作的入库库位
    private StorageLocationInfoEntity locationEntity;
    //入库申请对应的订单
    private OrderEntity orderEntity;
    //发货作业id
    private Long sendWorkId;
    //映射关联实体
    private SendworkOrderMappingEntity sendworkOrderEntity;
    //入库类型名称
    private String inboundTypeName;
    //上游发货作业单编号
    private String sendworkOrderName;
    //保存入库申请关联的入库操作
    private StorageOperateOrderDto storageOperateEntity;
    //当前库位目前已有货物数量
    private Long locationProductExistCount;
    //实际入库日期
    private String inboundDay;
    //货物全局ID
    private String qrGlobalId;
}
