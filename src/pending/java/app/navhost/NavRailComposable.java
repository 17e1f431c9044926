/*
 * Function2 that stores the arguments of one of four composable calls in a shared set of generic
 * fields. When invoked with a Composer and an Integer of changed flags, it forwards them. The rail
 * constructor fixes mode 3 and keeps the WideNavigationRail arguments. The NavHost constructor
 * takes its mode from the caller and puts the controller, graph, alignment and transition lambdas
 * into fields named after rail parameters. invoke picks the target by mode and casts each field
 * back to the type the matching constructor stored.
 */
package app.navhost;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.WideNavigationRailColors;
import androidx.compose.material3.WideNavigationRailKt;
import androidx.compose.material3.WideNavigationRailState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.navigation.NavGraph;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NavRailComposable implements Function2 {
    public final Modifier modifier;
    public final int mode;
    /**
     * The field names follow the rail constructor. In modes 0 to 2 these same fields hold the
     * NavHost arguments, as mapped in the second constructor.
     */
    public final Function contentBuilder;
    public final Object shape;
    public final Object colors;
    public final Object insets;
    public final Object verticalArrangement;
    public final Object padding;
    public final Function content;
    public final int changedFlags;
    public final int changedFlags2;
    public final Object state;

    /**
     * Fixes mode 3, which invoke handles in its default branch with WideNavigationRailKt.l.
     */
    public NavRailComposable(Modifier modifier, WideNavigationRailState state, Shape shape, WideNavigationRailColors colors, Function2 contentBuilder, WindowInsets insets, Arrangement.Vertical verticalArrangement, PaddingValues padding, Function2 content, int changedFlags, int changedFlags2) {
        this.mode = 3;
        this.modifier = modifier;
        this.state = state;
        this.shape = shape;
        this.colors = colors;
        this.contentBuilder = contentBuilder;
        this.insets = insets;
        this.verticalArrangement = verticalArrangement;
        this.padding = padding;
        this.content = content;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * mode must be 0, 1 or 2. Any other value falls into the default branch, whose casts expect
     * rail types and would throw ClassCastException.
     */
    public NavRailComposable(NavHostController navController, NavGraph graph, Modifier modifier, Alignment alignment, Function1 enterTransition, Function1 exitTransition, Function1 popEnterTransition, Function1 popExitTransition, Function1 sizeTransform, int changedFlags, int changedFlags2, int mode) {
        this.mode = mode;
        // state holds navController, shape holds the graph and colors holds the alignment. The
        // five lambdas fill contentBuilder, insets, verticalArrangement, padding and content in
        // this order: enter, exit, pop enter, pop exit, size transform.
        this.state = navController;
        this.shape = graph;
        this.modifier = modifier;
        this.colors = alignment;
        this.contentBuilder = enterTransition;
        this.insets = exitTransition;
        this.verticalArrangement = popEnterTransition;
        this.padding = popExitTransition;
        this.content = sizeTransform;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.mode) {
            // Modes 0, 1 and 2 cast the fields identically and differ only in calling NavHostKt.i,
            // f or e.
            case 0:
                return NavHostKt.i((NavHostController) this.state, (NavGraph) this.shape, this.modifier, (Alignment) this.colors, (Function1) this.contentBuilder, (Function1) this.insets, (Function1) this.verticalArrangement, (Function1) this.padding, (Function1) this.content, this.changedFlags, this.changedFlags2, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return NavHostKt.f((NavHostController) this.state, (NavGraph) this.shape, this.modifier, (Alignment) this.colors, (Function1) this.contentBuilder, (Function1) this.insets, (Function1) this.verticalArrangement, (Function1) this.padding, (Function1) this.content, this.changedFlags, this.changedFlags2, (Composer) composer, ((Integer) changed).intValue());
            case 2:
                return NavHostKt.e((NavHostController) this.state, (NavGraph) this.shape, this.modifier, (Alignment) this.colors, (Function1) this.contentBuilder, (Function1) this.insets, (Function1) this.verticalArrangement, (Function1) this.padding, (Function1) this.content, this.changedFlags, this.changedFlags2, (Composer) composer, ((Integer) changed).intValue());
            default:
                // Handles mode 3 and any other unmatched mode, casting each field back to the rail
                // type the first constructor stored.
                return WideNavigationRailKt.l(this.modifier, (WideNavigationRailState) this.state, (Shape) this.shape, (WideNavigationRailColors) this.colors, (Function2) this.contentBuilder, (WindowInsets) this.insets, (Arrangement.Vertical) this.verticalArrangement, (PaddingValues) this.padding, (Function2) this.content, this.changedFlags, this.changedFlags2, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
