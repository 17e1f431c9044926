/*
 * Captures one of two argument sets and, on invoke with a SemanticsPropertyReceiver, passes them
 * to ExposedDropdownMenuKt.e or SheetDefaultsKt.r. Each constructor fixes kind, so instances from
 * the first constructor always take the dropdown path and those from the second the sheet path.
 * Two fields change meaning by kind: sheetState and scope are stored as Object and cast back in
 * invoke.
 */
package ezpm.callbacks;

import androidx.compose.material3.ExposedDropdownMenuKt;
import androidx.compose.material3.SheetDefaultsKt;
import androidx.compose.material3.SheetState;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DropdownSheetLambda implements Function1 {
    public final int kind;

    /**
     * In kind 0 this holds the description String; in kind 1 it holds the SheetState.
     */
    public final Object sheetState;
    public final String value;
    public final boolean enabled;
    public final String label;
    public final String placeholder;
    public final Function0 onClick;
    /**
     * Holds the SoftwareKeyboardController in kind 0 and the CoroutineScope in kind 1.
     */
    public final Object scope;


    public DropdownSheetLambda(String value, boolean enabled, String label, String placeholder, String description, Function0 onClick, SoftwareKeyboardController keyboardController) {
        kind = 0;
        this.value = value;
        this.enabled = enabled;
        this.label = label;
        this.placeholder = placeholder;
        this.sheetState = description;
        this.onClick = onClick;
        this.scope = keyboardController;
    }

    public DropdownSheetLambda(boolean enabled, SheetState sheetState, String value, String label, String placeholder, Function0 onClick, CoroutineScope scope) {
        kind = 1;
        this.enabled = enabled;
        this.sheetState = sheetState;
        this.value = value;
        this.label = label;
        this.placeholder = placeholder;
        this.onClick = onClick;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object p) {
        switch (kind) {
            case 0:
                // The String and controller casts match what the first constructor stored, so they
                // hold for every kind 0 instance; a null description still passes the cast.
                return ExposedDropdownMenuKt.e(value, enabled, label, placeholder, (String) sheetState, onClick, (SoftwareKeyboardController) scope, (SemanticsPropertyReceiver) p);
            default:
                return SheetDefaultsKt.r(enabled, (SheetState) sheetState, value, label, placeholder, onClick, (CoroutineScope) scope, (SemanticsPropertyReceiver) p);
        }
    }
}
