/*
 * Immutable value pairing a play resource with its optional play window and play control, for
 * toolbar actions.
 */
package hik.common.os.videoplayer.view.access

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.playview.IOSVPComponentPlayWindow

data class OSVPAccessWindowToolbarTarget(
    val window: IOSVPComponentPlayWindow?,
    val resource: IOSVPPlayResource,
    val playControl: OSVPBasePlayControl?
)
