/*
 * Reports whether an object is clickable; CompositeSpan asks its members through it.
 */
package ezpm.span;

public interface Clickable {
    boolean isClickable();
}
