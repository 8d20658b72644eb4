/*
 * Drives a repeating playback tick. start schedules a java.util.Timer task that reports position
 * and then advances it by period until it reaches duration, and then stops. Every listener
 * callback is posted to the main looper, so the counting runs on the timer thread while listeners
 * run on the UI thread. start and the tick task hold the instance lock. formatTime turns
 * millisecond values into clock text.
 */
package ru.zalrora.lib.base.ui;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Logger;

import ru.zalrora.lib.base.logger.LoggerManager;

public class PlaybackTimer {
    private Logger log = LoggerManager.getLogger(PlaybackTimer.class);

    private Timer timer;

    /**
     * All times are in milliseconds; position is the value the next tick reports.
     */
    private volatile long delay = 0, period = 0, duration = 0, position = 0, startPosition = 0;

    private Handler handler = new Handler(Looper.getMainLooper());

    private Listener listener;

    public PlaybackTimer(long delay, long period, long duration, Listener listener) {
        this.delay = delay;
        this.period = period;
        this.duration = duration;
        this.listener = listener;
    }

    /**
     * Rounds up to whole seconds, then picks the shortest form: 1500 gives 2 s and "0:02", 125000
     * gives "2:05", and 3725000 gives "1:02:05".
     */
    public static String formatTime(long forTime) {
        long min = forTime / 1000;
        long clearTime = forTime % 1000;
        if (clearTime > 0) min++;
        if (min == 0) return "0:00";
        if (min < 60) return String.format("0:%02d", min);
        if (min < 3600) {
            long m = min / 60;
            long s = min - m * 60;
            return String.format("%d:%02d", m, s);
        }

        long h = min / 3600;
        min = min - h * 3600;

        long m = min / 60;
        min = min - m * 60;

        return String.format("%d:%02d:%02d", h, m, min);
    }

    private void dispatchStart(long position) {
        if (listener != null) listener.onStart(position);
    }

    private void dispatchStop(long position) {
        if (listener != null) listener.onStop(position);
    }

    private PlaybackTimer stopTimer(boolean notify, boolean resetPosition) {
        if (timer != null) {
            timer.cancel();
            timer = null;
            // Copied before posting so onStop sees the position at stop time, not the zero that
            // resetPosition writes right after.
            long pos = position;
            if (notify) handler.post(() -> dispatchStop(pos));
        }
        if (resetPosition) position = 0;
        return this;
    }

    public boolean isRunning() {
        return timer != null;
    }

    public synchronized PlaybackTimer setPosition(long position) {
        this.position = position;
        return this;

    }

    /**
     * Continues from the stored position, which is 0 after stop unless setPosition was called.
     */
    public PlaybackTimer resume() {
        return start(this.position, this.delay, this.period, this.duration);
    }

    public synchronized PlaybackTimer start(long startPosition, long delay, long period, long duration) {
        this.delay = delay;
        this.period = period;
        this.duration = duration;
        this.startPosition = startPosition;
        position = startPosition;

        // Cancels any earlier timer without notifying and keeps the position just set, so a
        // restart fires no onStop.
        stopTimer(false, false);
        handler.post(() -> dispatchStart(startPosition));

        final Timer t = new Timer();
        timer = t;

        timer.schedule(new TimerTask() {
            private void reportTick(long position, long total) {
                if (listener != null) {
                    listener.onTick(position, total - position);
                }
            }

            @Override
            public void run() {
                synchronized (PlaybackTimer.this) {
                    // A task from a cancelled timer may already be running; comparing with t drops
                    // its tick.
                    if (timer != t) return;
                    long current = position;
                    handler.post(() -> reportTick(current, duration));
                    // Example: start 0, period 1000 and duration 3000 report 0, 1000, 2000 and
                    // 3000 (remaining 0), then stop with onStop(3000) and reset position to 0.
                    if (position >= duration) {
                        stop(true);
                    } else {
                        position += period;
                    }
                }
            }
        }, delay, period);

        return this;
    }

    public PlaybackTimer stop(boolean notify) {
        return stopTimer(notify, true);
    }


    public interface Listener {
        void onTick(long playbackPosition, long remainingTime);

        void onStop(long playbackPosition);

        void onStart(long playbackPosition);
    }

}
