// Plain stand-in for a host SDK that is not rebuilt: the Zicox label printer SDK (zpSDK.zpSDK), written
// from the app's calls. There is no printer: connect() accepts any valid Bluetooth address, the page
// and drawing calls are taken and print() sends nothing; the status is 0 (normal) while connected, -1
// (status unreadable) when not.
package zpSDK.zpSDK;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

public class zpBluetoothPrinter {

    private boolean connected;

    public zpBluetoothPrinter(Context context) {
    }

    public boolean connect(String address) {
        connected = address != null && BluetoothAdapter.checkBluetoothAddress(address);
        return connected;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean pageSetup(int width, int height) {
        return connected;
    }

    public void drawQrCode(int x, int y, String text, int rotate, int version, int ecc) {
    }

    public void drawText(int x, int y, String text, int fontSize, int rotate, int style, boolean underline, boolean reverse) {
    }

    public boolean print(int horizontal, int skip) {
        return connected;
    }

    public boolean printerStatus() {
        return connected;
    }

    public int GetStatus() {
        return connected ? 0 : -1;
    }
}
