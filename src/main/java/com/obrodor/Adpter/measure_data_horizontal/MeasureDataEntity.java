/*
 * Holds one row of measurement data, a left-hand title plus its right-hand cells, and its getters
 * turn an unset field into an empty value.
 */
package com.obrodor.Adpter.measure_data_horizontal;

import com.obrodor.JavaBean.SpcMeasureDataRight;

import java.util.ArrayList;
import java.util.List;

public class MeasureDataEntity {
    private String leftTitle;
    private List<SpcMeasureDataRight> rightDatas;

    public String getLeftTitle() {
        return leftTitle == null ? "" : leftTitle;
    }

    public List<SpcMeasureDataRight> getRightDatas() {
        // While the field is null, each call returns a new empty list, so anything added to it is
        // not stored in this entity.
        return rightDatas == null ? new ArrayList<SpcMeasureDataRight>() : rightDatas;
    }

    public void setLeftTitle(String leftTitle) {
        this.leftTitle = leftTitle;
    }

    public void setRightDatas(List<SpcMeasureDataRight> rightDatas) {
        this.rightDatas = rightDatas;
    }


}
