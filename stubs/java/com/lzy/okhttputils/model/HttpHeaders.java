// Stand-in for the okhttputils library (com.lzy.okhttputils), written from the app's calls: request
// headers, sent with every request once added as common headers.
package com.lzy.okhttputils.model;

import java.util.LinkedHashMap;

public class HttpHeaders {
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) headersMap.put(key, value);
    }

    public void putAll(HttpHeaders headers) {
        headersMap.putAll(headers.headersMap);
    }
}
