/*
 * Stores every argument of DialogComponents.hzDialog and replays them as a two-argument Compose
 * function that takes a Composer and an Integer. The dialog can then be drawn again later with the
 * same inputs. A changed-flags word captured by the constructor is used in place of the integer
 * passed to invoke. Each call returns Unit.
 */
package ezpm.compose3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.hikvision.commonwidget.compose.components.dialog.DialogComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HzDialogContent implements Function2 {
    public final boolean cancelable;
    public final int caseId;
    /**
     * Changed-flags word captured at construction. invoke derives the flags it passes to hzDialog
     * from this value and ignores its own second argument.
     */
    public final int changed;
    public final Function0 onCancel;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final String title;
    public final Modifier modifier;
    public final String message;
    public final HzDialogDecoration style;

    public HzDialogContent(boolean cancelable, String title, String message, Function0 onConfirm, Function0 onCancel, Modifier modifier, Function0 onDismiss, HzDialogDecoration style, int changed, int caseId) {
        this.caseId = caseId;
        this.cancelable = cancelable;
        this.title = title;
        this.message = message;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.modifier = modifier;
        this.onDismiss = onDismiss;
        this.style = style;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        // caseId 0 and every other int value run identical code. Either way the stored arguments
        // go to hzDialog in the same order, so editing one branch alone makes the two cases behave
        // differently.
        switch (this.caseId) {
            case 0: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                // Sets the lowest bit of the stored flags before updateChangedFlags sees them. For
                // example, a stored 6 (binary 110) goes in as 7 (binary 111).
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Modifier modifier = this.modifier;
                Function0 onDismiss = this.onDismiss;
                HzDialogDecoration style = this.style;
                DialogComponents.hzDialog(this.cancelable, this.title, this.message, this.onConfirm, this.onCancel, modifier, onDismiss, style, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Modifier modifier = this.modifier;
                Function0 onDismiss = this.onDismiss;
                HzDialogDecoration style = this.style;
                DialogComponents.hzDialog(this.cancelable, this.title, this.message, this.onConfirm, this.onCancel, modifier, onDismiss, style, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
