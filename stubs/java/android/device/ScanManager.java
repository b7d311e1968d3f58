// Plain stand-in for a host SDK that is not rebuilt: the scanner of a PDA (android.device, a vendor framework
// class), written from the app's calls. There is no scanner engine: a scan reaches the app as the
// broadcast it registers for, action android.intent.ACTION_DECODE_DATA (what parameter 200000 names)
// with the extras "barcode" (byte[]), "length" (int) and "barcodeType" (byte).
package android.device;

public class ScanManager {

    private static final String ACTION_DECODE = "android.intent.ACTION_DECODE_DATA";

    private boolean open;

    public boolean openScanner() {
        open = true;
        return true;
    }

    /** 0: the scan is sent as a broadcast (the app's choice), 1: typed into the focused field. */
    public boolean switchOutputMode(int mode) {
        return open;
    }

    public boolean closeScanner() {
        open = false;
        return true;
    }

    public boolean stopDecode() {
        return open;
    }

    /** Parameter 200000 is the broadcast action, 200002 the extra that holds the code as text. */
    public String[] getParameterString(int[] ids) {
        String[] values = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            values[i] = ids[i] == 200000 ? ACTION_DECODE : ids[i] == 200002 ? "barcode_string" : "";
        }
        return values;
    }
}
