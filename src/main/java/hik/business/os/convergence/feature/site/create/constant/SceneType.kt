/*
 * Pairs each site scene with an integer code and a string resource for its display name; NONE uses
 * -1 for both.
 */
package hik.business.os.convergence.feature.site.create.constant

import androidx.annotation.StringRes

import hik.business.os.convergence.R
import hik.business.os.convergence.app.App

enum class SceneType(val sceneType: Int, @StringRes private val nameId: Int) {
    NONE(-1, -1),
    DOMESTIC(0, R.string.hpp_domestic_name),
    COMMERCIAL(1, R.string.kOSCVGCommercial);

    /**
     * NONE returns an empty string instead of looking up resource -1.
     */
    val sceneTypeName: String
        get() = if (nameId == -1) {
            ""
        } else App.sInstance!!.getString(nameId)

}
