/*
 * Receives the focus state; InputFocusListener calls it last on each focus change.
 */
package app.wrappers;

public interface FocusChangeListener {
    void onFocusChange(boolean hasFocus);
}
