/*
 * Fixed log line for setPlayTime when no OSD time is given.
 */
package com.cydalin.stream.core

/**
 * setPlayTime 日志输出
 * */

internal fun PlayCore.setPlayTimeNullMessage(): String {
    return "${coreHashCode} osdTime setPlayTime null"
}
