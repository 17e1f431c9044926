/*
 * Captures nine values at construction and, when invoked with a placement scope, passes them
 * together with that scope to TabRowKt.p, returning whatever that call returns.
 */
package ezpm.callbacks

import androidx.compose.material3.TabRowKt
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints

import kotlin.jvm.internal.Ref

class TabRowPlacement(
    val items: ArrayList<Any?>,
    val measureScope: SubcomposeMeasureScope,
    val content: (Any?, Any?) -> Any?,
    val widthRef: Ref.IntRef,
    val constraints: Constraints,
    val selectedIndex: Int,
    val tabPositions: (Any?, Any?, Any?) -> Any?,
    val tabs: ArrayList<Any?>,
    val density: Int
) : (Any?) -> Any? {
    /**
     * An argument of any other type throws ClassCastException here, and so does null, since the
     * cast target is non-nullable.
     */
    override fun invoke(placementScope: Any?): Any? = TabRowKt.p(
        items, measureScope, content, widthRef, constraints, selectedIndex, tabPositions, tabs, density, placementScope as Placeable.PlacementScope
    )
}
