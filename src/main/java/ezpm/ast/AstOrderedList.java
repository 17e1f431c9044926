/*
 * AstBlock node that records a start number and a delimiter char. equals needs both fields to
 * match and checks startNumber first, and hashCode and toString use the same two fields.
 */
package ezpm.ast;

public final class AstOrderedList extends AstBlock {

    public final int startNumber;
    public final char delimiter;

    public AstOrderedList(final int startNumber, final char delimiter) {
        super();
        this.startNumber = startNumber;
        this.delimiter = delimiter;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AstOrderedList)) {
            return false;
        }
        AstOrderedList astOrderedList = (AstOrderedList) other;
        if (this.startNumber != astOrderedList.startNumber) {
            return false;
        }
        return this.delimiter == astOrderedList.delimiter;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as 31 times the startNumber hash plus the delimiter hash; for
        // example, 1 and '.' give 31 + 46 = 77.
        int $result = Integer.hashCode(startNumber);
        $result = 31 * $result + Character.hashCode(delimiter);
        return $result;
    }

    @Override
    public final String toString() {
        return "AstOrderedList(startNumber=" + startNumber + ", delimiter=" + delimiter + ")";
    }
}
