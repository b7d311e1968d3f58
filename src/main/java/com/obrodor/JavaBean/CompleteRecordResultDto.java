/*
 * One checked item of a complete-equipment inspection: the item's id, its dictionary entry and the
 * pass result as text.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;

/**
 * 成套设备检查结果
 */
@Data
public class CompleteRecordResultDto implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    /**
     * 检查项id
     */
    private Long itemId;
    /**
     * 是否合格
     */
    private String passIf;
    /**
     * 检查项
     */
    private DictionaryDataEntity dictionaryDataEntity;
}
