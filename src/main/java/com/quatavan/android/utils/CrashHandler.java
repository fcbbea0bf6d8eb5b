/*
 * Replaces the process-wide default uncaught exception handler so that a crash shows a toast,
 * writes a report file and then ends the app. init installs the handler; on a crash,
 * uncaughtException calls saveCrashInfo, which creates the file through createCrashFile and fills
 * it through writeCrashReport with the time, SDK and app versions, every Build field and the stack
 * trace. The handler that was the default when this class loaded is kept and is called only when
 * no report is attempted.
 */
package com.quatavan.android.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import com.quatavan.android.R;
import com.quatavan.android.core.ActivityResultRouter;
import com.quatavan.android.core.AppConfig;
import com.quatavan.android.core.AppContext;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Created when the class loads, so defaultHandler is the handler that was installed at that
     * moment, before init replaces it.
     */
    private static CrashHandler instance = new CrashHandler();

    private String                                 crashTag;
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Set once a report has been written; after that, a later crash returns at once without any
     * handling.
     */
    private boolean                        crashSaved  = false;

    public static CrashHandler getInstance() {
        return instance;
    }

    private CrashHandler() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public void init(String tag) {
        // Must run before any crash for reports to be written; crashTag is stored here but not
        // read by this class.
        Thread.setDefaultUncaughtExceptionHandler(this);
        crashTag = tag;
    }

    private String createLogFileName() {
        // Minute resolution: a second crash in the same minute gets the same name, and
        // createCrashFile deletes the older file first.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm", Locale.getDefault());
        return simpleDateFormat.format(new Date()) + ".log";
    }

    public File createCrashFile() throws IOException {
        File dir = new File(YWUtils.getExternalDir(), "brcrash");
        if (!dir.exists() && !dir.mkdirs()) throw new IOException(dir.getAbsolutePath());
        File log = new File(dir, createLogFileName());
        // An existing file is deleted and then a new one is created; a failure of either step
        // throws with the file's path.
        if ((log.exists() && !log.delete()) || (!log.exists() && !log.createNewFile())) throw new IOException(log.getAbsolutePath());
        return log;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        if (this.crashSaved) return;
        e.printStackTrace();
        // saveCrashInfo returns false only for a null or empty throwable, so the previous handler
        // is used just in that case and when one exists; in every other case the app's activities
        // are finished and the process is killed with status 1.
        if (!saveCrashInfo(e) && YWUtils.isNotEmpty(defaultHandler)) defaultHandler.uncaughtException(t, e);
        else {
            ActivityResultRouter.getInstance().finishAll();
            Process.killProcess(Process.myPid());
            System.exit(1);
        }
    }

    private boolean saveCrashInfo(Throwable e) {
        if (YWUtils.isEmpty(e)) return false;
        // The toast is requested before any file work, so it is shown even if writing the report
        // then fails.
        YWUtils.shortToast(AppContext.getContext().getString(R.string.quatavan_game_crashed));
        PrintWriter writer = null;
        try {
            File file = createCrashFile();
            //noinspection IOResourceOpenedButNotSafelyClosed
            writer = new PrintWriter(file);
            writeCrashReport(writer, e);
            handleCrashFile(file);
            this.crashSaved = true;
        } catch (Throwable error) {
            // Any failure while creating or writing the file is logged here; the method still
            // returns true, so the process is ended in the same way.
            YWLogger.e(error, "Failed to save crash info");
        } finally {
            // Closes the writer on every path, including when createCrashFile threw and writer is
            // still null.
            YWUtils.closeQuality(writer);
        }
        return true;
    }

    @SuppressWarnings({"ResultOfMethodCallIgnored", "ConstantConditions"})
    private void writeCrashReport(PrintWriter writer, Throwable e) throws Throwable {
        Context context = AppContext.getContext();
        // May throw if the package cannot be found; that exception leaves this method and is
        // caught in saveCrashInfo.
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String time = simpleDateFormat.format(new Date());
        writer.print("DATETIME : ");
        writer.println(time);
        writer.print("SDK_VERSION_CODE : ");
        writer.println(939);
        writer.print("SDK_VERSION_NAME : ");
        writer.println("9.3.9");
        writer.print("SDK_CHANNEL : ");
        writer.println(AppConfig.getChannel());
        writer.print("PACKAGE : ");
        writer.println(info.packageName);
        writer.print("GAME_NAME : ");
        writer.println(YWUtils.getAppName());
        writer.print("VERSION_CODE : ");
        writer.println(info.versionCode);
        writer.print("VERSION_NAME : ");
        writer.println(info.versionName);
        try {
            // Reads every static field of Build by reflection; array fields such as the ABI list
            // are printed through Arrays.toString.
            Field[] fields = Build.class.getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                writer.print(field.getName() + " : ");
                Object object = field.get(null);
                if (object instanceof Object[]) {
                    writer.println(Arrays.toString((Object[]) object));
                } else {
                    writer.println(object.toString());
                }
            }
        } catch (Throwable error) {
            YWLogger.e(error, "Device information acquisition error");
        }
        e.printStackTrace(writer);
    }

    private void handleCrashFile(File file) {
    }
}
