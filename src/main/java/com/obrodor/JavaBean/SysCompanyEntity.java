/*
 * A serializable data holder for one tenant company row, plus display and query fields such as
 * names, string-formatted times and ID lists. Lombok's @Data generates the getters, setters,
 * equals, hashCode and toString, and @NoArgsConstructor adds an empty constructor. The
 * hand-written constructor sets every field in one call. No field here is derived from another, so
 * a code field and its matching name field must each be set by the caller.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * <p>
 * 租户公司信息表 实体类
 * </p>
 */
@Data
@NoArgsConstructor
public class SysCompanyEntity implements Serializable {

    /**
     * The version is pinned at 1L, so serialized copies stay readable after compatible edits;
     * changing it makes deserializing older instances fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Arguments are matched by position, and many neighbouring parameters are Strings, so swapping
     * two of them still compiles. Any field added to the class must also be added here, or this
     * constructor leaves it at its default.
     */
    public SysCompanyEntity(Boolean checkStatus, Long id, String companyCode, String companyShortName, String companyName, String companySort, String areaCode, String longitude, String latitude, Date createTime, String companyNature, String companySize, String companyContact, String companyInformation, Long createUserId, String createUserName, Date updateTime, Long updateUserId, String address, String produceType, List<String> produceTypeList, String produceTypeName, Integer deleteFlag, String updateUserName, Integer isSign, String isGroup, String revenueLastYear, String industryType, String industryTypeShow, String credit, String sign, String areaName, String isSignName, String companyNatureName, String companySizeName, String createDateTime, String updateDateTime, List<Long> companyIdList, String companyNames, Long healthReportId, String logoUrl) {
        // The field starts as false only through its initializer; passing null here replaces that
        // default with null.
        this.checkStatus = checkStatus;
        this.id = id;
        this.companyCode = companyCode;
        this.companyShortName = companyShortName;
        this.companyName = companyName;
        this.companySort = companySort;
        this.areaCode = areaCode;
        this.longitude = longitude;
        this.latitude = latitude;
        // The Date reference is stored as given, so later changes to the caller's Date object show
        // through this entity.
        this.createTime = createTime;
        this.companyNature = companyNature;
        this.companySize = companySize;
        this.companyContact = companyContact;
        this.companyInformation = companyInformation;
        this.createUserId = createUserId;
        this.createUserName = createUserName;
        this.updateTime = updateTime;
        this.updateUserId = updateUserId;
        this.address = address;
        this.produceType = produceType;
        // The list reference is assigned as is, so the entity and the caller share one list, and
        // equals and hashCode follow its contents.
        this.produceTypeList = produceTypeList;
        this.produceTypeName = produceTypeName;
        this.deleteFlag = deleteFlag;
        this.updateUserName = updateUserName;
        this.isSign = isSign;
        this.isGroup = isGroup;
        this.revenueLastYear = revenueLastYear;
        this.industryType = industryType;
        this.industryTypeShow = industryTypeShow;
        this.credit = credit;
        this.sign = sign;
        this.areaName = areaName;
        this.isSignName = isSignName;
        this.companyNatureName = companyNatureName;
        this.companySizeName = companySizeName;
        this.createDateTime = createDateTime;
        this.updateDateTime = updateDateTime;
        this.companyIdList = companyIdList;
        this.companyNames = companyNames;
        this.healthReportId = healthReportId;
        this.logoUrl = logoUrl;
    }

    /**
     * 选中的行
     */
    Boolean checkStatus = false;

    /**
     * 租户公司ID
     */
    private Long id;
    /**
     * 公司编号
     */
    private String companyCode;

    /**
     * 公司简称
     */
    private String companyShortName;
    /**
     * 公司名称
     */
    private String companyName;

    /**
     * Being a String, this value compares lexicographically, so "10" sorts before "9" unless it is
     * parsed to a number first.
     */
    private String companySort;
    /**
     * 区域编码
     */
    private String areaCode;

    /**
     * 经度
     */
    private String longitude;

    /**
     * 纬度
     */
    private String latitude;
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 公司性质
     */
    private String companyNature;
    /**
     * 公司规模
     */
    private String companySize;
    /**
     * 公司电话
     */
    private String companyContact;
    /**
     * 公司简介
     */
    private String companyInformation;
    /**
     * 创建用户id
     */
    private Long createUserId;
    /**
     * 创建用户名称
     */
    private String createUserName;
    /**
     * 修改时间
     */
    private Date updateTime;
    /**
     * 修改用户id
     */
    private Long updateUserId;
    /**
     * 公司地址
     */
    private String address;
    /**
     * 生产类型
     */
    private String produceType;

    /**
     * 生产类型集合
     */
    private List<String> produceTypeList;

    /**
     * 生产类型名称
     */
    private String produceTypeName;

    /**
     * 删除标志
     */
    private Integer deleteFlag;

    /**
     * 修改用户名称
     */
    private String updateUserName;

    /**
     * Because the type is Integer and not boolean, Lombok keeps the prefix and generates getIsSign
     * and setIsSign.
     */
    private Integer isSign;

    /**
     * This field is a String, so Lombok generates getIsGroup and setIsGroup for it.
     */
    private String isGroup;

    /**
     * 上一年度收入
     */
    private String revenueLastYear;

    /**
     * 行业类型
     */
    private String industryType;

    /**
     * 行业类型展示字段
     */
    private String industryTypeShow;

    /**
     * 信用
     */
    private String credit;

    /**
     * Nothing in this class links this value to isSign.
     */
    private String sign;

    /**
     * 区域名称
     */
    private String areaName;

    /**
     * This value is not computed from isSign here; it holds whatever text the caller sets.
     */
    private String isSignName;

    /**
     * 公司性质名称
     */
    private String companyNatureName;

    /**
     * 公司规模名称
     */
    private String companySizeName;

    /**
     * 创建时间（字符串）
     */
    private String createDateTime;

    /**
     * 修改时间（字符串）
     */
    private String updateDateTime;

    /**
     * 公司ID集合
     */
    private List<Long> companyIdList;

    /**
     * 公司名称（多个）
     */
    private String companyNames;

    /**
     * 公司体检表ID
     */
    private Long healthReportId;

    /**
     * 公司logo
     */
    private String logoUrl;
}
