package com.cydalin.stream.controller.func

import com.cydalin.stream.core.func.FuncCore
import hik.common.os.playersdk.internal.fec.function.FuncListener

/**
 * Base of the controllers that the app drives a stream's function core through (the fisheye
 * correction's [FecController]); [L] is the type of that function's listeners.
 */
abstract class FuncController<L : FuncListener> internal constructor(private val core: FuncCore)
