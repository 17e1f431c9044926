/*
 * Describes one remote configuration session for a site device, with local access mode, optional
 * login details, transmission parameters, batch parameters, a URL and mode flags.
 */
package hik.business.os.convergence.feature.device.remoteconfig.model

import android.os.Parcelable
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.common.os.deviceconfigwebview.remoteconfig.data.entry.TransmissionDeviceInfo
import hik.pm.business.sadp.sdk.model.SADPDeviceModel
import kotlinx.parcelize.Parcelize

/**
 * Only siteDeviceModel and isLocal are required, and the other fields default to null, empty
 * strings or false.
 */
class RemoteConfigModel(
    val siteDeviceModel: SiteDeviceModel,
    val isLocal: Boolean,
    val sadpDeviceModel: SADPDeviceModel? = null,
    val userName: String = "",
    val password: String = "",
    val transParam: TransParam? = null,
    val batchParams: String? = null,
    val url: String? = null,
    val isLogSearch: Boolean = false,
    val isPCWeb: Boolean = false
) {

    /**
     * Parcelize generates the Parcelable code from the constructor properties, so TransParam can
     * travel in a Bundle even though RemoteConfigModel cannot.
     */
    @Parcelize
    class TransParam(
        val isNvrTrans: Boolean,
        val transIndex: String,
        val transmissionDeviceInfo: TransmissionDeviceInfo?
    ): Parcelable

    companion object {
        /**
         * JvmStatic lets Java callers write RemoteConfigModel.batchConfig without going through
         * Companion.
         */
        @JvmStatic
        fun batchConfig(siteDeviceModel: SiteDeviceModel, param: String) =
            RemoteConfigModel(siteDeviceModel, isLocal = true, batchParams = param)

    }
}
