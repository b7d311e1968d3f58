/*
 * Serializable bean carrying project, field and snapshot ids plus audit columns. Lombok's @Data
 * supplies its accessors, equals, hashCode and toString.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class SnapshotProjectFieldEntity implements Serializable{
	private static final long serialVersionUID = 1L;
	
    private Long id;

    private Long createUserId;

    private Date createTime;

    private Long updateUserId;

    private Date updateTime;

    private Integer deleteFlag;

    private Long companyId;

    /**
     * The ids are boxed Longs, so an unset id stays null rather than zero.
     */
    private Long projectId;

    private Long fieldId;

    private Long snapshotProjectId;

    private Long snapshotFieldId;

    private Integer red;

}
