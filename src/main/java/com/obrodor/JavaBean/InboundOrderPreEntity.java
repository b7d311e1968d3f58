/*
 * Adds audit fields, a linked report order and a global id to the inbound order. Lombok's
 * generated equals and hashCode leave out the parent's fields by default.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class InboundOrderPreEntity extends InboundOrderEntity implements Serializable {

    /**
     * 版本标识，用于序列化
     */
    private static final long serialVersionUID = 1L;

    /**
     * Package-private and a Boolean that starts as false, separate from the String checkStatus
     * below.
     */
    Boolean mCheckStatus = false;
    private String checkStatus;
    private Date auditTime;
    private Long auditUserId;
    private String reportId;
    private SysUserBo auditUser;
    private DevicehouseReportOrderEntity devicehouseReportOrderEntity;
    private String qrGlobalId;
}
