/*
 * Click handler for an Axiom2SubSystemVerticalView that issues one all-subsystem command through
 * the view's securityModeActions. An i of 0 calls allStay, 1 calls allAway, 2 calls allDisarm, and
 * any other value falls to allClear.
 */
package ezpm.dialog9;

import android.view.View;

import app.axiom.subdevice.SecurityModeActions;

import com.hikvision.hikconnect.axiom2.widget.Axiom2SubSystemVerticalView;

public final class SubSystemVerticalClickListener implements View.OnClickListener {

    public final int i;
    public final Axiom2SubSystemVerticalView view;

    /**
     * The index is set once here and selects the command for every later click.
     */
    public SubSystemVerticalClickListener(final Axiom2SubSystemVerticalView view, final int i) {
        this.i = i;
        this.view = view;
    }

    @Override
    public final void onClick(final View view) {
        switch (i) {
            default: {
                // The field is read on each click, so actions attached to the view after
                // construction are honoured. A null field turns the click into a no-op.
                final SecurityModeActions actions = this.view.securityModeActions;
                if (actions != null) {
                    actions.allClear();
                    break;
                }
                break;
            }
            case 0: {
                final SecurityModeActions actions = this.view.securityModeActions;
                if (actions != null) {
                    actions.allStay();
                    break;
                }
                break;
            }
            case 1: {
                final SecurityModeActions actions = this.view.securityModeActions;
                if (actions != null) {
                    actions.allAway();
                    break;
                }
                break;
            }
            case 2: {
                final SecurityModeActions actions = this.view.securityModeActions;
                if (actions != null) {
                    actions.allDisarm();
                    break;
                }
                break;
            }
        }
    }
}
