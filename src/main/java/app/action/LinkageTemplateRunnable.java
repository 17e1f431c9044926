/*
 * Runnable that does one of two UI jobs on a LinkageTemplateDetailActivity, picked by the action
 * code given at construction: 0 hides the clear icon of the name field, and any other value raises
 * the description layout's height toward 0.32 times its measured width.
 */
package app.action;

import hik.business.os.convergence.feature.site.linkage.template.LinkageTemplateDetailActivity;

public final class LinkageTemplateRunnable implements Runnable {
    public final int action;
    public final LinkageTemplateDetailActivity activity;

    public LinkageTemplateRunnable(LinkageTemplateDetailActivity linkageTemplateDetailActivity, int i) {
        this.action = i;
        this.activity = linkageTemplateDetailActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                this.activity.nameEditText.setClearIconVisible(false);
                return;
            default:
                LinkageTemplateDetailActivity linkageTemplateDetailActivity = this.activity;
                // Example: a layout measured 1000 px wide gives 320, and the height is set to 320
                // only when the measured height is below 319.5. The height is therefore raised but
                // never lowered here.
                float measuredWidth = linkageTemplateDetailActivity.descLayout.getMeasuredWidth() * 0.32f;
                if (measuredWidth > linkageTemplateDetailActivity.descLayout.getMeasuredHeight() + 0.5d) {
                    linkageTemplateDetailActivity.descLayout.getLayoutParams().height = (int) measuredWidth;
                    return;
                }
                return;
        }
    }
}
