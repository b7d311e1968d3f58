/*
 * Groups a menu for role permissions: a title, an open flag, one parent menu entry and its child
 * menu entries. Lombok supplies the getters, plus equals, hashCode and toString over all four
 * fields, while the setters are written by hand.
 */
package com.obrodor.JavaBean;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import java.io.Serializable;
import java.util.List;

@EqualsAndHashCode
@ToString
public class RolePermissionSubBean implements Serializable {
    @Getter
    private String title;
    @Getter
    private boolean isOpen = true;
    @Getter
    private SysMenuEntity sysMenuEntity;
    @Getter
    private List<SysMenuEntity> subList;
    public RolePermissionSubBean(){

    }


    public RolePermissionSubBean(String title, boolean isOpen, SysMenuEntity sysMenuEntity, List<SysMenuEntity> subList) {
        this.title = title;
        this.isOpen = isOpen;
        this.sysMenuEntity = sysMenuEntity;
        this.subList = subList;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setSubList(List<SysMenuEntity> subList) {
        this.subList = subList;
    }

    public void setSysMenuEntity(SysMenuEntity sysMenuEntity) {
        this.sysMenuEntity = sysMenuEntity;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
