/*
 * One help entry: the menu it belongs to and the address of its attached file.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;

/**
 * 使用帮助
 */
@Data
public class SysUseHelpEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    /**
     * 菜单名称
     */
    private String menuName;
    /**
     * 附件地址
     */
    private String problemAnnexUrl;
}
