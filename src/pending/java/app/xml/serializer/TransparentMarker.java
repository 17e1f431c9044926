/*
 * Supplies one shared TRANSPARENT marker. Its equals accepts any TransparentMarker, its hash code
 * is constant, and its text form is TRANSPARENT.
 */
package app.xml.serializer;

import app.common.AppHelpers;

public final class TransparentMarker extends AppHelpers {
    public static final TransparentMarker INSTANCE = new TransparentMarker();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransparentMarker)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -618808016;
    }

    @Override
    public final String toString() {
        return "TRANSPARENT";
    }
}
