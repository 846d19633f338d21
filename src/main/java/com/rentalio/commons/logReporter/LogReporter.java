/*
 * Lazily created singleton that implements ILogger on top of Android's Log. Only warn writes to
 * the log, and only while debugMode and logEnabled are both true; both start as true. The
 * three-argument error prints the Throwable's stack trace; debug, info, the two-argument error and
 * setLogLevel do nothing.
 */
package com.rentalio.commons.logReporter;

import android.util.Log;

public class LogReporter implements ILogger {

    private static LogReporter instance;

    private LogReporter() {
        ELogLevel logLevel = ELogLevel.NONE;
        this.debugMode = true;
        this.logEnabled = true;
    }

    public static LogReporter getInstance() {
        if (instance == null) {
            instance = new LogReporter();
        }
        return instance;
    }

    private boolean debugMode;
    private boolean logEnabled;

    public void enableLog(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }


    public void setLogLevel(ELogLevel level) {
    }

    @Override
    public void debug(String tag, String msg) {
    }

    public void error(String tag, String msg) {

    }

    @Override
    public void error(String tag, String msg, Throwable tr) {

        // This runs whatever debugMode and logEnabled hold, and a null Throwable prints nothing.
        if (tr != null)
            tr.printStackTrace();

    }

    @Override
    public void info(String tag, String msg) {

    }

    @Override
    public void warn(String tag, String msg) {
        // Both flags must be true, so setting either one to false silences warnings.
        if (debugMode && logEnabled) {
            Log.w(tag, msg);
        }
    }
}
