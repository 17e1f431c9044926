/*
 * Function2 that captures every argument of a NavHost call and, when invoked with a Composer and
 * an Integer of changed flags, forwards them together with those two values. One of two
 * constructors sets the mode. Mode 0 keeps the route as any Object and calls NavHostKt.g. Mode 1
 * takes the route as a KClass and calls NavHostKt.h. Apart from the stored route object and the
 * final casts, both paths pass the same fields in the same order.
 */
package app.navhost;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;

public final class NavHostComposable implements Function2 {

    public final NavHostController navController;
    public final Object route;
    public final Modifier modifier;
    public final Alignment alignment;
    public final KClass routeClass;
    public final Map builders;
    public final Function1 enterTransition;
    public final Function1 exitTransition;
    public final Function1 popEnterTransition;
    public final Function1 popExitTransition;
    public final Function1 sizeTransform;
    public final Function1 popSizeTransform;
    /**
     * These three ints are stored at construction and passed through unchanged, after the twelve
     * object arguments and before the composer.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int defaultFlags;
    public final int mode;
    /**
     * Mode 0: route may be any object and routeClass is a KClass, forwarded in this order to
     * NavHostKt.g.
     */
    public NavHostComposable(NavHostController navController, Object route, Modifier modifier, Alignment alignment, KClass routeClass, Map builders, Function1 enterTransition, Function1 exitTransition, Function1 popEnterTransition, Function1 popExitTransition, Function1 sizeTransform, Function1 popSizeTransform, int changedFlags, int changedFlags2, int defaultFlags) {
        this.mode = 0;
        this.navController = navController;
        this.route = route;
        this.modifier = modifier;
        this.alignment = alignment;
        this.routeClass = routeClass;
        this.builders = builders;
        this.enterTransition = enterTransition;
        this.exitTransition = exitTransition;
        this.popEnterTransition = popEnterTransition;
        this.popExitTransition = popExitTransition;
        this.sizeTransform = sizeTransform;
        this.popSizeTransform = popSizeTransform;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Mode 1: the second parameter goes to routeClass, and the fifth, also a KClass, is kept in
     * the Object field route. invoke later casts it back to KClass.
     */
    public NavHostComposable(NavHostController navController, KClass routeClass, Modifier modifier, Alignment alignment, KClass route, Map builders, Function1 enterTransition, Function1 exitTransition, Function1 popEnterTransition, Function1 popExitTransition, Function1 sizeTransform, Function1 popSizeTransform, int changedFlags, int changedFlags2, int defaultFlags) {
        this.mode = 1;
        this.navController = navController;
        this.routeClass = routeClass;
        this.modifier = modifier;
        this.alignment = alignment;
        this.route = route;
        this.builders = builders;
        this.enterTransition = enterTransition;
        this.exitTransition = exitTransition;
        this.popEnterTransition = popEnterTransition;
        this.popExitTransition = popExitTransition;
        this.sizeTransform = sizeTransform;
        this.popSizeTransform = popSizeTransform;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.mode){
            case 0:
                // route goes in as a plain Object, second in the argument list, with routeClass
                // fifth.
                return NavHostKt.g(navController, route, modifier, alignment, routeClass, builders, enterTransition, exitTransition, popEnterTransition, popExitTransition, sizeTransform, popSizeTransform, changedFlags, changedFlags2, defaultFlags, (Composer) composer, ((Integer) changed).intValue());
            default:
                // Reached only through the mode-1 constructor, whose fifth argument was a KClass,
                // so the cast of route back to KClass holds.
                return NavHostKt.h(navController, routeClass, modifier, alignment, (KClass)route, builders, enterTransition, exitTransition, popEnterTransition, popExitTransition, sizeTransform, popSizeTransform, changedFlags, changedFlags2, defaultFlags, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
