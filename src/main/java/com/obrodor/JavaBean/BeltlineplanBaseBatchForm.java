package com.obrodor.JavaBean;

import lombok.Data;

import java.util.List;

/**
 * 批量生产计划表单
 */
@Data
public class BeltlineplanBaseBatchForm {
    //多个生产计划
    private List<BeltlineplanBaseForm> formList;
    //是否自动审核
    private boolean autoAudit;
}
