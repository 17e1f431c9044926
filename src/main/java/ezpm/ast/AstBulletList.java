/*
 * AstBlock node that carries one bullet marker character. Two lists are equal exactly when their
 * markers match, and hashCode and toString derive from that same char, so instances act as value
 * keys in hash-based collections.
 */
package ezpm.ast;

public final class AstBulletList extends AstBlock {

    public final char bulletMarker;

    public AstBulletList(final char bulletMarker) {
        super();
        this.bulletMarker = bulletMarker;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AstBulletList)) {
            return false;
        }
        AstBulletList astBulletList = (AstBulletList) other;
        return this.bulletMarker == astBulletList.bulletMarker;
    }

    @Override
    public final int hashCode() {
        return Character.hashCode(bulletMarker);
    }

    @Override
    public final String toString() {
        return "AstBulletList(bulletMarker=" + bulletMarker + ")";
    }
}
