// Plain stand-in for a host SDK that is not rebuilt: the iFlytek speech SDK (com.iflytek.cloud),
// written from the app's call. createUtility starts no speech engine.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
