/*
 * Shows the signed-in user's profile and lets the user change the avatar. Each onResume fetches
 * the user record using the stored user id and token, fills the text fields, and maps the numeric
 * status to a label. Tapping a row opens an edit screen with a type label and the current text,
 * while tapping the avatar opens a bottom popup for taking a photo or picking one from the album.
 * The picked image is shown at once and uploaded as multipart form data on a background call,
 * whose outcome reaches a main-thread handler as message code 1, 2 or 3. An event whose key is
 * "leaveJob" closes the screen.
 */
package com.obrodor.ui.my;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.squareup.picasso.Picasso;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.SysUserEntity;
import com.obrodor.MyApplication;
import com.obrodor.R;
import com.obrodor.Util.CircleTransform;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.ProgressDialogUtils;
import com.obrodor.Util.SPUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.EventBean;
import com.obrodor.toolbar.ToolBarWhiteActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InfActivity extends ToolBarWhiteActivity {

  @BindView(R.id.textView2)
  TextView textView2;
  @BindView(R.id.tv_name)
  TextView tvName;
  @BindView(R.id.tv_job)
  TextView tvJob;
  @BindView(R.id.tv_account)
  TextView tvAccount;
  @BindView(R.id.tv_status)
  TextView tvStatus;
  @BindView(R.id.tv_email)
  TextView tvEmail;
  @BindView(R.id.tv_username)
  TextView tvUsername;
  @BindView(R.id.tv_company)
  TextView tvCompany;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.rl_name)
  RelativeLayout rlName;
  @BindView(R.id.rl_status)
  RelativeLayout rlStatus;
  @BindView(R.id.rl_email)
  RelativeLayout rlEmail;
  /**
   * Progress dialog shown during the upload; the upload callbacks dismiss it, and onDestroy
   * dismisses it again if it is still set.
   */
  Dialog dialog;
  MyApplication myApplication;
  /**
   * Request code used for both the camera and the album picker launches; onActivityResult only
   * handles results that carry this code.
   */
  public static final int IMAGE_PICKER = 0;
  @BindView(R.id.rl_head)
  RelativeLayout rlHead;
  @BindView(R.id.iv_head)
  ImageView ivHead;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_inf);
    ButterKnife.bind(this);
    // Registered here and unregistered in onDestroy, so leave-job events reach onGetMessage only
    // while the activity exists.
    EventBus.getDefault().register(this);
    initToolBar("", getResources().getColor(R.color.white));
    // The handler is created before any upload can start, because the upload callbacks post their
    // results to it.
    initHandler();
    initView();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onGetMessage(EventBean bean) {

    // Calling equals on the constant means a null key simply does not match.
    if ("leaveJob".equals(bean.getKey())) {
      finish();
    }

  }

  private void initView() {
    myApplication = (MyApplication) getApplication();
  }


  @Override
  protected void onResume() {
    super.onResume();

    get();
  }

  private void showUserJava8Feature() {
    Log.d("hwj", "**showUserJava8Feature addition: 10 + 5 =  **" + operate(10, 5, (a, b)->a+b));
  }

  private int operate(int numA, int numB, MathOperation mathOperation){
    return mathOperation.operation(numA, numB);
  }

  interface MathOperation{
    int operation(int a, int b);
  }

  @OnClick({R.id.rl_name, R.id.rl_status, R.id.rl_email, R.id.iv_head})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      // Each row passes its label in "type" and the shown text in "content" to the same edit
      // activity.
      case R.id.rl_name:
        Bundle bundle = new Bundle();
        bundle.putString("type", "姓名");
        bundle.putString("content", tvName.getText().toString());
        IntentUtils.startActivity(this, InfEditActivity.class, bundle);
        break;
      case R.id.rl_status:
        // When the status shows "禁用" (status 0 in get), the status cannot be changed, so the tap
        // only shows a toast.
        if (tvStatus.getText().toString().equals("禁用")) {
          ToastUtil.makeText(this, "不可操作");
          return;
        }

        bundle = new Bundle();
        bundle.putString("type", "状态");
        bundle.putString("content", tvStatus.getText().toString());
        IntentUtils.startActivity(this, InfEditActivity.class, bundle);
        break;
      case R.id.rl_email:
        bundle = new Bundle();
        bundle.putString("type", "邮箱");
        bundle.putString("content", tvEmail.getText().toString());
        IntentUtils.startActivity(this, InfEditActivity.class, bundle);
        break;
      case R.id.iv_head:
        showPop(view);

        break;
    }
  }

  private PopupWindow popupWindow;

  public void showPop(View anchor) {


    View popView = LayoutInflater.from(this)
            .inflate(R.layout.user_photo, null, false);
    popupWindow = new PopupWindow
            (popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    // A non-null background is set together with outside-touchable and focusable, so that taps
    // outside the popup and the back key dismiss it.
    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    popupWindow.setOutsideTouchable(true);
    popupWindow.setFocusable(true);
    //设置动画
    popupWindow.setAnimationStyle(R.style.popwin_anim_style);
    //设置背景颜色，产生屏幕变暗的效果
    WindowManager.LayoutParams lp = getWindow().getAttributes();
    // Dims the whole window to half opacity while the popup is open; the dismiss listener below
    // restores full opacity, so every path that closes the popup goes through dismiss.
    lp.alpha = 0.5f;
    getWindow().setAttributes(lp);
    //给popupwindow设置一个关闭监听，使背景在关闭popupwindow后恢复屏幕的显示与亮度
    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
      }
    });

    TextView photo_photo = popView.findViewById(R.id.photo_photo);
    TextView photo_album = popView.findViewById(R.id.photo_album);
    TextView photo_dimss = popView.findViewById(R.id.photo_dimss);
    photo_photo.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // When checkPer returns false, nothing happens here and the popup stays open.
        if (ViewUtil.checkPer(InfActivity.this)) {
          Intent intent = new Intent(InfActivity.this, ImageGridActivity.class);
          // Passing true makes the picker open straight into the camera; the album button below
          // leaves this extra out.
          intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
          startActivityForResult(intent, IMAGE_PICKER);
          popupWindow.dismiss();
        }
      }
    });
    photo_album.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        /* 从相册选择图片 */
        Intent intent = new Intent(InfActivity.this, ImageGridActivity.class);
        startActivityForResult(intent, IMAGE_PICKER);
        popupWindow.dismiss();
      }
    });
    photo_dimss.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        popupWindow.dismiss();
      }
    });

    //设置popupwindow显示的位置，参数依次是参照View，x轴的偏移量，y轴的偏移量
    popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 5);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only picker results (RESULT_CODE_ITEMS) with this request code are handled; the first picked
    // image is displayed at once at 500 by 500 and then uploaded.
    if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
      if (data != null && requestCode == IMAGE_PICKER) {
        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
        myApplication.getImagePicker().getImageLoader().displayImage(this, images.get(0).path, ivHead, 500, 500);
        //upload
        Map<String, String> params = new HashMap<>();
        // The token sent as a form field comes from an inherited field, not from SPUtils as in
        // get.
        params.put("token", token);
        dialog = ProgressDialogUtils.showProgressDialog(this, "正在上传中", "请稍后");
        List<String> images2 = new ArrayList<>();
        images2.add(images.get(0).path);
        // Only one path is passed, so the upload carries at most one file part.
        upload((HashMap<String, String>) params, images2);

        ToastUtil.print("url:" + images.get(0).path);
      }
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    switch (requestCode) {

      // Request code 1002: when the permission is granted, the camera picker opens as it does from
      // the popup's camera button; when it is denied, ViewUtil.Dialog is shown.
      case 1002:

        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//同意

          //相机界面
          Intent intent = new Intent(InfActivity.this, ImageGridActivity.class);
          intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
          startActivityForResult(intent, IMAGE_PICKER);
        } else {
          ViewUtil.Dialog(InfActivity.this);
        }
        break;
      default:
        break;
    }
  }

  public void get() {

    String token = (String) SPUtils.get(getApplicationContext(), "token", "");
    // The stored user id is appended to the info URL and the token is sent as a parameter; both
    // default to empty strings when they are absent.
    GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.user_info_get + SPUtils.get(getApplicationContext(), "userid", "")).params("token", token);
    getRequest.execute(new StringCallback() {
      @Override
      public void onResponse(boolean b, String s, Request request, Response response) {
        Log.i("test", "人员信息: " + s);

        JSONObject jsonObject = JSON.parseObject(s);
        int code = jsonObject.getInteger("code");
        // lagout receives every response code before the code is checked, including 0.
        ViewUtil.lagout(code, getApplicationContext());
        if (code == 0) {
          SysUserEntity user = JSON.parseObject(jsonObject.getString("user"), SysUserEntity.class);

          try {
            tvName.setText(user.getRealName());
            tvJob.setText(user.getPostInformation());
            tvEmail.setText(user.getEmail());
            tvCompany.setText(user.getCompanyName());
            tvUsername.setText(user.getUsername());
            tvAccount.setText(user.getMobile());
            // Status 0 shows "禁用", 1 shows "正常" and 2 shows "离职"; any other value leaves the
            // previous text unchanged.
            int status = user.getStatus();
            if (status == 0) {
              tvStatus.setText("禁用");
            } else if (status == 1) {
              tvStatus.setText("正常");
            } else if (status == 2) {
              tvStatus.setText("离职");
            }

            // The photo is loaded only when a URL is present, cropped to a circle, and replaced by
            // the default head icon on error; otherwise ivHead keeps what it already shows, such
            // as a just-picked image.
            if (!StringUtils.isEmpty(user.getPhotoUrl()))
              Picasso.with(getApplicationContext())
                      .load(user.getPhotoUrl())
                      .error(R.mipmap.my_icon_head)
                      .transform(new CircleTransform())
                      .into(ivHead);
          } catch (Exception e) {
            e.printStackTrace();
          }

        } else {
          ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
        }

      }
    });

  }


  /**
   * 上传图片
   */
  private void upload(HashMap<String, String> params, List<String> paths) {

    // Every file part is labelled image/png, whatever the picked file's actual format.
    MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    // Each upload builds a new client with its own timeouts (15 s to connect, 20 s to read and
    // write) instead of going through OkHttpUtils.
    OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();
    MultipartBody.Builder builder = new MultipartBody.Builder()
            .setType(MultipartBody.FORM);
    // Each param becomes a text form field, and each existing path then adds a part named "file";
    // a path whose file is missing is skipped, so the request can be sent with no file at all.
    for (String key : params.keySet()) {
      builder.addFormDataPart(key, params.get(key));
    }
    for (String path : paths) {
      File file = new File(path);
      if (file.exists()) {
        builder.addFormDataPart("file", file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
      }
    }
    MultipartBody requestBody = builder.build();
    //构建请求
    Request request = new Request.Builder()
            .header("Authorization", "Client-ID ...")//授权信息
            .url(NewBaseUrl.user_update_post_photo)//地址
            .post(requestBody)//添加请求体
            .build();
    // enqueue runs the callbacks off the main thread, which is why the results go through mHandler
    // instead of touching views directly.
    client.newCall(request).enqueue(new okhttp3.Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        // On a network failure, code 3 is sent, which resets the avatar to the default icon and
        // reloads the profile.
        dialog.dismiss();
        e.printStackTrace();
        Message message = new Message();
        message.what = 3;
        message.obj = "上传失败";
        mHandler.sendMessage(message);
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        // The body is read once as a string and then parsed as JSON carrying an integer code and a
        // msg.
        String s = response.body().string();

        Log.i("新增报修", s);
        JSONObject jsonObject = JSON.parseObject(s);
        int code = jsonObject.getInteger("code");
        ViewUtil.lagout(code, getApplicationContext());
        // Code 0 sends message 1 (reload and toast msg), and any other code sends 2 (toast msg
        // only); the dialog is dismissed in both branches before the message is posted.
        if (code == 0) {
          dialog.dismiss();
          Message message = new Message();
          message.what = 1;
          message.obj = jsonObject.getString("msg");
          mHandler.sendMessage(message);
        } else {
          dialog.dismiss();
          Message message = new Message();
          message.what = 2;
          message.obj = jsonObject.getString("msg");
          mHandler.sendMessage(message);
        }


      }
    });
  }

  private void initHandler() {
    // A Handler built without a looper uses the current thread's looper, here the main thread from
    // onCreate, so handleMessage can update views.
    mHandler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
        switch (msg.what) {

          case 1:
            get();
            ToastUtil.makeText(getApplicationContext(), (String) msg.obj);
            break;
          case 2:
            ToastUtil.makeText(getApplicationContext(), (String) msg.obj);
            break;
          case 3:
            // Case 3 undoes the instant avatar preview from onActivityResult before reloading the
            // profile.
            ivHead.setImageResource(R.mipmap.my_icon_head);
            get();
            ToastUtil.makeText(getApplicationContext(), (String) msg.obj);
            break;
        }
      }
    };
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The dialog field stays null until the first upload, so it is checked before dismissing.
    if (dialog != null) {
      dialog.dismiss();
    }
    EventBus.getDefault().unregister(this);
  }

}
