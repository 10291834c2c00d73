/*
 * Every method catches IOException and reports failure through its return value, null for reads
 * and false for creates and writes, so callers never need a try block.
 */
package com.pritedor.core.utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Whole-file text reads and writes in UTF-8.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /** Returns null when the file is missing or unreadable. */
    public static String readFile(String path) {
        try {
            File file = new File(path);
            // A directory or a missing path gives null without reading anything.
            return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean createFile(String dir, String name) {
        try {
            File folder = new File(dir);
            // The mkdirs result is ignored; if the folder is missing, createNewFile throws and the
            // method returns false.
            folder.mkdirs();
            File file = new File(folder, name);
            // An existing file counts as success and is left untouched.
            return file.exists() || file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean writeFile(String path, String content) {
        try {
            // Replaces any existing content; a missing parent folder causes an IOException, so the
            // method returns false.
            Files.write(new File(path).toPath(), content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
