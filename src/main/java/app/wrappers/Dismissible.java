/*
 * Single-method callback interface: onClose takes nothing and returns nothing.
 */
package app.wrappers;

public interface Dismissible {
    void onClose();
}
