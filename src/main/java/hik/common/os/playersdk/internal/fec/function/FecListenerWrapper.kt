/*
 * Acts as a FecListener that fans each event out to every registered listener on the main thread.
 * Called on the main thread, it dispatches inline. From other threads it posts to the main
 * handler, so delivery happens later and reads the listener list as it stands at that time.
 */
package hik.common.os.playersdk.internal.fec.function

import android.os.Looper

internal open class FecListenerWrapper : FuncListenerWrapper(), FecListener {
    override fun onFecClosed() {
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            // Entries that are only a FuncListener, not a FecListener, are skipped by the safe
            // cast.
            listeners.forEach { (it as? FecListener)?.onFecClosed() }
        } else {
            handler.post {
                listeners.forEach { (it as? FecListener)?.onFecClosed() }
            }
        }
    }

    override fun onFecScale(index: Int, scale: Float) {
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            listeners.forEach { (it as? FecListener)?.onFecScale(index, scale) }
        } else {
            handler.post {
                listeners.forEach { (it as? FecListener)?.onFecScale(index, scale) }
            }
        }
    }

    override fun onOpenFec(fecCorrectType: Int, fecPlaceType: Int) {
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            listeners.forEach { (it as? FecListener)?.onOpenFec(fecCorrectType, fecPlaceType) }
        } else {
            handler.post {
                listeners.forEach { (it as? FecListener)?.onOpenFec(fecCorrectType, fecPlaceType) }
            }
        }
    }

    override fun onPTZSubPortSelected(index: Int) {
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            listeners.forEach { (it as? FecListener)?.onPTZSubPortSelected(index)}
        } else {
            handler.post {
                listeners.forEach { (it as? FecListener)?.onPTZSubPortSelected(index)}
            }
        }
    }
}
