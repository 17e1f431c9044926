/*
 * Wraps a single non-null enabled flag for the mesh switch setting.
 */
package hik.business.os.convergence.feature.device.detail.model

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class RouterMeshSwitchModel(
    val enabled: Boolean
)
