package app.serialization.core;

import app.serialization.core.e1;

/**
 * Serializer that also exposes the serializers of its children and type parameters.
 */
public interface GeneratedSerializer extends kotlinx.serialization.KSerializer {
    /**
     * Returns the child serializers.
     */
    kotlinx.serialization.KSerializer[] childSerializers();

    /**
     * Returns the serializers of the type parameters; by default the shared array {@code e1.b}.
     */
    default kotlinx.serialization.KSerializer[] typeParametersSerializers() {
        // Implementations can keep this default. Every call returns the same e1.b array object,
        // not a new one.
        return e1.b;
    }
}
