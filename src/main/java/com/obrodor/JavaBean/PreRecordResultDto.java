package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;

/**
 * 前处理记录表前处理结果说明
 **/
@Data
public class PreRecordResultDto implements Serializable{

    /** 主键id */
    private Long id;

    /** 前处理记录表id外键 */
    private Long recordId;

    /** 前处理项试id外键 */
    private Long itemId;

    /** 判定结果 */
    private String passIf;

    /** 输入值范围 */
    private String rangeInputValue;

    /** 数据字典数据值实体 */
    private DictionaryDataEntity dictionaryDataEntity;

}
