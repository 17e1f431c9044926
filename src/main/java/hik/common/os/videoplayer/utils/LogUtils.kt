/*
 * Forwards log calls to the global callback held by OSVPGlobalPlayCallback, adding the "vp_"
 * prefix to every tag. Overloads that take a throwable pass it on to the callback. While no
 * callback is set, messages are dropped, because DEBUG always returns false.
 */
package hik.common.os.videoplayer.utils

import hik.common.os.videoplayer.OSVPGlobalPlayCallback
import hik.common.os.videoplayer.callback.IOSVPGlobalCallback

import kotlin.jvm.JvmStatic

object LogUtils {
    private const val PRE_TAG = "vp_"
    val DEBUG: Boolean
        get() = false

    @JvmStatic
    fun d(tag: String, content: String) {
        // The field is read twice; the safe call still guards the case where it is cleared between
        // the check and the call.
        if (OSVPGlobalPlayCallback.globalCallback != null) {
            OSVPGlobalPlayCallback.globalCallback?.log(
                    "vp_${tag}",
                    content
            )
        } else if (DEBUG) {
        }
    }

    @JvmStatic
    fun w(tag: String, content: String) {
        if (OSVPGlobalPlayCallback.globalCallback != null) {
            OSVPGlobalPlayCallback.globalCallback?.log(
                    PRE_TAG + tag,
                    content
            )
        } else if (DEBUG) {

        }
    }

    @JvmStatic
    fun w(tag: String, content: String, throwable: Throwable? = null) {
        if (OSVPGlobalPlayCallback.globalCallback != null) {
            OSVPGlobalPlayCallback.globalCallback?.log(
                    "vp_${tag}",
                    content,
                    throwable
            )
        } else if (DEBUG) {

        }
    }

    @JvmStatic
    fun e(tag: String, content: String, throwable: Throwable? = null) {
        if (OSVPGlobalPlayCallback.globalCallback != null) {
            OSVPGlobalPlayCallback.globalCallback?.log(
                    PRE_TAG + tag,
                    content,
                    throwable
            )
        } else if (DEBUG) {

        }
    }

    @JvmStatic
    fun i(tag: String, content: String) {
        if (OSVPGlobalPlayCallback.globalCallback != null) {
            OSVPGlobalPlayCallback.globalCallback?.log(
                    PRE_TAG + tag,
                    content
            )
        } else if (DEBUG) {

        }
    }

    @JvmStatic
    fun d(tag: String, content: String, t: Throwable) {
        if (OSVPGlobalPlayCallback.globalCallback != null) {
            OSVPGlobalPlayCallback.globalCallback?.log(
                    PRE_TAG + tag,
                    content,
                    t
            )
        } else if (DEBUG) {

        }
    }
}
