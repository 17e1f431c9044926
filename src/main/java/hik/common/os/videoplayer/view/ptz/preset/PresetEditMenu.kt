package hik.common.os.videoplayer.view.ptz.preset

import androidx.annotation.StringRes
import app.core.AppUtils2
import hik.common.os.videoplayer.R

/**
 * The entries of a preset's (and a private area's) more-menu, in the order the presenters list
 * them. index 2 is the delete entry that presets without delete support leave out.
 */
enum class PresetEditMenu(val index: Int, @StringRes private val nameRes: Int) {
    SET(0, R.string.kOSCVGSet),
    EDIT(1, R.string.kOSCVGEdit),
    DELETE(2, R.string.kOSCVGDelete);

    /** The label shown in the bottom sheet, in the current language. */
    val menuName: String
        get() = AppUtils2.getString(nameRes)
}
