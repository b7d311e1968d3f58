// Plain stand-in for a host library that is not rebuilt: the Cockroach crash guard
// (com.wanjian.cockroach), written from the app's call. The original keeps the main loop running
// after a crash and reports it to the handler; the stand-in installs nothing, so a crash stays a crash
// (as in the app's debug builds, which skip the guard).
package com.wanjian.cockroach;

import android.content.Context;

public class Cockroach {

    public static void install(Context context, ExceptionHandler handler) {
    }
}
