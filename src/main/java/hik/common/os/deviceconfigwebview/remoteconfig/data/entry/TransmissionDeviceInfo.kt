/*
 * Parcelable device identity whose parcel code is generated by @Parcelize; serial and version are
 * required, while the other fields default to null.
 */
package hik.common.os.deviceconfigwebview.remoteconfig.data.entry

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class TransmissionDeviceInfo(
    val deviceSerial: String,
    val deviceVersion: String,
    val channelId: String? = null,
    val model: String? = null,
    val firmwareReleasedDate: String? = null
) : Parcelable
