/*
 * Flow body that waits one second, emits true, then flips TimerManager.timerStarted and emits the
 * new value every TimerManager.timeoutMillis forever; the collector pushes each value on into
 * TimerManager.eventFlow.
 */
package hik.business.os.convergence.feature.functiondocs.utils

import app.log.Logger2
import kotlinx.coroutines.flow.FlowCollector
import app.text2.Helpers
import kotlinx.coroutines.delay

//1秒后先发送一个true，之后每隔 timeoutMillis 切换一次状态并发送
val hikKitTimerLoop: suspend FlowCollector<Boolean>.() -> Unit = {
    var tickCount = 0L
    delay(1000L)
    emit(true)
    Logger2.debug("EnFloatingView", "首次启动时先发送一个true")
    TimerManager.timerStarted = true
    delay(TimerManager.timeoutMillis)
    while (true) {
        tickCount++
        TimerManager.timerStarted = !TimerManager.timerStarted
        Helpers.logBoolean("定时发送一个", "EnFloatingView", TimerManager.timerStarted)
        emit(TimerManager.timerStarted)
        // timeoutMillis is read again on every cycle, so a changed value applies from the next
        // wait.
        delay(TimerManager.timeoutMillis)
    }
}

val hikKitTimerCollector: suspend (Boolean) -> Unit = {
    TimerManager.eventFlow.emit(it)
}
