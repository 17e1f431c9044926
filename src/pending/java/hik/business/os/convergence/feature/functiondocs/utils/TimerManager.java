package hik.business.os.convergence.feature.functiondocs.utils;

import app.coroutine.b2;
import ezpm.tz0.h1;
import ezpm.tz0.j1;
import ezpm.tz0.y;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.d0;
import kotlinx.coroutines.flow.e;

public abstract class TimerManager {
    /**
     * 600000 ms is ten minutes.
     */
    public static final long timeoutMillis = 600000L;
    public static final d0 eventFlow = y.a(0, 64, BufferOverflow.DROP_OLDEST);
    // 定时器任务引用
    public static b2 timerJob = null;

    public static boolean timerStarted = false;
    public static final h1 stateFlow = e.a(eventFlow);

    public static void startHikKitTimer() {
        // A restart cancels the running job first, so repeated calls leave one timer running
        // instead of stacking several.
        if (timerJob != null) ((kotlinx.coroutines.d) timerJob).cancel(null);
        TimerManager$startHikKitTimer$1 flowString =
                new TimerManager$startHikKitTimer$1(null);
        TimerManager$startHikKitTimer$2 stringConstString =
                new TimerManager$startHikKitTimer$2(null);
        timerJob = e.p(new ezpm.tz0.d0(new j1(flowString), stringConstString, 1), ezpm.pz0.h1.a);
    }
}
