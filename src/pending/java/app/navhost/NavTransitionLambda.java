/*
 * Function1 that captures a ComposeNavigator, enter and exit transition lambdas and a
 * MutableState. When invoked with an AnimatedContentTransitionScope, it forwards all of them to
 * NavHostKt.C for mode 0 or to NavHostKt.b for any other mode.
 */
package app.navhost;

import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.compose.runtime.MutableState;
import androidx.navigation.compose.ComposeNavigator;
import androidx.navigation.compose.NavHostKt;

import kotlin.jvm.functions.Function1;

public final class NavTransitionLambda implements Function1 {
    /**
     * Set by the caller: 0 selects NavHostKt.C and every other value selects NavHostKt.b.
     */
    public final int mode;
    public final ComposeNavigator navigator;
    public final Function1 enterTransition;
    public final Function1 exitTransition;
    public final MutableState visibleState;

    public NavTransitionLambda(ComposeNavigator navigator, Function1 enterTransition, Function1 exitTransition, MutableState visibleState, int mode) {
        this.mode = mode;
        this.navigator = navigator;
        this.enterTransition = enterTransition;
        this.exitTransition = exitTransition;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke(Object scope) {
        switch (this.mode){
            case 0:
                // scope must be an AnimatedContentTransitionScope, or the cast throws
                // ClassCastException.
                return NavHostKt.C(this.navigator, this.enterTransition, this.exitTransition, this.visibleState, (AnimatedContentTransitionScope) scope);
            default:
                return NavHostKt.b(this.navigator, this.enterTransition, this.exitTransition, this.visibleState, (AnimatedContentTransitionScope) scope);
        }
    }
}
