/*
 * Represents one selectable dialog option with display text, a value, a checked flag and an enable
 * flag that defaults to true.
 */
package com.obrodor.bean;

import lombok.Data;

/**
 * Build a model.
 *
 *
 */
@Data
public class SelectItemDialogBean {

    private String text;
    private String value;
    private boolean isItemChecked;
    private boolean enable=true;

    /**
     * The item starts enabled and unchecked.
     */
    public SelectItemDialogBean(String text,String value){
        this.text=text;
        this.value=value;
    }

    public SelectItemDialogBean(String text,String value,boolean enable){
        this.text=text;
        this.value=value;
        this.enable=enable;
    }

}
