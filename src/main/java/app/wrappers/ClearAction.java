/*
 * Single-method callback; ClearClickListener calls onClear when its layout's clear view is
 * clicked.
 */
package app.wrappers;

public interface ClearAction {
    void onClear();
}
