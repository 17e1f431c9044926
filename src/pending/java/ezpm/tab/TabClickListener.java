/*
 * Forwards a click to one of TabLayoutView's two operate-button handlers, passing the stored tab
 * layout and the clicked view.
 */
package ezpm.tab;

import android.view.View;

import hik.common.os.commonwidget.tab.TabLayoutView;

public final class TabClickListener implements View.OnClickListener {
    public final TabLayoutView tabLayout;

    public final int mode;

    public TabClickListener(TabLayoutView tabLayout, int mode) {
        this.mode = mode;
        this.tabLayout = tabLayout;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 selects button 1. Every other mode, including negative ones, selects button 2.
        switch (this.mode) {
            case 0:
                TabLayoutView.onOperateButton1Clicked(this.tabLayout, v);
                break;
            default:
                TabLayoutView.onOperateButton2Clicked(this.tabLayout, v);
        }

    }
}
