/*
 * Mutable record of a grinding-wheel change on a device, with Lombok generating accessors, equals,
 * hashCode, toString and both constructors. Related users, beltline and device appear both as raw
 * ids and as optional nested objects, and all times are kept as strings.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @Description 换磨轮记录表
 **/
@Data
@AllArgsConstructor
@NoArgsConstructor
public class DevicehouseChangeGrindingWheelEntity implements Serializable {

   /**
    * Fixed serialization version id; changing it stops previously serialized instances from
    * deserializing.
    */
   private static final long serialVersionUID = 1L;

   /**
    * Only the no-arg constructor keeps this false default, while the all-args constructor takes it
    * as its first parameter and may set null.
    */
   private Boolean checkStatus = false;

   /**
    * Stays null after the no-arg constructor until assigned.
    */
   private Long id;  //主键

   /** 流水线id **/
   private Long beltlineId;
   /** 设备id **/
   private Long deviceId;
   /** 已加工数量 **/
   private Long machiningNum;
   /** 审核状态 **/
   private String  auditStatus;
   /** 上次换刀人id **/
   private Long lastChangeUserId;
   /** 上次换刀时间**/
   private String  lastChangeTime;
   /** 此次换刀人id **/
   private Long thisChangeUserId;
   /** 此次换刀时间**/
   private String  thisChangeTime;
   /** 审核人id **/
   private Long auditUserId;
   /** 审核时间 **/
   private String  auditTime;
   /** 数据是否被删除 **/
   private Integer deleteFlag;
   /** 公司id   **/
   private Long companyId;
   /** 更新时间**/
   private String updateTime;
   /** 更新员工id **/
   private Long updateUserId;

   /** 上次换刀人员信息   **/
   private SysUserBo lastChangeUser;
   /** 此次换刀人员信息   **/
   private SysUserBo thisChangeUser;
   /** 最后修改人员信息   **/
   private SysUserBo updateUser;
   /** 审核人员信息   **/
   private SysUserBo auditUser;
   /** 流水线信息      **/
   private BeltlineEntity beltlineEntity;
   /** 设备信息       **/
   private DeviceEntity deviceEntity;

}
