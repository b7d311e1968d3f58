/*
 * Holds one system user's account, company, department, role and profile data as a serializable
 * bean whose accessors and constructors come from Lombok. Most fields are plain properties. Two
 * getters are written by hand and turn numeric codes into Chinese display labels. When the code is
 * null, each of them returns whatever label was stored instead.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Lombok generates accessors, equals, hashCode, toString and both constructors, but skips any
 * accessor already written by hand. The all-arguments constructor assigns departmentIdList from
 * its argument, so the empty-list default holds only after the no-argument constructor.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class SysUserEntity implements Serializable {
    /**
     * Fixed serialization version, so serialized users stay readable as long as this value is
     * unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed Integer codes 0 and 1 for the roleUseModel field.
     */
    public static final Integer ROLE_USE_MODEL_DEFAULT = 0;
    public static final Integer ROLE_USE_MODEL_HIDDEN = 1;

    /**
     * 标识删除 0：未删除  1：已被删除
     */
    private Integer deleteFlag;

    /**
     * 用户ID
     */
    private String userId;

    /**
     * 用户名
     */
    private String username;

    /**
     * 密码
     */
    private String password;

    /**
     * 盐
     */
    private String salt;

    /**
     * 邮箱
     */
    private String email;

    /**
     * 手机号
     */
    private String mobile;

    /**
     * 公司id
     */
    private String companyId;

    /**
     * Written out by hand, which stops Lombok from generating its own setter for companyId.
     */
    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    /**
     * 状态  0：禁用   1：正常  2 : 离职
     */
    private Integer status;

    /**
     * 状态  0：禁用   1：正常  2 : 离职
     */
    private String statusName;

    /**
     * Derives the label from status rather than from the statusName field, so a label set through
     * the setter shows only when status is null or unmapped.
     */
    public String getStatusName() {
        // With no status there is nothing to map, and the check also prevents a
        // NullPointerException when the comparisons below unbox status.
        if (status == null) return statusName;

        if (status == 0) {
            return "禁用";
        } else if (status == 1) {
            return "正常";
        } else if (status == 2) {
            return "离职";
        }
        // Unmapped codes such as 5 fall through to the stored statusName, which may itself be
        // null.
        return statusName;
    }

    /**
     * 角色ID列表
     */
    private List<Long> roleIdList;

    /**
     * 角色ID列表
     */
    private String appRoleIdList;

    /**
     * PC端权限ID列表 用逗号分割
     */
    private String roleIdListName;

    /**
     * APP端权限ID列表 用逗号分割
     */
    private String appRoleIdListName;

    /**
     * 创建者ID
     */
    private Long createUserId;

    /**
     * 用户登录次数
     */
    private Long loginTimes;

    /**
     * 可登录多个公司的id,逗号分割
     */
    private String multipleCompanyIds;

    /**
     * 使用角色的模式
     */
    private Integer roleUseModel;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 创建者用户名
     */
    private String createUserName;

    /**
     * 创建者是否 删除 0：未删除  1：已被删除
     */
    private String createUserDeleteFlag;

    /**
     * 部门id
     */
    private String departmentId;

    /**
     * 用户所属部门是否 删除 0：未删除  1：已被删除
     */
    private String departmentDeleteFlag;

    /**
     * 用户所属多个部门
     */
    private List<String> departmentIdList = new ArrayList<>();

    /**
     * 修改时间
     */
    private Date updateTime;

    /**
     * 修改者ID
     */
    private Long updateUserId;

    /**
     * 修改者用户名
     */
    private String updateUserName;

    /**
     * 修改者是否 删除 0：未删除  1：已被删除
     */
    private String updateUserDeleteFlag;

    /**
     *部门名称
     */
    private String  departmentName;

    /**
     * 部门编号
     */
    private String departmentNum;

    /**
     * 岗位信息
     */
    private String postInformation;


    /**
     * 工号
     */
    private String userNum;

    /**
     * 上次登录时间
     */
    private Date lastLoginTime;

    /**
     * 上次登录日期时间
     */
    private String lastLoginDateTime;

    /**
     * 手机标识符
     */
    private String mobileMode;

    /**
     * 真实姓名
     */
    private String realName;

    /**
     * 用户头像地址
     */
    private String photoUrl;

    /**
     * 用户头像名称
     */
    private String photoName;

    /**
     * 创建日期时间
     */
    private String createDateTime;

    /**
     * 更新日期时间
     */
    private String updateDateTime;

    /**
     * 公司名
     */
    private String companyName;

    /**
     * 公司统计编号
     */
    private String companyCode;

    /**
     * 有效期
     */
    private Date usefulTime;

    /**
     * 出生日期
     */
    private Date birthDate;

    /**
     * 出生日期时间
     */
    private String birthDateTime;

    /**
     * 学历编号
     */
    private Integer education;

    /**
     * 学历名称
     */
    private String educationName;

    /**
     * 工作经验、年
     */
    private Integer workExperienceYear;

    /**
     * 培训时长，小时
     */
    private Integer trainingTime;

    /**
     * 有效期日期时间
     */
    private String usefulDateTime;

    /**
     * 智能上岗卡ID
     */
    private String rfid;

    /**
     * 是否需要修改密码 ，0:不修 1：修改
     */
    private Integer needChangePwd;

    /**
     * 设备令牌
     */
    private String deviceToken;

    /**
     * 微信openId
     */
    private String wxOpenId;

    /**
     * 是否是刷身份证工作区域 0:否 1:是
     */
    private String isWorkArea;

    /**
     * 帐号类型 0:工厂正常帐号  1：大屏帐号   其他：测试帐号
     */
    private Long accountType;

    /**
     * 帐号类型名称
     */
    private String accountTypeName;

    /**
     * Unlike getStatusName, every non-null accountType yields a fixed label, so a stored
     * accountTypeName is returned only while accountType is null.
     */
    public String getAccountTypeName() {
        if (accountType == null) return accountTypeName;

        // accountType is a Long, so this comparison unboxes it and compares numerically with the
        // int literal.
        if (accountType == 0) {
            return "正常";
        } else if (accountType == 1) {
            return "大屏账号";
        } else {
            // Any other value, for example 7 or -1, is reported as a test account, which matches
            // the field's comment that other values mean test accounts.
            return "测试账号";
        }
    }

    /**
     * 体检报告
     */
    private Long healthReportId;

}
