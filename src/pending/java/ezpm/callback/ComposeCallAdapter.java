/*
 * Packs the arguments of one of four composable calls into a single Function2, so the call can
 * later be made with only a Composer and an Integer change mask. The general constructor stores
 * eleven values plus a caller-chosen kind. The two shorter constructors fix kind at 2 or 3 and put
 * their typed arguments into the shared Object fields. invoke casts each field back to the type
 * its branch expects, so a field's real type depends on kind: state holds a LazyListState for
 * kinds 0 and 1, an IconToggleButtonShapes for kind 2 and a Shape for kind 3.
 */
package ezpm.callback;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.IconToggleButtonColors;
import androidx.compose.material3.IconToggleButtonShapes;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeCallAdapter implements Function2 {
    // Selects which composable call invoke() forwards to.
    public final int kind;
    /**
     * Holds an Arrangement.Vertical for kind 0, an Arrangement.Horizontal for kind 1 and a
     * BorderStroke for kinds 2 and 3. A non-null object of another type throws ClassCastException
     * in invoke.
     */
    public final Object arrangement;
    /**
     * Holds a FlingBehavior for kinds 0 and 1; for kinds 2 and 3 it carries the Function2 content.
     */
    public final Object behavior;
    public final boolean checked;
    public final int count;
    public final boolean flag;
    public final Function1 function;
    public final int index;
    public final Modifier modifier;
    /**
     * Holds an Alignment.Horizontal for kind 0, an Alignment.Vertical for kind 1 and a
     * MutableInteractionSource for kinds 2 and 3.
     */
    public final Object alignment;
    public final Object state;
    /**
     * Holds PaddingValues for kinds 0 and 1 and IconToggleButtonColors for kinds 2 and 3.
     */
    public final Object values;

    /**
     * Pass kind 0 or 1 here. Its typed parameters (LazyListState, PaddingValues, FlingBehavior)
     * match only the casts of those two branches; the icon-button kinds are built with the
     * constructors below.
     */
    public ComposeCallAdapter(Modifier modifier, LazyListState state, PaddingValues values, boolean flag, Object arrangement, Object alignment, FlingBehavior behavior, boolean checked, Function1 function, int count, int index, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.state = state;
        this.values = values;
        this.flag = flag;
        this.arrangement = arrangement;
        this.alignment = alignment;
        this.behavior = behavior;
        this.checked = checked;
        this.function = function;
        this.count = count;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Each branch forwards every stored field, then the Composer and the unboxed change mask.
        // The argument order differs between branches: the list kinds start with modifier, while
        // kinds 2 and 3 start with flag and function.
        switch (this.kind) {
            case 0:
                return LazyDslKt.e(this.modifier, (LazyListState) this.state, (PaddingValues) this.values, this.flag, (Arrangement.Vertical) this.arrangement, (Alignment.Horizontal) this.alignment, (FlingBehavior) this.behavior, this.checked, this.function, this.count, this.index, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return LazyDslKt.c(this.modifier, (LazyListState) this.state, (PaddingValues) this.values, this.flag, (Arrangement.Horizontal) this.arrangement, (Alignment.Vertical) this.alignment, (FlingBehavior) this.behavior, this.checked, this.function, this.count, this.index, (Composer) composer, ((Integer) changed).intValue());
            case 2:
                // Kind 2 passes state as IconToggleButtonShapes in third position, before
                // modifier. The default branch instead passes state as a Shape after checked.
                return IconButtonKt.x(this.flag, this.function, (IconToggleButtonShapes) this.state, this.modifier, this.checked, (IconToggleButtonColors) this.values, (BorderStroke) this.arrangement, (MutableInteractionSource) this.alignment, (Function2) this.behavior, this.count, this.index, (Composer) composer, ((Integer) changed).intValue());
            // Every kind other than 0, 1 or 2 lands here, so objects from the kind-3 constructor
            // take this branch.
            default:
                return IconButtonKt.w(this.flag, this.function, this.modifier, this.checked, (Shape) this.state, (IconToggleButtonColors) this.values, (BorderStroke) this.arrangement, (MutableInteractionSource) this.alignment, (Function2) this.behavior, this.count, this.index, (Composer) composer, ((Integer) changed).intValue());
        }
    }

    /**
     * Fixes kind at 2. It stores shapes in state, colors in values, border in arrangement,
     * interactionSource in alignment and content in behavior, which matches the casts in the
     * kind-2 branch.
     */
    public ComposeCallAdapter(boolean flag, Function1 function, IconToggleButtonShapes shapes, Modifier modifier, boolean checked, IconToggleButtonColors colors, BorderStroke border, MutableInteractionSource interactionSource, Function2 content, int count, int index) {
        this.kind = 2;
        this.flag = flag;
        this.function = function;
        this.state = shapes;
        this.modifier = modifier;
        this.checked = checked;
        this.values = colors;
        this.arrangement = border;
        this.alignment = interactionSource;
        this.behavior = content;
        this.count = count;
        this.index = index;
    }

    /**
     * Fixes kind at 3 and stores shape in state. Every other slot follows the same mapping as the
     * kind-2 constructor.
     */
    public ComposeCallAdapter(boolean flag, Function1 function, Modifier modifier, boolean checked, Shape shape, IconToggleButtonColors colors, BorderStroke border, MutableInteractionSource interactionSource, Function2 content, int count, int index) {
        this.kind = 3;
        this.flag = flag;
        this.function = function;
        this.modifier = modifier;
        this.checked = checked;
        this.state = shape;
        this.values = colors;
        this.arrangement = border;
        this.alignment = interactionSource;
        this.behavior = content;
        this.count = count;
        this.index = index;
    }
}
