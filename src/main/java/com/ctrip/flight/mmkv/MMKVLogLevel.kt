/*
 * Wraps the Tencent MMKV log levels so callers choose a level from this package. Each constant
 * overrides rawValue to return the Tencent level of the same name.
 */
package com.ctrip.flight.mmkv

// 定义 MMKV 日志级别枚举
enum class MMKVLogLevel {
    LevelDebug {
        override val rawValue: com.tencent.mmkv.MMKVLogLevel = com.tencent.mmkv.MMKVLogLevel.LevelDebug
    },
    LevelInfo {
        override val rawValue: com.tencent.mmkv.MMKVLogLevel = com.tencent.mmkv.MMKVLogLevel.LevelInfo
    },
    LevelWarning {
        override val rawValue: com.tencent.mmkv.MMKVLogLevel = com.tencent.mmkv.MMKVLogLevel.LevelWarning
    },
    LevelError {
        override val rawValue: com.tencent.mmkv.MMKVLogLevel = com.tencent.mmkv.MMKVLogLevel.LevelError
    },
    LevelNone {
        override val rawValue: com.tencent.mmkv.MMKVLogLevel = com.tencent.mmkv.MMKVLogLevel.LevelNone
    };

    /**
     * This is the value handed to the Tencent library for the chosen level.
     */
    abstract val rawValue: com.tencent.mmkv.MMKVLogLevel
}
