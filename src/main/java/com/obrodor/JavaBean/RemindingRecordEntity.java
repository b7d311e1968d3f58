/*
 * Serializable holder for one reminder record: the triggering event, whom to notify, how, how
 * early and how often, plus the owning company, the creator and audit timestamps. Every accessor
 * stores or returns its field as is, with no validation, copying or defaulting, so nulls pass
 * straight through. Notify way, notify rate and notified users each sit beside matching name
 * fields. Nothing here keeps a value and its names in step, so callers must set both.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.Date;

/**
 * 提醒记录实体类
 */

public class RemindingRecordEntity implements Serializable{

    /**
     * A fixed version id keeps serialized records readable while the field layout stays
     * compatible; change it only when old stored forms must be rejected.
     */
    private static final long serialVersionUID = 1L;

    private Long id;
    private String event;   //事件
    private String eventCode;   //事件的编码
    private String eventTitle;   //事件的标题
    /**
     * Recipients are held in one string rather than a list, so splitting multiple ids is left to
     * callers; the user names and real names below are separate strings with no link enforced to
     * these ids.
     */
    private String notifyUserIds;   //提醒责任人ID
    private String notifyUserNames;   //提醒责任人名称
    private String notifyUserRealNames;   //提醒责任人真实名
    private String notifyWay;   //提醒方式
    private String notifyWayName;   //提醒方式名称
    /**
     * Held as text, not a number or duration, so no unit or format is checked here.
     */
    private String notifyTime;   //提前多久提醒
    private String notifyRate;   //提醒频率
    private String notifyRateName;   //提醒频率名称
    private String createUser;      //创建人用户ID
    private String companyId;       //所属公司ID
    private String createUserName;    //创建人用户名
    private Date createTime;     //创建时间
    private Date updateTime;     //更新时间
    /**
     * Wrapper type, so an unset flag is null rather than zero; callers comparing it must allow for
     * null.
     */
    private Integer deleteFlag;  //删除标识

    public Integer getDeleteFlag() {
        return deleteFlag;
    }

    public String getNotifyUserNames() {
        return notifyUserNames;
    }

    public String getNotifyUserRealNames() {
        return notifyUserRealNames;
    }

    public void setNotifyUserRealNames(String notifyUserRealNames) {
        this.notifyUserRealNames = notifyUserRealNames;
    }

    public void setNotifyUserNames(String notifyUserNames) {
        this.notifyUserNames = notifyUserNames;
    }

    public void setDeleteFlag(Integer deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getNotifyWayName() {
        return notifyWayName;
    }

    public void setNotifyWayName(String notifyWayName) {
        this.notifyWayName = notifyWayName;
    }

    public String getNotifyRateName() {
        return notifyRateName;
    }

    public void setNotifyRateName(String notifyRateName) {
        this.notifyRateName = notifyRateName;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getNotifyRate() {
        return notifyRate;
    }

    public void setNotifyRate(String notifyRate) {
        this.notifyRate = notifyRate;
    }

    public void setId(Long id){
        this.id = id;
    }

    public Long getId(){
        return id;
    }

    public void setEvent(String event){
        this.event = event;
    }

    public String getEvent(){
        return event;
    }

    public void setNotifyUserIds(String notifyUserIds){
        this.notifyUserIds = notifyUserIds;
    }

    public String getNotifyUserIds(){
        return notifyUserIds;
    }

    public void setNotifyWay(String notifyWay){
        this.notifyWay = notifyWay;
    }

    public String getNotifyWay(){
        return notifyWay;
    }

    public void setNotifyTime(String notifyTime){
        this.notifyTime = notifyTime;
    }

    public String getNotifyTime(){
        return notifyTime;
    }

    public void setCreateUser(String createUser){
        this.createUser = createUser;
    }

    public String getCreateUser(){
        return createUser;
    }

    public void setCompanyId(String companyId){
        this.companyId = companyId;
    }

    public String getCompanyId(){
        return companyId;
    }

    /**
     * Date is mutable and is stored by reference, so later changes to the passed object also
     * change this record.
     */
    public void setCreateTime(Date createTime){
        this.createTime = createTime;
    }

    /**
     * Returns the stored Date itself, so a caller that modifies it alters this record's creation
     * time.
     */
    public Date getCreateTime(){
        return createTime;
    }

    /**
     * Same as the creation time: the reference is kept, not a copy, and nothing here refreshes it
     * on change.
     */
    public void setUpdateTime(Date updateTime){
        this.updateTime = updateTime;
    }

    public Date getUpdateTime(){
        return updateTime;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public String getEventCode() {
        return eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }
}
