/*
 * Prefills an InputDialog edit field with the preset's name, then lets the fragment's ptzControl,
 * when present, install its name filter on that field for the preset.
 */
package hik.common.os.videoplayer.view.ptz

import hik.common.os.videoplayer.view.ptz.preset.OSVPPtzPortPresetFragment
import androidx.appcompat.widget.AppCompatEditText

import hik.common.os.commonwidget.fragment.InputDialog
import hik.common.os.videoplayer.model.IOSVPMiveTro

internal class SetPresetLayoutCallback(
    private val preset: IOSVPMiveTro,
    private val fragment: OSVPPtzPortPresetFragment
) : InputDialog.LayoutCallback {
    override fun onEditCreated(index: Int, edit: AppCompatEditText) {
        edit.setText(preset.name)
        // With a null ptzControl, the field keeps the prefilled name but gets no filter.
        fragment.ptzControl?.setPtzNameFilter(edit, preset)
    }
}
