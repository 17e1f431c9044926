/*
 * Empty interface with no members.
 */
package ezpm.swipe;

public interface SwipeListener {
}
