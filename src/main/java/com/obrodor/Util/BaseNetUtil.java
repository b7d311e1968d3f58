/*
 * Fetches selectable items, trees and confirmation actions from a JSON backend through
 * OkHttpUtils, and turns the replies into ItemListBean lists, BaseTreeNode trees or callbacks.
 * Every reply is parsed with fastjson and branches on its integer code: 0 is handled as success,
 * and in most methods any other code shows the msg field in a toast. List loaders send token,
 * companyId, key, limit 100 and page 1 as query parameters, fill a list in onResponse and then
 * refresh the adapter the caller passed; the TemplateInfBean variants share dataDeal to find the
 * array and build display names. Confirmation helpers show an AlertDialog and send their POST only
 * after the positive button is tapped. Every request method returns before the reply arrives, so a
 * returned list is still empty at that point.
 */
package com.obrodor.Util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;
import com.obrodor.Adpter.ItemListAdapter;
import com.obrodor.Adpter.MyExpandableListProductAdapter;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.BaseTreeNode;
import com.obrodor.MyApplication;
import com.obrodor.R;
import com.obrodor.bean.ItemListBean;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.widget.CustomerExpandableListView;
import com.obrodor.widget.callback.StringLoadingCallback;
import com.obrodor.widget.treeview.TreeNode;
import com.obrodor.widget.treeview.TreeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 添加下拉列表的刷新（部门、产品型号）
 */
public class BaseNetUtil {
    /**
     * Loads departments from the fixed department endpoint into the caller's list and adapter;
     * each entry takes its name from departmentName and its id from id. Only page 1 with limit 100
     * is requested, so at most the first 100 departments the server sends are shown. The array is
     * expected under page.list.
     */
    public static void dep(Context context, List list, String token, String cpy_id, ItemListAdapter itemListAdapter) {
        // Clearing happens before the request is sent, so the list is empty while the reply is
        // pending and stays empty on a failure code.
        list.clear();
        OkHttpUtils.get(NewBaseUrl.department_list_get).params("token", token)
                .params("companyId", cpy_id).params("key", "").params("limit", "100").params("page", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "部门列表: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        // The code goes to ViewUtil.lagout before the branch below, so it sees
                        // failure codes as well as 0.
                        ViewUtil.lagout(code, context);
                        if (code == 0) {
                            JSONObject result = jsonObject.getJSONObject("page");
                            JSONArray dep_list = result.getJSONArray("list");
                            for (int i = 0; i < dep_list.size(); i++) {
                                ItemListBean itemListBean = new ItemListBean(dep_list.getJSONObject(i).getString("departmentName")
                                        , dep_list.getJSONObject(i).getString("id"));
                                list.add(itemListBean);
                            }
                            // The adapter receives the same list instance the caller passed, after
                            // every row has been added.
                            itemListAdapter.refreshData(list);
                            itemListAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.makeText(context, jsonObject.getString("msg"));
                        }
                    }
                });

    }

    /**
     * Generic form of the department loader: urlstr picks the endpoint, name picks the JSON field
     * shown, and remark only labels the log line. The id is always read from the id field, and the
     * key parameter is sent empty, so the server is asked for unfiltered rows.
     */
    public static void base(Context context, String remark, String urlstr, String name, List list, String token, String cpy_id, ItemListAdapter itemListAdapter) {
        list.clear();
        OkHttpUtils.get(urlstr).params("token", token)
                .params("companyId", cpy_id).params("key", "").params("limit", "100").params("page", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", remark + ": " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, context);
                        if (code == 0) {
                            JSONObject result = jsonObject.getJSONObject("page");
                            JSONArray dep_list = result.getJSONArray("list");
                            for (int i = 0; i < dep_list.size(); i++) {
                                // With name set to departmentName and the department URL, this
                                // gives the same items as dep.
                                ItemListBean itemListBean = new ItemListBean(dep_list.getJSONObject(i).getString(name)
                                        , dep_list.getJSONObject(i).getString("id"));
                                list.add(itemListBean);
                            }
                            itemListAdapter.refreshData(list);
                            itemListAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.makeText(context, jsonObject.getString("msg"));
                        }
                    }
                });

    }

    /**
     * Same as the overload above, but key is forwarded as the key query parameter, so filtering
     * happens on the server rather than through search. An empty key gives the same request as the
     * overload without it.
     */
    public static void base(Context context, String remark, String urlstr, String name, List list, String token, String cpy_id, ItemListAdapter itemListAdapter, String key) {
        list.clear();
        OkHttpUtils.get(urlstr).params("token", token)
                .params("companyId", cpy_id).params("key", key).params("limit", "100").params("page", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", remark + ": " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, context);
                        if (code == 0) {
                            JSONObject result = jsonObject.getJSONObject("page");
                            JSONArray dep_list = result.getJSONArray("list");
                            for (int i = 0; i < dep_list.size(); i++) {
                                ItemListBean itemListBean = new ItemListBean(dep_list.getJSONObject(i).getString(name)
                                        , dep_list.getJSONObject(i).getString("id"));
                                list.add(itemListBean);
                            }
                            itemListAdapter.refreshData(list);
                            itemListAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.makeText(context, jsonObject.getString("msg"));
                        }
                    }
                });

    }

    /**
     * Product variant of the key loader: it adds productStatus=1 to the query and stores each
     * row's productMode as the item's remark, next to the display name read from the field named
     * by name.
     */
    public static void baseProduct(Context context, String remark, String urlstr, String key, String name, List list, String token, String cpy_id, ItemListAdapter itemListAdapter) {
        list.clear();
        OkHttpUtils.get(urlstr).params("token", token)
                .params("companyId", cpy_id).params("key", key).params("limit", "100").params("page", "1")
                .params("productStatus", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", remark + ": " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, context);
                        if (code == 0) {
                            JSONObject result = jsonObject.getJSONObject("page");
                            JSONArray dep_list = result.getJSONArray("list");
                            for (int i = 0; i < dep_list.size(); i++) {
                                ItemListBean itemListBean = new ItemListBean(dep_list.getJSONObject(i).getString(name)
                                        , dep_list.getJSONObject(i).getString("id"));
                                itemListBean.setRemark(dep_list.getJSONObject(i).getString("productMode"));
                                list.add(itemListBean);
                            }
                            itemListAdapter.refreshData(list);
                            itemListAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.makeText(context, jsonObject.getString("msg"));
                        }
                    }
                });

    }


    /**
     * Loader driven by a NetworkEnum: the url, the log title and the JSON fields for name and id
     * all come from the enum. It clears the caller's list, adds extra remarks for two enum values,
     * toggles tv_nodata and then refreshes the adapter. On a failure code, tv_nodata keeps
     * whatever visibility it had.
     */
    public static void base(Context context, NetworkEnum networkEnum, List list, TextView tv_nodata, String token, String cpy_id, ItemListAdapter itemListAdapter, String key) {
        list.clear();
        OkHttpUtils.get(networkEnum.url).params("token", token)
                .params("companyId", cpy_id).params("key", key).params("limit", "100").params("page", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", networkEnum.title + ": " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, context);
                        if (code == 0) {
                            JSONObject result = jsonObject.getJSONObject("page");
                            JSONArray dep_list = result.getJSONArray("list");
                            for (int i = 0; i < dep_list.size(); i++) {
                                // Unlike dep and the url-based overloads, the id field here comes
                                // from networkEnum.id rather than the fixed id field.
                                ItemListBean itemListBean = new ItemListBean(dep_list.getJSONObject(i).getString(networkEnum.name)
                                        , dep_list.getJSONObject(i).getString(networkEnum.id));
                                // BELTLINE rows carry terminal data in three remarks: remark holds
                                // terminalId, remark2 terminalName and remark3 terminalNum.
                                if (networkEnum == NetworkEnum.BELTLINE) {
                                    itemListBean.setRemark(dep_list.getJSONObject(i).getString("terminalId"));
                                    itemListBean.setRemark2(dep_list.getJSONObject(i).getString("terminalName"));
                                    itemListBean.setRemark3(dep_list.getJSONObject(i).getString("terminalNum"));
                                }
                                // For SHIFT, the remark holds the row's isToday value as a string.
                                if (networkEnum == NetworkEnum.SHIFT) {
                                    itemListBean.setRemark(dep_list.getJSONObject(i).getString("isToday"));
                                }
                                list.add(itemListBean);
                            }
                            // A size cannot be negative, so this shows tv_nodata exactly when the
                            // reply held no rows.
                            if (list.size() <= 0) {
                                tv_nodata.setVisibility(View.VISIBLE);
                            } else {
                                tv_nodata.setVisibility(View.GONE);
                            }
                            itemListAdapter.refreshData(list);
                            itemListAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.makeText(context, jsonObject.getString("msg"));
                        }
                    }
                });

    }

    /**
     * Main TemplateInfBean loader. It reads token and cpy_id from SPUtils through the application
     * instance, so it needs no Context argument. It sends the bean's extra map entries after the
     * standard parameters and passes a code 0 reply to dataDeal, which builds, filters and shows
     * the items.
     */
    public static void base(TemplateInfBean bean, List<ItemListBean> list, ItemListAdapter itemListAdapter, TextView tv_nodata, String key) {
        Context context = MyApplication.getInstance();
        String token = (String) SPUtils.get(MyApplication.getInstance(), "token", "");
        String cpy_id = (String) SPUtils.get(context, "cpy_id", "");
        // A bean without a companyId gets the stored cpy_id; this writes into the bean, so later
        // calls with the same bean keep that value.
        if (StringUtils.isEmpty(bean.getCompanyId())) {
            bean.setCompanyId(cpy_id);
        }
        NetworkEnum network = bean.getNetwork();
        // This runs after the default above, so for both dictionary networks the companyId ends up
        // null even when the bean or storage had one.
        if (network == NetworkEnum.DICTIONARYDATA_LIST_GET ||
                network == NetworkEnum.DICTIONARYDATA_LIST_GET_2) {
            bean.setCompanyId(null);
        }
        // The URL is checked before any request is built; an invalid one shows an error toast and
        // returns without touching the list, the adapter or tv_nodata.
        if (!StringUtils.isURL(network.url)) {
            ToastUtil.error(context, "url地址不合法");
            return;
        }
        // Every standard value, the token included, is sent as a query parameter here, not as a
        // header.
        GetRequest getRequest = OkHttpUtils.get(network.url).params("token", token)
                .params("companyId", bean.getCompanyId()).params("key", key).params("limit", "100").params("page", "1");
        // Entries from bean.getMap() are added after the standard parameters, so a template can
        // carry its own filters without changes to this method.
        for (Map.Entry<String, String> en : bean.getMap().entrySet()) {
            getRequest.params(en.getKey(), en.getValue());
        }
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", network.title + ": " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, context);
                if (code == 0) {
                    // key is also passed on to dataDeal, where search filters the built items
                    // locally by name, on top of the key already sent to the server.
                    dataDeal(jsonObject, list, bean, itemListAdapter, tv_nodata, key);
                } else {
                    ToastUtil.makeText(context, jsonObject.getString("msg"));
                }
            }
        });
    }

    /**
     * 自动对单项进行选项
     */
    public static void baseSingle(TemplateInfBean bean, List<ItemListBean> list, ItemListAdapter itemListAdapter, TextView tv_nodata, String key, Dialog dialog) {
        // Unlike base above, this variant applies no stored cpy_id default, no URL check and no
        // ViewUtil.lagout call; it sends the bean's own companyId, which is cleared to null for
        // the dictionary networks.
        Context context = MyApplication.getInstance();
        String token = (String) SPUtils.get(MyApplication.getInstance(), "token", "");
        NetworkEnum network = bean.getNetwork();
        if (network == NetworkEnum.DICTIONARYDATA_LIST_GET ||
                network == NetworkEnum.DICTIONARYDATA_LIST_GET_2) {
            bean.setCompanyId(null);
        }
        GetRequest getRequest = OkHttpUtils.get(network.url).params("token", token)
                .params("companyId", bean.getCompanyId()).params("key", key).params("limit", "100").params("page", "1");
        for (Map.Entry<String, String> en : bean.getMap().entrySet()) {
            getRequest.params(en.getKey(), en.getValue());
        }
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", network.title + ": " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                if (code == 0) {
                    dataDeal(jsonObject, list, bean, itemListAdapter, tv_nodata, key);
                    // The size check uses the full list that dataDeal filled, not the key-filtered
                    // result shown in the adapter, and it counts the leading showNoLimit entry: a
                    // network with showNoLimit and one server row yields size 2, so nothing is
                    // auto-selected. With exactly one item, bean.callback receives it with a null
                    // second argument.
                    if (list.size() == 1) {
                        if (dialog == null) {
                            bean.callback.run(list.get(0), null);
                        } else {
                            bean.callback.run(list.get(0), null);
                        }
                    }
                } else {
                    ToastUtil.makeText(context, jsonObject.getString("msg"));
                }
            }
        });
    }

    /**
     * 启动自动选中
     */
    public static void baseSingle(TemplateInfBean bean, ActionCallback callback) {
        // Auto-select without UI: it builds a private list, sends no key parameter, and calls
        // dataDeal with a null adapter so no view is touched. The callback runs only when the
        // reply yields exactly one item, counting the showNoLimit entry; zero or several items
        // produce no call.
        Context context = MyApplication.getInstance();
        String token = (String) SPUtils.get(MyApplication.getInstance(), "token", "");
        List<ItemListBean> list = new ArrayList<>();
        NetworkEnum network = bean.getNetwork();

        GetRequest getRequest = OkHttpUtils.get(network.url).params("token", token)
                .params("companyId", bean.getCompanyId()).params("limit", "100").params("page", "1");
        for (Map.Entry<String, String> en : bean.getMap().entrySet()) {
            getRequest.params(en.getKey(), en.getValue());
        }
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", network.title + ": " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                if (code == 0) {
                    dataDeal(jsonObject, list, bean, null, null, null);
                    if (list.size() == 1) {
                        callback.run(list.get(0), null);
                    }
                } else {
                    ToastUtil.makeText(context, jsonObject.getString("msg"));
                }
            }
        });
    }

    /**
     * Picks a default item without UI. If the bean has no selectName, the first item goes to the
     * callback, which is the showNoLimit entry when that flag is set. If the bean has a
     * selectName, every item whose name equals it goes to the callback, so duplicates give several
     * calls and no match gives none. Names are compared after dataDeal has formatted them, so a
     * name with a time range appended matches only a selectName written the same way. An empty
     * list gives no call.
     */
    public static void baseFirst(TemplateInfBean bean, ActionCallback callback) {
        Context context = MyApplication.getInstance();
        String token = (String) SPUtils.get(MyApplication.getInstance(), "token", "");
        List<ItemListBean> list = new ArrayList<>();
        NetworkEnum network = bean.getNetwork();

        GetRequest getRequest = OkHttpUtils.get(network.url).params("token", token)
                .params("companyId", bean.getCompanyId()).params("limit", "100").params("page", "1");
        for (Map.Entry<String, String> en : bean.getMap().entrySet()) {
            getRequest.params(en.getKey(), en.getValue());
        }
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", network.title + ": " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                if (code == 0) {
                    dataDeal(jsonObject, list, bean, null, null, null);
                    ToastUtil.print("list:" + list.size());
                    if (list.size() >= 1) {
                        if (StringUtils.isEmpty(bean.getSelectName())) {
                            callback.run(list.get(0), null);
                        } else {
                            for (ItemListBean itemListBean : list) {
                                if (itemListBean.getName().equals(bean.getSelectName())) {
                                    callback.run(itemListBean, null);
                                }
                            }
                        }
                    }
                } else {
                    ToastUtil.makeText(context, jsonObject.getString("msg"));
                }
            }
        });
    }

    /**
     * Shared by the TemplateInfBean loaders: it clears the target list, rebuilds it from the
     * reply, filters it by key and, when an adapter is given, shows the filtered result. The
     * unfiltered items stay in list, and that is what the auto-select callers count, while the
     * adapter receives what search returns. A non-null adapter needs a non-null tv_nodata, because
     * both are used together at the end.
     */
    private static void dataDeal(JSONObject jsonObject, List<ItemListBean> list, TemplateInfBean bean, ItemListAdapter itemListAdapter, TextView tv_nodata, String key) {
        NetworkEnum networkEnum = bean.getNetwork();
        list.clear();
        // The entry with id -99 goes in at index 0 before any server rows. Like any other item, it
        // is dropped by search when its name does not contain the key.
        if (networkEnum.showNoLimit) {
            list.add(new ItemListBean("不限", "-99"));
        }
        JSONArray dep_list;
        // The array is looked up in this order: when a page object exists, page.list and then the
        // root field named by listName; when none exists, users for OPERATOR, and for other
        // networks list, then data, then listName. If none is found, dep_list stays null and only
        // the showNoLimit entry, if any, ends up in the list.
        JSONObject result = jsonObject.getJSONObject("page");
        if (result == null) {
            if (networkEnum == NetworkEnum.OPERATOR) {
                dep_list = jsonObject.getJSONArray("users");
            } else {
                dep_list = jsonObject.getJSONArray("list");
                if (dep_list == null) {
                    dep_list = jsonObject.getJSONArray("data");
                    if (dep_list == null && StringUtils.isNotEmpty(networkEnum.listName)) {
                        dep_list = jsonObject.getJSONArray(networkEnum.listName);
                    }
                }
            }
        } else {
            dep_list = result.getJSONArray("list");
            if (dep_list == null && StringUtils.isNotEmpty(networkEnum.listName)) {
                dep_list = jsonObject.getJSONArray(networkEnum.listName);
            }
        }
        if (dep_list != null) {
            for (int i = 0; i < dep_list.size(); i++) {
                ItemListBean itemListBean;
                // Plain string arrays are supported: a value such as A becomes an item whose name
                // and id are both A, and none of the formatting steps below apply to it.
                if (dep_list.get(i) instanceof String) {
                    itemListBean = new ItemListBean((String) dep_list.get(i), (String) dep_list.get(i));
                } else {
                    itemListBean = new ItemListBean(dep_list.getJSONObject(i).getString(networkEnum.name)
                            , dep_list.getJSONObject(i).getString(networkEnum.id));
                    // The raw row JSON is kept on the item, so callers can read fields that are
                    // not mapped to name or id.
                    itemListBean.setObject(dep_list.getJSONObject(i).toJSONString());
                    if (networkEnum == NetworkEnum.BELTLINE) {
                        itemListBean.setRemark(dep_list.getJSONObject(i).getString("terminalId"));
                        itemListBean.setRemark2(dep_list.getJSONObject(i).getString("terminalName"));
                        itemListBean.setRemark3(dep_list.getJSONObject(i).getString("terminalNum"));
                    }
                    // The name rewrites run in this order, and each later one wins: the time range
                    // for titles containing 班次, then extra, then list_show. For a row named Day
                    // with startTime 08:00 and endTime 16:00, the name becomes Day(08:00-16:00).
                    if (networkEnum.title.contains("班次")) {
                        itemListBean.setName(dep_list.getJSONObject(i).getString(networkEnum.name)
                                + "(" + dep_list.getJSONObject(i).getString("startTime") + "-" + dep_list.getJSONObject(i).getString("endTime") + ")");
                    }
                    // When extra is set, the name is rebuilt from the name field alone, which
                    // replaces any time range added above: a row named Pump with extra value P1
                    // gives Pump(P1), and an empty extra value gives just Pump.
                    if (networkEnum.extra != null) {
                        if (StringUtils.isNotEmpty(dep_list.getJSONObject(i).getString(networkEnum.extra)))
                            itemListBean.setName(dep_list.getJSONObject(i).getString(networkEnum.name)
                                    + "(" + dep_list.getJSONObject(i).getString(networkEnum.extra) + ")");
                        else itemListBean.setName(dep_list.getJSONObject(i).getString(networkEnum.name));
                    }
                    // list_get is cleared and refilled in list_keys order, one value per key read
                    // through JsonUtils.get, so index i of list_get belongs to key i of list_keys.
                    if (bean.getList_keys().size() != 0) {
                        itemListBean.getList_get().clear();
                        for (String str : bean.getList_keys()) {
                            itemListBean.getList_get().add(JsonUtils.get(dep_list.getJSONObject(i), str));
                        }
                    }
                    // list_show builds the name from several JSON paths joined by a dash; empty
                    // path strings are skipped and add no separator. Each value goes through
                    // StringUtils.null2无 before it is appended. If no value passes
                    // StringUtils.isNot无, the whole name becomes 无 instead of the joined text.
                    if (bean.getList_show().size() != 0) {
                        StringBuilder stringBuilder = new StringBuilder();
                        boolean isNot = true;
                        for (String str : bean.getList_show()) {
                            if (StringUtils.isNotEmpty(str)) {
                                String temp = JsonUtils.getJsonPathJson(dep_list.getJSONObject(i).toJSONString(), str);
                                if (StringUtils.isNot无(temp)) isNot = false;
                                if (stringBuilder.length() == 0) {
                                    stringBuilder.append(StringUtils.null2无(temp));
                                } else {
                                    stringBuilder.append("-");
                                    stringBuilder.append(StringUtils.null2无(temp));
                                }
                            }
                        }
                        if (isNot) {
                            itemListBean.setName("无");
                        } else {
                            itemListBean.setName(stringBuilder.toString());
                        }
                    }
                }
                list.add(itemListBean);
            }
        }
        // search returns the very same list object when key is empty, so in that case the adapter
        // and list share one instance.
        List<ItemListBean> list2 = BaseNetUtil.search(key, list);
        if (itemListAdapter != null) {
            itemListAdapter.refreshData(list2);
            if (list2.size() == 0) {
                tv_nodata.setVisibility(View.VISIBLE);
            } else {
                tv_nodata.setVisibility(View.GONE);
            }
            itemListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds a grouped list for the expandable view from a reply holding a keys object, which maps
     * group keys to group titles, and a data object, which maps the same keys to item arrays. Each
     * group title and its item list are added in the same loop pass, so groupList and list stay
     * index-aligned even when a group's array is missing or empty. Items are filtered by key and
     * each group is cut to its first 100 matches; then the adapter is reloaded and every group is
     * expanded.
     */
    public static void dataDealExpand(JSONObject jsonObject, TemplateInfBean bean, CustomerExpandableListView expandableListView, MyExpandableListProductAdapter expandableListAdapter, TextView tv_nodata, String key) {
        ArrayList<ArrayList<ItemListBean>> list = new ArrayList<>();
        ArrayList<String> groupList = new ArrayList<>();
        NetworkEnum networkEnum = bean.getNetwork();
        JSONObject data = jsonObject.getJSONObject("data");
        JSONObject keys = jsonObject.getJSONObject("keys");

        long startTime = System.currentTimeMillis();
        // Groups appear in the iteration order of the keys object.
        for (Map.Entry<String, Object> en : keys.entrySet()) {
            groupList.add((String) en.getValue());
            JSONArray array = data.getJSONArray(en.getKey());
            ArrayList<ItemListBean> data1 = new ArrayList<>();
            if (array != null && array.size() != 0)
                for (int i = 0; i < array.size(); i++) {
                    ItemListBean itemListBean = new ItemListBean(null, null);
                    itemListBean.setName(array.getJSONObject(i).getString(networkEnum.name));
                    itemListBean.setID(array.getJSONObject(i).getString(networkEnum.id));
                    itemListBean.setObject(array.getJSONObject(i).toJSONString());
                    // Each item records the search key and keeps the row's icon value as its
                    // remark.
                    itemListBean.setKey(key);
                    itemListBean.setRemark(array.getJSONObject(i).getString("icon"));
                    // Unlike dataDeal, an empty extra value leaves the plain name set above
                    // instead of rewriting it.
                    if (networkEnum.extra != null) {
                        if (StringUtils.isNotEmpty(array.getJSONObject(i).getString(networkEnum.extra)))
                            itemListBean.setName(array.getJSONObject(i).getString(networkEnum.name)
                                    + "(" + array.getJSONObject(i).getString(networkEnum.extra) + ")");
                    }
                    data1.add(itemListBean);
                }
            // The cast below holds because search returns either data1 itself or a new ArrayList,
            // and both are ArrayList instances.
            List<ItemListBean> data2 = search(key, data1);
            //限制长度在100
            if (data2.size() > 100) {
                // A group with 150 matches keeps items 0 to 99, and the rest never reach the view.
                ArrayList<ItemListBean> data3 = new ArrayList<>();
                for (int i = 0; i < 100; i++) {
                    data3.add(data2.get(i));
                }
                list.add(data3);
            } else
                list.add((ArrayList<ItemListBean>) data2);
        }
        // Elapsed time since startTime is printed to standard output twice: after building the
        // groups and after the view update.
        System.out.println("运行时间1 " + (System.currentTimeMillis() - startTime) + "毫秒");
        expandableListAdapter.setGroupList(groupList);
        expandableListAdapter.setItemList(list);
        expandableListAdapter.refreshList();

        expandableListAdapter.notifyDataSetChanged();
        // Expansion runs after the adapter has the new groups, with one expandGroup call per group
        // index from 0 to list.size() - 1.
        for (int i = 0; i < list.size(); i++) {
            expandableListView.expandGroup(i);
        }
        System.out.println("运行时间2 " + (System.currentTimeMillis() - startTime) + "毫秒");
    }

    /**
     * Filters items by a literal substring of their name. Pattern.quote makes characters such as a
     * dot or a bracket in key match themselves, so the key a.b matches only names containing a.b.
     * An empty key returns the same list instance, not a copy; any other key returns a new list in
     * the original order.
     */
    public static List<ItemListBean> search(String key, List<ItemListBean> list) {
        if (StringUtils.isEmpty(key)) {
            return list;
        } else {
            List<ItemListBean> matches = new ArrayList<>();
            Pattern p = Pattern.compile(Pattern.quote(key + ""));
            for (int i = 0; i < list.size(); i++) {
                if (p.matcher(list.get(i).getName()).find()) {
                    matches.add(list.get(i));
                }
            }
            return matches;
        }
    }

    /**
     * Applies the same literal substring filter as search to each node's label; with an empty key,
     * the input list itself is returned.
     */
    public static List<BaseTreeNode> searchBaseTreeNode(String key, List<BaseTreeNode> list) {
        if (StringUtils.isEmpty(key)) {
            return list;
        } else {
            List<BaseTreeNode> matches = new ArrayList<>();
            Pattern p = Pattern.compile(Pattern.quote(key));
            for (int i = 0; i < list.size(); i++) {
                if (p.matcher(list.get(i).getLabel()).find()) {
                    matches.add(list.get(i));
                }
            }
            return matches;
        }
    }

    /**
     * Variant where the caller passes the token, the cpy_id and extra query parameters directly.
     * It clears the list at once; on code 0 it runs dataDeal and then actionCallback, so the
     * callback sees the rebuilt list. Any other code is ignored: no toast, no ViewUtil.lagout call
     * and no callback.
     */
    public static void base(Context context, TemplateInfBean bean, List list, TextView tv_nodata, String token, String cpy_id, ItemListAdapter itemListAdapter, String key, Map<String, String> param, ActionCallback actionCallback) {
        NetworkEnum networkEnum = bean.getNetwork();
        list.clear();
        GetRequest getRequest = OkHttpUtils.get(networkEnum.url).params("token", token)
                .params("companyId", cpy_id).params("key", key).params("limit", "100").params("page", "1");
        if (param != null) {
            for (Map.Entry<String, String> param1 :
                    param.entrySet()) {
                getRequest.params(param1.getKey(), param1.getValue());
            }
        }
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", networkEnum.title + ": " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                if (code == 0) {
                    dataDeal(jsonObject, list, bean, itemListAdapter, tv_nodata, key);
                    actionCallback.run();
                }
            }
        });
    }

    /**
     * Loads a tree for a TreeView. Unlike the list loaders, it sends the token in a header and
     * sends no limit or page. The reply's tree field is parsed into BaseTreeNode objects through
     * JsonExcludeNull and handed to the root node, after which the whole tree is expanded and
     * redrawn.
     */
    public static void tree(Context context, String key, TemplateInfBean bean, TreeNode rootNode, TreeView mTView) {

        String token = (String) SPUtils.get(context, "token", "");
        String cpy_id = (String) SPUtils.get(context, "cpy_id", "");
        // As in base, an empty companyId on the bean is replaced by the stored cpy_id and written
        // back into the bean.
        if (StringUtils.isEmpty(bean.getCompanyId()))
            bean.setCompanyId(cpy_id);
        GetRequest getRequest = OkHttpUtils.get(bean.getNetwork().url).headers("token", token)
                .params("key", key)
                .params("companyId", bean.getCompanyId());
        for (Map.Entry<String, String> param :
                bean.getMap().entrySet()) {
            getRequest.params(param.getKey(), param.getValue());
        }
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", bean.getTitle() + ": " + s);
                JSONObject listJson = JSON.parseObject(s);
                int code = listJson.getInteger("code");
                ViewUtil.lagout(code, context);
                if (code == 0) {
                    List<BaseTreeNode> baseTreeNodes = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(listJson.getString("tree"), BaseTreeNode.class));
                    // The children are replaced before expandAll and refreshTreeView, so both act
                    // on the new nodes rather than the previous ones.
                    rootNode.reFreshChildren(baseTreeNodes);
                    mTView.expandAll();
                    mTView.refreshTreeView();
                } else {
                    ToastUtil.error(context, listJson.getString("msg"));
                }
            }
        });
    }

    /**
     * 选框的自动判断的树形
     */
    public static void mutiTree(Context context, String key, TemplateInfBean bean, TreeNode rootNode, TreeView mTView) {

        // Uses the same request and tree handling as tree, plus one step afterwards: nodes whose
        // id is listed in the bean's comma-separated result are marked selected.
        String token = (String) SPUtils.get(context, "token", "");
        String cpy_id = (String) SPUtils.get(context, "cpy_id", "");
        if (StringUtils.isEmpty(bean.getCompanyId()))
            bean.setCompanyId(cpy_id);
        GetRequest getRequest = OkHttpUtils.get(bean.getNetwork().url).headers("token", token)
                .params("key", key)
                .params("companyId", bean.getCompanyId());
        for (Map.Entry<String, String> param :
                bean.getMap().entrySet()) {
            getRequest.params(param.getKey(), param.getValue());
        }
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", bean.getTitle() + ": " + s);
                JSONObject listJson = JSON.parseObject(s);
                int code = listJson.getInteger("code");
                ViewUtil.lagout(code, context);
                if (code == 0) {
                    List<BaseTreeNode> baseTreeNodes = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(listJson.getString("tree"), BaseTreeNode.class));
                    rootNode.reFreshChildren(baseTreeNodes);
                    mTView.expandAll();
                    mTView.refreshTreeView();
                    // getAllNodes is read after refreshTreeView, so it holds the new nodes. With
                    // result 3,7, the nodes with ids 3 and 7 are selected. Nodes that are not
                    // listed are left as they are, not cleared. Ids are compared as exact strings,
                    // so an entry written with a space before the 7 would not match.
                    List<TreeNode> allNodes = mTView.getAllNodes();
                    for (TreeNode node :
                            allNodes) {
                        if (StringUtils.isNotEmpty(bean.getResult())) {
                            for (String resultId :
                                    bean.getResult().split(",")) {
                                if (node.getId().equals(resultId)) node.setSelected(true);
                            }
                        }

                    }
                } else {
                    ToastUtil.error(context, listJson.getString("msg"));
                }
            }
        });
    }

    /**
     * Like base with a url and name, but the caller also chooses the JSON field name for the id
     * instead of always using id.
     */
    public static void baseList(Context context, String remark, String urlstr, String name, String id, List list, String token, String cpy_id, ItemListAdapter itemListAdapter) {
        list.clear();
        OkHttpUtils.get(urlstr).params("token", token)
                .params("companyId", cpy_id).params("key", "").params("limit", "100").params("page", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", remark + ": " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, context);
                        if (code == 0) {
                            JSONObject result = jsonObject.getJSONObject("page");
                            JSONArray dep_list = result.getJSONArray("list");
                            for (int i = 0; i < dep_list.size(); i++) {
                                ItemListBean itemListBean = new ItemListBean(dep_list.getJSONObject(i).getString(name)
                                        , dep_list.getJSONObject(i).getString(id));
                                list.add(itemListBean);
                            }
                            itemListAdapter.refreshData(list);
                            itemListAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.makeText(context, jsonObject.getString("msg"));
                        }
                    }
                });

    }

    /**
     * Returns a new list at once and fills it only when the reply arrives, so the caller sees it
     * empty at return and must read it after the reply has been handled. The array comes from
     * page.list when a page object exists, otherwise from list and then data. There is no
     * ViewUtil.lagout call here.
     */
    public static List<ItemListBean> base(Context context, String remark, String urlstr, String name, String token, String cpy_id) {
        List list = new ArrayList();
        OkHttpUtils.get(urlstr).params("token", token)
                .params("companyId", cpy_id).params("key", "").params("limit", "100").params("page", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", remark + ": " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        if (code == 0) {
                            JSONObject result = jsonObject.getJSONObject("page");
                            JSONArray dep_list;
                            if (result == null) {
                                dep_list = jsonObject.getJSONArray("list");
                                if (dep_list == null) {
                                    dep_list = jsonObject.getJSONArray("data");
                                }
                            } else {
                                dep_list = result.getJSONArray("list");
                            }
                            for (int i = 0; i < dep_list.size(); i++) {
                                ItemListBean itemListBean = new ItemListBean(dep_list.getJSONObject(i).getString(name)
                                        , dep_list.getJSONObject(i).getString("id"));
                                list.add(itemListBean);
                            }
                        } else {
                            ToastUtil.makeText(context, jsonObject.getString("msg"));
                        }
                    }
                });
        return list;
    }

    /**
     * Uses the same returned-list pattern as the overload above, with the name and id fields taken
     * from the enum. The company id is sent twice, as companyId and as companyIdParam. Without a
     * page object, OPERATOR reads users, and any other network reads list and then data.
     */
    public static List<ItemListBean> base(Context context, NetworkEnum networkEnum, String cpy_id) {
        String token = (String) SPUtils.get(context, "token", "");
        List<ItemListBean> list = new ArrayList();
        OkHttpUtils.get(networkEnum.url).params("token", token)
                .params("companyId", cpy_id).params("companyIdParam", cpy_id).params("key", "")
                .params("limit", "100").params("page", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String ss, Request request, Response response) {
                        Log.i("test", networkEnum.title + ": " + ss);
                        JSONObject jsonObject = JSON.parseObject(ss);
                        int code = jsonObject.getInteger("code");
                        if (code == 0) {
                            JSONObject result = jsonObject.getJSONObject("page");
                            JSONArray dep_list;
                            if (result == null) {
                                if (networkEnum == NetworkEnum.OPERATOR)
                                    dep_list = jsonObject.getJSONArray("users");
                                else {
                                    dep_list = jsonObject.getJSONArray("list");
                                    if (dep_list == null) {
                                        dep_list = jsonObject.getJSONArray("data");
                                    }
                                }

                            } else {
                                dep_list = result.getJSONArray("list");
                            }
                            for (int i = 0; i < dep_list.size(); i++) {
                                ItemListBean itemListBean = new ItemListBean(dep_list.getJSONObject(i).getString(networkEnum.name)
                                        , dep_list.getJSONObject(i).getString(networkEnum.id));
                                list.add(itemListBean);
                            }
                        } else {
                            ToastUtil.makeText(context, jsonObject.getString("msg"));
                        }
                    }
                });
        return list;
    }

    /**
     * Returned-list loader with extra query parameters; params is iterated without a null check,
     * so callers pass an empty map rather than null. companyId is left out only for
     * DICTIONARYDATA_LIST_GET, not for DICTIONARYDATA_LIST_GET_2. If no array is found, the list
     * stays empty.
     */
    public static List<ItemListBean> base(Context context, NetworkEnum networkEnum, String cpy_id, Map<String, String> params) {
        String token = (String) SPUtils.get(context, "token", "");
        List<ItemListBean> list = new ArrayList();
        GetRequest getRequest = OkHttpUtils.get(networkEnum.url).params("token", token)
                .params("key", "").params("limit", "100").params("page", "1");
        if (networkEnum != NetworkEnum.DICTIONARYDATA_LIST_GET)
            getRequest.params("companyId", cpy_id);
        for (String key :
                params.keySet()) {
            getRequest.params(key, params.get(key));
        }
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String ss, Request request, Response response) {
                Log.i("test", networkEnum.title + ": " + ss);
                JSONObject jsonObject = JSON.parseObject(ss);
                int code = jsonObject.getInteger("code");
                if (code == 0) {
                    JSONObject result = jsonObject.getJSONObject("page");
                    JSONArray dep_list;
                    if (result == null) {
                        dep_list = jsonObject.getJSONArray("list");
                        if (dep_list == null) {
                            dep_list = jsonObject.getJSONArray("data");
                        }

                    } else {
                        dep_list = result.getJSONArray("list");
                    }
                    if (dep_list != null) {
                        for (int i = 0; i < dep_list.size(); i++) {
                            ItemListBean itemListBean;
                            // Titles containing 班次 get the time range in the name, so a row named
                            // Night with 22:00 and 06:00 becomes Night(22:00-06:00).
                            if (networkEnum.title.contains("班次")) {
                                itemListBean = new ItemListBean(dep_list.getJSONObject(i).getString(networkEnum.name) +
                                        "(" + dep_list.getJSONObject(i).getString("startTime") + "-" + dep_list.getJSONObject(i).getString("endTime") + ")"
                                        , dep_list.getJSONObject(i).getString(networkEnum.id));
                            } else
                                itemListBean = new ItemListBean(dep_list.getJSONObject(i).getString(networkEnum.name)
                                        , dep_list.getJSONObject(i).getString(networkEnum.id));
                            list.add(itemListBean);
                        }
                    }
                } else {
                    ToastUtil.makeText(context, jsonObject.getString("msg"));
                }
            }
        });
        return list;
    }

    /**
     * Returned-list loader that asks for up to 1000 rows and lets the caller say where the array
     * sits. With an empty listFrom, it uses the usual lookup of page.list, then list, then data.
     * Otherwise, JsonUtils.getDataFromJson resolves the listFrom path on the raw reply, and the
     * result is parsed as an array.
     */
    public static List<ItemListBean> base(Context context, String listFrom, NetworkEnum networkEnum, String cpy_id, Map<String, String> params) {
        String token = (String) SPUtils.get(context, "token", "");
        List<ItemListBean> list = new ArrayList();
        GetRequest getRequest = OkHttpUtils.get(networkEnum.url).params("token", token)
                .params("companyId", cpy_id).params("key", "").params("limit", "1000").params("page", "1");
        if (params != null) {
            for (String key :
                    params.keySet()) {
                getRequest.params(key, params.get(key));
            }
        }

        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String ss, Request request, Response response) {
                Log.i("test", networkEnum.title + ": " + ss);
                JSONObject jsonObject = JSON.parseObject(ss);
                int code = jsonObject.getInteger("code");
                if (code == 0) {
                    String listFrom1 = listFrom;
                    if (StringUtils.isEmpty(listFrom1))
                        listFrom1 = "page.list";
                    JSONObject result = null;
                    JSONArray dep_list = null;
                    if (StringUtils.isEmpty(listFrom))
                        result = jsonObject.getJSONObject("page");
                    if (StringUtils.isEmpty(listFrom)) {
                        if (result == null) {
                            dep_list = jsonObject.getJSONArray("list");
                            if (dep_list == null) {
                                dep_list = jsonObject.getJSONArray("data");
                            }

                        } else {
                            dep_list = result.getJSONArray("list");
                        }
                    } else {
                        String dataJson = JsonUtils.getDataFromJson(ss, listFrom1);
                        dep_list = JSONArray.parseArray(dataJson);
                    }
                    if (dep_list != null) {
                        for (int i = 0; i < dep_list.size(); i++) {
                            ItemListBean itemListBean = new ItemListBean(dep_list.getJSONObject(i).getString(networkEnum.name)
                                    , dep_list.getJSONObject(i).getString(networkEnum.id));
                            list.add(itemListBean);
                        }
                    }

                } else {
                    ToastUtil.makeText(context, jsonObject.getString("msg"));
                }
            }
        });
        return list;
    }

    /**
     * Tree counterpart of the loader above: the array is always found by path, page.list when
     * listFrom is empty, and its elements are parsed into BaseTreeNode objects through
     * JsonExcludeNull. The returned list stays empty until the reply has been handled.
     */
    public static List<BaseTreeNode> baseTree(Context context, String listFrom, NetworkEnum networkEnum, String cpy_id, Map<String, String> params) {
        String token = (String) SPUtils.get(context, "token", "");
        List<BaseTreeNode> list = new ArrayList();
        GetRequest getRequest = OkHttpUtils.get(networkEnum.url).params("token", token)
                .params("companyId", cpy_id).params("key", "").params("limit", "100").params("page", "1");
        if (params != null) {
            for (String key :
                    params.keySet()) {
                getRequest.params(key, params.get(key));
            }
        }
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String ss, Request request, Response response) {
                Log.i("test", networkEnum.title + ": " + ss);
                JSONObject jsonObject = JSON.parseObject(ss);
                int code = jsonObject.getInteger("code");
                if (code == 0) {
                    String listFrom1 = listFrom;
                    if (StringUtils.isEmpty(listFrom1))
                        listFrom1 = "page.list";
                    String dataJson = JsonUtils.getDataFromJson(ss, listFrom1);
                    JSONArray dep_list = JSONArray.parseArray(dataJson);
                    ArrayList<BaseTreeNode> addList = new ArrayList<>();
                    addList.addAll(new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(dep_list.toJSONString(), BaseTreeNode.class)));
                    list.addAll(addList);

                } else {
                    ToastUtil.makeText(context, jsonObject.getString("msg"));
                }
            }
        });
        return list;
    }

    /**
     * Appends to the caller's list without clearing it, so two calls add the rows twice. The
     * request uses a StringLoadingCallback built with the context instead of a plain
     * StringCallback. An empty page.list shows a no-data toast. actionCallback runs once after
     * each added row, so three rows give three calls and zero rows give none.
     */
    public static void base(Context context, NetworkEnum networkEnum, List<ItemListBean> list, String cpy_id, Map<String, String> param, ActionCallback actionCallback) {
        String token = (String) SPUtils.get(context, "token", "");

        GetRequest getRequest = OkHttpUtils.get(networkEnum.url).params("token", token)
                .params("companyId", cpy_id).params("key", "").params("limit", "100").params("page", "1");
        if (param != null) {
            for (Map.Entry<String, String> param1 :
                    param.entrySet()) {
                getRequest.params(param1.getKey(), param1.getValue());
            }
        }

        getRequest.execute(new StringLoadingCallback(context) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", networkEnum.title + ": " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, context);
                if (code == 0) {
                    JSONObject result = jsonObject.getJSONObject("page");
                    JSONArray dep_list = result.getJSONArray("list");
                    if (dep_list.size() == 0)
                        ToastUtil.makeText(context, "暂无数据");
                    for (int i = 0; i < dep_list.size(); i++) {
                        ItemListBean itemListBean = new ItemListBean(dep_list.getJSONObject(i).getString(networkEnum.name)
                                , dep_list.getJSONObject(i).getString(networkEnum.id));
                        list.add(itemListBean);
                        actionCallback.run();
                    }
                } else {
                    ToastUtil.makeText(context, jsonObject.getString("msg"));
                }
            }
        });
    }

    /**
     * Asks for confirmation with a title built from title, then posts a JSON body mapping ids to
     * the id string to urlstr with id appended, with the token in a header. The id therefore
     * appears both in the URL and in the body. Cancelling or tapping the negative button sends
     * nothing; on code 0, a success toast is shown and actionCallback runs.
     */
    public static void actionDialog(Context context, String urlstr, String id, String token, String title, ActionCallback actionCallback) {
        new AlertDialog.Builder(context)
                .setTitle("确定要" + title + "？")
                .setPositiveButton("确认", (dialogInterface, i) -> {
                    Map param = new HashMap();
                    param.put("ids", id);
                    String s = JsonUtils.obj2JsonString(param);
                    OkHttpUtils.post(urlstr + id).headers("token", token).postJson(s).execute(new StringCallback() {
                        @Override
                        public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                            Log.i("test", title + ":" + s);
                            JSONObject jsonObject = JSON.parseObject(s);
                            int code = jsonObject.getInteger("code");
                            ViewUtil.lagout(code, context);
                            if (code == 0) {
                                ToastUtil.success(context, jsonObject.getString("msg"));
                                actionCallback.run();
                            } else {
                                ToastUtil.error(context, jsonObject.getString("msg"));
                            }
                        }
                    });
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setCancelable(true).create().show();
    }

    /**
     * Confirmation variant that sends the map as form parameters to the URL unchanged, with
     * nothing appended. The map is read only when the positive button is tapped, so entries
     * changed before that are included.
     */
    public static void actionFromDialog(Context context, String url, Map<String, String> param, String token, String title, ActionCallback actionCallback) {
        new AlertDialog.Builder(context)
                .setTitle("确定要" + title + "？")
                .setPositiveButton("确认", (dialogInterface, i) -> {
                    PostRequest postRequest = OkHttpUtils.post(url);
                    postRequest.headers("token", token);
                    for (Map.Entry<String, String> param1 :
                            param.entrySet()) {
                        postRequest.params(param1.getKey(), param1.getValue());
                    }
                    postRequest.execute(new StringCallback() {
                        @Override
                        public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                            Log.i("test", title + ":" + s);
                            JSONObject jsonObject = JSON.parseObject(s);
                            int code = jsonObject.getInteger("code");
                            ViewUtil.lagout(code, context);
                            if (code == 0) {
                                ToastUtil.success(context, jsonObject.getString("msg"));
                                actionCallback.run();
                            } else {
                                ToastUtil.error(context, jsonObject.getString("msg"));
                            }
                        }
                    });
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setCancelable(true).create().show();
    }

    /**
     * Same as the first actionDialog, plus information shown as body text in a TextView styled
     * with tv_dialog_alert.
     */
    public static void actionDialog(Context context, String urlstr, String id, String token, String title, String information, ActionCallback actionCallback) {
        TextView tv = new TextView(new ContextThemeWrapper(context, R.style.tv_dialog_alert));
        tv.setText(information);
        new AlertDialog.Builder(context)
                .setTitle("确定要" + title + "？")
                .setView(tv)
                .setPositiveButton("确认", (dialogInterface, i) -> {
                    Map param = new HashMap();
                    param.put("ids", id);
                    String s = JsonUtils.obj2JsonString(param);
                    OkHttpUtils.post(urlstr + id).headers("token", token).postJson(s).execute(new StringCallback() {
                        @Override
                        public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                            Log.i("test", title + ":" + s);
                            JSONObject jsonObject = JSON.parseObject(s);
                            int code = jsonObject.getInteger("code");
                            ViewUtil.lagout(code, context);
                            if (code == 0) {
                                ToastUtil.success(context, jsonObject.getString("msg"));
                                actionCallback.run();
                            } else {
                                ToastUtil.error(context, jsonObject.getString("msg"));
                            }
                        }
                    });
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setCancelable(true).create().show();
    }


    /**
     * Sends the same request as actionDialog without asking first: a body with ids, id appended to
     * urlstr, and the token in a header.
     */
    public static void action(Context context, String urlstr, String id, String token, String title, ActionCallback actionCallback) {

        Map param = new HashMap();
        param.put("ids", id);
        String s = JsonUtils.obj2JsonString(param);
        OkHttpUtils.post(urlstr + id).headers("token", token).postJson(s).execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", title + ":" + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, context);
                if (code == 0) {
                    ToastUtil.success(context, jsonObject.getString("msg"));
                    actionCallback.run();
                } else {
                    ToastUtil.error(context, jsonObject.getString("msg"));
                }
            }
        });
    }

    /**
     * 传输批量的数组数据给接口
     */
    public static void actionDialog2(Context context, String urlstr, String id, String token, String title, ActionCallback actionCallback) {
        // Unlike actionDialog, urlstr is used unchanged, and the body is a bare JSON array of
        // numbers rather than an object with ids.
        new AlertDialog.Builder(context)
                .setTitle("确定要" + title + "？")
                .setPositiveButton("确认", (dialogInterface, i) -> {
                    // The comma-separated id string becomes an int array, so 4,9 is sent as [4,9].
                    // Every part must be a plain integer; a space or an empty part makes
                    // Integer.parseInt throw inside the click handler, and nothing is sent.
                    String[] id1 = id.split(",");
                    int[] id2 = new int[id1.length];
                    for (int j = 0; j < id1.length; j++) {
                        id2[j] = Integer.parseInt(id1[j]);
                    }

                    String s = JsonUtils.obj2JsonString(id2);

                    OkHttpUtils.post(urlstr).headers("token", token).postJson(s).execute(new StringCallback() {
                        @Override
                        public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                            Log.i("test", title + ":" + s);
                            JSONObject jsonObject = JSON.parseObject(s);
                            int code = jsonObject.getInteger("code");
                            ViewUtil.lagout(code, context);
                            if (code == 0) {
                                ToastUtil.success(context, jsonObject.getString("msg"));
                                actionCallback.run();
                            } else {
                                ToastUtil.error(context, jsonObject.getString("msg"));
                            }
                        }
                    });
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setCancelable(true).create().show();
    }

    /**
     * Confirmation variant that sends every map value as a form parameter converted with
     * String.valueOf, so a null value is sent as the text null and the number 5 as 5.
     */
    public static void actionMapDialog(Context context, String urlstr, Map<String, Object> map, String token, String title, ActionCallback actionCallback) {
        new AlertDialog.Builder(context)
                .setTitle("确定要" + title + "？")
                .setPositiveButton("确认", (dialogInterface, i) -> {
                    PostRequest postRequest = OkHttpUtils.post(urlstr).headers("token", token);

                    for (Map.Entry<String, Object> en :
                            map.entrySet()) {
                        postRequest.params(en.getKey(), String.valueOf(en.getValue()));
                    }

                    postRequest.execute(new StringCallback() {
                        @Override
                        public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                            Log.i("test", title + ":" + s);
                            JSONObject jsonObject = JSON.parseObject(s);
                            int code = jsonObject.getInteger("code");
                            ViewUtil.lagout(code, context);
                            if (code == 0) {
                                ToastUtil.success(context, jsonObject.getString("msg"));
                                actionCallback.run();
                            } else {
                                ToastUtil.error(context, jsonObject.getString("msg"));
                            }
                        }
                    });
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setCancelable(true).create().show();
    }

    /**
     * The map is serialized to JSON when the dialog is built, not when it is confirmed, so changes
     * to the map after this call are not sent.
     */
    public static void actionMapJsonDialog(Context context, String urlstr, Map<String, Object> map, String token, String title, ActionCallback actionCallback) {
        String s = JsonUtils.obj2JsonString(map);
        new AlertDialog.Builder(context)
                .setTitle("确定要" + title + "？")
                .setPositiveButton("确认", (dialogInterface, i) -> {
                    OkHttpUtils.post(urlstr).headers("token", token).postJson(s).execute(new StringCallback() {
                        @Override
                        public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                            Log.i("test", title + ":" + s);
                            JSONObject jsonObject = JSON.parseObject(s);
                            int code = jsonObject.getInteger("code");
                            ViewUtil.lagout(code, context);
                            if (code == 0) {
                                ToastUtil.success(context, jsonObject.getString("msg"));
                                actionCallback.run();
                            } else {
                                ToastUtil.error(context, jsonObject.getString("msg"));
                            }
                        }
                    });
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setCancelable(true).create().show();

    }

    /**
     * Posts the map as a JSON body at once, without a dialog, and runs actionCallback on code 0.
     */
    public static void actionMap(Context context, String urlstr, Map<String, Object> map, String token, String title, ActionCallback actionCallback) {
        String s = JsonUtils.obj2JsonString(map);
        PostRequest post = OkHttpUtils.post(urlstr).headers("token", token);
        post.postJson(s);
        post.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", title + ":" + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, context);
                if (code == 0) {
                    ToastUtil.success(context, jsonObject.getString("msg"));
                    actionCallback.run();
                } else {
                    ToastUtil.error(context, jsonObject.getString("msg"));
                }
            }
        });
    }

    /**
     * Checks whether a query returns any rows and reports the answer to actionCallback as a
     * boolean. Map values go out as query parameters through String.valueOf, and the token goes in
     * a header. The callback gets true only for code 0 with a page whose list is not empty. A
     * missing page gives false, and a failure code shows the msg toast and also gives false.
     */
    public static void actionGetDataNotEmpty(Context context, String urlstr, Map<String, Object> map, String token, String title, ActionCallback actionCallback) {
        String s = JsonUtils.obj2JsonString(map);
        GetRequest getRequest = OkHttpUtils.get(urlstr).headers("token", token);
        for (Map.Entry<String, Object> en :
                map.entrySet()) {
            getRequest.params(en.getKey(), String.valueOf(en.getValue()));
        }
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", title + ":" + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, context);
                if (code == 0) {
                    JSONObject page = jsonObject.getJSONObject("page");
                    if (page != null) {
                        if (page.getJSONArray("list").size() > 0) {
                            actionCallback.run(true);
                        } else {
                            actionCallback.run(false);
                        }
                    } else {
                        actionCallback.run(false);
                    }
                } else {
                    ToastUtil.error(context, jsonObject.getString("msg"));
                    actionCallback.run(false);

                }

            }
        });
    }

    /**
     * Wraps the single map in a one-element list, so the body is a JSON array holding one object,
     * and posts it with the token header; the log line uses the URL as its label.
     */
    public static void actionMapList(Context context, String url, Map<String, Object> map, String token, ActionCallback actionCallback) {
        List<Map<String, Object>> found = new ArrayList<>();
        found.add(map);
        String s = JsonUtils.obj2JsonString(found);
        PostRequest post = OkHttpUtils.post(url).headers("token", token);
        post.postJson(s);
        post.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", url + ":" + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, context);
                if (code == 0) {
                    ToastUtil.success(context, jsonObject.getString("msg"));
                    actionCallback.run();
                } else {
                    ToastUtil.error(context, jsonObject.getString("msg"));
                }
            }
        });
    }


    /**
     * 获取数据
     */
    public static void getInf(String url, Map<String, Object> map, ObjectCallback actionCallback) {
        // The token comes from ViewUtil.getToken and is sent as a header. Each map value passes
        // through StringUtils.null2Null before it is added, and a null map sends no parameters. On
        // code 0, the raw reply string, not the parsed object, goes to the callback; other codes
        // show msg through the Context-free ToastUtil.error, and no callback runs.
        GetRequest getRequest = OkHttpUtils.get(url);
        String token = ViewUtil.getToken();
        getRequest.headers("token", token);
        if (map != null) {
            for (Map.Entry<String, Object> en : map.entrySet()) {
                getRequest.params(en.getKey(), StringUtils.null2Null(en.getValue()));
            }
        }
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", url + ":" + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                if (code == 0) {
                    actionCallback.run(s);
                } else {
                    ToastUtil.error(jsonObject.getString("msg"));
                }
            }
        });
    }

    /**
     * 获取数据
     */
    public static void getInfTag(String url, Map<String, Object> map, Object tag, ObjectCallback actionCallback) {
        GetRequest getRequest = OkHttpUtils.get(url);
        String token = ViewUtil.getToken();
        // Same as getInf, except that tag is attached to the request together with the token
        // header.
        getRequest.headers("token", token).tag(tag);
        if (map != null) {
            for (Map.Entry<String, Object> en : map.entrySet()) {
                getRequest.params(en.getKey(), StringUtils.null2Null(en.getValue()));
            }
        }
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", url + ":" + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                if (code == 0) {
                    actionCallback.run(s);
                } else {
                    ToastUtil.error(jsonObject.getString("msg"));
                }
            }
        });
    }

    /**
     * 获取数据
     */
    public static void getInf(String url, String suffix, Map<String, Object> map, ObjectCallback actionCallback) {
        // The suffix is appended directly to url, so url plus /5 requests url/5, while the log
        // line still shows url without the suffix. Values here use String.valueOf rather than
        // null2Null, so a null value is sent as the text null.
        GetRequest getRequest = OkHttpUtils.get(url + suffix);
        String token = ViewUtil.getToken();
        getRequest.headers("token", token);
        if (map != null) {
            for (Map.Entry<String, Object> en : map.entrySet()) {
                getRequest.params(en.getKey(), String.valueOf(en.getValue()));
            }
        }
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", url + ":" + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                if (code == 0) {
                    actionCallback.run(s);
                } else {
                    ToastUtil.error(jsonObject.getString("msg"));
                }
            }
        });
    }

    /**
     * post 提交数据
     */
    public static void postInf(String url, Map<String, Object> map, ObjectCallback actionCallback) {
        // Posts map values as form parameters converted with String.valueOf; a null map posts no
        // parameters. Only a code 0 reply reaches the callback, as the raw string.
        PostRequest postRequest = OkHttpUtils.post(url);
        String token = ViewUtil.getToken();
        postRequest.headers("token", token);
        if (map != null) {
            for (Map.Entry<String, Object> en : map.entrySet()) {
                postRequest.params(en.getKey(), String.valueOf(en.getValue()));
            }
        }
        postRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", url + ":" + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                if (code == 0) {
                    actionCallback.run(s);
                } else {
                    ToastUtil.error(jsonObject.getString("msg"));
                }

            }
        });
    }

    /**
     * post 提交数据
     */
    public static void postJsonInf(String url, Map<String, Object> map, ObjectCallback actionCallback) {
        PostRequest postRequest = OkHttpUtils.post(url);
        String token = ViewUtil.getToken();
        postRequest.headers("token", token);
        // The whole map is serialized with JsonUtils.obj2JsonString and sent as one JSON body
        // instead of form fields.
        postRequest.postJson(JsonUtils.obj2JsonString(map));
        postRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", url + ":" + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                if (code == 0) {
                    actionCallback.run(s);
                } else {
                    ToastUtil.error(jsonObject.getString("msg"));
                }

            }
        });
    }

    /**
     * Confirmation dialog with a date range picker. The dates array starts as startText and
     * endText and is shared by the picker listener and the confirm handler, so the last range
     * picked is the one sent. The body is a JSON array holding one object with id plus the two
     * dates under the keys start_param and end_param.
     */
    public static void showAlertDateDialog(Context context, String urlstr, String id, String token, String title, String information, String title_label, String startText, String endText, String start_param, String end_param, ActionCallback actionCallback) {
        String[] dates = new String[]{startText, endText};
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_beltplan_continue, null);
        TextView tvAlert = view.findViewById(R.id.tv_alert);
        TextView tv_content = view.findViewById(R.id.tv_content);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(title_label);
        tv_content.setText(startText + "~" + endText);
        tv_content.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              // The picker opens on the current range in
                                              // yyyy-MM-dd form and writes the two chosen dates
                                              // back into dates and into the label, shown as
                                              // start~end.
                                              PickerUtils.selectTwoDateTime(context, dates[0], dates[1], true, "yyyy-MM-dd", new PickerUtils.OnTwoAfterSelectedListener() {
                                                  @Override
                                                  public void afterSelected(String setDate1, String setDate2) {
                                                      dates[0] = setDate1;
                                                      dates[1] = setDate2;
                                                      tv_content.setText(setDate1 + "~" + setDate2);
                                                  }
                                              });
                                          }
                                      }
        );
        tvAlert.setText(information);
        new AlertDialog.Builder(context)
                .setTitle("确定要" + title + "？")
                .setView(view)
                .setPositiveButton("确认", (dialogInterface, i) -> {
                    Map param = new HashMap();
                    param.put("id", id);
                    param.put(start_param, dates[0]);
                    param.put(end_param, dates[1]);
                    // Arrays.asList wraps the single map, so the body is a one-element array, as
                    // in actionMapList.
                    String s = JsonUtils.obj2JsonString(Arrays.asList(param));
                    OkHttpUtils.post(urlstr).headers("token", token).postJson(s).execute(new StringCallback() {
                        @Override
                        public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                            Log.i("test", title + ":" + s);
                            JSONObject jsonObject = JSON.parseObject(s);
                            int code = jsonObject.getInteger("code");
                            ViewUtil.lagout(code, context);
                            if (code == 0) {
                                ToastUtil.success(context, jsonObject.getString("msg"));
                                actionCallback.run();
                            } else {
                                ToastUtil.error(context, jsonObject.getString("msg"));
                            }
                        }
                    });
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setCancelable(true).create().show();
    }

    /**
     * Grouped counterpart of the main TemplateInfBean loader: the same companyId default and
     * dictionary rule apply, but the request goes to network.urlGroup, which is validated first,
     * and a code 0 reply goes to dataDealExpand.
     */
    public static void baseExpand(TemplateInfBean bean, CustomerExpandableListView expandableListView, MyExpandableListProductAdapter expandableListAdapter, TextView tv_nodata, String key) {
        Context context = MyApplication.getInstance();
        String token = (String) SPUtils.get(MyApplication.getInstance(), "token", "");
        String cpy_id = (String) SPUtils.get(context, "cpy_id", "");
        if (StringUtils.isEmpty(bean.getCompanyId()))
            bean.setCompanyId(cpy_id);
        NetworkEnum network = bean.getNetwork();
        if (network == NetworkEnum.DICTIONARYDATA_LIST_GET ||
                network == NetworkEnum.DICTIONARYDATA_LIST_GET_2) {
            bean.setCompanyId(null);
        }
        if (!StringUtils.isURL(network.urlGroup)) {
            ToastUtil.error(context, "url地址不合法");
            return;
        }
        GetRequest getRequest = OkHttpUtils.get(network.urlGroup).params("token", token)
                .params("companyId", bean.getCompanyId()).params("key", key).params("limit", "100").params("page", "1");
        for (Map.Entry<String, String> en : bean.getMap().entrySet()) {
            getRequest.params(en.getKey(), en.getValue());
        }
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", network.title + ": " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, context);
                if (code == 0) {
                    dataDealExpand(jsonObject, bean, expandableListView, expandableListAdapter, tv_nodata, key);
                } else {
                    ToastUtil.makeText(context, jsonObject.getString("msg"));
                }
            }
        });
    }
}
