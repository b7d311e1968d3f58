/*
 * Groups the objects that make up one child work order: its operation process, production line,
 * order mapping and completion count. Each is held by reference behind plain getters and setters,
 * with no validation or defaults.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;

/**
 * 子工单合体
 */
public class CombineChildSendworkMappingEntity implements Serializable {
    //作业工艺
    private OperationorderEntity operationorderEntity;

    //流水线
    private BeltlineEntity beltlineEntity;

    //子工单
    private SendworkOrderMappingEntity sendworkOrderMappingEntity;

    //子工单数量
    private ChildCompleteCount childCompleteCount;

    public OperationorderEntity getOperationorderEntity() {
        return operationorderEntity;
    }

    /**
     * Setters store the given object itself, so later changes to it show through this holder. Null
     * is accepted and is handed back unchanged by the getter.
     */
    public void setOperationorderEntity(OperationorderEntity operationorderEntity) {
        this.operationorderEntity = operationorderEntity;
    }

    public BeltlineEntity getBeltlineEntity() {
        return beltlineEntity;
    }

    public void setBeltlineEntity(BeltlineEntity beltlineEntity) {
        this.beltlineEntity = beltlineEntity;
    }

    public SendworkOrderMappingEntity getSendworkOrderMappingEntity() {
        return sendworkOrderMappingEntity;
    }

    public void setSendworkOrderMappingEntity(SendworkOrderMappingEntity sendworkOrderMappingEntity) {
        this.sendworkOrderMappingEntity = sendworkOrderMappingEntity;
    }

    public ChildCompleteCount getChildCompleteCount() {
        return childCompleteCount;
    }

    public void setChildCompleteCount(ChildCompleteCount childCompleteCount) {
        this.childCompleteCount = childCompleteCount;
    }
}
