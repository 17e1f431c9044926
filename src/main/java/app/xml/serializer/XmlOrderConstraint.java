/*
 * Holds an immutable pair of ints, before and after, with value equality over both fields and a
 * text form such as XmlOrderConstraint(before=1, after=2).
 */
package app.xml.serializer;

import unnamed.CommonUtils2;

public final class XmlOrderConstraint {

    public final int before;
    public final int after;

    public XmlOrderConstraint(int before, int after) {
        this.before = before;
        this.after = after;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any other type is unequal, and so is null, because instanceof is false for null.
        if (!(obj instanceof XmlOrderConstraint)) {
            return false;
        }
        XmlOrderConstraint xmlOrderConstraint = (XmlOrderConstraint) obj;
        if (this.before != xmlOrderConstraint.before) {
            return false;
        }
        return this.after == xmlOrderConstraint.after;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as 31 * before + after; for example, before=1 and after=2 give 33.
        // Equal pairs therefore hash alike, consistent with equals.
        return Integer.hashCode(this.after) + ((Integer.hashCode(this.before) * 31) + 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("XmlOrderConstraint(before=");
        sb.append(this.before);
        sb.append(", after=");
        return CommonUtils2.appendIntChar(sb, this.after, ')');
    }
}
