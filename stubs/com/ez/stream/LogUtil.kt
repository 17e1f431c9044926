// Stand-in for the logger of the vendor's stream SDK (LogUtil), which no registry
// serves; written for this project from its callers (EZTLSVerifier). It hands the
// lines to android.util.Log.
package com.ez.stream

import android.util.Log

object LogUtil {

    @JvmStatic
    fun d(tag: String?, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun i(tag: String?, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun e(tag: String?, msg: String) {
        Log.e(tag, msg)
    }
}
