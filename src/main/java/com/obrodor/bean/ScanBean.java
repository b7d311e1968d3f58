/*
 * Describes one module entry of the scan feature: a name, an int icon, a background colour, a URL
 * and per-button permission flags.
 */
package com.obrodor.bean;

import java.io.Serializable;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 扫一扫功能对应的实体
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ScanBean implements Serializable {

    String name; //模块名
    int rec; //图标
    int color; //图标背景色
    String url;
    private Map<String,Boolean> btnPerms;

    /**
     * Leaves url and btnPerms null.
     */
    public ScanBean(String name,int rec,int color){
        this.name=name;
        this.rec=rec;
        this.color=color;
    }

}
