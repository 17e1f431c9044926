/*
 * BoundsTransform whose animation spec comes from one of three static helpers chosen by mode: 0
 * uses AnimateBoundsModifierKt.a, 1 uses SharedBoundsNode.a, and any other value uses
 * SharedTransitionDefaults.a.
 */
package app.transition;

import androidx.compose.animation.AnimateBoundsModifierKt;
import androidx.compose.animation.BoundsTransform;
import androidx.compose.animation.SharedBoundsNode;
import androidx.compose.animation.SharedTransitionDefaults;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.ui.geometry.Rect;

public final class TransitionSpecSelector implements BoundsTransform {

    public final int mode;

    public TransitionSpecSelector(int mode) {
        this.mode = mode;
    }

    @Override
    public final FiniteAnimationSpec createAnimationSpec(Rect initialBounds, Rect targetBounds) {
        // Both bounds are passed straight through, and the mode fixed at construction decides
        // which helper builds the spec.
        switch (mode) {
            case 0: {
                return AnimateBoundsModifierKt.a(initialBounds, targetBounds);
            }
            case 1: {
                return SharedBoundsNode.a(initialBounds, targetBounds);
            }
            default: {
                return SharedTransitionDefaults.a(initialBounds, targetBounds);
            }
        }
    }

}
