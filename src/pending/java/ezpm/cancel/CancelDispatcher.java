/*
 * Bundles three cancel actions in one CancellationSignal listener. The kind fixed at construction
 * picks which static helper onCancel calls, and target is cast to the type that helper takes. Kind
 * 0 needs a Job, kind 1 a TransformedTextFieldState, and any other kind a
 * TextFieldSelectionManager. A target of the wrong type throws ClassCastException only when cancel
 * fires.
 */
package ezpm.cancel;

import android.os.CancellationSignal;

import androidx.compose.foundation.text.input.internal.HandwritingGestureApi34;
import androidx.compose.foundation.text.input.internal.TransformedTextFieldState;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.ui.scrollcapture.ComposeScrollCaptureCallback_androidKt;

import kotlinx.coroutines.Job;

public final class CancelDispatcher implements CancellationSignal.OnCancelListener {

    public final Object target;
    public final int kind;

    public CancelDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel() {
        switch(this.kind) {
            case 0:
                ComposeScrollCaptureCallback_androidKt.a((Job)this.target);
                break;
            case 1:
                HandwritingGestureApi34.c((TransformedTextFieldState)this.target);
                break;
            default:
                HandwritingGestureApi34.d((TextFieldSelectionManager)this.target);
        }

    }
}
