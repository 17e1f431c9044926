/*
 * Runnable that, when run, passes its stored compose view to one of four static entry points,
 * chosen by type.
 */
package app.compose.ui;

import androidx.compose.ui.platform.AndroidComposeView;

public final class ComposeViewRunnable implements Runnable {
    /**
     * 0 calls AndroidComposeView.b, 1 calls AndroidComposeView.c, 2 calls Companion.b, and any
     * other value calls Companion.c.
     */
    public final int type;
    public final AndroidComposeView composeView;

    public ComposeViewRunnable(AndroidComposeView composeView, int type) {
        this.type=type;
        this.composeView = composeView;
    }

    @Override
    public final void run() {
        switch (type){
            case 0-> AndroidComposeView.b(this.composeView);
            case 1-> AndroidComposeView.c(this.composeView);
            case 2-> AndroidComposeView.Companion.b(this.composeView);
            default-> AndroidComposeView.Companion.c(this.composeView);
        }
    }
}
