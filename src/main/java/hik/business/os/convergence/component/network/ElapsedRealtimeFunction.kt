/*
 * Exposes SystemClock.elapsedRealtime as a plain Kotlin function returning milliseconds since
 * boot.
 */
package hik.business.os.convergence.component.network

import android.os.SystemClock

internal object ElapsedRealtimeFunction : () -> Long by SystemClock::elapsedRealtime
