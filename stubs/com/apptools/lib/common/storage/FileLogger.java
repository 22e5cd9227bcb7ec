/*
 * Stand-in for the in-house file logger (no published library has it): appends timestamped
 * lines to tumble2.log in the system temp folder, or the file the "tumble.log.file" property names.
 */
package com.apptools.lib.common.storage;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Date;

public final class FileLogger {
    private FileLogger() {
    }

    public static synchronized void appendLog(String line) {
        String path = System.getProperty("tumble.log.file",
                System.getProperty("java.io.tmpdir") + "/tumble2.log");
        try (Writer out = new FileWriter(path, true)) {
            out.write(new Date() + " " + line + "\n");
        } catch (IOException e) {
            android.util.Log.w("FileLogger", e);
        }
    }
}
