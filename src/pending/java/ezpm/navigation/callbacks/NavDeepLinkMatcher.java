/*
 * Adapts a deep link into a one-argument Kotlin function that takes a String and returns a
 * Boolean. Type 0 calls NavDestinationImpl.d, and any other value calls c, each with the stored
 * link and the argument.
 */
package ezpm.navigation.callbacks;

import androidx.navigation.NavDeepLink;
import androidx.navigation.internal.NavDestinationImpl;

import kotlin.jvm.functions.Function1;

public final class NavDeepLinkMatcher implements Function1 {
    public final int type;
    public final NavDeepLink link;
    @Override
    public final Object invoke(Object obj) {
        boolean result = false;
        switch (type) {
            case 0:
                // An argument that is not a String fails this cast.
                result = NavDestinationImpl.d(link, (String) obj);
                break;
            default:
                result = NavDestinationImpl.c(link, (String) obj);
                break;
        }
        // The primitive result is autoboxed because Function1.invoke returns Object.
        return result;
    }
    public NavDeepLinkMatcher(NavDeepLink navDeepLink, int i) {
        this.type = i;
        this.link = navDeepLink;
    }
}
