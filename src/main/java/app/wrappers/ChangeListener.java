/*
 * Single-method callback that passes one boolean value to onChanged.
 */
package app.wrappers;

public interface ChangeListener {
    void onChanged(boolean value);
}
