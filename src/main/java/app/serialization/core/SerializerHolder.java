package app.serialization.core;

import androidx.annotation.NonNull;

/**
 * Holds a single serializer.
 */
public final class SerializerHolder {
    /**
     * The held serializer.
     */
    public final kotlinx.serialization.KSerializer serializer;

    /**
     * Constructor.
     *
     * @param serializer The serializer to hold.
     */
    public SerializerHolder(@NonNull kotlinx.serialization.KSerializer serializer) {
        // The field is final, so the holder always returns this same serializer instance.
        this.serializer = serializer;
    }
}
