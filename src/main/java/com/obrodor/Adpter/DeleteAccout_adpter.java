/*
 * Fills each list row with an entity's title and an image, styled by the role string stored under
 * "token" in the MyApplication preferences and by the Anint mode passed in. getView inflates
 * del_item once per new row and keeps the title and image views in an AddPackage holder. It looks
 * up the background and delete icon again on every bind.
 */
package com.obrodor.Adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrodor.Entity.DeletaAccout_Entity;
import com.obrodor.MyApplication;
import com.obrodor.R;

import java.util.ArrayList;

public class DeleteAccout_adpter extends BaseAdapter {
    LayoutInflater inflater;
    Context context;
    ArrayList<DeletaAccout_Entity> arrayList;
    /**
     * mdel_img and mAd_bg are reassigned on each getView call and point at the views of the row
     * bound most recently.
     */
    ImageView mdel_img;
    MyApplication myApplication;
    LinearLayout mAd_bg;
    /**
     * Mode flag fixed at construction. With 1, each entity's own image is shown and the company
     * role shows the delete icon; with any other value, the chanxian image is shown and company
     * hides that icon.
     */
    int Anint = 0;

    public DeleteAccout_adpter(Context context, ArrayList<DeletaAccout_Entity> arrayList, MyApplication myApplication, int Anint) {
        this.context = context;
        this.arrayList = arrayList;
        this.myApplication = myApplication;
        this.Anint = Anint;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift whenever arrayList changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddPackage holder = null;
        // Holder views are looked up only when a row is first inflated; recycled rows get their holder
        // back from the tag.
        if (convertView == null) {
            holder = new AddPackage();
            convertView = inflater.inflate(R.layout.del_item, null, false);
            holder.img = convertView.findViewById(R.id.mDelImg);
            holder.title = convertView.findViewById(R.id.mTitle);
            mAd_bg = convertView.findViewById(R.id.mAd_bg);
            mdel_img = convertView.findViewById(R.id.mdel_img);
            convertView.setTag(holder);
        } else {
            holder = (AddPackage) convertView.getTag();
            mAd_bg = convertView.findViewById(R.id.mAd_bg);
            mdel_img = convertView.findViewById(R.id.mdel_img);
        }
        // The token is read again for each branch. A role other than these three leaves the row's
        // background and delete icon as the layout or an earlier bind left them.
        if (myApplication.getSp().getString("token", "").equals("toman")) {
            mAd_bg.setBackgroundResource(R.color.loginbg);
        } else if (myApplication.getSp().getString("token", "").equals("operater")) {
            mAd_bg.setBackgroundResource(R.color.g7bg);
        } else if (myApplication.getSp().getString("token", "").equals("company")) {
            if (Anint == 1) {
                mdel_img.setVisibility(View.VISIBLE);
            } else {
                mdel_img.setVisibility(View.GONE);
            }
            mAd_bg.setBackgroundResource(R.color.c1);
        }
        if (Anint == 1) {
            holder.img.setBackgroundResource(arrayList.get(position).getImg());
        } else {
            holder.img.setBackgroundResource(R.mipmap.chanxian);
        }
        holder.title.setText(arrayList.get(position).getTitle());
        return convertView;
    }

    public class AddPackage {
        ImageView img;
        TextView title;


    }
}
