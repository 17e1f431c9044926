package ezpm.savedstate;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaverKt;

import kotlin.jvm.functions.Function2;

/**
 * Two-argument function that takes a SaverScope and a MutableState and forwards them with the
 * stored Saver. Kind 0 goes to SavedStateHandleSaverKt.f and any other kind goes to
 * RememberSaveableKt.c.
 */
public final class SaverFunction2 implements Function2 {
    public final int kind;
    public final Saver saver;

    public SaverFunction2(Saver saver, int kind) {
        this.kind = kind;
        this.saver = saver;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Saver saver = this.saver;
        // Both casts run before the switch, so arguments of any other type throw
        // ClassCastException in either branch.
        SaverScope saverScope = (SaverScope) obj;
        MutableState mutableState = (MutableState) obj2;
        switch (kind) {
            case 0:
                return SavedStateHandleSaverKt.f(saver, saverScope, mutableState);
            default:
                return RememberSaveableKt.c(saver, saverScope, mutableState);
        }
    }
}
