/*
 * Appends timestamped lines and exception stack traces to one file under external storage, through
 * a singleton that is created on first use. Every public method is static synchronized on the
 * class, so file access and the shared SimpleDateFormat, which is not thread-safe, are used by one
 * thread at a time. write and writeException create the instance themselves if needed, and they
 * retry creating the file for as long as that has not succeeded.
 */
package com.privodex.game.master;

import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileLogger {
    private static FileLogger instance;
    private File logFile;
    private boolean fileReady;

    private static final String LOG_PATH = Environment.getExternalStorageDirectory().getPath() + "/dragongo_log.file";
    private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ");
    /**
     * 1 MiB (1,048,576 bytes); once the file is larger than this, the next write truncates it
     * instead of appending.
     */
    private static final long MAX_LOG_SIZE = 1024 * 1024;

    public static synchronized FileLogger getInstance() {
        if (FileLogger.instance == null) {
            FileLogger.instance = new FileLogger();
            FileLogger.instance.createLogFile();
        }
        return FileLogger.instance;
    }

    /**
     * fileReady becomes true when the file already exists or createNewFile succeeds; after an
     * IOException it stays false, so the next write tries again.
     */
    private void createLogFile() {
        logFile = new File(LOG_PATH);
        if (!logFile.exists()) {
            try {
                fileReady = logFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            fileReady = true;
        }
    }

    public static synchronized void write(String content) {
        if (instance == null) {
            instance = new FileLogger();
        }
        if (!instance.fileReady) {
            instance.createLogFile();
        }

        // File.length returns 0 for a missing file, so appending is chosen; a 1,048,577-byte file
        // gives false, and FileWriter then starts the file over.
        boolean appendMode = instance.logFile.length() <= MAX_LOG_SIZE;
        try {
            BufferedWriter writer = new BufferedWriter(
                    new FileWriter(instance.logFile, appendMode));
            try {
                writer.append(DATE_FORMAT.format(new Date()));
                writer.append(content);
                writer.newLine();
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static synchronized void writeException(Throwable throwable) {
        if (instance == null) {
            instance = new FileLogger();
        }
        if (!instance.fileReady) {
            instance.createLogFile();
        }

        boolean appendMode = instance.logFile.length() <= MAX_LOG_SIZE;
        try {
            BufferedWriter writer = new BufferedWriter(
                    new FileWriter(instance.logFile, appendMode));
            try {
                writer.append(DATE_FORMAT.format(new Date()));
                PrintWriter printer = new PrintWriter(writer);
                throwable.printStackTrace(printer);
                writer.newLine();
                // Closing the PrintWriter also closes the BufferedWriter beneath it; the close in
                // finally then has no further effect.
                printer.close();
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
