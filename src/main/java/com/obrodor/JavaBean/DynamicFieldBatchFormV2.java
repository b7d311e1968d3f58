/*
 * Holds a customType, code, apply flag and userId alongside a list of DynamicFieldForm entries;
 * Lombok @Data supplies the accessors.
 */
package com.obrodor.JavaBean;

import java.util.List;

import lombok.Data;

@Data
public class DynamicFieldBatchFormV2 {

    /** 自定义类型 */
    private Integer customType;

    /** 自定义编码 */
    private String code;

    /** 生效标记 */
    private Integer apply;

    /** 用户ID */
    private Long userId;

    /** 自定义字段表单列表 */
    private List<DynamicFieldForm> customFormList;

}
