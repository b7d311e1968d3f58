package com.obrodor.JavaBean;

import android.widget.Button;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * @Description 项目目录的权限设置javaBean
 * @ClassName ItemPermissionBean
 */
@Data
@AllArgsConstructor
public class ItemPermissionBean {
    /**
     * 拥有权限
     */
    private boolean hasPermission;
    /**
     * 按钮
     */
    private Button button;
    /**
     * 排序
     */
    private Integer order;

}
