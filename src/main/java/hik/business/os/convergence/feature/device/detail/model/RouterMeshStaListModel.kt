/*
 * Holds a list of mesh station entries as one immutable data value.
 */
package hik.business.os.convergence.feature.device.detail.model

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class RouterMeshStaListModel(
    val meshStaList: List<RouterMeshStaModel>
)
