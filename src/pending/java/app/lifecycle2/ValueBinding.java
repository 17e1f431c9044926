/*
 * Wraps one value so it can serve three roles. As a component factory it returns the value,
 * whatever the container. As a read-only property it passes the value, the owner and the property
 * on to a helper. As a predicate it passes the value and the tested object on to another helper.
 */
package app.lifecycle2;

import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaverKt;

import com.uber.autodispose.lifecycle.LifecycleScopes;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import app.functional.Predicate1;

import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class ValueBinding implements Predicate1, ReadOnlyProperty, ComponentFactory {
    public final Object value;

    public ValueBinding(Object obj) {
        this.value = obj;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        // The container argument is ignored, so every create call yields the same stored object.
        return this.value;
    }

    @Override // kotlin.properties.ReadOnlyProperty
    public final Object getValue(Object obj, KProperty kProperty) {
        // The property's owner and metadata are passed along with the stored value; nothing is
        // cached here.
        return SavedStateHandleSaverKt.a(this.value, obj, kProperty);
    }

    @Override // app.functional.Predicate1
    public final boolean test(Object obj) {
        return LifecycleScopes.a(this.value, obj);
    }
}
