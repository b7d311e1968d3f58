/*
 * Grid adapter that shows the names of one group's StateSelect_Entity members, one item_user cell
 * per entry, reusing cells through a holder stored as the view tag. The list is held by reference,
 * so changes to the entities show up when the grid is redrawn.
 */
package com.obrodor.Adpter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrodor.Entity.StateSelect_Entity;
import com.obrodor.MyApplication;
import com.obrodor.R;

import java.util.ArrayList;

public class StateUser_adpter extends BaseAdapter {

    MyApplication myApplication;
    LayoutInflater inflater;
    Context context;
    ArrayList<StateSelect_Entity> arrayList;
    private SignupListClickListener signupListClickListener;
    Handler mHandler;

    public void setSignupListClickListener(SignupListClickListener signupListClickListener) {
        this.signupListClickListener = signupListClickListener;
    }

    public interface SignupListClickListener {
        public void signupClick();
    }

    public StateUser_adpter(Context context, ArrayList<StateSelect_Entity> arrayList, MyApplication myApplication) {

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
        // Ids are positions, so they change whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        AddPackage ap;

        // On first use this inflates a cell and tags it with a new holder; recycled cells fetch
        // the holder from the tag instead of calling findViewById again.
        if (convertView == null) {

            ap = new AddPackage();

            View view = inflater.inflate(R.layout.item_user, null, false);
            ap.name = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(ap);

            ap.name.setText(arrayList.get(position).getName());

            convertView = view;
        } else {

            ap = (AddPackage) convertView.getTag();

            ap.name.setText(arrayList.get(position).getName());

        }


        return convertView;
    }

    /**
     * Holder that keeps the name TextView of one cell, so recycled cells skip the lookup.
     */
    public class AddPackage {

        TextView name;
    }

    /**
     * Not part of BaseAdapter; it always returns true.
     */
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
