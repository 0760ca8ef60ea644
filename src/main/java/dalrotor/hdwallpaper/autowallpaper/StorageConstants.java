/*
 * Turns a file's length and modification time into short display strings; getFileDetails builds on
 * formatFileSize, which picks B, KB or MB using 1024 as the step.
 */
package dalrotor.hdwallpaper.autowallpaper;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * File size and detail texts.
 */
public final class StorageConstants {

    public static String formatFileSize(File file) {
        long size = file.length();
        if (size < 1024) {
            return size + " B";
        }
        if (size < 1024 * 1024) {
            // For example, 1536 bytes prints as "1.5 KB"; Locale.US keeps the decimal separator a
            // dot on every device.
            return String.format(Locale.US, "%.1f KB", size / 1024f);
        }
        return String.format(Locale.US, "%.1f MB", size / (1024f * 1024f));
    }

    public static String getFileDetails(File file) {
        return "Size: " + formatFileSize(file) + "\nModified: " + DateFormat.getDateTimeInstance().format(new Date(file.lastModified()));
    }
}
