/*
 * Carries report-work quantities as strings, one field per category plus seven verify
 * counterparts; @Data supplies the accessors.
 */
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
    private String qualifiedCount;
    /**
     * 完工数
     */
    private String completedCount;
    /**
     * 返工数
     */
    private String remakeCount;
    /**
     * 回用数
     */
    private String reuseCount;
    /**
     * 工废数
     */
    private String scrappedCount;
    /**
     * 料废数
     */
    private String wasteCount;
    /**
     * 待报废数
     */
    private String bescrappedCount;
    /**
     * 采集数
     */
    private String gatherCount;
    /**
     * Audited versions of the counts above, one per category except gatherCount, which has none.
     */
    private String verifyQualifiedCount;
    private String verifyCompletedCount;
    private String verifyRemakeCount;
    private String verifyReuseCount;
    private String verifyScrappedCount;
    private String verifyWasteCount;
    private String verifyBescrappedCount;
}
