/*
 * Stands in at runtime as an instance of the ContextSpecificTag annotation, carrying a class index
 * and a tag type. Its equals, hashCode and toString follow annotation semantics, so it compares
 * equal to any ContextSpecificTag with the same two members.
 */
package dev.fentefen.cryptography.serialization.asn1.modules;

import dev.whyoleg.cryptography.serialization.asn1.ContextSpecificTag;

import java.lang.annotation.Annotation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Runtime instance of {@link ContextSpecificTag} used by the EcPrivateKey serializer. */
public final class EcPrivateKeyContextSpecificTag implements ContextSpecificTag {
    private final byte classIndex;
    private final ContextSpecificTag.TagType type;

    public EcPrivateKeyContextSpecificTag(byte classIndex, @NotNull ContextSpecificTag.TagType type) {
        this.classIndex = classIndex;
        this.type = type;
    }

    @Override
    public final Class<? extends Annotation> annotationType() {
        return ContextSpecificTag.class;
    }

    @Override
    public final byte classIndex() {
        return classIndex;
    }

    /**
     * Accepts any ContextSpecificTag implementation, not only this class, and compares both
     * members.
     */
    @Override
    public final boolean equals(@Nullable Object o) {
        if (!(o instanceof ContextSpecificTag)) {
            return false;
        }
        ContextSpecificTag tag = (ContextSpecificTag) o;
        if (classIndex() != tag.classIndex()) {
            return false;
        }
        return type() == tag.type();
    }

    /**
     * Sums two terms, each a member's hash XORed with a fixed constant. Since both terms depend
     * only on the fields that equals compares, equal tags hash alike.
     */
    @Override
    public final int hashCode() {
        return (Byte.hashCode(classIndex) ^ 0xcf6362c6) + (type.hashCode() ^ 0x1b110dc6);
    }

    @Override
    @NotNull
    public final String toString() {
        // The class index is printed as a number, for example classIndex=0.
        return "@dev.whyoleg.cryptography.serialization.asn1.ContextSpecificTag(classIndex=" + (int) classIndex
                + ", type=" + type + ")";
    }

    @Override
    public final ContextSpecificTag.TagType type() {
        return type;
    }
}
