/*
 * A ListenerWrapper over FuncListener that is itself a FuncListener, serving as the base of
 * FecListenerWrapper.
 */
package hik.common.os.playersdk.internal.fec.function

import hik.common.os.playersdk.internal.fec.ListenerWrapper

internal open class FuncListenerWrapper : ListenerWrapper<FuncListener>(), FuncListener
