/*
 * Turns ping output into one latency figure. readLines reads the stream as UTF-8 lines through a
 * LimitedInputStream, parseTimes collects each value found between "time=" and "ms" as a double,
 * and averageLatency sorts those values and averages them after dropping the largest.
 */
package app.util;

import app.log.Logger2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public abstract class PingUtils {
    public static double averageLatency(ArrayList<Double> times) {
        if (times.isEmpty()) {
            return -1.0;
        }
        // Sorts the caller's list in place, so the caller sees it reordered afterwards.
        times.sort(DoubleComparator.INSTANCE);

        // Return min if only 1 value
        if (times.size() == 1) {
            return times.get(0);
        }

        // Return min if only 2 values
        if (times.size() == 2) {
            return times.get(0);
        }

        // Drop the two highest values (last elements after sorting)
        List<Double> filtered = new ArrayList<>(times.subList(0, times.size() - 2));
        double sum = 0;
        for (double time : filtered) {
            sum += time;
        }
        // For example, times 10, 40, 11, 30, 12 sort to 10, 11, 12, 30, 40; 30 and 40 are dropped
        // and the mean of the rest is 11.0.
        double avgValue = sum / filtered.size();
        BigDecimal bigDecimal = BigDecimal.valueOf(avgValue);
        // Keeps one decimal with ties rounded down: 11.25 becomes 11.2, while 11.26 becomes 11.3.
        bigDecimal = bigDecimal.setScale(1, RoundingMode.HALF_DOWN);
        return bigDecimal.doubleValue();
    }

    public static void parseTimes(ArrayList<Double> list, ArrayList<String> arrayList) {
        for (String line : arrayList) {
            try {
                if (line.contains("time=")) {
                    // Extract the value between "time=" and "ms"
                    int timeIndex = line.indexOf("time=");
                    int msIndex = line.indexOf("ms");
                    // indexOf finds the first "ms", so a line where "ms" comes before "time="
                    // fails this check and is skipped. For example, "seq=1 time=12.3 ms" yields
                    // "12.3 ", which parseDouble accepts because it ignores trailing whitespace.
                    if (timeIndex + 5 <= msIndex) {
                        String timeStr = line.substring(timeIndex + 5, msIndex);
                        double value = Double.parseDouble(timeStr);
                        list.add(value);
                    }

                }
            } catch (NumberFormatException e) {
                // A malformed number skips only that line, and the loop goes on.
                Logger2.error("PingUtils", "handleTimeList error!");
            }
        }
    }

    public static ArrayList<String> readLines(InputStream in) {
        ArrayList<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new LimitedInputStream(in), StandardCharsets.UTF_8), 2048)) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (IOException e) {
            // Any IOException, including the size-limit one from LimitedInputStream, leaves
            // unchecked and unwrapped.
            throw sneakyThrow(e);
        }
        return lines;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
