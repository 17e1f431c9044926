/*
 * Single-argument function that takes a MutableState and forwards it, with the stored Saver, to
 * SavedStateHandleSaverKt.e when kind is 0 and to RememberSaveableKt.a for any other kind.
 */
package ezpm.savedstate;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaverKt;

import kotlin.jvm.functions.Function1;

public final class SaverFunction1 implements Function1 {
    public final int kind;
    public final Saver saver;

    public SaverFunction1(Saver saver, int kind) {
        this.kind = kind;
        this.saver = saver;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument must be a MutableState, or this cast throws ClassCastException.
                return SavedStateHandleSaverKt.e(this.saver, (MutableState) obj);
            default:
                return RememberSaveableKt.a(this.saver, (MutableState) obj);
        }
    }
}
