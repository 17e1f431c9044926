/*
 * Wraps an int resource id as a ResourceKey2 value, and bases equality, hashing and text form on
 * resId alone.
 */
package app.picture;

import app.format.CodeUtils;

public final class ResourceId implements ResourceKey2 {
    public final int resId;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            if (obj instanceof ResourceId) {
                ResourceId other = (ResourceId)obj;
                if (this.resId == other.resId) {
                    return true;
                }
            }
        
            return false;
        }
    }

    /**
     * Integer.hashCode returns resId itself, so two ResourceId(5) instances are equal and both
     * hash to 5.
     */
    public int hashCode() { return Integer.hashCode(this.resId); }

    public String toString() { return CodeUtils.sandwichInt(this.resId, "Resource(resId=", ")"); }

    public ResourceId(int resId) { this.resId = resId; }
}
