/*
 * Defers work on a map node until invoke runs. Kind 0 passes this SerialNode and the map node's
 * value serializer to typePragma.resolveDescriptor, and kind 1 yields a QName. The kind is fixed
 * by which constructor runs, and the two constructors differ only in argument order.
 */
package app.xml.serializer;

import nl.adaptivity.xmlutil.serialization.XML;
import ezpm.codec.TypePragma;

import javax.xml.namespace.QName;

import kotlin.jvm.functions.Function0;

/**
 * Kind 0 resolves the value descriptor of the map node, kind 1 its name.
 */
public final class NameSupplier implements Function0 {
    public final int kind;
    public final XML.XmlCodecConfig owner;
    public final SerialNode descriptor;
    public final MapSerializerNode outerNode;

    /**
     * The owner-first argument order selects kind 0.
     */
    public NameSupplier(XML.XmlCodecConfig owner, SerialNode descriptor, MapSerializerNode outerNode) {
        this.kind = 0;
        this.owner = owner;
        this.descriptor = descriptor;
        this.outerNode = outerNode;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    TypePragma typePragma = this.owner.getConfig().typePragma;
                    ElementEncoder valueSerializer = this.outerNode.getValueSerializer();
                    return typePragma.resolveDescriptor(this.descriptor, valueSerializer);
                }
            default:
                {
                    MapSerializerNode outerNode = this.outerNode;
                    QName name;
                    // A transparent map node reuses its value serializer's tag name. Otherwise
                    // typePragma builds the name from this descriptor, passing whether the map
                    // node inherits its namespace.
                    if (outerNode.isTransparent()) {
                        name = outerNode.getValueSerializer().getTagName();
                    } else {
                        TypePragma typePragma = this.owner.getConfig().typePragma;
                        boolean inheritsNamespace = outerNode.inheritsNamespace;
                        name = typePragma.createQName(this.descriptor, inheritsNamespace);
                    }
                    return name;
                }
        }
    }

    /**
     * The map-node-first argument order selects kind 1, so swapping the leading arguments changes
     * behaviour and not just layout.
     */
    public NameSupplier(MapSerializerNode outerNode, XML.XmlCodecConfig owner, SerialNode descriptor) {
        this.kind = 1;
        this.outerNode = outerNode;
        this.owner = owner;
        this.descriptor = descriptor;
    }
}
