/*
 * Abstract TextWatcher with empty before-change and on-change hooks that leaves afterTextChanged
 * to subclasses; onTextChanged is final and cannot be overridden.
 */
package app.wrappers;

import android.text.TextWatcher;

public abstract class SimpleTextWatcher implements TextWatcher {
    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
