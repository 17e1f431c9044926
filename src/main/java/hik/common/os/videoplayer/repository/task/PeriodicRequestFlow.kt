/*
 * Builds a cold flow that emits once right away and then once after each delay of the unit's
 * period, without end.
 */
package hik.common.os.videoplayer.repository.task

import hik.common.os.videoplayer.utils.LogUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * 周期触发流：立即发射一次，之后每隔 period 再发射一次；出现异常时记录日志
 */
internal fun DataRequestUnit.periodicRequestFlow(): Flow<Unit> =
    flow {
        // The first tick comes before any delay, so the first request starts at once.
        emit(Unit)
        while (true) {
            // With a period of 60000 ms, ticks come at about 0 s, 60 s and 120 s, each one after
            // the collector's previous emit has returned.
            delay(period)
            emit(Unit)
        }
    }.catch {
        // By the flow library's rules, catch only handles exceptions from upstream, and exceptions
        // from the collector are passed on to the caller. After a caught exception the loop is
        // over and the flow completes quietly.
        LogUtils.d("DataRequestUnit", "startPeriodicRequest: exception=${it.message}")
    }
