/*
 * Writes to the Android log under one tag. info and error are channels fixed to their levels, and
 * the methods with more arguments join them into the message with commas before logging.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.util.Log;

/** A log with one channel per level; each line goes to the Android log under the tag. */
public final class Logger {
    public final String tag;
    public final Channel info = new Channel(Log.INFO);
    public final Channel error = new Channel(Log.ERROR);

    public Logger(String tag) {
        this.tag = tag;
    }

    /** Writes messages at one level, each followed by its arguments. */
    public final class Channel {
        public final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, tag, message);
        }

        public void logWithTwoArgs(String message, Object first, Object second) {
            log(message + ": " + first + ", " + second);
        }

        public void logWithThreeArgs(String message, Object first, Object second, Object third) {
            // Folds the third argument into the second: logWithThreeArgs("open", "a", 1, true)
            // prints "open: a, 1, true".
            logWithTwoArgs(message, first, second + ", " + third);
        }
    }
}
