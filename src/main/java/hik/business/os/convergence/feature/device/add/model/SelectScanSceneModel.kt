/*
 * Holds a scan-scene code with its sort position, plus a String extension that looks up the
 * matching ScanScene.
 */
package hik.business.os.convergence.feature.device.add.model

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class SelectScanSceneModel(

    var code: String,

    var sort: Int
)

fun String.getScanSceneType() = ScanScene.from(this)
