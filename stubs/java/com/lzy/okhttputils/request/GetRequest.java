// Stand-in for the okhttputils library (com.lzy.okhttputils), written from the app's calls: a GET
// with its parameters in the query.
package com.lzy.okhttputils.request;

import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request.Builder requestBuilder() {
        return new Request.Builder().url(urlWithParams()).get();
    }
}
