/*
 * Extends the base component control, exposing its play control as playController and holding the
 * companion constant INIT_SDCARD_ERROR_CODE, which is readable without an instance.
 */
package hik.common.os.videoplayer.view.window.sdcardinit

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.view.base.BaseCompControl

open class OSVPInitSdcardControl(val playController: OSVPBasePlayControl) :
        BaseCompControl(playController) {

    companion object {
        const val INIT_SDCARD_ERROR_CODE = "EZMIDWARE025410"
    }
}
