/*
 * Holds one company-scoped configuration item, with its code, name, current and default values,
 * audit users and times, and a delete flag; Lombok generates accessors, equals, hashCode and
 * toString, and unlike the form class it is not Serializable.
 */
package com.obrodor.JavaBean;

import java.util.Date;

import lombok.Data;
import lombok.ToString;

// 系统参数设置
@Data
@ToString
public class SysCompanyConfigEntity {

    private Long id;

    /**
     * 创建用户
     */
    private Long createUserId;

    /**
     *
     * 创建时间
     */
    private Date createTime;

    /**
     *
     * 修改用户
     */
    private Long updateUserId;

    /**
     *
     * 修改时间
     */
    private Date updateTime;

    /**
     *删除标识
     */
    private Integer deleteFlag;

    /**
     *所属企业
     */
    private Long companyId;

    /**
     *标识
     */
    private String code;

    /**
     *配置项
     */
    private String name;

    /**
     *地域划分
     */
    private String valAreaDic;
    /**
     *值
     */
    private String val;

    /**
     * 默认值
     */
    private String dfVal;

    /**
     * Holds a whole nested entity rather than an id, so the generated toString, equals and
     * hashCode call that entity's own methods.
     */
    private DictionaryDataEntity valDictionaryDataEntity;
}
