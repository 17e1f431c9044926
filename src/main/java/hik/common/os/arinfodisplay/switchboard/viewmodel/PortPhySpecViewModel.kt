/*
 * Computes, once at construction, where a single switch port and its labels sit in space, relative
 * to the same origin as the switchRelative*ToDM offsets it receives. The port's distances are
 * added to the switch's top-left offset, and half the port size is added to get the icon's center.
 * The sign taken from infoDirection is +1 for Down and -1 otherwise. It pushes the index text,
 * indicator line, two traffic rows, device image and device info text outward from the switch in
 * that order, toward larger or smaller z. Every value is a read-only val fixed in init.
 */
package hik.common.os.arinfodisplay.switchboard.viewmodel

import hik.common.os.arinfodisplay.switchboard.PortDirection
import hik.common.os.arinfodisplay.switchboard.PortPhySpec
import hik.common.os.arinfodisplay.switchboard.SwitchPortType
import hik.common.os.arinfodisplay.util.Constants

/**
 * 交换机端口物理规格数据的视图模型。
 */
class PortPhySpecViewModel(portPhySpec: PortPhySpec,
                           switchHeight: Float /* 端口指示线的z轴位置会用到交换机高度 */,
                           switchRelativeXToDM: Float,
                           switchRelativeYToDM: Float,
                           switchRelativeZToDM: Float) {
    companion object {
        const val TRAFFIC_ICON_WIDTH_SCALE_OF_PORT = 0.3f

        /**
         * These two are already physical sizes, unlike the dp-based values below that are
         * multiplied by Constants.SCALE_DP_TO_PHY_SPEC.
         */
        private const val PORT_INDEX_TEXT_HEIGHT = 0.0025f
        private const val PORT_INDEX_TEXT_MARGIN_TO_PORT_ICON = 0.0025f
        /**
         * Sizes given in dp are converted with the shared scale, so 16 dp becomes 16 times
         * SCALE_DP_TO_PHY_SPEC physical units.
         */
        val PORT_POWER_STATUS_ICON_WIDTH = 16f * Constants.SCALE_DP_TO_PHY_SPEC
        val PORT_POWER_STATUS_ICON_HEIGHT = PORT_POWER_STATUS_ICON_WIDTH
        // 上行图标的外边距
        val PORT_UPLINK_ICON_MARGIN = 1f * Constants.SCALE_DP_TO_PHY_SPEC
        // 上行的图标的宽度（高度）
        val PORT_UPLINK_ICON_WIDTH = 14f * Constants.SCALE_DP_TO_PHY_SPEC
        val PORT_UPLINK_ICON_HEIGHT = PORT_UPLINK_ICON_WIDTH
        val PORT_INDICATE_LINE_HEIGHT = 43.5f * Constants.SCALE_DP_TO_PHY_SPEC
        val PORT_INDICATE_LINE_WIDTH = 5f * Constants.SCALE_DP_TO_PHY_SPEC
        private val PORT_TRAFFIC_CONTENT_MARGIN = 3f * Constants.SCALE_DP_TO_PHY_SPEC
        private val PORT_TRAFFIC_CONTENT_HEIGHT = 16f * Constants.SCALE_DP_TO_PHY_SPEC
        private val PORT_DEVICE_INFO_MARGIN_TO_DEVICE_IMAGE = 3f * Constants.SCALE_DP_TO_PHY_SPEC
        val TRAFFIC_ICON_TEXT_MARGIN = 2.5f * Constants.SCALE_DP_TO_PHY_SPEC
    }

    // 端口类型
    val portType: SwitchPortType = portPhySpec.portType
    // 端口w（y）
    val width: Float = if (portType == SwitchPortType.Electrical) {
        // Electrical ports use one fixed width and every other port type uses another; width also
        // sets the device image spacing below.
        0.01193f
    } else {
        0.01395f
    }
    // 端口h（z）
    val height: Float = if (portType == SwitchPortType.Electrical) {
        0.0103f
    } else {
        0.00895f
    }
    // 端口图标的中心x轴坐标
    val posX: Float
    // 端口图标的中心y轴坐标
    val posY: Float
    // 端口图标的中心z轴坐标
    val posZ: Float
    // 端口图标方向向下
    val portDownward: Boolean
    // 端口poe图标的z轴坐标
    val poeZ: Float
    // 端口信息朝向向下
    val infoDownward: Boolean
    // 端口序号文字的z轴坐标
    val portIndexTextPosZ: Float
    /**
     * These z values stack away from the switch in declaration order, on the side chosen by
     * infoDownward.
     */
    val portIndicateLinePosZ: Float
    val portTrafficUpInfoPosZ: Float
    val portTrafficDownInfoPosZ: Float
    val deviceImagePosZ: Float
    val deviceInfoTextPosStartZ: Float

    init {
        // distanceX plus the switch's top-left x locates the port's left edge, and half the width
        // moves it to the icon center; posZ does the same with distanceY and height.
        posX = portPhySpec.distanceX + switchRelativeXToDM + width / 2
        // Every port shares the switch's y plane.
        posY = switchRelativeYToDM
        posZ = portPhySpec.distanceY + switchRelativeZToDM + height / 2

        // True only for PortDirection.Down. Any other direction gives false.
        portDownward = portPhySpec.portDirection == PortDirection.Down

        // The PoE icon sits a fixed small distance toward larger z from the port center.
        poeZ = posZ + 0.000321875f

        infoDownward = portPhySpec.infoDirection == PortDirection.Down
        // The sign is never reassigned. For example, with infoDownward the index text lands at
        // posZ + (height/2 + 0.0025 + 0.00125).
        var linePosZFromOneCenter = if (infoDownward) 1f else -1f
        // 端口序号文字位置
        portIndexTextPosZ = posZ + linePosZFromOneCenter * (height / 2f + PORT_INDEX_TEXT_MARGIN_TO_PORT_ICON + PORT_INDEX_TEXT_HEIGHT / 2f)
        // 端口指示线的z轴位置
        portIndicateLinePosZ = switchRelativeZToDM + switchHeight / 2f + linePosZFromOneCenter * (PORT_INDICATE_LINE_HEIGHT / 2f + switchHeight / 2f - PORT_INDICATE_LINE_WIDTH / 2f)
        // 端口流量图标的z轴位置
        var firstTrafficPosZFromLineCenter = PORT_TRAFFIC_CONTENT_MARGIN + PORT_INDICATE_LINE_HEIGHT / 2f + PORT_TRAFFIC_CONTENT_HEIGHT / 2f
        // The indicator line is centered at the switch center plus sign times (half line height +
        // half switch height - half line width), so it starts just inside the switch edge. The
        // first traffic row then sits one margin past the line's end.
        firstTrafficPosZFromLineCenter *= linePosZFromOneCenter
        val firstTrafficPosZ = portIndicateLinePosZ + firstTrafficPosZFromLineCenter
        // The row nearest the line is the up row when facing down and the down row when facing up,
        // so in both cases the up row ends with the smaller z.
        if (infoDownward) {
            // 朝下
            portTrafficUpInfoPosZ = firstTrafficPosZ
            portTrafficDownInfoPosZ = firstTrafficPosZ + linePosZFromOneCenter * PORT_TRAFFIC_CONTENT_HEIGHT
        } else {
            // 朝上
            portTrafficDownInfoPosZ = firstTrafficPosZ
            portTrafficUpInfoPosZ = firstTrafficPosZ + linePosZFromOneCenter * PORT_TRAFFIC_CONTENT_HEIGHT
        }
        // 设备示意图的z轴位置
        val placeTrafficZFromLast  = PORT_TRAFFIC_CONTENT_HEIGHT / 2f + PORT_TRAFFIC_CONTENT_MARGIN + width / 2f
        val deviceImageOffsetZ = linePosZFromOneCenter * placeTrafficZFromLast
        // The device image is placed past the farther traffic row by half a row, one margin and
        // half the port width, which treats the image as port-width sized.
        deviceImagePosZ = (if (infoDownward) portTrafficDownInfoPosZ else portTrafficUpInfoPosZ) + deviceImageOffsetZ
        // 设备信息的z轴偏移位置
        deviceInfoTextPosStartZ = deviceImagePosZ + linePosZFromOneCenter * (width / 2f + PORT_DEVICE_INFO_MARGIN_TO_DEVICE_IMAGE)

    }

}
