/*
 * Empty marker interface extended by FecListener and used as the element type of
 * FuncListenerWrapper.
 */
package hik.common.os.playersdk.internal.fec.function

interface FuncListener {
}
