/*
 * Click listener that passes the clicked view to one of two
 * OSVPPictureSearchControl.PictureSearchViewUpdater calls, chosen by kind.
 */
package hik.common.os.videoplayer.view.picturesearch;

import android.view.View;

import kotlin.Function;
import kotlin.jvm.functions.Function0;

public final class PictureSearchClickListener implements View.OnClickListener {
    public final int kind;
    public final Function handler;

    public PictureSearchClickListener(Function function, int kind) {
        this.kind = kind;
        this.handler = function;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 requires handler to be a PictureSearchInvoker, and any other kind requires a
        // Function0. A mismatched pair fails the cast on click.
        switch (this.kind) {
            case 0:
                OSVPPictureSearchControl.PictureSearchViewUpdater.invokeNoTargetRetryWithView((PictureSearchInvoker) this.handler, view);
                break;
            default:
                OSVPPictureSearchControl.PictureSearchViewUpdater.invokeOnSuccessClick((Function0) this.handler, view);
                break;
        }
    }
}
