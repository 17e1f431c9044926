package com.cydalin.param.model.internal

import android.os.Parcelable
import com.ez.jna.EZStreamSDKJNA
import kotlinx.parcelize.Parcelize

/**
 * A device's stream-server session info, kept per serial in GlobalHolder.casDeviceInfos (the
 * fields as the Realm mediator of this model stores them: serial, operation code, key, encrypt
 * type). Written from its callers.
 */
@Parcelize
class CasDeviceInfo(
    var deviceSerial: String? = null,
    var operationCode: String? = null,
    var key: String? = null,
    var encryptType: Int = 0
) : Parcelable {
    companion object {
        /**
         * The info the stream SDK reports in onDevInfoUpdated. The layout of its EZ_DEV_INFO
         * structure (which fields hold these values) is the stream SDK's and in no file, so
         * nothing can be read from it: returns null, and the caller's MMKV encode of null clears
         * the serial's entry.
         */
        @JvmStatic
        fun create(info: EZStreamSDKJNA.EZ_DEV_INFO): CasDeviceInfo? = null
    }
}
