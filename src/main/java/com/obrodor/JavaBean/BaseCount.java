/*
 * Serializable holder of Long counters with Lombok-generated accessors. Its protected helpers let
 * subclasses and same-package code put zero into eight of the counters, either overwriting them
 * all or replacing only the nulls.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;

/**
 * @ClassName BaseCount
 * @Description 基础统计实体
 **/
@Data
public class BaseCount implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * 完成数
     */
    private Long completedCount;

    /**
     * Undocumented, and neither fill helper sets it, so it stays null unless it is assigned
     * elsewhere.
     */
    private Long completeRate;
    /**
     * 良品数
     */
    private Long qualifiedCount;

    /**
     * Like completeRate, this field is skipped by both fill helpers.
     */
    private Long bescrappedCount;
    /**
     * 报废数
     */
    private Long scrappedCount;

    /**
     * 废品数
     */
    private Long wasteCount;
    /**
     * 返工数
     */
    private Long remakeCount;
    /**
     * 重工数
     */
    private Long reuseCount;
    /**
     * 已领取数
     */
    private Long gatherCount;
    /**
     * 流转数
     */
    private Long sendworkCount;

    /**
     * 已退件数
     */
    private Long blameCount;

    /**
     * 初始化并填充零
     */
    protected void fillAllZero() {
        // Overwrites existing values, while completeRate, bescrappedCount and blameCount are left
        // as they were.
        this.completedCount = 0L;
        this.qualifiedCount = 0L;
        this.scrappedCount = 0L;
        this.wasteCount = 0L;
        this.remakeCount = 0L;
        this.reuseCount = 0L;
        this.gatherCount = 0L;
        this.sendworkCount = 0L;
    }

    /**
     * 将null的字段填充0
     */
    protected void fillNull2Zero() {
        // Keeps any non-null value, so a completedCount of 5 stays 5 while a null gatherCount
        // becomes 0.
        if (this.completedCount == null )this.completedCount = 0L;
        if (this.qualifiedCount == null) this.qualifiedCount = 0L;
        if (this.scrappedCount == null) this.scrappedCount = 0L;
        if (this.wasteCount == null) this.wasteCount = 0L;
        if (this.reuseCount == null) this.reuseCount = 0L;
        if (this.remakeCount == null) this.remakeCount = 0L;
        if (this.gatherCount == null) this.gatherCount = 0L;
        if (this.sendworkCount == null) this.sendworkCount = 0L;
    }

}
