/*
 * AstBlock node that holds an int level. Equality and hashCode use only that level, and toString
 * passes the level and its surrounding text pieces to CodeUtils.sandwichInt, so two headings of
 * the same level are interchangeable as keys.
 */
package ezpm.ast;

import app.format.CodeUtils;

public final class AstHeading extends AstBlock {

    public final int level;

    public AstHeading(final int level) {
        super();
        this.level = level;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AstHeading)) {
            return false;
        }
        AstHeading astHeading = (AstHeading) other;
        return this.level == astHeading.level;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(level);
    }

    @Override
    public final String toString() {
        return CodeUtils.sandwichInt(level, "AstHeading(level=", ")");
    }
}
