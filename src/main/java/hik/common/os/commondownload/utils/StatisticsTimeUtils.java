/*
 * Records start times per string key in a process-wide singleton and returns elapsed times against
 * them. The map is concurrent, so entries can be added and read from different threads.
 */
package hik.common.os.commondownload.utils;

import android.os.SystemClock;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StatisticsTimeUtils {
    
    public static class SingletonHolder {
        private static final StatisticsTimeUtils INSTANCE = new StatisticsTimeUtils();

        private SingletonHolder() {}
    }
    
    public static StatisticsTimeUtils getInstance() {
        return SingletonHolder.INSTANCE;
    }
    
    private final Map<String, Long> map = new ConcurrentHashMap<>();
    
    /**
     * The scan replaces the value when the key exists and otherwise inserts it, so the result
     * matches a plain put.
     */
    public void addEntry(String key, long beginTime) {
        boolean entryExists = false;
        for (Map.Entry<String, Long> entry : map.entrySet()) {
            if (entry.getKey().equals(key)) {
                entry.setValue(beginTime);
                entryExists = true;
            }
        }
        
        if (!entryExists) {
            map.put(key, beginTime);
        }
    }
    
    public long calculateDifference(String key, long end) {
        Long begin = getBeginTime(key);
        // A stored begin of 0 gives 0; begin 1000 and end 1500 give 500.
        if (begin != null && begin != 0) {
            return end - begin;
        }
        
        return 0;
    }
    
    public void clear() {
        map.clear();
    }
    
    public Long getBeginTime(String key) {
        for (Map.Entry<String, Long> entry : map.entrySet()) {
            if (entry.getKey().equals(key)) {
                return entry.getValue();
            }
        }
        
        // A key with no entry falls back to the current elapsedRealtime, so calculateDifference
        // then measures from this call.
        return SystemClock.elapsedRealtime();
    }
}
