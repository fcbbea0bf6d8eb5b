/* Stand-in for the repackaged Hume channel reader: the channel is the text of the zip entry META-INF/hume_channel in the app's APK. */
package com.brplug.bytedance.hume.readapk;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class HumeSDK {

    private static final String ENTRY = "META-INF/hume_channel";

    private HumeSDK() {
    }

    /** Returns the channel text, or null when the APK or the entry is missing. */
    public static String getChannel(Context context) {
        if (context == null || context.getPackageCodePath() == null) {
            return null;
        }
        File apk = new File(context.getPackageCodePath());
        if (!apk.isFile()) {
            return null;
        }
        try (ZipFile zip = new ZipFile(apk)) {
            ZipEntry entry = zip.getEntry(ENTRY);
            if (entry == null) {
                return null;
            }
            try (InputStream in = zip.getInputStream(entry)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8).trim();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
