/*
 * Replays one of two composable calls with captured arguments: a wide navigation rail when built
 * with the first constructor, and a nav host when built with the second. The second constructor
 * reuses the rail's fields for different values, so in that case railState, shape, colors, header,
 * content, insets and arrangement hold navigation objects and transition functions. invoke reads
 * caseIndex, casts each field back and appends the Composer and changed int after the two flag
 * words.
 */
package ezpm.callbacks;

import androidx.compose.foundation.layout.Arrangement;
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

public final class WideRailNavHostLambda implements Function2 {
    public final int caseIndex;
    public final Modifier modifier;
    public final Object railState;
    public final Object shape;
    public final Object colors;
    /**
     * Typed kotlin.Function so it can hold the rail header as a Function2 or the nav host's enter
     * transition as a Function1. content works the same way, holding either the rail content or
     * the exit transition.
     */
    public final Function header;
    public final Object insets;
    public final Object arrangement;
    public final Function content;
    public final int changedFlagsA;
    public final int changedFlagsB;

    public WideRailNavHostLambda(Modifier modifier,
                                 WideNavigationRailState railState,
                                 Shape shape,
                                 WideNavigationRailColors colors,
                                 Function2 header,
                                 WindowInsets insets,
                                 Arrangement.Vertical arrangement,
                                 Function2 content,
                                 int changedA,
                                 int changedB) {
        // Fixes caseIndex at 0, and each field keeps the value its name suggests.
        this.caseIndex = 0;
        this.modifier = modifier;
        this.railState = railState;
        this.shape = shape;
        this.colors = colors;
        this.header = header;
        this.insets = insets;
        this.arrangement = arrangement;
        this.content = content;
        this.changedFlagsA = changedA;
        this.changedFlagsB = changedB;
    }

    public WideRailNavHostLambda(NavHostController navController,
                                 NavGraph navGraph,
                                 Modifier modifier,
                                 Alignment contentAlignment,
                                 Function1 enterTransition,
                                 Function1 exitTransition,
                                 Function1 popEnterTransition,
                                 Function1 popExitTransition,
                                 int changedA,
                                 int changedB) {
        // In this form navController goes to railState, navGraph to shape, contentAlignment to
        // colors, enterTransition to header, exitTransition to content, popEnterTransition to
        // insets and popExitTransition to arrangement.
        this.caseIndex = 1;
        this.railState = navController;
        this.shape = navGraph;
        this.modifier = modifier;
        this.colors = contentAlignment;
        this.header = enterTransition;
        this.content = exitTransition;
        this.insets = popEnterTransition;
        this.arrangement = popExitTransition;
        this.changedFlagsA = changedA;
        this.changedFlagsB = changedB;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (caseIndex) {
            case 0 -> {
                return WideNavigationRailKt.g(
                        modifier,
                        (WideNavigationRailState) railState,
                        (Shape) shape,
                        (WideNavigationRailColors) colors,
                        (Function2) header,
                        (WindowInsets) insets,
                        (Arrangement.Vertical) arrangement,
                        (Function2) content,
                        changedFlagsA,
                        changedFlagsB,
                        (Composer) composer,
                        (Integer) changed);
            }
            default -> {
                // Reached for any caseIndex other than 0. Reading header, content, insets and
                // arrangement in that order restores the enter, exit, pop-enter and pop-exit
                // transitions as the second constructor received them. Swapping any of these reads
                // would exchange two transitions without a cast error, since all four are
                // Function1.
                return NavHostKt.l(
                        (NavHostController) railState,
                        (NavGraph) shape,
                        modifier,
                        (Alignment) colors,
                        (Function1) header,
                        (Function1) content,
                        (Function1) insets,
                        (Function1) arrangement,
                        changedFlagsA,
                        changedFlagsB,
                        (Composer) composer,
                        (Integer) changed);
            }
        }
    }
}
