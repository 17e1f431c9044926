/*
 * Adds a play resource, its play control, overlay views that can be attached or removed, and an
 * attached-state check to the basic play window.
 */
package hik.common.os.videoplayer.view.playview

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.WindowAttView

interface IOSVPComponentPlayWindow : IOSVPPlayWindow {

    var playResource: IOSVPPlayResource?

    var playControl: OSVPBasePlayControl?

    fun addAttView(attView: WindowAttView)

    fun removeAttView(attView: WindowAttView)

    fun isAttached(): Boolean

}
