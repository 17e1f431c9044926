/*
 * Prefills an InputDialog edit field with the given preset's current name and passes the field to
 * the fragment's ptzControl so it can attach a name filter for that preset.
 */
package hik.common.os.videoplayer.view.ptz

import hik.common.os.videoplayer.view.ptz.preset.OSVPPtzPortPresetFragment
import androidx.appcompat.widget.AppCompatEditText

import hik.common.os.commonwidget.fragment.InputDialog
import hik.common.os.videoplayer.model.IOSVPMiveTro

/**
 * 编辑名字callbac添加edit过滤器
 */
internal class EditNameLayoutCallback(
    private val preset: IOSVPMiveTro,
    private val fragment: OSVPPtzPortPresetFragment
) : InputDialog.LayoutCallback {
    override fun onEditCreated(index: Int, edit: AppCompatEditText) {
        edit.setText(preset.name)
        // Skipped when ptzControl is null, which leaves the field without that filter.
        fragment.ptzControl?.setPtzNameFilter(edit, preset)
    }
}
