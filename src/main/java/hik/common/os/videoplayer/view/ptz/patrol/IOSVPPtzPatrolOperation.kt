/*
 * Declares the patrol-route operations for a PTZ camera (adding, clearing, saving and deleting
 * preset points), each reporting back through optional callbacks. Every method has an empty
 * default body, so an implementer overrides only what it supports, and any other call silently
 * does nothing.
 */
package hik.common.os.videoplayer.view.ptz.patrol

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.videoplayer.model.OSVPPresetInfo

interface IOSVPPtzPatrolOperation {
    fun addPtzPatrol(presetInfo: OSVPPresetInfo, onSuccess: ((OSVPPresetInfo) -> Unit)?, onFailure: ((ErrorEntity) -> Unit)?) {}

    fun cleanPtzPatrol(presetInfo: List<OSVPPresetInfo>, callback: ((Boolean, List<OSVPPresetInfo>) -> Unit)?) {}

    fun savePtzPatrol(presetInfo: List<OSVPPresetInfo>, onSuccess: (() -> Unit)?, onFailure: ((ErrorEntity) -> Unit)?) {}

    fun deletePtzPatrol(presetInfo: OSVPPresetInfo, onSuccess: (() -> Unit)?, onFailure: ((ErrorEntity) -> Unit)?) {}
}
