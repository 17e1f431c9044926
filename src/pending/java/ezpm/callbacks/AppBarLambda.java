/*
 * Stores the arguments of a composable call so it can be replayed later as a Function2 taking a
 * Composer and an int. Kinds 0 and 1 forward the same top-app-bar argument set to two different
 * AppBarKt calls. Kind 2, built by the second constructor, reuses the same fields with other types
 * for a DatePickerDialog_androidKt call. Because the two argument sets share fields, several
 * fields are typed Object, and invoke() casts them back according to kind.
 */
package ezpm.callbacks;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerDialog_androidKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.window.DialogProperties;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class AppBarLambda implements Function2 {
    // Selects which call invoke() forwards to.
    public final int kind;
    /**
     * Holds a WindowInsets for kinds 0 and 1 and a Function0 for kind 2, so the cast in invoke()
     * is correct only when kind matches the constructor used.
     */
    public final Object windowInsets;
    public final Function2 content;
    public final Modifier modifier;
    public final Function2 actions;
    /**
     * Like windowInsets, colors, scrollBehavior and padding hold different types per kind. For
     * kinds 0 and 1 they are TopAppBarColors, TopAppBarScrollBehavior and PaddingValues; for kind
     * 2 they are Shape, DatePickerColors and DialogProperties.
     */
    public final Object colors;
    public final float height;
    public final Object scrollBehavior;
    public final Object padding;
    public final Function3 navigationIcon;
    public final int flags;
    public final int defaultFlags;

    /**
     * kind must be 0 or 1 here. Any other value sends invoke() to the default branch, whose casts
     * expect the types stored by the other constructor.
     */
    public AppBarLambda(Function2 content, Modifier modifier, Function2 actions, Function3 navigationIcon, float height, WindowInsets windowInsets, TopAppBarColors colors, TopAppBarScrollBehavior scrollBehavior, PaddingValues padding, int flags, int defaultFlags, int kind) {
        this.kind = kind;
        this.content = content;
        this.modifier = modifier;
        this.actions = actions;
        this.navigationIcon = navigationIcon;
        this.height = height;
        this.windowInsets = windowInsets;
        this.colors = colors;
        this.scrollBehavior = scrollBehavior;
        this.padding = padding;
        this.flags = flags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // In every branch p1 is cast to Composer and p2 is unboxed from Integer, while the stored
        // flags and defaultFlags pass through unchanged.
        switch (this.kind) {
            case 0:
                return AppBarKt.O(this.content, this.modifier, this.actions, this.navigationIcon, this.height, (WindowInsets) this.windowInsets, (TopAppBarColors) this.colors, (TopAppBarScrollBehavior) this.scrollBehavior, (PaddingValues) this.padding, this.flags, this.defaultFlags, (Composer) p1, ((Integer) p2).intValue());
            case 1:
                return AppBarKt.t(this.content, this.modifier, this.actions, this.navigationIcon, this.height, (WindowInsets) this.windowInsets, (TopAppBarColors) this.colors, (TopAppBarScrollBehavior) this.scrollBehavior, (PaddingValues) this.padding, this.flags, this.defaultFlags, (Composer) p1, ((Integer) p2).intValue());
            default:
                return DatePickerDialog_androidKt.c((Function0) this.windowInsets, this.content, this.modifier, this.actions, (Shape) this.colors, this.height, (DatePickerColors) this.scrollBehavior, (DialogProperties) this.padding, this.navigationIcon, this.flags, this.defaultFlags, (Composer) p1, ((Integer) p2).intValue());
        }
    }

    /**
     * Always sets kind 2, the date-picker-dialog branch. The parameter names come from the app-bar
     * set: windowInsets receives the Function0, colors the Shape, scrollBehavior the
     * DatePickerColors and padding the DialogProperties.
     */
    public AppBarLambda(Function0 windowInsets, Function2 content, Modifier modifier, Function2 actions, Shape colors, float height, DatePickerColors scrollBehavior, DialogProperties padding, Function3 navigationIcon, int flags, int defaultFlags) {
        this.kind = 2;
        this.windowInsets = windowInsets;
        this.content = content;
        this.modifier = modifier;
        this.actions = actions;
        this.colors = colors;
        this.height = height;
        this.scrollBehavior = scrollBehavior;
        this.padding = padding;
        this.navigationIcon = navigationIcon;
        this.flags = flags;
        this.defaultFlags = defaultFlags;
    }
}
