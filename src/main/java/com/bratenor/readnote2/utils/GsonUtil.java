/*
 * Parses JSON text into an object of the given class with fastjson, turning any runtime parse
 * failure into null.
 */
package com.bratenor.readnote2.utils;

import com.alibaba.fastjson.JSON;

/**
 * JSON text to a bean; null when the text is not JSON of that shape.
 */
public final class GsonUtil {
    private GsonUtil() {
    }

    public static <T> T GsonToBean(String json, Class<T> cls) {
        try {
            return JSON.parseObject(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
