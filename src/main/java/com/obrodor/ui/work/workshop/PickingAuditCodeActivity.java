/*
 * Shows a read-only summary of a picking record passed in the intent, lets the user edit its
 * picking count, then posts the result for verification. onCreate binds the container, reads the
 * record and builds a row list that a TempInfAdapter renders into that container. The finish menu
 * item triggers add, which checks the adapter, turns named non-photo rows into a JSON map plus the
 * record id, and posts it with the inherited token. A response code of 0 closes the screen, and
 * any other code shows the server message and keeps the form open.
 */
package com.obrodor.ui.work.workshop;

import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.obrodor.Enum.ViewTypeEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.PickingDto;
import com.obrodor.R;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.templateActivity.controler.TempInfAdapter;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.callback.http.AddCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class PickingAuditCodeActivity extends ToolBarActivity {

  private TempInfAdapter adapter;
  /**
   * Record from the "bean" extra; initList and add both dereference it, so the screen depends on
   * that extra.
   */
  PickingDto bean;

  @BindView(R.id.ll)
  LinearLayout ll;
  List<TemplateInfBean> list = new ArrayList<>();

  boolean editCount = true;
  boolean countShow = true;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_template_inf);
    // Binding must come before initList because the adapter is built with ll.
    ButterKnife.bind(this);
    initView();
    initList();
  }

  private void initView() {
    // initView runs before initList, which reads this record field by field.
    bean = (PickingDto) getIntent().getSerializableExtra("bean");

    initToolBar("领料审核");
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.toolbar_finish, menu);
    MenuItem addItem = menu.findItem(R.id.menu_finish);
    toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
      @Override
      public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menu_finish) {
          add();
        }
        // Returning false leaves the click unconsumed by this listener.
        return false;
      }
    });
    return true;
  }

  private void initList() {
    list.add(new TemplateInfBean("品名", bean.getProductName()));
    list.add(new TemplateInfBean("客户", bean.getCustomerName()));
    list.add(new TemplateInfBean("工序名称", bean.getOperateOrderName()));
    list.add(new TemplateInfBean("报工单号_操作工", bean.getReportNumOpUserName()));
    list.add(new TemplateInfBean("派工单号_操作工", bean.getMappingNumReceiveUserName()));
    // Editable numeric row keyed "pickingCount", prefilled with the record's current count as
    // text; editCount is passed through as its last flag.
    TemplateInfBean bean1 =
        new TemplateInfBean(
            "pickingCount",
            "领料数量",
            "" + bean.getPickingCount(),
            "" + bean.getPickingCount(),
            ViewTypeEnum.EDIT,
            InputType.TYPE_CLASS_NUMBER,
            false,
            true,
            editCount);
    list.add(bean1);
    // add later reads each row's getResult from this same list, so the rows passed here are the
    // ones whose values are sent.
    adapter = new TempInfAdapter(list, this, ll, true);
  }

  public void add() {
    // Closes the inherited dialog, if one exists, before checking or sending anything.
    if (dialog != null) {
      dialog.dismiss();
    }
    // When the adapter's isNull check reports true, nothing is sent and the screen stays open.
    if (adapter.isNull()) {
      return;
    }
    PostRequest uploadPostRequest =
        OkHttpUtils.post(NewBaseUrl.picking_audit_verify1)
            .headers("User-Agent", "Android")
            .headers("token", token);
    Map<String, Object> params = new HashMap<>();
    Iterator iterator1 = list.iterator();

    while (iterator1.hasNext()) {
      TemplateInfBean templateInfBean = (TemplateInfBean) iterator1.next();
      // Only rows that carry a name and are not photo rows become request keys; the count row
      // contributes its result under pickingCount.
      if (templateInfBean.getName() != null) {
        if (templateInfBean.getType() != ViewTypeEnum.PHOTO) {
          params.put(templateInfBean.getName(), templateInfBean.getResult());
        }
      }
    }
    // id is put after the loop, so it replaces any row value that used the key id.
    params.put("id", bean.getId());
    uploadPostRequest.postJson(JsonUtils.obj2JsonString(params));

    ToastUtil.print(JsonUtils.obj2JsonString(params));
    uploadPostRequest.execute(
        new AddCallback(this) {
          @Override
          public void onResponse(
              boolean isFromCache, String s, Request request, Response response) {
            Log.i("test", "领料: " + s);
            JSONObject jsonObject = JSON.parseObject(s);
            int code = jsonObject.getInteger("code");
            // Called with every response code, before the branch on success.
            ViewUtil.lagout(code, getApplicationContext());
            if (code == 0) {
              ToastUtil.success(getApplicationContext(), jsonObject.getString("msg"));
              // Success closes this screen and returns to the activity that started it.
              finish();
            } else {
              ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
            }
          }
        });
  }
}
