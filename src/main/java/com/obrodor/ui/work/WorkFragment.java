/*
 * Shows the user's work menu as a four-column grid that ends with a 全部应用 tile, with a
 * pending-count badge on each tile. Each onResume first draws the menu cached under "Users", then
 * fires four independent requests. The menu list rewrites the cache and redraws, the menu tree is
 * saved as permission strings, the pending counts redraw the badges, and the unread message total
 * goes to MyApplication and its handler. The adapter reads the shared list and counts fields, so
 * each change to them is followed by notifyDataSetChanged. Tapping a tile logs the click and
 * navigates by title, while the final tile opens menu management.
 */
package com.obrodor.ui.work;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.MessageDataBean;
import com.obrodor.JavaBean.SysMenuEntity;
import com.obrodor.MyApplication;
import com.obrodor.R;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.SPUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.ui.BaseFragment;
import com.obrodor.ui.menu.MenuJump;
import com.obrodor.ui.menu.MenuManageActivity;
import com.ywanhzy.demo.AppContext;
import com.ywanhzy.demo.entity.MenuEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 工作：用户自定义的菜单（与全部应用共用缓存"Users"），点击进入对应页面，"全部应用"进入菜单管理
 */
public class WorkFragment extends BaseFragment {

    TextView tvTitle;
    RecyclerView rvMenu;
    /**
     * Built once in initView over the list field itself, which is why list is cleared and refilled
     * in place rather than replaced.
     */
    CommonAdapter<MenuEntity> adapter;
    /**
     * 用户菜单，最后一项是"全部应用"（id为空）
     */
    private List<MenuEntity> list = new ArrayList<>();
    /**
     * 菜单名 -> 待处理数量
     */
    private Map<String, String> counts = new HashMap<>();
    /**
     * The application cast to AppContext; it reads and writes the serialized "Users" menu cache.
     */
    private AppContext appContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_work, container, false);
        tvTitle = rootView.findViewById(R.id.tv_title);
        rvMenu = rootView.findViewById(R.id.rv_menu);
        // appContext must be set here because onResume, which runs after onCreateView, reads the
        // cache through it.
        appContext = (AppContext) mActivity.getApplication();
        initView();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The token is reread on every resume so all four requests use the currently saved value,
        // or an empty string when none is saved.
        token = (String) SPUtils.get(mActivity, "token", "");
        // The cached menu is drawn before any network answer so the grid is not empty meanwhile;
        // the four requests below are asynchronous and their callbacks can arrive in any order.
        showMenus(readUsers());
        getMenus();
        getPerms();
        getCounts();
        getNotifyCount();
    }

    private void initView() {
        tvTitle.setText(departmentName);
        adapter = new CommonAdapter<MenuEntity>(mActivity, R.layout.item_work_menu, list) {
            @Override
            protected void convert(ViewHolder holder, MenuEntity menu, int position) {
                holder.setText(R.id.tv_name, menu.getTitle());
                // A title with no matching BaseEnum entry, or one whose icon is 0, gets the
                // baselogo icon.
                BaseEnum baseEnum = BaseEnum.getValueByName(menu.getTitle());
                ImageView icon = holder.getView(R.id.iv_icon);
                icon.setImageResource(baseEnum != null && baseEnum.icon != 0 ? baseEnum.icon : R.mipmap.baselogo);
                // Badges are keyed by menu title; a count that is missing, empty or "0" hides the
                // badge, so "3" shows 3 and "0" shows nothing.
                String count = counts.get(menu.getTitle());
                holder.setText(R.id.tv_count, count);
                holder.setVisible(R.id.tv_count, StringUtils.isNotEmpty(count) && !count.equals("0"));
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                MenuEntity menu = list.get(position);
                // A null id marks the 全部应用 tile appended by showMenus, which opens
                // MenuManageActivity; other tiles log the click first and then navigate by title.
                if (menu.getId() == null) {
                    IntentUtils.startActivity(mActivity, MenuManageActivity.class);
                } else {
                    logSave(menu.getId());
                    MenuJump.go(mActivity, menu.getTitle());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Four tiles per row.
        rvMenu.setLayoutManager(new GridLayoutManager(mActivity, 4));
        rvMenu.setAdapter(adapter);
    }

    /**
     * Returns the cached list, or an empty list when nothing is cached or reading throws, so
     * showMenus never receives null.
     */
    private List<MenuEntity> readUsers() {
        try {
            List<MenuEntity> buffer = (List) appContext.readObject("Users");
            if (buffer != null) {
                return buffer;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Rebuilds list in place and appends a fresh 全部应用 entry with no id, so that tile is always
     * last; for example, 3 cached menus give 4 tiles.
     */
    private void showMenus(List<MenuEntity> menus) {
        list.clear();
        list.addAll(menus);
        MenuEntity all = new MenuEntity();
        all.setTitle("全部应用");
        list.add(all);
        adapter.notifyDataSetChanged();
    }

    /**
     * 用户自定义菜单
     */
    public void getMenus() {
        // On code 0 each SysMenuEntity becomes a selected MenuEntity (name to title, menuId to id,
        // url to ico), and the result is saved under "Users" before being shown, so the next
        // resume starts from it. Other codes only show the message and leave the current grid.
        OkHttpUtils.get(NewBaseUrl.company_customusermenu_userMenuList)
                .params("token", token)
                .params("userId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "用户菜单: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, mActivity);
                        if (code == 0) {
                            List<SysMenuEntity> temp = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(jsonObject.getString("list"), SysMenuEntity.class));
                            ArrayList<MenuEntity> menus = new ArrayList<>();
                            for (SysMenuEntity sysMenuEntity : temp) {
                                MenuEntity item = new MenuEntity();
                                item.setTitle(sysMenuEntity.getName());
                                item.setId(sysMenuEntity.getMenuId().toString());
                                item.setIco(sysMenuEntity.getUrl());
                                item.setAppCheckName(sysMenuEntity.getAppCheckName());
                                item.setSelect(true);
                                menus.add(item);
                            }
                            appContext.saveObject(menus, "Users");
                            showMenus(menus);
                        } else {
                            ToastUtil.makeText(mActivity, jsonObject.getString("msg"));
                        }
                    }
                });
    }

    /**
     * 菜单树中每个菜单的按钮即权限，保存为"菜单名+按钮名"（如"报修维修新增"）
     */
    public void getPerms() {
        // Walks three levels (groups, their menus, each menu's buttons) and skips a group or menu
        // whose list is null. For example, one group holding two menus with 2 and 3 buttons yields
        // 5 strings.
        OkHttpUtils.get(NewBaseUrl.company_customusermenu_userMenuTree)
                .params("token", token)
                .params("userId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        // On a non-zero code nothing is saved.
                        if (code == 0) {
                            List<String> perms = new ArrayList<>();
                            for (SysMenuEntity group : JsonExcludeNull.parseArrayExcludeNull(jsonObject.getString("list"), SysMenuEntity.class)) {
                                if (group.getList() == null) {
                                    continue;
                                }
                                for (SysMenuEntity menu : group.getList()) {
                                    if (menu.getList() == null) {
                                        continue;
                                    }
                                    for (SysMenuEntity button : menu.getList()) {
                                        perms.add(menu.getName() + button.getName());
                                    }
                                }
                            }
                            PermissonUtils.save(mActivity, perms);
                        }
                    }
                });
    }

    /**
     * 各菜单待处理数量
     */
    public void getCounts() {
        // counts is cleared and rebuilt only when code is 0 and "list" is present, so a failed
        // call keeps the old badges; a later entry with the same name overwrites an earlier one.
        OkHttpUtils.get(NewBaseUrl.company_customusermenu_runstatus)
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "菜单数量: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        JSONArray array = jsonObject.getJSONArray("list");
                        if (code == 0 && array != null) {
                            counts.clear();
                            for (int i = 0; i < array.size(); i++) {
                                counts.put(array.getJSONObject(i).getString("name"), array.getJSONObject(i).getString("count"));
                            }
                            // Redraws so that convert reads the new badge values.
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 未读消息数，显示在消息tab上
     */
    public void getNotifyCount() {
        // Adds up every non-empty count in "data"; for example, counts "2", "" and "5" give 7.
        // Each non-empty count must be decimal integer text for parseInt.
        OkHttpUtils.post(NewBaseUrl.getAllNotifyCount)
                .headers("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "消息数量: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        if (code == 0) {
                            int count = 0;
                            List<MessageDataBean> rows = JSONArray.parseArray(jsonObject.getString("data"), MessageDataBean.class);
                            if (rows != null) {
                                for (MessageDataBean bean : rows) {
                                    if (StringUtils.isNotEmpty(bean.getCount())) {
                                        count += Integer.parseInt(bean.getCount());
                                    }
                                }
                            }
                            // The total is stored on MyApplication, and message 1 is sent only
                            // when a handler is registered.
                            MyApplication.getInstance().setCount(count);
                            if (MyApplication.getInstance().getMsgHandler() != null) {
                                Message msg = MyApplication.getInstance().getMsgHandler().obtainMessage(1);
                                MyApplication.getInstance().getMsgHandler().sendMessage(msg);
                            }
                        }
                    }
                });
    }

    /*点击日志*/
    public void logSave(String menuId) {
        // Posts {"menuId": id} and ignores the answer; since it is asynchronous, MenuJump.go runs
        // right after without waiting for it.
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("menuId", menuId);
        OkHttpUtils
                .post(NewBaseUrl.log_save)
                .headers("token", token)
                .postJson(JsonUtils.obj2JsonString(paramsMap))
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                    }
                });
    }
}
