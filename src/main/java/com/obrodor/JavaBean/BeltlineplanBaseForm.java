package com.obrodor.JavaBean;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Lombok generates getters, setters, equals, hashCode and toString from every field, so adding or
 * renaming a field changes all of them.
 */
@Data
public class BeltlineplanBaseForm implements Serializable {

    /**
     * Changing this value makes previously serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    //基础属性
    private Long id;//主键ID
    private Long companyId;//公司ID
    //非基础属性
    private Long beltlineId;//生产线ID
    private Long productId;//产品ID
    private Integer planNum;//计划量
    private Date sendworkStartDate;//开工时间
    private Date sendworkEndDate;//预计完工时间
    private Date inDate;//到厂日期
    private Long customerId;//客户ID
    private Long materialRequireId;//原料要求ID
    private Long materialId;//原料ID
    private String remark;//备注
    private Integer status;//状态
    private Integer gatherCount;//过程总数
    private Integer completedCount;//完成数量
    private Integer qualifiedCount;//合格数量
    private String bescrappedCount;//不合格品中标签被刮花数量
    private Integer scrappedCount;//报废数量
    private Integer wasteCount;//废品数量
    private Integer remakeCount;//返修数量
    private Integer reuseCount;//复用数量
    private Integer blameCount;//次品数量
    private Integer completeRate;//完成率
    private Integer type;//类型
    private String completeNote;//完成备注
    private List<Long> operUserIdList;//生产线用户id
    private List<Long> operateOrderIdList;
    /**
     * A primitive, so it is false when unset, unlike the wrapper fields, which stay null; Lombok
     * names its getter isAllUpdate.
     */
    private boolean allUpdate;//是否全量更新
}
