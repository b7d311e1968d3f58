/*
 * Builds a searchable single-choice dialog that can switch between several server lists. The two
 * outer overloads turn NetworkEnum entries into parallel, index-aligned lists (titles, GET
 * requests, field names, search parameter names, hints) and hand them to the third, which inflates
 * the dialog and tracks the current source index. loadData runs a request, turns the JSON rows
 * into SelectItemDialogBean items plus a parallel list of raw row JSON, and refreshes the adapter;
 * the switch button and the search box both go back through loadData. Picking an item reports its
 * text, value and JSON to the listener and closes the dialog.
 */
package com.obrodor.Util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import com.obrodor.R;
import com.obrodor.bean.SelectItemDialogBean;
import com.obrodor.widget.ClearEditText;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class MultiUrlSelectDialogUtils {
    public static void showSingleSelectItemSearchDialog(final Context context,
                                                            List<NetworkEnum> urlArr,
                                                        List<String> changeText,final String companyId,
                                                        List<Map<String,String>> paramsMap,
                                                        final SelectItemDialogUtils.OnDialogItemSelectedListener
                                                                onDialogItemSelectedListener) {
        // Fills per-source defaults: a null list path, so loadData finds the rows by its own fixed
        // lookup, and the same search hint for each source.
        List<String> listFroms = new ArrayList<>();
        List<String> searchHint = new ArrayList<>();
        for (int i = 0; i < urlArr.size(); i++) {
            listFroms.add(null);
            searchHint.add("输入关键词");
        }
        showSingleSelectItemSearchDialog(context,listFroms,urlArr,changeText,companyId,paramsMap,
                searchHint,onDialogItemSelectedListener);
    }

    public static void showSingleSelectItemSearchDialog(final Context context, List<String> listFroms,
                                                            List<NetworkEnum> urlArr,
                                                        List<String> changeText,final String companyId,
                                                        List<Map<String,String>> paramsMap,
                                                        List<String> searchHint,
                                                        final SelectItemDialogUtils.OnDialogItemSelectedListener
                                                        onDialogItemSelectedListener) {
        // Login token read from SPUtils under "token", with "" as the default, and sent with every
        // request.
        final String token = (String) SPUtils.get(context, "token", "");

        List<String> titleArr = new ArrayList<>();
        List<GetRequest> getRequest = new ArrayList<>();
        List<String> name = new ArrayList<>();
        List<String> value = new ArrayList<>();
        List<String> parName = new ArrayList<>();
        List<String> extra = new ArrayList<>();

        for (int i = 0; i < urlArr.size(); i++) {
            titleArr.add(urlArr.get(i).title);

            // Each source requests page 1 with limit 1000; no later page is fetched, so
            // client-side filtering only sees what that one page returns.
            GetRequest request = OkHttpUtils
                    .get(urlArr.get(i).url)
                    .params("page", "1")
                    .params("limit", "1000")
                    .params("token", token)
                    .params("companyId", companyId);
            // paramsMap must hold a non-null map at each index of urlArr; its entries are added
            // after the standard parameters.
            for (Map.Entry<String, String> entry : paramsMap.get(i).entrySet()) {
               request.params(entry.getKey(),entry.getValue());
            }
            getRequest.add(request);

            // name and id are JSON field names read from each row: name supplies the shown text,
            // id the value returned on selection.
            name.add(urlArr.get(i).name);
            value.add(urlArr.get(i).id);
            // Every source sends its search term under the parameter "key".
            parName.add("key");
            extra.add(urlArr.get(i).extra);
        }
        showSingleSelectItemSearchDialog(context, titleArr, changeText, getRequest, listFroms, name, value, parName, searchHint,extra,
                onDialogItemSelectedListener);

    }
    public static void showSingleSelectItemSearchDialog(final Context context,
                                                        final List<String> titleArr,
                                                        List<String> changeText,
                                                        final List<GetRequest> getRequest,
                                                        final List<String> listFroms,
                                                        final List<String> name,
                                                        final List<String> value,
                                                        final List<String> parName,
                                                        final List<String> searchHint,
                                                        final List<String> extra,
                                                        final SelectItemDialogUtils.OnDialogItemSelectedListener
                                                                onDialogItemSelectedListener) {
        // A one-element array so the anonymous listeners below can change the current source
        // index; every per-source list, changeText included, is read at this index, so each must
        // be at least as long as getRequest.
        final int[] index = {0};
        View v = LayoutInflater.from(context).inflate(R.layout.layout_multi_url_selectitem_dialog, null);
        final RecyclerView recycleView = v.findViewById(R.id.recycleView);
        final TextView tv_title = v.findViewById(R.id.tv_title);
        final TextView tv_change = v.findViewById(R.id.tv_change);
        final TextView tv_nodata = v.findViewById(R.id.tv_nodata);
        final RelativeLayout rl_loading = v.findViewById(R.id.rl_loading);
        final ClearEditText et_search = v.findViewById(R.id.et_search);
        et_search.setVisibility(View.VISIBLE);

        setText(titleArr, changeText, searchHint, index[0], tv_title, tv_change, et_search);

        // dataList backs the adapter, jsonStringList holds the raw JSON of each shown row at the
        // same index, and jsonStringSelectedList collects the JSON of the picked row.
        final List<SelectItemDialogBean> dataList = new ArrayList<>();
        final List<String> jsonStringList = new ArrayList<>();
        final List<String>  jsonStringSelectedList = new ArrayList<>();

        final CommonAdapter<SelectItemDialogBean> commonAdapter = new CommonAdapter<SelectItemDialogBean>(context, R.layout.item_item_list, dataList) {
            @Override
            protected void convert(ViewHolder holder, SelectItemDialogBean selectItemDialogBean, int position) {
                TextView tv_name = holder.getView(R.id.tv_name);
                tv_name.setText(selectItemDialogBean.getText());
            }
        };
        recycleView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recycleView.addItemDecoration(new DividerItemDecoration(context,DividerItemDecoration.VERTICAL));
        recycleView.setAdapter(commonAdapter);

        // The dialog opens on the first source with no search term.
        String from = listFroms.get(index[0]);
        String nameStr = name.get(index[0]);
        String valueStr = value.get(index[0]);
        GetRequest getRequestStr = getRequest.get(index[0]);
        String extraStr = extra.get(index[0]);

        loadData(context,from, null,nameStr,valueStr, getRequestStr, rl_loading, tv_nodata,
                dataList, jsonStringList, null, extraStr,commonAdapter);
        tv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 切换到下一个数据源，到末尾后回到第一个
                if (index[0] + 1 < getRequest.size() ) {
                    index[0]++;
                    setText(titleArr, changeText, searchHint, index[0], tv_title, tv_change, et_search);
                    // The new source loads with a null search term, whatever text the search box
                    // still holds.
                    loadData(context,listFroms.get(index[0]),null, name.get(index[0]),value.get(index[0]),  getRequest.get(index[0]), rl_loading,
                            tv_nodata, dataList,jsonStringList,null, extra.get(index[0]),commonAdapter);
                } else {
                    index[0] = 0;
                    setText(titleArr, changeText, searchHint, index[0], tv_title, tv_change, et_search);
                    loadData(context,listFroms.get(index[0]),null, name.get(index[0]),value.get(index[0]),  getRequest.get(index[0]), rl_loading,
                            tv_nodata, dataList,jsonStringList,null, extra.get(index[0]),commonAdapter);
                }
            }
        });
        // 搜索框回调
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each text change builds a new request from the url. The page, limit,
                // token, companyId and paramsMap values of the original request are copied over.
                GetRequest getRequestStr = new GetRequest(getRequest.get(index[0]).getUrl());
                getRequestStr.params(getRequest.get(index[0]).getParams());
                Log.d("tag", "afterTextChanged: Url" + getRequest.get(index[0]).getUrl());

                // Adds the trimmed text under the source's parameter name; the same text also goes
                // to loadData, which filters the returned rows again on the client. Each keystroke
                // sends a request, and the tag check in loadData drops responses of earlier ones.
                getRequestStr.params(parName.get(index[0]), s.toString().trim());
                Log.d("tag", "afterTextChanged: " + getRequestStr.getParams().toString());

                loadData(context,listFroms.get(index[0]), s.toString().trim(),name.get(index[0]),value.get(index[0]),  getRequestStr,
                        rl_loading, tv_nodata, dataList,jsonStringList,null, extra.get(index[0]),commonAdapter);
            }
        });

        // The cancel handler is empty; AlertDialog closes itself when the button is clicked.
        final AlertDialog dialog = new AlertDialog.Builder(context).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).setView(v).create();
        dialog.show();

        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // With a null listener a click does nothing and the dialog stays open.
                if (onDialogItemSelectedListener != null) {
                    // 选取单个子项
                    SelectItemDialogBean selectItemDialogBean = dataList.get(position);
                    onDialogItemSelectedListener.afterItemSelect(selectItemDialogBean.getText(), selectItemDialogBean.getValue());


                    // 选取单个子项,返回当前item 的json
                    jsonStringSelectedList.add(jsonStringList.get(position));
                    // jsonStringList matches dataList index for index, so position picks the JSON
                    // of the clicked row.
                    onDialogItemSelectedListener.afterItemSelectJson(jsonStringSelectedList);
                    dialog.dismiss();
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }


    private static void setText(List<String> titleArr, List<String> changeText, List<String> searchHint, int position, TextView tv_title, TextView tv_change, ClearEditText et_search) {
        // A blank hint leaves the previous hint in place rather than clearing it.
        if(StringUtils.isNotEmpty(searchHint.get(position))) {
            et_search.setHint(searchHint.get(position));
        }
        tv_title.setText(titleArr.get(position));
        tv_change.setText(changeText.get(position));
    }

    /**
     * 加载数据
     * @param context
     * @param listFrom
     * @param search
     * @param name
     * @param value
     * @param getRequest
     * @param rl_loading
     * @param tv_nodata
     * @param list
     * @param jsonStringList
     * @param value1
     * @param extra
     * @param commonAdapter
     */
    static void loadData(final Context context,String listFrom, final String search, String name, String value, GetRequest getRequest,final RelativeLayout rl_loading, final TextView tv_nodata, final List<SelectItemDialogBean> list, final List<String> jsonStringList, final String value1,String extra,
                                 final CommonAdapter<SelectItemDialogBean> commonAdapter) {
        String listFromStr = "page.list";
        if (StringUtils.isNotEmpty(listFrom)) {
            listFromStr = listFrom;
        }
        final String listFromStr1 = listFromStr;

        // A fresh tag per call marks the newest request on rl_loading; a response whose tag has
        // since been replaced belongs to an older call and is ignored, so a slow earlier search
        // cannot overwrite newer results.
        final Object loadTag = new Object();
        rl_loading.setTag(loadTag);
        rl_loading.setVisibility(View.VISIBLE);
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test","对话框加载数据: "+s);
                if (rl_loading.getTag() != loadTag) {
                    return;
                }

                // 登录过期处理
                JSONObject jsonObject = JSON.parseObject(s);
                // The code is handed to ViewUtil.lagout before the success check; 0 means success,
                // and any other code shows the response's msg as an error toast.
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code,context);
                if (code == 0) {
                    JSONObject page = jsonObject.getJSONObject("page");
                    List<SelectItemDialogBean> listBeans = new ArrayList<>();

                    JSONArray pageListArr = null;

                    // Without listFrom, rows come from page.list when a page object exists, else
                    // from top-level list, else from data; with listFrom, the path goes to
                    // JsonUtils.getDataFromJson and the result is parsed as an array.
                    if(StringUtils.isEmpty(listFrom)){
                        if (page == null) {
                            pageListArr = jsonObject.getJSONArray("list");
                            if(pageListArr == null){
                                pageListArr = jsonObject.getJSONArray("data");
                            }
                        } else {
                            pageListArr = page.getJSONArray("list");
                        }
                    }else {
                        pageListArr = JSONArray.parseArray(JsonUtils.getDataFromJson(s, listFromStr1));
                    }

                    // 与列表数据保持下标一致
                    jsonStringList.clear();
                    // A missing array leaves both lists empty, which shows the no-data view.
                    if(pageListArr!=null){
                        for (int i = 0; i < pageListArr.size(); i++) {
                            jsonStringList.add(pageListArr.getJSONObject(i).toJSONString());
                            // Text is the row's name field, with the extra field in full-width
                            // brackets when extra is set: name "name", extra "code", value "id"
                            // and row {"name":"Bolt","code":"M6","id":"7"} give text "Bolt（M6）"
                            // and value "7".
                            String text = pageListArr.getJSONObject(i).getString(name);
                            if (StringUtils.isNotEmpty(extra)) {
                                text += "（" + pageListArr.getJSONObject(i).getString(extra) + "）";
                            }
                            listBeans.add(new SelectItemDialogBean(text, pageListArr.getJSONObject(i).getString(value)));
                        }
                    }

                    if (list != null) {
                        list.clear();
                    }
                    if (StringUtils.isNotEmpty(search)) {
                        // 过滤
                        list.addAll(search(search, listBeans));
                        // jsonStringList is rebuilt from this copy, keeping the JSON of each row
                        // whose bean list.contains finds, so it stays index-aligned with the
                        // filtered list; the match relies on SelectItemDialogBean equality.
                        List<String> allJson = new ArrayList<>(jsonStringList);
                        jsonStringList.clear();
                        for (int i = 0; i < listBeans.size(); i++) {
                            if (list.contains(listBeans.get(i))) {
                                jsonStringList.add(allJson.get(i));
                            }
                        }
                    } else {
                        list.addAll(listBeans);
                    }

                    if (list == null || list.size() == 0) {
                        // 没有数据
                        tv_nodata.setVisibility(View.VISIBLE);
                    } else {
                        tv_nodata.setVisibility(View.GONE);
                    }

                    // 赋予初始值
                    initValueCheckState(list, value1);

                    commonAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.error(context, jsonObject.getString("msg"));
                }
            }

            @Override
            public void onAfter(boolean isFromCache, String s, Call call, Response response, Exception e) {
                super.onAfter(isFromCache, s, call, response, e);
                // Runs once the request finishes, whether handled or failed, and hides the loading
                // view.
                rl_loading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 初始值改变select数据集
     * @param list
     * @param value
     */
    static void initValueCheckState(List<SelectItemDialogBean> list, String value) {
        // value is comma-separated: "3,7" checks every bean whose value is "3" or "7"; an empty
        // value changes nothing, and every loadData call in this class passes null.
        if (StringUtils.isNotEmpty(value)) {
            // 赋予初始值
            String[] valueArr = value.split(",");
            for (String val : valueArr) {
                for (SelectItemDialogBean bean : list) {
                    if (val.equals(bean.getValue())) {
                        bean.setItemChecked(true);
                    }
                }
            }
        }
    }

    /**
     * 搜索
     * @param search 搜索条件
     * @param list 要筛选的list集合
     */
    private static List<SelectItemDialogBean> search(String search, List<SelectItemDialogBean> list) {
        if (StringUtils.isEmpty(search)) {
            // An empty term returns the input list itself, not a copy.
            return list;
        }
        List<SelectItemDialogBean> beans = new ArrayList<>();
        // Pattern.quote makes the term literal, so "a.b" matches only the text "a.b"; find gives a
        // case-sensitive substring match.
        Pattern pattern = Pattern.compile(Pattern.quote(search));
        if (pattern != null) {
            for (int i = 0;i < list.size(); i++) {
                Matcher matcher = pattern.matcher(list.get(i).getText());
                boolean found = matcher.find();
                if (found) {
                    beans.add(list.get(i));
                }
            }
        } else {
            return list;
        }
        return beans;
    }
}
