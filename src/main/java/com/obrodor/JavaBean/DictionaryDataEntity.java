/*
 * Serializable data holder for one dictionary entry: its type, label and value with sort order,
 * status, audit fields, extension values and an optional link to another entry of the same class.
 * It carries no logic beyond Lombok-generated members.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, so these also
 * walk into the nested dataRefEntity; checkIf starts as an empty string, every other field as
 * null.
 */
@Data
public class DictionaryDataEntity implements Serializable {

    /**
     * A fixed version id lets Java serialization read back instances written before compatible
     * field changes; altering it makes such earlier streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /** 删除标记 */
    private Integer deleteFlag;

    /** 主键 */
    private Long id;

    /** 字典类型 */
    private String dictType;

    /** 字典标签 */
    private String dictLabel;

    /** 字典键值 */
    private String dictValue;

    /** 排序编号 */
    private String sortNumber;

    /** 字典描述 */
    private String dictDescription;

    /** 创建时间 */
    private Date createTime;

    /** 修改时间 */
    private Date updateTime;

    /** 启用标记 **/
    private String dataStatus;

    /** 扩展字段1 **/
    private String field1;

    /** 扩展字段2 **/
    private String field2;

    /** 扩展字段2名称 **/
    private String field2Name;

    /** 备注 **/
    private String remark;

    /** 扩展字段：最大值 **/
    private String maxNumber;
    /** 扩展字段：最小值 **/
    private String minNumber;
    /** 扩展字段：初始默认值 **/
    private String defaultNumber;
    /** 扩展字段：通过值 **/
    private String defaultPassIf;
    /** 扩展字段：通过值名称 **/
    private String defaultPassIfName;

    /** 所属单位id **/
    private String companyId;
    /** 创建该数据的用户Id **/
    private Long createUserId;
    /** 修改该数据的用户Id **/
    private Long updateUserId;
    /** 创建用户名称 **/
    private String createUserName;
    /** 修改用户名称 **/
    private String updateUserName;
    /** 业务执行处理器名称 **/
    private String handlerClassName;
    /** 验证是否 **/
    private String checkIf="";
    /** 字典类型名称 **/
    private String dictTypeName;
    /** 关联数据的id **/
    private Long dataIdRef;
    /** 图标 */
    private Long icon;
    /** 关联的字典数据 **/
    private DictionaryDataEntity dataRefEntity;

    private String jsonField;

    /** 最后时间（不含秒） **/
    private String lastTimeNoSec;

    private String num1;

    private String num2;

    private String num2Show;

    private String num1Show;
}
