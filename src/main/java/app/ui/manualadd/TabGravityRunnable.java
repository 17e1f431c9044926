/*
 * Adjusts the tab strip inside a DeviceAddTabLayout when run. Mode 0 sets the strip's gravity. Any
 * other mode makes every tab wrap its content, and aligns the tabs to the start when their total
 * width is below a threshold.
 */
package app.ui.manualadd;

import android.view.View;
import android.widget.LinearLayout;

import hik.business.os.convergence.feature.device.add.manual.DeviceAddTabLayout;

public final class TabGravityRunnable implements Runnable {
    public final int mode;
    /**
     * In mode 0 this is a Gravity value; in other modes it holds a width compared against
     * totalWidth.
     */
    public final int gravity;
    public final DeviceAddTabLayout layout;

    public TabGravityRunnable(DeviceAddTabLayout deviceAddTabLayout, int gravity, int mode) {
        this.mode = mode;
        this.layout = deviceAddTabLayout;
        this.gravity = gravity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        // Mode 0 applies gravity to the first child of tabLayout.
        if (i == 0) {
            ((LinearLayout) this.layout.tabLayout.getChildAt(0)).setGravity(this.gravity);
        } else {
            DeviceAddTabLayout deviceAddTabLayout = this.layout;
            LinearLayout linearLayout = (LinearLayout) deviceAddTabLayout.tabLayout.getChildAt(0);
            // For example, with totalWidth 300 and a threshold of 400 the tabs are set to start;
            // with totalWidth 500 the strip's gravity is left as it was.
            if (deviceAddTabLayout.totalWidth < this.gravity) {
                // Gravity.START
                linearLayout.setGravity(8388611);
            }
            for (int i2 = 0; i2 < linearLayout.getChildCount(); i2++) {
                View childAt = linearLayout.getChildAt(i2);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) childAt.getLayoutParams();
                // wrap content
                layoutParams.width = -2;
                childAt.setLayoutParams(layoutParams);
                childAt.invalidate();
            }
        }
    }
}
