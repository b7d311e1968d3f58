/*
 * Holds one step of an operation record as two label/value pairs: who did it and when. The
 * constructors fill these pairs in different ways. One takes raw strings, one formats a Date
 * through TimeUtil, one builds both labels from a base word, and one reads both values by key from
 * a JSON object through JsonUtils. Plain getters and setters follow.
 */
package com.obrodor.bean;

import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.TimeUtil;

import java.util.Date;

public class StepBean {
    private String textOperator;
    private String textOperatorValue;
    private String textOperateTime;
    private String textOperateTimeValue;

    public StepBean(String textOperator, String textOperatorValue, String textOperateTime, String textOperateTimeValue) {
        this.textOperator = textOperator;
        this.textOperatorValue = textOperatorValue;
        this.textOperateTime = textOperateTime;
        this.textOperateTimeValue = textOperateTimeValue;
    }


    /**
     * The time value is whatever TimeUtil.dateToString returns for this date, so its format is set
     * there.
     */
    public StepBean(String textOperator, String textOperatorValue, String textOperateTime, Date date) {
        this.textOperator = textOperator;
        this.textOperatorValue = textOperatorValue;
        this.textOperateTime = textOperateTime;
        this.textOperateTimeValue = TimeUtil.dateToString(date);
    }

    /**
     * Builds both labels from one base word. For example, a base of 审核 gives the labels 审核人： and
     * 审核时间：, which end in full-width colons.
     */
    public StepBean(String textOperator, String textOperatorValue, String textOperateTimeValue) {
        this.textOperator = textOperator+"人：";
        this.textOperatorValue = textOperatorValue;
        this.textOperateTime = textOperator+"时间：";
        this.textOperateTimeValue = textOperateTimeValue;
    }

    /**
     * Builds the same labels as the three-string constructor, but looks up both values in
     * jsonObject under the given keys through JsonUtils.get.
     */
    public StepBean(String textOperator, Object jsonObject, String textOperatorKey, String textOperateTimeKey) {
        this.textOperator = textOperator+"人：";
        this.textOperatorValue = JsonUtils.get(jsonObject,textOperatorKey);
        this.textOperateTime = textOperator+"时间：";
        this.textOperateTimeValue = JsonUtils.get(jsonObject,textOperateTimeKey);
    }


    public String getTextOperator() {
        return textOperator;
    }

    public void setTextOperator(String textOperator) {
        this.textOperator = textOperator;
    }

    public String getTextOperatorValue() {
        return textOperatorValue;
    }

    public void setTextOperatorValue(String textOperatorValue) {
        this.textOperatorValue = textOperatorValue;
    }

    public String getTextOperateTime() {
        return textOperateTime;
    }

    public void setTextOperateTime(String textOperateTime) {
        this.textOperateTime = textOperateTime;
    }

    public String getTextOperateTimeValue() {
        return textOperateTimeValue;
    }

    public void setTextOperateTimeValue(String textOperateTimeValue) {
        this.textOperateTimeValue = textOperateTimeValue;
    }
}
