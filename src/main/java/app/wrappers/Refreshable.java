/*
 * Single-method interface: refresh takes no arguments and returns nothing.
 */
package app.wrappers;

public interface Refreshable {
    void refresh();
}
