/*
 * Click handler that forwards to the ClearAction held by its CustomTextInputLayout, and does
 * nothing when none is set.
 */
package app.wrappers;

import android.view.View;

import hik.business.os.convergence.component.widget.CustomTextInputLayout;

public final class ClearClickListener implements View.OnClickListener {
    public final CustomTextInputLayout layout;

    public ClearClickListener(CustomTextInputLayout customTextInputLayout) {
        this.layout = customTextInputLayout;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The layout is read at click time, so a callback assigned after construction is still
        // used.
        ClearAction clearAction = this.layout.prefixViewListener;
        if (clearAction != null) {
            clearAction.onClear();
        }
    }
}
