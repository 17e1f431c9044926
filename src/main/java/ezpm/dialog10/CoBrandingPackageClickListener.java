/*
 * Click handler for CoBrandingPackagePop buttons, chosen by index. Both branches read the pop's
 * static defaultPosition and call getClass() on the pop, which throws NullPointerException only if
 * the pop is null. Neither branch dismisses the pop or calls any callback.
 */
package ezpm.dialog10;

import android.view.View;

import hik.business.os.convergence.component.widget.dialog.CoBrandingPackagePop;

public final class CoBrandingPackageClickListener implements View.OnClickListener {

    public final int index;
    public final CoBrandingPackagePop pop;

    public CoBrandingPackageClickListener(CoBrandingPackagePop pop, int index) {
        this.index = index;
        this.pop = pop;
    }

    @Override
    public void onClick(View view) {
        CoBrandingPackagePop dialog = this.pop;

        switch (index) {
            case 0: {
                int value = CoBrandingPackagePop.defaultPosition;
                dialog.getClass();
                break;
            }
            case 1:
            default: {
                int value = CoBrandingPackagePop.defaultPosition;
                dialog.getClass();
                break;
            }
        }
    }
}
