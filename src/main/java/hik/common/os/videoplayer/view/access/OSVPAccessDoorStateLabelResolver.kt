/*
 * Turns the state that an OSVPAccessOperateDelegate reports for a resource into a localized label,
 * with wording chosen by device type: door, gate controller or person channel. When a delegate is
 * present and says the device is offline, the result is the unknown string for every device type.
 * With no delegate the state lookup yields null, so each of the three known types falls into its
 * unknown branch. Any other device type gets an empty string.
 */
package hik.common.os.videoplayer.view.access

import android.content.Context
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.callback.OSVPAccessDeviceType
import hik.common.os.videoplayer.callback.OSVPAccessOperateAction
import hik.common.os.videoplayer.callback.OSVPAccessOperateDelegate
import hik.common.os.videoplayer.callback.OSVPAccessOperateOrientation
import hik.common.os.videoplayer.model.IOSVPPlayResource

// 门禁操作状态文案解析工具
object OSVPAccessDoorStateLabelResolver {

    fun resolve(
        context: Context,
        resource: IOSVPPlayResource?,
        deviceType: OSVPAccessDeviceType,
        operateDelegate: OSVPAccessOperateDelegate? = null,
        operateOrientation: OSVPAccessOperateOrientation? = null
    ): String {
        // The online check runs before the device type is looked at, so a type that would
        // otherwise return an empty string still gets the unknown label when offline; a null
        // delegate skips this check.
        if (operateDelegate != null && !operateDelegate.isDeviceOnline(resource)) {
            return context.getString(R.string.kOSCVGUnknown)
        }
        if (deviceType == OSVPAccessDeviceType.DOOR) {
            // The orientation is passed through as given and may be null; a door maps only the
            // four plain actions, so any OUT_ action or a null state lands in else.
            return when (operateDelegate?.getOperateState(resource, operateOrientation)) {
                OSVPAccessOperateAction.OPEN -> {
                    context.getString(R.string.osvp_unlock_name)
                }
                OSVPAccessOperateAction.CLOSE -> {
                    context.getString(R.string.hcc_close_door_name)
                }

                OSVPAccessOperateAction.KEEP_OPEN -> {
                    context.getString(R.string.hc_remain_unlocked_name)
                }

                OSVPAccessOperateAction.KEEP_CLOSE -> {
                    context.getString(R.string.hcc_door_keep_close_name)
                }

                else -> {
                    context.getString(R.string.kOSCVGUnknown)
                }
            }
        } else if (deviceType == OSVPAccessDeviceType.GATE_CTRL) {
            return when (operateDelegate?.getOperateState(resource, operateOrientation)) {
                OSVPAccessOperateAction.OPEN -> {
                    // The gate template is loaded and its {1} placeholder is swapped for a state
                    // word, e.g. for OPEN the open-passage string is inserted; if the template has
                    // no {1}, replace leaves it unchanged.
                    context.getString(R.string.hc_barrier_gate_in_name).replace(
                        "{1}", context.getString(R.string.hc_passage_state_open_name)
                    )
                }
                OSVPAccessOperateAction.CLOSE -> {
                    context.getString(R.string.hc_barrier_gate_in_name).replace(
                        "{1}", context.getString(R.string.hc_passage_state_close_name)
                    )
                }

                // KEEP_OPEN reuses the remain-unlocked word that doors use, while KEEP_CLOSE below
                // uses remain-locked rather than the door's keep-close word.
                OSVPAccessOperateAction.KEEP_OPEN -> {
                    context.getString(R.string.hc_barrier_gate_in_name).replace(
                        "{1}", context.getString(R.string.hc_remain_unlocked_name)
                    )
                }

                OSVPAccessOperateAction.KEEP_CLOSE -> {
                    context.getString(R.string.hc_barrier_gate_in_name).replace(
                        "{1}", context.getString(R.string.hc_remain_locked_name)
                    )
                }

                else -> {
                    context.getString(R.string.kOSCVGUnknown)
                }
            }
        } else if (deviceType == OSVPAccessDeviceType.PERSON_CHANNEL) {
            return when (operateDelegate?.getOperateState(resource, operateOrientation)) {
                // Person channels fold each OUT_ action into its plain counterpart, so both
                // directions share one label.
                OSVPAccessOperateAction.OPEN,
                OSVPAccessOperateAction.OUT_OPEN -> {
                    context.getString(R.string.hc_passage_state_open_name)
                }

                OSVPAccessOperateAction.CLOSE,
                OSVPAccessOperateAction.OUT_CLOSE -> {
                    context.getString(R.string.hc_passage_state_close_name)
                }

                OSVPAccessOperateAction.KEEP_OPEN,
                OSVPAccessOperateAction.OUT_KEEP_OPEN -> {
                    context.getString(R.string.hc_remain_unlocked_name)
                }

                OSVPAccessOperateAction.KEEP_CLOSE,
                OSVPAccessOperateAction.OUT_KEEP_CLOSE -> {
                    context.getString(R.string.hc_remain_locked_name)
                }

                else -> {
                    context.getString(R.string.kOSCVGUnknown)
                }
            }
        } else {
            // Reached only when no offline delegate returned earlier; other device types have no
            // label, so callers get an empty string rather than the unknown text.
            return ""
        }
    }
}
