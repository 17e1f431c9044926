/*
 * Click listener that dismisses the given SolarConfigResetPop. Both branches on kind call dismiss,
 * so the kind given at construction does not change what a click does.
 */
package ezpm.solarconfig;

import android.view.View;

import hik.business.os.convergence.feature.device.config.ui.solar.SolarConfigResetPop;

public final class SolarResetDismissListener implements View.OnClickListener {
    public final SolarConfigResetPop pop;
    public final int kind;

    public SolarResetDismissListener(SolarConfigResetPop pop, int kind) {
        this.kind = kind;
        this.pop = pop;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            pop.dismiss();
        } else {
            pop.dismiss();
        }
    }
}
