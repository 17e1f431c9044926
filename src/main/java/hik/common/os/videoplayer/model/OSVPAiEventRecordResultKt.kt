/*
 * Searches AI-event records for the preferred storage type and falls back once to type 1. The
 * isCurrent check runs around every search, so a stale request aborts with CancellationException
 * instead of returning results.
 */
@file:JvmName("OSVPAiEventRecordResultKt")

package hik.common.os.videoplayer.model

import java.util.concurrent.CancellationException

// 优先存储类型为 2 且未搜到录像时，改用存储类型 1 重新搜索
fun searchAiEventRecords(
    preferredStorageType: Int,
    isCurrent: () -> Boolean,
    search: (storageType: Int) -> OSVPAiEventRecordResult
): OSVPAiEventRecordResult {
    // 搜索前后都检查请求是否仍有效，已失效则取消
    fun searchCurrent(storageType: Int): OSVPAiEventRecordResult {
        if (!isCurrent()) {
            throw CancellationException()
        }
        val result = search(storageType)
        if (!isCurrent()) {
            throw CancellationException()
        }
        return result
    }

    // The fallback runs only for preferred type 2 with zero records. The fallback result is
    // returned even if it is empty too.
    val preferredResult = searchCurrent(preferredStorageType)
    return if (preferredStorageType == 2 &&
        preferredResult.records.isEmpty()
    ) {
        searchCurrent(1)
    } else {
        preferredResult
    }
}
