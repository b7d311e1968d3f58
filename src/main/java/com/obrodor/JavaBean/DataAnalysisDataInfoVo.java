/*
 * Carries one row of per-production-line analysis: department, line identity, device and operator
 * name lists, output, OEE, beat, and the start-up, first and last output and shutdown times with
 * their differences and status labels. Apart from the Long line id every value is an already
 * formatted String, so nothing here parses or computes; callers fill a row either through the
 * 21-argument constructor or through the setters. Equality, hash and text form cover all 21 fields
 * in declaration order, read through the getters, so a new field must be added to the constructor,
 * equals, hashCode and toString together, or two rows differing only in it will compare equal.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;

/**
 * 数据分析信息
 */
public class DataAnalysisDataInfoVo implements Serializable{
	/**
	 * Kept at 1L so serialized rows stay readable after compatible changes such as added fields,
	 * which then come back as null; a removed or retyped field can still break reading older
	 * streams.
	 */
	private static final long serialVersionUID = 1L;
	//索引
	private String indexNo;
	//部门ID
	private String departmentId;
	//部门名称
	private String departmentName;
	//流水线ID
	private Long beltlineId;
	//流水线所有设备名称
	private String deviceNames;
	//流水线所有人名称
	private String operateUserNames;
	//日累计产量
	private String dayOutput;
	//OEE
	private String oee;
	//节拍
	private String beat;
	//开机时间
	private String startUpTime;
	//开机后第一件产出时间
	private String firstOutputTime;
	//开机和第一次产出时间相差
	private String startUpTwoHourDifference;
	//无效时间
	private String invalidTime;
	//结束前最后一件产出时间
	private String endOutputTime;
	//关机时间
	private String shutDownTime;
	//流水线名称
	private String beltlineName;
	//流水线代码
	private String beltlineCode;
	//开机后第一件产出时间时间差
	private String firstOutputTimeCompareStartUpTime;
	//开机后第一件产出时间差状态
	private String firstOutputTimeCompareStartUpTimeStatus;
	//关机前最后一次产出时间差
	private String lastOutputTimeCompareShutDownTime;
	//关机前最后一次产出时间差状态
	private String lastOutputTimeCompareShutDownTimeStatus;

	/**
	 * Leaves every field null for code that creates the bean first and fills it through the
	 * setters; equals treats two such empty rows as equal.
	 */
	public DataAnalysisDataInfoVo() {
		super();
	}

	/**
	 * Compares field by field: the same reference short-circuits to true, null or a non-instance
	 * returns false, and each field matches only if both values are null or equals holds. Because
	 * times and numbers are compared as text, "08:00" and "8:00", or "85" and "85.0", count as
	 * different.
	 */
	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof DataAnalysisDataInfoVo)) return false;
		final DataAnalysisDataInfoVo other = (DataAnalysisDataInfoVo) o;
		// Letting the other side veto through canEqual keeps equals symmetric if a subclass
		// overrides canEqual; without an override it passes, because o was just checked to be an
		// instance.
		if (!other.canEqual((Object) this)) return false;
		final Object this$indexNo = this.getIndexNo();
		final Object other$indexNo = other.getIndexNo();
		if (this$indexNo == null ? other$indexNo != null : !this$indexNo.equals(other$indexNo)) return false;
		final Object this$departmentId = this.getDepartmentId();
		final Object other$departmentId = other.getDepartmentId();
		if (this$departmentId == null ? other$departmentId != null : !this$departmentId.equals(other$departmentId))
			return false;
		final Object this$departmentName = this.getDepartmentName();
		final Object other$departmentName = other.getDepartmentName();
		if (this$departmentName == null ? other$departmentName != null
				: !this$departmentName.equals(other$departmentName))
			return false;
		final Object this$beltlineId = this.getBeltlineId();
		final Object other$beltlineId = other.getBeltlineId();
		// beltlineId is a Long, so Long.equals compares numeric value rather than reference, and
		// two separately boxed ids of 5 still match.
		if (this$beltlineId == null ? other$beltlineId != null : !this$beltlineId.equals(other$beltlineId))
			return false;
		final Object this$deviceNames = this.getDeviceNames();
		final Object other$deviceNames = other.getDeviceNames();
		if (this$deviceNames == null ? other$deviceNames != null : !this$deviceNames.equals(other$deviceNames))
			return false;
		final Object this$operateUserNames = this.getOperateUserNames();
		final Object other$operateUserNames = other.getOperateUserNames();
		if (this$operateUserNames == null ? other$operateUserNames != null
				: !this$operateUserNames.equals(other$operateUserNames))
			return false;
		final Object this$dayOutput = this.getDayOutput();
		final Object other$dayOutput = other.getDayOutput();
		if (this$dayOutput == null ? other$dayOutput != null : !this$dayOutput.equals(other$dayOutput)) return false;
		final Object this$oee = this.getOee();
		final Object other$oee = other.getOee();
		if (this$oee == null ? other$oee != null : !this$oee.equals(other$oee)) return false;
		final Object this$beat = this.getBeat();
		final Object other$beat = other.getBeat();
		if (this$beat == null ? other$beat != null : !this$beat.equals(other$beat)) return false;
		final Object this$startUpTime = this.getStartUpTime();
		final Object other$startUpTime = other.getStartUpTime();
		if (this$startUpTime == null ? other$startUpTime != null : !this$startUpTime.equals(other$startUpTime))
			return false;
		final Object this$firstOutputTime = this.getFirstOutputTime();
		final Object other$firstOutputTime = other.getFirstOutputTime();
		if (this$firstOutputTime == null ? other$firstOutputTime != null
				: !this$firstOutputTime.equals(other$firstOutputTime))
			return false;
		final Object this$startUpTwoHourDifference = this.getStartUpTwoHourDifference();
		final Object other$startUpTwoHourDifference = other.getStartUpTwoHourDifference();
		if (this$startUpTwoHourDifference == null ? other$startUpTwoHourDifference != null
				: !this$startUpTwoHourDifference.equals(other$startUpTwoHourDifference))
			return false;
		final Object this$invalidTime = this.getInvalidTime();
		final Object other$invalidTime = other.getInvalidTime();
		if (this$invalidTime == null ? other$invalidTime != null : !this$invalidTime.equals(other$invalidTime))
			return false;
		final Object this$endOutputTime = this.getEndOutputTime();
		final Object other$endOutputTime = other.getEndOutputTime();
		if (this$endOutputTime == null ? other$endOutputTime != null
				: !this$endOutputTime.equals(other$endOutputTime))
			return false;
		final Object this$shutDownTime = this.getShutDownTime();
		final Object other$shutDownTime = other.getShutDownTime();
		if (this$shutDownTime == null ? other$shutDownTime != null : !this$shutDownTime.equals(other$shutDownTime))
			return false;
		final Object this$beltlineName = this.getBeltlineName();
		final Object other$beltlineName = other.getBeltlineName();
		if (this$beltlineName == null ? other$beltlineName != null : !this$beltlineName.equals(other$beltlineName))
			return false;
		final Object this$beltlineCode = this.getBeltlineCode();
		final Object other$beltlineCode = other.getBeltlineCode();
		if (this$beltlineCode == null ? other$beltlineCode != null : !this$beltlineCode.equals(other$beltlineCode))
			return false;
		final Object this$firstOutputTimeCompareStartUpTime = this.getFirstOutputTimeCompareStartUpTime();
		final Object other$firstOutputTimeCompareStartUpTime = other.getFirstOutputTimeCompareStartUpTime();
		if (this$firstOutputTimeCompareStartUpTime == null ? other$firstOutputTimeCompareStartUpTime != null
				: !this$firstOutputTimeCompareStartUpTime.equals(other$firstOutputTimeCompareStartUpTime))
			return false;
		final Object this$firstOutputTimeCompareStartUpTimeStatus = this.getFirstOutputTimeCompareStartUpTimeStatus();
		final Object other$firstOutputTimeCompareStartUpTimeStatus = other.getFirstOutputTimeCompareStartUpTimeStatus();
		if (this$firstOutputTimeCompareStartUpTimeStatus == null ? other$firstOutputTimeCompareStartUpTimeStatus != null
				: !this$firstOutputTimeCompareStartUpTimeStatus.equals(other$firstOutputTimeCompareStartUpTimeStatus))
			return false;
		final Object this$lastOutputTimeCompareShutDownTime = this.getLastOutputTimeCompareShutDownTime();
		final Object other$lastOutputTimeCompareShutDownTime = other.getLastOutputTimeCompareShutDownTime();
		if (this$lastOutputTimeCompareShutDownTime == null ? other$lastOutputTimeCompareShutDownTime != null
				: !this$lastOutputTimeCompareShutDownTime.equals(other$lastOutputTimeCompareShutDownTime))
			return false;
		final Object this$lastOutputTimeCompareShutDownTimeStatus = this.getLastOutputTimeCompareShutDownTimeStatus();
		final Object other$lastOutputTimeCompareShutDownTimeStatus = other.getLastOutputTimeCompareShutDownTimeStatus();
		if (this$lastOutputTimeCompareShutDownTimeStatus == null ? other$lastOutputTimeCompareShutDownTimeStatus != null
				: !this$lastOutputTimeCompareShutDownTimeStatus
						.equals(other$lastOutputTimeCompareShutDownTimeStatus))
			return false;
		// Reached only when every one of the 21 fields matched.
		return true;
	}

	/**
	 * Returns true for this class and any subclass; a subclass that adds state can override it so
	 * that it stops comparing equal to plain rows.
	 */
	protected boolean canEqual(final Object other) {
		return other instanceof DataAnalysisDataInfoVo;
	}

	/**
	 * Folds the 21 fields in the same order as equals, each step computing result*59 plus the
	 * field's hash, or 43 for null, with int overflow wrapping silently; rows that are equal
	 * therefore hash equal. For example, a null indexNo gives 1*59+43=102, and if departmentId
	 * then hashes to h, the running value becomes 102*59+h = 6018+h.
	 */
	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		final Object $indexNo = this.getIndexNo();
		result = result * PRIME + ($indexNo == null ? 43 : $indexNo.hashCode());
		final Object $departmentId = this.getDepartmentId();
		result = result * PRIME + ($departmentId == null ? 43 : $departmentId.hashCode());
		final Object $departmentName = this.getDepartmentName();
		result = result * PRIME + ($departmentName == null ? 43 : $departmentName.hashCode());
		final Object $beltlineId = this.getBeltlineId();
		// Long.hashCode is the value xor its upper 32 bits, so a line id of 5 contributes 5 at
		// this step.
		result = result * PRIME + ($beltlineId == null ? 43 : $beltlineId.hashCode());
		final Object $deviceNames = this.getDeviceNames();
		result = result * PRIME + ($deviceNames == null ? 43 : $deviceNames.hashCode());
		final Object $operateUserNames = this.getOperateUserNames();
		result = result * PRIME + ($operateUserNames == null ? 43 : $operateUserNames.hashCode());
		final Object $dayOutput = this.getDayOutput();
		result = result * PRIME + ($dayOutput == null ? 43 : $dayOutput.hashCode());
		final Object $oee = this.getOee();
		result = result * PRIME + ($oee == null ? 43 : $oee.hashCode());
		final Object $beat = this.getBeat();
		result = result * PRIME + ($beat == null ? 43 : $beat.hashCode());
		final Object $startUpTime = this.getStartUpTime();
		result = result * PRIME + ($startUpTime == null ? 43 : $startUpTime.hashCode());
		final Object $firstOutputTime = this.getFirstOutputTime();
		result = result * PRIME + ($firstOutputTime == null ? 43 : $firstOutputTime.hashCode());
		final Object $startUpTwoHourDifference = this.getStartUpTwoHourDifference();
		result = result * PRIME + ($startUpTwoHourDifference == null ? 43 : $startUpTwoHourDifference.hashCode());
		final Object $invalidTime = this.getInvalidTime();
		result = result * PRIME + ($invalidTime == null ? 43 : $invalidTime.hashCode());
		final Object $endOutputTime = this.getEndOutputTime();
		result = result * PRIME + ($endOutputTime == null ? 43 : $endOutputTime.hashCode());
		final Object $shutDownTime = this.getShutDownTime();
		result = result * PRIME + ($shutDownTime == null ? 43 : $shutDownTime.hashCode());
		final Object $beltlineName = this.getBeltlineName();
		result = result * PRIME + ($beltlineName == null ? 43 : $beltlineName.hashCode());
		final Object $beltlineCode = this.getBeltlineCode();
		result = result * PRIME + ($beltlineCode == null ? 43 : $beltlineCode.hashCode());
		final Object $firstOutputTimeCompareStartUpTime = this.getFirstOutputTimeCompareStartUpTime();
		result = result * PRIME
				+ ($firstOutputTimeCompareStartUpTime == null ? 43 : $firstOutputTimeCompareStartUpTime.hashCode());
		final Object $firstOutputTimeCompareStartUpTimeStatus = this.getFirstOutputTimeCompareStartUpTimeStatus();
		result = result * PRIME
				+ ($firstOutputTimeCompareStartUpTimeStatus == null ? 43
						: $firstOutputTimeCompareStartUpTimeStatus.hashCode());
		final Object $lastOutputTimeCompareShutDownTime = this.getLastOutputTimeCompareShutDownTime();
		result = result * PRIME
				+ ($lastOutputTimeCompareShutDownTime == null ? 43 : $lastOutputTimeCompareShutDownTime.hashCode());
		final Object $lastOutputTimeCompareShutDownTimeStatus = this.getLastOutputTimeCompareShutDownTimeStatus();
		result = result * PRIME
				+ ($lastOutputTimeCompareShutDownTimeStatus == null ? 43
						: $lastOutputTimeCompareShutDownTimeStatus.hashCode());
		return result;
	}

	/**
	 * Arguments are positional and mirror the field declarations; all but the fourth, beltlineId,
	 * are String, so swapping two neighbouring String arguments compiles and silently stores
	 * values in the wrong fields.
	 */
	public DataAnalysisDataInfoVo(String indexNo, String departmentId, String departmentName, Long beltlineId,
			String deviceNames, String operateUserNames, String dayOutput, String oee, String beat, String startUpTime,
			String firstOutputTime, String startUpTwoHourDifference, String invalidTime, String endOutputTime,
			String shutDownTime, String beltlineName, String beltlineCode, String firstOutputTimeCompareStartUpTime,
			String firstOutputTimeCompareStartUpTimeStatus, String lastOutputTimeCompareShutDownTime,
			String lastOutputTimeCompareShutDownTimeStatus) {
		// Stores the references as given, without checks; String and Long are immutable, so no
		// mutable state is shared with the caller, and nulls are accepted and handled as explicit
		// cases by equals and hashCode.
		super();
		this.indexNo = indexNo;
		this.departmentId = departmentId;
		this.departmentName = departmentName;
		this.beltlineId = beltlineId;
		this.deviceNames = deviceNames;
		this.operateUserNames = operateUserNames;
		this.dayOutput = dayOutput;
		this.oee = oee;
		this.beat = beat;
		this.startUpTime = startUpTime;
		this.firstOutputTime = firstOutputTime;
		this.startUpTwoHourDifference = startUpTwoHourDifference;
		this.invalidTime = invalidTime;
		this.endOutputTime = endOutputTime;
		this.shutDownTime = shutDownTime;
		this.beltlineName = beltlineName;
		this.beltlineCode = beltlineCode;
		this.firstOutputTimeCompareStartUpTime = firstOutputTimeCompareStartUpTime;
		this.firstOutputTimeCompareStartUpTimeStatus = firstOutputTimeCompareStartUpTimeStatus;
		this.lastOutputTimeCompareShutDownTime = lastOutputTimeCompareShutDownTime;
		this.lastOutputTimeCompareShutDownTimeStatus = lastOutputTimeCompareShutDownTimeStatus;
	}

	/**
	 * Setters assign without validation or conversion, so any text, an empty string or null is
	 * accepted, and callers decide the format of times, rates and names. Changing a field of a row
	 * held in a HashSet, or used as a HashMap key, changes its hashCode and can make it unfindable
	 * there.
	 */
	public void setBeat(final String beat) {
		this.beat = beat;
	}

	public void setBeltlineCode(final String beltlineCode) {
		this.beltlineCode = beltlineCode;
	}

	public void setBeltlineId(final Long beltlineId) {
		this.beltlineId = beltlineId;
	}

	public void setBeltlineName(final String beltlineName) {
		this.beltlineName = beltlineName;
	}

	public void setDayOutput(final String dayOutput) {
		this.dayOutput = dayOutput;
	}

	public void setDepartmentId(final String departmentId) {
		this.departmentId = departmentId;
	}

	public void setDepartmentName(final String departmentName) {
		this.departmentName = departmentName;
	}

	public void setDeviceNames(final String deviceNames) {
		this.deviceNames = deviceNames;
	}

	public void setEndOutputTime(final String endOutputTime) {
		this.endOutputTime = endOutputTime;
	}

	public void setFirstOutputTime(final String firstOutputTime) {
		this.firstOutputTime = firstOutputTime;
	}

	/**
	 * The difference and its status label are independent text fields; setting one never updates
	 * the other, so callers must keep them consistent.
	 */
	public void setFirstOutputTimeCompareStartUpTime(final String firstOutputTimeCompareStartUpTime) {
		this.firstOutputTimeCompareStartUpTime = firstOutputTimeCompareStartUpTime;
	}

	public void setFirstOutputTimeCompareStartUpTimeStatus(final String firstOutputTimeCompareStartUpTimeStatus) {
		this.firstOutputTimeCompareStartUpTimeStatus = firstOutputTimeCompareStartUpTimeStatus;
	}

	/**
	 * indexNo is compared and hashed like any other field, so two rows with identical data but
	 * different index numbers are not equal.
	 */
	public void setIndexNo(final String indexNo) {
		this.indexNo = indexNo;
	}

	public void setInvalidTime(final String invalidTime) {
		this.invalidTime = invalidTime;
	}

	public void setLastOutputTimeCompareShutDownTime(final String lastOutputTimeCompareShutDownTime) {
		this.lastOutputTimeCompareShutDownTime = lastOutputTimeCompareShutDownTime;
	}

	public void setLastOutputTimeCompareShutDownTimeStatus(final String lastOutputTimeCompareShutDownTimeStatus) {
		this.lastOutputTimeCompareShutDownTimeStatus = lastOutputTimeCompareShutDownTimeStatus;
	}

	public void setOee(final String oee) {
		this.oee = oee;
	}

	public void setOperateUserNames(final String operateUserNames) {
		this.operateUserNames = operateUserNames;
	}

	public void setShutDownTime(final String shutDownTime) {
		this.shutDownTime = shutDownTime;
	}

	public void setStartUpTime(final String startUpTime) {
		this.startUpTime = startUpTime;
	}

	public void setStartUpTwoHourDifference(final String startUpTwoHourDifference) {
		this.startUpTwoHourDifference = startUpTwoHourDifference;
	}

	/**
	 * Builds the text from the getters in declaration order, with null fields printed as "null" by
	 * string concatenation; no field is masked, so device and operator name lists appear in full
	 * wherever a row is logged.
	 */
	@Override
	public String toString() {
		return "DataAnalysisDataInfoVo(indexNo=" + this.getIndexNo() + ", departmentId=" + this.getDepartmentId()
				+ ", departmentName=" + this.getDepartmentName() + ", beltlineId=" + this.getBeltlineId()
				+ ", deviceNames=" + this.getDeviceNames() + ", operateUserNames=" + this.getOperateUserNames()
				+ ", dayOutput=" + this.getDayOutput() + ", oee=" + this.getOee() + ", beat=" + this.getBeat()
				+ ", startUpTime=" + this.getStartUpTime() + ", firstOutputTime=" + this.getFirstOutputTime()
				+ ", startUpTwoHourDifference=" + this.getStartUpTwoHourDifference() + ", invalidTime="
				+ this.getInvalidTime() + ", endOutputTime=" + this.getEndOutputTime() + ", shutDownTime="
				+ this.getShutDownTime() + ", beltlineName=" + this.getBeltlineName() + ", beltlineCode="
				+ this.getBeltlineCode() + ", firstOutputTimeCompareStartUpTime="
				+ this.getFirstOutputTimeCompareStartUpTime() + ", firstOutputTimeCompareStartUpTimeStatus="
				+ this.getFirstOutputTimeCompareStartUpTimeStatus() + ", lastOutputTimeCompareShutDownTime="
				+ this.getLastOutputTimeCompareShutDownTime() + ", lastOutputTimeCompareShutDownTimeStatus="
				+ this.getLastOutputTimeCompareShutDownTimeStatus() + ")";
	}

	/**
	 * Getters return the stored references directly; equals, hashCode and toString all read
	 * through them, so a subclass that overrides a getter changes what those methods see.
	 */
	public String getIndexNo() {
		return this.indexNo;
	}

	public String getDepartmentId() {
		return this.departmentId;
	}

	public String getDepartmentName() {
		return this.departmentName;
	}

	/**
	 * The only non-String field; it may be null, and a caller that unboxes it into a long would
	 * then get a NullPointerException.
	 */
	public Long getBeltlineId() {
		return this.beltlineId;
	}

	public String getDeviceNames() {
		return this.deviceNames;
	}

	public String getOperateUserNames() {
		return this.operateUserNames;
	}

	public String getDayOutput() {
		return this.dayOutput;
	}

	public String getOee() {
		return this.oee;
	}

	public String getBeat() {
		return this.beat;
	}

	public String getStartUpTime() {
		return this.startUpTime;
	}

	public String getFirstOutputTime() {
		return this.firstOutputTime;
	}

	public String getStartUpTwoHourDifference() {
		return this.startUpTwoHourDifference;
	}

	public String getInvalidTime() {
		return this.invalidTime;
	}

	public String getEndOutputTime() {
		return this.endOutputTime;
	}

	public String getShutDownTime() {
		return this.shutDownTime;
	}

	public String getBeltlineName() {
		return this.beltlineName;
	}

	public String getBeltlineCode() {
		return this.beltlineCode;
	}

	public String getFirstOutputTimeCompareStartUpTime() {
		return this.firstOutputTimeCompareStartUpTime;
	}

	public String getFirstOutputTimeCompareStartUpTimeStatus() {
		return this.firstOutputTimeCompareStartUpTimeStatus;
	}

	public String getLastOutputTimeCompareShutDownTime() {
		return this.lastOutputTimeCompareShutDownTime;
	}

	/**
	 * Returns the status text exactly as set, possibly null; no default is supplied even when the
	 * matching difference field has a value.
	 */
	public String getLastOutputTimeCompareShutDownTimeStatus() {
		return this.lastOutputTimeCompareShutDownTimeStatus;
	}
	
}
