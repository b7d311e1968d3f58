/*
 * Holds one order's data for passing between layers: the order itself, its audit and cancel
 * details, progress counts, and the linked customer and product mappings. Lombok's @Data generates
 * the accessors, equals and hashCode. The handwritten toString replaces Lombok's generated one and
 * builds a one-line label from the order number, the customer name and the product names.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * Accessors are generated for every non-static field, including the package-private checkStatus.
 */
@Data
public class OrderDto implements Serializable {
    //选中状态
    Boolean checkStatus =false;

    private Long id;

    /**
     * 客户id
     */
    private Long customerId;

    /**
     * 订单号
     */
    private String orderNum;

    /**
     * 合同号
     */
    private String contractNum;

    /**
     * 包装方式
     */
    private String wrapperStyle;

    /**
     * 交货时间
     */
    private String deliveryDate;

    /**
     * 交货地点
     */
    private String deliveryAddr;

    /**
     * 备注
     */
    private String remark;

    /**
     * 状态
     */
    private String status;


    private Long companyId;


    private Date createTime;
    private Date updateTime;

    private Long createUserId;
    private Long updateUserId;
    private Integer deleteFlag;


    private String inPercent;
    private Long inCount;
    private Long outCount;
    private String outPercent;
    private Long totalOrderCount;

    /**
     * Nothing in this class keeps these user objects in step with createUserId, updateUserId,
     * cancelUserId or auditUserId; each is set on its own.
     */
    private SysUserBo createUser;
    private SysUserBo updateUser;


    private CustomerInfoEntity customerInfoEntity;


    /**
     * toString reads this list and copes with the list being null and with null entries in it.
     */
    private List<OrderProductMappingDto> productMappings;

    /**
     * 取消时间
     */
    private Date cancelTime;

    /**
     * 取消人id
     */
    private Long cancelUserId;

    /**
     * 取消类型
     */
    private String cancelType;

    /**
     * 关联的调度生产订单id
     */
    private Long dispatchOrderId;

    /**
     * 审核时间
     */
    private Date auditTime;

    /**
     * 审核人id
     */
    private Long auditUserId;

    private SysUserBo cancelUser;
    private SysUserBo auditUser;

    /**
     * 关联的调度生产订单NUM
     */
    private String dispatchOrderNum;

    /**
     * 用户成型方法ID
     */
    private String formingMethodId;

    /**
     * 用户成型方法名称
     */
    private  String  formingMethodIdShow;

    /**
     * 用户原料ID
     */
    private String materialRequireId;

    /**
     * 用户原料名称
     */
    private  String  materialRequireIdShow;

    /**
     * 用户材料ID
     */
    private  String  materialId ;

    /**
     * 用户材料名称
     */
    private  String  materialIdShow;

    /**
     * 外贸订单号
     */
    private String outOrderNum;


    /**
     * 外贸合同号
     */
    private String outContractNum;


    // 订单号-客户名称-产品名称(逗号分隔)
    @Override
    public String toString() {
        // Unset mappings or product entities are skipped and an unset customerInfoEntity shows
        // as null. For order "A1", customer "X" and products "P","Q" the result is "A1-X-P,Q";
        // with no mappings it is "A1-X-".
        StringBuilder builder = new StringBuilder();
        // Putting the null test in the loop condition turns a null list into an empty product part
        // instead of an exception.
        for (int i = 0; productMappings != null && i < productMappings.size(); i++) {
            if (productMappings.get(i) == null || productMappings.get(i).getProductEntity() == null) {
                continue;
            }
            // The comma goes only before the second and later names, so there is no leading
            // separator; a product whose name is null adds the text "null".
            if (builder.length() == 0) {
                builder.append(productMappings.get(i).getProductEntity().getProductName());
            } else {
                builder.append(",");
                builder.append(productMappings.get(i).getProductEntity().getProductName());
            }
        }
        // String concatenation prints a null order number or customer name as "null", so the label
        // never throws on unset fields.
        return getOrderNum() + "-" + (customerInfoEntity == null ? null : customerInfoEntity.getName()) + "-" + builder.toString();
    }
}
