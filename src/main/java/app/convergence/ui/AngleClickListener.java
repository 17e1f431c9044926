/*
 * Dialog button listener that passes 90.0 and 0.0 to its Function2 callback on every click. The
 * constructor's type and the clicked button index change nothing, because all three branches are
 * identical. Unlike ActionClickListener, it never dismisses the dialog itself.
 */
package app.convergence.ui;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function2;

public final class AngleClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Function2 callback;

    public AngleClickListener(Function2 function2, int i) {
        this.type = i;
        this.callback = function2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0: {
                Double angle = 90.0;
                Double offset = 0.0;
                this.callback.invoke(angle, offset);
                return;
            }
            case 1: {
                Double angle = 90.0;
                Double offset = 0.0;
                this.callback.invoke(angle, offset);
                return;
            }
            default: {
                Double angle = 90.0;
                Double offset = 0.0;
                this.callback.invoke(angle, offset);
                return;
            }
        }
    }
}
