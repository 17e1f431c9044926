/*
 * An XmlTransform whose annotation and Companion both name AttributeSerializers instead of the
 * parent's ElementSerializers.
 */
package app.serial.document;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

@Serializable(with = AttributeSerializers.class)
public interface XmlTransformable extends XmlTransform {
    @NotNull
    public static final XmlSerializerCompanion Companion = XmlSerializerCompanion.INSTANCE;
}
