package app.serialization.core;

import kotlin.reflect.KClass;

/**
 * Uses for provide a serializer for a class.
 */
public interface SerializerProvider {
    /**
     * Returns a serializer for the specified class.
     */
    kotlinx.serialization.KSerializer serializerFor(KClass isIType);
}
