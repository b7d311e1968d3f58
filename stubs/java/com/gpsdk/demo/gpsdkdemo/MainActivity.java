// Plain stand-in for a host SDK that is not rebuilt: the Gprinter SDK demo screen
// (com.gpsdk.demo.gpsdkdemo), written from the four app screens that extend it. There is no printer
// service: connect() and disconnect() only switch the connection flag and call changeStatus(), and a
// print job (btnTest) is sent nowhere. zpSDK is the label printer object a subclass may create.
package com.gpsdk.demo.gpsdkdemo;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import zpSDK.zpSDK.zpBluetoothPrinter;

public class MainActivity extends AppCompatActivity {

    private boolean connected;
    protected zpBluetoothPrinter zpSDK;

    public void connect() {
        connected = true;
        changeStatus();
    }

    public void disconnect() {
        connected = false;
        changeStatus();
    }

    public boolean isConnect() {
        return connected;
    }

    /** A label job: the QR code's url and the label text. */
    public void btnTest(String url, String content) {
        Log.i("gpsdk", "print " + url + " " + content + (connected ? "" : " (not connected)"));
    }

    /** Called by the app for each printed label. */
    public void addCount() {
    }

    /** Called by the app when the connection may have changed. */
    public void changeStatus() {
    }
}
