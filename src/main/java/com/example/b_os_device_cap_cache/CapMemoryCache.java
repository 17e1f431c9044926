package com.example.b_os_device_cap_cache;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import ezpm.alarm.StartupTaskRunner;
import app.dispatch8.TaskDispatchRunnable;
import ezpm.strings.StringUtils;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 能力（Cap）内存缓存管理类
 * 负责管理应用运行时的能力信息缓存，并通过MethodChannel与Flutter端进行数据同步。
 * 提供添加缓存、清除缓存、广播缓存变更等核心功能。
 */
@Keep
public class CapMemoryCache {
    public static final int ZERO = 0x0000_0000; // 十六进制常量0

    /**
     * 核心缓存数据结构
     * 使用双重Map结构存储：uniqueKey -> functionId -> capValue
     */
    private static final Map<String, Map<String, String>> cache = new HashMap<>();

    /**
     * MethodChannel集合，用于跨平台通信
     * 维护所有活跃的Flutter通信通道
     */
    static final Set<MethodChannel> channels = new HashSet<>();

    /**
     * 主线程Handler，确保跨平台通信在主线程执行
     */
    static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 添加能力缓存并同步到Flutter端（不暂停发送）
     *
     * @param uniqueKey 唯一标识键
     * @param functionId 功能ID
     * @param cap 能力值
     */
    public static synchronized void addCache(String uniqueKey, String functionId, String cap) {
        // Passes false, so every call through this overload also notifies Flutter. The lock is
        // reentrant, so calling the synchronized overload while holding it is fine.
        addCache(uniqueKey, functionId, cap, false);
    }

    /**
     * 添加能力缓存并同步到Flutter端
     *
     * @param uniqueKey 唯一标识键
     * @param functionId 功能ID
     * @param cap 能力值
     * @param pauseSending 是否暂停发送到Flutter
     */
    public static synchronized void addCache(String uniqueKey, String functionId, String cap, boolean pauseSending) {
        // 获取或创建uniqueKey对应的内层Map
        Map<String, String> innerMap = cache.computeIfAbsent(uniqueKey, k -> new HashMap<>());
        // 存储能力值到缓存
        innerMap.put(functionId, cap);

        // 如果不暂停发送，则将缓存数据广播到所有Flutter端
        if (!pauseSending) {
            // The value is stored under the class lock, but the notification may run later on the
            // main thread. When pauseSending is true, the value is cached but Flutter is not told.
            runOnMainThread(new TaskDispatchRunnable(uniqueKey, 7, functionId, cap));
        }
    }

    /**
     * 供主线程任务调用，将缓存添加事件广播到所有Flutter端
     *
     * @param uniqueKey 唯一标识键
     * @param functionId 功能ID
     * @param cap 能力值
     */
    public static void notifyCacheAdded(String uniqueKey, String functionId, String cap) {
        // 广播缓存添加事件到所有Flutter端
        broadcastCacheAdded(uniqueKey, functionId, cap);
    }

    /**
     * 清除所有缓存
     * 清空内存缓存并通知所有Flutter端执行相应的清理操作
     */
    public static synchronized void clear() {
        // Memory is emptied right away. The Flutter notification may be posted and run after this
        // returns.
        cache.clear();
        // 在主线程中通知所有Flutter端清理缓存
        runOnMainThread(new StartupTaskRunner(26));
    }

    /**
     * 供主线程任务调用，通知所有Flutter端清理缓存
     */
    public static void notifyCacheCleared() {
        // 通知所有Flutter端清理缓存
        broadcastCacheCleared();
    }

    /**
     * 获取所有缓存数据
     * @return 完整的缓存数据结构
     */
    public static Map<String, Map<String, String>> getAllCache() {
        // Returns the backing map itself, so callers see later additions and clears.
        return cache;
    }

    /**
     * 获取指定唯一键和功能ID的缓存值
     *
     * @param uniqueKey 唯一标识键
     * @param functionId 功能ID
     * @return 缓存的能力值，如果不存在则返回null
     */
    @Nullable
    public static synchronized String getCache(String uniqueKey, String functionId) {
        Map<String, String> innerMap = cache.get(uniqueKey);
        // Null when either key is absent, or when null was stored as the cap.
        return (innerMap != null) ? innerMap.get(functionId) : null;
    }

    /**
     * 广播缓存添加事件到所有Flutter端
     *
     * @param uniqueKey 唯一标识键
     * @param functionId 功能ID
     * @param cap 能力值
     */
    private static void broadcastCacheAdded(String uniqueKey, String functionId, String cap) {
        // 遍历所有活跃的Flutter通信通道
        for (MethodChannel channel : channels) {
            HashMap arguments = StringUtils.hashMapOfPairs("uniqueKey", uniqueKey, "functionId", functionId);
            arguments.put("cap", cap);
            // The method name must match the handler registered on the Flutter side of each
            // channel.
            channel.invokeMethod("syncCacheToFlutter", arguments);
        }
    }

    /**
     * 广播缓存清除事件到所有Flutter端
     */
    private static void broadcastCacheCleared() {
        // 遍历所有活跃的Flutter通信通道
        for (MethodChannel channel : channels) {
            // No arguments are sent; the method name alone carries the event.
            channel.invokeMethod("clearCache", null);
        }
    }

    /**
     * 确保操作在主线程执行
     *
     * @param task 要执行的任务
     */
    public static void runOnMainThread(Runnable task) {
        // 如果当前已经在主线程，直接执行
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // On the main thread the task runs inline, before the caller continues. Posted tasks
            // run in the order they were posted.
            task.run();
        } else {
            // 否则通过Handler提交到主线程执行
            mainHandler.post(task);
        }
    }
}
