/*
 * Contract for turning a DelegatingNode, or an XmlTransformable, into a DelegatingNode; it is
 * serialized through ElementSerializers, which the Companion constant also returns.
 */
package app.serial.document;

import ezpm.q11.DelegatingNode;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

@Serializable(with = ElementSerializers.class)
public interface XmlTransform {
    @NotNull
    public static final TransformCompanion Companion = TransformCompanion.INSTANCE;

    DelegatingNode transform(DelegatingNode delegatingNode);

    DelegatingNode transformNode(XmlTransformable xmlTransformable);
}
