/*
 * Click handler that dismisses an HCServicePromptPop. The two constructors differ only in the mode
 * value they record, and every mode leads to the same dismiss call on click.
 */
package ezpm.dialog2;

import android.view.View;

import hik.business.os.convergence.databinding.LayoutHcServicePromptBinding;
import hik.business.os.convergence.feature.site.invite.HCServicePromptPop;

public final class DismissClickListener implements View.OnClickListener {
    public final HCServicePromptPop popup;
    public final int mode;

    public DismissClickListener(HCServicePromptPop popup) {
        this.popup = popup;
        this.mode = 0;
    }
        /**
         * Takes a binding but keeps only the popup; the binding is neither stored nor read.
         */
        public DismissClickListener(HCServicePromptPop popup, LayoutHcServicePromptBinding binding) {
        super();
        this.popup = popup;
        this.mode = 1;
    }


    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
           
                popup.dismiss();
                break;
            default:
               
                popup.dismiss();
        }
    }
}
