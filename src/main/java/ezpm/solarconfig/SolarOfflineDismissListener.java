/*
 * Click listener that dismisses the given SolarConfigOfflinePop. Both branches on kind call
 * dismiss, so the kind passed to the constructor does not change what a click does.
 */
package ezpm.solarconfig;

import android.view.View;

import hik.business.os.convergence.feature.device.config.ui.solar.SolarConfigOfflinePop;

public final class SolarOfflineDismissListener implements View.OnClickListener {
    public final SolarConfigOfflinePop pop;
    public final int kind;

    public SolarOfflineDismissListener(SolarConfigOfflinePop pop, int kind) {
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
