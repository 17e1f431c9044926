package ezpm.callbacks

import androidx.compose.foundation.gestures.DraggableAnchorsConfig
import androidx.compose.foundation.layout.d
import androidx.compose.material3.FabVisibleNode
import androidx.compose.material3.c
import androidx.compose.material3.g
import androidx.compose.material3.i
import androidx.compose.material3.m
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.unit.IntOffset
import androidx.window.embedding.SplitAttributes
import hik.common.os.alarm.ui.subdeviceupgrade.drawWithValue

/**
 * Holds one captured float. kind selects which receiver gets it, and any kind outside 0–8 lands on
 * the InspectorInfo branch.
 */
class FloatScopeLambda : (Any?) -> Any? {
    val value: Float
    val kind: Int

    constructor(value: Float, kind: Int) {
        this.kind = kind
        this.value = value
    }

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> FabVisibleNode.d(value, p1 as ContentDrawScope)
        1 -> i(value, p1 as GraphicsLayerScope)
        2 -> g(value, p1 as GraphicsLayerScope)
        3 -> c(value, p1 as GraphicsLayerScope)
        4 -> m(value, p1 as DraggableAnchorsConfig<Float>)
        5 -> drawWithValue(value, p1 as DrawScope)
        // The value is negated before it is truncated toward zero, so 12.7 gives offset y -12.
        6 -> IntOffset(0, (-value).toInt())
        7 -> SplitAttributes.SplitType.Companion.a(value, p1 as Float)
        8 -> {
            (p1 as GraphicsLayerScope).alpha = value
            Unit
        }
        else -> d(value, p1 as InspectorInfo)
    }
}
