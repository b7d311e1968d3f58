/*
 * Wraps the list of menu entries granted to a role as one serializable object.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 角色的菜单权限
 */
@Data
public class MenuBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<SysMenuEntity> sysEmployeeMenus;
}
