/*
 * Holds one page's state for the multi-page device test: a pageState from the companion constants
 * (content by default), the test enum and the detector mode.
 */
package hik.common.os.axalarmmodule.wizard.fragment.devicetest

import androidx.annotation.Keep
import hik.common.os.axalarmmodule.constant.DetectorTestEnum

@Keep
class WizardDeviceTestMultiInfo(
    var pageState: Int = content, var detectorTestEnum: DetectorTestEnum? = null,
    var detectorMode: String? = null
) {
    companion object {
        const val content = 0

        const val loading = 1

        const val retry = 2

        const val error = 3// 设备开启异常，需要重试
    }
}
