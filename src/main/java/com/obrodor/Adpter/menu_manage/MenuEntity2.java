/*
 * Holds one menu entry: its dynamic field, a selection flag, a count string defaulting to "0", an
 * icon and child entries. Lombok's @Data generates the accessors.
 */
package com.obrodor.Adpter.menu_manage;

import com.obrodor.JavaBean.DynamicFieldVo;

import java.util.List;

import lombok.Data;

@Data
public class MenuEntity2 {
    private String ico;
    private String num = "0";
    private boolean select = false;
    private DynamicFieldVo dynamicFieldVo;
    private List<MenuEntity2> childs;
}
