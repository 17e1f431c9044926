/*
 * Keeps the privacy-mask state for each channel and device in the play control's holder map, and
 * changes that state through a page flow that a subclass supplies. switchPrivateApply first marks
 * the button's operation as loading. It then waits for gotoPictureSearchPage to report a result,
 * caches that result, and clears the loading state. Only after that does it call the caller back.
 */
package hik.common.os.videoplayer.view.privatemask

import hik.common.os.videoplayer.business.IOSVPPlayControl
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.tools.isComponentUiValid
import hik.common.os.videoplayer.view.tools.setLocalOperationLoading

abstract class OSVPPrivateApplyControl(playControl: IOSVPPlayControl) : BaseCompControl(playControl) {
    fun getPrivacyMastStatusCache(): Boolean {
        // The cache key is the channel number, then an underscore, then the device serial. For
        // example, channel 3 on device ABC gives "3_ABC".
        val cacheKey = playResource.channelNo.toString() + "_" + playResource.deviceSerial
        // Returns false when the play control is not an OSVPBasePlayControl, when it has no
        // holder, or when the key has not been stored.
        return (playControl as? OSVPBasePlayControl)?.videoPrivacyMaskHolder?.get(cacheKey) ?: false
    }

    fun switchPrivateApply(callBack: ((success: Boolean) -> Unit)?) {
        // This id has to match the button's buttonId, or the button's
        // onOperationRequestStateChanged ignores the loading change.
        setLocalOperationLoading("main_Live_Privacy_Mask")
        gotoPictureSearchPage(playResource.deviceSerial) { result ->
            (playControl as? OSVPBasePlayControl)?.videoPrivacyMaskHolder?.put(playResource.channelNo.toString() + "_" + playResource.deviceSerial, result)
            // 结果返回后恢复 loading 状态
            setLocalOperationLoading("main_Live_Privacy_Mask", false)

            // The cache is written and loading is cleared even when the UI is gone. Only the
            // callback is skipped.
            if (isComponentUiValid()) {
                callBack?.invoke(result)
            }
        }
    }

    abstract fun gotoPictureSearchPage(deviceSerial: String, callBack: ((result: Boolean) -> Unit)?)

    abstract suspend fun requestPrivacyMaskStatus(deviceSerial: String?, channelNo: Int): Boolean?

}
