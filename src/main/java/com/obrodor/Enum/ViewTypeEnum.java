package com.obrodor.Enum;

/**
 * Constant names sit with the short labels in the trailing comments.
 */
public enum ViewTypeEnum {
    TEXT,//文本
    EDIT,//输入
    EDITMORE,//多行
    EDITFIXED,//固定输入
    EDITUNIT,//带单位输入
    PHOTO,//照片
    CLICK,//点击
    CLICKINPUT,
    CLICKNEW,
    CLICKGROUP,
    DATE,
    MUTICLICK,
    TIMEINF,
    VIEW,
    PROGRESSBAR,
    TREE,
    MUTITREE,
    SPILT
}
