package ezpm.callbacks

import androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsProviderModifierNode
import androidx.compose.foundation.text.BasicTextFieldKt
import androidx.compose.foundation.text.TextFieldSizeKt
import androidx.compose.foundation.text.input.internal.TextFieldTextLayoutModifierNode
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode
import androidx.compose.material3.AppBarKt
import androidx.compose.material3.BadgeKt
import androidx.compose.material3.ClockFaceSizeModifier
import androidx.compose.material3.DragHandleKt
import androidx.compose.material3.`ExposedDropdownMenuKt$ExposedDropdownMenuBox$scope$1$1`
import androidx.compose.material3.FabVisibleNode
import androidx.compose.material3.FloatingActionButtonKt
import androidx.compose.material3.FloatingActionButtonMenuKt
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.ToggleFloatingActionButtonDefaults
import androidx.compose.material3.TooltipKt
import androidx.compose.material3.internal.TextFieldImplKt
import androidx.compose.ui.layout.Placeable

/**
 * Placement callback whose body is chosen by kind; every value of 20 and above, and every negative
 * value, falls to the last branch.
 */
class PlacementLambda2(
    val kind: Int,
    val placeable: Placeable
) : kotlin.Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(p1: Placeable.PlacementScope): Unit {
        // Each branch places the one captured placeable within the scope passed in, so the same
        // instance must not be reused for two different layouts at once.
        return when (kind) {
            0 -> AppBarKt.c(placeable, p1)
            1 -> BadgeKt.e(placeable, p1)
            2 -> ClockFaceSizeModifier.a(placeable, p1)
            3 -> DragHandleKt.c(placeable, p1)
            4 -> `ExposedDropdownMenuKt$ExposedDropdownMenuBox$scope$1$1`.h(placeable, p1)
            5 -> FabVisibleNode.a(placeable, p1)
            6 -> FloatingActionButtonKt.l(placeable, p1)
            7 -> FloatingActionButtonMenuKt.e(placeable, p1)
            8 -> SliderDefaults.s(placeable, p1)
            9 -> SliderDefaults.n(placeable, p1)
            10 -> ToggleFloatingActionButtonDefaults.d(placeable, p1)
            11 -> TooltipKt.k(placeable, p1)
            12 -> LazyLayoutBeyondBoundsProviderModifierNode.a(placeable, p1)
            13 -> TextFieldImplKt.m(placeable, p1)
            14 -> BasicTextFieldKt.v(placeable, p1)
            15 -> TextFieldSizeKt.c(placeable, p1)
            16 -> TextFieldTextLayoutModifierNode.a(placeable, p1)
            17 -> TextAnnotatedStringNode.b(placeable, p1)
            18 -> TextStringSimpleNode.c(placeable, p1)
            // place ignores layout direction; the last branch uses placeRelative, which mirrors x
            // in right-to-left layouts, so offset 0 lands on the right edge there.
            19 -> with(p1) { placeable.place(0, 0) }
            else -> with(p1) { placeable.placeRelative(0, 0) }
        }
    }
}
