/*
 * Runnable that acts on a toolbar when run. Kind 0 collapses its expanded action view, and any
 * other kind invalidates its menu so that the menu is rebuilt.
 */
package app.ui3;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarRunnable implements Runnable {
    public final int kind;
    public final Toolbar toolbar;

    public ToolbarRunnable(Toolbar toolbar, int i10) {
        this.kind = i10;
        this.toolbar = toolbar;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.toolbar.collapseActionView();
                return;
            default:
                this.toolbar.invalidateMenu();
                return;
        }
    }
}
