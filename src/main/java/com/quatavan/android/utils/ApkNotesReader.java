/*
 * Returns the APK's zip comment, or null when it has none; try-with-resources closes the file.
 */
package com.quatavan.android.utils;

import android.content.Context;

import java.io.IOException;
import java.util.zip.ZipFile;

/**
 * 读取 APK 注释（zip comment）
 */
class ApkNotesReader {

    static String read(Context context) throws IOException {
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            return apk.getComment();
        }
    }
}
