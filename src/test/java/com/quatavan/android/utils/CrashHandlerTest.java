/*
 * Checks that the handler installed by CrashHandler.init writes a report to the brcrash folder and
 * then ends the process with status 1. A security manager turns that exit into an exception so the
 * test survives it.
 */
package com.quatavan.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.privevia.sdk.SdkReset;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    @SuppressWarnings("removal")
    public void uncaughtExceptionWritesReportThenExits() throws Exception {
        SdkReset.startGame();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        CrashHandler.getInstance().init("test");
        // checkPermission allows everything, so only the exit is intercepted; checkExit throws
        // with the status in its message.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // Calling the installed default handler directly plays out an uncaught exception on
            // the current thread.
            Thread.getDefaultUncaughtExceptionHandler()
                    .uncaughtException(Thread.currentThread(), new RuntimeException("boom"));
            fail("the app was not ended");
        } catch (SecurityException exit) {
            assertEquals("exit 1", exit.getMessage());
        } finally {
            System.setSecurityManager(null);
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        File[] reports = new File(YWUtils.getExternalDir(), "brcrash").listFiles();
        assertEquals(1, reports.length);
        String report = new String(Files.readAllBytes(reports[0].toPath()), "UTF-8");
        assertTrue(report, report.contains("boom"));
        assertTrue(report, report.contains("SDK_CHANNEL"));
    }
}
