/*
 * Offers static logging calls for the error, debug, warning, info and verbose levels, callable
 * from Java through @JvmStatic; every body shown is empty, so calls do nothing.
 */
package hik.common.os.commonwebsocket.utils

import kotlin.jvm.JvmStatic

object LogUtil {

    var isOpenLog = false

    @JvmStatic
    public fun e(tag: String?, msg: String?) {
    }

    @JvmStatic
    public fun d(tag: String?, msg: String?) {
    }

    @JvmStatic
    public fun w(tag: String?, msg: String?) {
    }

    @JvmStatic
    public fun i(tag: String?, msg: String?) {
    }

    @JvmStatic
    public fun v(tag: String?, msg: String?) {
    }
}
