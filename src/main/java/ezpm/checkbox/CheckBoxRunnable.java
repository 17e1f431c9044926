/*
 * Wraps one of two redraw actions on a SmoothCheckBox as a Runnable, choosing between them by the
 * integer given at construction.
 */
package ezpm.checkbox;

import hik.common.os.deviceconfigwebview.remoteconfig.widget.SmoothCheckBox;

public final class CheckBoxRunnable implements Runnable {

    public final int m;
    public final SmoothCheckBox checkBox;

    public CheckBoxRunnable(SmoothCheckBox checkBox, int m) {
        this.m = m;
        this.checkBox = checkBox;
    }

    @Override
    public final void run() {
        switch (this.m) {
            case 0:
                this.checkBox.postInvalidate();
                return;
            // Every value other than 0 runs the static delayed-invalidate helper instead of
            // postInvalidate.
            default:
                SmoothCheckBox.runDelayedInvalidate(this.checkBox);
                return;
        }
    }
}
