// Stand-in for the okhttputils library (com.lzy.okhttputils), written from the app's calls: hands
// the response body to onResponse as a String.
package com.lzy.okhttputils.callback;

import okhttp3.Response;

public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String parseNetworkResponse(Response response) throws Exception {
        return response.body().string();
    }
}
