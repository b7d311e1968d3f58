/*
 * The minimal user reference that other beans embed: just the id and the real name.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;

/**
 * 用户(创建人、审核人、操作工等的简要信息)
 */
@Data
public class SysUserBo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 用户id
     */
    private Long userId;
    /**
     * 姓名
     */
    private String realName;
}
