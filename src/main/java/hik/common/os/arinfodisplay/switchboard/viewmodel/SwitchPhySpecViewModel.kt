/*
 * Turns the switch's physical spec into its top-left corner and geometric center, relative to the
 * DM code's center. Subtracting half of dmCodeSize converts the code-edge distance into a
 * code-center distance: distanceX 0.1 and size 0.02 give x -0.11. Front code placement fixes y at
 * 0 and derives z from distanceY, while any other placement derives y from distanceZ and fixes z
 * at 0. Each port gets a PortPhySpecViewModel, keyed as in portData.
 */
package hik.common.os.arinfodisplay.switchboard.viewmodel

import hik.common.os.arinfodisplay.switchboard.SwitchCodePlacement
import hik.common.os.arinfodisplay.switchboard.SwitchPhySpec

/**
 * 交换机模型的物理规格。
 */
class SwitchPhySpecViewModel(switchPhySpec: SwitchPhySpec) {

    // 交换机的宽度（x轴方向）
    val width: Float = switchPhySpec.width
    // 交换机的高度（z轴方向）
    val height: Float = switchPhySpec.height
    // 交换机模型中的左上角x轴坐标
    private val topLeftRelativeXToDM: Float = -switchPhySpec.distanceX - switchPhySpec.dmCodeSize / 2f;
    // 交换机模型中的左上角y轴坐标
    private val topLeftRelativeYToDM: Float =
        if (switchPhySpec.codePlacement == SwitchCodePlacement.Front) 0f else switchPhySpec.distanceZ - switchPhySpec.dmCodeSize / 2f
    // 交换机模型中的左上角z轴坐标
    private val topLeftRelativeZToDM: Float =
        if (switchPhySpec.codePlacement == SwitchCodePlacement.Front) -switchPhySpec.distanceY - switchPhySpec.dmCodeSize / 2f else 0f


    // 交换机几何中心的x轴坐标
    val centerX: Float = topLeftRelativeXToDM + switchPhySpec.width / 2f
    // 交换机几何中心的y轴坐标
    val centerY: Float = topLeftRelativeYToDM
    // 交换机几何中心的z轴坐标
    val centerZ: Float = topLeftRelativeZToDM + switchPhySpec.height / 2f

    // 端口相关显示需要的数据
    val portViewModels = HashMap<Int, PortPhySpecViewModel>()

    init {

        // Each port receives the top-left offsets, not the center, because port distances are
        // measured from the switch's corner. Height is passed so indicator lines can clear the
        // switch body.
        for ((key, value) in switchPhySpec.portData) {
            portViewModels[key] = PortPhySpecViewModel(
                portPhySpec = value,
                switchHeight = height,
                switchRelativeXToDM = topLeftRelativeXToDM,
                switchRelativeYToDM = topLeftRelativeYToDM,
                switchRelativeZToDM = topLeftRelativeZToDM
            )
        }

    }

}
