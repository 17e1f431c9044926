package app.ui.core;

import ezpm.pool.BufferPoolBase;

import io.flutter.plugin.common.MethodChannel;

import java.util.LinkedHashSet;

/**
 * 单例容器：静态初始化时创建实例，并为其集合字段赋一个新的 {@link LinkedHashSet}。
 */
public final class SetRegistry extends BufferPoolBase {

    public static final SetRegistry INSTANCE;

    static {
        SetRegistry registry = new SetRegistry();
        // LinkedHashSet keeps insertion order and ignores duplicate items.
        registry.items = new LinkedHashSet<>();
        INSTANCE = registry;
    }

    /**
     * Sends one method call to Flutter through every channel in the registry (the channels that
     * attached plugins added).
     */
    public void send(String method, Object arguments) {
        for (Object channel : items) {
            ((MethodChannel) channel).invokeMethod(method, arguments);
        }
    }
}
