/*
 * Holds two optional custom dimension values, of the dictionary entity type, that subclasses
 * inherit, and gives them value-based equals, hashCode and toString. Each of these reads the
 * fields through the getters, so all three agree on which fields count; a subclass that overrides
 * canEqual can refuse equality with a plain base instance.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;

/**
 * 支持自定义维度字段
 */
public class DataAnalysisBaseVo implements Serializable{
	/**
	 * Fixed serial version; serializing an instance that has a non-null dimension value also
	 * requires that value's runtime class to be serializable.
	 */
	private static final long serialVersionUID = 1L;
	//自定义维度字段1
	private DataAnalysisDictionaryDataEntity customerDefineData1;
	//自定义维度字段2
	private DataAnalysisDictionaryDataEntity customerDefineData2;
	@Override
	public String toString() {
		return "DataAnalysisBaseVo(customerDefineData1=" + this.getCustomerDefineData1() + ", customerDefineData2="
				+ this.getCustomerDefineData2() + ")";
	}
	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		final Object $customerDefineData1 = this.getCustomerDefineData1();
		// A null field contributes 43 instead of a hash, so with both fields null the result is
		// 1*59+43=102, then 102*59+43=6061.
		result = result * PRIME + ($customerDefineData1 == null ? 43 : $customerDefineData1.hashCode());
		final Object $customerDefineData2 = this.getCustomerDefineData2();
		result = result * PRIME + ($customerDefineData2 == null ? 43 : $customerDefineData2.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof DataAnalysisBaseVo))
			return false;
		final DataAnalysisBaseVo other = (DataAnalysisBaseVo) o;
		// Asking the other object's canEqual keeps equals symmetric when a subclass overrides it:
		// base.equals(sub) returns false whenever sub.canEqual rejects the base type.
		if (!other.canEqual((Object) this))
			return false;
		final Object this$customerDefineData1 = this.getCustomerDefineData1();
		final Object other$customerDefineData1 = other.getCustomerDefineData1();
		if (this$customerDefineData1 == null ? other$customerDefineData1 != null
				: !this$customerDefineData1.equals(other$customerDefineData1))
			return false;
		final Object this$customerDefineData2 = this.getCustomerDefineData2();
		final Object other$customerDefineData2 = other.getCustomerDefineData2();
		if (this$customerDefineData2 == null ? other$customerDefineData2 != null
				: !this$customerDefineData2.equals(other$customerDefineData2))
			return false;
		return true;
	}
	protected boolean canEqual(Object other) {
		return other instanceof DataAnalysisBaseVo;
	}
	public DataAnalysisDictionaryDataEntity getCustomerDefineData1() {
		return customerDefineData1;
	}
	public void setCustomerDefineData1(DataAnalysisDictionaryDataEntity customerDefineData1) {
		this.customerDefineData1 = customerDefineData1;
	}
	public DataAnalysisDictionaryDataEntity getCustomerDefineData2() {
		return customerDefineData2;
	}
	public void setCustomerDefineData2(DataAnalysisDictionaryDataEntity customerDefineData2) {
		this.customerDefineData2 = customerDefineData2;
	}
}
