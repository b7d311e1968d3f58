// Stand-in for the okhttputils library (com.lzy.okhttputils), written from the app's calls: the
// parameters and files of one request.
package com.lzy.okhttputils.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class HttpParams {
    /** A key set again replaces its value. */
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, List<File>> fileParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) urlParamsMap.put(key, value);
    }

    public void putFiles(String key, List<File> files) {
        if (key == null || files == null) return;
        if (!fileParamsMap.containsKey(key)) fileParamsMap.put(key, new ArrayList<>());
        fileParamsMap.get(key).addAll(files);
    }

    @Override
    public String toString() {
        return urlParamsMap + (fileParamsMap.isEmpty() ? "" : " " + fileParamsMap);
    }
}
