/*
 * Lombok data bean for picked work-order counts per mapping id, extending BaseCount; equality and
 * hashCode ignore the inherited fields because callSuper is false.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * <p>
 * 已领取的工单统计
 *
 * </p>
 */
@ToString
@NoArgsConstructor
@EqualsAndHashCode(callSuper = false)
@Data
public class ArleadyReceiveSendworkOrderCount extends BaseCount implements Serializable {
    /**
     * 人员
     */
    private Long mappingId;

    /**
     * 领取工单数
     */
    private Long pickingCount;

    /**
     * 已领工单数
     */
    private Long workCount;

    /**
     * 完成率
     */
    private Long completeRate;

    /**
     * 数值为空 返回为零
     */
    @Override
    public void fillNull2Zero() {
        // Only delegates to the BaseCount version; this override does not itself set any of the
        // four fields declared here.
        super.fillNull2Zero();
    }
}
