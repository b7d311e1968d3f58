package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * <p>
 *  数接单个拣货单记一条次数
 * </p>
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class PickingRecordStaticsCount extends BaseCount implements Serializable{

    private Long pickingId;

    /**
     * A single shared, non-final instance: any change made through it is seen by every caller.
     */
    public static PickingRecordStaticsCount NULL_COUNT = new PickingRecordStaticsCount();

    // The shared empty count holds zeros instead of nulls
    static {
        NULL_COUNT.fillNull2Zero();
    }

    /**
     * Only delegates to BaseCount.
     */
    @Override
    public void fillNull2Zero(){
        super.fillNull2Zero();
    }
}
