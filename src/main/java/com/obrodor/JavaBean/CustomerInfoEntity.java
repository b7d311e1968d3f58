/*
 * Describes one customer by codes, names, contact details and marking colour. checkStatus starts
 * as false rather than null, so an entry built by the no-argument constructor is unchecked.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 客户信息
 */
@Data
public class CustomerInfoEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 是否选中
     */
    private Boolean checkStatus = false;
    private Long id;
    /**
     * 客户编码
     */
    private String customerCode;
    /**
     * 客户名称
     */
    private String name;
    /**
     * 中文简称
     */
    private String chSimpleName;
    /**
     * 英文简称
     */
    private String enSimpleName;
    /**
     * 企业类型
     */
    private String enterpriseType;
    /**
     * 地区
     */
    private String areaFullName;
    /**
     * 联系人
     */
    private String contactUser;
    /**
     * 联系电话
     */
    private String contactNumber;
    /**
     * 标识颜色
     */
    private String color;
    /**
     * The four create and update stamps of TableVo, repeated because this class does not extend
     * it.
     */
    private String createUserName;
    private Date createTime;
    private String updateUserName;
    private Date updateTime;
}
