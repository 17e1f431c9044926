package hik.business.os.convergence.feature.device.hcc.ui

import androidx.annotation.StringRes
import ezpm.util.AppUtils
import hik.business.os.convergence.R

/**
 * The actions of a pre-delivered device's "more" sheet. The sheet shows each row's toString(), so
 * it returns the action's label.
 */
enum class ConfigAction(@StringRes val labelRes: Int) {
    PREVIEW(R.string.kOSCVGPreview),
    PLAYBACK(R.string.kOSCVGPlayBack),
    MODIFY_DEVICE_NAME(R.string.kOSCVGModifyDeviceName),
    DELETE_DEVICE(R.string.kOSCVGDelete),
    DEVICE_CONFIG(R.string.kOSCVGDeviceConfiguration);

    override fun toString(): String = AppUtils.getString(labelRes)
}
