/*
 * Holds the scanned devices for an adapter view. addDeviceItem appends a bean only if its address
 * is not yet listed, then refreshes the view. clearAllDevieceItem empties the list and refreshes.
 * getView inflates item_ble_device rows showing each bean's name and address, and listItems is the
 * only state.
 */
package com.obrodor.veclinkble;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrodor.R;
import com.zenbeza.bracelet.bean.BluetoothDeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙列表：扫描到的手环，每行显示名称和地址。同一地址只列一次。
 */
public class BleDeviceListAdapter extends BaseAdapter {
    /**
     * Public and mutable: code that edits it directly bypasses both the address check and the
     * refresh, so it must call notifyDataSetChanged itself.
     */
    public List<BluetoothDeviceBean> listItems = new ArrayList<>();
    private LayoutInflater inflater;

    public BleDeviceListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * A linear scan over every listed device. A repeated address returns before
     * notifyDataSetChanged, so duplicate scan results cause no redraw.
     */
    public void addDeviceItem(BluetoothDeviceBean bean) {
        for (BluetoothDeviceBean item : listItems) {
            if (item.getAddress().equals(bean.getAddress())) {
                return;
            }
        }
        listItems.add(bean);
        notifyDataSetChanged();
    }

    public void clearAllDevieceItem() {
        listItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public Object getItem(int position) {
        return listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when the list is cleared and filled again.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given; the two TextViews are looked up again on every
        // bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_ble_device, parent, false);
        }
        BluetoothDeviceBean bean = listItems.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getName());
        ((TextView) convertView.findViewById(R.id.tv_address)).setText(bean.getAddress());
        return convertView;
    }
}
