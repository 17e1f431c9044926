/*
 * Forwards each controller call to one StreamCore built by the constructor's initializer. A
 * subclass picks the core type this way and may narrow core by overriding it. stop always passes
 * byUser = true, and status reads the stored core directly rather than going through core.
 */
package com.cydalin.stream.controller

import com.cydalin.common.QueueScopeHelper
import com.cydalin.stream.StreamStatus
import com.cydalin.stream.context.StreamContext
import com.cydalin.stream.core.StreamCore
import com.cydalin.stream.listener.StreamListener
import com.google.gson.JsonObject

abstract class Controller<T : StreamListener>(initializer: () -> StreamCore) : IController<T> {
    /**
     * The initializer is invoked exactly once, during construction.
     */
    private val bCore: StreamCore = initializer()

    internal open val core: StreamCore
        get() = bCore

    override var controllerListener: T? = null
        set(value) {
            // Runs only when the listener actually changes. The previous listener is removed from
            // the core's listener wrapper before the new one is added, so reassigning the same
            // listener does nothing and setting null only unregisters.
            if (field != value) {
                field.let {
                    if (null != it) core.listenerWrapper.removeOuterListener(it)
                }
                value?.let { core.listenerWrapper.addOuterListener(it) }
                field = value
            }
        }

    override var enableEventRecorder: Boolean
        set(value) {
            core.enableEventRecorder = value
        }
        get() = core.enableEventRecorder

    override val reportExtFields: JsonObject
        get() = core.reportExtFields

    override val status: StreamStatus
        get() = bCore.status

    override var streamContext: StreamContext?
        set(value) {
            core.streamContext = value
        }
        get() = core.streamContext

    override fun getSwitch(key: Int): Int = core.getSwitch(key)

    val threadPool: QueueScopeHelper
        get() = core.threadPool

    override fun release() {
        core.release()
    }

    override fun resetStreamLimit() {
        core.resetStreamLimit()
    }

    override fun setSwitch(key: Int, value: Int) {
        core.setSwitch(key = key, value = value)
    }

    override fun start() {
        core.start()
    }

    override fun stop() {
        core.stop(byUser = true)
    }

    override fun start(reportExtFields: JsonObject?) {
        core.start(reportExtFields = reportExtFields)
    }
}
