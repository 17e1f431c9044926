/*
 * Singleton holder whose serializer method always returns ElementSerializers.INSTANCE, the
 * serializer named on XmlTransform's annotation.
 */
package app.serial.document;

import app.serial.SerializationStrategy;

import org.jetbrains.annotations.NotNull;

public final class TransformCompanion {
    public static final TransformCompanion INSTANCE = new TransformCompanion();

    @NotNull
    public final SerializationStrategy serializer() {
        return ElementSerializers.INSTANCE;
    }
}
