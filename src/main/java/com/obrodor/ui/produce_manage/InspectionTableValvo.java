/*
 * Holds one table row: its layout type (TABLETYPE_1 or TABLETYPE_2), a left title and its field
 * values. Lombok generates the accessors and the all-args constructor.
 */
package com.obrodor.ui.produce_manage;

import com.obrodor.JavaBean.ValVo;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class InspectionTableValvo {

    public final static int TABLETYPE_1 = 1;
    public final static int TABLETYPE_2 = 2;

    //表格类型
    private int tableType;
    //左边标题文字
    private String leftText;
    //右边内容列表
    private List<ValVo> valVoList;

}
