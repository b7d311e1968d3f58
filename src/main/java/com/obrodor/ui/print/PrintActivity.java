/*
 * Lists the phone's paired Bluetooth devices, lets the user pick one as the printer, and prints
 * one label per entry the caller passed in. The intent carries two parallel string lists: QR-code
 * URLs under "name" and label texts under "contents", each text holding fields joined by "<>". The
 * picked MAC address is saved in SPUtils under "BDAddress", so a later visit can print without
 * picking again. Print1 connects, draws and prints each label, and posts an "addCount" event per
 * label. It then reports the printer status by toast and disconnects, after which the activity
 * finishes.
 */
package com.obrodor.ui.print;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.obrodor.R;
import com.obrodor.Util.SPUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.bean.EventBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import zpSDK.zpSDK.zpBluetoothPrinter;

public class PrintActivity extends Activity
{
    /**
     * Reassigned on each ListBluetoothDevice call from BluetoothAdapter.getDefaultAdapter(); null
     * when the phone has no Bluetooth adapter.
     */
    public static BluetoothAdapter myBluetoothAdapter;

    /**
     * MAC address of the row the user tapped in this visit; while empty, the print button falls
     * back to the saved one.
     */
    public String SelectedBDAddress;

    StatusBox statusBox;

    /**
     * Replaced in initIntent by the intent's lists; the i-th URL and the i-th content string
     * together make the i-th label.
     */
    ArrayList<String> urls=new ArrayList<>();
    ArrayList<String> contents=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print);

        // A false result (no adapter, or no paired devices) finishes the activity. When Bluetooth
        // is off, the method returns true after asking to enable it, and onActivityResult decides
        // later.
        if(!ListBluetoothDevice())
            finish();

        initIntent();
        ButterKnife.bind(this);
        Button btn1 = (Button)findViewById(R.id.button1);
        Button btn2 = (Button)findViewById(R.id.button2);
        statusBox = new StatusBox(PrintActivity.this,btn1);
        btn1.setOnClickListener(view -> {
            // Without a tap in this visit, the address stored by the last list tap is used; Print1
            // rejects it if that is empty too.
            if(StringUtils.isEmpty(SelectedBDAddress)){
                SelectedBDAddress= (String) SPUtils.get(getApplicationContext(),"BDAddress",null);
            }
                // The activity finishes after the attempt whether it printed, failed to connect or
                // had no address.
                Print1(SelectedBDAddress);
                finish();
        });
        btn2.setOnClickListener(v -> {
            finish();
        });
    }

    private void initIntent() {
        urls=getIntent().getStringArrayListExtra("name");
        contents=getIntent().getStringArrayListExtra("contents");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the enable prompt started in ListBluetoothDevice; on RESULT_OK the
        // paired devices are listed now that the adapter is on.
        if (requestCode == 2) {
            if (resultCode != RESULT_OK || !ListBluetoothDevice())
                finish();
        }
    }

    //获取配对成功的打印设备，并现实出来
    public boolean ListBluetoothDevice()
    {
        // Backing data for the list adapter; the click listener reads the MAC from this same list
        // by position, so row order and list order must match.
        final List<Map<String, String>> Blueaddress = new ArrayList<Map<String, String>>();
        ListView ListView1 = (ListView)findViewById(R.id.listView1);
        final SimpleAdapter sim = new SimpleAdapter(this, Blueaddress, android.R.layout.simple_list_item_2, new String[]{"DeviceName", "BDAddress"}, new int[]{android.R.id.text1, android.R.id.text2});
        ListView1.setAdapter(sim);
        //获取蓝牙适配器
        myBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        //如果不支持蓝牙功能
        if (myBluetoothAdapter == null){
            //提示没有找到蓝牙适配器
            Toast.makeText(this, "没有找到蓝牙适配器", Toast.LENGTH_LONG).show();
            return false;
        }	//如果蓝牙未启用的话，启用蓝牙  （调用一个提示框用户选择是否启用蓝牙）
        // The enable prompt is asynchronous, so the bonded devices are read in onActivityResult
        // once the user answers it.
        if (!myBluetoothAdapter.isEnabled()){
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 2);
            return true;
        }
        //获取已经绑定（配对）的设备。
        Set<BluetoothDevice> pairedDevices = myBluetoothAdapter.getBondedDevices();
        // 如果有绑定的设备
        if (pairedDevices.size() > 0){
            // 遍历这些设备，将它们的名称和MAC地址添加到列表
            for (BluetoothDevice device : pairedDevices){
                Map<String, String> map = new HashMap<String, String>();
                map.put("DeviceName", device.getName());
                map.put("BDAddress", device.getAddress());
                Blueaddress.add(map);
            }
        }
        else {
            // With no paired devices there is nothing to pick, so the caller finishes the
            // activity.
            return false;
        }
         //为ListView每项设置监听器
        ListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position,
                                    long id) {
                //设置选择的蓝牙打印机的MAC
                SelectedBDAddress = Blueaddress.get(position).get("BDAddress");
                //存下新地址
                SPUtils.put(getApplicationContext(),"BDAddress",SelectedBDAddress);
                System.out.println("新地址:"+SelectedBDAddress);
                //删除上次点击行背景
                if(parent.getTag()!=null){
                    ((View)parent.getTag()).setBackgroundDrawable(null);
                }
                //设置这次点击的行背景
                parent.setTag(v);
                v.setBackgroundColor(Color.BLUE);

            }

        });
        return true;
    }
    //带文本的标签打印
    public void Print1(String newAddress){
        if(StringUtils.isEmpty(newAddress)){
            ToastUtil.error(getApplicationContext(),"请先选择一个打印机");
            return;
        }

        zpBluetoothPrinter zp = new zpBluetoothPrinter(this);
        boolean isConnect = zp.connect(newAddress);
        if(!isConnect){
            Toast.makeText(PrintActivity.this, "连接失败------", Toast.LENGTH_LONG).show();
            return;
        }else {
                // Each label gets a page setup, a QR code from its URL, then four text fields from
                // the content split on "<>". A content string with fewer than four fields throws
                // inside the try, and the catch still calls print.
                for (int i = 0; i < urls.size(); i++) {
                    String[] tvs=contents.get(i).split("<>");
                    String url=urls.get(i);
                try {
                    zp.pageSetup(300, 400);
                    zp.drawQrCode(30, 20, url, 0, 2, 0);
                    // The second argument grows with the text length: a 5-character field gets 100
                    // + 6 × 5 = 130, a 10-character one 160.
                    zp.drawText(0, getHeight(StringUtils.length(tvs[0])), tvs[0], 2, 1, 0, false, false);
                    zp.drawText(200, getHeight(StringUtils.length(tvs[1])), tvs[1], 2, 1, 0, false, false);
                    zp.drawText(230, getHeight(StringUtils.length(tvs[2])), tvs[2], 2, 1, 0, false, false);
                    zp.drawText(260, getHeight(StringUtils.length(tvs[3])), tvs[3], 2, 1, 0, false, false);
                    zp.print(0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                    zp.print(0, 0);
                }
                // Posted once per label, even when drawing threw; ZxingCodeActivity counts these
                // in onGetMessage.
                EventBus.getDefault().post(new EventBean("addCount"));
            }
            }
        // Status values map to toasts: -1 status read error, 1 paper out, 2 cover open, 0 normal;
        // any other value shows nothing.
        zp.printerStatus();
        int status = zp.GetStatus();    //获取打印机当前的状态
        if(status == -1)
        {
            Toast.makeText(PrintActivity.this, "获取状态异常-----", Toast.LENGTH_LONG).show();
        }
        if(status == 1)
        {
            Toast.makeText(PrintActivity.this, "缺纸----------", Toast.LENGTH_LONG).show();

        }
        if(status == 2)
        {
            Toast.makeText(PrintActivity.this, "开盖----------", Toast.LENGTH_LONG).show();
        }
        if(status == 0)
        {
            Toast.makeText(PrintActivity.this, "打印机正常-------", Toast.LENGTH_LONG).show();
        }
        // Only reached on the connected path; a failed connect returned earlier without
        // disconnecting.
        zp.disconnect();
    }
    private int getHeight(int length) {
	    return 100+6*length;
    }

}
