/*
 * Callback notified with the new OSVPPlaySpeed; its default body does nothing.
 */
package hik.common.os.videoplayer.view.speed.controller

import hik.common.os.videoplayer.view.base.BaseCompControlCallback

interface OSVPSpeedControlCallback : BaseCompControlCallback {

    fun onSpeedChange(speed: OSVPPlaySpeed) {}
}
