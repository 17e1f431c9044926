/*
 * Kotlin Function0 that returns the result of ComponentDialog.a for kind 0 or ComponentDialog.c
 * for any other kind, applied to the dialog given at construction.
 */
package ezpm.compat2;

import androidx.activity.ComponentDialog;

import kotlin.jvm.functions.Function0;

public final class DialogFunction implements Function0<Object> {
    public DialogFunction(ComponentDialog dialog, int i) {
        this.kind = i;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ComponentDialog.a(dialog);
            default:
                return ComponentDialog.c(dialog);
        }
    }

    public final int kind;
    public final ComponentDialog dialog;
}
