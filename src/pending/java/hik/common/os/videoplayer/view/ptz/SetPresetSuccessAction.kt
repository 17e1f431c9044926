/*
 * Success handler for setting a preset: it finds the adapter entry whose id matches the preset,
 * renames it to ptzName, refreshes only that row, and then shows the operation-success toast.
 */
package hik.common.os.videoplayer.view.ptz

import hik.common.os.videoplayer.view.ptz.preset.OSVPPtzPortPresetFragment
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.model.IOSVPMiveTro

/**
 * 设置预置点的成功回调，刷新列表中的名称
 */
internal class SetPresetSuccessAction(
    private val fragment: OSVPPtzPortPresetFragment,
    private val ptzName: String,
    private val preset: IOSVPMiveTro
) : () -> Unit {
    override fun invoke() {
        val selectedPreset =
            fragment.adapter?.data?.find { it.id == preset.id }
        val index = fragment.adapter?.data?.indexOf(selectedPreset)
        // When the adapter or its data is null, or no entry has the id, the rename and the row
        // refresh are skipped, but the toast still shows.
        if (index != null && index >= 0) {
            selectedPreset?.name = ptzName
            fragment.adapter?.notifyItemChanged(index)
        }

        fragment.showSuccessToast(
            fragment.getString(R.string.osvp_operation_success_msg)
        )
    }
}
