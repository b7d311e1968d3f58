/*
 * One ranking row of avatar address, name and value, all strings, with Lombok-made accessors.
 */
package com.obrodor.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 排行
 */
@Data
public class RankBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 头像地址
     */
    private String head;
    /**
     * 姓名
     */
    private String name;
    /**
     * 数值
     */
    private String status;
}
