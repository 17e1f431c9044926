/*
 * Key that pairs a class with a name and compares by both fields, so it can index hash-based maps.
 * Equal keys give equal hashes because hashCode mixes the same two fields.
 */
package app.window.snapshot;

import java.util.Objects;

public final class TypedKey {
    public Class type;
    public String name;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TypedKey.class != obj.getClass()) {
            return false;
        }
        TypedKey ggTypeKey = (TypedKey) obj;
        return Objects.equals(this.type, ggTypeKey.type) && this.name.equals(ggTypeKey.name);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.type, this.name);
    }
}
