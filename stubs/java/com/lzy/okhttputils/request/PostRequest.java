// Stand-in for the okhttputils library (com.lzy.okhttputils), written from the app's calls: a POST
// whose body is the JSON given to postJson (the parameters then go in the query), a multipart form
// when files are added, or else a url-encoded form of the parameters.
package com.lzy.okhttputils.request;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest<PostRequest> {
    private static final MediaType JSON = MediaType.get("application/json;charset=utf-8");
    private static final MediaType STREAM = MediaType.get("application/octet-stream");
    private String json;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest postJson(String json) {
        this.json = json;
        return this;
    }

    public PostRequest addFileParams(String key, List<File> files) {
        params.putFiles(key, files);
        return this;
    }

    @Override
    protected Request.Builder requestBuilder() {
        if (json != null) {
            return new Request.Builder().url(urlWithParams()).post(RequestBody.create(JSON, json));
        }
        RequestBody body;
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> en : params.urlParamsMap.entrySet()) {
                form.add(en.getKey(), en.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> en : params.urlParamsMap.entrySet()) {
                multipart.addFormDataPart(en.getKey(), en.getValue());
            }
            for (Map.Entry<String, List<File>> en : params.fileParamsMap.entrySet()) {
                for (File file : en.getValue()) {
                    multipart.addFormDataPart(en.getKey(), file.getName(), RequestBody.create(STREAM, file));
                }
            }
            body = multipart.build();
        }
        return new Request.Builder().url(url).post(body);
    }
}
