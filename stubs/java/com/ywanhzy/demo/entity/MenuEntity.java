// Stand-in for the drag-menu demo module (com.ywanhzy.demo), written from the app's calls.
package com.ywanhzy.demo.entity;

import java.io.Serializable;
import java.util.ArrayList;

/** A menu group or item: its children, and whether the user has chosen it. */
public class MenuEntity implements Serializable {
    private String id;
    private String title;
    private String ico;
    private String appCheckName;
    private Integer showRule;
    private boolean select;
    private ArrayList<MenuEntity> childs;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIco() {
        return ico;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public String getAppCheckName() {
        return appCheckName;
    }

    public void setAppCheckName(String appCheckName) {
        this.appCheckName = appCheckName;
    }

    public Integer getShowRule() {
        return showRule;
    }

    public void setShowRule(Integer showRule) {
        this.showRule = showRule;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public ArrayList<MenuEntity> getChilds() {
        return childs;
    }

    public void setChilds(ArrayList<MenuEntity> childs) {
        this.childs = childs;
    }
}
