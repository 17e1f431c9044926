/*
 * Finds a child view on demand from the root view it holds. The kind picks which finder runs,
 * covering five scan-guide views and the player toolbar.
 */
package ezpm.guide2;

import android.view.View;

import hik.common.os.arinfodisplay.switchboard.help.SwitchARGuideHelper;
import hik.common.os.videoplayer.view.basictoolbar.OSVPBasicToolbarPortFragment;

import kotlin.jvm.functions.Function0;

public final class ViewSupplier implements Function0 {
    public final int kind;
    public final View view;

    public ViewSupplier(View view, int i) {
        this.kind = i;
        this.view = view;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 to 4 map to the guide helper's finders in order; 5 and any other value,
        // including negatives, fall through to the toolbar finder. Each call searches again.
        switch (this.kind) {
            case 0:
                return SwitchARGuideHelper.findScanEnvView(this.view);
            case 1:
                return SwitchARGuideHelper.findScanFeatureView(this.view);
            case 2:
                return SwitchARGuideHelper.findScanFeatureText(this.view);
            case 3:
                return SwitchARGuideHelper.findScanEnvMsgTv(this.view);
            case 4:
                return SwitchARGuideHelper.findLongTimeNoScanResultTv(this.view);
            default:
                return OSVPBasicToolbarPortFragment.findToolbarView(this.view);
        }
    }
}
