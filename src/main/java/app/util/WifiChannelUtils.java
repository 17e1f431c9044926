/*
 * Converts Wi-Fi frequencies in MHz to channel numbers and band names. On API 32 and later the
 * platform's ScanResult converter does the work; below that, getBand picks the branch.
 */
package app.util;

import android.net.wifi.ScanResult;
import android.os.Build;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class WifiChannelUtils {
    public static final int[] CHANNEL_NUMBERS = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13};
    public static final int[] CHANNEL_FREQUENCIES = {2412, 2417, 2422, 2427, 2432, 2437, 2442, 2447, 2452, 2457, 2462, 2467, 2472};

    public static int frequencyToChannel(int frequency) {
        if (Build.VERSION.SDK_INT >= 32) {
            return ScanResult.convertFrequencyMhzToChannelIfSupported(frequency);
        }
        // A frequency outside all three ranges also lands here, because getBand falls back to 1.
        // For example, 900 finds no table entry and yields 0, and so does 2484.
        if (getBand(frequency) == 1) {
            Map<Integer, Integer> map = new HashMap<>(16);
            for (int i = 0; i < CHANNEL_NUMBERS.length; i++) {
                map.put(CHANNEL_FREQUENCIES[i], CHANNEL_NUMBERS[i]);
            }
            return map.getOrDefault(frequency, 0);
        }
        if (getBand(frequency) == 2) {
            // For example, 5180 gives (5180 - 5000) / 5 = 36.
            return (frequency - 5000) / 5;
        }
        if (getBand(frequency) != 3) {
            return 0;
        }
        return app.helpers.CommonHelpers.divideOffset(frequency, 5945, 5, 1);
    }

    /**
     * Returns 1, 2 or 3 for the ranges that getBandName labels 2.4G, 5G and 6G; any other value
     * returns 1.
     */
    public static int getBand(int i) {
        if (i >= 2401 && i <= 2483) {
            return 1;
        }
        if (i >= 5170 && i <= 5835) {
            return 2;
        }
        if (i >= 5945 && i <= 7105) {
            return 3;
        }
        return 1;
    }

    public static String getBandName(int i) {
        if (i >= 2401 && i <= 2483) {
            return "2.4G";
        }
        if (i >= 5170 && i <= 5835) {
            return "5G";
        }
        if (i >= 5945 && i <= 7105) {
            return "6G";
        }
        return "2.4G";
    }

    public static String stripQuotes(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // Only strings longer than two characters that start and end with a double quote are
        // passed on. A bare pair of quotes comes back unchanged.
        if (str.startsWith("\"") && str.endsWith("\"") && str.length() > 2) {
            return app.format.CodeUtils.substringTrimmed(1, 1, str);
        }
        return str;
    }
}
