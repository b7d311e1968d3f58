/*
 * Every list dialog becomes a ListDialog, which inflates one shared layout and loads rows into its
 * own lists through MultiUrlSelectDialogUtils.loadData. A single choice reports at once and closes
 * the dialog; a multiple choice toggles values in a set and reports when 确定 is pressed. Network
 * sources send the stored token, the company id and page 1 with a limit of 1000. Tree dialogs load
 * nodes into a TreeNode root through loadTree and reload on every search keystroke, carrying the
 * current checks into the new tree. The list-only loadList reuses the same request for callers
 * that need the rows without a dialog.
 */
package com.obrodor.Util;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.JavaBean.BaseTreeNode;
import com.obrodor.R;
import com.obrodor.bean.SelectItemDialogBean;
import com.obrodor.widget.ClearEditText;
import com.obrodor.widget.treeview.TreeNode;
import com.obrodor.widget.treeview.TreeView;
import com.obrodor.widget.treeview.holder.MyNodeViewFactory;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Selection dialogs over one data source (a fixed list, a NetworkEnum or a prepared GetRequest):
 * single choice, single choice with a search box, multiple choice, and a department-style tree.
 * The choice comes back as afterItemSelect(text, value) (several joined by ",") and as the
 * chosen rows' JSON. MultiUrlSelectDialogUtils is the sibling over several sources and shares
 * its list loading.
 */
public class SelectItemDialogUtils {

    /**
     * afterItemSelect always runs before afterItemSelectJson. For several values, text and value
     * are each joined by "," in matching order.
     */
    public interface OnDialogItemSelectedListener {
        void afterItemSelect(String text, String value);

        /**
         * The JSON for each chosen row, in the same order as the joined values.
         */
        void afterItemSelectJson(List<String> jsonList);
    }

    /**
     * loadList never passes null; missing rows arrive as an empty array.
     */
    public interface OnLoadDataListener {
        void afterDataLoad(JSONArray data);
    }

    private SelectItemDialogUtils() {
    }

    /**
     * page 1 of up to 1000 rows of the enum's url, with the token, the company and the extra
     * parameters.
     */
    private static GetRequest request(Activity activity, NetworkEnum network, String companyId, Map<String, String> params) {
        // The token comes from SPUtils; when none is stored, an empty token is sent.
        String token = (String) SPUtils.get(activity, "token", "");
        // Only page 1, with up to 1000 rows, is fetched, so rows past 1000 never appear in a
        // dialog.
        GetRequest request = OkHttpUtils.get(network.url)
                .params("page", "1")
                .params("limit", "1000")
                .params("token", token)
                .params("companyId", companyId);
        // Extra parameters are added after the standard ones; a null map adds nothing.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                request.params(entry.getKey(), entry.getValue());
            }
        }
        return request;
    }

    /**
     * A non-empty listFrom wins over the enum's listName.
     */
    private static String listFrom(String listFrom, NetworkEnum network) {
        return StringUtils.isNotEmpty(listFrom) ? listFrom : network.listName;
    }

    // ---- single choice from a fixed list ----

    public static void showSingleSelectItemDialog(Activity activity, String title, List<SelectItemDialogBean> items,
                                                  final OnDialogItemSelectedListener listener) {
        // Fixed beans have no source row, so each bean's own JSON serves as its row JSON.
        List<String> jsonList = new ArrayList<>();
        for (SelectItemDialogBean bean : items) {
            jsonList.add(JSON.toJSONString(bean));
        }
        // No request is passed, so showFixed shows the given items and the search box stays
        // hidden.
        new ListDialog(activity, title, null, null, null, null, null, null, false, false, null, listener)
                .showFixed(items, jsonList);
    }

    /**
     * The rows of a JSON array, shown by their {@code name} field and chosen by {@code value}.
     */
    public static void showSingleSelectItemDialog(Activity activity, String title, String jsonArray, String name,
                                                  String value, OnDialogItemSelectedListener listener) {
        List<SelectItemDialogBean> items = new ArrayList<>();
        List<String> jsonList = new ArrayList<>();
        // When the text parses to null, the dialog opens empty with its no-data text.
        JSONArray rows = JSON.parseArray(jsonArray);
        if (rows != null) {
            for (int i = 0; i < rows.size(); i++) {
                JSONObject row = rows.getJSONObject(i);
                // A row missing the name or value field yields a null text or value for that item.
                items.add(new SelectItemDialogBean(row.getString(name), row.getString(value)));
                jsonList.add(row.toJSONString());
            }
        }
        // Passing the value field name lets json() match a chosen bean to its original row.
        new ListDialog(activity, title, null, null, null, value, null, null, false, false, null, listener)
                .showFixed(items, jsonList);
    }

    // ---- single choice ----

    public static void showSingleSelectItemDialog(Activity activity, NetworkEnum network, String companyId,
                                                  OnDialogItemSelectedListener listener) {
        // These two overloads pass a null listFrom, so the enum's list name is used; the first
        // also passes no extra parameters.
        showSingleSelectItemDialog(activity, null, network, companyId, null, listener);
    }

    public static void showSingleSelectItemDialog(Activity activity, NetworkEnum network, String companyId,
                                                  Map<String, String> params, OnDialogItemSelectedListener listener) {
        showSingleSelectItemDialog(activity, null, network, companyId, params, listener);
    }

    public static void showSingleSelectItemDialog(Activity activity, String listFrom, NetworkEnum network, String companyId,
                                                  Map<String, String> params, OnDialogItemSelectedListener listener) {
        // Title, name field, id field and extra field all come from the enum; no values are
        // preselected and no search box is shown.
        new ListDialog(activity, network.title, request(activity, network, companyId, params), listFrom(listFrom, network),
                network.name, network.id, network.extra, null, false, false, null, listener).show();
    }

    public static void showSingleSelectItemDialog(Activity activity, String title, GetRequest getRequest, String name,
                                                  String value, OnDialogItemSelectedListener listener) {
        // No list path is given, so where the rows sit in the response is left to loadData.
        new ListDialog(activity, title, getRequest, null, name, value, null, null, false, false, null, listener).show();
    }

    // ---- single choice with a search box ----

    public static void showSingleSelectItemSearchDialog(Activity activity, NetworkEnum network, String companyId,
                                                        String searchHint, OnDialogItemSelectedListener listener) {
        // The shorter search overloads all reach the full one with null for whichever of listFrom
        // and params they lack.
        showSingleSelectItemSearchDialog(activity, null, network, companyId, null, searchHint, listener);
    }

    public static void showSingleSelectItemSearchDialog(Activity activity, NetworkEnum network, String companyId,
                                                        Map<String, String> params, String searchHint,
                                                        OnDialogItemSelectedListener listener) {
        showSingleSelectItemSearchDialog(activity, null, network, companyId, params, searchHint, listener);
    }

    public static void showSingleSelectItemSearchDialog(Activity activity, String listFrom, NetworkEnum network,
                                                        String companyId, String searchHint,
                                                        OnDialogItemSelectedListener listener) {
        showSingleSelectItemSearchDialog(activity, listFrom, network, companyId, null, searchHint, listener);
    }

    public static void showSingleSelectItemSearchDialog(Activity activity, String listFrom, NetworkEnum network,
                                                        String companyId, Map<String, String> params, String searchHint,
                                                        OnDialogItemSelectedListener listener) {
        // An empty searchHint falls back to the enum's hint.
        new ListDialog(activity, network.title, request(activity, network, companyId, params), listFrom(listFrom, network),
                network.name, network.id, network.extra, null, true, false,
                StringUtils.isNotEmpty(searchHint) ? searchHint : network.hint, listener).show();
    }

    // ---- multiple choice ----

    public static void showMultipleSelectItemDialog(Activity activity, String listFrom, NetworkEnum network, String companyId,
                                                    String selectedValues, OnDialogItemSelectedListener listener) {
        // The shorter multiple-choice overloads fill in null params or listFrom and reach the full
        // one.
        showMultipleSelectItemDialog(activity, listFrom, network, companyId, selectedValues, null, listener);
    }

    public static void showMultipleSelectItemDialog(Activity activity, NetworkEnum network, String companyId,
                                                    String selectedValues, Map<String, String> params,
                                                    OnDialogItemSelectedListener listener) {
        showMultipleSelectItemDialog(activity, null, network, companyId, selectedValues, params, listener);
    }

    public static void showMultipleSelectItemDialog(Activity activity, String listFrom, NetworkEnum network, String companyId,
                                                    String selectedValues, Map<String, String> params,
                                                    OnDialogItemSelectedListener listener) {
        // selectedValues is a comma-separated list of values that start checked.
        new ListDialog(activity, network.title, request(activity, network, companyId, params), listFrom(listFrom, network),
                network.name, network.id, network.extra, selectedValues, false, true, null, listener).show();
    }

    public static void showMultipleSelectItemDialog(Activity activity, String title, GetRequest getRequest, String listFrom,
                                                    String name, String value, String selectedValues,
                                                    OnDialogItemSelectedListener listener) {
        // Here the caller names the title, the request and the name and value fields directly.
        new ListDialog(activity, title, getRequest, listFrom, name, value, null, selectedValues, false, true, null, listener).show();
    }

    /**
     * Multiple choice whose rows also show the {@code otherIns} field after the name.
     */
    public static void showMultipleSelectItemDialogWithOhterIns(Activity activity, String title, GetRequest getRequest,
                                                                String listFrom, String name, String value,
                                                                String selectedValues, String otherIns,
                                                                OnDialogItemSelectedListener listener) {
        // otherIns fills the extra slot, which loadData receives for the rows.
        new ListDialog(activity, title, getRequest, listFrom, name, value, otherIns, selectedValues, false, true, null, listener).show();
    }

    // ---- loading a list without a dialog ----

    public static void loadList(Activity activity, NetworkEnum network, String companyId, OnLoadDataListener listener) {
        // Same as the full overload with no extra parameters.
        loadList(activity, network, companyId, null, listener);
    }

    /**
     * Hands the rows (page.list, list or data, or the enum's list path) to the listener.
     */
    public static void loadList(final Activity activity, final NetworkEnum network, String companyId,
                                Map<String, String> params, final OnLoadDataListener listener) {
        // The request is the same one the list dialogs use: page 1, limit 1000, token and company.
        request(activity, network, companyId, params).execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                // Every response code goes to ViewUtil.lagout before the success branch.
                ViewUtil.lagout(code, activity);
                if (code == 0) {
                    JSONArray rows = rows(s, jsonObject, network.listName);
                    // A null result from rows() is replaced with an empty array.
                    listener.afterDataLoad(rows == null ? new JSONArray() : rows);
                } else {
                    // On a non-zero code the server's msg is shown and the listener is not called.
                    ToastUtil.error(activity, jsonObject.getString("msg"));
                }
            }
        });
    }

    /**
     * Rows are found in this order: the text at the given list path; otherwise page.list;
     * otherwise top-level list; otherwise top-level data. Example:
     * {"code":0,"page":{"list":[...]}} yields page.list.
     */
    private static JSONArray rows(String s, JSONObject jsonObject, String listFrom) {
        if (StringUtils.isNotEmpty(listFrom)) {
            // The path is read from the raw text, not from the parsed object.
            return JSONArray.parseArray(JsonUtils.getDataFromJson(s, listFrom));
        }
        JSONObject page = jsonObject.getJSONObject("page");
        if (page != null) {
            return page.getJSONArray("list");
        }
        JSONArray list = jsonObject.getJSONArray("list");
        return list != null ? list : jsonObject.getJSONArray("data");
    }

    // ---- trees ----

    /**
     * A tree (the response's "tree") to pick one node from; a node with id "0" cannot be picked.
     */
    public static void showTreeDialog(Activity activity, NetworkEnum network, String companyId,
                                      OnDialogItemSelectedListener listener) {
        // The enum's hint doubles as the search hint.
        showTreeDialog(activity, network, companyId, network.hint, listener);
    }

    public static void showTreeDialog(final Activity activity, final NetworkEnum network, final String companyId,
                                      String searchHint, final OnDialogItemSelectedListener listener) {
        View v = LayoutInflater.from(activity).inflate(R.layout.dialog_list_tree, null);
        // A one-element array lets the click callback reach the dialog that is created after it.
        // The array is filled before the dialog is shown, so it is set before any tap.
        final AlertDialog[] dialog = new AlertDialog[1];
        final TreeNode root = TreeNode.root();
        final TreeView treeView = new TreeView(root, activity, new MyNodeViewFactory(), new DefaultAcitonCallback() {
            @Override
            public void run(TreeNode node) {
                // Tapping a node with id "0" does nothing and the dialog stays open.
                if (!"0".equals(node.getId())) {
                    listener.afterItemSelect(node.getValue().toString(), node.getId());
                    // The node's data is serialised as the single JSON entry.
                    listener.afterItemSelectJson(new ArrayList<>(Arrays.asList(JSON.toJSONString(node.getData()))));
                    dialog[0].dismiss();
                }
            }
        });
        // Without selectable items, a tap is the only way to choose.
        treeView.setItemSelectable(false);
        dialog[0] = showTree(activity, network, companyId, searchHint, v, root, treeView, null)
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * A tree with check boxes; the nodes whose ids are in {@code selectedIds} start checked, and
     * 确定 hands back the checked names and ids.
     */
    public static void showMultiTreeDialog(final Activity activity, final NetworkEnum network, final String companyId,
                                           String title, final String selectedIds, final OnDialogItemSelectedListener listener) {
        View v = LayoutInflater.from(activity).inflate(R.layout.dialog_list_tree, null);
        final TreeNode root = TreeNode.root();
        // The callback given here does not report anything; the choice comes only from the 确定
        // button.
        final TreeView treeView = new TreeView(root, activity, new MyNodeViewFactory(), new DefaultAcitonCallback());
        treeView.setItemSelectable(true);
        treeView.setSelectedChild(false);
        // setTitle overrides the enum-based title that showTree sets.
        showTree(activity, network, companyId, network.hint, v, root, treeView, selectedIds)
                .setTitle("选择" + title)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    List<String> names = new ArrayList<>();
                    List<String> ids = new ArrayList<>();
                    List<String> jsons = new ArrayList<>();
                    // Names, ids and JSON are collected in the same pass, so the joined names and
                    // ids line up by position; with nothing checked both strings are empty.
                    for (TreeNode node : treeView.getSelectedNodes()) {
                        names.add(node.getValue().toString());
                        ids.add(node.getId());
                        jsons.add(JSON.toJSONString(node.getData()));
                    }
                    listener.afterItemSelect(join(names), join(ids));
                    listener.afterItemSelectJson(jsons);
                })
                .show();
    }

    private static AlertDialog.Builder showTree(final Activity activity, final NetworkEnum network, final String companyId,
                                                String searchHint, View v, final TreeNode root, final TreeView treeView,
                                                final String selectedIds) {
        // The tree's view is added to the layout's rl container at full width.
        RelativeLayout rl = v.findViewById(R.id.rl);
        final TextView tv_nodata = v.findViewById(R.id.tv_nodata);
        final TextView et_search = v.findViewById(R.id.et_search);
        et_search.setHint(searchHint);
        View view = treeView.getView();
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rl.addView(view);
        // The first load uses an empty key and the caller's preselected ids.
        loadTree(activity, network, companyId, "", root, treeView, tv_nodata, selectedIds);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Before a search reload, the ids checked so far are collected so the rebuilt tree
                // can check them again. Only nodes in the current tree carry over.
                List<String> checkedIds = new ArrayList<>();
                for (TreeNode node : treeView.getSelectedNodes()) {
                    checkedIds.add(node.getId());
                }
                // Each text change sends a new request with the trimmed text as key.
                loadTree(activity, network, companyId, s.toString().trim(), root, treeView, tv_nodata, join(checkedIds));
            }
        });
        // The builder is returned unshown so each caller can add its buttons before showing it.
        return new AlertDialog.Builder(activity).setTitle("选择" + network.title).setView(v);
    }

    private static void loadTree(final Activity activity, NetworkEnum network, String companyId, String key,
                                 final TreeNode root, final TreeView treeView, final TextView tv_nodata,
                                 final String selectedIds) {
        // The token is sent both as a header and as a parameter.
        String token = (String) SPUtils.get(activity, "token", "");
        OkHttpUtils.get(network.url).headers("token", token)
                .params("token", token)
                .params("key", key)
                .params("companyId", companyId)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, activity);
                        if (code == 0) {
                            // The nodes are read from the response's "tree" field.
                            List<BaseTreeNode> nodes = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(jsonObject.getString("tree"), BaseTreeNode.class));
                            root.reFreshChildren(nodes);
                            // With no ids given, the checks on the new nodes are left untouched.
                            if (StringUtils.isNotEmpty(selectedIds)) {
                                List<String> ids = Arrays.asList(selectedIds.split(","));
                                for (TreeNode node : treeView.getAllNodes()) {
                                    // Each node is set checked or unchecked by exact id match. The
                                    // ids are not trimmed, so "a, b" checks "a" but not "b".
                                    node.setSelected(ids.contains(node.getId()));
                                }
                            }
                            // The no-data text shows only when the tree came back empty.
                            tv_nodata.setVisibility(nodes.isEmpty() ? View.VISIBLE : View.GONE);
                            // The whole tree is expanded and then redrawn.
                            treeView.expandAll();
                            treeView.refreshTreeView();
                        } else {
                            ToastUtil.error(activity, jsonObject.getString("msg"));
                        }
                    }
                });
    }

    /**
     * A comma goes before a part only when the text built so far is non-empty. Example: ["a","b"]
     * gives "a,b", ["", "b"] gives "b", and ["a",""] gives "a,".
     */
    private static String join(List<String> parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(part);
        }
        return sb.toString();
    }

    /**
     * The list dialog behind the single, search and multiple variants.
     */
    private static class ListDialog {
        private final Activity activity;
        private final String title;
        private final GetRequest getRequest;
        private final String listFrom;
        private final String name;
        private final String value;
        private final String extra;
        private final boolean search;
        private final boolean multiple;
        private final String searchHint;
        private final OnDialogItemSelectedListener listener;
        /**
         * Holds the values that are checked. Its order does not matter, because results follow
         * dataList order.
         */
        private final Set<String> selected = new LinkedHashSet<>();
        /**
         * dataList is also the adapter's list, so whatever loadData puts here is what the rows
         * show and what click positions index.
         */
        private final List<SelectItemDialogBean> dataList = new ArrayList<>();
        /**
         * The raw JSON rows that json() searches by value.
         */
        private final List<String> jsonStringList = new ArrayList<>();
        /**
         * Assigned in build before show, so it is set before any tap can use it.
         */
        private AlertDialog dialog;

        ListDialog(Activity activity, String title, GetRequest getRequest, String listFrom, String name, String value,
                   String extra, String selectedValues, boolean search, boolean multiple, String searchHint,
                   OnDialogItemSelectedListener listener) {
            this.activity = activity;
            this.title = title;
            this.getRequest = getRequest;
            this.listFrom = listFrom;
            this.name = name;
            this.value = value;
            this.extra = extra;
            this.search = search;
            this.multiple = multiple;
            this.searchHint = searchHint;
            this.listener = listener;
            // Preselected values are split on commas with no trimming.
            if (StringUtils.isNotEmpty(selectedValues)) {
                selected.addAll(Arrays.asList(selectedValues.split(",")));
            }
        }

        void showFixed(List<SelectItemDialogBean> items, List<String> jsonList) {
            dataList.addAll(items);
            jsonStringList.addAll(jsonList);
            // With no request, build adds no search listener and does not load.
            build(null);
        }

        void show() {
            build(getRequest);
        }

        private void build(final GetRequest request) {
            View v = LayoutInflater.from(activity).inflate(R.layout.layout_multi_url_selectitem_dialog, null);
            RecyclerView recycleView = v.findViewById(R.id.recycleView);
            TextView tv_title = v.findViewById(R.id.tv_title);
            // The layout's change control is hidden in every variant.
            v.findViewById(R.id.tv_change).setVisibility(View.GONE);
            final TextView tv_nodata = v.findViewById(R.id.tv_nodata);
            final RelativeLayout rl_loading = v.findViewById(R.id.rl_loading);
            ClearEditText et_search = v.findViewById(R.id.et_search);
            tv_title.setText(title);
            // The search box is hidden unless search was asked for. Its text listener is still
            // attached whenever there is a request.
            et_search.setVisibility(search ? View.VISIBLE : View.GONE);
            if (StringUtils.isNotEmpty(searchHint)) {
                et_search.setHint(searchHint);
            }
            final CommonAdapter<SelectItemDialogBean> adapter = new CommonAdapter<SelectItemDialogBean>(activity,
                    multiple ? R.layout.item_selectitem_dialog_check : R.layout.item_item_list, dataList) {
                @Override
                protected void convert(ViewHolder holder, SelectItemDialogBean bean, int position) {
                    TextView tv_name = holder.getView(R.id.tv_name);
                    tv_name.setText(bean.getText());
                    if (multiple) {
                        CheckBox cb = holder.getView(R.id.cb);
                        // The check state is read from the set on each bind, so notifyItemChanged
                        // is enough to redraw a toggle.
                        cb.setChecked(selected.contains(bean.getValue()));
                    }
                }
            };
            recycleView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            recycleView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
            recycleView.setAdapter(adapter);
            // Only an empty fixed list shows the no-data text up front; for a request, loadData
            // gets the no-data and loading views.
            tv_nodata.setVisibility(request == null && dataList.isEmpty() ? View.VISIBLE : View.GONE);
            rl_loading.setVisibility(View.GONE);
            if (request != null) {
                // The first load runs with a null key and fills dataList, jsonStringList and the
                // adapter.
                MultiUrlSelectDialogUtils.loadData(activity, listFrom, null, name, value, request, rl_loading, tv_nodata,
                        dataList, jsonStringList, null, extra, adapter);
                et_search.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The key is written into the shared request, so every later load also
                        // filters by the latest text.
                        request.params("key", s.toString().trim());
                        MultiUrlSelectDialogUtils.loadData(activity, listFrom, s.toString().trim(), name, value, request,
                                rl_loading, tv_nodata, dataList, jsonStringList, null, extra, adapter);
                    }
                });
            }
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    SelectItemDialogBean bean = dataList.get(position);
                    if (multiple) {
                        // remove returns false when the value was not checked, and then the value
                        // is added, so one tap toggles it.
                        if (!selected.remove(bean.getValue())) {
                            selected.add(bean.getValue());
                        }
                        adapter.notifyItemChanged(position);
                    } else {
                        // A single choice reports at once and closes; there is no positive button.
                        listener.afterItemSelect(bean.getText(), bean.getValue());
                        listener.afterItemSelectJson(new ArrayList<>(Arrays.asList(json(bean))));
                        dialog.dismiss();
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            AlertDialog.Builder builder = new AlertDialog.Builder(activity).setView(v).setNegativeButton("取消", null);
            // Only multiple choice gets 确定. Checked values that are not in the current rows, such
            // as preselected ones filtered out by a search, are not reported.
            if (multiple) {
                builder.setPositiveButton("确定", (d, which) -> {
                    List<String> texts = new ArrayList<>();
                    List<String> values = new ArrayList<>();
                    List<String> jsons = new ArrayList<>();
                    for (SelectItemDialogBean bean : dataList) {
                        if (selected.contains(bean.getValue())) {
                            texts.add(bean.getText());
                            values.add(bean.getValue());
                            jsons.add(json(bean));
                        }
                    }
                    listener.afterItemSelect(join(texts), join(values));
                    listener.afterItemSelectJson(jsons);
                });
            }
            // The dialog is stored before show so the single-choice click can dismiss it.
            dialog = builder.create();
            dialog.show();
        }

        /**
         * The JSON row whose value field is the bean's value.
         */
        private String json(SelectItemDialogBean bean) {
            // The rows are scanned in order and the first one whose value field equals the bean's
            // value wins. A null value field name compares the row's "value" field.
            for (String json : jsonStringList) {
                JSONObject row = JSON.parseObject(json);
                String rowValue = value == null ? row.getString("value") : row.getString(value);
                if (bean.getValue() != null && bean.getValue().equals(rowValue)) {
                    return json;
                }
            }
            // With no matching row, the bean's own serialisation is returned.
            return JSON.toJSONString(bean);
        }
    }
}
