/*
 * Captures four Placeables with their indices, offsets and spacings. When invoked with a
 * Placeable.PlacementScope, it forwards them all in one fixed order to NavigationBarKt.o for kind
 * 0 or to NavigationRailKt.c for any other kind. Both calls take the same fifteen arguments, so
 * the two kinds differ only in the target. The constructor parameters are stored in the order the
 * calls expect, with kind last and the scope appended at invoke time.
 */
package ezpm.callbacks;

import androidx.compose.material3.NavigationBarKt;
import androidx.compose.material3.NavigationRailKt;
import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

public final class NavigationPlacementLambda implements Function1 {
    public final int kind;

    public final Placeable firstPlaceable;
    public final boolean reverse;
    public final float firstOffset;
    public final Placeable secondPlaceable;
    public final int firstIndex;
    public final float firstSpacing;
    public final float secondSpacing;
    public final Placeable thirdPlaceable;
    public final int secondIndex;
    public final float thirdSpacing;
    public final Placeable fourthPlaceable;
    public final int thirdIndex;
    public final float fourthSpacing;
    /**
     * Kept as a plain int and passed through untouched; neither the constructor nor invoke
     * interprets it.
     */
    public final int layoutDirection;


    public NavigationPlacementLambda(Placeable firstPlaceable, boolean reverse, float firstOffset, Placeable secondPlaceable, int firstIndex, float firstSpacing,
                                     float secondSpacing, Placeable thirdPlaceable, int secondIndex, float thirdSpacing, Placeable fourthPlaceable, int thirdIndex, float fourthSpacing, int layoutDirection, int kind) {
        // Any int is accepted: 0 picks NavigationBarKt.o, and every other value, including
        // negatives, picks NavigationRailKt.c.
        this.kind = kind;
        this.firstPlaceable = firstPlaceable;
        this.reverse = reverse;
        this.firstOffset = firstOffset;
        this.secondPlaceable = secondPlaceable;
        this.firstIndex = firstIndex;
        this.firstSpacing = firstSpacing;
        this.secondSpacing = secondSpacing;
        this.thirdPlaceable = thirdPlaceable;
        this.secondIndex = secondIndex;
        this.thirdSpacing = thirdSpacing;
        this.fourthPlaceable = fourthPlaceable;
        this.thirdIndex = thirdIndex;
        this.fourthSpacing = fourthSpacing;
        this.layoutDirection = layoutDirection;
    }

    @Override
    public final Object invoke(Object p) {
        // Each final field is read once into a local; the values cannot change between reads, so
        // this only shortens the call lines below.
        int kind = this.kind;
        int layoutDirection = this.layoutDirection;
        // The cast runs before the switch, so a wrong argument type fails the same way for either
        // kind, while a null scope passes the cast.
        Placeable.PlacementScope scope = (Placeable.PlacementScope) p;
        Placeable firstPlaceable = this.firstPlaceable;
        boolean reverse = this.reverse;
        float firstOffset = this.firstOffset;
        Placeable secondPlaceable = this.secondPlaceable;
        int firstIndex = this.firstIndex;
        float firstSpacing = this.firstSpacing;
        float secondSpacing = this.secondSpacing;
        Placeable thirdPlaceable = this.thirdPlaceable;
        int secondIndex = this.secondIndex;
        float thirdSpacing = this.thirdSpacing;
        Placeable fourthPlaceable = this.fourthPlaceable;
        int thirdIndex = this.thirdIndex;
        float fourthSpacing = this.fourthSpacing;
        switch (kind) {
            case 0:
                // Arguments go by position, so swapping two of the same type, such as firstSpacing
                // and secondSpacing, still compiles but hands the values to the wrong parameters.
                // The constructor order and both call orders must stay in step.
                return NavigationBarKt.o(firstPlaceable, reverse, firstOffset, secondPlaceable, firstIndex, firstSpacing, secondSpacing, thirdPlaceable, secondIndex, thirdSpacing, fourthPlaceable, thirdIndex, fourthSpacing, layoutDirection, scope);
            default:
                return NavigationRailKt.c(firstPlaceable, reverse, firstOffset, secondPlaceable, firstIndex, firstSpacing, secondSpacing, thirdPlaceable, secondIndex, thirdSpacing, fourthPlaceable, thirdIndex, fourthSpacing, layoutDirection, scope);
        }
    }
}
