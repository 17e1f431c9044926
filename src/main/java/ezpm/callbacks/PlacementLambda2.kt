package ezpm.callbacks

import androidx.compose.ui.layout.Placeable

/**
 * Placement callback whose body is chosen by kind; every value other than 19 falls to the last
 * branch.
 */
class PlacementLambda2(
    val kind: Int,
    val placeable: Placeable
) : kotlin.Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(p1: Placeable.PlacementScope): Unit {
        // Each branch places the one captured placeable within the scope passed in, so the same
        // instance must not be reused for two different layouts at once.
        return when (kind) {
            // kinds 0-18: Compose material3's and foundation's own placement lambdas (AppBar, Badge, ClockFace, DragHandle, ExposedDropdownMenuBox, FAB, FAB menu, Slider, ToggleFAB, Tooltip, LazyLayout beyond-bounds, TextField, BasicTextField, text nodes), merged here by R8; nothing in the program builds them
            // place ignores layout direction; the last branch uses placeRelative, which mirrors x
            // in right-to-left layouts, so offset 0 lands on the right edge there.
            19 -> with(p1) { placeable.place(0, 0) }
            else -> with(p1) { placeable.placeRelative(0, 0) }
        }
    }
}
