/*
 * Passes a click on to OSVPBasicToolAdapter for the held IOperationButton, along with the clicked
 * view. Kind 0 calls triggerCustomAnimaOperation, and any other kind calls triggerButtonOperation.
 */
package app.toolbar2;

import android.view.View;

import hik.common.os.videoplayer.view.basictoolbar.OSVPBasicToolAdapter;
import hik.common.os.videoplayer.view.tools.IOperationButton;

public final class ToolButtonClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, and only 0 is told apart from all other values.
     */
    public final int kind;
    public final IOperationButton mButton;

    public ToolButtonClickListener(IOperationButton btn, int ix) {
        this.kind = ix;
        this.mButton = btn;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                OSVPBasicToolAdapter.triggerCustomAnimaOperation(this.mButton, v);
                return;
            default:
                OSVPBasicToolAdapter.triggerButtonOperation(this.mButton, v);
                return;
        }
    }
}
