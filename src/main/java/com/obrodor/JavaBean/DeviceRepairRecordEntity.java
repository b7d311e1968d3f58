/*
 * Holds one device repair record as a plain mutable bean. It carries identifiers, timestamps and
 * status as strings or boxed numbers, linked user, device and problem-item objects, nine numbered
 * failure-photo slots and nine repair-photo slots, plus a selection flag and three screen flags.
 * The setters only assign and the getters only return, so nothing is checked or derived. toString,
 * equals and hashCode each read every instance field through its getter, in the same order.
 * Instances are Serializable, so the referenced objects are written out along with the record.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.List;

/**
 * 设备维修记录
 */
public class DeviceRepairRecordEntity implements Serializable {
	/**
	 * Constant stream version for Java serialization. A stream written under one value can be read
	 * back only by a class that declares the same value, so changing it makes earlier serialized
	 * records fail with InvalidClassException. Being static, it is left out of equals, hashCode
	 * and toString.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Although this describes the list screen rather than the record, it takes part in equals and
	 * hashCode. The same record ticked and unticked therefore compares unequal and hashes
	 * differently.
	 */
	private boolean select_status = false;//默认没有被勾选 false-
	/**
	 * Three more screen flags declared on one line. As primitives they start as false with no
	 * initializer, and they are serialized, compared and hashed like the data fields.
	 */
	private boolean hasStartPerm,hasStart,hasRepairPerm;//界面操作相关字段
	/**
	 * 记录id
	 */
	private String id;
	/**
	 * 设备id
	 */
	private Long deviceId;
	/**
	 * 设备名称
	 */
	private String deviceName;
	/**
	 * 设备编号
	 */
	private String deviceCode;
	/**
	 * 设备名称加编号
	 */
	private String deviceNameAndCode;
	/**
	 * 问题项ids
	 */
	private String problemItemIds;
	/**
	 * 创建人id
	 */
	private Long createUserId;
	/**
	 * 公司id
	 */
	private String companyId;
	/**
	 * 创建时间
	 */
	private String createTime;
	/**
	 * 修改时间
	 */
	private String updateTime;
	/**
	 * 修改人和修改时间
	 */
	private SysUserBo updateUser;
	/**
	 * 审核通过时间
	 */
	private String auditTime;
	/**
	 * 审核状态
	 */
	private String checkStatus;
	/**
	 * 备注
	 */
	private String remark;
	/**
	 * 维修开始时间
	 */
	private String repairStartTime;
	/**
	 * 维修完成时间
	 */
	private String repairEndTime;
	/**
	 * 维修人id
	 */
	private Long repairUserId;
	/**
	 * 维修详情
	 */
	private String repairDetail;
	/**
	 * 故障
	 */
	private String errorDetail;
	/**
	 * 审核人id
	 */
	private Long auditUserId;
	/**
	 * 填写维修报告人id
	 */
	private Long writeRepairDetailUserId;
	/**
	 * 审核人员
	 */
	private SysUserEntity auditUser;
	/**
	 * 删除标志
	 */
	private Integer deleteFlag;
	/**
	 * 创建人
	 */
	private SysUserEntity createUser;
	/**
	 * 维修人
	 */
	private SysUserEntity repairUser;
	/**
	 * 填写维修报告人
	 */
	private SysUserEntity writeRepairDetailUser;
	/**
	 * 问题项集合
	 */
	private List<ProblemItemEntity> problemItemEntities;
	/**
	 * 关联的设备
	 */
	private DeviceEntity deviceEntity;
	/**
	 * 对应的点检记录id
	 */
	private String checkRecordId;
	//故障图
	private String image1Name;
	/**
	 * Failure photos occupy nine fixed slots numbered 1 to 9, each a name field here plus a path
	 * field below with the same number. There is no array or count, so code that walks the photos
	 * must name every slot, and an unused slot stays null. A tenth slot would need a new field,
	 * getter and setter, plus new lines in toString, equals and hashCode.
	 */
	private String image2Name;
	private String image3Name;
	private String image4Name;
	private String image5Name;
	private String image6Name;
	private String image7Name;
	private String image8Name;
	private String image9Name;
	/**
	 * Path for slot 1, paired with image1Name by number only. Nothing here keeps a name and its
	 * path both set or both null, so either may be present without the other.
	 */
	private String image1Path;
	private String image2Path;
	private String image3Path;
	private String image4Path;
	private String image5Path;
	private String image6Path;
	private String image7Path;
	private String image8Path;
	private String image9Path;
	//维修图
	private String image1NameRepair;
	/**
	 * Repair photos repeat the same nine-slot layout with a Repair suffix. They are kept apart
	 * from the failure photos above: slot 3 of one set has no link to slot 3 of the other.
	 */
	private String image2NameRepair;
	private String image3NameRepair;
	private String image4NameRepair;
	private String image5NameRepair;
	private String image6NameRepair;
	private String image7NameRepair;
	private String image8NameRepair;
	private String image9NameRepair;
	/**
	 * Paths for the repair photo slots, matched to the NameRepair fields by number in the same way
	 * as the failure photo paths.
	 */
	private String image1PathRepair;
	private String image2PathRepair;
	private String image3PathRepair;
	private String image4PathRepair;
	private String image5PathRepair;
	private String image6PathRepair;
	private String image7PathRepair;
	private String image8PathRepair;
	private String image9PathRepair;
	/**
	 * 响应时长
	 */
	private String responseDuringTime;
	/**
	 * 修缮时长
	 */
	private String repairDuringTime;

	/**
	 * Returns the combined label exactly as it was set. It is not built from deviceName and
	 * deviceCode, so changing either of those leaves this value unchanged until
	 * setDeviceNameAndCode is called.
	 */
	public String getDeviceNameAndCode() {
		return deviceNameAndCode;
	}

	/**
	 * The update user is typed SysUserBo, while the create, repair, audit and report-writer users
	 * are SysUserEntity. For this field, equals and hashCode rely on SysUserBo's own methods.
	 */
	public SysUserBo getUpdateUser() {
		return updateUser;
	}

	/**
	 * Reads false on a new instance, from the field initializer, until setSelect_status(true) is
	 * called.
	 */
	public boolean isSelect_status() {
		return select_status;
	}

	/**
	 * Changing this flag changes the results of equals and hashCode. A record held as a HashMap
	 * key or HashSet element must not be toggled while stored there, or later lookups will not
	 * find it.
	 */
	public void setSelect_status(boolean select_status) {
		this.select_status = select_status;
	}

	/**
	 * Screen flag; false on a new instance until set.
	 */
	public boolean isHasStartPerm() {
		return hasStartPerm;
	}

	public void setHasStartPerm(boolean hasStartPerm) {
		this.hasStartPerm = hasStartPerm;
	}

	public boolean isHasStart() {
		return hasStart;
	}

	/**
	 * Like the other screen flags, this value is serialized and compared along with the record
	 * data.
	 */
	public void setHasStart(boolean hasStart) {
		this.hasStart = hasStart;
	}

	public boolean isHasRepairPerm() {
		return hasRepairPerm;
	}

	public void setHasRepairPerm(boolean hasRepairPerm) {
		this.hasRepairPerm = hasRepairPerm;
	}

	/**
	 * The record id is a String, while the device, creator, repairer and auditor ids are Long. The
	 * value is stored as given, including null or empty.
	 */
	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setDeviceId(Long deviceId){
		this.deviceId = deviceId;
	}

	public Long getDeviceId(){
		return deviceId;
	}

	/**
	 * Returns the problem item ids as one raw string; this class neither splits nor parses it. It
	 * is not kept in step with problemItemEntities, so a caller that changes one has to update the
	 * other itself if they are meant to agree.
	 */
	public String getProblemItemIds() {
		return problemItemIds;
	}

	public void setProblemItemIds(String problemItemIds){
		this.problemItemIds = problemItemIds;
	}

	/**
	 * Creator id only. The createUser object is a separate field and is not looked up or checked
	 * against this id.
	 */
	public void setCreateUserId(Long createUserId){
		this.createUserId = createUserId;
	}

	public Long getCreateUserId(){
		return createUserId;
	}

	/**
	 * Company id is held as a String, unlike the Long device and user ids.
	 */
	public void setCompanyId(String companyId){
		this.companyId = companyId;
	}

	public String getCompanyId(){
		return companyId;
	}

	/**
	 * Timestamps in this class are plain strings, and no format is parsed or checked. Ordering or
	 * comparing them depends entirely on the format the caller supplies.
	 */
	public void setCreateTime(String createTime){
		this.createTime = createTime;
	}

	public String getCreateTime(){
		return createTime;
	}

	public void setUpdateTime(String updateTime){
		this.updateTime = updateTime;
	}

	public String getUpdateTime(){
		return updateTime;
	}

	/**
	 * Audit status is a free string. Any value is accepted, null included, and nothing here limits
	 * it to a set of states.
	 */
	public void setCheckStatus(String checkStatus){
		this.checkStatus = checkStatus;
	}

	public String getCheckStatus(){
		return checkStatus;
	}

	public void setRemark(String remark){
		this.remark = remark;
	}

	public String getRemark(){
		return remark;
	}

	/**
	 * Repair start and end times are independent strings, and no check makes the end come after
	 * the start.
	 */
	public void setRepairStartTime(String repairStartTime){
		this.repairStartTime = repairStartTime;
	}

	public String getRepairStartTime(){
		return repairStartTime;
	}

	public void setRepairEndTime(String repairEndTime){
		this.repairEndTime = repairEndTime;
	}

	public String getRepairEndTime(){
		return repairEndTime;
	}

	/**
	 * Repair user id, kept apart from the repairUser object; the two are not reconciled here.
	 */
	public void setRepairUserId(Long repairUserId){
		this.repairUserId = repairUserId;
	}

	public Long getRepairUserId(){
		return repairUserId;
	}

	public void setRepairDetail(String repairDetail){
		this.repairDetail = repairDetail;
	}

	public String getRepairDetail(){
		return repairDetail;
	}

	/**
	 * The delete flag is a boxed Integer and may be null. This class reads no meaning into its
	 * values; it only compares, hashes and prints it.
	 */
	public Integer getDeleteFlag() {
		return deleteFlag;
	}

	public void setDeleteFlag(Integer deleteFlag) {
		this.deleteFlag = deleteFlag;
	}

	public SysUserEntity getCreateUser() {
		return createUser;
	}

	public void setCreateUser(SysUserEntity createUser) {
		this.createUser = createUser;
	}

	public SysUserEntity getRepairUser() {
		return repairUser;
	}

	public void setRepairUser(SysUserEntity repairUser) {
		this.repairUser = repairUser;
	}

	/**
	 * Returns the stored list itself, not a copy, and null if never set. Changes made through the
	 * returned list show up in this record and alter its equals and hashCode results.
	 */
	public List<ProblemItemEntity> getProblemItemEntities() {
		return problemItemEntities;
	}

	/**
	 * Keeps the caller's list reference, so the caller and this record share one list from here
	 * on. To serialize the record, the list and each of its elements must themselves be
	 * serializable.
	 */
	public void setProblemItemEntities(List<ProblemItemEntity> problemItemEntities) {
		this.problemItemEntities = problemItemEntities;
	}

	/**
	 * Linked device object, independent of deviceId, deviceName and deviceCode; setting one does
	 * not update the others.
	 */
	public DeviceEntity getDeviceEntity() {
		return deviceEntity;
	}

	public void setDeviceEntity(DeviceEntity deviceEntity) {
		this.deviceEntity = deviceEntity;
	}

	/**
	 * Id of the related check record, stored as a String and not validated.
	 */
	public String getCheckRecordId() {
		return checkRecordId;
	}

	public void setCheckRecordId(String checkRecordId) {
		this.checkRecordId = checkRecordId;
	}

	/**
	 * Audit time string, separate from updateTime; this class fills in neither.
	 */
	public String getAuditTime() {
		return auditTime;
	}

	public void setAuditTime(String auditTime) {
		this.auditTime = auditTime;
	}

	/**
	 * Auditor id, stored apart from the auditUser object and not checked against it.
	 */
	public Long getAuditUserId() {
		return auditUserId;
	}

	public void setAuditUserId(Long auditUserId) {
		this.auditUserId = auditUserId;
	}

	/**
	 * Auditor object. When non-null it is compared, hashed and printed through its own methods. It
	 * must also be serializable, or writing the record throws NotSerializableException.
	 */
	public SysUserEntity getAuditUser() {
		return auditUser;
	}

	public void setAuditUser(SysUserEntity auditUser) {
		this.auditUser = auditUser;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getDeviceCode() {
		return deviceCode;
	}

	public void setDeviceCode(String deviceCode) {
		this.deviceCode = deviceCode;
	}

	/**
	 * Each image accessor below reads or writes exactly one numbered slot. All the name and path
	 * getters and setters for the failure photos follow the same one-field pattern.
	 */
	public String getImage1Name() {
		return image1Name;
	}

	public void setImage1Name(String image1Name) {
		this.image1Name = image1Name;
	}

	public String getImage2Name() {
		return image2Name;
	}

	public void setImage2Name(String image2Name) {
		this.image2Name = image2Name;
	}

	public String getImage3Name() {
		return image3Name;
	}

	public void setImage3Name(String image3Name) {
		this.image3Name = image3Name;
	}

	public String getImage4Name() {
		return image4Name;
	}

	public void setImage4Name(String image4Name) {
		this.image4Name = image4Name;
	}

	public String getImage5Name() {
		return image5Name;
	}

	public void setImage5Name(String image5Name) {
		this.image5Name = image5Name;
	}

	public String getImage6Name() {
		return image6Name;
	}

	public void setImage6Name(String image6Name) {
		this.image6Name = image6Name;
	}

	public String getImage7Name() {
		return image7Name;
	}

	public void setImage7Name(String image7Name) {
		this.image7Name = image7Name;
	}

	public String getImage8Name() {
		return image8Name;
	}

	public void setImage8Name(String image8Name) {
		this.image8Name = image8Name;
	}

	public String getImage9Name() {
		return image9Name;
	}

	public void setImage9Name(String image9Name) {
		this.image9Name = image9Name;
	}

	public String getImage1Path() {
		return image1Path;
	}

	public void setImage1Path(String image1Path) {
		this.image1Path = image1Path;
	}

	public String getImage2Path() {
		return image2Path;
	}

	public void setImage2Path(String image2Path) {
		this.image2Path = image2Path;
	}

	public String getImage3Path() {
		return image3Path;
	}

	public void setImage3Path(String image3Path) {
		this.image3Path = image3Path;
	}

	public String getImage4Path() {
		return image4Path;
	}

	public void setImage4Path(String image4Path) {
		this.image4Path = image4Path;
	}

	public String getImage5Path() {
		return image5Path;
	}

	public void setImage5Path(String image5Path) {
		this.image5Path = image5Path;
	}

	public String getImage6Path() {
		return image6Path;
	}

	public void setImage6Path(String image6Path) {
		this.image6Path = image6Path;
	}

	public String getImage7Path() {
		return image7Path;
	}

	public void setImage7Path(String image7Path) {
		this.image7Path = image7Path;
	}

	public String getImage8Path() {
		return image8Path;
	}

	public void setImage8Path(String image8Path) {
		this.image8Path = image8Path;
	}

	public String getImage9Path() {
		return image9Path;
	}

	public void setImage9Path(String image9Path) {
		this.image9Path = image9Path;
	}

	/**
	 * Failure description text. toString prints it between repairDetail and auditUserId, the same
	 * position it holds in equals and hashCode.
	 */
	public String getErrorDetail() {
		return errorDetail;
	}

	public void setErrorDetail(String errorDetail) {
		this.errorDetail = errorDetail;
	}

	/**
	 * Repair photo accessors mirror the failure photo ones, with one getter and one setter per
	 * numbered slot.
	 */
	public String getImage1NameRepair() {
		return image1NameRepair;
	}

	public void setImage1NameRepair(String image1NameRepair) {
		this.image1NameRepair = image1NameRepair;
	}

	public String getImage2NameRepair() {
		return image2NameRepair;
	}

	public void setImage2NameRepair(String image2NameRepair) {
		this.image2NameRepair = image2NameRepair;
	}

	public String getImage3NameRepair() {
		return image3NameRepair;
	}

	public void setImage3NameRepair(String image3NameRepair) {
		this.image3NameRepair = image3NameRepair;
	}

	public String getImage4NameRepair() {
		return image4NameRepair;
	}

	public void setImage4NameRepair(String image4NameRepair) {
		this.image4NameRepair = image4NameRepair;
	}

	public String getImage5NameRepair() {
		return image5NameRepair;
	}

	public void setImage5NameRepair(String image5NameRepair) {
		this.image5NameRepair = image5NameRepair;
	}

	public String getImage6NameRepair() {
		return image6NameRepair;
	}

	public void setImage6NameRepair(String image6NameRepair) {
		this.image6NameRepair = image6NameRepair;
	}

	public String getImage7NameRepair() {
		return image7NameRepair;
	}

	public void setImage7NameRepair(String image7NameRepair) {
		this.image7NameRepair = image7NameRepair;
	}

	public String getImage8NameRepair() {
		return image8NameRepair;
	}

	public void setImage8NameRepair(String image8NameRepair) {
		this.image8NameRepair = image8NameRepair;
	}

	public String getImage9NameRepair() {
		return image9NameRepair;
	}

	public void setImage9NameRepair(String image9NameRepair) {
		this.image9NameRepair = image9NameRepair;
	}

	public String getImage1PathRepair() {
		return image1PathRepair;
	}

	public void setImage1PathRepair(String image1PathRepair) {
		this.image1PathRepair = image1PathRepair;
	}

	public String getImage2PathRepair() {
		return image2PathRepair;
	}

	public void setImage2PathRepair(String image2PathRepair) {
		this.image2PathRepair = image2PathRepair;
	}

	public String getImage3PathRepair() {
		return image3PathRepair;
	}

	public void setImage3PathRepair(String image3PathRepair) {
		this.image3PathRepair = image3PathRepair;
	}

	public String getImage4PathRepair() {
		return image4PathRepair;
	}

	public void setImage4PathRepair(String image4PathRepair) {
		this.image4PathRepair = image4PathRepair;
	}

	public String getImage5PathRepair() {
		return image5PathRepair;
	}

	public void setImage5PathRepair(String image5PathRepair) {
		this.image5PathRepair = image5PathRepair;
	}

	public String getImage6PathRepair() {
		return image6PathRepair;
	}

	public void setImage6PathRepair(String image6PathRepair) {
		this.image6PathRepair = image6PathRepair;
	}

	public String getImage7PathRepair() {
		return image7PathRepair;
	}

	public void setImage7PathRepair(String image7PathRepair) {
		this.image7PathRepair = image7PathRepair;
	}

	public String getImage8PathRepair() {
		return image8PathRepair;
	}

	public void setImage8PathRepair(String image8PathRepair) {
		this.image8PathRepair = image8PathRepair;
	}

	public String getImage9PathRepair() {
		return image9PathRepair;
	}

	public void setImage9PathRepair(String image9PathRepair) {
		this.image9PathRepair = image9PathRepair;
	}

	/**
	 * Id of the user who wrote the repair report, separate from repairUserId. Nothing here
	 * requires the two to differ or to match.
	 */
	public Long getWriteRepairDetailUserId() {
		return writeRepairDetailUserId;
	}

	public void setWriteRepairDetailUserId(Long writeRepairDetailUserId) {
		this.writeRepairDetailUserId = writeRepairDetailUserId;
	}

	/**
	 * Report-writer object, not checked against writeRepairDetailUserId.
	 */
	public SysUserEntity getWriteRepairDetailUser() {
		return writeRepairDetailUser;
	}

	public void setWriteRepairDetailUser(SysUserEntity writeRepairDetailUser) {
		this.writeRepairDetailUser = writeRepairDetailUser;
	}

	/**
	 * Response duration is a stored string and is not computed here from createTime or
	 * repairStartTime. Its unit and format come from whoever sets it.
	 */
	public String getResponseDuringTime() {
		return responseDuringTime;
	}

	public void setResponseDuringTime(String responseDuringTime) {
		this.responseDuringTime = responseDuringTime;
	}

	/**
	 * Repair duration is likewise a stored string and is not derived from repairStartTime and
	 * repairEndTime.
	 */
	public String getRepairDuringTime() {
		return repairDuringTime;
	}

	public void setRepairDuringTime(String repairDuringTime) {
		this.repairDuringTime = repairDuringTime;
	}

	/**
	 * Stores the combined label verbatim and leaves deviceName and deviceCode untouched.
	 */
	public void setDeviceNameAndCode(String deviceNameAndCode) {
		this.deviceNameAndCode = deviceNameAndCode;
	}

	/**
	 * Stores the update user object; updateTime is not changed by this call.
	 */
	public void setUpdateUser(SysUserBo updateUser) {
		this.updateUser = updateUser;
	}

	@Override
	public String toString() {
		// Builds a one-line text of every instance field, reading each through its getter, so a
		// subclass that overrides a getter changes the output. Null fields print as null and
		// booleans as true or false. Nested users, the device and the problem list print through
		// their own toString, so the result can be long. A fresh instance begins
		// "DeviceRepairRecordEntity(select_status=false, hasStartPerm=false".
		return "DeviceRepairRecordEntity(select_status=" + this.isSelect_status() + ", hasStartPerm=" + this.isHasStartPerm() + ", hasStart=" + this.isHasStart() + ", hasRepairPerm=" + this.isHasRepairPerm() + ", id=" + this.getId() + ", deviceId=" + this.getDeviceId() + ", problemItemIds=" + this.getProblemItemIds() + ", createUserId=" + this.getCreateUserId() + ", companyId=" + this.getCompanyId() + ", createTime=" + this.getCreateTime() + ", updateTime=" + this.getUpdateTime() + ", auditTime=" + this.getAuditTime() + ", checkStatus=" + this.getCheckStatus() + ", remark=" + this.getRemark() + ", repairStartTime=" + this.getRepairStartTime() + ", repairEndTime=" + this.getRepairEndTime() + ", repairUserId=" + this.getRepairUserId() + ", repairDetail=" + this.getRepairDetail() + ", errorDetail=" + this.getErrorDetail() + ", auditUserId=" + this.getAuditUserId() + ", writeRepairDetailUserId=" + this.getWriteRepairDetailUserId() + ", auditUser=" + this.getAuditUser() + ", deleteFlag=" + this.getDeleteFlag() + ", createUser=" + this.getCreateUser() + ", repairUser=" + this.getRepairUser() + ", writeRepairDetailUser=" + this.getWriteRepairDetailUser() + ", problemItemEntities=" + this.getProblemItemEntities() + ", deviceEntity=" + this.getDeviceEntity() + ", checkRecordId=" + this.getCheckRecordId() + ", deviceName=" + this.getDeviceName() + ", deviceCode=" + this.getDeviceCode() + ", image1Name=" + this.getImage1Name() + ", image2Name=" + this.getImage2Name() + ", image3Name=" + this.getImage3Name() + ", image4Name=" + this.getImage4Name() + ", image5Name=" + this.getImage5Name() + ", image6Name=" + this.getImage6Name() + ", image7Name=" + this.getImage7Name() + ", image8Name=" + this.getImage8Name() + ", image9Name=" + this.getImage9Name() + ", image1Path=" + this.getImage1Path() + ", image2Path=" + this.getImage2Path() + ", image3Path=" + this.getImage3Path() + ", image4Path=" + this.getImage4Path() + ", image5Path=" + this.getImage5Path() + ", image6Path=" + this.getImage6Path() + ", image7Path=" + this.getImage7Path() + ", image8Path=" + this.getImage8Path() + ", image9Path=" + this.getImage9Path() + ", image1NameRepair=" + this.getImage1NameRepair() + ", image2NameRepair=" + this.getImage2NameRepair() + ", image3NameRepair=" + this.getImage3NameRepair() + ", image4NameRepair=" + this.getImage4NameRepair() + ", image5NameRepair=" + this.getImage5NameRepair() + ", image6NameRepair=" + this.getImage6NameRepair() + ", image7NameRepair=" + this.getImage7NameRepair() + ", image8NameRepair=" + this.getImage8NameRepair() + ", image9NameRepair=" + this.getImage9NameRepair() + ", image1PathRepair=" + this.getImage1PathRepair() + ", image2PathRepair=" + this.getImage2PathRepair() + ", image3PathRepair=" + this.getImage3PathRepair() + ", image4PathRepair=" + this.getImage4PathRepair() + ", image5PathRepair=" + this.getImage5PathRepair() + ", image6PathRepair=" + this.getImage6PathRepair() + ", image7PathRepair=" + this.getImage7PathRepair() + ", image8PathRepair=" + this.getImage8PathRepair() + ", image9PathRepair=" + this.getImage9PathRepair() + ", responseDuringTime=" + this.getResponseDuringTime() + ", repairDuringTime=" + this.getRepairDuringTime() + ", deviceNameAndCode=" + this.getDeviceNameAndCode() + ", updateUser=" + this.getUpdateUser() + ")";
	}
	/**
	 * Two records are equal only when every instance field matches. The four booleans are compared
	 * by value; each reference field uses its own equals, with two nulls counted as equal. The
	 * first mismatch returns false at once.
	 */
	@Override
	public boolean equals(Object o) {
		// The same reference skips all the field checks.
		if (o == this) return true;
		// Rejects null, since instanceof is false for null, and rejects anything that is not this
		// class or a subclass.
		if (!(o instanceof DeviceRepairRecordEntity)) return false;
		final DeviceRepairRecordEntity other = (DeviceRepairRecordEntity) o;
		// Asks the other object whether it accepts this one. A subclass that overrides canEqual to
		// require its own type makes the comparison fail from both sides, which keeps equals
		// symmetric between base and subclass instances.
		if (!other.canEqual((Object) this)) return false;
		// The primitive flags are compared first with !=, so the selection and screen flags alone
		// can make two otherwise identical records unequal.
		if(this.isSelect_status() != other.isSelect_status()) return false;
		if(this.isHasStartPerm() != other.isHasStartPerm()) return false;
		if(this.isHasStart() != other.isHasStart()) return false;
		if(this.isHasRepairPerm() != other.isHasRepairPerm()) return false;
		final Object this$id = this.getId();
		final Object other$id = other.getId();
		// The null-safe pattern used for every reference field: if this value is null the other
		// must be null too; otherwise the value's equals decides. For example, "a" against null
		// returns false, while null against null and "a" against "a" both move on.
		if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
		final Object this$deviceId = this.getDeviceId();
		final Object other$deviceId = other.getDeviceId();
		// deviceId is a Long compared with Long.equals, so two separate boxed objects both holding
		// 5 count as equal.
		if (this$deviceId == null ? other$deviceId != null : !this$deviceId.equals(other$deviceId)) return false;
		final Object this$problemItemIds = this.getProblemItemIds();
		final Object other$problemItemIds = other.getProblemItemIds();
		if (this$problemItemIds == null ? other$problemItemIds != null : !this$problemItemIds.equals(other$problemItemIds)) return false;
		final Object this$createUserId = this.getCreateUserId();
		final Object other$createUserId = other.getCreateUserId();
		if (this$createUserId == null ? other$createUserId != null : !this$createUserId.equals(other$createUserId)) return false;
		final Object this$companyId = this.getCompanyId();
		final Object other$companyId = other.getCompanyId();
		if (this$companyId == null ? other$companyId != null : !this$companyId.equals(other$companyId)) return false;
		final Object this$createTime = this.getCreateTime();
		final Object other$createTime = other.getCreateTime();
		if (this$createTime == null ? other$createTime != null : !this$createTime.equals(other$createTime)) return false;
		final Object this$updateTime = this.getUpdateTime();
		final Object other$updateTime = other.getUpdateTime();
		if (this$updateTime == null ? other$updateTime != null : !this$updateTime.equals(other$updateTime)) return false;
		final Object this$auditTime = this.getAuditTime();
		final Object other$auditTime = other.getAuditTime();
		if (this$auditTime == null ? other$auditTime != null : !this$auditTime.equals(other$auditTime)) return false;
		final Object this$checkStatus = this.getCheckStatus();
		final Object other$checkStatus = other.getCheckStatus();
		if (this$checkStatus == null ? other$checkStatus != null : !this$checkStatus.equals(other$checkStatus)) return false;
		final Object this$remark = this.getRemark();
		final Object other$remark = other.getRemark();
		if (this$remark == null ? other$remark != null : !this$remark.equals(other$remark)) return false;
		final Object this$repairStartTime = this.getRepairStartTime();
		final Object other$repairStartTime = other.getRepairStartTime();
		if (this$repairStartTime == null ? other$repairStartTime != null : !this$repairStartTime.equals(other$repairStartTime)) return false;
		final Object this$repairEndTime = this.getRepairEndTime();
		final Object other$repairEndTime = other.getRepairEndTime();
		if (this$repairEndTime == null ? other$repairEndTime != null : !this$repairEndTime.equals(other$repairEndTime)) return false;
		final Object this$repairUserId = this.getRepairUserId();
		final Object other$repairUserId = other.getRepairUserId();
		if (this$repairUserId == null ? other$repairUserId != null : !this$repairUserId.equals(other$repairUserId)) return false;
		final Object this$repairDetail = this.getRepairDetail();
		final Object other$repairDetail = other.getRepairDetail();
		if (this$repairDetail == null ? other$repairDetail != null : !this$repairDetail.equals(other$repairDetail)) return false;
		final Object this$errorDetail = this.getErrorDetail();
		final Object other$errorDetail = other.getErrorDetail();
		if (this$errorDetail == null ? other$errorDetail != null : !this$errorDetail.equals(other$errorDetail)) return false;
		final Object this$auditUserId = this.getAuditUserId();
		final Object other$auditUserId = other.getAuditUserId();
		if (this$auditUserId == null ? other$auditUserId != null : !this$auditUserId.equals(other$auditUserId)) return false;
		final Object this$writeRepairDetailUserId = this.getWriteRepairDetailUserId();
		final Object other$writeRepairDetailUserId = other.getWriteRepairDetailUserId();
		if (this$writeRepairDetailUserId == null ? other$writeRepairDetailUserId != null : !this$writeRepairDetailUserId.equals(other$writeRepairDetailUserId)) return false;
		final Object this$auditUser = this.getAuditUser();
		final Object other$auditUser = other.getAuditUser();
		// User objects are compared with their own equals. If that class does not override equals,
		// two separately loaded copies of the same user count as different.
		if (this$auditUser == null ? other$auditUser != null : !this$auditUser.equals(other$auditUser)) return false;
		final Object this$deleteFlag = this.getDeleteFlag();
		final Object other$deleteFlag = other.getDeleteFlag();
		if (this$deleteFlag == null ? other$deleteFlag != null : !this$deleteFlag.equals(other$deleteFlag)) return false;
		final Object this$createUser = this.getCreateUser();
		final Object other$createUser = other.getCreateUser();
		if (this$createUser == null ? other$createUser != null : !this$createUser.equals(other$createUser)) return false;
		final Object this$repairUser = this.getRepairUser();
		final Object other$repairUser = other.getRepairUser();
		if (this$repairUser == null ? other$repairUser != null : !this$repairUser.equals(other$repairUser)) return false;
		final Object this$writeRepairDetailUser = this.getWriteRepairDetailUser();
		final Object other$writeRepairDetailUser = other.getWriteRepairDetailUser();
		if (this$writeRepairDetailUser == null ? other$writeRepairDetailUser != null : !this$writeRepairDetailUser.equals(other$writeRepairDetailUser)) return false;
		final Object this$problemItemEntities = this.getProblemItemEntities();
		final Object other$problemItemEntities = other.getProblemItemEntities();
		// List.equals compares size and then elements in order. The same problem items in a
		// different order make records unequal, and an empty list does not equal null.
		if (this$problemItemEntities == null ? other$problemItemEntities != null : !this$problemItemEntities.equals(other$problemItemEntities)) return false;
		final Object this$deviceEntity = this.getDeviceEntity();
		final Object other$deviceEntity = other.getDeviceEntity();
		if (this$deviceEntity == null ? other$deviceEntity != null : !this$deviceEntity.equals(other$deviceEntity)) return false;
		final Object this$checkRecordId = this.getCheckRecordId();
		final Object other$checkRecordId = other.getCheckRecordId();
		if (this$checkRecordId == null ? other$checkRecordId != null : !this$checkRecordId.equals(other$checkRecordId)) return false;
		final Object this$deviceName = this.getDeviceName();
		final Object other$deviceName = other.getDeviceName();
		if (this$deviceName == null ? other$deviceName != null : !this$deviceName.equals(other$deviceName)) return false;
		final Object this$deviceCode = this.getDeviceCode();
		final Object other$deviceCode = other.getDeviceCode();
		if (this$deviceCode == null ? other$deviceCode != null : !this$deviceCode.equals(other$deviceCode)) return false;
		final Object this$image1Name = this.getImage1Name();
		final Object other$image1Name = other.getImage1Name();
		// Each photo slot is compared on its own. Moving a picture from slot 1 to slot 2 makes the
		// records unequal even though the same photos are present.
		if (this$image1Name == null ? other$image1Name != null : !this$image1Name.equals(other$image1Name)) return false;
		final Object this$image2Name = this.getImage2Name();
		final Object other$image2Name = other.getImage2Name();
		if (this$image2Name == null ? other$image2Name != null : !this$image2Name.equals(other$image2Name)) return false;
		final Object this$image3Name = this.getImage3Name();
		final Object other$image3Name = other.getImage3Name();
		if (this$image3Name == null ? other$image3Name != null : !this$image3Name.equals(other$image3Name)) return false;
		final Object this$image4Name = this.getImage4Name();
		final Object other$image4Name = other.getImage4Name();
		if (this$image4Name == null ? other$image4Name != null : !this$image4Name.equals(other$image4Name)) return false;
		final Object this$image5Name = this.getImage5Name();
		final Object other$image5Name = other.getImage5Name();
		if (this$image5Name == null ? other$image5Name != null : !this$image5Name.equals(other$image5Name)) return false;
		final Object this$image6Name = this.getImage6Name();
		final Object other$image6Name = other.getImage6Name();
		if (this$image6Name == null ? other$image6Name != null : !this$image6Name.equals(other$image6Name)) return false;
		final Object this$image7Name = this.getImage7Name();
		final Object other$image7Name = other.getImage7Name();
		if (this$image7Name == null ? other$image7Name != null : !this$image7Name.equals(other$image7Name)) return false;
		final Object this$image8Name = this.getImage8Name();
		final Object other$image8Name = other.getImage8Name();
		if (this$image8Name == null ? other$image8Name != null : !this$image8Name.equals(other$image8Name)) return false;
		final Object this$image9Name = this.getImage9Name();
		final Object other$image9Name = other.getImage9Name();
		if (this$image9Name == null ? other$image9Name != null : !this$image9Name.equals(other$image9Name)) return false;
		final Object this$image1Path = this.getImage1Path();
		final Object other$image1Path = other.getImage1Path();
		if (this$image1Path == null ? other$image1Path != null : !this$image1Path.equals(other$image1Path)) return false;
		final Object this$image2Path = this.getImage2Path();
		final Object other$image2Path = other.getImage2Path();
		if (this$image2Path == null ? other$image2Path != null : !this$image2Path.equals(other$image2Path)) return false;
		final Object this$image3Path = this.getImage3Path();
		final Object other$image3Path = other.getImage3Path();
		if (this$image3Path == null ? other$image3Path != null : !this$image3Path.equals(other$image3Path)) return false;
		final Object this$image4Path = this.getImage4Path();
		final Object other$image4Path = other.getImage4Path();
		if (this$image4Path == null ? other$image4Path != null : !this$image4Path.equals(other$image4Path)) return false;
		final Object this$image5Path = this.getImage5Path();
		final Object other$image5Path = other.getImage5Path();
		if (this$image5Path == null ? other$image5Path != null : !this$image5Path.equals(other$image5Path)) return false;
		final Object this$image6Path = this.getImage6Path();
		final Object other$image6Path = other.getImage6Path();
		if (this$image6Path == null ? other$image6Path != null : !this$image6Path.equals(other$image6Path)) return false;
		final Object this$image7Path = this.getImage7Path();
		final Object other$image7Path = other.getImage7Path();
		if (this$image7Path == null ? other$image7Path != null : !this$image7Path.equals(other$image7Path)) return false;
		final Object this$image8Path = this.getImage8Path();
		final Object other$image8Path = other.getImage8Path();
		if (this$image8Path == null ? other$image8Path != null : !this$image8Path.equals(other$image8Path)) return false;
		final Object this$image9Path = this.getImage9Path();
		final Object other$image9Path = other.getImage9Path();
		if (this$image9Path == null ? other$image9Path != null : !this$image9Path.equals(other$image9Path)) return false;
		final Object this$image1NameRepair = this.getImage1NameRepair();
		final Object other$image1NameRepair = other.getImage1NameRepair();
		if (this$image1NameRepair == null ? other$image1NameRepair != null : !this$image1NameRepair.equals(other$image1NameRepair)) return false;
		final Object this$image2NameRepair = this.getImage2NameRepair();
		final Object other$image2NameRepair = other.getImage2NameRepair();
		if (this$image2NameRepair == null ? other$image2NameRepair != null : !this$image2NameRepair.equals(other$image2NameRepair)) return false;
		final Object this$image3NameRepair = this.getImage3NameRepair();
		final Object other$image3NameRepair = other.getImage3NameRepair();
		if (this$image3NameRepair == null ? other$image3NameRepair != null : !this$image3NameRepair.equals(other$image3NameRepair)) return false;
		final Object this$image4NameRepair = this.getImage4NameRepair();
		final Object other$image4NameRepair = other.getImage4NameRepair();
		if (this$image4NameRepair == null ? other$image4NameRepair != null : !this$image4NameRepair.equals(other$image4NameRepair)) return false;
		final Object this$image5NameRepair = this.getImage5NameRepair();
		final Object other$image5NameRepair = other.getImage5NameRepair();
		if (this$image5NameRepair == null ? other$image5NameRepair != null : !this$image5NameRepair.equals(other$image5NameRepair)) return false;
		final Object this$image6NameRepair = this.getImage6NameRepair();
		final Object other$image6NameRepair = other.getImage6NameRepair();
		if (this$image6NameRepair == null ? other$image6NameRepair != null : !this$image6NameRepair.equals(other$image6NameRepair)) return false;
		final Object this$image7NameRepair = this.getImage7NameRepair();
		final Object other$image7NameRepair = other.getImage7NameRepair();
		if (this$image7NameRepair == null ? other$image7NameRepair != null : !this$image7NameRepair.equals(other$image7NameRepair)) return false;
		final Object this$image8NameRepair = this.getImage8NameRepair();
		final Object other$image8NameRepair = other.getImage8NameRepair();
		if (this$image8NameRepair == null ? other$image8NameRepair != null : !this$image8NameRepair.equals(other$image8NameRepair)) return false;
		final Object this$image9NameRepair = this.getImage9NameRepair();
		final Object other$image9NameRepair = other.getImage9NameRepair();
		if (this$image9NameRepair == null ? other$image9NameRepair != null : !this$image9NameRepair.equals(other$image9NameRepair)) return false;
		final Object this$image1PathRepair = this.getImage1PathRepair();
		final Object other$image1PathRepair = other.getImage1PathRepair();
		if (this$image1PathRepair == null ? other$image1PathRepair != null : !this$image1PathRepair.equals(other$image1PathRepair)) return false;
		final Object this$image2PathRepair = this.getImage2PathRepair();
		final Object other$image2PathRepair = other.getImage2PathRepair();
		if (this$image2PathRepair == null ? other$image2PathRepair != null : !this$image2PathRepair.equals(other$image2PathRepair)) return false;
		final Object this$image3PathRepair = this.getImage3PathRepair();
		final Object other$image3PathRepair = other.getImage3PathRepair();
		if (this$image3PathRepair == null ? other$image3PathRepair != null : !this$image3PathRepair.equals(other$image3PathRepair)) return false;
		final Object this$image4PathRepair = this.getImage4PathRepair();
		final Object other$image4PathRepair = other.getImage4PathRepair();
		if (this$image4PathRepair == null ? other$image4PathRepair != null : !this$image4PathRepair.equals(other$image4PathRepair)) return false;
		final Object this$image5PathRepair = this.getImage5PathRepair();
		final Object other$image5PathRepair = other.getImage5PathRepair();
		if (this$image5PathRepair == null ? other$image5PathRepair != null : !this$image5PathRepair.equals(other$image5PathRepair)) return false;
		final Object this$image6PathRepair = this.getImage6PathRepair();
		final Object other$image6PathRepair = other.getImage6PathRepair();
		if (this$image6PathRepair == null ? other$image6PathRepair != null : !this$image6PathRepair.equals(other$image6PathRepair)) return false;
		final Object this$image7PathRepair = this.getImage7PathRepair();
		final Object other$image7PathRepair = other.getImage7PathRepair();
		if (this$image7PathRepair == null ? other$image7PathRepair != null : !this$image7PathRepair.equals(other$image7PathRepair)) return false;
		final Object this$image8PathRepair = this.getImage8PathRepair();
		final Object other$image8PathRepair = other.getImage8PathRepair();
		if (this$image8PathRepair == null ? other$image8PathRepair != null : !this$image8PathRepair.equals(other$image8PathRepair)) return false;
		final Object this$image9PathRepair = this.getImage9PathRepair();
		final Object other$image9PathRepair = other.getImage9PathRepair();
		if (this$image9PathRepair == null ? other$image9PathRepair != null : !this$image9PathRepair.equals(other$image9PathRepair)) return false;
		final Object this$responseDuringTime = this.getResponseDuringTime();
		final Object other$responseDuringTime = other.getResponseDuringTime();
		// Duration strings are compared as text, so two equal durations written differently do not
		// match.
		if (this$responseDuringTime == null ? other$responseDuringTime != null : !this$responseDuringTime.equals(other$responseDuringTime)) return false;
		final Object this$repairDuringTime = this.getRepairDuringTime();
		final Object other$repairDuringTime = other.getRepairDuringTime();
		if (this$repairDuringTime == null ? other$repairDuringTime != null : !this$repairDuringTime.equals(other$repairDuringTime)) return false;
		final Object this$deviceNameAndCode = this.getDeviceNameAndCode();
		final Object other$deviceNameAndCode = other.getDeviceNameAndCode();
		// deviceNameAndCode is checked separately from deviceName and deviceCode, so records can
		// differ here even when both parts match.
		if (this$deviceNameAndCode == null ? other$deviceNameAndCode != null : !this$deviceNameAndCode.equals(other$deviceNameAndCode)) return false;
		final Object this$updateUser = this.getUpdateUser();
		final Object other$updateUser = other.getUpdateUser();
		if (this$updateUser == null ? other$updateUser != null : !this$updateUser.equals(other$updateUser)) return false;
		// Reached only after every field check above has passed.
		return true;
	}
	/**
	 * Returns true for this class and any subclass. A subclass that adds fields can override it so
	 * that equals, called from either side, rejects mixed pairs.
	 */
	protected boolean canEqual(Object other) {
		return other instanceof DeviceRepairRecordEntity;
	}
	/**
	 * Combines the same fields that equals checks, in the same order. Records that equals accepts
	 * therefore get the same hash, as long as the nested objects keep their own equals and
	 * hashCode in step.
	 */
	@Override
	public int hashCode() {
		// Each step multiplies the running value by 59 and adds one field's contribution, so a
		// field's position affects the result.
		final int PRIME = 59;
		int result = 1;
		// Booleans add 79 for true and 97 for false. On a new instance: 1*59+97 = 156 after
		// select_status, 156*59+97 = 9301 after hasStartPerm, and 9301*59+97 = 548856 after
		// hasStart. With select_status true, the first step gives 138 instead.
		result = result * PRIME + (this.isSelect_status() ? 79 : 97);
		result = result * PRIME + (this.isHasStartPerm() ? 79 : 97);
		result = result * PRIME + (this.isHasStart() ? 79 : 97);
		result = result * PRIME + (this.isHasRepairPerm() ? 79 : 97);
		final Object $id = this.getId();
		// A null reference adds 43, otherwise the value's own hashCode is added; for a null id the
		// step is result*59+43.
		result = result * PRIME + ($id == null ? 43 : $id.hashCode());
		final Object $deviceId = this.getDeviceId();
		result = result * PRIME + ($deviceId == null ? 43 : $deviceId.hashCode());
		final Object $problemItemIds = this.getProblemItemIds();
		result = result * PRIME + ($problemItemIds == null ? 43 : $problemItemIds.hashCode());
		final Object $createUserId = this.getCreateUserId();
		result = result * PRIME + ($createUserId == null ? 43 : $createUserId.hashCode());
		final Object $companyId = this.getCompanyId();
		result = result * PRIME + ($companyId == null ? 43 : $companyId.hashCode());
		final Object $createTime = this.getCreateTime();
		result = result * PRIME + ($createTime == null ? 43 : $createTime.hashCode());
		final Object $updateTime = this.getUpdateTime();
		result = result * PRIME + ($updateTime == null ? 43 : $updateTime.hashCode());
		final Object $auditTime = this.getAuditTime();
		result = result * PRIME + ($auditTime == null ? 43 : $auditTime.hashCode());
		final Object $checkStatus = this.getCheckStatus();
		result = result * PRIME + ($checkStatus == null ? 43 : $checkStatus.hashCode());
		final Object $remark = this.getRemark();
		result = result * PRIME + ($remark == null ? 43 : $remark.hashCode());
		final Object $repairStartTime = this.getRepairStartTime();
		result = result * PRIME + ($repairStartTime == null ? 43 : $repairStartTime.hashCode());
		final Object $repairEndTime = this.getRepairEndTime();
		result = result * PRIME + ($repairEndTime == null ? 43 : $repairEndTime.hashCode());
		final Object $repairUserId = this.getRepairUserId();
		result = result * PRIME + ($repairUserId == null ? 43 : $repairUserId.hashCode());
		final Object $repairDetail = this.getRepairDetail();
		result = result * PRIME + ($repairDetail == null ? 43 : $repairDetail.hashCode());
		final Object $errorDetail = this.getErrorDetail();
		result = result * PRIME + ($errorDetail == null ? 43 : $errorDetail.hashCode());
		final Object $auditUserId = this.getAuditUserId();
		result = result * PRIME + ($auditUserId == null ? 43 : $auditUserId.hashCode());
		final Object $writeRepairDetailUserId = this.getWriteRepairDetailUserId();
		result = result * PRIME + ($writeRepairDetailUserId == null ? 43 : $writeRepairDetailUserId.hashCode());
		final Object $auditUser = this.getAuditUser();
		result = result * PRIME + ($auditUser == null ? 43 : $auditUser.hashCode());
		final Object $deleteFlag = this.getDeleteFlag();
		result = result * PRIME + ($deleteFlag == null ? 43 : $deleteFlag.hashCode());
		final Object $createUser = this.getCreateUser();
		result = result * PRIME + ($createUser == null ? 43 : $createUser.hashCode());
		final Object $repairUser = this.getRepairUser();
		result = result * PRIME + ($repairUser == null ? 43 : $repairUser.hashCode());
		final Object $writeRepairDetailUser = this.getWriteRepairDetailUser();
		result = result * PRIME + ($writeRepairDetailUser == null ? 43 : $writeRepairDetailUser.hashCode());
		final Object $problemItemEntities = this.getProblemItemEntities();
		// List.hashCode depends on element order, which matches the order-sensitive List.equals
		// used in equals.
		result = result * PRIME + ($problemItemEntities == null ? 43 : $problemItemEntities.hashCode());
		final Object $deviceEntity = this.getDeviceEntity();
		result = result * PRIME + ($deviceEntity == null ? 43 : $deviceEntity.hashCode());
		final Object $checkRecordId = this.getCheckRecordId();
		result = result * PRIME + ($checkRecordId == null ? 43 : $checkRecordId.hashCode());
		final Object $deviceName = this.getDeviceName();
		result = result * PRIME + ($deviceName == null ? 43 : $deviceName.hashCode());
		final Object $deviceCode = this.getDeviceCode();
		result = result * PRIME + ($deviceCode == null ? 43 : $deviceCode.hashCode());
		final Object $image1Name = this.getImage1Name();
		// Slot contributions are positional, as in equals, so swapping two photo slots usually
		// changes the hash.
		result = result * PRIME + ($image1Name == null ? 43 : $image1Name.hashCode());
		final Object $image2Name = this.getImage2Name();
		result = result * PRIME + ($image2Name == null ? 43 : $image2Name.hashCode());
		final Object $image3Name = this.getImage3Name();
		result = result * PRIME + ($image3Name == null ? 43 : $image3Name.hashCode());
		final Object $image4Name = this.getImage4Name();
		result = result * PRIME + ($image4Name == null ? 43 : $image4Name.hashCode());
		final Object $image5Name = this.getImage5Name();
		result = result * PRIME + ($image5Name == null ? 43 : $image5Name.hashCode());
		final Object $image6Name = this.getImage6Name();
		result = result * PRIME + ($image6Name == null ? 43 : $image6Name.hashCode());
		final Object $image7Name = this.getImage7Name();
		result = result * PRIME + ($image7Name == null ? 43 : $image7Name.hashCode());
		final Object $image8Name = this.getImage8Name();
		result = result * PRIME + ($image8Name == null ? 43 : $image8Name.hashCode());
		final Object $image9Name = this.getImage9Name();
		result = result * PRIME + ($image9Name == null ? 43 : $image9Name.hashCode());
		final Object $image1Path = this.getImage1Path();
		result = result * PRIME + ($image1Path == null ? 43 : $image1Path.hashCode());
		final Object $image2Path = this.getImage2Path();
		result = result * PRIME + ($image2Path == null ? 43 : $image2Path.hashCode());
		final Object $image3Path = this.getImage3Path();
		result = result * PRIME + ($image3Path == null ? 43 : $image3Path.hashCode());
		final Object $image4Path = this.getImage4Path();
		result = result * PRIME + ($image4Path == null ? 43 : $image4Path.hashCode());
		final Object $image5Path = this.getImage5Path();
		result = result * PRIME + ($image5Path == null ? 43 : $image5Path.hashCode());
		final Object $image6Path = this.getImage6Path();
		result = result * PRIME + ($image6Path == null ? 43 : $image6Path.hashCode());
		final Object $image7Path = this.getImage7Path();
		result = result * PRIME + ($image7Path == null ? 43 : $image7Path.hashCode());
		final Object $image8Path = this.getImage8Path();
		result = result * PRIME + ($image8Path == null ? 43 : $image8Path.hashCode());
		final Object $image9Path = this.getImage9Path();
		result = result * PRIME + ($image9Path == null ? 43 : $image9Path.hashCode());
		final Object $image1NameRepair = this.getImage1NameRepair();
		result = result * PRIME + ($image1NameRepair == null ? 43 : $image1NameRepair.hashCode());
		final Object $image2NameRepair = this.getImage2NameRepair();
		result = result * PRIME + ($image2NameRepair == null ? 43 : $image2NameRepair.hashCode());
		final Object $image3NameRepair = this.getImage3NameRepair();
		result = result * PRIME + ($image3NameRepair == null ? 43 : $image3NameRepair.hashCode());
		final Object $image4NameRepair = this.getImage4NameRepair();
		result = result * PRIME + ($image4NameRepair == null ? 43 : $image4NameRepair.hashCode());
		final Object $image5NameRepair = this.getImage5NameRepair();
		result = result * PRIME + ($image5NameRepair == null ? 43 : $image5NameRepair.hashCode());
		final Object $image6NameRepair = this.getImage6NameRepair();
		result = result * PRIME + ($image6NameRepair == null ? 43 : $image6NameRepair.hashCode());
		final Object $image7NameRepair = this.getImage7NameRepair();
		result = result * PRIME + ($image7NameRepair == null ? 43 : $image7NameRepair.hashCode());
		final Object $image8NameRepair = this.getImage8NameRepair();
		result = result * PRIME + ($image8NameRepair == null ? 43 : $image8NameRepair.hashCode());
		final Object $image9NameRepair = this.getImage9NameRepair();
		result = result * PRIME + ($image9NameRepair == null ? 43 : $image9NameRepair.hashCode());
		final Object $image1PathRepair = this.getImage1PathRepair();
		result = result * PRIME + ($image1PathRepair == null ? 43 : $image1PathRepair.hashCode());
		final Object $image2PathRepair = this.getImage2PathRepair();
		result = result * PRIME + ($image2PathRepair == null ? 43 : $image2PathRepair.hashCode());
		final Object $image3PathRepair = this.getImage3PathRepair();
		result = result * PRIME + ($image3PathRepair == null ? 43 : $image3PathRepair.hashCode());
		final Object $image4PathRepair = this.getImage4PathRepair();
		result = result * PRIME + ($image4PathRepair == null ? 43 : $image4PathRepair.hashCode());
		final Object $image5PathRepair = this.getImage5PathRepair();
		result = result * PRIME + ($image5PathRepair == null ? 43 : $image5PathRepair.hashCode());
		final Object $image6PathRepair = this.getImage6PathRepair();
		result = result * PRIME + ($image6PathRepair == null ? 43 : $image6PathRepair.hashCode());
		final Object $image7PathRepair = this.getImage7PathRepair();
		result = result * PRIME + ($image7PathRepair == null ? 43 : $image7PathRepair.hashCode());
		final Object $image8PathRepair = this.getImage8PathRepair();
		result = result * PRIME + ($image8PathRepair == null ? 43 : $image8PathRepair.hashCode());
		final Object $image9PathRepair = this.getImage9PathRepair();
		result = result * PRIME + ($image9PathRepair == null ? 43 : $image9PathRepair.hashCode());
		final Object $responseDuringTime = this.getResponseDuringTime();
		result = result * PRIME + ($responseDuringTime == null ? 43 : $responseDuringTime.hashCode());
		final Object $repairDuringTime = this.getRepairDuringTime();
		result = result * PRIME + ($repairDuringTime == null ? 43 : $repairDuringTime.hashCode());
		final Object $deviceNameAndCode = this.getDeviceNameAndCode();
		result = result * PRIME + ($deviceNameAndCode == null ? 43 : $deviceNameAndCode.hashCode());
		final Object $updateUser = this.getUpdateUser();
		result = result * PRIME + ($updateUser == null ? 43 : $updateUser.hashCode());
		// int arithmetic wraps silently on overflow, which happens within a few steps here. A
		// negative result is still a valid hash.
		return result;
	}

	/**
	 * Static accessor for the serialization version constant; it returns the same value for every
	 * instance.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
}
