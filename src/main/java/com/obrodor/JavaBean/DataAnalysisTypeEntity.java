/*
 * Describes one data-analysis entry for a company: type, title, subtitle, display order, a show
 * flag, module type, url, a JSON object and creation and modification audit fields, with
 * timestamps kept as Strings. @Data generates getters, equals, hashCode and toString, the declared
 * setters replacing Lombok's. It offers an empty constructor and one taking type and title.
 */
package com.obrodor.JavaBean;

import com.alibaba.fastjson.JSONObject;
import lombok.Data;

import java.io.Serializable;

@Data
public class DataAnalysisTypeEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public void setId(Long id) {
        this.id = id;
    }

    private Long id;


    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    private Long companyId;


    public void setType(Integer type) {
        this.type = type;
    }

    private Integer type;


    /**
     * 排序
     */
    public void setDataOrder(Integer dataOrder) {
        this.dataOrder = dataOrder;
    }

    private Integer dataOrder;


    public void setTitle(String title) {
        this.title = title;
    }

    private String title;


    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    private String subTitle;


    public void setIsShow(Integer isShow) {
        this.isShow = isShow;
    }

    private Integer isShow;


    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * 创建时间
     */
    private String createTime;


    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * 修改时间
     */
    private String updateTime;


    public void setUpdateUserId(Long updateUserId) {
        this.updateUserId = updateUserId;
    }

    /**
     * 修改用户ID
     */
    private Long updateUserId;


    public void setCreateUserId(Long createUserId) {
        this.createUserId = createUserId;
    }

    /**
     * 创建用户ID
     */
    private Long createUserId;


    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    private String moduleType;


    public void setUrl(String url) {
        this.url = url;
    }

    private String url;


    /**
     * Stores the given JSONObject reference itself, so later changes to that object show through
     * this entity.
     */
    public void setInf(JSONObject inf) {
        this.inf = inf;
    }

    private JSONObject inf;

    /**
     * Declared explicitly because the two-argument constructor below removes Java's implicit
     * no-argument one.
     */
    public DataAnalysisTypeEntity(){}

    /**
     * Sets only type and title; id, companyId, dataOrder, isShow and all other fields stay null.
     */
    public DataAnalysisTypeEntity(Integer type,String title)
    {
        this.type = type;
        this.title = title;
    }

}
