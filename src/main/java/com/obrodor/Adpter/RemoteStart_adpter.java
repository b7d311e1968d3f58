/*
 * Lists MyBeltline_Entity items. Each row shows the item's name, a state label, and an image and
 * label background chosen from its onoff value. "ON" reads as open, "YR" as preheating and
 * anything else as closed. For "ON", the pictures also depend on the string read from
 * myApplication.getSp() under "token", which is matched against "toman", "operater" and "company".
 * Rows are recycled through the view holder kept in each view's tag.
 */
package com.obrodor.Adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrodor.Entity.MyBeltline_Entity;
import com.obrodor.MyApplication;
import com.obrodor.R;

import java.util.ArrayList;

public class RemoteStart_adpter extends BaseAdapter {

    ArrayList<MyBeltline_Entity> arrayList;
    Context context;
    LayoutInflater inflater;
    MyApplication myApplication;
    public RemoteStart_adpter(Context context , ArrayList<MyBeltline_Entity> arrayList, MyApplication myApplication) {
        this.context = context;
        this.arrayList = arrayList;
        this.myApplication = myApplication;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AddPackage holder = null;
        // Only a new row inflates the layout and looks up its views; a recycled row takes its
        // holder from the tag.
        if(convertView==null){
            holder = new AddPackage();
            convertView = inflater.inflate(R.layout.remotestart_item,null,false);

            holder.img = (ImageView) convertView.findViewById(R.id.mReImg);
            holder.name = (TextView) convertView.findViewById(R.id.mRename);
            holder.shut = (TextView) convertView.findViewById(R.id.mReshut);
            convertView.setTag(holder);
        }else{
            holder = (AddPackage) convertView.getTag();
        }
        holder.name.setText(arrayList.get(position).getBeltline_name());
        // onoff must be non-null, since each test calls equals on it.
        if (arrayList.get(position).getOnoff().equals("ON")) {
            holder.shut.setText("已开启");
        } else if (arrayList.get(position).getOnoff().equals("YR")) {
            holder.shut.setText("预热中");
        } else {
            holder.shut.setText("已关闭");
        }
        // For "ON" with a token other than the three listed, the image is left as the recycled row
        // had it.
        if (arrayList.get(position).getOnoff().equals("ON")) {
            // The token is read again for every comparison; an absent key gives "", which matches
            // none of the three.
            if (myApplication.getSp().getString("token", "").equals("toman")) {
                holder.img.setBackgroundResource(R.mipmap.jic2);
            } else if (myApplication.getSp().getString("token", "").equals("operater")) {
                holder.img.setBackgroundResource(R.mipmap.jic);
            } else if (myApplication.getSp().getString("token", "").equals("company")) {
                holder.img.setBackgroundResource(R.mipmap.jic3);

            }
        }else if (arrayList.get(position).getOnoff().equals("YR")){
            // Preheating rows use the same image as the "company" open state.
            holder.img.setBackgroundResource(R.mipmap.jic3);
        }
        else {
            holder.img.setBackgroundResource(R.mipmap.jic1);
        }
        // The background chain mirrors the image chain above, with the same fall-through for an
        // unknown token.
        if (arrayList.get(position).getOnoff().equals("ON")) {
            if (myApplication.getSp().getString("token", "").equals("toman")) {
                holder.shut.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.remote2));
            } else if (myApplication.getSp().getString("token", "").equals("operater")) {
                holder.shut.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.remote1));
            } else if (myApplication.getSp().getString("token", "").equals("company")) {
                holder.shut.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.remote3));
            }
        }else if (arrayList.get(position).getOnoff().equals("YR")){
            holder.shut.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.remote5));
        }
        else {
            holder.shut.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.remote));
        }
        return convertView;
    }
    /**
     * The view holder kept in each row's tag, filled once when the row is inflated.
     */
    public class AddPackage {
        ImageView img;
        TextView name;
        TextView shut;
    }
}
