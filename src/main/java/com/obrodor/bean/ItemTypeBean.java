/*
 * One check item with its limits, input, result flags and schedule. Every number, including the
 * standard value and the lower and upper limits, is held as a string and must be parsed before
 * comparing. check_status (string, "0") and checkStatus (Boolean, false) differ only in spelling,
 * and Lombok gives them separate accessors, getCheck_status and getCheckStatus.
 */
package com.obrodor.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 检查项(点检、保养、预热)
 */
@Data
public class ItemTypeBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    /**
     * 检查项id
     */
    private String itemId;
    /**
     * 序号
     */
    private String no;
    /**
     * 检查项名称
     */
    private String name;
    /**
     * 类型
     */
    private String type;
    /**
     * 状态
     */
    private String status;
    /**
     * 检查结果
     */
    private String check_status = "0";
    /**
     * 是否选中
     */
    private Boolean checkStatus = false;
    /**
     * 是否检查
     */
    private String checkIf = "0";
    /**
     * 是否合格
     */
    private String passIf;
    /**
     * 默认是否合格
     */
    private String defaultPassIf;
    /**
     * 输入值
     */
    private String rangeInputValue;
    /**
     * 标准值
     */
    private String defaultNumber;
    /**
     * 下限
     */
    private String minNumber;
    /**
     * 上限
     */
    private String maxNumber;
    /**
     * Four free-text slots whose meaning this class does not fix.
     */
    private String content1;
    private String content2;
    private String content3;
    private String content4;
    /**
     * 备注
     */
    private String remark;
    /**
     * 可编辑
     */
    private boolean editable;
    /**
     * 保养类型
     */
    private Long protectType;
    /**
     * 时长(秒)
     */
    private Long duraingTimeSec;
    /**
     * 计划保养时间
     */
    private String planProtectTime;
}
