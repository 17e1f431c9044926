/*
 * Supplies one shared TAG marker. Every TagMarker equals every other, all share one fixed hash
 * code, and the text form is TAG.
 */
package app.xml.serializer;

import app.common.AppHelpers;

public final class TagMarker extends AppHelpers {
    public static final TagMarker INSTANCE = new TagMarker();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TagMarker)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -125702792;
    }

    @Override
    public final String toString() {
        return "TAG";
    }
}
