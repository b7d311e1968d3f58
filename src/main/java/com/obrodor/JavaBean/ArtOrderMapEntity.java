/*
 * Serializable record linking an order to an art code, operation times, art line and operation
 * order, with creation metadata; no accessors are declared.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.Date;

public class ArtOrderMapEntity implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible class changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * id
     */
    private Long id;

    /**
     * orderId
     */
    private Long orderId;

    private String artCode;

    private String operationTimes;

    private Long artlineId;

    /**
     * 工序工单
     */
    private OperationorderEntity operationorderEntity;
    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 创建人
     */
    private Long createUserId;
}
