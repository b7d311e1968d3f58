// Stand-in for the Umeng push and analytics SDK (a host service, not rebuilt): the served SDK fails
// bytecode verification under Robolectric. Written from the app's calls; it sends and receives nothing.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
