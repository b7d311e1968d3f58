/*
 * A plain serializable data holder with no logic of its own, linking an id to table, info,
 * edit-tab, company, field, user and role ids alongside display settings; Lombok generates
 * getters, setters, equals, hashCode and toString.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;
import lombok.ToString;

// 编辑中间表
@Data
@ToString
public class SupportDynamicFieldUserForm implements Serializable {

    /**
     * These ids are boxed Longs, so an unset value stays null rather than zero, and Lombok's
     * equals and hashCode include every field.
     */
    private Long id;

    private Long tableId;

    private Long infoId;

    private Long editTabId;

    /**
     * 别名
     */
    private String name;

    /**
     *
     * 描述
     */
    private String fd;

    /**
     *
     * 排序
     */
    private Integer orderVal;

    /**
     *
     * 宽
     */
    private Integer floatVal;

    /**
     * 字体字号样式
     */
    private Integer styleFunc;

    /**
     * 字段类型
     */
    private Integer fieldType;

    /**
     *
     * 展示形式
     */
    private Integer displayVal;

    /**
     *
     * 公司id
     */
    private Long companyId;
    /**
     *
     * 自定义字段id
     */
    private Long fieldId;

    /**
     *
     * 自定义分配类型
     */
    private Integer customType;

    /**
     *
     * 自定义用户id
     */
    private Long customUserId;

    /**
     *
     * 自定义角色id
     */
    private Long customRoleId;

}
