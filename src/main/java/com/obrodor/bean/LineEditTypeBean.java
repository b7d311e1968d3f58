/*
 * One line edit record of name, operator, time and edit count, all strings, with accessors and
 * equality from Lombok.
 */
package com.obrodor.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 产线修改记录
 */
@Data
public class LineEditTypeBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    /**
     * 操作人
     */
    private String operator;
    /**
     * 时间
     */
    private String time;
    /**
     * 修改次数
     */
    private String changeTime;
}
