/*
 * Runs a coroutine timer loop and shares its Boolean events. startHikKitTimer cancels any earlier
 * job, turns the loop lambda from TimerManagerKt into a flow, runs the collector lambda on each
 * element and launches the result in GlobalScope. stateFlow is a read-only view of eventFlow.
 */
package hik.business.os.convergence.feature.functiondocs.utils;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public abstract class TimerManager {
    public static final long timeoutMillis = 600000L;
    /**
     * No replay, so new subscribers see no past values; a 64-slot buffer with DROP_OLDEST means
     * emitting never suspends, and the oldest value is discarded when collectors fall behind.
     */
    public static final MutableSharedFlow<Boolean> eventFlow = SharedFlowKt.MutableSharedFlow(0, 64, BufferOverflow.DROP_OLDEST);
    // 定时器任务引用
    public static Job timerJob = null;

    public static boolean timerStarted = false;
    public static final SharedFlow<Boolean> stateFlow = FlowKt.asSharedFlow(eventFlow);

    public static void startHikKitTimer() {
        // Cancelling the stored job first makes a repeated call restart the loop instead of
        // running a second one beside it.
        if (timerJob != null) timerJob.cancel(null);
        Function2 flowString = TimerManagerKt.getHikKitTimerLoop();
        Function2 stringConstString = TimerManagerKt.getHikKitTimerCollector();
        timerJob = FlowKt.launchIn(FlowKt.onEach(FlowKt.flow(flowString), stringConstString), GlobalScope.INSTANCE);
    }
}
