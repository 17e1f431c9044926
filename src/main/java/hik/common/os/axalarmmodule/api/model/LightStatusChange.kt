/*
 * Holds optional, mutable light enabled state and brightness, both null by default.
 */
package hik.common.os.axalarmmodule.api.model

import androidx.annotation.Keep

@Keep
data class LightStatusChange(
    var enabled: Boolean? = null,
    var brightness: Int? = null
)
