/*
 * Callback on the splash screen that ends the loading state after a request finishes.
 */
package app.splash;

import hik.business.os.convergence.app.splash.SplashActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// index 0 handles a loaded list, any other index handles an error
public final class SplashCallback implements Function1 {
    public SplashCallback(SplashActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object it) {
        switch (index) {
            // After a successful load, loading is hidden first and then checkPromotion runs.
            case 0:
                List thumbnails = (List) it;
                activity.hideLoading4();
                activity.checkPromotion();
                return Unit.INSTANCE;
            // On failure, loading is hidden and no promotion check follows.
            default:
                Throwable throwable = (Throwable) it;
                activity.hideLoading4();
                return Unit.INSTANCE;
        }
    }

    public final int index;
    public final SplashActivity activity;
}
