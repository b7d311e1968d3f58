// Plain stand-in for a host SDK that is not rebuilt: the device information of a PDA (android.device, a vendor
// framework class), written from the app's call: the device's serial number, as the system reports it.
package android.device;

import android.os.Build;

public class DeviceManager {

    @SuppressWarnings("deprecation")
    public String getDeviceId() {
        return Build.SERIAL;
    }
}
