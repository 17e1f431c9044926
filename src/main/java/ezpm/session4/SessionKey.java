/*
 * Value key wrapping an int id. Two keys are equal only when both are exactly SessionKey and share
 * the same id.
 */
package ezpm.session4;

import java.util.Objects;

public final class SessionKey {
    public final int id;

    public SessionKey(int id) {
        this.id = id;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SessionKey.class != obj.getClass()) {
            return false;
        }
        SessionKey other = (SessionKey) obj;
        return id == other.id;
    }

    @Override
    public final int hashCode() {
        // Hashes a constant, so every key gets the same hash whatever its id; this still agrees
        // with equals.
        return Objects.hash("");
    }
}
