/*
 * Wraps a NavControllerImpl as a one-argument Kotlin function that takes a NavDestination and
 * returns a boxed Boolean. Type 0 calls NavControllerImpl.n, and any other value calls f, each
 * with the stored controller and the destination.
 */
package ezpm.navigation.callbacks;

import androidx.navigation.NavDestination;
import androidx.navigation.internal.NavControllerImpl;

import kotlin.jvm.functions.Function1;

public final class NavDestinationPredicate implements Function1 {
    public final int type;
    public final NavControllerImpl controller;
    @Override
    public final Object invoke(Object obj) {
        boolean result = false;
        switch (type) {
            case 0:
                // Any argument that is not a NavDestination fails this cast with
                // ClassCastException.
                result = NavControllerImpl.n(controller, (NavDestination) obj);
                break;
            default:
                result = NavControllerImpl.f(controller, (NavDestination) obj);
                break;
        }
        return result;
    }
    public NavDestinationPredicate(NavControllerImpl navControllerImpl, int i) {
        this.type = i;
        this.controller = navControllerImpl;
    }
}
