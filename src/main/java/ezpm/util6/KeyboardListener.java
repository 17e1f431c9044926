/*
 * Callbacks fired when the soft keyboard is shown or hidden.
 */
package ezpm.util6;

public interface KeyboardListener {
    void onKeyboardShown();
    void onKeyboardHidden();
}
