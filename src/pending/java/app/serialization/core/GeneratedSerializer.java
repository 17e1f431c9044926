package app.serialization.core;

import app.serialization.core.e1;

/**
 * Serializer that also exposes the serializers of its children and type parameters.
 */
public interface GeneratedSerializer extends ezpm.o01.b {
    /**
     * Returns the child serializers.
     */
    ezpm.o01.b[] childSerializers();

    /**
     * Returns the serializers of the type parameters; by default the shared array {@code e1.b}.
     */
    default ezpm.o01.b[] typeParametersSerializers() {
        // Implementations can keep this default. Every call returns the same e1.b array object,
        // not a new one.
        return e1.b;
    }
}
