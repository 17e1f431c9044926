/*
 * Turns an access device's reported type and operate state into the image, image size and state
 * text shown when no preview is available. resolve first classifies the device through the operate
 * delegate, then hands off to one builder per type. Each builder returns a VisualConfig, which the
 * no-preview binder applies. Door and unknown devices share the door builder, so an unknown type
 * is drawn as a door. State labels come from OSVPAccessDoorStateLabelResolver.
 */
package hik.common.os.videoplayer.view.access

import android.content.Context
import androidx.annotation.DrawableRes
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.callback.OSVPAccessDeviceType
import hik.common.os.videoplayer.callback.OSVPAccessDoorActionDelegate
import hik.common.os.videoplayer.callback.OSVPAccessOperateAction
import hik.common.os.videoplayer.callback.OSVPAccessOperateDelegate
import hik.common.os.videoplayer.callback.OSVPAccessOperateOrientation
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.utils.getFormatString

internal object OSVPAccessNoPreviewVisualResolver {

    /**
     * Image side length in dp for door, unknown, elevator and gate-control devices.
     */
    private const val DOOR_IMAGE_SIZE_DP = 96

    /**
     * Larger side length for person channels, whose layout shows two state lines.
     */
    private const val PERSON_CHANNEL_IMAGE_SIZE_DP = 120

    fun resolve(
        context: Context,
        playResource: IOSVPPlayResource?,
        delegate: OSVPAccessDoorActionDelegate?,
        operateDelegate: OSVPAccessOperateDelegate? = null,
    ): VisualConfig {
        val deviceType = resolveDeviceType(
            playResource = playResource,
            operateDelegate = operateDelegate,
        )
        return when (deviceType) {
            // UNKNOWN also goes through resolveDoor, which reports DOOR, so a returned config
            // never carries UNKNOWN as its deviceType.
            DeviceType.DOOR,
            DeviceType.UNKNOWN -> resolveDoor(context, playResource, delegate, operateDelegate)

            DeviceType.PERSON_CHANNEL ->
                resolvePersonChannel(context, playResource, delegate, operateDelegate)

            // Elevators get no state text, so the binder shows an empty single label.
            DeviceType.ELEVATOR -> resolveElevator(deviceType)

            DeviceType.GATE_CTRL -> resolveGateCtrl(context, playResource, delegate, operateDelegate)
        }
    }

    internal fun resolveDeviceType(
        playResource: IOSVPPlayResource?,
        operateDelegate: OSVPAccessOperateDelegate? = null,
    ): DeviceType {
        // A missing delegate and a null reply both map to UNKNOWN. Because the when is an
        // expression, it must cover every OSVPAccessDeviceType value.
        return when (operateDelegate?.getAccessDeviceType(playResource)) {
            null -> DeviceType.UNKNOWN
            OSVPAccessDeviceType.DOOR -> DeviceType.DOOR
            OSVPAccessDeviceType.PERSON_CHANNEL -> DeviceType.PERSON_CHANNEL
            OSVPAccessDeviceType.GATE_CTRL -> DeviceType.GATE_CTRL
            OSVPAccessDeviceType.ELEVATOR -> DeviceType.ELEVATOR
        }
    }

    private fun resolveDoor(
        context: Context,
        playResource: IOSVPPlayResource?,
        doorActionDelegate: OSVPAccessDoorActionDelegate?,
        operateDelegate: OSVPAccessOperateDelegate?,
    ): VisualConfig {
        // Passes null as the second argument. Only CLOSE and KEEP_CLOSE select the closed-door
        // image; any other state, or null, selects the default image.
        val operateAction = operateDelegate?.getOperateState(playResource, null)
        val imageRes = when (operateAction) {
            OSVPAccessOperateAction.CLOSE,
            OSVPAccessOperateAction.KEEP_CLOSE -> R.drawable.access_no_preview_close_door
            else -> R.drawable.access_no_preview_default_door
        }
        // A missing delegate counts as online, so the state-based image is kept.
        val isTargetOnline = operateDelegate?.isAccessOperateTargetOnline(playResource) ?: true
        return VisualConfig(
            deviceType = DeviceType.DOOR,
            // An offline target always shows the default door image
            imageRes = when {
                !isTargetOnline -> R.drawable.access_no_preview_default_door
                else -> imageRes
            },
            imageSizeDp = DOOR_IMAGE_SIZE_DP,
            singleStateText = OSVPAccessDoorStateLabelResolver.resolve(
                context = context,
                resource = playResource,
                deviceType = OSVPAccessDeviceType.DOOR,
                operateDelegate = operateDelegate,
            ),
        )
    }

    private fun resolveElevator(deviceType: DeviceType): VisualConfig {
        return VisualConfig(
            deviceType = deviceType,
            imageRes = R.drawable.osvp_elevator_no_preview_default,
            imageSizeDp = DOOR_IMAGE_SIZE_DP,
        )
    }

    private fun resolveGateCtrl(
        context: Context,
        playResource: IOSVPPlayResource?,
        doorActionDelegate: OSVPAccessDoorActionDelegate?,
        operateDelegate: OSVPAccessOperateDelegate?,
    ): VisualConfig {
        return VisualConfig(
            deviceType = DeviceType.GATE_CTRL,
            imageRes = R.drawable.osvp_gate_ctrl_no_preview_default,
            imageSizeDp = DOOR_IMAGE_SIZE_DP,
            singleStateText = OSVPAccessDoorStateLabelResolver.resolve(
                context = context,
                resource = playResource,
                deviceType = OSVPAccessDeviceType.GATE_CTRL,
                operateDelegate = operateDelegate,
            ),
        )
    }

    private fun resolvePersonChannel(
        context: Context,
        playResource: IOSVPPlayResource?,
        doorActionDelegate: OSVPAccessDoorActionDelegate?,
        operateDelegate: OSVPAccessOperateDelegate?,
    ): VisualConfig {
        // Resolves the label twice from the same resolver, once for IN and once for OUT, and
        // inserts each result into its own format string.
        return VisualConfig(
            deviceType = DeviceType.PERSON_CHANNEL,
            imageRes = R.drawable.person_channel_no_preview_default,
            imageSizeDp = PERSON_CHANNEL_IMAGE_SIZE_DP,
            enterStateText = context.getFormatString(
                R.string.osvp_access_person_channel_enter_name,
                OSVPAccessDoorStateLabelResolver.resolve(
                    context,
                    playResource,
                    OSVPAccessDeviceType.PERSON_CHANNEL,
                    operateDelegate,
                    OSVPAccessOperateOrientation.IN,
                ),
            ),
            exitStateText = context.getFormatString(
                R.string.osvp_access_person_channel_exit_name,
                OSVPAccessDoorStateLabelResolver.resolve(
                    context,
                    playResource,
                    OSVPAccessDeviceType.PERSON_CHANNEL,
                    operateDelegate,
                    OSVPAccessOperateOrientation.OUT,
                ),
            ),
        )
    }

    /**
     * Everything the binder needs to draw one no-preview state. The texts default to empty, so a
     * type that uses only one layout can leave the other texts out.
     */
    data class VisualConfig(
        val deviceType: DeviceType,
        @DrawableRes val imageRes: Int,
        val imageSizeDp: Int,
        val singleStateText: String = "",
        val enterStateText: String = "",
        val exitStateText: String = "",
    )

    /**
     * Local device classification; UNKNOWN stands for a missing delegate or a null device type.
     */
    internal enum class DeviceType {
        DOOR,
        PERSON_CHANNEL,
        GATE_CTRL,
        ELEVATOR,
        UNKNOWN,
    }
}
