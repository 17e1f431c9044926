/*
 * Bundles a device's site id, device id, name and serial as a Parcelable so it can travel in an
 * Intent extra.
 */
package hik.business.os.convergence.feature.device.detail.contract

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class DeviceNameParam(
    val siteId: String,
    val deviceId: String,
    val deviceName: String,
    val serial: String
): Parcelable
