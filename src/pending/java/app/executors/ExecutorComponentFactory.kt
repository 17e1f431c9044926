package app.executors

import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.Qualified
import ezpm.components.ChannelRequest
import app.coroutine.CoroutineLauncher
import ezpm.webview4.c
import ezpm.webview4.e
import java.util.concurrent.Executor

/**
 * kind selects the executor qualifier: 0 Background, 1 Lightweight, 2 Blocking, and any other
 * value UiThread.
 */
class ExecutorComponentFactory(@JvmField val kind: Int) : e {
    /**
     * The container must be a ChannelRequest, or the cast throws ClassCastException.
     */
    override fun create(container: c): Any = when (kind) {
        0 -> CoroutineLauncher.fromExecutor((container as ChannelRequest).get(Qualified(Background::class.java, Executor::class.java)))
        1 -> CoroutineLauncher.fromExecutor((container as ChannelRequest).get(Qualified(Lightweight::class.java, Executor::class.java)))
        2 -> CoroutineLauncher.fromExecutor((container as ChannelRequest).get(Qualified(Blocking::class.java, Executor::class.java)))
        else -> CoroutineLauncher.fromExecutor((container as ChannelRequest).get(Qualified(UiThread::class.java, Executor::class.java)))
    }

    companion object {
        @JvmField
        val backgroundFactory = ExecutorComponentFactory(0)

        @JvmField
        val lightweightFactory = ExecutorComponentFactory(1)

        @JvmField
        val blockingFactory = ExecutorComponentFactory(2)

        @JvmField
        val uiThreadFactory = ExecutorComponentFactory(3)
    }
}
