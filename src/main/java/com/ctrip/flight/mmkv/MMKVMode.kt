/*
 * Two process modes, each carrying an integer rawValue for MMKV.
 */
package com.ctrip.flight.mmkv

enum class MMKVMode {
    SINGLE_PROCESS {
        override val rawValue: Int = 1   // 1 - 单进程模式
    },
    MULTI_PROCESS {
        override val rawValue: Int = 2   // 2 - 多进程模式
    };

    abstract val rawValue: Int
}
