/*
 * Click handler for one product entry in a SelectOtherProductPop. It passes the entry's
 * OemConnectBean to the popup's item callback and then closes the popup; both mode branches run
 * the same steps.
 */
package ezpm.dialog2;

import android.view.View;

import ezpm.callbacks2.DispatchFunction;

import hik.business.os.convergence.feature.site.invite.SelectOtherProductPop;
import hik.business.os.convergence.model.bean.OemConnectBean;

public final class ProductSelectClickListener implements View.OnClickListener {
    public final SelectOtherProductPop pop;
    public final OemConnectBean bean;
    public final int mode;
    public ProductSelectClickListener(SelectOtherProductPop pop, OemConnectBean bean, int mode) {
        this.mode = mode;
        this.pop = pop;
        this.bean = bean;
    }
    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                SelectOtherProductPop pop = this.pop;
                // The callback is read at click time, not at construction, so a callback set on
                // the popup later still receives the bean. When none is set, the click only
                // dismisses.
                DispatchFunction callback = pop.getItemCallback();
                if (callback != null) {
                    callback.invoke(this.bean);
                }
                // Dismiss comes after the callback, so the callback runs while the popup is still
                // showing.
                pop.dismiss();
                break;
            }
            default: {
                SelectOtherProductPop pop = this.pop;
                DispatchFunction callback = pop.getItemCallback();
                if (callback != null) {
                    callback.invoke(this.bean);
                }
                pop.dismiss();
            }
        }
    }
}
