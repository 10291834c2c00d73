/*
 * Reads the system build.prop file into a Properties object and exposes lookups over it.
 * getInstance caches one loaded copy, while newInstance reads the file again on each call.
 */
package com.bratenor.readnote2.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class BuildProp {
    private static BuildProp instance;
    private final Properties properties;

    private BuildProp() throws IOException {
        this.properties = new Properties();
        // Environment.getRootDirectory() is the system partition root, so this reads its
        // build.prop; any IOException reaches the caller.
        this.properties.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
    }

    public static BuildProp getInstance() throws IOException {
        // If loading throws, instance stays null and the next call tries again.
        if (BuildProp.instance == null) {
            BuildProp.instance = new BuildProp();
        }
        return BuildProp.instance;
    }

    public static BuildProp newInstance() throws IOException {
        return new BuildProp();
    }

    public boolean hasKey(final Object key) {
        return this.properties.containsKey(key);
    }

    public boolean hasValue(final Object value) {
        return this.properties.containsValue(value);
    }

    /**
     * keySet, values and entrySet return the Properties object's own collections rather than
     * copies.
     */
    public Set<Object> keySet() {
        return this.properties.keySet();
    }

    public Enumeration<Object> keyEnumeration() {
        return this.properties.keys();
    }

    public int size() {
        return this.properties.size();
    }

    public Collection<Object> values() {
        return this.properties.values();
    }

    public Set<Map.Entry<Object, Object>> entrySet() {
        return this.properties.entrySet();
    }

    public boolean isEmpty() {
        return this.properties.isEmpty();
    }

    public String getProperty(final String property) {
        return this.properties.getProperty(property);
    }

    /**
     * Returns defValue when the key is absent.
     */
    public String getPropertyOrDefault(final String property, final String defValue) {
        return this.properties.getProperty(property, defValue);
    }
}
