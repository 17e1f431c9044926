/*
 * Property delegate provider that hands delegate creation to one of two SavedStateHandleSaverKt
 * functions, chosen by kind. Kind 0 calls b; any other kind calls d. Both calls receive the same
 * arguments: the SavedStateHandle, the Saver, the initializer, the owning object and the property.
 * The result is returned as the delegate without change.
 */
package ezpm.savedstate;

import androidx.compose.runtime.saveable.Saver;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaverKt;

import kotlin.jvm.functions.Function0;
import kotlin.properties.PropertyDelegateProvider;
import kotlin.reflect.KProperty;

public final class SavedStateDelegateProvider implements PropertyDelegateProvider {
    public final int kind;
    public final SavedStateHandle handle;
    public final Function0 initializer;
    public final Saver saver;

    /**
     * Only kind 0 is special; every other value, negative ones included, takes the second branch.
     */
    public SavedStateDelegateProvider(SavedStateHandle savedStateHandle, Saver saver, Function0 function0, int kind) {
        this.kind = kind;
        this.handle = savedStateHandle;
        this.saver = saver;
        this.initializer = function0;
    }

    @Override // kotlin.properties.PropertyDelegateProvider
    public final Object provideDelegate(Object obj, KProperty kProperty) {
        switch (this.kind) {
            case 0:
                Saver saver = this.saver;
                Function0 function0 = this.initializer;
                return SavedStateHandleSaverKt.b(this.handle, saver, function0, obj, kProperty);
            default:
                Saver saver2 = this.saver;
                Function0 function02 = this.initializer;
                return SavedStateHandleSaverKt.d(this.handle, saver2, function02, obj, kProperty);
        }
    }
}
