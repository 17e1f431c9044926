/*
 * Looks up the telephony system service through the shared NetworkUtils context, giving null when
 * the result is not a TelephonyManager.
 */
package com.cydalin.network

import android.content.Context
import android.telephony.TelephonyManager

internal object TelephonyManagerProvider : () -> TelephonyManager? {
    override fun invoke(): TelephonyManager? {
        return NetworkUtils.context.getSystemService(
            Context.TELEPHONY_SERVICE
        ) as? TelephonyManager
    }
}
