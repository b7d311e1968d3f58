/*
 * Shows one image full screen from the "imgpath" intent extra and closes when the image is tapped.
 * A path containing "http" anywhere is loaded through Picasso, and any other path is set directly
 * as a URI on the same view that ButterKnife binds to largeImage.
 */
package com.obrodor.camera;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.polites.android.GestureImageView;
import com.squareup.picasso.Picasso;
import com.obrodor.R;
import com.obrodor.Util.SystemUtils;
import com.obrodor.Util.ToastUtil;

public class PreviewImgActivity extends AppCompatActivity{
    @BindView(R.id.large_image)
    GestureImageView largeImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemUtils.fullScreen(this);
        setContentView(R.layout.activity_previewimg);
        ButterKnife.bind(this);
        // The same view as largeImage, looked up again as a plain ImageView so it can be passed to
        // Picasso and setImageURI.
        ImageView iv = findViewById(R.id.large_image);

        String imgpath=getIntent().getStringExtra("imgpath");
        ToastUtil.print("图片路径"+imgpath);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white), true);
        // The substring test matches "http" at any position, so both http and https addresses, and
        // any local path that happens to contain those letters, take the Picasso branch.
        if(imgpath.indexOf("http")>=0){
            Picasso.with(this).load(imgpath).noFade().into(iv);
        }else{
            iv.setImageURI(Uri.parse(imgpath));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Any tap on the image ends the activity, which is the only way out offered by this screen.
     */
    @OnClick(R.id.large_image)
    public void onViewClicked() {
        finish();
    }
}
