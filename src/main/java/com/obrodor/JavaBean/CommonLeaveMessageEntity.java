/*
 * Holds one business message: who created and last updated it and when, the owning company, a type
 * code with the ID of the record it belongs to, and the text. Lombok @Data generates accessors,
 * equals, hashCode and toString, while the static constant sits outside them.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;

/**
 * 业务留言实体
 */
@Data
public class CommonLeaveMessageEntity implements Serializable {

    /**
     * An explicit version keeps serialized copies readable after fields change, instead of relying
     * on a computed one.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 是否可以删除
     */
    private boolean canDelete;

    /**
     * 主键ID
     */
    private Long id;

    /**
     * 创建人ID
     */
    private Long createUserId;
    /**
     * 创建人姓名
     */
    private String createUserName;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 更新人ID
     */
    private Long updateUserId;
    /**
     * 更新人姓名
     */
    private String updateUserName;
    /**
     * 更新时间
     */
    private String updateTime;
    /**
     * 删除标志
     */
    private Integer deleteFlag;
    /**
     * 业务所属公司ID
     */
    private Long companyId;

    /**
     * 类型：1：输送带计划
     */
    private Integer type;

    /**
     * 类型ID
     */
    private Long typeId;
    /**
     * 留言内容
     */
    private String note;

    /**
     * 输送带计划留言
     */
    public static final Integer TYPE_BELTLINE_PLAN = 1;

}
