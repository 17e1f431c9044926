/*
 * Singleton holder whose serializer method always returns AttributeSerializers.INSTANCE, the
 * serializer XmlTransformable names in its Serializable annotation.
 */
package app.serial.document;

import app.serial.SerializationStrategy;

import org.jetbrains.annotations.NotNull;

public final class XmlSerializerCompanion {
    public static final XmlSerializerCompanion INSTANCE = new XmlSerializerCompanion();

    @NotNull
    public final SerializationStrategy serializer() {
        return AttributeSerializers.INSTANCE;
    }
}
