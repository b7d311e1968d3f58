package com.obrodor.bean;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 获取统计数据的bean Build a model.
 *
 *
 */
@Data
@NoArgsConstructor
public class ItemDataBean implements Serializable {

    /**
     * Fixed so the serialized form stays readable after recompiling, as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 色
     */
    private String color;

    /**
     * 后缀
     */
    private String suffix;

    /**
     * id
     */
    private String id;

    /**
     * 标题
     */
    private String title;

    /**
     * 数据
     */
    private String data;

    /**
     * 昨日数据
     */
    private String yesterdayData;

    /**
     * 排序
     */
    private Integer order;

    /**
     * 数据状态
     */
    private  int   dataStatus;

    /**
     * 类型
     */
    private String type;

    /**
     * 图标
     */
    private String icon;

    /**
     * 开始时间
     */
    private String startTime;

    /**
     * 结束时间
     */
    private String endTime;

    /**
     * 备注
     */
    private String remark;

    /**
     *
     * @param title
     * @param data 实际数据
     * @param dataStatus 数据统计的状态
     */
    public ItemDataBean(String title,String data,int dataStatus){
        this.title=title;
        this.data=data;
        this.dataStatus=dataStatus;
    }


    /**
     *
     * @param title
     * @param data 实际数据
     * @param type
     * @param dataStatus 数据统计的状态
     */
    public ItemDataBean(String title,String data,String type,int dataStatus){
        // A call with an int literal as the fourth argument binds here, not to the Integer
        // overload, so it sets type and dataStatus.
        this.title=title;
        this.data=data;
        this.type=type;
        this.dataStatus=dataStatus;
    }


    /**
     * Reached only with a boxed Integer (or null cast to Integer); dataStatus then stays 0.
     */
    public ItemDataBean(String title,String data,String yesterdayData,Integer order){
        this.title=title;
        this.data=data;
        this.yesterdayData=yesterdayData;
        this.order=order;
    }

    /**
     *
     * @param title
     * @param data 实际数据
     * @param dataStatus 数据统计的状态
     * @param type
     * @param startTime
     * @param endTime
     * @param icon
     */
    public ItemDataBean(String title,String data,int dataStatus,String type,String startTime,String endTime,String icon){
        // Fields not taken here (color, suffix, id, yesterdayData, order, remark) stay null.
        this.title=title;
        this.data=data;
        this.dataStatus=dataStatus;
        this.type=type;
        this.startTime=startTime;
        this.endTime=endTime;
        this.icon=icon;
    }


}
