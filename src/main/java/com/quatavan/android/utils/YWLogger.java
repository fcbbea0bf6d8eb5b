/*
 * Writes debug, warning and error messages to logcat, and tags each one with the calling source
 * file, line and method plus AppConfig's log label, found by walking the current thread's stack.
 * Debug output, error output and stack tracing happen only when AppConfig reports debug mode;
 * warnings are always written. Messages longer than 4000 characters are split across several log
 * calls of at most that size.
 */
package com.quatavan.android.utils;

import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.Log;

import com.quatavan.android.core.AppConfig;

import java.util.Arrays;
import java.util.Locale;

@Keep
public final class YWLogger {

    // 包名头
    private static String packagePrefix;

    static {
        // For this class's name, "com.quatavan.android.utils.YWLogger", the prefix becomes
        // "com.quatavan.android".
        String className = YWLogger.class.getName();
        packagePrefix = className.substring(0, className.indexOf("android") + "android".length());
    }

    /**
     * 调用线
     *
     * @param index 调用的StackTrace数组下标
     * @return 调用线信息
     */
    private static String callerTag(int index) {
        // Frames outside the SDK package return "continue", and an index past the end of the stack
        // returns "outOfRange"; track reads these markers to decide whether to skip a frame or
        // stop.
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        if (index >= stack.length) {
            return "outOfRange";
        }
        StackTraceElement caller = stack[index];
        String className = YWUtils.fmtNull(caller.getClassName());
        if (!className.startsWith(packagePrefix)) {
            return "continue";
        }

        String callerCode = caller.getFileName();
        if (YWUtils.isEmpty(callerCode)) {
            // A frame without a file name still gets a tag, with placeholders for file, line and
            // method.
            return String.format("(Null:NaN)[null,%s]", AppConfig.getLogLabel());
        }
        return String.format(Locale.getDefault(), "(%s:%d)[%s,%s]",
                callerCode,
                caller.getLineNumber(),
                caller.getMethodName(),
                AppConfig.getLogLabel());
    }

    @Keep
    public static void track() {
        if(AppConfig.isDebug()) {
            int size = Thread.currentThread().getStackTrace().length;
            // Starts past the stack-lookup frames, callerTag and track itself, then joins each SDK
            // frame's tag with "<" from the immediate caller outward; each skipped frame raises
            // the loop bound by one.
            int start = 4;
            StringBuilder track = new StringBuilder();
            String frameTag;
            for(int i = start; i < size; i++) {
                frameTag = callerTag(i);
                if(TextUtils.equals(frameTag, "continue")) {
                    size++;
                    continue;
                }
                if(TextUtils.equals(frameTag, "outOfRange")) {
                    break;
                }
                track.append(frameTag).append("<");
            }
            Log.d(callerTag(start), track.toString());
        }
    }

    @Keep
    public static void d(String message, Object... args) {
        if (AppConfig.isDebug()) {
            // Index 4 skips the stack-lookup frames, callerTag and d itself, so the tag names d's
            // caller.
            String tag = callerTag(4);
            for(int i = 0; i < args.length; i++) {
                // Array arguments become their element lists before formatting, so %s prints the
                // contents and not an array reference.
                if(args[i] instanceof Object[]) {
                    args[i] = Arrays.toString((Object[])args[i]);
                }
            }
            message = String.format(YWUtils.fmtNull(message), args);

            int MAX_SIZE = 4000;
            if (YWUtils.isEmpty(message)) { // 空的消息，就简单打印一下吧。
                Log.d(tag, "...");
            } else if (message.length() <= MAX_SIZE) { // 长度小于等于限制直接打印
                Log.d(tag, message);
            } else {
                // Example: a 9000-character message is logged as characters 0–3999, 4000–7999 and
                // 8000–8999.
                for (int i = 0; i < message.length(); i += MAX_SIZE) {
                    if (i + MAX_SIZE < message.length()) {
                        Log.d(tag, message.substring(i, i + MAX_SIZE));
                    } else {
                        Log.d(tag, message.substring(i));
                    }
                }
            }
        }
    }

    /**
     * 警告性的信息
     */
    @Keep
    public static void w(Throwable thr) {
        w(thr, "");
    }

    /**
     * 警告性的信息
     */
    @Keep
    public static void w(Throwable thr, String message, Object... args) {
        String tag = callerTag(4);
        for(int i = 0; i < args.length; i++) {
            if(args[i] instanceof Object[]) {
                args[i] = Arrays.toString((Object[])args[i]);
            }
        }
        message = String.format(YWUtils.fmtNull(message), args);
        // The throwable's message is appended after ": " only when the formatted message fits in
        // one call; longer messages are chunked without it. With an empty message, only the
        // throwable's text is logged.
        String thrMessage = YWUtils.isEmpty(thr) ? "..." : thr.getMessage();
        if (YWUtils.isNotEmpty(message)) {
            int MAX_SIZE = 4000;
            if (message.length() <= MAX_SIZE) { // 长度小于等于限制直接打印
                Log.w(tag, message + ": " + thrMessage);
            } else {
                for (int i = 0; i < message.length(); i += MAX_SIZE) {
                    if (i + MAX_SIZE < message.length()) {
                        Log.w(tag, message.substring(i, i + MAX_SIZE));
                    } else {
                        Log.w(tag, message.substring(i));
                    }
                }
            }
        } else {
            Log.w(tag, thrMessage);
        }
    }

    /**
     * 错误信息
     */
    @Keep
    public static void e(Throwable thr) {
        e(thr, "");
    }

    /**
     * 错误信息
     */
    @Keep
    public static void e(Throwable thr, String message, Object... args) {
        if (AppConfig.isDebug()) {
            String tag = callerTag(4);
            for(int i = 0; i < args.length; i++) {
                if(args[i] instanceof Object[]) {
                    args[i] = Arrays.toString((Object[])args[i]);
                }
            }
            message = String.format(YWUtils.fmtNull(message), args);

            if (YWUtils.isNotEmpty(message)) {

                int MAX_SIZE = 4000;
                if (message.length() <= MAX_SIZE) { // 长度小于等于限制直接打印
                    Log.e(tag, message);
                } else {
                    for (int i = 0; i < message.length(); i += MAX_SIZE) {
                        if (i + MAX_SIZE < message.length()) {
                            Log.e(tag, message.substring(i, i + MAX_SIZE));
                        } else {
                            Log.e(tag, message.substring(i));
                        }
                    }
                }
            } else {
                Log.e(tag, "...");
            }
            // The stack trace is printed through printStackTrace, which writes to standard error
            // and not through Log.e.
            if (YWUtils.isNotEmpty(thr)) {
                thr.printStackTrace();
            }
        }
    }
}
