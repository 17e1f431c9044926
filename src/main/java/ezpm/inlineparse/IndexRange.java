/*
 * A contract for objects that report a begin index and an end index.
 */
package ezpm.inlineparse;

public interface IndexRange {
    public abstract int getBeginIndex();

    public abstract int getEndIndex();
}
