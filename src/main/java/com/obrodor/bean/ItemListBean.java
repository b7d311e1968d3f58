/*
 * Holds one named list entry with up to four remarks, an ID, a checked flag, an attached object
 * and a list of strings. Lombok @Data generates the getters, setters, equals, hashCode and
 * toString.
 */
package com.obrodor.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * Build a model.
 *
 *
 */
@Data
public class ItemListBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * name:名称，remark：备注，remark2：备注2 remark3：备注3，key：值，object：附加对象
     */
    String name;
    String remark;
    String remark2;
    String remark3;
    String remark4;
    String key;
    Object object;
    /**
     * Lombok names the accessors for this boolean isChecked() and setChecked().
     */
    boolean isChecked;

    /**
     * 用于接收字符串数组的值
     */
    private List<String> list_get=new ArrayList<>();
    /**
     * list_get starts as an empty list, so it is non-null until a setter replaces it.
     */
    String  ID;

    /**
     * Package-private, so code outside com.obrodor.bean cannot call it directly.
     */
    ItemListBean(){}

    /**
     * Each public constructor stores its key argument in ID, not in the key field, which stays
     * null; remarks not passed also stay null.
     */
    public ItemListBean(String name,String key){
        this.name=name;
        this.ID=key;
    }

    public ItemListBean(String name,String key,String remark){
        this.name=name;
        this.remark=remark;
        this.ID=key;
    }

    public ItemListBean(String name,String key,String remark,String remark2,String remark3){
        this.name=name;
        this.remark=remark;
        this.remark2=remark2;
        this.remark3=remark3;
        this.ID=key;
    }

    public ItemListBean(String name,String key,String remark,String remark2,String remark3,String remark4){
        this.name=name;
        this.remark=remark;
        this.remark2=remark2;
        this.remark3=remark3;
        this.remark4=remark4;
        this.ID=key;
    }

}
