/*
 * Success handler for selecting a preset: it only shows the fragment's operation-success toast and
 * leaves the list data unchanged.
 */
package hik.common.os.videoplayer.view.ptz

import hik.common.os.videoplayer.view.ptz.preset.OSVPPtzPortPresetFragment
import hik.common.os.videoplayer.R

/**
 * 选中预置点的成功callback
 */
internal class ItemClickSuccessAction(private val fragment: OSVPPtzPortPresetFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.showSuccessToast(
            fragment.getString(R.string.osvp_operation_success_msg)
        )
    }
}
