/*
 * Empty marker interface; implementing it adds no members or behavior.
 */
package app.base.markers;

public interface Markable {
}
