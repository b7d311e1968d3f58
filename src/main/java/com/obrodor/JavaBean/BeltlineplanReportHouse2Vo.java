/*
 * Holds one warehouse in/out report row with its display text, product, batch numbers and
 * measurement values, and Lombok generates the accessors. The hand-written methods replace
 * Lombok's defaults for productName and labelC. setProductName keeps the nested ProductEntity in
 * step with the plain name field. getOutShow builds the out house/location text, and getLabelC
 * falls back to that text when no label is stored.
 */
package com.obrodor.JavaBean;

import com.obrodor.Util.StringUtils;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

@Data
public class BeltlineplanReportHouse2Vo implements Serializable{
    private static final long serialVersionUID = 1L;

    boolean isFirst = false;
    private Long id;  // 主键
    private Long reportId;  // 入库id
    private Integer inTypes;  // -- 入库类型
    private String inVerify;  // -- 校验结果
    private Long inHouseId;  // -- 操作后仓位id
    private String inHouseIdShow;  // -- 操作后仓位id
    private Long inLocationId;  // -- 操作后位置id
    private String inLocationIdShow;  // -- 操作后位置id
    private Long inOrderId;  // -- 订单id
    private String inOrderIdShow;  // -- 订单id
    private String inCount;  // -- 入库数量
    private BigDecimal inWeight;  // -- 入库重量
    private Integer outTypes;  // --出库类型
    private String outVerify;  // -- 校验码
    private Long outHouseId;  // -- 操作后仓位id
    private String outHouseIdShow;  // -- 操作后仓位id
    private Long outLocationId;  // -- 操作后位置id
    private String outLocationIdShow;  // -- 操作后位置id
    private Long outOrderId;  // -- 出库-订单id
    private String outOrderIdShow;  // -- 出库-订单id
    private BigDecimal outCount;  // -- 出库数量
    private BigDecimal outWeight;  // -- 出库重量
    private String inOutOpType;  // -- 类型
    private Long productId;  // -- 测关 - 成品id
    private ProductEntity productIdShow;  // -- 测关 - 成品id
    private String productName;  // -- 测关 - 成品id 名字
    private String outBatchNum;  // -- 出库产品批次号
    private String inBatchNum;  // -- 入库产品批次号

    private String labelC;  //操作后位置c标签
    private double minValue;  // -- 测关最小值
    private double multiply;  // -- 乘上差值

    /**
     * The first call creates productIdShow, so afterwards the plain field and the nested entity
     * hold the same name, and later calls overwrite both.
     */
    public void setProductName(String productName) {
        if (this.productIdShow==null){
            this.productIdShow=new ProductEntity();
            this.productIdShow.setProductName(productName);
            this.productName=productName;
        }else{
            this.productName=productName;
            this.productIdShow.setProductName(productName);
        }

    }
    /**
     * Reads only from productIdShow, so it returns null until setProductName or setProductIdShow
     * has supplied an entity.
     */
    public String readProductName() {
        if(this.productIdShow==null){
            return null;
        }else{
            return this.productIdShow.getProductName();
        }

    }
    // 仓位/位置，无位置时只取仓位
public String getOutShow() {
    // For example, house "A1" with location "03" gives "A1/03", and an empty or null location
    // gives just "A1".
    if (StringUtils.isNotEmpty(this.getOutLocationIdShow())){
        return this.getOutHouseIdShow()+"/"+this.getOutLocationIdShow();
    }else{
        return this.getOutHouseIdShow();
    }
}

    /**
     * A null or empty labelC yields getOutShow() instead, so an unset label still shows the
     * house/location text.
     */
    public String getLabelC() {
        if (StringUtils.isEmpty(labelC)){
            return this.getOutShow();
        }else {
            return labelC;
        }

    }
}
