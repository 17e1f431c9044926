/*
 * Routes a view click to one of six static forwarding methods on Guide, picked by the index fixed
 * at construction, passing the stored Guide and the clicked view.
 */
package app.guide.ui;

import android.view.View;

import hik.common.os.commonwidget.guideview.Guide;

public final class GuideClickListener implements View.OnClickListener {
    public final int index;
    public final Guide guide;

    public GuideClickListener(Guide guide, int index) {
        this.index = index;
        this.guide = guide;
    }

    @Override
    public final void onClick(View rootView) {
        // Indices 0 to 4 each have their own case; any other value, negative included, such as 7
        // or -1, falls to the default branch.
        switch (this.index) {
            case 0:
                Guide.forwardUpdateClickAlt(this.guide, rootView);
                break;
            case 1:
                Guide.forwardUpdateOffsetYClick(this.guide, rootView);
                break;
            case 2:
                Guide.forwardShowOffsetYClick(this.guide, rootView);
                break;
            case 3:
                Guide.forwardShowClick(this.guide, rootView);
                break;
            case 4:
                Guide.forwardUpdateClick(this.guide, rootView);
                break;
            default:
                Guide.forwardShowClickAlt(this.guide, rootView);
        }
    }
}
