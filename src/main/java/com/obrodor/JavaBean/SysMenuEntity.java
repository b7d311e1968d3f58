/*
 * Serializable menu node with Lombok-generated accessors, equals, hashCode and toString, plus a
 * constructor taking every field in declaration order. Nodes form a tree through the parent ID and
 * the list of child entities.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Generated equals, hashCode and toString include the child list, so they walk the whole subtree.
 */
@Data
@AllArgsConstructor
public class SysMenuEntity implements Serializable {
    /**
     * Fixed at 1L; changing it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 内容菜单是否展开
     */
    private boolean isOpen;
    /**
     * 内容菜单是否选中
     */
    private boolean isCheck;
    /**
     * 内容菜单是否红色
     */
    private boolean isRed;
    /**
     * 是否删除
     */
    private Integer deleteFlag;
    /**
     * 菜单ID
     */
    private Long menuId;
    /**
     * 父菜单ID
     */
    private Long parentId;
    /**
     * 父菜单名称
     */
    private String parentName;
    /**
     * 一,二级菜单名称
     */
    private String contensMenuName;
    /**
     * 菜单名称
     */
    private String name;
    /**
     * 菜单URL
     */
    private String url;
    /**
     * 授权
     */
    private String perms;
    /**
     * 类型
     */
    private Integer type;
    /**
     * 菜单图标
     */
    private String icon;
    /**
     * 排序
     */
    private Integer orderNum;
    /**
     * 是否展开
     */
    private Boolean open;
    /**
     * 子菜单
     */
    private List<SysMenuEntity> list;
    /**
     * app图标路径
     */
    private String appIconUrl;
    /**
     * 是否使用
     */
    private String isUse = "0";
    /**
     * 是否使用
     */
    private String isWebUse = "0";
    /**
     * APP显示状态
     */
    private Integer isApp;
    /**
     * Web显示状态
     */
    private Integer isWeb;
    /**
     * 二级菜单是否选中
     */
    private String appCheckName;
    /**
     * 显示规则
     */
    private Integer showRule;

    /**
     * Only this constructor makes isOpen true; the generated all-args constructor takes isOpen,
     * isUse and isWebUse from its arguments instead.
     */
    public SysMenuEntity() {
        this.isOpen = true;
        this.isUse = "0";
        this.isWebUse = "0";
    }
}
