package app.serialization.core;

import androidx.annotation.NonNull;

/**
 * Holds a single serializer.
 */
public final class SerializerHolder {
    /**
     * The held serializer.
     */
    public final ezpm.o01.b serializer;

    /**
     * Constructor.
     *
     * @param serializer The serializer to hold.
     */
    public SerializerHolder(@NonNull ezpm.o01.b serializer) {
        // The field is final, so the holder always returns this same serializer instance.
        this.serializer = serializer;
    }
}
