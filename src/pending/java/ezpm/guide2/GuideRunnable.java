/*
 * Runs one of two actions on an AR guide helper, picked by kind. Kind 0 hides the scan views, and
 * any other value shows the long-time-no-result view.
 */
package ezpm.guide2;

import hik.common.os.arinfodisplay.switchboard.help.SwitchARGuideHelper;

public final class GuideRunnable implements Runnable {
    /**
     * Fixed at construction, so each instance always runs the same action.
     */
    public final int kind;
    public final SwitchARGuideHelper helper;

    public GuideRunnable(SwitchARGuideHelper switchARGuideHelper, int i) {
        this.kind = i;
        this.helper = switchARGuideHelper;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        SwitchARGuideHelper switchARGuideHelper = this.helper;
        switch (i) {
            case 0:
                SwitchARGuideHelper.hideScanViews(switchARGuideHelper);
                return;
            default:
                SwitchARGuideHelper.showLongTimeNoResultView(switchARGuideHelper);
                return;
        }
    }
}
