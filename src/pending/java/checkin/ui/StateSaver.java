/*
 * Supplies the Bundle a SavedStateRegistry stores by delegating to a static saver that matches the
 * target's type, as chosen by kind.
 */
package checkin.ui;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.compose.ui.platform.DisposableSaveableStateRegistry_androidKt;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.internal.SavedStateHandleImpl;

// kind selects whose state is saved.

public final class StateSaver implements androidx.savedstate.SavedStateRegistry.SavedStateProvider {

    public final int kind;
    /**
     * Typed as Object so one class covers several owners; its type must match kind, for example
     * kind 1 needs a FragmentManager, or saveState throws ClassCastException.
     */
    public final Object target;

    public StateSaver(@NonNull final Object aActivity, final int aKind) {
        this.kind = aKind;
        this.target = aActivity;
    }

    @androidx.annotation.NonNull
    @Override
    public final android.os.Bundle saveState() {
        switch(kind) {
            case 0 -> { return FragmentActivity.d2((FragmentActivity) target); }
            case 1 -> { return FragmentManager.b((FragmentManager) target); }
            case 2 -> { return DisposableSaveableStateRegistry_androidKt.a((androidx.compose.runtime.saveable.SaveableStateRegistry) target); }
            case 3 -> { return SavedStateHandleImpl.a((SavedStateHandleImpl) target); }
            // Kinds other than 0–3 treat the target as a ComponentActivity.
            default -> { return ComponentActivity.S1((ComponentActivity) target); }
        }
    }
}
