/*
 * A serializable record of one feedback entry, written by hand as plain private fields with a
 * public getter and setter for each. Values pass through unchanged, with no validation, defaulting
 * or conversion, so callers fill and read it field by field. Images are held two ways: two flat
 * series of nine path/name pairs (image1..9 and img1..9) and two lists of ImageObject elements.
 * Ids of related records sit beside their display names (company, terminal, beltline, and each
 * user role), so a reader can show names without a second lookup. Only checkStatus has a non-null
 * starting value.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one applies, and every field except
 * checkStatus starts out null.
 */
public class FeedbackEntity implements Serializable {

	/**
	 * The UID is fixed at 1 rather than computed from the class shape, so Java serialization keeps
	 * accepting older streams after fields are added or removed; fields missing from a stream come
	 * back null.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Boxed Long, so it is null until set, which lets an unsaved entry be told apart from one with
	 * id 0.
	 */
	private Long id;
	/**
	 * Stored as a String like the other ids here; nothing checks that it matches companyName or
	 * companyCode.
	 */
	private String companyId;
	/**
	 * First of the image1..9 series; each number pairs a Path field with a Name field, and nothing
	 * ties the two together, so setting one leaves the other as it was.
	 */
	private String image1Path;
	private String image1Name;
	private String image2Path;
	private String image2Name;
	private String image3Path;
	private String image3Name;
	private String image4Path;
	private String image4Name;
	private String image5Path;
	private String image5Name;
	private String image6Path;
	private String image6Name;
	private String image7Path;
	private String image7Name;
	private String image8Path;
	private String image8Name;
	private String image9Path;
	private String image9Name;
	/**
	 * A second, separate nine-pair series with the same Path/Name layout; its getters and setters
	 * are independent of the image1..9 fields, so writing img3Path does not touch image3Path.
	 */
	private String img1Path;
	private String img1Name;
	private String img2Path;
	private String img2Name;
	private String img3Path;
	private String img3Name;
	private String img4Path;
	private String img4Name;
	private String img5Path;
	private String img5Name;
	private String img6Path;
	private String img6Name;
	private String img7Path;
	private String img7Name;
	private String img8Path;
	private String img8Name;
	private String img9Path;
	private String img9Name;
	/**
	 * Free-text description of the feedback; the content is stored as given, with no length or
	 * emptiness check.
	 */
	private String feedbackDescribe;
	private String feedbackNum;
	private String feedbackName;
	private String feedbackType;
	private String terminalId;
	private String beltlineId;
	private String createUserId;
	/**
	 * Every time field in this class is a String, so the format is whatever the caller writes, and
	 * ordering or comparing times means parsing them first.
	 */
	private String createTime;
	/**
	 * Status, type and file status are plain Strings with no enum or allowed-value check, so any
	 * value a caller sets is kept.
	 */
	private String feedbackStatus;
	private String feedbackObject;
	private String fileStatus;
	private String auditUserId;
	private String updateUserId;
	private String updateTime;
	private String etc;
	private String processingStartTime;
	private String processingEndTime;
	private String processingDescribe;
	private String departmentId;
	private String departmentName;
	private String handleUserId;
	/**
	 * Holds the list reference it was given; the getter hands back that same list, so adding to or
	 * removing from it changes this entity.
	 */
	private List<ImageObject> problemImageList;
	/**
	 * Kept separate from problemImageList; the two lists and the flat path/name fields are never
	 * copied into one another here.
	 */
	private List<ImageObject> dealwithList;
	private String auditTime;
	private String processingTime;
	/**
	 * Display-name companions to the id fields above; each is set independently and can fall out
	 * of step with its id.
	 */
	private String  companyName;
	private String  companyCode;
	private String  terminalName;
	private String  beltlineName;
	private String  createUserName;
	private String  auditUserName;
	private String  handleUserName;
	private String  updateUserName;

	/**
	 * The distribution user, name and time form their own group, filled only through their own
	 * setters.
	 */
	private String distributionUserId;
	private String distributionUserName;
	private String distributionTime;
	private String terminalNum;

	/**
	 * Returns the boxed value, which is false by default but null if a caller set null, so
	 * unboxing it into a boolean can throw NullPointerException.
	 */
	public Boolean getCheckStatus() {
		return checkStatus;
	}

	/**
	 * Accepts null as well as true and false.
	 */
	public void setCheckStatus(Boolean checkStatus) {
		this.checkStatus = checkStatus;
	}

	/**
	 * Declared after its accessors, which Java allows; the initializer runs at construction, so a
	 * new instance reports false until the setter is called.
	 */
	private Boolean checkStatus=false;

	/**
	 * Stores the reference as given; passing null clears the id.
	 */
	public void setId(Long id){
		this.id = id;
	}

	/**
	 * Returns null for an entry whose id was never set.
	 */
	public Long getId(){
		return this.id;
	}

	public void setCompanyId(String companyId){
		this.companyId = companyId;
	}

	public String getCompanyId(){
		return this.companyId;
	}

	/**
	 * Sets only the name half of pair 1; image1Path is set separately through setImage1Path.
	 */
	public void setImage1Name(String image1Name){
		this.image1Name = image1Name;
	}

	public String getImage1Name(){
		return this.image1Name;
	}

	/**
	 * The path is stored verbatim, with no check that a file exists or that the string is a path
	 * at all.
	 */
	public void setImage1Path(String image1Path){
		this.image1Path = image1Path;
	}

	public String getImage1Path(){
		return this.image1Path;
	}

	public void setImage2Name(String image2Name){
		this.image2Name = image2Name;
	}

	public String getImage2Name(){
		return this.image2Name;
	}

	public void setImage2Path(String image2Path){
		this.image2Path = image2Path;
	}

	public String getImage2Path(){
		return this.image2Path;
	}

	public void setImage3Name(String image3Name){
		this.image3Name = image3Name;
	}

	public String getImage3Name(){
		return this.image3Name;
	}

	public void setImage3Path(String image3Path){
		this.image3Path = image3Path;
	}

	public String getImage3Path(){
		return this.image3Path;
	}

	public void setImage4Name(String image4Name){
		this.image4Name = image4Name;
	}

	public String getImage4Name(){
		return this.image4Name;
	}

	public void setImage4Path(String image4Path){
		this.image4Path = image4Path;
	}

	public String getImage4Path(){
		return this.image4Path;
	}

	public void setImage5Name(String image5Name){
		this.image5Name = image5Name;
	}

	public String getImage5Name(){
		return this.image5Name;
	}

	public void setImage5Path(String image5Path){
		this.image5Path = image5Path;
	}

	public String getImage5Path(){
		return this.image5Path;
	}

	public void setImage6Name(String image6Name){
		this.image6Name = image6Name;
	}

	public String getImage6Name(){
		return this.image6Name;
	}

	public void setImage6Path(String image6Path){
		this.image6Path = image6Path;
	}

	public String getImage6Path(){
		return this.image6Path;
	}

	public void setImage7Name(String image7Name){
		this.image7Name = image7Name;
	}

	public String getImage7Name(){
		return this.image7Name;
	}

	public void setImage7Path(String image7Path){
		this.image7Path = image7Path;
	}

	public String getImage7Path(){
		return this.image7Path;
	}

	public void setImage8Name(String image8Name){
		this.image8Name = image8Name;
	}

	public String getImage8Name(){
		return this.image8Name;
	}

	public void setImage8Path(String image8Path){
		this.image8Path = image8Path;
	}

	public String getImage8Path(){
		return this.image8Path;
	}

	public void setImage9Name(String image9Name){
		this.image9Name = image9Name;
	}

	public String getImage9Name(){
		return this.image9Name;
	}

	public void setImage9Path(String image9Path){
		this.image9Path = image9Path;
	}

	public String getImage9Path(){
		return this.image9Path;
	}

	/**
	 * Overwrites the previous description; there is no append or merge.
	 */
	public void setFeedbackDescribe(String feedbackDescribe){
		this.feedbackDescribe = feedbackDescribe;
	}

	public String getFeedbackDescribe(){
		return this.feedbackDescribe;
	}

	public void setFeedbackNum(String feedbackNum){
		this.feedbackNum = feedbackNum;
	}

	public String getFeedbackNum(){
		return this.feedbackNum;
	}

	public void setFeedbackName(String feedbackName){
		this.feedbackName = feedbackName;
	}

	public String getFeedbackName(){
		return this.feedbackName;
	}

	public void setFeedbackType(String feedbackType){
		this.feedbackType = feedbackType;
	}

	public String getFeedbackType(){
		return this.feedbackType;
	}

	public void setTerminalId(String terminalId){
		this.terminalId = terminalId;
	}

	public String getTerminalId(){
		return this.terminalId;
	}

	public void setBeltlineId(String beltlineId){
		this.beltlineId = beltlineId;
	}

	public String getBeltlineId(){
		return this.beltlineId;
	}

	public void setCreateUserId(String createUserId){
		this.createUserId = createUserId;
	}

	public String getCreateUserId(){
		return this.createUserId;
	}

	/**
	 * Takes the creation time as a caller-formatted String; nothing here stamps the current time.
	 */
	public void setCreateTime(String createTime){
		this.createTime = createTime;
	}

	public String getCreateTime(){
		return this.createTime;
	}

	/**
	 * Any String is accepted, so the caller must pass a value the rest of the program recognises.
	 */
	public void setFeedbackStatus(String feedbackStatus){
		this.feedbackStatus = feedbackStatus;
	}

	public String getFeedbackStatus(){
		return this.feedbackStatus;
	}

	/**
	 * Sets fileStatus on its own, separate from feedbackStatus.
	 */
	public void setFileStatus(String fileStatus){
		this.fileStatus = fileStatus;
	}

	public String getFileStatus(){
		return this.fileStatus;
	}

	public void setAuditUserId(String auditUserId){
		this.auditUserId = auditUserId;
	}

	public String getAuditUserId(){
		return this.auditUserId;
	}

	/**
	 * Stores the value as given, with no checks, like every setter here.
	 */
	public void setEtc(String etc){
		this.etc = etc;
	}

	public String getEtc(){
		return this.etc;
	}

	/**
	 * Start and end times are set separately, and nothing checks that the end comes after the
	 * start.
	 */
	public void setProcessingStartTime(String processingStartTime){
		this.processingStartTime = processingStartTime;
	}

	public String getProcessingStartTime(){
		return this.processingStartTime;
	}

	public void setProcessingEndTime(String processingEndTime){
		this.processingEndTime = processingEndTime;
	}

	public String getProcessingEndTime(){
		return this.processingEndTime;
	}

	public void setProcessingDescribe(String processingDescribe){
		this.processingDescribe = processingDescribe;
	}

	public String getProcessingDescribe(){
		return this.processingDescribe;
	}

    /**
     * Returns the stored String, or null if it was never set.
     */
    public String getFeedbackObject() {
        return feedbackObject;
    }

    public void setFeedbackObject(String feedbackObject) {
        this.feedbackObject = feedbackObject;
    }

	public String getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}

	public String getUpdateUserId() {
		return updateUserId;
	}

	public void setUpdateUserId(String updateUserId) {
		this.updateUserId = updateUserId;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	/**
	 * Returns the live list, not a copy, so callers sharing this entity see each other's changes
	 * to it.
	 */
	public List<ImageObject> getProblemImageList() {
		return problemImageList;
	}

	/**
	 * The entity keeps the caller's list instance, so later changes made through the caller's
	 * reference show up here too.
	 */
	public void setProblemImageList(List<ImageObject> problemImageList) {
		this.problemImageList = problemImageList;
	}

	/**
	 * Same live-list behaviour as getProblemImageList, applied to the second list.
	 */
	public List<ImageObject> getDealwithList() {
		return dealwithList;
	}

	public void setDealwithList(List<ImageObject> dealwithList) {
		this.dealwithList = dealwithList;
	}

	/**
	 * Reads from the img series, not image1Name; the two series are separate fields.
	 */
	public String getImg1Name() {
		return img1Name;
	}

	public void setImg1Name(String img1Name) {
		this.img1Name = img1Name;
	}

	public String getImg1Path() {
		return img1Path;
	}

	public void setImg1Path(String img1Path) {
		this.img1Path = img1Path;
	}

	public String getImg2Name() {
		return img2Name;
	}

	public void setImg2Name(String img2Name) {
		this.img2Name = img2Name;
	}

	public String getImg2Path() {
		return img2Path;
	}

	public void setImg2Path(String img2Path) {
		this.img2Path = img2Path;
	}

	public String getImg3Name() {
		return img3Name;
	}

	public void setImg3Name(String img3Name) {
		this.img3Name = img3Name;
	}

	public String getImg3Path() {
		return img3Path;
	}

	public void setImg3Path(String img3Path) {
		this.img3Path = img3Path;
	}

	public String getImg4Name() {
		return img4Name;
	}

	public void setImg4Name(String img4Name) {
		this.img4Name = img4Name;
	}

	public String getImg4Path() {
		return img4Path;
	}

	public void setImg4Path(String img4Path) {
		this.img4Path = img4Path;
	}

	public String getImg5Name() {
		return img5Name;
	}

	public void setImg5Name(String img5Name) {
		this.img5Name = img5Name;
	}

	public String getImg5Path() {
		return img5Path;
	}

	public void setImg5Path(String img5Path) {
		this.img5Path = img5Path;
	}

	public String getImg6Name() {
		return img6Name;
	}

	public void setImg6Name(String img6Name) {
		this.img6Name = img6Name;
	}

	public String getImg6Path() {
		return img6Path;
	}

	public void setImg6Path(String img6Path) {
		this.img6Path = img6Path;
	}

	public String getImg7Name() {
		return img7Name;
	}

	public void setImg7Name(String img7Name) {
		this.img7Name = img7Name;
	}

	public String getImg7Path() {
		return img7Path;
	}

	public void setImg7Path(String img7Path) {
		this.img7Path = img7Path;
	}

	public String getImg8Name() {
		return img8Name;
	}

	public void setImg8Name(String img8Name) {
		this.img8Name = img8Name;
	}

	public String getImg8Path() {
		return img8Path;
	}

	public void setImg8Path(String img8Path) {
		this.img8Path = img8Path;
	}

	public String getImg9Name() {
		return img9Name;
	}

	public void setImg9Name(String img9Name) {
		this.img9Name = img9Name;
	}

	public String getImg9Path() {
		return img9Path;
	}

	public void setImg9Path(String img9Path) {
		this.img9Path = img9Path;
	}

	/**
	 * Returns only the id; the matching display name is held in handleUserName.
	 */
	public String getHandleUserId() {
		return handleUserId;
	}

	public void setHandleUserId(String handleUserId) {
		this.handleUserId = handleUserId;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getTerminalName() {
		return terminalName;
	}

	public void setTerminalName(String terminalName) {
		this.terminalName = terminalName;
	}

	public String getBeltlineName() {
		return beltlineName;
	}

	public void setBeltlineName(String beltlineName) {
		this.beltlineName = beltlineName;
	}

	public String getCreateUserName() {
		return createUserName;
	}

	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}

	public String getAuditUserName() {
		return auditUserName;
	}

	public void setAuditUserName(String auditUserName) {
		this.auditUserName = auditUserName;
	}

	public String getHandleUserName() {
		return handleUserName;
	}

	public void setHandleUserName(String handleUserName) {
		this.handleUserName = handleUserName;
	}

	public String getUpdateUserName() {
		return updateUserName;
	}

	public void setUpdateUserName(String updateUserName) {
		this.updateUserName = updateUserName;
	}

	/**
	 * companyCode is kept apart from companyId and companyName; each has its own accessor pair.
	 */
	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	/**
	 * Returned as stored, in whatever format the caller wrote.
	 */
	public String getAuditTime() {
		return auditTime;
	}

	public void setAuditTime(String auditTime) {
		this.auditTime = auditTime;
	}

	public String getProcessingTime() {
		return processingTime;
	}

	public void setProcessingTime(String processingTime) {
		this.processingTime = processingTime;
	}



	/**
	 * Returns the distribution user id, or null if it was never set.
	 */
	public String getDistributionUserId() {
		return distributionUserId;
	}

	public void setDistributionUserId(String distributionUserId) {
		this.distributionUserId = distributionUserId;
	}

	public String getDistributionUserName() {
		return distributionUserName;
	}

	public void setDistributionUserName(String distributionUserName) {
		this.distributionUserName = distributionUserName;
	}

	/**
	 * Returned as a raw String, like the other time fields.
	 */
	public String getDistributionTime() {
		return distributionTime;
	}

	public void setDistributionTime(String distributionTime) {
		this.distributionTime = distributionTime;
	}

	/**
	 * terminalNum is a separate field from terminalId and terminalName, and setting one does not
	 * change the others.
	 */
	public String getTerminalNum() {
		return terminalNum;
	}

	/**
	 * Stores the value as given; null is accepted.
	 */
	public void setTerminalNum(String terminalNum) {
		this.terminalNum = terminalNum;
	}
}
