/*
 * Builds a form for a new customer and posts it as JSON. initColor must run before initView,
 * because the form's last row is the colour-picker view that initColor inflates. Fields are
 * TemplateInfBean entries that TempInfAdapter renders into ll. The finish toolbar item calls
 * add(), which gathers each named non-photo entry's result plus the chosen colour, posts them, and
 * closes the screen on code 0, so CustomerActivity's onResume reloads its list.
 */
package com.obrodor.ui.order;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.ViewTypeEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.R;
import com.obrodor.Util.ColorUtil;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.templateActivity.controler.TempInfAdapter;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.callback.http.AddCallback;
import com.obrodor.widget.colorpicker.ColorPicker;
import com.obrodor.widget.colorpicker.OnColorSelectedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 功能：客户添加
 */
public class CustomerAddActivity extends ToolBarActivity {
    private TempInfAdapter adapter;
    /**
     * The order of entries sets the order of form rows.
     */
    List<TemplateInfBean> list = new ArrayList<>();
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Inflated in initColor and added to the form as its last row.
     */
    View textEntryView;
    private ColorPicker colorPicker_1;
    private ArrayList<Integer> presetColors = new ArrayList<>();
    /**
     * Holds the hex string of the picked colour. It stays null until the user picks one.
     */
    String color;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf);
        ButterKnife.bind(this);
        initColor();
        initView();
    }

    /**
     * 初始化颜色
     */
    private void initColor() {
        // These ten preset swatches are handed to the ColorPicker.
        presetColors.add(Color.parseColor("#F168AC"));
        presetColors.add(Color.parseColor("#FF6B6B"));
        presetColors.add(Color.parseColor("#CC5DE8"));
        presetColors.add(Color.parseColor("#5C7CFA"));
        presetColors.add(Color.parseColor("#0FC0EA"));
        presetColors.add(Color.parseColor("#20C997"));
        presetColors.add(Color.parseColor("#51CF66"));
        presetColors.add(Color.parseColor("#ACE03E"));
        presetColors.add(Color.parseColor("#FFCC33"));
        presetColors.add(Color.parseColor("#FF922B"));
        textEntryView = LayoutInflater.from(this).inflate(R.layout.reuse_color_piker, null);
        ImageView iv = (ImageView) textEntryView.findViewById(R.id.iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // colorPicker_1 is assigned later in this same method, before any click can reach
                // this listener.
                colorPicker_1.getDialog().show();
            }
        });
        OnColorSelectedListener onColorSelectedListener = new OnColorSelectedListener() {

            @Override
            public void onSelected(int color) {
                // Tints the swatch icon and keeps the hex form that add() sends.
                iv.setColorFilter(color);
                CustomerAddActivity.this.color = ColorUtil.getHexString(color);
            }
        };

        colorPicker_1 = new ColorPicker(this, Color.RED, onColorSelectedListener, presetColors);
    }
    /**
     * 初始化控件
     */
    private void initView() {
        baseEnum = BaseEnum.CUSTOMER;
        initToolBar(baseEnum.add());
        // The enterpriseType row uses the same string array that CustomerActivity indexes when it
        // shows a row.
        list.add(new TemplateInfBean("name", "客户", "", null, ViewTypeEnum.EDIT, 1, false, true, true));
        list.add(new TemplateInfBean("enterpriseType", "性质", null, null, ViewTypeEnum.CLICK, getResources().getStringArray(R.array.enterpriseType), 1, false, true, false));
        list.add(new TemplateInfBean("contactUser", "联系人", "", null, ViewTypeEnum.EDIT, 1, false, true, false));
        list.add(new TemplateInfBean("contactNumber", "联系方式", "", null, ViewTypeEnum.EDIT, 2, false, true, false));
        list.add(new TemplateInfBean("chSimpleName", "中文缩写", "", null, ViewTypeEnum.EDIT, 1, false, true, false));
        list.add(new TemplateInfBean("enSimpleName", "英文缩写", "", null, ViewTypeEnum.EDIT, 1, false, true, false));
        // This row has no name, so the loop in add() skips it, and the colour is sent under its
        // own key.
        list.add(new TemplateInfBean(textEntryView, false));

        // The adapter renders the entries into ll.
        adapter = new TempInfAdapter(list, this, ll, true);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_finish, menu);
        menu.findItem(R.id.menu_finish);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_finish) {
                    add();
                }
                return false;
            }
        });
        return true;
    }

    /**
     * 请求客户添加接口
     */
    public void add() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // When adapter.isNull() reports true, nothing is sent.
        if (adapter.isNull()) {
            return;
        }
        PostRequest request = OkHttpUtils.post(NewBaseUrl.customerinfo_save)
                .headers("User-Agent", "Android")
                .headers("Content-Type", "application/json")
                .headers("token", token);
        Map<String, Object> map = new HashMap<>();
        for (TemplateInfBean infBean : list) {
            // Entries with no name or of PHOTO type are left out. Each name becomes a JSON key.
            if (infBean.getName() != null && infBean.getType() != ViewTypeEnum.PHOTO) {
                map.put(infBean.getName(), infBean.getResult());
            }
            // After the loop, the color key holds the picked hex string, or null if no colour was
            // picked.
            map.put("color", color);
        }


        // The map is sent as the JSON body, and the token goes in a header rather than a
        // parameter.
        request.postJson(JsonUtils.obj2JsonString(map))

                .execute(new AddCallback(this) {
                    @Override
                    public void onResponse(boolean flag, String result, Request request, Response response) {
                        Log.i("test", ": " + result);
                        JSONObject jsonObject = JSON.parseObject(result);
                        int coder = jsonObject.getInteger("code");
                        ViewUtil.lagout(coder, getApplicationContext());
                        if (coder == 0) {
                            ToastUtil.makeText(getApplicationContext(), jsonObject.getString("msg"));
                            // Closing on success returns to the list screen, which reloads in
                            // onResume.
                            finish();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }



}
