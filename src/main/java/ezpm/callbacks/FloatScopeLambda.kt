package ezpm.callbacks

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.IntOffset

/**
 * Holds one captured float. kind selects which receiver gets it, and any kind other than 6
 * lands on the graphics-layer alpha branch.
 */
class FloatScopeLambda : (Any?) -> Any? {
    val value: Float
    val kind: Int

    constructor(value: Float, kind: Int) {
        this.kind = kind
        this.value = value
    }

    override fun invoke(p1: Any?): Any? = when (kind) {
        // kinds 0-4, 7 and the old default: Compose material3 (FAB visibility, graphics-layer and anchored-draggable lambdas), androidx.window SplitAttributes and Compose foundation layout's offset inspector own lambdas, merged here by R8; nothing in the program builds them. Kind 8 is the default now.
        // kind 5: SubDeviceListPage.SubDeviceUpgradeProgressRing's Canvas draw lambda, whose body stands there inline; nothing builds it.
        // The value is negated before it is truncated toward zero, so 12.7 gives offset y -12.
        6 -> IntOffset(0, (-value).toInt())
        // Kind 8, also the default branch.
        else -> {
            (p1 as GraphicsLayerScope).alpha = value
            Unit
        }
    }
}
