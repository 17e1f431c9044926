/*
 * Two constructors store search bar arguments in one set of fields, and invoke forwards them with
 * the composer and the unboxed changed flags to SearchBarKt.X for kind 0 or SearchBarKt.c0 for
 * kind 1. Five Object fields change meaning with kind, and invoke casts each back to the type its
 * constructor stored. The typed fields carry the same meaning for both kinds but appear at
 * different argument positions in the two calls.
 */
package ezpm.callbacks;

import androidx.compose.animation.core.Animatable;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.AppBarWithSearchColors;
import androidx.compose.material3.SearchBarColors;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.material3.SearchBarScrollBehavior;
import androidx.compose.material3.SearchBarState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Composable lambda forwarding captured search bar settings, the composer and the changed flags to
 * one of two search bar bodies, chosen by the constructor used.
 */
public final class SearchBarContent implements Function2 {

    /**
     * For kind 0 these slots hold a SearchBarState in state, a Function2 in inputField,
     * AppBarWithSearchColors in colors, PaddingValues in scrollState and a SearchBarScrollBehavior
     * in scrollBehavior. For kind 1 the same five slots hold an Animatable, a MutableFloatState,
     * two MutableStates and SearchBarColors.
     */
    public final Object state;
    public final Object inputField;
    public final Object colors;
    public final Object scrollState;
    public final Modifier modifier;
    public final Function2 leadingContent;
    public final Shape shape;
    public final Object scrollBehavior;
    public final float expandedHeight;
    public final float collapsedHeight;
    public final WindowInsets windowInsets;
    public final Function3 contentLayout;
    public final int count;
    public final int maxLines;
    public final int flags;

    /**
     * Set only by the constructors: 1 by the Animatable one, 0 by the SearchBarState one.
     */
    public final int kind;

    /**
     * Builds kind 1; its parameter order matches the argument order invoke uses for SearchBarKt.c0
     * exactly.
     */
    public SearchBarContent(
            Animatable animatable,
            MutableFloatState floatState,
            MutableState firstState,
            MutableState secondState,
            Modifier modifier,
            Function2 leadingContent,
            Shape shape,
            SearchBarColors searchBarColors,
            float expandedHeight,
            float collapsedHeight,
            WindowInsets windowInsets,
            Function3 contentLayout,
            int count,
            int maxLines,
            int flags) {
        kind = 1;
        state = animatable;
        inputField = floatState;
        colors = firstState;
        scrollState = secondState;
        this.modifier = modifier;
        this.leadingContent = leadingContent;
        this.shape = shape;
        scrollBehavior = searchBarColors;
        this.expandedHeight = expandedHeight;
        this.collapsedHeight = collapsedHeight;
        this.windowInsets = windowInsets;
        this.contentLayout = contentLayout;
        this.count = count;
        this.maxLines = maxLines;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // A slot whose type did not match its kind would fail in these casts with
        // ClassCastException; the constructors keep kind and slot types paired.
        switch (kind) {
            case 0:
                return SearchBarKt.X((SearchBarState) state, leadingContent, modifier,
                        (Function2) inputField, contentLayout, shape, (AppBarWithSearchColors) colors,
                        expandedHeight, collapsedHeight, (PaddingValues) scrollState, windowInsets,
                        (SearchBarScrollBehavior) scrollBehavior, count, maxLines, flags,
                        (Composer) composer, ((Integer) changed).intValue());
            default:
                return SearchBarKt.c0((Animatable) state, (MutableFloatState) inputField,
                        (MutableState) colors, (MutableState) scrollState, modifier,
                        leadingContent, shape, (SearchBarColors) scrollBehavior, expandedHeight,
                        collapsedHeight, windowInsets, contentLayout, count, maxLines, flags,
                        (Composer) composer, ((Integer) changed).intValue());
        }
    }

    /**
     * Builds kind 0; its parameter order matches the argument order invoke uses for SearchBarKt.X
     * exactly.
     */
    public SearchBarContent(
            SearchBarState state,
            Function2 leadingContent,
            Modifier modifier,
            Function2 inputField,
            Function3 contentLayout,
            Shape shape,
            AppBarWithSearchColors colors,
            float expandedHeight,
            float collapsedHeight,
            PaddingValues scrollState,
            WindowInsets windowInsets,
            SearchBarScrollBehavior scrollBehavior,
            int count,
            int maxLines,
            int flags) {
        kind = 0;
        this.state = state;
        this.leadingContent = leadingContent;
        this.modifier = modifier;
        this.inputField = inputField;
        this.contentLayout = contentLayout;
        this.shape = shape;
        this.colors = colors;
        this.expandedHeight = expandedHeight;
        this.collapsedHeight = collapsedHeight;
        this.scrollState = scrollState;
        this.windowInsets = windowInsets;
        this.scrollBehavior = scrollBehavior;
        this.count = count;
        this.maxLines = maxLines;
        this.flags = flags;
    }
}
