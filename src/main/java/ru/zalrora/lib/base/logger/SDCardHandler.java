/*
 * A java.util.logging handler that appends formatted records as UTF-8 text to a file named
 * fileName in the app cache directory. The file opens at construction when enabled, and is
 * reopened lazily by publish or on lifecycle ON_START. It closes one second after ON_STOP. All
 * instances share one static formatter, which writes a timestamped line plus any stack trace.
 * Nothing is flushed per record; buffered text reaches the file on flush or close. When enabled is
 * false, no file is ever opened and publish only logs a skip message.
 */
package ru.zalrora.lib.base.logger;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import ru.zalrora.lib.base.logger.target.LogTarget;

public class SDCardHandler extends Handler implements LifecycleObserver {

    private static final String TAG = "SDCardHandler";

    /**
     * The no-argument constructor binds to the Looper of the constructing thread, which is where
     * the delayed close later runs.
     */
    android.os.Handler handler = new android.os.Handler();

    /**
     * True only after the stream was created successfully; close and open failures reset it, so
     * the next publish retries.
     */
    private boolean opened = false;

    private OutputStreamWriter writer;

    private Context context;

    private String fileName;

    private LogTarget target;

    private boolean enabled = true;

    public SDCardHandler(Context context, String fileName, boolean enabled, LogTarget target) {
        super();
        this.enabled = enabled;
        this.context = context;
        this.fileName = fileName;
        this.target = target;
        // With enabled true the file is created or opened for append right here, before any record
        // arrives.
        open();
    }

    /**
     * Produces "<timestamp> [loggerName - LEVEL] message" ending in CRLF, e.g. "[2mem.Main - INFO]
     * hi". It uses the raw getMessage, so "{0}"-style parameters are not substituted.
     */
    private static final Formatter formatter = new Formatter() {
        private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

        @Override
        public String format(LogRecord record) {

            Throwable throwable = record.getThrown();

            String msg =
                    dateFormat.format(new Date(record.getMillis()))
                            + " [" + record.getLoggerName() + " - " + record.getLevel().getName() + "] "
                            + record.getMessage() + "\r\n";
            if (throwable != null) {
                // The header goes straight into sw; the trace goes through pw over the same sw.
                // flush pushes pw's output through before toString.
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                sw.write(msg);
                throwable.printStackTrace(pw);
                pw.write("\r\n");
                pw.flush();
                return sw.toString();
            }
            return msg;
        }
    };

    /**
     * Swallows close errors. The finally block always clears writer and opened, so a later open or
     * publish starts a fresh stream.
     */
    public void close() {
        Log.d(TAG, "close");

        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ex) {
            } finally {
                writer = null;
                opened = false;
            }
        }
    }

    public void flush() {
        if (writer != null) {
            try {
                writer.flush();
            } catch (IOException exFlush) {
                Log.w(TAG, "Internal error in the sd-card log flush().", exFlush);
            }
        }
    }

    /**
     * The pending close is not cancelled by a later ON_START. A start within the second finds
     * opened still true, and the close then runs anyway. The next publish reopens the file.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        handler.postDelayed(this::close, 1000);
    }

    /**
     * Returns early when disabled or already open. Append mode keeps earlier content across
     * reopenings.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void open() {
        if (!enabled) return;
        if (opened) return;
        Log.d(TAG, "open");
        // Reinstalled on every open, so a formatter set from outside is replaced whenever the file
        // reopens.
        setFormatter(formatter);
        File logFile = new File(context.getCacheDir(), fileName);
        try {
            writer = new OutputStreamWriter(new FileOutputStream(logFile, true), "utf-8");
            opened = true;
        } catch (Exception ex) {
            opened = false;
            Log.w(TAG, "Internal error in the sd-card log constructor.", ex);
        }
    }

    /**
     * Does not consult isLoggable, so every record delivered here is written. A failed write is
     * logged to logcat and that record is dropped.
     */
    @Override
    public void publish(LogRecord record) {
        if (!enabled) {
            Log.d(TAG, "publish skipped !enabled");
            return;
        }
        open();
        if (opened) {
            try {
                String msg;
                msg = getFormatter().format(record);
                writer.write(msg);
            } catch (Exception ex) {
                Log.d(TAG, "publish skipped " + "exc");
                Log.w(TAG, "Internal error in the sd-card log publish().", ex);
                return;
            }
        } else {
            Log.d(TAG, "publish skipped");
        }
    }

}
