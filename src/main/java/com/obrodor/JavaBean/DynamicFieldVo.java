/*
 * Carries one dynamic field's definition together with Android display settings such as text
 * colors and an icon resource. Lombok's @Data supplies the accessors, except for three getters
 * that are written by hand to replace null with 0.
 */
package com.obrodor.JavaBean;

import android.graphics.Color;

import java.io.Serializable;

import lombok.Data;

@Data
public class DynamicFieldVo implements Serializable {

    public static final long serialVersionUID = 1L;

    /**
     * Starts at 1, and only the constructors that take arguments change it.
     */
    public int type = 1;

    public int mLeftTextColor;
    public int mRightTextColor;
    /**
     * Color.BLACK is Android's opaque black, so these two colors have a value even when nothing is
     * assigned, unlike the two colors above, which start at 0.
     */
    public int mRightLeftTextColor = Color.BLACK;
    public int mRightRightTextColor = Color.BLACK;
    public int titleImgSrc;
    public String ivName = "";


    public Long id;
    public Long tableId;
    public Long infoId;
    public Long editTabId;
    public String name;
    public String fd;
    public Integer orderVal;
    public Integer floatVal;
    public String styleFunc;
    public Integer fieldType;
    public Integer displayVal;
    public String fdPractical;
    public String ctlType;
    public Long fieldId;
    public Integer customType;
    public Integer apply;

    public String defaultVal;
    public Integer rowMerge;
    public Long otherFieldId;
    public Integer freeze;

    public Integer maxTableField;
    public String minWidth;

    public String result;



    public DynamicFieldVo(){

    }

    public DynamicFieldVo(int type,String name,String fd ){
        this.type = type;
        this.name = name;
        this.fd = fd;
    }

    /**
     * The fourth argument is stored in fdPractical, not in a field of its own.
     */
    public DynamicFieldVo(int type,String name,String fd,String val ){
        this.type = type;
        this.name = name;
        this.fd = fd;
        this.fdPractical = val;
    }


    // The following getters store and return 0 when the value is missing
    public Integer getDisplayVal() {
        // Writing 0 back into the field means later direct reads of the public field also see 0,
        // but only after this getter has run once.
        if (displayVal == null) displayVal = 0;
        return displayVal;
    }
    public Integer getFreeze() {
        if (freeze == null) freeze = 0;
        return freeze;
    }
    public Integer getOrderVal() {
        if (orderVal == null) orderVal = 0;
        return orderVal;
    }
}
