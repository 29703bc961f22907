/*
 * Formats durations and byte counts as short display strings, using US digits.
 */
package com.i.video.recorder.util;

import java.util.Locale;

public class FormatUtils {

    /**
     * m:ss, or h:mm:ss from an hour on.
     */
    public static String formatDuration(long millis) {
        // Truncates to whole seconds: 3,725,900 ms gives 1:02:05, and 65,000 ms gives 1:05.
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        long minutes = seconds / 60 % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds % 60);
    }

    /**
     * B, KB, MB or GB with one decimal.
     */
    public static String formatSize(long bytes) {
        String[] units = {"B", "KB", "MB", "GB"};
        double size = bytes;
        int unit = 0;
        // Divides by 1024 until the value is below 1024 or the unit is GB, so 1,572,864 gives 1.5
        // MB and anything larger stays in GB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", size, units[unit]);
    }
}
