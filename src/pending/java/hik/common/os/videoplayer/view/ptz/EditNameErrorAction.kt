/*
 * Error handler for renaming a preset: when invoked with an ErrorEntity, it hands the entity
 * straight to the fragment's showErrorToast.
 */
package hik.common.os.videoplayer.view.ptz

import hik.common.os.videoplayer.view.ptz.preset.OSVPPtzPortPresetFragment
import hik.common.os.errorcode.management.ErrorEntity

/**
 * 修改预置点名称的异常handle
 */
internal class EditNameErrorAction(private val fragment: OSVPPtzPortPresetFragment) :
    (ErrorEntity) -> Unit {
    override fun invoke(entity: ErrorEntity) {
        fragment.showErrorToast(entity)
    }
}
