/*
 * Bundles the objects that describe one parent work order: its operation flow, the order itself,
 * its production plan, its product and its completion count. All are exposed through plain getters
 * and setters. No serialVersionUID is declared, so Java derives one from the class structure, and
 * adding or removing a field breaks older serialized copies.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;

/**
 * 父工单
 */
public class CombineParentSendworkorderEntity implements Serializable {
    //作业流程
    private OperationArtlineEntity operationArtlineEntity;

    //  父工单
    private SendworkorderEntity sendworkorderEntity;

    //  生产计划
    private PlanEntity planEntity;

    //  父工单数量
    private PerentCompleteCount perentCompleteCount;

    //产品
    private ProductEntity productEntity;

    /**
     * Fields are independent: setting one leaves the others untouched, so a caller may fill only
     * some of them and the rest stay null.
     */
    public ProductEntity getProductEntity() {
        return productEntity;
    }

    public void setProductEntity(ProductEntity productEntity) {
        this.productEntity = productEntity;
    }

    public OperationArtlineEntity getOperationArtlineEntity() {
        return operationArtlineEntity;
    }

    public void setOperationArtlineEntity(OperationArtlineEntity operationArtlineEntity) {
        this.operationArtlineEntity = operationArtlineEntity;
    }

    public SendworkorderEntity getSendworkorderEntity() {
        return sendworkorderEntity;
    }

    public void setSendworkorderEntity(SendworkorderEntity sendworkorderEntity) {
        this.sendworkorderEntity = sendworkorderEntity;
    }

    public PlanEntity getPlanEntity() {
        return planEntity;
    }

    public void setPlanEntity(PlanEntity planEntity) {
        this.planEntity = planEntity;
    }

    public PerentCompleteCount getPerentCompleteCount() {
        return perentCompleteCount;
    }

    public void setPerentCompleteCount(PerentCompleteCount perentCompleteCount) {
        this.perentCompleteCount = perentCompleteCount;
    }
}
