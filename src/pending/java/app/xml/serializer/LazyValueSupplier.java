/*
 * Defers a value behind Function0 until invoke runs. For kind 0, the codec config's typePragma is
 * given the encoder's codec, parent node, serial value and delegate node. Each call recomputes its
 * result, and nothing is cached.
 */
package app.xml.serializer;

import nl.adaptivity.xmlutil.serialization.XML;
import ezpm.codec.TypePragma;

import kotlin.jvm.functions.Function0;

/**
 * Kind 0 resolves the local node of the encoder, any other kind builds a child node descriptor.
 */
public final class LazyValueSupplier implements Function0 {
    public final int kind;
    public final XML.XmlCodecConfig owner;
    public final ElementEncoder descriptor;

    public LazyValueSupplier(XML.XmlCodecConfig xmlSerializer, ElementEncoder serialNode, int kind) {
        this.kind = kind;
        this.owner = xmlSerializer;
        this.descriptor = serialNode;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    // The config is read at invoke time, not at construction.
                    TypePragma typePragma = this.owner.getConfig().typePragma;
                    ElementEncoder descriptor = this.descriptor;
                    return typePragma.getLocalNode(descriptor.codec, descriptor.parentNode, descriptor.getSerialValue(), descriptor.delegateNode);
                }
            default:
                return new ChildNodeDescriptor(this.owner, this.descriptor);
        }
    }
}
