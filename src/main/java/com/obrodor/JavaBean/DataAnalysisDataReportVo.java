/*
 * Extends the custom-dimension base with figures for a report-completion analysis: a completion
 * rate, planned and actual report counts, an operator count and a list of column title items for a
 * dynamic table. The class only stores these values, and none is derived from another here, so
 * completeRate is not recomputed when planCount or reportCount change. Its equals, hashCode and
 * toString cover the five fields it declares, and its canEqual override keeps comparisons with
 * plain base instances false in both directions.
 */
package com.obrodor.JavaBean;

import com.obrodor.bean.ItemDataBean;

import java.io.Serializable;
import java.util.List;

/**
 * 汇报单分析
 */
public class DataAnalysisDataReportVo extends DataAnalysisBaseVo implements Serializable {
	/**
	 * Serializing a report also serializes titleList, so the list implementation and its
	 * ItemDataBean items must be serializable at runtime.
	 */
	private static final long serialVersionUID = 1L;
	/** 汇报完成率 */
	private Integer completeRate;
	/** 计划汇报总数 */
	private Integer planCount;
	/** 已汇报总数 */
	private Integer reportCount;
	/** 操作工总数 */
	private Integer operateCount;
	/** 动态列表标题 */
	private List<ItemDataBean> titleList;
	public void setCompleteRate(Integer completeRate) {
		this.completeRate = completeRate;
	}
	public void setOperateCount(Integer operateCount) {
		this.operateCount = operateCount;
	}
	public void setPlanCount(Integer planCount) {
		this.planCount = planCount;
	}
	public void setReportCount(Integer reportCount) {
		this.reportCount = reportCount;
	}
	/**
	 * Stores the caller's list reference, not a copy, so later changes to that list show through
	 * getTitleList, equals and hashCode.
	 */
	public void setTitleList(List<ItemDataBean> titleList) {
		this.titleList = titleList;
	}
	@Override
	public String toString() {
		return "DataAnalysisDataReportVo(completeRate=" + this.getCompleteRate() + ", planCount=" + this.getPlanCount()
				+ ", reportCount=" + this.getReportCount() + ", operateCount=" + this.getOperateCount()
				+ ", titleList=" + this.getTitleList() + ")";
	}

	@Override
	public int hashCode() {
		// With all five fields null the running value goes 102, 6061, 357642, 21100921 and finally
		// 1244954382; an Integer contributes its own value, so a completeRate of 80 starts the
		// fold at 1*59+80=139.
		final int PRIME = 59;
		int result = 1;
		final Object $completeRate = this.getCompleteRate();
		result = result * PRIME + ($completeRate == null ? 43 : $completeRate.hashCode());
		final Object $planCount = this.getPlanCount();
		result = result * PRIME + ($planCount == null ? 43 : $planCount.hashCode());
		final Object $reportCount = this.getReportCount();
		result = result * PRIME + ($reportCount == null ? 43 : $reportCount.hashCode());
		final Object $operateCount = this.getOperateCount();
		result = result * PRIME + ($operateCount == null ? 43 : $operateCount.hashCode());
		final Object $titleList = this.getTitleList();
		result = result * PRIME + ($titleList == null ? 43 : $titleList.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof DataAnalysisDataReportVo))
			return false;
		final DataAnalysisDataReportVo other = (DataAnalysisDataReportVo) o;
		if (!other.canEqual((Object) this))
			return false;
		final Object this$completeRate = this.getCompleteRate();
		final Object other$completeRate = other.getCompleteRate();
		if (this$completeRate == null ? other$completeRate != null : !this$completeRate.equals(other$completeRate))
			return false;
		final Object this$planCount = this.getPlanCount();
		final Object other$planCount = other.getPlanCount();
		if (this$planCount == null ? other$planCount != null : !this$planCount.equals(other$planCount))
			return false;
		final Object this$reportCount = this.getReportCount();
		final Object other$reportCount = other.getReportCount();
		if (this$reportCount == null ? other$reportCount != null : !this$reportCount.equals(other$reportCount))
			return false;
		final Object this$operateCount = this.getOperateCount();
		final Object other$operateCount = other.getOperateCount();
		if (this$operateCount == null ? other$operateCount != null : !this$operateCount.equals(other$operateCount))
			return false;
		final Object this$titleList = this.getTitleList();
		final Object other$titleList = other.getTitleList();
		// List equality is element-wise and ordered, so the same title items in a different order
		// make two reports unequal.
		if (this$titleList == null ? other$titleList != null : !this$titleList.equals(other$titleList))
			return false;
		return true;
	}

	@Override
	protected boolean canEqual(Object other) {
		return other instanceof DataAnalysisDataReportVo;
	}

	public Integer getCompleteRate() {
		return completeRate;
	}

	public Integer getPlanCount() {
		return planCount;
	}

	public Integer getReportCount() {
		return reportCount;
	}

	public Integer getOperateCount() {
		return operateCount;
	}

	public List<ItemDataBean> getTitleList() {
		return titleList;
	}
}
