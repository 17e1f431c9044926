/*
 * Success handler for renaming a preset: it finds the adapter entry with the same id, sets that
 * entry's name to strings[0], refreshes only that row, and then shows the edit-success toast.
 */
package hik.common.os.videoplayer.view.ptz

import hik.common.os.videoplayer.view.ptz.preset.OSVPPtzPortPresetFragment
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.model.IOSVPMiveTro

/**
 * 修改预置点名称的成功回调启动列表刷新
 */
internal class EditNameSuccessAction(
    private val fragment: OSVPPtzPortPresetFragment,
    private val strings: Array<String>,
    private val preset: IOSVPMiveTro
) : () -> Unit {
    override fun invoke() {
        val selectedPreset =
            fragment.adapter?.data?.find { it.id == preset.id }
        val index = fragment.adapter?.data?.indexOf(selectedPreset)
        // A null adapter, null data or no matching id skips the rename, but the toast is still
        // shown. strings must hold at least one element.
        if (index != null && index >= 0) {
            selectedPreset?.name = strings[0]
            fragment.adapter?.notifyItemChanged(index)
        }
        fragment.showSuccessToast(
            fragment.getString(R.string.osvp_edit_success_msg)
        )
    }
}
