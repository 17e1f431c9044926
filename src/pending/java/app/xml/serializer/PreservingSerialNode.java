/*
 * Extends ElementEncoder with a whitespace mode and a namespace-inheritance flag, both fixed in
 * the constructor and both counted in equality and hashing. Because isInline is final and returns
 * false, no subclass can become inline.
 */
package app.xml.serializer;

import nl.adaptivity.xmlutil.serialization.XML;

import nl.adaptivity.xmlutil.serialization.structure.TypePreserveSpace;

import unnamed.CommonUtils2;

public abstract class PreservingSerialNode extends ElementEncoder {
    public final TypePreserveSpace preserveSpace;
    public final boolean inheritsNamespace;

    public PreservingSerialNode(XML.XmlCodecConfig xmlSerializer, SerialNode parent, SerialNode delegate, TypePreserveSpace preserveSpace) {
        super(xmlSerializer, parent, delegate);
        this.preserveSpace = preserveSpace;
        // An optional ElementInfo delegate never inherits the namespace. For any other delegate,
        // typePragma decides from the parent and the delegate.
        this.inheritsNamespace = delegate instanceof ElementInfo && ((ElementInfo) delegate).optional ? false : xmlSerializer.getConfig().typePragma.shouldInheritNamespace(parent, delegate);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact same runtime class, so two different subclasses are never equal even
        // when their fields match.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        if (super.equals(obj)) {
            PreservingSerialNode that = (PreservingSerialNode) obj;
            return this.inheritsNamespace == that.inheritsNamespace && this.preserveSpace == that.preserveSpace;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int combined = CommonUtils2.hashBoolCombine(CommonUtils2.hashBoolCombine(super.hashCode() * 31, 31, this.inheritsNamespace), 31, false);
        // preserveSpace must be non-null, or hashing throws NullPointerException.
        return this.preserveSpace.hashCode() + combined;
    }

    @Override
    public final TypePreserveSpace getPreserveSpace() {
        return this.preserveSpace;
    }

    @Override
    public final boolean isInline() {
        return false;
    }
}
