package com.obrodor.JavaBean;

import java.io.Serializable;

import lombok.Data;

/**
 * 报工数量统计(合格、完工、返工、回用、报废、料废、待报废、采集及其审核数)
 */
@Data
public class Counts12 implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 合格数
     */
    private Integer qualifiedCount;
    /**
     * 完工数
     */
    private Integer completedCount;
    /**
     * 返工数
     */
    private Integer remakeCount;
    /**
     * 回用数
     */
    private Integer reuseCount;
    /**
     * 工废数
     */
    private Integer scrappedCount;
    /**
     * 料废数
     */
    private Integer wasteCount;
    /**
     * 待报废数
     */
    private Integer bescrappedCount;
    /**
     * 采集数
     */
    private Integer gatherCount;
    private Integer verifyQualifiedCount;
    private Integer verifyCompletedCount;
    private Integer verifyRemakeCount;
    private Integer verifyReuseCount;
    private Integer verifyScrappedCount;
    private Integer verifyWasteCount;
    private Integer verifyBescrappedCount;
}
