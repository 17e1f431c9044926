package app.serialization.core;

import java.util.ArrayList;

import kotlin.reflect.KClass;

/**
 * Resolves an object for a class and a list of arguments.
 */
public interface SerializerResolver {
    /**
     * Called with the target class and the argument list to resolve an object from.
     */
    Object resolve(KClass isIType, ArrayList args);
}
