/* Stand-in for OkGo's request parameters (see com.lzy.okgo.OkGo): files sent as multipart parts. */
package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class HttpParams {
    public final LinkedHashMap<String, List<File>> fileParamsMap = new LinkedHashMap<>();

    public void putFileParams(String key, List<File> files) {
        if (key == null || files == null) return;
        List<File> list = fileParamsMap.get(key);
        if (list == null) {
            list = new ArrayList<>();
            fileParamsMap.put(key, list);
        }
        list.addAll(files);
    }
}
