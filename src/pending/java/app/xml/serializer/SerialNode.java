/*
 * Describes a node of a serial structure tree. Required accessors give its use info, descriptor,
 * namespace scope, output kind, parent tag and serial value, and copyWith yields a node for
 * another scope and name info. Optional annotation-derived settings default to null or false, so
 * implementations override only those that apply.
 */
package app.xml.serializer;

import ezpm.codec.ScopeInfo;
import ezpm.codec.SerialUseInfo;
import nl.adaptivity.xmlutil.serialization.XmlSerializationPolicy;
import ezpm.serial.TypeDescriptor;
import app.xml.NamespaceScope;

import java.util.Collection;
import java.util.List;

import nl.adaptivity.xmlutil.serialization.OutputKind;
import nl.adaptivity.xmlutil.serialization.XmlChildrenName;
import nl.adaptivity.xmlutil.serialization.XmlKeyName;
import nl.adaptivity.xmlutil.serialization.XmlMapEntryName;
import nl.adaptivity.xmlutil.serialization.XmlPolyChildren;

public interface SerialNode {

    /**
     * A null Boolean is a third state, distinct from false, so callers must check for null before
     * unboxing or a NullPointerException follows.
     */
    public default Boolean getIsCData() {
        return null;
    }

    public default List getChildren() {
        return null;
    }

    public default TypeDescriptor getTypeDescriptor() {
        // Reads the parent tag's typeDescriptor field, so getParentNode must not return null
        // whenever this default is used.
        return getParentNode().typeDescriptor;
    }

    public default XmlKeyName getKeyName() {
        return null;
    }

    public default boolean getIsTransparent() {
        return false;
    }

    public default Boolean getIsValue() {
        return null;
    }

    public default XmlChildrenName getChildrenName() {
        return null;
    }

    public default boolean getIsUnwrapped() {
        return false;
    }

    public default XmlPolyChildren getPolyChildren() {
        return null;
    }

    public default String getPrefixName() {
        return null;
    }

    public default Boolean getIsOptional() {
        return null;
    }

    default XmlMapEntryName getMapEntryName() {
        return null;
    }

    default Boolean getNillable() {
        return null;
    }

    SerialUseInfo getUseInfo();

    ElementEncoder getDescriptor();

    NamespaceScope getNamespace();

    Collection getCollectionValues();

    SerialNode copyWith(ScopeInfo scope, XmlSerializationPolicy.DeclaredNameInfo format);

    OutputKind getOutputKind();

    TagInfo getParentNode();

    XmlSerializationPolicy.DeclaredNameInfo getSerialValue();
}
