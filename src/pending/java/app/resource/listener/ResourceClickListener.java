/*
 * Routes clicks on a LogicalResourceFragment's controls to its static handlers by index: 0 to
 * onBackClick, 1 to onCloseIconClick, and any other index to onConfirmClick. Each handler gets the
 * fragment and the clicked view.
 */
package app.resource.listener;

import android.view.View;

import hik.business.os.convergence.feature.device.play.add.ui.LogicalResourceFragment;

public final class ResourceClickListener implements View.OnClickListener {

    public final LogicalResourceFragment fragment;
    public final int index;

    public ResourceClickListener(LogicalResourceFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                LogicalResourceFragment.onBackClick(fragment, view);
                break;
            case 1:
                LogicalResourceFragment.onCloseIconClick(fragment, view);
                break;
            // Indexes above 2 and negative ones also reach the confirm handler.
            default:
                LogicalResourceFragment.onConfirmClick(fragment, view);
                break;
        }
    }
}
