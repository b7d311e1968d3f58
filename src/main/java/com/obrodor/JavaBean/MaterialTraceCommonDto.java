package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class MaterialTraceCommonDto implements Serializable {


  /**材料批次号*/
  private String batchNumber;
  /**产品ID*/
  private Long productId;
  /**客户ID*/
  private Long customerId;
  /**材料需求ID*/
  private Long materialRequireId;
  /**材料ID*/
  private Long materialId;
  /**备注*/
  private String remark;
  /**材料溯源ID集合*/
  private String parentTraceIds;
  /**创建操作类型*/
  private Integer crtOpType;
  /**创建操作类型展示*/
  private Integer crtOpTypeDis;
  /**创建溯源流水ID*/
  private Long crtLogId;
  /**状态*/
  private Integer status;
  /**创建人ID*/
  private Long createUserId;
  /**创建时间*/
  private Date createTime;
  /**修改人ID*/
  private Long updateUserId;
  /**更新时间*/
  private Date updateTime;
  /**公司ID*/
  private Long companyId;
  /**重启溯源人ID*/
  private Long restartUserId;
  /**重启溯源时间*/
  private Date restartTime;
  /**建立终止完成追溯人ID*/
  private Long  finUserId;
  /**建立终止完成追溯时间*/
  private Date finTime;
}
