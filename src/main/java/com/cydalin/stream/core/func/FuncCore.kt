package com.cydalin.stream.core.func

import com.cydalin.stream.core.StreamCore
import hik.common.os.playersdk.internal.fec.function.FuncListenerWrapper

/**
 * A function of a stream core that the app drives through its own controller (the fisheye
 * correction is one). It registers itself with the stream core when it is created, and the core
 * releases it, with its other function cores in reverse order, when the core is released.
 */
internal abstract class FuncCore(streamCore: StreamCore) {

    /** The listeners of this function, kept apart from the stream's own listeners. */
    abstract val listenerWrapper: FuncListenerWrapper

    init {
        streamCore.funcCores.add(this)
    }

    /** Drops the function's listeners; subclasses free their own parts first. */
    open fun release() {
        listenerWrapper.clearListener()
    }
}
