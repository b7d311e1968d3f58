package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * The create and update stamps that every table record carries.
 */
@Data
public abstract class TableVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String createUserName;
    private Date createTime;
    private String updateUserName;
    private Date updateTime;
}
