/*
 * Builds objects for Gson by passing the stored InstanceCreator and Type to one of two static
 * ConstructorConstructor methods, chosen by index2.
 */
package app.gson.construct;

import com.google.gson.InstanceCreator;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.Type;

public final class CreatorConstructor implements ObjectConstructor {

    public final InstanceCreator creator;
    public final Type type;
    public final int index2;

    public CreatorConstructor(InstanceCreator creator, Type type, int index2) {
        this.index2 = index2;
        this.creator = creator;
        this.type = type;
    }

    @Override
    public final Object construct() {
        // Only an index2 of 0 takes the first method; any other value, such as 1 or 3, takes the
        // second.
        return this.index2 == 0
            ? ConstructorConstructor.g(this.creator, this.type)
            : ConstructorConstructor.i(this.creator, this.type);
    }

}
