package app.weltenex

import android.telephony.TelephonyManager
import android.text.TextUtils
import app.telephony.LazyServices

/**
 * Lazy initializer that produces the value chosen by [selector].
 */
class LazyValueSupplier(
    val selector: Int,
) : () -> Any? {

    /**
     * Each selector maps to one fixed value, and callers must cast the Any? result for the
     * selector they passed. Any selector not listed, including negatives, falls through to the SIM
     * operator lookup, which yields an Int.
     */
    override fun invoke(): Any? =
        when (selector) {
            // Kinds 2-21: kotlinx-serialization's generated serializer / childSerializers lazies (the plugin
            // writes them again for the @Serializable DTOs); kinds 0, 22-25: the hosts' own `by lazy` blocks
            // (OSVPPlaybackPanelPortFragment, HppApiService / NetworkConfigActivity / WebConfigInterceptHandler
            // kmpDependencies, HuaweiCompatDetector.isHuaweiCompat). Nothing builds these kinds.
            // Kind 1 (OSVPPlaybackRecordListFragment.createLazyValue) was written against another version of OSVPPlaybackRecordListFragment; nothing builds it.
            26 -> throw UninitializedPropertyAccessException("lateinit property context has not been initialized")
            27 -> throw UninitializedPropertyAccessException("lateinit property context has not been initialized")
            28 -> throw UninitializedPropertyAccessException("lateinit property context has not been initialized")
            else -> run {
                System.nanoTime()
                // Stays 0 when the SIM is not ready or the tertiaryLazy value is null, so callers
                // get 0 rather than null.
                var operatorCode = 0
                // 5 = TelephonyManager.SIM_STATE_READY
                if (
                    (LazyServices.tertiaryLazy.value as TelephonyManager?)?.let { it.simState == 5 } == true
                ) {
                    // getSimOperator gives MCC plus MNC as digits, e.g. "310260" becomes 310260. A
                    // missing operator is read as "" and ends as 0.
                    val fullOper = (LazyServices.tertiaryLazy.value as TelephonyManager?)?.getSimOperator() ?: ""
                    // The isEmpty check is needed because TextUtils.isDigitsOnly("") returns true,
                    // and "".toInt() would throw NumberFormatException.
                    operatorCode = if ((fullOper.isEmpty() || !TextUtils.isDigitsOnly(fullOper))) {
                        0
                    } else {
                        // Only digit-only strings reach here. A five- or six-digit MCC plus MNC
                        // fits in Int, and leading zeros in the MNC are lost.
                        fullOper.toInt()
                    }
                }
                operatorCode
            }
        }
}
