/*
 * Scroll listener for a tab layout that takes no action on scroll; the mode picks the layout type
 * the stored frame layout is cast to.
 */
package app.ui.manualadd;

import android.view.View;
import android.widget.FrameLayout;

import hik.business.os.convergence.component.widget.CustomTabLayout;
import hik.business.os.convergence.feature.device.add.manual.DeviceAddTabLayout;

public final class TabLayoutScrollListener implements View.OnScrollChangeListener {
    public final int mode;
    public final FrameLayout layout;

    public TabLayoutScrollListener(FrameLayout frameLayout, int mode) {
        this.mode = mode;
        this.layout = frameLayout;
    }

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
        // Scroll changes need no handling; only the layout type is checked.
        int i5 = this.mode;
        // Mode 0 expects a DeviceAddTabLayout and any other mode a CustomTabLayout; a mismatch
        // throws ClassCastException.
        if (i5 == 0) {
            DeviceAddTabLayout deviceAddTabLayout = (DeviceAddTabLayout) this.layout;
        } else {
            CustomTabLayout customTabLayout = (CustomTabLayout) this.layout;
        }
    }
}
