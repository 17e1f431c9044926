/*
 * Describes a serialized type: its name, its kind, and by index its element names, optionality,
 * annotations and nested descriptors. getElementIndex maps a name back to an index.
 */
package app.serial.descriptor;

import ezpm.util2.CommonUtils2;

import java.util.List;

import kotlin.collections.CollectionsKt;

public interface SerialDescriptor {
    String getSerialName();

    CommonUtils2 getKind();

    int getElementsCount();

    String getElementName(int i);

    boolean isElementOptional(int i);

    int getElementIndex(String str);

    List getElementAnnotations(int i);

    SerialDescriptor getElementDescriptor(int i);

    /**
     * Defaults mean no annotations, not nullable and not inline unless an implementation overrides
     * them.
     */
    default List getAnnotations() {
        return CollectionsKt.emptyList();
    }

    default boolean isNullable() {
        return false;
    }

    default boolean isInline() {
        return false;
    }
}
