// Plain stand-in for a host SDK that is not rebuilt: the Cockroach crash guard (com.wanjian.cockroach),
// written from the app's calls: what the app is told when the guard catches a crash.
package com.wanjian.cockroach;

public abstract class ExceptionHandler {

    protected abstract void onUncaughtExceptionHappened(Thread thread, Throwable throwable);

    protected abstract void onBandageExceptionHappened(Throwable throwable);

    protected abstract void onEnterSafeMode();

    protected abstract void onMayBeBlackScreen(Throwable e);
}
