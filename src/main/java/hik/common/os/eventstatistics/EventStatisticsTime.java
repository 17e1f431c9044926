/*
 * Keeps a process-wide map from event code to a start timestamp so that a later stop time can be
 * turned into a duration. Callers record a start with addEntry, then pass the stop time to
 * calculateDifference, which looks up the start through getBeginTime. Entries stay in the map
 * until clear empties all of it.
 */
package hik.common.os.eventstatistics;

import android.os.SystemClock;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <br> Class: EventStatisticsTime
 * <br> Description: 单例工具，存储event的开始时间，用来计算时长。
 * <br>
 */
public class EventStatisticsTime {

    /**
     * 线程安全
     */
    private final Map<String, Long> map = new ConcurrentHashMap<>();

    /**
     * 单例类
     */
    public static class SingletonHolder {
        /**
         * Built when SingletonHolder is first loaded, so class-loading rules give exactly one
         * instance without explicit locking.
         */
        private final static EventStatisticsTime INSTANCE = new EventStatisticsTime();

        private SingletonHolder() {
        }

        public static EventStatisticsTime getSingleton() {
            return INSTANCE;
        }
    }

    /**
     * 对外获取对象方法
     */
    public static EventStatisticsTime getInstance() {
        return SingletonHolder.getSingleton();
    }

    /**
     * 绑定eventCode与startTime
     *
     * @param eventCode eventCode
     * @param time      开始时间
     */
    public void addEntry(String eventCode, long time) {
        boolean contained = false;
        // Scans every entry, and setValue writes through to the ConcurrentHashMap; an unknown code
        // falls through to put. A null eventCode never matches, and put then throws
        // NullPointerException.
        for (Map.Entry<String, Long> entryItem : map.entrySet()) {
            if (entryItem.getKey().equals(eventCode)) {
                entryItem.setValue(time);
                contained = true;
            }
        }
        if (!contained) {
            map.put(eventCode, time);
        }
    }

    /**
     * 计算事件开始与结束时间差
     *
     * @param eventCode    eventCode
     * @param stopRealTime 该事件结束时间
     * @return 时间差, 开始时间为0时返回0
     */
    public long calculateDifference(String eventCode, long stopRealTime) {
        Long startRealTime = getBeginTime(eventCode);
        long diff = 0;
        // startRealTime is never null here, because getBeginTime falls back to the current clock
        // for an unknown code and then stop minus now is returned. A stored 0 yields 0; otherwise
        // start 1000 and stop 4500 give 3500, so stopRealTime must come from elapsedRealtime too.
        if (startRealTime != null) {
            // startRealTime不为0才统计；
            if (startRealTime != 0) {
                diff = stopRealTime - startRealTime;
            }
        }
        return diff;
    }

    /**
     * 清空map
     */
    public void clear() {
        map.clear();
    }

    /**
     * @param eventCode eventCode
     * @return 对应eventCode的开始时间
     */
    public Long getBeginTime(String eventCode) {
        Long beginTime;
        Set<Map.Entry<String, Long>> entrySet = map.entrySet();

        for (Map.Entry<String, Long> entryItem : entrySet) {
            if (entryItem.getKey().equals(eventCode)) {
                return entryItem.getValue();
            }
        }
        // 找不到开始时间，则使用当前调用时间
        beginTime = SystemClock.elapsedRealtime();
        return beginTime;
    }
}
