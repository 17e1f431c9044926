/*
 * Pairs the Pircam upload kinds with their capitalized string values and label resources.
 */
package com.hikvision.hikconnect.axiom2.setting.model

import androidx.annotation.StringRes
import com.hikvision.hikconnect.axiom2.R

enum class PircamUploadEnum(val type: String, @StringRes val resId: Int) {
    PICTURE("Picture", R.string.ax2_picture),
    VIDEO("Video", R.string.ax2_video);

    companion object
}
