/*
 * Gates a family of logging overloads on one switch: the enableLogcat answer of an Axiom2Service
 * provider, found through RouterFacade and cached in service. Every overload reaches isLogEnabled,
 * either directly or through the overload it hands off to. The tag-and-message forms of info, warn
 * and debug drop the tag and pass only the message on. The lambda forms evaluate their message
 * only after the check passes. A failed lookup leaves service null, so each later call tries the
 * lookup again.
 */
package app.util4

import android.text.TextUtils

import app.router.RouterFacade

import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service

import kotlin.jvm.JvmStatic

// The logging methods only check whether logcat output is enabled; they print nothing.
object AppLogger {
    /**
     * Cached provider, null until a lookup succeeds; it is public and mutable, so an outside
     * assignment replaces the looked-up value.
     */
    @JvmField
    var service: Axiom2Service? = null

    @JvmStatic
    fun logDebug(msg: String?) {
        if (isLogEnabled() && !TextUtils.isEmpty(msg)) {
        }
    }

    @JvmStatic
    fun isLogEnabled(): Boolean {
        // The lookup runs only while nothing is cached, and any exception it raises is swallowed.
        if (service == null) {
            try {
                RouterFacade.getInstance()
                // A null result casts to null; a provider of another type throws
                // ClassCastException, which the catch below absorbs.
                service = RouterFacade.findProvider(Axiom2Service::class.java) as Axiom2Service?
            } catch (ex: Exception) {
            }
        }
        if (service != null) {
            // Asked on every call, so a change in what enableLogcat returns applies at once.
            return service!!.enableLogcat()
        }
        return false
    }

    @JvmStatic
    fun logVerbose(msg: String?) {
        if (isLogEnabled() && !TextUtils.isEmpty(msg)) {
        }
    }

    @JvmStatic
    fun logDebug(tag: String?, msg: String?, t: Throwable) {
        if (isLogEnabled() && !TextUtils.isEmpty(msg)) {
        }
    }

    @JvmStatic
    fun logError(tag: String?, msg: String?) {
        if (isLogEnabled() && !TextUtils.isEmpty(msg)) {
        }
    }

    @JvmStatic
    fun logWarn(`str`: String?) {
        if (isLogEnabled() && !TextUtils.isEmpty(`str`)) {
        }
    }

    @JvmStatic
    fun logThrowable(msg: String?, t: Throwable) {
        if (isLogEnabled() && !TextUtils.isEmpty(msg)) {
        }
    }

    @JvmStatic
    fun logInfo(tag: String?, f: () -> String) {
        // f runs only when logging is on, so building an expensive message costs nothing when it
        // is off.
        if (isLogEnabled()) {
            logInfo(tag, f())
        }
    }

    @JvmStatic
    fun logWarn(tag: String?, msg: String?) {
        logWarn(msg)
    }

    @JvmStatic
    fun logInfo(tag: String?, msg: String?) {
        // Info with a tag goes to the one-argument logVerbose, not to another logInfo overload.
        logVerbose(msg)
    }

    @JvmStatic
    fun logVerbose(tag: String?, msg: String?) {
        if (isLogEnabled() && !TextUtils.isEmpty(msg)) {
        }
    }

    @JvmStatic
    fun logWarn(tag: String?, f: () -> String) {
        if (isLogEnabled()) {
            logWarn(tag, f())
        }
    }

    @JvmStatic
    fun logDebug(tag: String?, msg: String?) {
        // The named argument selects the one-argument logDebug.
        logDebug(msg = msg)
    }

    @JvmStatic
    fun logError(tag: String?, f: () -> String) {
        if (isLogEnabled()) {
            logError(tag, f())
        }
    }

    @JvmStatic
    fun logVerbose(tag: String?, f: () -> String) {
        if (isLogEnabled()) {
            logVerbose(tag, f())
        }
    }

    @JvmStatic
    fun logDebug(tag: String?, f: () -> String) {
        if (isLogEnabled()) {
            logDebug(tag, f())
        }
    }

    @JvmStatic
    fun logWarn(tag: String?, t: Throwable) {
        isLogEnabled()
    }

    @JvmStatic
    fun logError(tag: String?, msg: String?, t: Throwable) {
        if (isLogEnabled() && !TextUtils.isEmpty(msg)) {
        }
    }
}
