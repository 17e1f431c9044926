package com.cydalin.param.model

import android.os.Parcelable
import com.ez.stream.EZEcdhKeyInfo
import com.cydalin.utils.JsonUtils
import kotlinx.parcelize.Parcelize

/**
 * The client's ECDH key as the stream client generated it (EZEcdhKeyInfo), saved across runs with
 * the time it was made: StreamClientManager.getEcdhKey makes a new one when the saved one is 90
 * days old and hands it back to the stream client with [toEZEcdhKeyInfo]. The key is kept as the
 * JSON of the client's own object (every field that it holds), so no layout of it is named here.
 */
@Parcelize
class EcdhKeyInfo(
    var keyInfo: String,
    var time: Long = System.currentTimeMillis()
) : Parcelable {

    fun toEZEcdhKeyInfo(): EZEcdhKeyInfo = JsonUtils.fromJson(keyInfo, EZEcdhKeyInfo::class)

    companion object {
        fun create(ezEcdhKeyInfo: EZEcdhKeyInfo): EcdhKeyInfo = EcdhKeyInfo(JsonUtils.toJson(ezEcdhKeyInfo))
    }
}
