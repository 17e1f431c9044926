/*
 * Builds objects for Gson from the stored Type alone, via one of two static ConstructorConstructor
 * methods picked by i.
 */
package app.gson.construct;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.Type;

public final class TypeConstructor implements ObjectConstructor {

    public final int i;
    public final Type type;

    public TypeConstructor(int i, Type type) {
        this.i = i;
        this.type = type;
    }

    @Override
    public final Object construct() {
        // An i of 0 selects the first; any other i selects the second.
        return this.i == 0
            ? ConstructorConstructor.m(this.type)
            : ConstructorConstructor.f(this.type);
    }

}
