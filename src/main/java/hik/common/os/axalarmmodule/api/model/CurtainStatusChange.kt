/*
 * Carries a curtain status change. Both values may be null, and percentageValue can be reassigned.
 */
package hik.common.os.axalarmmodule.api.model

import androidx.annotation.Keep

@Keep
data class CurtainStatusChange(
    val switchValue: String? = null,
    var percentageValue: Int? = null
)
