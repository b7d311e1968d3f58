/*
 * Holds the setup and state of one form field that is filled through a dialog: its label, the key
 * used when submitting, a numeric type, and where its choices come from, such as a ready item
 * list, a tree, a string array, a network enum with extra parameters, a date format, or search
 * callbacks. Each overloaded constructor assigns only the fields its case needs and leaves the
 * rest at their initial values. The public fields and accessors let other code read that setup and
 * write back the chosen result, the loading flag and the search text.
 */
package com.obrodor.bean;

import com.obrodor.Enum.NetworkEnum;
import com.obrodor.JavaBean.BaseTreeNode;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.SearchDialogManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * 自定义dialog
 */
@Data
public class DialogBean implements Serializable {
    /**
     * @param submitName
     * @param name
     */
    public DialogBean(String submitName, String name) {
        // Field initializers run before any constructor body, so every constructor starts with
        // listItem as an empty list and inputType as 1, and keeps those values unless it assigns
        // them.
        this.name = name;
        // Type 0 is what an int field holds by default anyway, so this form acts like the
        // three-argument constructor called with type 0.
        type = 0;
        this.submitName = submitName;
    }

    public DialogBean(String submitName, String name, int type) {
        this.name = name;
        this.type = type;
        this.submitName = submitName;
    }

    public DialogBean(String submitName, String name, int type, int inputType) {
        this.name = name;
        this.type = type;
        this.submitName = submitName;
        // Only this constructor takes inputType; every other one keeps the initial 1 unless
        // setInputType is called later.
        this.inputType = inputType;
    }

    /**
     * 本地数据直接显示
     *
     * @param submitName
     * @param name
     * @param type
     * @param listItem
     */
    public DialogBean(String submitName, String name, int type, List<ItemListBean> listItem) {
        this.name = name;
        this.type = type;
        // The given list replaces the initial empty one, so passing null here leaves listItem null
        // rather than empty.
        this.listItem = listItem;
        this.submitName = submitName;
    }

    /**
     * 后台数据显示
     *
     * @param submitName
     * @param name
     * @param type
     * @param anEnum
     */
    public DialogBean(String submitName, String name, int type, NetworkEnum anEnum) {
        this.name = name;
        this.type = type;
        // No list is passed, so listItem keeps its empty initial list and anEnum is the only
        // source of choices this bean records.
        this.anEnum = anEnum;
        this.submitName = submitName;
    }

    /**
     * 后台数据显示，附带其他参数
     *
     * @param submitName
     * @param name
     * @param type
     * @param anEnum
     * @param otherParams
     */
    public DialogBean(String submitName, String name, int type, NetworkEnum anEnum, Map<String, String> otherParams) {
        this.name = name;
        this.type = type;
        this.anEnum = anEnum;
        this.submitName = submitName;
        // The map is stored by reference, so later changes made by the caller show up in this
        // bean.
        this.otherParams = otherParams;
    }

    /**
     * 树形选择
     *
     * @param submitName
     * @param name
     * @param type
     * @param treeListItem
     */
    public DialogBean(String submitName, String name, List<BaseTreeNode> treeListItem, int type) {
        // Type comes after the list here because List<ItemListBean> and List<BaseTreeNode> erase
        // to the same List; in the same order this signature would clash with the local-list
        // constructor.
        this.name = name;
        this.type = type;
        this.treeListItem = treeListItem;
        this.submitName = submitName;
    }

    /**
     * @param submitName
     * @param name
     * @param type
     * @param listItem
     * @param actionCallback 扩展回调
     */
    public DialogBean(String submitName, String name, int type, List<ItemListBean> listItem, ActionCallback actionCallback) {
        this.name = name;
        this.type = type;
        this.listItem = listItem;
        this.submitName = submitName;
        // Same as the local-list constructor plus an action callback; the callback can also be set
        // or replaced later through setActionCallback.
        this.actionCallback = actionCallback;
    }

    /**
     * 一般列表
     *
     * @param submitName
     * @param name
     * @param type
     * @param items
     */
    public DialogBean(String submitName, String name, int type, String[] items) {
        this.name = name;
        this.type = type;
        // Whatever list DialogUtils.getList builds from the array replaces the initial empty list;
        // a null return would leave listItem null.
        this.listItem = DialogUtils.getList(items);
        this.submitName = submitName;
    }

    /**
     * 标题列表
     *
     * @param submitName
     * @param name
     * @param type
     * @param items
     * @param count
     */
    public DialogBean(String submitName, String name, int type, String[] items, int count) {
        this.name = name;
        this.type = type;
        // The count goes to DialogUtils.getList together with the array, and how it shapes the
        // list is decided there, not in this bean.
        this.listItem = DialogUtils.getList(items, count);
        this.submitName = submitName;
    }


    /**
     * @param submitName
     * @param name
     * @param type
     * @param items
     * @param count
     * @param actionCallback
     */
    public DialogBean(String submitName, String name, int type, String[] items,
                      int count, ActionCallback actionCallback) {
        this.name = name;
        this.type = type;
        this.listItem = DialogUtils.getList(items, count);
        this.submitName = submitName;
        // Pairs the counted string list with an action callback, the same pairing the
        // list-and-callback constructor makes for a ready list.
        this.actionCallback = actionCallback;
    }

    /**
     * 有筛选条件的搜索列表
     *
     * @param submitName
     * @param name
     * @param type
     * @param onSearchDialogItemBeforeCallback
     */
    public DialogBean(String submitName, String name, int type, SearchDialogManager.OnSearchDialogItemBeforeCallback onSearchDialogItemBeforeCallback) {
        // Several constructors share the first three parameters and differ only in the type of the
        // fourth (List, NetworkEnum, String[], String and both search callbacks), so a call
        // passing a bare null there does not compile without a cast.
        this.name = name;
        this.type = type;
        this.submitName = submitName;
        this.onSearchDialogItemBeforeCallback = onSearchDialogItemBeforeCallback;
    }

    /**
     * 有筛选条件的搜索列表,加载完回调
     *
     * @param submitName
     * @param name
     * @param type
     * @param onSearchDialogItemAfterCallback
     */
    public DialogBean(String submitName, String name, int type, SearchDialogManager.OnSearchDialogItemAfterCallback onSearchDialogItemAfterCallback) {
        // Before and after callbacks live in separate fields, and each constructor sets at most
        // one of them; both can be set through their setters.
        this.name = name;
        this.type = type;
        this.submitName = submitName;
        this.onSearchDialogItemAfterCallback = onSearchDialogItemAfterCallback;
    }

    /**
     * 选择器
     *
     * @param submitName
     * @param name
     * @param type
     * @param listItem
     * @param onSearchDialogItemAfterCallback
     */
    public DialogBean(String submitName, String name, int type, List<ItemListBean> listItem, SearchDialogManager.OnSearchDialogItemAfterCallback onSearchDialogItemAfterCallback) {
        this.name = name;
        this.type = type;
        this.listItem = listItem;
        this.submitName = submitName;
        // Unlike the plain after-callback constructor, this one supplies the list directly instead
        // of leaving it empty.
        this.onSearchDialogItemAfterCallback = onSearchDialogItemAfterCallback;
    }

    /**
     * 有筛选条件的搜索列表
     *
     * @param submitName
     * @param name
     * @param type
     * @param timeFormat
     * @param onSearchDialogItemBeforeCallback
     */
    public DialogBean(String submitName, String name, int type, String timeFormat, SearchDialogManager.OnSearchDialogItemBeforeCallback onSearchDialogItemBeforeCallback) {
        this.name = name;
        this.type = type;
        // With a date format and a before-callback, listItem stays the empty initial list and the
        // after-callback stays null.
        this.timeFormat = timeFormat;
        this.submitName = submitName;
        this.onSearchDialogItemBeforeCallback = onSearchDialogItemBeforeCallback;
    }

    /**
     * 构建时间搜索
     *
     * @param submitName
     * @param name
     * @param type
     * @param timeFormat
     * @param listItem                        自定义添加搜索选项
     * @param onSearchDialogItemAfterCallback 回调
     */
    public DialogBean(String submitName, String name, int type, String timeFormat, List<ItemListBean> listItem, SearchDialogManager.OnSearchDialogItemAfterCallback onSearchDialogItemAfterCallback) {
        this.name = name;
        this.type = type;
        this.timeFormat = timeFormat;
        // Here the caller's list, not the empty default, holds the extra search options shown
        // beside the date choice.
        this.listItem = listItem;
        this.submitName = submitName;
        this.onSearchDialogItemAfterCallback = onSearchDialogItemAfterCallback;
    }

    public DialogBean(String submitName, String name, int type, String timeFormat) {
        this.name = name;
        this.type = type;
        this.timeFormat = timeFormat;
        // Same as the date constructors above but with no callback, so both search callback fields
        // stay null.
        this.submitName = submitName;
    }

    /**
     * 构建时间搜索
     *
     * @param name
     * @param type
     * @param timeFormat
     * @param otherKeyValues                  附带的键值
     */
    public DialogBean(String name, int type, String timeFormat,
                      Map<String, String> otherKeyValues) {
        // This is the only constructor without submitName, so submitName stays null until
        // setSubmitName is called; the map goes to otherKeyValues, not otherParams.
        this.name = name;
        this.type = type;
        this.timeFormat = timeFormat;
        this.otherKeyValues = otherKeyValues;
    }

    public String name;//描述
    public String submitName;//网络传值名字
    /**
     * Starts empty rather than null, so a bean built without items still yields a list;
     * setListItem or a list constructor can still make it null.
     */
    public List<ItemListBean> listItem = new ArrayList<>();//下拉数据
    public List<BaseTreeNode> treeListItem;//树形数据
    public String content;//默认显示内容
    /**
     * The constructors store this as given and check no range; which other fields matter depends
     * on it.
     */
    public int type;//方法类型
    /**
     * Defaults to 1 for every constructor except the one that takes inputType.
     */
    public int inputType = 1;
    public String timeFormat;//日期格式
    /**
     * No constructor sets this; it is written back through setResult once a choice is made.
     */
    public String result;//返回结果
    public ActionCallback actionCallback;//回调
    /**
     * Filled only by the name-first date constructor or setOtherKeyValues, and kept apart from
     * otherParams.
     */
    public Map<String, String> otherKeyValues;
    public SearchDialogManager.OnSearchDialogItemBeforeCallback onSearchDialogItemBeforeCallback;
    public SearchDialogManager.OnSearchDialogItemAfterCallback onSearchDialogItemAfterCallback;
    public NetworkEnum anEnum;//查询条件
    public Map<String, String> otherParams;//其他附带条件
    /**
     * No constructor sets this, so it starts false and changes only through setLoading.
     */
    public boolean isLoading;
    public String searchContent;//比较值
    /**
     * Starts false; because the field is already named isMust, its accessors are isMust and
     * setMust rather than isIsMust.
     */
    public boolean isMust;//是否必填

    public boolean isMust() {
        return isMust;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public void setMust(boolean must) {
        isMust = must;
    }

    public void setOtherParams(Map<String, String> otherParams) {
        this.otherParams = otherParams;
    }

    public Map<String, String> getOtherParams() {
        return otherParams;
    }

    public NetworkEnum getAnEnum() {
        return anEnum;
    }

    public void setAnEnum(NetworkEnum anEnum) {
        this.anEnum = anEnum;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public SearchDialogManager.OnSearchDialogItemBeforeCallback getOnSearchDialogItemBeforeCallback() {
        return onSearchDialogItemBeforeCallback;
    }

    public SearchDialogManager.OnSearchDialogItemAfterCallback getOnSearchDialogItemAfterCallback() {
        return onSearchDialogItemAfterCallback;
    }

    public Map<String, String> getOtherKeyValues() {
        return otherKeyValues;
    }

    public void setOnSearchDialogItemBeforeCallback(SearchDialogManager.OnSearchDialogItemBeforeCallback onSearchDialogItemBeforeCallback) {
        this.onSearchDialogItemBeforeCallback = onSearchDialogItemBeforeCallback;
    }

    public void setOnSearchDialogItemAfterCallback(SearchDialogManager.OnSearchDialogItemAfterCallback onSearchDialogItemAfterCallback) {
        this.onSearchDialogItemAfterCallback = onSearchDialogItemAfterCallback;
    }

    public void setOtherKeyValues(Map<String, String> otherKeyValues) {
        this.otherKeyValues = otherKeyValues;
    }

    public ActionCallback getActionCallback() {
        return actionCallback;
    }

    public void setActionCallback(ActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubmitName() {
        return submitName;
    }

    public void setSubmitName(String submitName) {
        this.submitName = submitName;
    }

    /**
     * Returns the live list, not a copy, so callers that add to it change this bean's items.
     */
    public List<ItemListBean> getListItem() {
        return listItem;
    }

    public void setListItem(List<ItemListBean> listItem) {
        this.listItem = listItem;
    }

    public List<BaseTreeNode> getTreeListItem() {
        return treeListItem;
    }

    public void setTreeListItem(List<BaseTreeNode> treeListItem) {
        this.treeListItem = treeListItem;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getInputType() {
        return inputType;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    /**
     * Stores whatever is passed, including null, with no check against listItem or type.
     */
    public void setResult(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }

    public String getSearchContent() {
        return searchContent;
    }
}
