/*
 * Error handler for selecting a preset: it passes the given ErrorEntity unchanged to the
 * fragment's showErrorToast and does nothing else.
 */
package hik.common.os.videoplayer.view.ptz

import hik.common.os.videoplayer.view.ptz.preset.OSVPPtzPortPresetFragment
import hik.common.os.errorcode.management.ErrorEntity

/**
 * 选中预置点的异常handle callback
 */
internal class ItemClickErrorAction(private val fragment: OSVPPtzPortPresetFragment) :
    (ErrorEntity) -> Unit {
    override fun invoke(entity: ErrorEntity) {
        fragment.showErrorToast(entity)
    }
}
