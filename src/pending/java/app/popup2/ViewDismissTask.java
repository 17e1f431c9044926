/*
 * A Runnable whose target view is set through its public field after construction; a null target
 * makes run do nothing.
 */
package app.popup2;

import android.view.View;

public final class ViewDismissTask implements Runnable {
    public View targetView;

    @Override // java.lang.Runnable
    public final void run() {
        View view = this.targetView;
        if (view != null) {
            com.lxj.xpopup.util.a.c(view);
        }
    }
}
