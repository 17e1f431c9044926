/*
 * Keeps process-wide registries of play interceptors and global play listeners, held only through
 * weak references so registering does not keep them alive, plus one strongly held global callback.
 * Callers register entries, then run an action across each still-live entry through the callback
 * methods. Collected entries are skipped at dispatch but stay in the lists.
 */
package hik.common.os.videoplayer

import hik.common.os.videoplayer.callback.IOSVPGlobalCallback
import hik.common.os.videoplayer.callback.IOSVPGlobalPlayCallback
import hik.common.os.videoplayer.callback.IOSVPPlayInterceptor
import java.lang.ref.WeakReference

object OSVPGlobalPlayCallback {
    private var playInterceptor = ArrayList<WeakReference<IOSVPPlayInterceptor>>()

    private var globalPlayListener = ArrayList<WeakReference<IOSVPGlobalPlayCallback>>()

    var globalCallback: IOSVPGlobalCallback? = null

    /**
     * Live referents are copied into a separate list first, so an action that adds or removes
     * interceptors changes the stored list without disturbing the loop in progress.
     */
    fun callbackInterceptor(invoke: (IOSVPPlayInterceptor) -> Unit) {
        val tempPlayInterceptor = ArrayList<IOSVPPlayInterceptor>()
        playInterceptor.forEach {
            val callback = it.get()
            if (null != callback) {
                tempPlayInterceptor.add(callback)
            }
        }
        tempPlayInterceptor.forEach {
            invoke(it)
        }
    }

    fun addPlayInterceptor(listener: IOSVPPlayInterceptor) {
        // Matching uses ==, so an object equal to a registered one counts as present and is not
        // added again.
        val findResult = playInterceptor.find { it.get() == listener }
        if (null == findResult) {
            playInterceptor.add(WeakReference(listener))
        }
    }

    fun callbackGlobalPlayListener(invoke: (IOSVPGlobalPlayCallback) -> Unit) {
        val tempPlayListener = ArrayList<IOSVPGlobalPlayCallback>()
        globalPlayListener.forEach {
            val callback = it.get()
            if (null != callback) {
                tempPlayListener.add(callback)
            }
        }
        tempPlayListener.forEach {
            invoke(it)
        }
    }

    fun removePlayInterceptor(listener: IOSVPPlayInterceptor) {
        val findResult = playInterceptor.find { it.get() == listener }
        if (null != findResult) {
            playInterceptor.remove(findResult)
        }
    }

    fun registerGlobalPlayListener(listener: IOSVPGlobalPlayCallback) {
        val findResult = globalPlayListener.find { it.get() == listener }
        if (null == findResult) {
            globalPlayListener.add(WeakReference(listener))
        }
    }

    fun unregisterGlobalPlayListener(listener: IOSVPGlobalPlayCallback) {
        // Removes only the first match, which is the listener's single entry because registration
        // rejects duplicates.
        val findResult = globalPlayListener.find { it.get() == listener }
        if (null != findResult) {
            globalPlayListener.remove(findResult)
        }
    }
}
