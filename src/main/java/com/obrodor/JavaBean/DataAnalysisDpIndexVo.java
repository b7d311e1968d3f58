/*
 * Holds the data-analysis home-page figures, namely counts, total and monthly output and
 * ItemDataBean titles, on top of DataAnalysisBaseVo. With callSuper = false, equals, hashCode and
 * toString ignore inherited fields, so instances differing only there compare equal.
 */
package com.obrodor.JavaBean;

import com.obrodor.bean.ItemDataBean;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.io.Serializable;
import java.util.List;

/**
 * 数据分析首页返回体
 *
 */
@Data
@ToString(callSuper = false)
@EqualsAndHashCode(callSuper = false)
public class DataAnalysisDpIndexVo extends DataAnalysisBaseVo implements Serializable {
    /**
     * Kept at 1L for stable serialization.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 简报台账企业数量
     */
    private Integer companyCount;

    /**
     * 子设备台账数量
     */
    private Integer accessDeviceCount;

    /**
     * 简报台账总产量
     */
    private Integer output;

    /**
     * 皮带线台账数量
     */
    private Integer accessBeltlineCount;

    /**
     * 简报台账月度产量
     */
    private Integer monthOutput;

    /**
     * 首页显示标题
     */
    private List<ItemDataBean> titleList;
}
