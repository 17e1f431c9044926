package app.scope;

import app.functional.Predicate1;
import io.reactivex.internal.functions.ObjectHelper;

/**
 * get always returns the object given at construction. test compares a candidate with it via
 * RxJava's null-safe ObjectHelper.equals.
 */
public final class InstanceFactory implements ScopedProviderType, Predicate1 {
    public final Object instance;

    public InstanceFactory(Object obj) {
        this.instance = obj;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return this.instance;
    }

    @Override // app.functional.Predicate1
    public boolean test(Object obj) {
        return ObjectHelper.equals(obj, this.instance);
    }
}
