package hik.common.os.langupdate.utils

import hik.common.os.usersubmitlog.xlog.UserSubmitLog

class L private constructor() {
    /**
     * Throws even if reached by reflection, so L is never instantiated; use the companion
     * functions.
     */
    init {
        throw AssertionError()
    }

    companion object {
        private const val TAG = "WrapString"

        /**
         * A null msg is logged as an empty string.
         */
        @JvmStatic
        fun d(tag:String,msg:String?) {
            UserSubmitLog.d(tag, msg ?: "")
        }

        @JvmStatic
        fun e(msg: String) {
            UserSubmitLog.e(TAG,msg)
        }

        @JvmStatic
        fun e(tag: String,msg: String?) {
            UserSubmitLog.e(tag,msg ?: "")
        }
    }
}
