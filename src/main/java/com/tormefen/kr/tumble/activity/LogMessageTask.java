/*
 * A Runnable that, when run, appends the message fixed at construction to the file log through
 * FileLogger.
 */
package com.tormefen.kr.tumble.activity;

import com.apptools.lib.common.storage.FileLogger;

class LogMessageTask implements Runnable {
    final EcoDrivingActivity activity;
    private final String message;

    LogMessageTask(EcoDrivingActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public void run() {
        FileLogger.appendLog(this.message);
    }
}
