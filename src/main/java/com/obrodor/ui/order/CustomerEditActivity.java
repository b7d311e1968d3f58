/*
 * Lets the user edit one customer passed in through the intent, then posts the changes to the
 * server. onCreate must run initIntent, initColor and initView in that order, because initColor
 * reads the customer and initView appends the color row that initColor inflates. Each editable
 * field becomes a TemplateInfBean row that TempInfAdapter renders into ll, while the chosen color
 * is kept in the color field outside the rows. Tapping the finish menu item runs add, which
 * gathers every row's result plus the color into JSON and closes the screen once the server
 * answers with code 0.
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
import com.obrodor.JavaBean.CustomerInfoEntity;
import com.obrodor.R;
import com.obrodor.Util.ColorUtil;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.camera.Camera;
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

public class CustomerEditActivity extends ToolBarActivity {

    /**
     * Rows shown in the form. add reads them back by name to build the request body.
     */
    List<TemplateInfBean> list = new ArrayList<>();
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Hex color sent under the color key. It starts as the customer's stored value when that
     * contains '#'; otherwise it stays null until the picker reports a choice.
     */
    String color;
    private TempInfAdapter adapter;
    CustomerInfoEntity bean;
    Camera camera;

    /**
     * Created at the end of initColor. The swatch click handler can only run after that, so this
     * is set by the time it is used.
     */
    private ColorPicker colorPicker_1;
    private ArrayList<Integer> presetColors = new ArrayList<>();
    /**
     * Color row view, inflated in initColor and added as the last form row in initView.
     */
    View textEntryView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf);
        ButterKnife.bind(this);
        // Must come first, because initColor and initView both dereference bean. An intent without
        // a 'bean' extra leaves it null, and the next call then throws NullPointerException.
        initIntent();
        initColor();
        initView();
    }

    private void initColor() {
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

        textEntryView = LayoutInflater.from(CustomerEditActivity.this).inflate(R.layout.reuse_color_piker, null);
        final ImageView iv = (ImageView) textEntryView.findViewById(R.id.iv);
        // Only strings containing '#' reach Color.parseColor, which expects forms such as #RRGGBB.
        // Any other stored value leaves the swatch untinted.
        if (StringUtils.isNotEmpty(bean.getColor())) {
            if (bean.getColor().contains("#")) {
                iv.setColorFilter(Color.parseColor(bean.getColor()));
            }
        }
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorPicker_1.getDialog().show();
            }
        });
        OnColorSelectedListener onColorSelectedListener = new OnColorSelectedListener() {
            @Override
            public void onSelected(int param) {
                iv.setColorFilter(param);
                // Stores the pick as a hex string, so add sends the user's latest choice rather
                // than the stored one.
                color = ColorUtil.getHexString(param);
            }
        };
        if (bean.getColor() != null) {
            if (bean.getColor().contains("#")) {
                color = bean.getColor();
            }
        }
        // When no '#' value is stored, the picker starts at Color.RED, but color itself stays
        // null.
        int initialColor = bean.getColor() != null && bean.getColor().contains("#") ? Color.parseColor(bean.getColor()) : Color.RED;
        colorPicker_1 = new ColorPicker(this, initialColor, onColorSelectedListener, presetColors);
    }

    private void initIntent() {
        bean = (CustomerInfoEntity) getIntent().getSerializableExtra("bean");
    }

    private void initView() {
        // baseEnum is inherited from ToolBarActivity, and its edit() value is handed to
        // initToolBar.
        baseEnum = BaseEnum.CUSTOMER;
        initToolBar(baseEnum.edit());

        list.add(new TemplateInfBean("name", "客户", bean.getName(), bean.getName(), ViewTypeEnum.EDIT, 1, false, true, true));
        // The stored type is a 1-based number that selects the display label. For example, "2"
        // shows entry 1 of R.array.enterpriseType. A non-numeric value makes Integer.valueOf throw
        // NumberFormatException, and an empty one leaves the label null.
        list.add(new TemplateInfBean("enterpriseType", "性质", StringUtils.isNotEmpty(bean.getEnterpriseType()) ? getResources().getStringArray(R.array.enterpriseType)[Integer.valueOf(bean.getEnterpriseType()) - 1] : null,
                bean.getEnterpriseType(), ViewTypeEnum.CLICK, getResources().getStringArray(R.array.enterpriseType), 1, false, true, false));
        list.add(new TemplateInfBean("contactUser", "联系人", bean.getContactUser(), bean.getContactUser(), ViewTypeEnum.EDIT, 1, false, true, false));
        list.add(new TemplateInfBean("contactNumber", "联系方式", bean.getContactNumber(), bean.getContactNumber(), ViewTypeEnum.EDIT, 2, false, true, false));
        list.add(new TemplateInfBean("chSimpleName", "中文缩写", bean.getChSimpleName(), bean.getChSimpleName(), ViewTypeEnum.EDIT, 1, false, true, false));
        list.add(new TemplateInfBean("enSimpleName", "英文缩写", bean.getEnSimpleName(), bean.getEnSimpleName(), ViewTypeEnum.EDIT, 1, false, true, false));

        list.add(new TemplateInfBean(textEntryView, false));
        // Built after the color row is appended, so the adapter receives the complete list.
        adapter = new TempInfAdapter(list, this, ll, true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_finish, menu);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_finish) {
                    // This is the only path that submits. Returning false leaves the click marked
                    // as not consumed.
                    add();

                }
                return false;
            }

        });
        return true;
    }

    public void add() {
        // dialog is inherited. Any open one is closed before the check and the request.
        if (dialog != null) {
            dialog.dismiss();
        }
        // When the adapter's isNull check reports true, nothing is sent and the screen stays open.
        if (adapter.isNull()) {
            return;
        }
        PostRequest request = OkHttpUtils.post(NewBaseUrl.customerinfo_update).headers("User-Agent", "Android")
                .headers("Content-Type", "multipart/form-data")
                .headers("token", token);
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("id", bean.getId());
        // Each row with a name that is not a photo row contributes name mapped to result. For
        // example, the first row puts its edited value under name.
        for (TemplateInfBean info : list) {
            if (info.getName() != null && info.getType() != ViewTypeEnum.PHOTO) {
                mMap.put(info.getName(), info.getResult());
            }
        }
        // This is put after the loop, so it overrides any row keyed color. It may be null when no
        // color was stored or picked.
        mMap.put("color", color);
        request.postJson(JsonUtils.obj2JsonString(mMap));
        request.execute(new AddCallback(this) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", ": " + s);
                JSONObject result = JSON.parseObject(s);
                // getInteger returns an Integer, so a reply without code makes this unboxing throw
                // NullPointerException.
                int code = result.getInteger("code");
                // Runs for every code before the success check.
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    ToastUtil.makeText(getApplicationContext(), result.getString("msg"));
                    // Returns to the opener. CustomerInfActivity refetches in onResume, so it
                    // shows the saved values.
                    finish();
                } else {
                    ToastUtil.error(getApplicationContext(), result.getString("msg"));

                }
            }
        });
    }
}
