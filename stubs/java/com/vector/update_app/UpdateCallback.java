// Stand-in for the UpdateAppUtils library (com.vector.update_app), written from the app's calls: the
// steps of an update check that the app fills in.
package com.vector.update_app;

public abstract class UpdateCallback {

    protected abstract UpdateAppBean parseJson(String json);

    protected abstract void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager);

    public abstract void noNewApp(String error);

    public abstract void onBefore();

    public abstract void onAfter();
}
