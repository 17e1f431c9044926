/*
 * Click listener that calls finish on the ToolWebActivity it holds whenever its view is tapped;
 * the clicked view itself is ignored.
 */
package app.home.web;

import android.view.View;

import hik.business.os.convergence.feature.home.view.ToolWebActivity;

public final class ToolWebCloseListener implements View.OnClickListener {

    public final ToolWebActivity activity;

    public ToolWebCloseListener(ToolWebActivity toolWebActivity) {
        this.activity = toolWebActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
        int defaultFlag = ToolWebActivity.defaultFlag;
    }
}
