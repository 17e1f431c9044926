/*
 * Carries one module's status change; every field is nullable and defaults to null.
 */
package hik.common.os.axalarmmodule.api.model

import androidx.annotation.Keep

@Keep
data class ModuleControlStatusChange(
    var moduleID: Int? = null,
    var moduleType: Int? = null,
    var childDevID: String? = null,
    var moduleStatus: ModuleStatus? = null
)
