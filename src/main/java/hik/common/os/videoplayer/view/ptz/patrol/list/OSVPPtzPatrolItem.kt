/*
 * Holds one patrol row's preset, which may be null.
 */
package hik.common.os.videoplayer.view.ptz.patrol.list

import hik.common.os.videoplayer.model.OSVPPresetInfo

class OSVPPtzPatrolItem(
    val preset: OSVPPresetInfo?
)
