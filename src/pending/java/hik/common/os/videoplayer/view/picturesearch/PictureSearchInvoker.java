/*
 * Adapts a Function0 into a Function1 whose argument must be a View. It passes both to
 * PictureSearchViewUpdater.invokeNoTargetRetry and returns its result.
 */
package hik.common.os.videoplayer.view.picturesearch;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PictureSearchInvoker implements Function1 {
    public final Function0 callback;

    public PictureSearchInvoker(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        return OSVPPictureSearchControl.PictureSearchViewUpdater.invokeNoTargetRetry(this.callback, (View) obj);
    }
}
