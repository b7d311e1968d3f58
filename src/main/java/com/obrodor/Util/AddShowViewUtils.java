/*
 * Builds read-only display rows, such as titles, label/value pairs and an image grid, by inflating
 * fixed layouts and filling in the label texts. The value TextViews, or the grid's adapter, are
 * handed to an optional listener so the caller fills in the values itself. Each method returns the
 * inflated root for the caller to add to its own container. Tapping a grid image opens
 * PreviewImgActivity with that image's path in the "imgpath" extra.
 */
package com.obrodor.Util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.obrodor.R;
import com.obrodor.camera.PreviewImgActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增显示
 */

public class AddShowViewUtils {
    /**
     * Inflating with a null root drops the layout's own root params; the container the caller adds
     * the view to supplies new ones.
     */
    static public View getParentTitleView(Context context, String content) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_addshowview_parent_title, null);
        TextView tv_content = view.findViewById(R.id.tv_title);
        tv_content.setText(content);
        return view;
    }

    /**
     * Same as getParentTitleView, but uses the second title layout.
     */
    static public View getParentTitleView2(Context context, String content) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_addshowview_parent_title_2, null);
        TextView tv_content = view.findViewById(R.id.tv_title);
        tv_content.setText(content);
        return view;
    }

    /**
     * The listener receives the still-empty value view to fill in; with a null listener the value
     * keeps whatever the layout defines.
     */
    static public View getHorizontalView(Context context, String leftContent, OnGet1TextViewListener onGet1TextViewListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_addshowview_horizontal, null);
        TextView tv_left = view.findViewById(R.id.tv_title);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_left.setText(leftContent);
        if (onGet1TextViewListener != null) {
            onGet1TextViewListener.getView(tv_content);
        }
        return view;
    }

    /**
     * The two labels are set in order, and the listener gets the value views in the same order, so
     * tv_content_1 sits beside leftContent.
     */
    static public View get2HorizontalView(Context context, String leftContent, String leftContent2, OnGet2TextViewListener onGet2TextViewListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_addshowview_2_horizontal, null);
        TextView tv_left_1 = view.findViewById(R.id.tv_title_1);
        TextView tv_left_2 = view.findViewById(R.id.tv_title_2);
        TextView tv_content_1 = view.findViewById(R.id.tv_content_1);
        TextView tv_content_2 = view.findViewById(R.id.tv_content_2);
        tv_left_1.setText(leftContent);
        tv_left_2.setText(leftContent2);
        if (onGet2TextViewListener != null) {
            onGet2TextViewListener.getView(tv_content_1, tv_content_2);
        }
        return view;
    }

    /**
     * Four label/value pairs; label N pairs with tv_content_N, which is the Nth listener argument.
     */
    static public View get4VerticalView(Context context, String leftContent1, String leftContent2, String leftContent3, String leftContent4, OnGet4TextViewListener onGet4TextViewListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_addshowview_4_vertical, null);
        TextView tv_left_1 = view.findViewById(R.id.tv_title_1);
        TextView tv_left_2 = view.findViewById(R.id.tv_title_2);
        TextView tv_left_3 = view.findViewById(R.id.tv_title_3);
        TextView tv_left_4 = view.findViewById(R.id.tv_title_4);
        TextView tv_content_1 = view.findViewById(R.id.tv_content_1);
        TextView tv_content_2 = view.findViewById(R.id.tv_content_2);
        TextView tv_content_3 = view.findViewById(R.id.tv_content_3);
        TextView tv_content_4 = view.findViewById(R.id.tv_content_4);
        tv_left_1.setText(leftContent1);
        tv_left_2.setText(leftContent2);
        tv_left_3.setText(leftContent3);
        tv_left_4.setText(leftContent4);
        if (onGet4TextViewListener != null) {
            onGet4TextViewListener.getView(tv_content_1, tv_content_2, tv_content_3, tv_content_4);
        }
        return view;
    }

    static public View getImagesView(Context context, OnGetImagesViewListener onGetImagesViewListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_addshowview_images, null);
        RecyclerView recyclerView = view.findViewById(R.id.recycleView);
        List<String> strings = new ArrayList<>();
        // The adapter starts on an empty list, so the grid shows nothing until the caller adds
        // paths through the adapter it receives.
        CommonAdapter adapter = new CommonAdapter<String>(context, R.layout.item_addshowview_images_item, strings) {
            @Override
            protected void convert(ViewHolder holder, String imgPath, int position) {
                ImageView cImageView = holder.getView(R.id.image);
                if (imgPath.indexOf("http") >= 0) {
                    Picasso.with(context).load(imgPath).noFade().into(cImageView);
                } else {
                    cImageView.setImageURI(Uri.parse(imgPath));
                }
                // Set again on every bind because holders are recycled, so a tap always previews
                // the path last bound to that cell.
                cImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("imgpath", imgPath);
                        intent.setClass(context, PreviewImgActivity.class);
                        context.startActivity(intent);
                    }
                });
            }
        };
        // Four images per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setAdapter(adapter);
        // The adapter is handed over only after it is attached to the RecyclerView, so paths the
        // caller adds to it can be shown in this grid.
        if (onGetImagesViewListener != null) {
            onGetImagesViewListener.getAdapter(adapter);
        }
        return view;
    }

    public interface OnGet1TextViewListener {
        void getView(TextView tv_content);
    }

    public interface OnGet2TextViewListener {
        void getView(TextView tv_content_1, TextView tv_content_2);
    }

    public interface OnGet4TextViewListener {
        void getView(TextView tv_content_1, TextView tv_content_2, TextView tv_content_3, TextView tv_content_4);
    }

    public interface OnGetImagesViewListener {
        void getAdapter(CommonAdapter<String> commonAdapter);
    }

}
