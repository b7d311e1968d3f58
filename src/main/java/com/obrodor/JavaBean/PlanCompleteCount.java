/*
 * Holds a plan's dispatched and still-uncompleted counts on top of the counts inherited from
 * BaseCount. The overrides zero or null-fill these two fields after the parent has done the same
 * for its own fields, and calcUnCompleteCount derives the pending count from the dispatched and
 * completed values.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;

/**
 * 计划完成数量计算结果封装类
 */
public class PlanCompleteCount extends BaseCount implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long planId;
    // 派工数量
    private Long dispatchCount;
    // 待完成
    private Long unCompleteCount;

    public Long getPlanId() {
        return planId;
    }

    public void setPlanId(Long planId) {
        this.planId = planId;
    }

    public Long getDispatchCount() {
        return dispatchCount;
    }

    public void setDispatchCount(Long dispatchCount) {
        this.dispatchCount = dispatchCount;
    }


    public Long getUnCompleteCount() {
        return unCompleteCount;
    }

    public void setUnCompleteCount(Long unCompleteCount) {
        this.unCompleteCount = unCompleteCount;
    }

    @Override
    public void fillAllZero() {
        // The parent is called first so that the inherited counts are reset along with the two
        // declared here.
        super.fillAllZero();
        dispatchCount = unCompleteCount = 0L;
    }

    @Override
    public void fillNull2Zero() {
        super.fillNull2Zero();
        // Only null fields are replaced, so counts that are already set are kept.
        if (dispatchCount == null) dispatchCount = 0L;
        if (unCompleteCount == null) unCompleteCount = 0L;
    }

    /**
     * Computes dispatched minus completed, so 10 dispatched and 7 completed gives 3. If either
     * value is null the result is 0, which avoids an unboxing exception. Nothing clamps the
     * result, so 5 dispatched and 7 completed gives -2.
     */
    public void calcUnCompleteCount() {
        if (dispatchCount == null || getCompletedCount() == null) {
            unCompleteCount = 0L;
        } else {
            unCompleteCount = dispatchCount - getCompletedCount();
        }
    }
}
